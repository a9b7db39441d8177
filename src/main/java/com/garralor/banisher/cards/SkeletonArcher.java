/*
 * Defines a yellow card with 300 base health and 250 base attack that builds its own attack stack.
 * For each of the offsets -1, 0 and 1 it adds an attack item and a damage item to the board. Each
 * pair is aimed at the opposing card in that slot, or at the opponent player with damage raised by
 * 10% when the slot is empty or its card is dead.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.Player;
import com.garralor.banisher.stack.AttackStackItem;
import com.garralor.banisher.stack.DamageStackItem;

import java.util.ArrayList;
import java.util.Arrays;

public class SkeletonArcher extends Card {
	
	public static final String					TAG	= SkeletonArcher.class.getName();
	@SuppressWarnings("unused")
	public static final String					STAG = SkeletonArcher.class.getSimpleName();
	private static final String					mDescriptiveName = "Skeleton Archer";

	
	public SkeletonArcher(int experience) {
		super(experience);
	}

	@Override
	public int getBaseHealthPoints() {
		return 300;
	}

	@Override
	public int getBaseAttackPoints() {
		return 250;
	}
	
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(-1,0,1));
	}

	@Override
	public String getDescription() {
		return "Deals 10% more damage against Player";
	}	
	
	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HELL_2_SHARKARA;
	}

	@Override
	public ColorType getColorType() {
		return ColorType.YELLOW;
	}

	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}	
		
	@Override
	public void calcAttackStack() {
		if (!isDead && !isStunned()) {
			for (Integer position : getPositionsToAttack()) {
				// the upper player's positions are mirrored
				int slotToAttack = this.mSlot + ((mPlayer.getLocation() == Player.LOCATION.UPPER) ? position * -1 : position);
				// Slots outside 0 to 4 are skipped; for example, an upper-side archer in slot 0
				// maps the offsets -1, 0 and 1 to slots 1, 0 and -1, and drops the last.
				if (slotToAttack >= 0 && slotToAttack <= 4) {
					Card cardToHit = getOpponent().getCardBySlot(slotToAttack);
					if (cardToHit != null && !cardToHit.isDead) {
						mPlayer.getBoard().addStackItem(new AttackStackItem(this, cardToHit));
						mPlayer.getBoard().addStackItem(new DamageStackItem(this, cardToHit, getAttackPointsPerTarget()));
					} else {
						mPlayer.getBoard().addStackItem(new AttackStackItem(this, this.getOpponent()));
						// The int cast truncates the raised value, so 83 per target becomes 91.
						mPlayer.getBoard().addStackItem(new DamageStackItem(this, this.getOpponent(), (int)(getAttackPointsPerTarget() * 1.1)));
					}
				}				
			}
		}
	}

}

/*
 * Blue hell card that, after every battle, queues an attack and a damage hit worth its special
 * points against the opposing player directly, not against a card. Its base stats are 200 health,
 * 150 attack and 100 special points. The description text reads the current special points.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.cards.abilities.CardSpecial;
import com.garralor.banisher.stack.AttackStackItem;
import com.garralor.banisher.stack.DamageStackItem;

import java.util.ArrayList;
import java.util.Arrays;

public class ArchDemon extends CardSpecial {
	
	private static final String mDescriptiveName = "Arch Demon";
	public static final String TAG = ArchDemon.class.getName();
	public static final String STAG = ArchDemon.class.getSimpleName();
	
	public ArchDemon(int experience) {
		super(experience);	
	}
	
	@Override
	public int getBaseSpecialPoints() {
		return 100;
	}
	
	@Override
	public int getBaseHealthPoints() {
		return 200;
	}
	
	@Override
	public int getBaseAttackPoints() {
		return 150;
	}
	
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}
	
	@Override
	public String getDescription() {
		return "Decreases health " + 
		this.getSpecialPoints() + " of opponent player at every round end";
	}
	
	@Override
	public Card.CreatureType getCreatureType() {			
		return Card.CreatureType.HELL_2_SHARKARA;
	}
	
	@Override
	public Card.ColorType getColorType() {		
		return Card.ColorType.BLUE;
	}	
	
	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}	
		
	@Override
	public void everyBattleEnd() {
		// A dead or disabled card skips the hit, but super.everyBattleEnd always runs.
		if (!isDead && !isDisabled()) {
			mPlayer.getBoard().addStackItem(new AttackStackItem(this, this.getOpponent()));
			// The damage follows its attack item on the board's stack; with special points left at
			// the base value, the opponent loses 100 per battle.
			mPlayer.getBoard().addStackItem(new DamageStackItem(this, this.getOpponent(), this.getSpecialPoints()));
		}
		super.everyBattleEnd();
	}	
}

/*
 * Blue heaven card whose special ability is one final attack, at double its base attack, when it
 * is about to die. doPreKill checks its health, queues attack and damage items on the board's
 * stack once, and marks the card as prekilled. deSummon clears that mark, so a later summon can
 * trigger the ability again.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.Player;
import com.garralor.banisher.cards.abilities.CardSpecial;
import com.garralor.banisher.stack.AttackStackItem;
import com.garralor.banisher.stack.DamageStackItem;

import java.util.ArrayList;
import java.util.Arrays;

public class Aratir extends CardSpecial {
	
	private static final String mDescriptiveName = "Aratir";
	public static final String TAG = Aratir.class.getName();
	public static final String STAG = Aratir.class.getSimpleName();
	/**
	 * Guards the death attack so it fires at most once per summon.
	 */
	private boolean mPrekilled = false;
	
	public Aratir(int experience) {
		super(experience);	
	}
	
	@Override
	public int getBaseHealthPoints() {
		return 200;
	}
	
	@Override
	public int getBaseAttackPoints() {
		return 100;
	}
	
	@Override
	public int getBaseSpecialPoints() {
		// Derived from the base attack, so a base of 100 gives 200 special points.
		return this.getBaseAttackPoints() * 2;
	}

	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}
	
	@Override
	public String getDescription() {
		return "When the card dies it performs one last attack with double damage";
	}
	
	@Override
	public Card.CreatureType getCreatureType() {			
		return Card.CreatureType.HEAVEN_2_RAKIA;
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
	public void deSummon() {
		mPrekilled  = false; 
		super.deSummon();
	}
	
	@Override
	public void doPreKill() {
		// Only the first call with health at or below zero does anything; later calls also skip
		// super.doPreKill.
		if (!isDead && this.getHealthPoints() <= 0 && !mPrekilled) {
			mPrekilled = true;
			
			if (!isDead && !isStunned() && !isDisabled()) {
				
				// card attacks the given positions
				for (Integer position : this.getPositionsToAttack()) {

					// Offsets are mirrored for the upper player so that they point toward the
					// opponent's side; with offset 0 the target is simply the opposing slot.
					int slotToAttack = mSlot + 
						(mPlayer.getLocation() == Player.LOCATION.UPPER ? 
								position * -1 : position);
			
					// Slots outside 0 to 4 are ignored.
					if (slotToAttack >= 0 && slotToAttack <= 4) {
						Card cardToHit = this.getOpponent().getCardBySlot(slotToAttack);
						if (cardToHit != null && !cardToHit.isDead) {
					 		// The attack item is queued before the damage item, so the stack
					 		// handles them in that order; the damage uses special points rather
					 		// than attack points.
					 		mPlayer.getBoard().addStackItem(new AttackStackItem(this, cardToHit));
					 		mPlayer.getBoard().addStackItem(new DamageStackItem(this, cardToHit, this.getSpecialPoints()));							
						} else {
				 		    // opponent player is attacked directly (special point damage)			
					 		mPlayer.getBoard().addStackItem(new AttackStackItem(this, this.getOpponent()));
					 		// Also reached when the opposing card exists but is already dead.
					 		mPlayer.getBoard().addStackItem(new DamageStackItem(this, this.getOpponent(), this.getSpecialPoints()));
						}
					}
				}
			}
			super.doPreKill();
		}
	}	
}

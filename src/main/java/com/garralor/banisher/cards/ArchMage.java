/*
 * Purple heaven card that buffs the attack of the other heaven cards in its player's deck. At each
 * round start, it registers itself as a buffing card on heaven cards and removes itself from all
 * the others. When it dies, it removes itself from every card before the normal kill runs. Its
 * mana cost is the base rule plus 25.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.cards.abilities.CardSpecial;

import java.util.ArrayList;
import java.util.Arrays;

public class ArchMage extends CardSpecial {
	
	private static final String mDescriptiveName = "Arch Mage";
	public static final String TAG = ArchMage.class.getName();
	public static final String STAG = ArchMage.class.getSimpleName();
	
	public ArchMage(int experience) {
		super(experience);	
	}
	
	@Override
	public int getBaseSpecialPoints() {
		return 50;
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
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}
	
	@Override
	public String getDescription() {
		return "Increases attack points by " + 
		this.getSpecialPoints() + " of every heaven card";
	}
	
	@Override
	public Card.CreatureType getCreatureType() {			
		return Card.CreatureType.HEAVEN_2_RAKIA;
	}
	
	@Override
	public Card.ColorType getColorType() {		
		return Card.ColorType.PURPLE;
	}	
	
	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}	
	
	@Override
	public void everyRoundStart() {
		if (!isDead) {
			for (Card cardToBuff : this.getPlayer().getDeckCards()) { 
				// Skips empty entries and the card itself.
				if (cardToBuff != null && cardToBuff != this) {
					// A disabled Arch Mage removes its buff from every card for that round, and
					// non-heaven cards are cleared every time, so the buff follows the card's
					// current state each round.
					if (!isDisabled() && 
					   (cardToBuff.getCreatureType() == Card.CreatureType.HEAVEN_1_VILON || 
					    cardToBuff.getCreatureType() == Card.CreatureType.HEAVEN_2_RAKIA)) {
						cardToBuff.addBuffingCard(this);
					} else {
						cardToBuff.removeBuffingCard(this);
					}
				}
			}
		}
	}	
	
	@Override
	public void doKill() {
		if (!isDead && this.getHealthPoints() <= 0) {
			// Runs only when health is at or below zero and the card is not yet marked dead, so
			// its buffs are removed before super.doKill handles the death.
			for (Card cardToDeBuff : this.getPlayer().getDeckCards()) {
				if (cardToDeBuff != null) {
					cardToDeBuff.removeBuffingCard(this);
				}
			}
			super.doKill();
		}
	}	
	
	@Override
	public int getMana() {
		// Costs 25 more mana than the inherited rule gives.
		return super.getMana() + 25;
	}
}

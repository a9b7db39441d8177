/*
 * Yellow hell card with a high attack spread over the offsets -1 and 1, offset by losing special
 * points of its own health after each battle. Its mana cost is computed from base values only, so
 * it ignores the inherited rule.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.cards.abilities.CardSpecial;
import com.garralor.banisher.stack.DamageStackItem;

import java.util.ArrayList;
import java.util.Arrays;

public class ArmageddonLord extends CardSpecial {
	
	private static final String mDescriptiveName = "Armageddon Lord";
	public static final String TAG = ArmageddonLord.class.getName();
	public static final String STAG = ArmageddonLord.class.getSimpleName();
	
	public ArmageddonLord(int experience) {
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
		return 400;
	}
	
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(-1, 1));
	}
	
	@Override
	public String getDescription() {
		return "Attacks " + this.getPositionsToAttack().size() + 
		  " targets per round, each with " + 
		  (this.getAttackPoints()/this.getPositionsToAttack().size()) + 
		   ". Health is decreased by " + 
		   this.getSpecialPoints() + " at every round end";
	}
		
	@Override
	public Card.CreatureType getCreatureType() {			
		return Card.CreatureType.HELL_1_RATNA;
	}
	
	@Override
	public Card.ColorType getColorType() {		
		return Card.ColorType.YELLOW;
	}	
	
	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}	
		
	@Override
	public void everyBattleEnd() {
		if (!isDead) {
			// The self-damage item is added straight to the list from getStack rather than through
			// the board's addStackItem, and no attack item comes before it.
			this.getStack().add(new DamageStackItem(this, this, this.getSpecialPoints()));
		}
		super.everyBattleEnd();
	}	
	
	@Override
	public int getMana() {
		// Ignores super.getMana; with the base values, (400 + 200 - 50) / 10 gives 55.
		return (getBaseAttackPoints() + getBaseHealthPoints() - getBaseSpecialPoints())/10;
	}
}

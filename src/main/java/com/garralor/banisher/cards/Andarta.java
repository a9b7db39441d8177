/*
 * Blue heaven card with 100 base health and 300 base attack. Its attack offsets are -1 and 1, so
 * it aims at two positions instead of the single one at offset 0. getDescription builds its text
 * from the current attack points and the number of offsets.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;

import java.util.ArrayList;
import java.util.Arrays;

public class Andarta extends Card {
	
	private static final String mDescriptiveName = "Andarta";
	public static final String TAG = Andarta.class.getName();
	public static final String STAG = Andarta.class.getSimpleName();

	public Andarta(int experience) {
		super(experience);	
	}
	
	@Override
	public int getBaseHealthPoints() {
		return 100;
	}
	
	@Override
	public int getBaseAttackPoints() {
		return 300;
	}

	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(-1, 1));
	}
	
	@Override
	public String getDescription() {
		// Uses integer division to split the attack evenly in the text; with 300 attack points and
		// two offsets, it reads 150 damage per target.
		return "Attacks " + this.getPositionsToAttack().size() + 
		  " targets per round, each with " + 
		   (this.getAttackPoints()/this.getPositionsToAttack().size()) + 
		   " damage.";	
	}	
	
	@Override
	public Card.CreatureType getCreatureType() {			
		return Card.CreatureType.HEAVEN_1_VILON;
	}
	
	@Override
	public Card.ColorType getColorType() {		
		return Card.ColorType.BLUE;
	}
	
	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}
}

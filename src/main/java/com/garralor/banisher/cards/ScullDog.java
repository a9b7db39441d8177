/*
 * Defines a plain blue Card with 300 base health and 100 base attack that targets the three
 * relative positions -1, 0 and 1.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;

import java.util.ArrayList;
import java.util.Arrays;

public class ScullDog extends Card {
	
	public static final String				TAG	= ScullDog.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = ScullDog.class.getSimpleName();
	private static final String				mDescriptiveName = "Scull Dog";
	
	public ScullDog(int experience) {
		super(experience);
	}	

	@Override
	public int getBaseHealthPoints() {
		return 300;
	}

	@Override
	public int getBaseAttackPoints() {
		return 100;
	}
	
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(-1,0,1));
	}

	/**
	 * The per-target figure uses integer division of getAttackPoints() by the list size, so an
	 * attack of 100 over 3 targets shows as 33 and the remainder is dropped; the list is rebuilt
	 * twice to build the text.
	 */
	@Override
	public String getDescription() {
		return "Attacks " + getPositionsToAttack().size() + " targets per round, each with " + getAttackPoints() / getPositionsToAttack().size() ;
	}	

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HELL_1_RATNA;
	}

	@Override
	public ColorType getColorType() {
		return ColorType.BLUE;
	}

	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}			
	
}

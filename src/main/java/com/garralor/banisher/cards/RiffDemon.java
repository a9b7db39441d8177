/*
 * Defines a plain blue Card with 300 base health and 100 base attack that targets the two relative
 * positions -1 and 0 and keeps all other combat behaviour from Card.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;

import java.util.ArrayList;
import java.util.Arrays;

public class RiffDemon extends Card {
	
	public static final String				TAG	= RiffDemon.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = RiffDemon.class.getSimpleName();
	private static final String				mDescriptiveName = "Riff Demon";
	
	public RiffDemon(int experience) {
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
	
	/**
	 * A new list is built on every call, so a caller can modify the result without affecting later
	 * calls.
	 */
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(-1,0));
	}

	@Override
	public String getDescription() {
		return "Attacks two targets per round";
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

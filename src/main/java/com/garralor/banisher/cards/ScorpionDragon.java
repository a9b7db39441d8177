/*
 * Defines a plain blue Card with 150 base health and 140 base attack that overrides no targeting
 * or combat method, so which positions it hits and how come entirely from Card.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;

public class ScorpionDragon extends Card {
	
	public static final String					TAG	= ScorpionDragon.class.getName();
	@SuppressWarnings("unused")
	public static final String					STAG = ScorpionDragon.class.getSimpleName();
	private static final String					mDescriptiveName = "Scorpion Dragon";
	
	public ScorpionDragon(int experience) {
		super(experience);
	}
	
	@Override
	public int getBaseHealthPoints() {
		return 150;
	}

	@Override
	public int getBaseAttackPoints() {
		return 140;
	}
	

	/**
	 * The text is a fixed string and is not derived from any attack setting in this class.
	 */
	@Override
	public String getDescription() {
		return "Attacks opponent card and player";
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

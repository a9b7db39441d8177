/*
 * Defines a blue card with 200 base health, 100 base attack and 25 base special points that adds
 * itself as a buffing card at the start of each round while it is alive and not disabled.
 */
package com.garralor.banisher.cards;

import com.badlogic.gdx.Gdx;
import com.garralor.banisher.cards.abilities.CardSpecial;

public class RidersOfDoom extends CardSpecial {
	
	public static final String					TAG	= RidersOfDoom.class.getName();
	@SuppressWarnings("unused")
	public static final String					STAG = RidersOfDoom.class.getSimpleName();
	private static final String					mDescriptiveName = "Riders of Doom";
	
	public RidersOfDoom(int experience) {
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
		return 25;
	}	
	
	/**
	 * In the buffing branch the inherited everyRoundStart is not called; only a dead or disabled
	 * card runs the parent behaviour.
	 */
	@Override
	public void everyRoundStart() {
		if (!isDead && !isDisabled()) {
			Gdx.app.debug(TAG, "self buffing");
			super.addBuffingCard(this, true);
		} else {
			super.everyRoundStart();
		}
	}	

	@Override
	public String getDescription() {
		return "Increases damage every round by " + getSpecialPoints();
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

/*
 * Defines a yellow healer with 300 base health, 100 base attack and 50 base heal points whose
 * attack and heal target lists each hold only position 0. The healing itself comes from
 * CardHealer, and this class only supplies the numbers and positions.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardHealer;

import java.util.ArrayList;
import java.util.Arrays;

public class Selma extends CardHealer {
	
	public static final String				TAG	= Selma.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = Selma.class.getSimpleName();
	private static final String				mDescriptiveName = "Selma";
	
	public Selma(int experience) {
		super(experience);
	}

	@Override
	public int getBaseHealthPoints() {
		return 300;
	}

	@Override
	public int getBaseHealPoints() {
		return 50;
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
	public ArrayList<Integer> getPositionsToHeal() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}
	
	/**
	 * The amount is read through getHealPoints() at call time, so the text follows any adjustment
	 * applied to the base of 50.
	 */
	@Override
	public String getDescription() {
		return "Heals herself by " + getHealPoints() + " every round";
	}	
		
	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HEAVEN_1_VILON;
	}

	@Override
	public ColorType getColorType() {
		return ColorType.YELLOW;
	}

	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}	

}

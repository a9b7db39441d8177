/*
 * Defines a blue healer with 100 base health, 100 base attack and 100 base heal points whose
 * attack and heal lists each hold only position 0.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardHealer;

import java.util.ArrayList;
import java.util.Arrays;

public class Strider extends CardHealer {
	
	public static final String				TAG	= Strider.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = Strider.class.getSimpleName();
	private static final String				mDescriptiveName = "Strider";
	
	public Strider(int experience) {
		super(experience);
	}
	
	@Override
	public int getBaseHealthPoints() {
		return 100;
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
	
	@Override
	public int getBaseHealPoints() {
		return 100;
	}
	
	/**
	 * The heal amount is read through getHealPoints() when the text is built, so it reflects any
	 * adjustment to the base of 100; unlike Selma's text, it adds no per-round wording.
	 */
	@Override
	public String getDescription() {
		return "Heals himself by " + getHealPoints();
	}

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HEAVEN_2_RAKIA;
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

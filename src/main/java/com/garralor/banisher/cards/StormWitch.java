/*
 * Defines a yellow healer with 100 base health, 27 base attack and 30 base heal points that heals
 * relative position -1.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardHealer;

import java.util.ArrayList;
import java.util.Arrays;

public class StormWitch extends CardHealer {
	
	public static final String				TAG	= StormWitch.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = StormWitch.class.getSimpleName();
	private static final String				mDescriptiveName = "Storm Witch";
	
	public StormWitch(int experience) {
		super(experience);
	}

	@Override
	public int getBaseHealthPoints() {
		return 100;
	}

	@Override
	public int getBaseAttackPoints() {
		return 27;
	}
	
	@Override
	public int getBaseHealPoints() {
		return 30;
	}
	
	/**
	 * Attack positions and the description are not overridden, so both come from CardHealer or
	 * Card; of the targeting lists, only the heal list is set here.
	 */
	@Override
	public ArrayList<Integer> getPositionsToHeal() {
		return new ArrayList<Integer>(Arrays.asList(-1));
	}	
	
	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HELL_2_SHARKARA;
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

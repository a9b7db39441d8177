/*
 * Defines a yellow CardBuffer with 150 base health, 250 base attack and 100 base special points
 * that buffs relative position -1.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardBuffer;

import java.util.ArrayList;
import java.util.Arrays;

public class Sharkmon extends CardBuffer {

	public static final String			TAG	= Sharkmon.class.getName();
	@SuppressWarnings("unused")
	public static final String			STAG = Sharkmon.class.getSimpleName();
	private static final String			mDescriptiveName = "Sharkmon";
	
	public Sharkmon(int experience) {
		super(experience);
	}

	@Override
	public int getBaseHealthPoints() {
		return 150;
	}

	@Override
	public int getBaseAttackPoints() {
		return 250;
	}
	
	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HELL_1_RATNA;
	}

	@Override
	public ColorType getColorType() {
		return ColorType.YELLOW;
	}

	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}

	/**
	 * Only one offset is returned; attack positions and the description are not overridden here,
	 * so they come from the parent classes.
	 */
	@Override
	public ArrayList<Integer> getPositionsToBuff() {
		return new ArrayList<Integer>(Arrays.asList(-1));
	}
	
	@Override
	public int getBaseSpecialPoints() {
		return 100;
	}
	
}

/*
 * Defines a blue healer with 200 base health, 100 base attack and 100 base heal points that
 * attacks position 0 and heals position -1. It leaves the healing itself and the description to
 * CardHealer.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardHealer;

import java.util.ArrayList;
import java.util.Arrays;

public class Sirona extends CardHealer {
	
	public static final String				TAG	= Sirona.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = Sirona.class.getSimpleName();
	private static final String				mDescriptiveName = "Sirona";
	
	public Sirona(int experience) {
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
	public int getBaseHealPoints() {
		return 100;
	}
	
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}

	
	/**
	 * The heal target is one position to the side, while the attack list stays at 0, so the two
	 * lists differ.
	 */
	@Override
	public ArrayList<Integer> getPositionsToHeal() {
		return new ArrayList<Integer>(Arrays.asList(-1));
	}

	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HEAVEN_1_VILON;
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

/*
 * Defines a yellow CardBlocker with 300 base health and 50 base attack that attacks position 0 and
 * lists the rounds in which it blocks.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardBlocker;

import java.util.ArrayList;
import java.util.Arrays;

public class Triton extends CardBlocker {
	
	public static final String				TAG	= Triton.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = Triton.class.getSimpleName();
	private static final String				mDescriptiveName = "Triton";
	
	public Triton(int experience) {
		super(experience);
	}	
	
	@Override
	public int getBaseHealthPoints() {
		return 300;
	}

	@Override
	public int getBaseAttackPoints() {
		return 50;
	}
	
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}

	@Override
	public String getDescription() {
		return "Cannot be attacked in even rounds";
	}	
	
	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HEAVEN_2_RAKIA;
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
	 * The list holds only the even numbers 2 through 26, so round 28 and later are absent, as are
	 * all odd rounds.
	 */
	@Override
	public ArrayList<Integer> getBlockingRounds() {
		return new ArrayList<Integer>(Arrays.asList(2,4,6,8,10,12,14,16,18,20,22,24,26));
	}

}

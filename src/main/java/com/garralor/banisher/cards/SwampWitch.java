/*
 * Defines a blue CardDisabler with 150 base health and 150 base attack that attacks position 0 and
 * lists only the round in which it was summoned as a disabling round.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardDisabler;

import java.util.ArrayList;
import java.util.Arrays;

public class SwampWitch extends CardDisabler {

	public static final String				TAG	= SwampWitch.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = SwampWitch.class.getSimpleName();
	private static final String				mDescriptiveName = "Swamp Witch";
	
	public SwampWitch(int experience) {
		super(experience);
	}

	@Override
	public int getBaseHealthPoints() {
		return 150;
	}

	@Override
	public int getBaseAttackPoints() {
		return 150;
	}
	
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}		
	
	@Override
	public CreatureType getCreatureType() {
		return CreatureType.HELL_2_SHARKARA;
	}

	@Override
	public ColorType getColorType() {
		return ColorType.BLUE;
	}

	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}		
	
	/**
	 * The single entry is mSummonedRound, read at call time, so the list reflects whatever value
	 * that field holds when the list is requested.
	 */
	@Override
	public ArrayList<Integer> getDisablingRounds() {
		return new ArrayList<Integer>(Arrays.asList(mSummonedRound));
	}


}

/*
 * Defines a blue card with 100 base special points that adds itself as a buffing card when a
 * killed card shares its slot and it is not disabled. The description reads getSpecialPoints() at
 * call time, so it follows any change applied to the base of 100.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.cards.abilities.CardSpecial;

import java.util.ArrayList;
import java.util.Arrays;

public class Poseidon extends CardSpecial {
	
	public static final String			TAG	= Poseidon.class.getName();
	@SuppressWarnings("unused")
	public static final String			STAG = Poseidon.class.getSimpleName();
	private static final String			mDescriptiveName = "Poseidon";
	
	public Poseidon(int experience) {
		super(experience);
	}

	@Override
	public int getBaseHealthPoints() {
		return 200;
	}

	@Override
	public int getBaseAttackPoints() {
		return 150;
	}

	@Override
	public int getBaseSpecialPoints() {
		return 100;
	}
	
	@Override
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}

	@Override
	public String getDescription() {
		return "When the opposite card dies his damage will be increased by " + getSpecialPoints();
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
	
	/**
	 * Only the slot number is compared, so any killed card reporting the same slot matches; a
	 * disabled card ignores the event.
	 */
	@Override
	protected void notifyKilled(Card killed) {
		if (killed.getSlot() == this.getSlot() && !isDisabled()) {
			this.addBuffingCard(this);
		}
	}		

}

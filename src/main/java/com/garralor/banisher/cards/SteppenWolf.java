/*
 * Defines a yellow CardBloodlust with 400 base health, 100 base attack and 50 base special points
 * that attacks position 0. It adds itself as a buffing card each time it is notified of damage it
 * has done.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.cards.abilities.CardBloodlust;

import java.util.ArrayList;
import java.util.Arrays;

public class SteppenWolf extends CardBloodlust {
	
	public static final String				TAG	= SteppenWolf.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = SteppenWolf.class.getSimpleName();
	private static final String				mDescriptiveName = "Steppen Wolf";
	
	public SteppenWolf(int experience) {
		super(experience);
	}
	
	@Override
	public int getBaseSpecialPoints() {
		return 50;
	}	
	
	@Override
	public int getBaseHealthPoints() {
		return 400;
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
	public String getDescription() {
		return "Every attack increases his bloodlust";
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
	
	/**
	 * Zero or negative damage skips the buff, as does a disabled state, so only a hit reported
	 * with at least 1 point adds a buff.
	 */
	@Override
	protected void notifyDamageDone(Card damageDoneTo, int damagePoints) {
		if (!isDisabled() && damagePoints > 0) {
			addBuffingCard(this, true);
		}
	}

}

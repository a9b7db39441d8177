/*
 * Defines a blue card with 200 base health and 150 base attack whose doDamage override scales the
 * damage value by 0.9 before handing it to the inherited CardSpecial logic, unless the card is
 * disabled. Stats are fixed per class, and experience is only forwarded to the parent constructor.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.GameEntity;
import com.garralor.banisher.cards.abilities.CardSpecial;

import java.util.ArrayList;
import java.util.Arrays;

public class PhereKnight extends CardSpecial {
	
	public static final String				TAG	= PhereKnight.class.getName();
	@SuppressWarnings("unused")
	public static final String				STAG = PhereKnight.class.getSimpleName();
	private static final String			mDescriptiveName = "Phere Knight";
	
	public PhereKnight(int experience) {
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
	public ArrayList<Integer> getPositionsToAttack() {
		return new ArrayList<Integer>(Arrays.asList(0));
	}

	@Override
	public String getDescription() {
		return "Blocks 10% of each attack";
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
	 * The int cast truncates the scaled value, so 155 becomes 139 and 5 becomes 4; while disabled
	 * the value passes through unchanged.
	 */
	@Override
	public void doDamage(Card attacker, GameEntity underAttack, int damagePoints) {
		if (!isDisabled()) {
			super.doDamage(attacker, underAttack, (int)(damagePoints * 0.9));
		} else {
			super.doDamage(attacker, underAttack, damagePoints);
		}
	}

}

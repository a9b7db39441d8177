/*
 * Yellow heaven card with 300 base health and 100 base attack, attacking only at offset 0. Beyond
 * its stats and texts, it only reports the rounds for its CardStunner parent to use.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.cards.abilities.CardStunner;

import java.util.ArrayList;
import java.util.Arrays;

public class Balrog extends CardStunner {
	
	private static final String mDescriptiveName = "Balrog";
	public static final String TAG = Balrog.class.getName();
	public static final String STAG = Balrog.class.getSimpleName();
	
	public Balrog(int experience) {
		super(experience);	
	}
	
	@Override
	public int getBaseHealthPoints() {
		return 300;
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
		return "Disables attack of opponent card in the first round";
	}
	
	@Override
	public Card.CreatureType getCreatureType() {			
		return Card.CreatureType.HEAVEN_2_RAKIA;
	}
	
	@Override
	public Card.ColorType getColorType() {		
		return Card.ColorType.YELLOW;
	}
	
	@Override
	public String getDescriptiveName() {
		return mDescriptiveName;
	}	
	
	@Override
	public ArrayList<Integer> getStunningRounds() {
		// A single entry, the round in which the card was summoned, so the stun covers only its
		// first round on the board.
		return new ArrayList<Integer>(Arrays.asList(mSummonedRound));
	}	
}

/*
 * Defines a yellow card with 300 base health and 250 base attack that targets the slot at offset
 * -1. Its blocking comes from CardBlocker, whose doDamage checks getBlockingRounds. Here that list
 * holds only the round right after the card was summoned, so this card ignores damage only in that
 * round.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardBlocker;

import java.util.ArrayList;
import java.util.Arrays;

public class Tritop extends CardBlocker {

    public static final String TAG = Tritop.class.getName();
    public static final String STAG = Tritop.class.getSimpleName();

    private static final String mDescriptiveName = "Tritop";

    public Tritop(int experience){
        super(experience);
    }

    @Override
    public int getBaseHealthPoints(){
        return 300;
    }

    @Override
    public int getBaseAttackPoints() {
        return 250;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>(Arrays.asList(-1));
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

    @Override
    public ArrayList<Integer> getBlockingRounds(){
        // A new list is built on each call from the current mSummonedRound. Example: summoned in
        // round 3 gives [4], so damage is blocked only while getCurrentRound() is 4.
        return new ArrayList<>(Arrays.asList(mSummonedRound + 1));
    }

    @Override
    public String getDescription(){
        // Replaces CardBlocker's text, which would print the absolute round number.
        return "Blocks all damage in the round after summoned";
    }
}

/*
 * Defines a special card with 100 base health and 300 base attack that attacks offset 0 only in
 * odd rounds. Its attack list is rebuilt from getCurrentRound() on each call, so the same card
 * switches between one target and none as rounds pass.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardSpecial;

import java.util.ArrayList;
import java.util.Arrays;

public class Ogimos extends CardSpecial {

    private static final String mDescriptiveName = "Ogimos";

    public static final String TAG = Ogimos.class.getName();
    public static final String STAG = Ogimos.class.getSimpleName();

    public Ogimos(int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 100;
    }

    @Override
    public int getBaseAttackPoints() {
        return 300;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        // Round 3 gives [0] and round 4 an empty list. Rounds at or below 0 also give [0], which
        // covers Java's negative remainder for negative rounds.
        if (getCurrentRound() % 2 == 1 || getCurrentRound() <= 0) {
            return new ArrayList<>(Arrays.asList(0));
        } else {
            return new ArrayList<>();
        }

    }

    @Override
    public String getDescription() {
        return "Can only attack in odd rounds";
    }

    @Override
    public CreatureType getCreatureType() {
        return CreatureType.HEAVEN_1_VILON;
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

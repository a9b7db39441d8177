/*
 * Defines a plain card with 300 base health, 100 base attack and one attack offset, 0. Only values
 * and labels are set here, with no overridden hooks.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;

import java.util.ArrayList;
import java.util.Arrays;

public class Dourata extends Card {

    private static final String mDescriptiveName = "Dourata";

    public static final String TAG = Dourata.class.getName();
    public static final String STAG = Dourata.class.getSimpleName();

    public Dourata(int experience) {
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
        // Returns a new single-entry list on each call, so changes made by a caller don't carry
        // over.
        return new ArrayList<>(Arrays.asList(0));
    }

    @Override
    public String getDescription() {
        return "Attacks opponent card and player";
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

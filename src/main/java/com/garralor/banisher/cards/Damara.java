/*
 * Defines a plain card with no ability subclass that spreads its attack over three offsets, -1, 0
 * and 1, with 150 base health and 250 base attack. Its description derives the per-target damage
 * from the size of the attack list.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;

import java.util.ArrayList;
import java.util.Arrays;

public class Damara extends Card {

    private static final String mDescriptiveName = "Damara";

    public static final String TAG = Damara.class.getName();
    public static final String STAG = Damara.class.getSimpleName();

    public Damara(int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 150;
    }

    @Override
    public int getBaseAttackPoints() {
        return 250;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>(Arrays.asList(-1, 0, 1));
    }

    @Override
    public String getDescription() {
        // Uses integer division: when getAttackPoints() is 250 the text reads 3 targets, each with
        // 83. The list is built twice per call.
        return "Attacks " + getPositionsToAttack().size() + " targets per round, each with " + getAttackPoints() / getPositionsToAttack().size();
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

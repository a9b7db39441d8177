/*
 * Defines a plain card that attacks two offsets, 0 and 1, with 200 base health, 200 base attack
 * and no ability hooks. The description computes per-target damage from the same list that the
 * attack getter returns.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;

import java.util.ArrayList;
import java.util.Arrays;

public class Dragonmaster extends Card {

    private static final String mDescriptiveName = "Dragonmaster";

    public static final String TAG = Dragonmaster.class.getName();
    public static final String STAG = Dragonmaster.class.getSimpleName();

    public Dragonmaster(int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 200;
    }

    @Override
    public int getBaseAttackPoints() {
        return 200;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>(Arrays.asList(0, 1));
    }

    @Override
    public String getDescription() {
        // Divides by the list size using integer division: an attack of 200 gives 2 targets, each
        // with 100 damage, and 201 would also round down to 100.
        return "Attacks " + getPositionsToAttack().size() + " targets per round, each with " + getAttackPoints() / getPositionsToAttack().size() + " damage.";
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

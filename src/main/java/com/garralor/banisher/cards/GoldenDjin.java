/*
 * Defines a buffer card that attacks offsets -1, 0 and 1 and buffs offsets -1 and 1, with 100 base
 * special points and 200 base health. It keeps CardBuffer's round and battle hooks unchanged, so
 * it adds no first-round limit of its own.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardBuffer;

import java.util.ArrayList;
import java.util.Arrays;

public class GoldenDjin extends CardBuffer {

    private static final String mDescriptiveName = "Golden Djin";

    public static final String TAG = GoldenDjin.class.getName();
    public static final String STAG = GoldenDjin.class.getSimpleName();

    public GoldenDjin (int experience) {
        super(experience);
    }

    @Override
    public int getBaseSpecialPoints() {
        return 100;
    }
    @Override
    public int getBaseHealthPoints() {
        return 200;
    }

    @Override
    public int getBaseAttackPoints() {
        return 100;
    }


    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>(Arrays.asList(-1, 0, 1));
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

    @Override
    public ArrayList<Integer> getPositionsToBuff() {
        // Buffs the neighbours on both sides; each call returns a new list.
        return new ArrayList<>(Arrays.asList(-1, 1));
    }

}

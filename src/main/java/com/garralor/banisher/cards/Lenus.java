/*
 * Defines a buffer card with 400 base health and no attack at all: base attack is 0 and the attack
 * list is empty. It buffs only offset -1, with 200 base special points, and keeps CardBuffer's
 * hooks as they are.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardBuffer;

import java.util.ArrayList;
import java.util.Arrays;

public class Lenus extends CardBuffer {

    private static final String mDescriptiveName = "Lenus";

    public static final String TAG = Lenus.class.getName();
    public static final String STAG = Lenus.class.getSimpleName();

    public Lenus (int experience) {
        super(experience);
    }

    @Override
    public int getBaseSpecialPoints() {
        return 200;
    }

    @Override
    public int getBaseHealthPoints() {
        return 400;
    }

    @Override
    public int getBaseAttackPoints() {
        return 0;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>();
    }

    @Override
    public ArrayList<Integer> getPositionsToBuff() {
        // Only one side is buffed; a new list is returned on each call.
        return new ArrayList<>(Arrays.asList(-1));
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

/*
 * Defines a healer card that never attacks: its attack list is empty and its base attack is 0. It
 * offers heal offsets -1 and 1 with 200 base heal points to CardHealer. All getters return
 * constants or new lists.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardHealer;

import java.util.ArrayList;
import java.util.Arrays;

public class Camma extends CardHealer {

    private static final String mDescriptiveName = "Camma";

    public static final String TAG = Camma.class.getName();
    public static final String STAG = Camma.class.getSimpleName();

    public Camma (int experience) {
        super(experience);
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
    public int getBaseHealPoints() {
        return 200;
    }

    @Override
    public ArrayList<Integer> getPositionsToHeal() {
        // Offsets -1 and 1 name the slots on either side of this card; a fresh list is returned on
        // each call.
        return new ArrayList<>(Arrays.asList(-1, 1));
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>();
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

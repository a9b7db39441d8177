/*
 * Defines a leech card with fixed base stats: 400 health, 100 attack and a single attack offset of
 * 0. The leech behaviour comes from CardLeech, and this class only supplies values and labels.
 * Each value getter returns a constant or a fresh list, so instances share no state.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardLeech;

import java.util.ArrayList;
import java.util.Arrays;

public class Banshee extends CardLeech {

    private static final String mDescriptiveName = "Banshee";

    public static final String TAG = Banshee.class.getName();
    public static final String STAG = Banshee.class.getSimpleName();

    public Banshee (int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 400;
    }

    @Override
    public int getBaseAttackPoints() {
        return 100;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        // A new list is built on each call, so a caller changing it affects no other call.
        return new ArrayList<>(Arrays.asList(0));
    }

    @Override
    public String getDescription() {
        return "Leeches health from opponent card and heals the player";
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

}

/*
 * Defines a striker card with 100 base health, 200 base attack and 50 base special points. It
 * attacks only offset -1 rather than offset 0. The striking itself is left to CardStriker.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardStriker;

import java.util.ArrayList;
import java.util.Arrays;

public class Devilfish extends CardStriker {

    private static final String mDescriptiveName = "Devilfish";

    public static final String TAG = Devilfish.class.getName();
    public static final String STAG = Devilfish.class.getSimpleName();

    /**
     * Static and shared by every Devilfish; getPositionsToAttack hands out this same list object
     * rather than a copy.
     */
    private static final  ArrayList<Integer> mPositionsToAttack = new ArrayList<>(Arrays.asList(-1));

    public Devilfish (int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 100;
    }

    @Override
    public int getBaseAttackPoints() {
        return 200;
    }


    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return mPositionsToAttack;
    }


    @Override
    public CreatureType getCreatureType() {
        return CreatureType.HELL_1_RATNA;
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
    public int getBaseSpecialPoints() {
        return 50;
    }

}

/*
 * Defines a striker card with 200 base health, 100 base attack, 50 base special points and one
 * attack offset, 0. The striking behaviour itself is in CardStriker, which this class feeds
 * through these overrides. Nothing here keeps state beyond the experience passed to the parent
 * constructor.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardStriker;

import java.util.ArrayList;
import java.util.Arrays;

public class Coventina extends CardStriker {

    private static final String mDescriptiveName = "Coventina";

    public static final String TAG = Coventina.class.getName();
    public static final String STAG = Coventina.class.getSimpleName();

    public Coventina (int experience) {
        super(experience);
    }

    @Override
    public int getBaseSpecialPoints() {
        return 50;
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
        // Offset 0 only; a new list is made on each call.
        return new ArrayList<>(Arrays.asList(0));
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

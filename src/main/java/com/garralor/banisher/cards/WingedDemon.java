/*
 * Defines a blue healer with 200 base health, 100 attack and 100 base heal points. CardHealer
 * turns those points into a leveled value and, at each battle end, heals the allied cards at
 * offsets -1 and 1.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardHealer;

import java.util.ArrayList;
import java.util.Arrays;

public class WingedDemon extends CardHealer {

    public static final String TAG = WingedDemon.class.getName();
    public static final String STAG = WingedDemon.class.getSimpleName();

    private static final String mDescriptiveName = "Winged Demon";

    public WingedDemon(int experience){
        super(experience);
    }

    @Override
    public int getBaseHealthPoints(){
        return 200;
    }

    @Override
    public int getBaseAttackPoints() {
        return 100;
    }

    @Override
    public int getBaseHealPoints(){
        // Leveled by CardHealer. At level 2 this becomes 100 + (int)(100 * 0.1 * 2) = 120.
        return 100;
    }

    @Override
    public ArrayList<Integer> getPositionsToHeal() {
        // Covers both neighbours. The description divides heal points by this list's size of 2.
        return new ArrayList<>(Arrays.asList(-1, 1));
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
}

/*
 * Defines a special card that never attacks and, when summoned, raises its player's bonus health
 * by its special points, 250 at base. The effect runs once per summon through the overridden
 * summon, not in any round or battle hook.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardSpecial;

import java.util.ArrayList;

public class Lilli extends CardSpecial {

    private static final String mDescriptiveName = "Lilli";

    public static final String TAG = Lilli.class.getName();
    public static final String STAG = Lilli.class.getSimpleName();

    public Lilli(int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 300;
    }

    @Override
    public int getBaseAttackPoints() {
        return 0;
    }

    @Override
    public int getBaseSpecialPoints() {
        return 250;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>();
    }

    @Override
    public String getDescription() {
        return "Increase player's health points by " + getSpecialPoints();
    }

    @Override
    public CreatureType getCreatureType() {
        return CreatureType.HEAVEN_2_RAKIA;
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
    public void summon() {
        // The parent summon runs first, so the disabled check and getSpecialPoints() see the state
        // it leaves. A disabled card still goes through the summon but grants no bonus.
        super.summon();
        if (!isDisabled()) {
            getPlayer().modifyBonusHealthPoints(getSpecialPoints());
        }
    }

}

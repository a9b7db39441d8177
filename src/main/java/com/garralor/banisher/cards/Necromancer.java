/*
 * Defines a special card that survives its first death within a summon: doKill restores fresh
 * stats instead of killing, once. The mResurrected flag ties summon, doKill and deSummon together;
 * summon and deSummon clear it, so each new summon grants a new resurrection.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardSpecial;

import java.util.ArrayList;
import java.util.Arrays;

public class Necromancer extends CardSpecial {

    private static final String mDescriptiveName = "Necromancer";

    public static final String TAG = Necromancer.class.getName();
    public static final String STAG = Necromancer.class.getSimpleName();

    public Necromancer(int experience) {
        super(experience);
    }

    @Override
    public void summon() {
        // Cleared before the parent summon runs, so a card summoned again gets its resurrection
        // back.
        mResurrected = false;
        super.summon();
    }

    @Override
    public int getBaseHealthPoints() {
        return 150;
    }

    @Override
    public int getBaseAttackPoints() {
        return 100;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>(Arrays.asList(0));
    }

    @Override
    public String getDescription() {
        return "Necromancer resurrects one time from the dead";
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
    public void doKill() {
        // A second death, or any death while disabled, falls through to the normal kill.
        if (mResurrected || isDisabled()) {
            super.doKill();
        } else {
            // Resurrect once with fresh stats, keeping the original summon round
            if (getHealthPoints() <= 0) {
                final int summonedRound = mSummonedRound;
                reinitStats();
                mResurrected = true;
                mSummonedRound = summonedRound;
            }
        }

    }

    @Override
    public void deSummon() {
        mResurrected = false;
        super.deSummon();
    }
}

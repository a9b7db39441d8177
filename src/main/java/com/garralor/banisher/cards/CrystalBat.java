package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardSpecial;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Defines a special card whose attacks end after a set number of rounds: getPositionsToAttack and
 * everyBattleEnd both compare getCurrentRound() minus mSummonedRound with 3. Once that gap reaches
 * 3 the card gets no targets, and each battle end then zeroes its attack and clears its buffing
 * cards.
 */
public class CrystalBat extends CardSpecial {

    private static final String mDescriptiveName = "Crystal Bat";

    public static final String TAG = CrystalBat.class.getName();
    public static final String STAG = CrystalBat.class.getSimpleName();

    /**
     * One static list is shared by every CrystalBat and returned as is while attacks are allowed.
     */
    private static final ArrayList<Integer> mPositionsToAttack = new ArrayList<>(Arrays.asList(0));

    public CrystalBat (int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 250;
    }

    @Override
    public int getBaseAttackPoints() {
        return 250;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        // Summoned in round 2, it targets offset 0 in rounds 2 to 4 and gets an empty list from
        // round 5.
        return getCurrentRound() - mSummonedRound >= 3 ? new ArrayList<Integer>() : mPositionsToAttack;
    }

    @Override
    public String getDescription() {
        return "Can only attack for 4 rounds";
    }

    @Override
    public CreatureType getCreatureType() {
        return CreatureType.HELL_1_RATNA;
    }

    @Override
    public ColorType getColorType() {
        return ColorType.YELLOW;
    }

    @Override
    public String getDescriptiveName() {
        return mDescriptiveName;
    }

    @Override
    public void everyBattleEnd() {
        if (getCurrentRound() - mSummonedRound >= 3) {
            // This runs again at each battle end after the cutoff, so any buffing card added in
            // the meantime is cleared again.
            mAttackPoints = 0;
            mBuffingCards.clear();
        }
    }
}

package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardBlocker;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Defines a blocker card whose only blocking round is the round it was summoned, with 200 base
 * health and 200 base attack. getPositionsToAttack is not overridden in this class.
 */
public class DemoAnt extends CardBlocker {

    private static final String mDescriptiveName = "Demoant";

    public static final String TAG = DemoAnt.class.getName();
    public static final String STAG = DemoAnt.class.getSimpleName();

    public DemoAnt(int experience) {
        super(experience);
    }
    @Override
    public int getBaseHealthPoints() {
        return 200;
    }

    @Override
    public int getBaseAttackPoints() {
        return 200;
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
    public ArrayList<Integer> getBlockingRounds() {
        // Built from mSummonedRound on each call, so the list follows the current summon round;
        // for example, a card summoned in round 3 returns [3].
        return new ArrayList<>(Arrays.asList(mSummonedRound));
    }

    @Override
    public String getDescription() {
        return "Blocks all damage when summoned";
    }

}

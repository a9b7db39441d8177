/*
 * Defines a yellow card with 500 base health, no attack points and no attack positions. Its effect
 * in battle comes from CardMirror.doDamage. When an opponent card hits it, that method queues a
 * counterattack of the same damage back at the attacker.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardMirror;

import java.util.ArrayList;

public class VelvetGambler extends CardMirror {

    public static final String TAG = VelvetGambler.class.getName();
    public static final String STAG = VelvetGambler.class.getSimpleName();

    private static final String mDescriptiveName = "Velvet Gambler";

    public VelvetGambler(int experience){
        super(experience);
    }

    @Override
    public int getBaseHealthPoints(){
        return 500;
    }

    @Override
    public int getBaseAttackPoints() {
        return 0;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<Integer>();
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

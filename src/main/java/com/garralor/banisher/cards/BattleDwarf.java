/*
 * Defines a buffer card whose buff is applied only at the start of the round it was summoned, and
 * is taken off its neighbours at the end of every battle. Offsets -1 and 1 are turned into board
 * slots using the owning player's location, and each removal goes through the neighbour's
 * removeBuffingCard.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.Player;
import com.garralor.banisher.cards.abilities.CardBuffer;

import java.util.ArrayList;
import java.util.Arrays;

public class BattleDwarf extends CardBuffer {

    private static final String mDescriptiveName = "Battle Dwarf";

    public static final String TAG = BattleDwarf.class.getName();
    public static final String STAG = BattleDwarf.class.getSimpleName();

    public BattleDwarf (int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 300;
    }

    @Override
    public int getBaseAttackPoints() {
        return 100;
    }

    @Override
    public int getBaseSpecialPoints() {
        return 300;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>(Arrays.asList(0));
    }

    @Override
    public CreatureType getCreatureType() {
        return CreatureType.HEAVEN_2_RAKIA;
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
    public String getDescription() {
        return "Increases damage of allied cards by " + getSpecialPoints() + " in the first round";
    }


    @Override
    public ArrayList<Integer> getPositionsToBuff() {
        return new ArrayList<>(Arrays.asList(-1, 1));
    }

    @Override
    public void everyRoundStart() {
        // Buffs only in the round the card was summoned
        if (getCurrentRound() == mSummonedRound) {
            super.everyRoundStart();
        }
    }

    @Override
    public void everyBattleEnd() {
        // Remove the buff from neighbouring cards after each battle
        for (Integer position : getPositionsToBuff()) {
            // Offsets are added for the upper player and negated otherwise. For example, slot 2
            // with offset -1 gives slot 1 for an upper player and slot 3 for a lower one.
            int slotToBuff = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? position : position * -1);
            // Slots outside 0 to 4 are skipped, so a card at slot 0 or 4 touches only one
            // neighbour; an empty slot is skipped by the null check.
            if (slotToBuff >= 0 && slotToBuff <= 4) {
                Card cardToDeBuff = mPlayer.getCardBySlot(slotToBuff);
                if (cardToDeBuff != null) {
                    cardToDeBuff.removeBuffingCard(this);
                }
            }
        }
    }


}

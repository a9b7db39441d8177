/*
 * Defines a special card that never attacks and instead heals its player at the end of each battle
 * it survives. It queues a HealStackItem carrying getSpecialPoints(), based on 100, onto the stack
 * from getStack(). The heal amount is fixed when the item is created.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.cards.abilities.CardSpecial;
import com.garralor.banisher.stack.HealStackItem;

import java.util.ArrayList;

public class Leon extends CardSpecial {

    private static final String mDescriptiveName = "Leon";

    public static final String TAG = Leon.class.getName();
    public static final String STAG = Leon.class.getSimpleName();

    public Leon (int experience) {
        super(experience);
    }

    @Override
    public int getBaseHealthPoints() {
        return 500;
    }

    @Override
    public int getBaseAttackPoints() {
        return 0;
    }

    @Override
    public int getBaseSpecialPoints() {
        return 100;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<>();
    }

    @Override
    public String getDescription() {
        return "Heals the player every round by " + getSpecialPoints() + " points";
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
    public void everyBattleEnd() {
        // Dead or disabled cards queue nothing; addFirst puts the heal ahead of items already on
        // the stack.
        if (!isDead && !isDisabled()) {
            getStack().addFirst(new HealStackItem(this, getPlayer(), getSpecialPoints()));
        }
    }

}

/*
 * Provides a special card that, on each damage notification, queues a heal of its owning player
 * for the full damage dealt, at the front of the stack.
 */
package com.garralor.banisher.cards.abilities;

import com.badlogic.gdx.Gdx;
import com.garralor.banisher.Card;
import com.garralor.banisher.stack.HealStackItem;

public abstract class CardLeech extends CardSpecial {

    public static final String TAG = CardLeech.class.getName();

    public CardLeech(int experience){
        super(experience);
    }

    @Override
    protected void notifyDamageDone(Card damageDoneTo, int damagePoints){
        Gdx.app.log(TAG, "would heal player by " + damagePoints);
        // Disabling is not checked here. addFirst makes the heal the next stack item.
        getStack().addFirst(new HealStackItem(this, this.mPlayer, damagePoints));
    }

}

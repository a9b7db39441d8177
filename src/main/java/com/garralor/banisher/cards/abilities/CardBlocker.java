/*
 * Provides a special card that ignores incoming damage in chosen rounds. doDamage checks whether
 * the current round is in the subclass's getBlockingRounds list. If so, it sets the inherited
 * mHasBlocked flag instead of passing the damage on.
 */
package com.garralor.banisher.cards.abilities;

import com.badlogic.gdx.Gdx;
import com.garralor.banisher.Card;
import com.garralor.banisher.GameEntity;

import java.util.ArrayList;

public abstract class CardBlocker extends CardSpecial {

    private static final String TAG = CardBlocker.class.getName();

    public CardBlocker(int experience){
        super(experience);
    }

    @Override
    public void doDamage(Card attacker, GameEntity underAttack, int damagePoints){
        // A card disabled in a blocking round takes the damage normally.
        if(getBlockingRounds().contains(getCurrentRound()) && !isDisabled()){
            // Block attack and do nothing
            Gdx.app.log(TAG, this + " is blocking attack of " + attacker);
            mHasBlocked = true;
        } else {
            super.doDamage(attacker, underAttack, damagePoints);
        }
    }

    @Override
    public String getDescription(){
        // Shows only the first element, so subclasses using this text must return a non-empty
        // list.
        return "Blocks all damage during round "+ getBlockingRounds().get(0);
    }

    public abstract ArrayList<Integer> getBlockingRounds();
}

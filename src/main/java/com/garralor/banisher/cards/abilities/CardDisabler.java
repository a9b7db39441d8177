/*
 * Provides a special card that disables opponent special cards. disable() maps each attack offset
 * to an opponent slot and hands this card to that card's doDisabling. doDisabling records this
 * card against every round in getDisablingRounds, and isDisabled then reports true in those
 * rounds.
 */
package com.garralor.banisher.cards.abilities;

import com.badlogic.gdx.Gdx;
import com.garralor.banisher.Card;
import com.garralor.banisher.Player;

import java.util.ArrayList;

public abstract class CardDisabler extends CardSpecial {

    private static final String TAG = CardDisabler.class.getName();

    public CardDisabler(int experience){
        super(experience);
    }

    public void disable(){
        if(!isDead) {
            for (Integer position : getPositionsToAttack()) {
                // Opposite sign to the ally classes: negated for the upper player. Example: slot 2
                // with offset 1 gives opponent slot 1 if upper, slot 3 if lower.
                int slotToDisable = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? position * -1 : position);
                if(slotToDisable >= 0 && slotToDisable <= 4){
                    Card cardToDisable = getOpponent().getCardBySlot(slotToDisable);
                    // Only CardSpecial targets have abilities to disable. Plain cards are ignored.
                    if(cardToDisable != null && cardToDisable instanceof CardSpecial) {
                        Gdx.app.debug(TAG, "disabling " + cardToDisable);
                        CardSpecial special = (CardSpecial) cardToDisable;
                        special.doDisabling(this);
                    }
                }
            }
        }

    }

    @Override
    public String getDescription(){
        return "Disables the abilities of the opponent card";
    }

    public abstract ArrayList<Integer> getDisablingRounds();
}

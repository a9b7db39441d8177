/*
 * Provides a special card that stuns opponent cards at its attack offsets. Stuns are added at the
 * start of each round in getStunningRounds, unless this card is disabled, in which case the
 * default round start runs instead. At each battle end, the stuns are removed from whatever cards
 * occupy those slots.
 */
package com.garralor.banisher.cards.abilities;

import com.garralor.banisher.Card;
import com.garralor.banisher.Player;

import java.util.ArrayList;

public abstract class CardStunner extends CardSpecial {

    private static final String TAG = CardStunner.class.getName();

    public CardStunner(int experience){
        super(experience);
    }

    @Override
    public void everyRoundStart(){
        if(isDisabled()){
            super.everyRoundStart();
        } else {
            // A round listed twice calls addStun twice on the same target.
            for(int stunRound : getStunningRounds()){
                if(getCurrentRound() == stunRound){
                    for (Integer position : getPositionsToAttack()) {
                        // Same mapping as CardDisabler: the upper player negates the offset.
                        // Example: slot 3 with offset 0 targets opponent slot 3.
                        int slotToAttack = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? position * -1 : position);
                        if(slotToAttack >= 0 && slotToAttack <= 4){
                            Card cardToStun = getOpponent().getCardBySlot(slotToAttack);
                            if(cardToStun != null){
                                cardToStun.addStun(this);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void everyBattleEnd(){
        // Runs whether or not this card is disabled, so stuns added earlier are always withdrawn.
        for (Integer position : getPositionsToAttack()) {
            int slotToAttack = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? position * -1 : position);
            if(slotToAttack >= 0 && slotToAttack <= 4){
                Card cardToStun = getOpponent().getCardBySlot(slotToAttack);
                if(cardToStun != null){
                    cardToStun.removeStun(this);
                }
            }
        }
    }

    @Override
    public String getDescription(){
        return "Stuns card";
    }

    public abstract ArrayList<Integer> getStunningRounds();
}

/*
 * Provides a special card that registers itself as a buffing card on allies at slot offsets given
 * by getPositionsToBuff. At each round start it adds the buff, or withdraws it when disabled that
 * round. deSummon and calcKillStack both remove it from the same neighbours, the latter once
 * health reaches zero. All three methods share the same slot calculation and the 0 to 4 bounds.
 */
package com.garralor.banisher.cards.abilities;

import com.garralor.banisher.Card;
import com.garralor.banisher.Player;

import java.util.ArrayList;

public abstract class CardBuffer extends CardSpecial {

    public CardBuffer(int experience){
        super(experience);
    }

    @Override
    public String getDescription(){
        return "Increases damage of allied cards by " + this.getSpecialPoints();
    }

    @Override
    public void everyRoundStart(){
        if(!isDead) {
            for (Integer position : getPositionsToBuff()) {
                // Offsets are applied as given for the upper player and negated for the lower one.
                // Example: slot 2 with offset 1 gives slot 3 if upper, slot 1 if lower.
                int slotToBuff = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? position : position * -1);
                // Slots outside 0..4 are skipped, so edge cards buff only their existing
                // neighbours.
                if(slotToBuff >= 0 && slotToBuff <= 4){
                    Card cardToBuff = mPlayer.getCardBySlot(slotToBuff);
                    if(cardToBuff != null) {
                        // Runs each round, so a disabling in a later round takes the buff back
                        // off, and the end of the disabled rounds restores it.
                        if(!isDisabled()){
                            cardToBuff.addBuffingCard(this);
                        } else {
                            cardToBuff.removeBuffingCard(this);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void deSummon(){
        // Skipped when already dead, since calcKillStack has already removed the buffs in that
        // case.
        if(!isDead) {
            for (Integer position : getPositionsToBuff()) {
                int slotToBuff = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? position : position * -1);
                if (slotToBuff >= 0 && slotToBuff <= 4) {
                    Card cardToDeBuff = mPlayer.getCardBySlot(slotToBuff);
                    if (cardToDeBuff != null) {
                        cardToDeBuff.removeBuffingCard(this);
                    }
                }
            }
        }
    }

    @Override
    public void calcKillStack(){
        // The isDead check stops the buff removal and the kill from repeating once the card is
        // marked dead.
        if(!isDead && getHealthPoints()<=0) {
            for (Integer position : getPositionsToBuff()) {
                int slotToBuff = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? position : position * -1);
                if(slotToBuff >= 0 && slotToBuff <= 4){
                    Card cardToDeBuff = mPlayer.getCardBySlot(slotToBuff);
                    if(cardToDeBuff != null){
                        cardToDeBuff.removeBuffingCard(this);
                    }
                }
            }
            // Called only after the neighbours have been de-buffed.
            super.calcKillStack();
        }
    }

    public abstract ArrayList<Integer> getPositionsToBuff();
}

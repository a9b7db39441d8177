package com.garralor.banisher.cards.abilities;

import com.garralor.banisher.Card;
import com.garralor.banisher.Player;

import java.util.ArrayList;

public abstract class CardHealer extends CardSpecial {

    private int mHealPoints;

    public CardHealer(int experience){
        super(experience);
    }

    @Override
    public void everyBattleEnd(){
        // A disabled healer skips healing for the whole battle end of that round.
        if(!isDead && !isDisabled()) {
            for (Integer position : getPositionsToHeal()) {
                // Upper keeps the offset and lower negates it. Slot 0 with offsets -1 and 1 heals
                // only slot 1.
                int slotToHeal = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? position : position * -1);
                if(slotToHeal >= 0 && slotToHeal <= 4){
                    Card cardToHeal = mPlayer.getCardBySlot(slotToHeal);
                    if(cardToHeal != null){
                        cardToHeal.doHeal(this);
                    }
                }
            }
        }
    }

    @Override
    public String getDescription(){
        // Integer division spreads heal points over the positions, for example 100 / 2 = 50. The
        // list must not be empty.
        return "Heals allied cards by " + getHealPoints()/getPositionsToHeal().size() +" points every round";
    }

    @Override
    protected void calculateLevel(boolean reinit){
        // The level is read before super recalculates it, so heal points change only on a level-up
        // or a reinit.
        int level = getLevel();
        super.calculateLevel(reinit);
        if(this.getLevel()>level || reinit)
            mHealPoints = getLeveledHealPoints();
    }

    private int getLeveledHealPoints(){
        // Example: base 100 at level 3 gives 100 + (int)30.0 = 130.
        return getBaseHealPoints() + ((int) (getBaseHealPoints() * 0.1 * this.getLevel()));
    }

    public int getHealPoints() {
        return mHealPoints;
    }

    public abstract int getBaseHealPoints();
    public abstract ArrayList<Integer> getPositionsToHeal();

}

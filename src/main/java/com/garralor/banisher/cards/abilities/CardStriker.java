package com.garralor.banisher.cards.abilities;

import com.badlogic.gdx.Gdx;

public abstract class CardStriker extends CardSpecial {

    private static final String TAG = CardStriker.class.getName();

    public CardStriker(int experience){
        super(experience);
    }

    /**
     * Buffs itself in the round it was summoned, otherwise runs the normal round start
     */
    @Override
    public void everyRoundStart(){
        Gdx.app.debug(TAG, "self buffing disable: " + isDisabled());
        // In its summon round it buffs itself and skips the normal round start. Once disabled, it
        // behaves like a plain card.
        if(this.getCurrentRound() == mSummonedRound && !isDisabled())
            super.addBuffingCard(this);
        else
            super.everyRoundStart();
    }

    @Override
    public String getDescription(){
        return "Deals " + this.getSpecialPoints() + " more damage when summoned";
    }

    /**
     * Removes the self buff before the normal cleanup after battle
     */
    @Override
    public void everyBattleEnd(){
        // The self buff must go before the normal cleanup, or the bonus would last past the summon
        // battle.
        super.removeBuffingCard(this);
        super.everyBattleEnd();
    }

    @Override
    public abstract int getBaseSpecialPoints();
}

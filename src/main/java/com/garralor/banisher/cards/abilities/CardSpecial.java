package com.garralor.banisher.cards.abilities;

import com.garralor.banisher.Card;

import java.util.HashMap;

public abstract class CardSpecial extends Card {

    private int mSpecialPoints;

    /**
     * Maps each disabled round to the card that disables it. The card counts as disabled in any
     * round stored by any disabler.
     */
    private HashMap<Integer, Card> mDisabledRound = new HashMap<>();

    public CardSpecial(int experience) {
        super(experience);
    }

    /**
     * This is only to be overridden to set character specific Special points.
     *
     * @return the base Special points for the character
     */
    public int getBaseSpecialPoints() {
        return 0;
    }

    public boolean isDisabled() {
        return isDisabled(getCurrentRound());
    }

    boolean isDisabled(int round) {
        return mDisabledRound.containsKey(round);
    }

    public void doDisabling(CardDisabler disablingCard) {
        for (Integer round : disablingCard.getDisablingRounds()) {
            mDisabledRound.put(round, disablingCard);
        }
    }

    public int getSpecialPoints() {
        return mSpecialPoints;
    }

    @Override
    protected void calculateLevel(boolean reinit) {
        int level = getLevel();
        super.calculateLevel(reinit);
        // Special points are recomputed only on a level increase or reinit. Level 3 with base 50
        // gives 50 + 15 = 65.
        if (this.getLevel() > level || reinit)
            mSpecialPoints = getLeveledSpecialPoints();
    }

    private int getLeveledSpecialPoints() {
        return getBaseSpecialPoints() + ((int) (getBaseSpecialPoints() * 0.1 * this.getLevel()));
    }

    /**
     * Cleanup for the next battle. Resets the disabled rounds.
     */
    @Override
    public void deSummon() {
        // Disablings from the last battle must not carry over into the next summon.
        mDisabledRound.clear();
        super.deSummon();
    }

    @Override
    public void reinitStats() {
        mDisabledRound.clear();
        super.reinitStats();
    }
}

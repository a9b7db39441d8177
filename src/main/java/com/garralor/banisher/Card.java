/*
 * Abstract base for a battle card: experience sets the level, the level sets health and attack
 * points, and during a battle the card puts attack, damage, pre-kill and kill items on its board's
 * shared stack. calculateLevel turns experience into a level and a progress fraction. On a
 * level-up or reinit it resets HP and AP to their leveled values and clears buffs. getAttackPoints
 * adds buffs on top of the stored AP, isStunned checks stunners against the current round, and
 * modifyHealth applies damage or healing. The board, stack and opponent are all reached through
 * mPlayer, so setPlayer must run before any of those methods.
 */
package com.garralor.banisher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.cards.abilities.CardBuffer;
import com.garralor.banisher.cards.abilities.CardHealer;
import com.garralor.banisher.cards.abilities.CardSpecial;
import com.garralor.banisher.cards.abilities.CardStunner;
import com.garralor.banisher.info.CardInfo;
import com.garralor.banisher.stack.AttackStackItem;
import com.garralor.banisher.stack.DamageStackItem;
import com.garralor.banisher.stack.KillStackItem;
import com.garralor.banisher.stack.PreKillStackItem;
import com.garralor.banisher.stack.StackItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Card base class
 */
public abstract class Card extends GameEntity implements Cloneable, Comparable<Card> {
    private static final String TAG = Card.class.getName();
    public static int POWER_ATTACK_COST = 5;
    protected Player mPlayer;
    protected int mSlot = -1; // slot in deck (or -1 if not set)
    protected int mAttackPoints;
    /**
     * Set outside this class. It is cleared at each round start, and also after this card's next
     * hit in modifyHealth, so it boosts a single hit.
     */
    public boolean isPowerAttack = false;
    public boolean isDead = false;
    public boolean mResurrected = false;
    public boolean mHasBlocked = false;
    public int mSummonedRound = -1; //special: if -1 the card was summoned at the beginning, else it was summoned behind mSummonedRound
    public ArrayList<Card> mAttackCards = new ArrayList<Card>();
    /**
     * Specials whose points are added in getAttackPoints. The list is emptied on every level
     * recalculation and on deSummon.
     */
    protected ArrayList<CardSpecial> mBuffingCards = new ArrayList<CardSpecial>();
    /**
     * Stunners that isStunned checks against the current round.
     */
    protected Array<CardStunner> mStunningCards = new Array<CardStunner>();
    private int mHealthPoints;
    private int mExperience;
    private int mLevel = 1;
    /**
     * Progress toward the next level as a fraction, normally from 0 up to but not including 1. It
     * is written only by calculateLevel.
     */
    private double mNextLevelReachedProcent;

    //////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////

    public Card(int xp) {
        // Only the experience is stored here. Level, HP and AP stay at their defaults until
        // calculateLevel runs, which CardFactory and reinitStats do.
        mExperience = xp;
    }

    public abstract CreatureType getCreatureType();
    public abstract ColorType getColorType();

    public abstract String getDescriptiveName();

    public abstract String getDescription();

    public void everyRoundStart() {
        this.isPowerAttack = false;
    }

    public void everyBattleEnd() {
    }

    public int getPrice() {
        // For example, a YELLOW card costs 14 * 100 = 1400.
        return (getColorType().getMaxLevel() * 100);
    }

    public int getMana() {
        // Integer division truncates. A card with base AP 100 and base HP 250 costs 350 / 10 = 35,
        // and 40 if it is a CardSpecial.
        int mana = (getBaseAttackPoints() + getBaseHealthPoints()) / 10;
        if(this instanceof CardSpecial)
            mana += 5;
        return mana;
    }

    public int getBaseAttackPoints() {
        return 100;
    }

    public abstract int getBaseHealthPoints();

    public String getSimpleName() {
        return getClass().getSimpleName();
    }

    /**
     * Returns a list of the possible positions the card is allowed to attack
     *
     * @return the positions the card can hit.
     */
    public ArrayList<Integer> getPositionsToAttack() {
        // Offsets are relative to the card's own slot, so 0 is the directly opposing slot.
        // calcAttackStack mirrors the offsets for the upper player.
        return new ArrayList<Integer>(Arrays.asList(0));
    }

    public static int convertLevelToXp(int level) {
        // Level 3 gives (2 * 10)^2 = 400 XP.
        return (int) Math.pow((level - 1) * 10, 2);
    }

    protected void calculateLevel(boolean reinit) {
        int oldLevel = mLevel;
        // Level is the truncated square root of XP divided by 10. 250 XP gives sqrt 15.8 / 10,
        // which is level 1, and 0 XP gives level 0.
        mLevel = (int) (Math.sqrt(mExperience) / 10.0);

        int expReachedInCurrentLevel = mExperience - (int) Math.pow(mLevel * 10, 2);
        // With 250 XP at level 1: (250 - 100) / (400 - 100) = 0.5.
        mNextLevelReachedProcent =
                ((double) expReachedInCurrentLevel / (Math.pow((mLevel + 1) * 10, 2) - (int) Math.pow(mLevel * 10, 2)));

        //calc hp, ap and superskills
        if (mLevel > oldLevel || reinit) {

            //reinit superskills
            mBuffingCards.clear();

            // Current HP is refilled only on a level-up or reinit. XP gained within a level leaves
            // damage taken as it is.
            mHealthPoints = getLeveledHealthPoints();
            mAttackPoints = getLeveledAttackPoints();
        }
    }

    /**
     * Attacks another entity and does damage to it.
     *
     * @param sender card causing the damage
     * @param underAttack entity to be attacked
     * @param damagePoints count of damage points (before special damage)
     */
    @Override
    public void doDamage(Card sender, GameEntity underAttack, int damagePoints) {
        // Damage is passed on as a negative health change, so the target's modifyHealth applies
        // the sender's power-attack boost.
        underAttack.modifyHealth(sender, -damagePoints);
    }

    /**
     * Classes can override this in case they need to know about the damage they've done.
     * @param damageDoneTo the card which obtained this damage
     * @param damagePoints the amount of damage the other card obtained.
     */
    protected void notifyDamageDone(Card damageDoneTo, int damagePoints) {

    }

    /**
     * Hook that doKill calls on every deck card when any card dies.
     */
    protected void notifyKilled(Card killed) {

    }

    public int getAttackPointsPerTarget() {
        // Integer division. 120 AP over 3 positions gives 40 per target, and any remainder is
        // dropped.
        return getAttackPoints() / getPositionsToAttack().size();
    }

    /**
     * Negative points are damage and positive points are healing. A power attacking sender scales
     * either kind by 1.2, truncated toward zero, so -101 becomes -121. The sender's power attack
     * flag is cleared here, so the boost lasts one hit.
     */
    @Override
    public void modifyHealth(Card sender, int points) {
        double defenceMultiplicator = sender.isPowerAttack ? 1.2 : 1.0; //if power attack from sender then multiplicator 1.2 (or 20% crit attack)!
        int defencePoints = (int) (defenceMultiplicator * points);
        mHealthPoints += defencePoints;

        if (defencePoints < 0) {
            // Only damage is reported, as a positive amount after scaling.
            sender.notifyDamageDone(this, -defencePoints);
        }

        // During the PreKill phase, health at or below zero queues a pre-kill here, as in
        // calcPreKillStack.
        if (mHealthPoints <= 0 && !isDead) {
            if (getPlayer().getBoard().getCurrentPhase() == Board.Phase.PreKill) {
                getStack().add(new PreKillStackItem(this));
            }
        }

        sender.isPowerAttack = false; //reset power attack message -> only one hit
    }

    public void doHeal(CardHealer healingCard) {
        // Dead cards and cards at full leveled HP get no healing. The heal is split evenly over
        // the healer's targets and capped at full HP, so 90 over 3 positions adds 30.
        if (!isDead && mHealthPoints != getLeveledHealthPoints()) {
            mHealthPoints += healingCard.getHealPoints()/healingCard.getPositionsToHeal().size();
            if(mHealthPoints > getLeveledHealthPoints())
                mHealthPoints = getLeveledHealthPoints();
            Gdx.app.debug(TAG, healingCard + " heals " + healingCard.getHealPoints() + " to " + this );
        }
    }

    public int getSlot() {
        return mSlot;
    }

    public void setSlot(int slot) {
        mSlot = slot;
    }

    public int getAttackPoints() {
        // A CardBuffer's points are divided by the number of positions it buffs: 60 over 2
        // positions adds 30. Other specials add their full points.
        int buffedPoints = 0;
        for(CardSpecial c : mBuffingCards) {
            if(c instanceof CardBuffer) {
                //buff is shared between all cards at position
                buffedPoints += c.getSpecialPoints() / ((CardBuffer) c).getPositionsToBuff().size();
            }
            else
                buffedPoints += c.getSpecialPoints();
        }
        return mAttackPoints + buffedPoints;
    }

    public int getHealthPoints() {
        return mHealthPoints;
    }

    @Override
    public String toString() {
        return getSimpleName() + "(HP:" + mHealthPoints + " slot: " + mSlot + " " + getCreatureType() + " lvl: " + mLevel + " exp: " + mExperience + " nLR: " + mNextLevelReachedProcent + ")";
    }

    public void setPlayer(Player player) {
        mPlayer = player;
    }

    public Player getPlayer() {
        return mPlayer;
    }

    public Player getOpponent() {
        return mPlayer.getOpponent();
    }

    public int getExperience() {
        return mExperience;
    }

    public CardInfo getCardInfo() {
        // Only the simple name and XP are kept, which is what CardFactory.getCardByName needs to
        // rebuild the card.
        return new CardInfo(getSimpleName(), mExperience);
    }

    public void reinitStats() {
        this.isDead = false;
        this.mResurrected = false;
        this.mSummonedRound = -1;
        // A forced recalculation refills HP and AP and drops all buffs.
        calculateLevel(true);
    }

    public double getNextLevelReachedProcent() {
        return mNextLevelReachedProcent;
    }

    /**
     * XP gain stops once the level reaches the color's max level.
     */
    public void addExperience(int xp) {
        if(!isMaxLevelReached()) {
            mExperience += xp;
            calculateLevel(false);
        }
    }

    private boolean isMaxLevelReached() {
        return (mLevel >= getColorType().getMaxLevel());
    }

    private int getLeveledHealthPoints() {
        // 10% of base per level, truncated. Base HP 200 at level 3 gives 200 + 60 = 260.
        return getBaseHealthPoints() + (int) (getBaseHealthPoints() * 0.1 * mLevel);
    }

    protected int getLeveledAttackPoints() {
        return getBaseAttackPoints() + (int) (getBaseAttackPoints() * 0.1 * mLevel);
    }

    public void summon() {
        // Records the next round, so mSummonedRound is the round after summoning.
        mSummonedRound = mPlayer.getBoard().getRound() + 1;
    }

    public void addBuffingCard(CardSpecial buffingCard) {
        addBuffingCard(buffingCard, false);
    }

    public void addBuffingCard(CardSpecial buffingCard, boolean addDuplicates) {
        // A card whose stored AP is 0 never receives buffs. The same special is added only once
        // unless addDuplicates is true.
        if (mAttackPoints != 0) {
            if (!mBuffingCards.contains(buffingCard) || addDuplicates) {
                mBuffingCards.add(buffingCard);
            }
        }
    }

    public void removeBuffingCard(CardSpecial deBuffingCard) {
        if (mBuffingCards.contains(deBuffingCard)) {
            mBuffingCards.remove(deBuffingCard);
        }
    }

    @Override
    public Object clone() {
        // Builds a fresh card from the name and XP through the factory. Slot, player, HP damage,
        // buffs and stuns are not carried over.
        return CardFactory.getCardByName(getSimpleName(), mExperience);
    }

    public int getCurrentRound() {
        // Returns -1 when the card has no player or board.
        return (mPlayer != null && mPlayer.getBoard() != null) ? mPlayer.getBoard().getRound() : -1;
    }

    @Override
    public int compareTo(Card otherCard) {
        // Orders the lower player's slots 0 to 4 first, then the upper player's, shifted to 5 to
        // 9. A card with slot -1 still compares as -1 (or 4 if upper) unless both are -1. Both
        // cards need a player set.
        if (mSlot == -1 && otherCard.getSlot() == -1)
            return 0;
        else {
            int position = mSlot;
            int otherPosition = otherCard.getSlot();

            if(mPlayer.getLocation() == Player.LOCATION.UPPER)
                position = 5 + position;
            if(otherCard.getPlayer().getLocation() == Player.LOCATION.UPPER)
                otherPosition = 5 + otherPosition;

            return (position == otherPosition) ? 0 : position - otherPosition;
        }
    }

    public int getLevel() {
        return mLevel;
    }

    public void deSummon() {
        // Removes every buff and stun, so a re-summoned card starts without them.
        mBuffingCards.clear();
        mStunningCards.clear();
    }

    public void calcAttackStack() {
        if (!isDead && !isStunned()) {
            //get all target cards on attacked player
            for (Integer i : getPositionsToAttack()) {
                // The upper player mirrors offsets. From slot 2 with offset 1, a lower card
                // targets slot 3 and an upper card targets slot 1. Slots outside 0 to 4 are
                // skipped.
                int slotToAttack = mSlot + (mPlayer.getLocation() == Player.LOCATION.UPPER ? i * -1 : i);
                if (slotToAttack >= 0 && slotToAttack <= 4) {
                    Card cardToHit = getOpponent().getCardBySlot(slotToAttack);

                    if (cardToHit != null && !cardToHit.isDead) {
                        // Each target gets an AttackStackItem followed by a DamageStackItem
                        // carrying the per-target share of AP.
                        mPlayer.getBoard().addStackItem(new AttackStackItem(this, cardToHit));
                        mPlayer.getBoard().addStackItem(new DamageStackItem(this, cardToHit, getAttackPointsPerTarget()));
                    } else {
                        //if there is not a valid target to hit then attack the Player
                        mPlayer.getBoard().addStackItem(new AttackStackItem(this, getOpponent()));
                        mPlayer.getBoard().addStackItem(new DamageStackItem(this, getOpponent(), getAttackPointsPerTarget()));
                    }
                }
            }
        }
    }

    public LinkedList<StackItem> getStack() {
        // The board's stack, shared by every card on the board.
        return mPlayer.getBoard().getStack();
    }

    public void doKill() {
        // The isDead guard makes a second kill a no-op, so cards are notified and the card is
        // moved to the graveyard only once. Notification happens before the move.
        if (!isDead) {
            isDead = true;
            //notify every existing card about the killing of this card.
            Array<Card> decks = getPlayer().getBoard().getAllDeckCards();

            for(Card c: decks)
                c.notifyKilled(this);

            mPlayer.moveToGraveYard(this);
        }
    }

    public void doPreKill() {
    }

    public void calcKillStack() {
        if (!isDead && getHealthPoints() <= 0) {
            // Queues a kill only for a living card at or below 0 HP. doKill then sets isDead, so
            // the card isn't queued again.
            mPlayer.getBoard().addStackItem(new KillStackItem(this));
        }
    }

    public void calcPreKillStack() {
        if (!isDead && getHealthPoints() <= 0) {
            mPlayer.getBoard().addStackItem(new PreKillStackItem(this));
        }
    }


    public void addStun(CardStunner stunner){
        // The same stunner may be added more than once. removeStun removes the first entry equal
        // to it.
        mStunningCards.add(stunner);
    }
    
    public void removeStun(CardStunner stunner){
        mStunningCards.removeValue(stunner, false);
    }
    
    public boolean isStunned() {
        // The card is stunned only if some stunner that is not disabled lists the current round.
        for (CardStunner stunner : mStunningCards) {
            for (Integer round : stunner.getStunningRounds()) {
                if(round == getCurrentRound()) {
                    if(!stunner.isDisabled()) {
                        return true;
                    }
                }
            }
        }
        
        return false;
    }

    public enum ColorType {
        BLUE, YELLOW, PURPLE, DONT_CARE;

        /**
         * DONT_CARE and any other value cap at level 5.
         */
        public int getMaxLevel() {
            switch (this) {
                case BLUE:
                    return 9;
                case YELLOW:
                    return 14;
                case PURPLE:
                    return 19;
                default:
                    return 5;
            }
        }
    }

    public enum CreatureType {
        HEAVEN_1_VILON, HEAVEN_2_RAKIA, HELL_1_RATNA, HELL_2_SHARKARA, DONT_CARE;

        /**
         * Cycles Vilon, Ratna, Rakia, Sharkara and back, alternating heaven and hell. DONT_CARE
         * maps to Vilon.
         */
        public CreatureType next(){
            switch (this) {
                case HEAVEN_1_VILON:
                    return HELL_1_RATNA;
                case HELL_1_RATNA:
                    return HEAVEN_2_RAKIA;
                case HEAVEN_2_RAKIA:
                    return HELL_2_SHARKARA;
                case HELL_2_SHARKARA:
                    return HEAVEN_1_VILON;
                default:
                    return HEAVEN_1_VILON;
            }
        }
        
        @Override
        public String toString(){
            switch (this) {
                case HEAVEN_1_VILON:
                    return "Vilon";
                case HEAVEN_2_RAKIA:
                    return "Rakia";
                case HELL_1_RATNA:
                    return "Ratna";
                case HELL_2_SHARKARA:
                    return "Sharkara";
                default:
                    return "Don't care";
            }
        }
    }
}

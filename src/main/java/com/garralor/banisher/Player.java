/*
 * Holds one player's lasting and per-fight state: level-scaled health and mana, gold, experience,
 * gate progress, unlocked cards, and cards spread over four collections (deck, stash, flop,
 * graveyard). The deck holds at most five cards keyed by slot 0 to 4, and setBestSlotForCard picks
 * a slot from the card's attack, buff and heal offsets. Fights draw from the stash into the flop
 * and deck and move dead cards to the graveyard, while reinit pulls everything back into the stash
 * and recomputes derived stats. calculateLevel must run whenever experience changes, because
 * calculated health and the mana limit derive from the level.
 */
package com.garralor.banisher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.cards.abilities.CardBuffer;
import com.garralor.banisher.cards.abilities.CardHealer;
import com.garralor.banisher.info.PlayerInfo;
import com.garralor.banisher.info.ProgressInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

public class Player extends GameEntity {

	private static final String TAG = Player.class.getName();
	public static final int REROLL_COST = 25;
	public static final int SACRIFICE_COST = 300;
    public static final int MANA_LIMIT = 40;
    public static final int MAX_CARDS = 25;
    /**
     * getFlop stops drawing once deck and graveyard together exceed this count.
     */
    public static final int MAX_CARDS_PER_WAVE = 10;

	public static enum LOCATION {
		UPPER,LOWER
	};

	private int mHealthPoints;
	private int mBaseHealthPoints;
	private int mExperience;
	private int mGold;
	private LOCATION mLocation;
	private String mName;
	private Array<Card> mDeckCards;
	private Array<Card> mFlopCards;
	private Array<Card> mGraveYard;
	private Array<Card> mStashCards;
	private Board mBoard;
	/**
	 * Current health during play; it starts at the leveled maximum and is changed by modifyHealth
	 * and modifyBonusHealthPoints.
	 */
	private int mCalculatedHealthPoints;
	private int mBonusHealthPoints = 0;
	private int mLevel = 1;
	private double mNextLevelReachedProcent;
	private ArrayList<ProgressInfo> mProgressInfo;
	private ArrayList<String> mUnlockedCards;
	private ArrayList<String> mWinableCards;
	private int mMana;
    private int mCalculatedManaLimit;

	public Player(LOCATION location, String name, int healthPoints, int experience,int gold, int mana,  Array<Card> deckCards,
				  Array<Card> stashCards, ArrayList<ProgressInfo> progressInfo, ArrayList<String> unlockedCards, ArrayList<String> winableCards) {

        this.mLocation = location;
        this.mName = name;
        mHealthPoints = healthPoints;
        mBaseHealthPoints = 100;
        mExperience = experience;
        mMana = mana;
        mGold = gold;
        mStashCards = stashCards;
        mDeckCards = deckCards;
        mProgressInfo = progressInfo;
        mUnlockedCards = unlockedCards;
        mWinableCards = winableCards;

        mGraveYard = new Array<Card>(10);
        mFlopCards = new Array<Card>(3);

        // A player with no name and an empty stash gets a clone of each deck card in its stash, so
        // deck and stash hold distinct objects.
        if(name == null && mStashCards.size == 0){
            for(Card card : mDeckCards){
                Card cloneCard = (Card) card.clone();
                mStashCards.add(cloneCard);
            } // for each card
        }
        
        mStashCards.sort(new CardComparator());
        
        for(Card card : deckCards){
        	card.setPlayer(this);
        }
        for(Card card : stashCards){
        	card.setPlayer(this);
        }
        // Must come last, since the level and derived limits read mExperience and mHealthPoints
        // set above.
        calculateLevel();
    }

    private void calculateLevel() {

	    // Level is the floor of sqrt(experience)/10: experience 250 gives a root of about 15.8, so
	    // level 1, and level n starts at (10n) squared experience.
	    mLevel = (int)((Math.sqrt(mExperience))/10);

        int expReachedInCurrentLevel = (int)(mExperience - Math.pow(mLevel*10,2));

        // Fraction of the way to the next level; for 250 experience it is (250-100)/(400-100) =
        // 0.5. This method also clears bonus health, so calculated health returns to the full
        // leveled maximum.
        mNextLevelReachedProcent = expReachedInCurrentLevel / (Math.pow((mLevel + 1) * 10, 2) - (int)Math.pow((mLevel*10), 2));

        mBonusHealthPoints = 0;

        mCalculatedHealthPoints = getLeveledMaxHealthPoints();

        mCalculatedManaLimit = getLeveledMaxManaPoints();
    }

    private int getLeveledHealthPoints(){
        // Base 100 plus ten percent per level, truncated: level 3 gives 100 + 30 = 130.
        return mBaseHealthPoints + (int)(mBaseHealthPoints * 0.1 * mLevel);
    }

    public int getLeveledMaxHealthPoints(){
        return getLeveledHealthPoints() + mHealthPoints + mBonusHealthPoints;
    }

    /**
     * Raises both the bonus and current health by the same amount, so the maximum and the current
     * value move together.
     */
    public void modifyBonusHealthPoints(int bonusHealthPoints){
        mBonusHealthPoints += bonusHealthPoints;
        mCalculatedHealthPoints += bonusHealthPoints;
    }

    private int getLeveledMaxManaPoints(){

        // 40 plus four per level, so level 2 allows 48 mana.
        return MANA_LIMIT + (4 * mLevel);
    }

	public Array<Card> getDeckCards() {
		return mDeckCards;
	}

	@Override
	public void modifyHealth(Card sender, int points) {
		// Power attacks scale the change by 1.2 and the compound assignment truncates to int, e.g.
		// -15 becomes -18. Only the upper bound is enforced here, and the sender's power flag is
		// reset afterwards.
		double modifier = 1.0;

		if(sender.isPowerAttack){
			modifier += 0.2;
		}

		points *= modifier;

        mCalculatedHealthPoints += points;

        if( mCalculatedHealthPoints > getLeveledMaxHealthPoints()){
            mCalculatedHealthPoints = getLeveledMaxHealthPoints();
        }

		sender.isPowerAttack = false;
	}
	
	@Override
	public String toString() {
		return this.mName + "(HP:" + mHealthPoints + " CHP: " + mCalculatedHealthPoints + " EXP: " + mExperience + " Gold: " + mGold + ")";
	}
	
	public String getName(){
		return this.mName;
	}

	public int getCalculatedHealthPoints() {
		return mCalculatedHealthPoints;
	}

	public LOCATION getLocation(){
        return this.mLocation;
    }
	
	public Player getOpponent(){
		return mBoard.getOpponent(this);
	}

	public void setBoard(Board board) {
		mBoard = board;
	}

	public Board getBoard() {
		return this.mBoard;
	}


    public PlayerInfo getPlayerInfo() {

        // Deck cards are written at their slot index, while stash, graveyard and flop cards are
        // all appended to the stash list.
        PlayerInfo playerInfo = new PlayerInfo(mName, mHealthPoints, mExperience, mGold, mMana);

        playerInfo.progressInfo = mProgressInfo;
        playerInfo.unlockedCards = mUnlockedCards;


        for (Card card : mDeckCards){
            playerInfo.deck.set(card.getSlot(), card.getCardInfo());
        }

        for (Card card : mStashCards){
            playerInfo.stash.add(card.getCardInfo());
        }

        for (Card card : mGraveYard){
            playerInfo.stash.add(card.getCardInfo());
        }

        for (Card card : mFlopCards){
            playerInfo.stash.add(card.getCardInfo());
        }

        return playerInfo;
    }

    public boolean isDeckDead() {
        // Starts true and ANDs each card's flag, so an empty deck counts as dead.
        boolean result = true;

        for(Card card : mDeckCards){
            result &= card.isDead;
        }

        return result;
    }

    public Array<Card> getStashCards() {
        return mStashCards;
    }


    public Array<Integer> getFreeSlots() {

        Array<Integer> freeSlots = new Array<Integer>();

        for(int i=0;i<5;i++){
            Card cardAtSlot = getCardBySlot(i);
            if(cardAtSlot == null){
                freeSlots.add(i);
            }
        }

        return freeSlots;
    }

    public int getRandomFreeSlot() {

        Array<Integer> freeSlots = getFreeSlots();

        // Shuffling and then popping yields a random free slot.
        freeSlots.shuffle();

        return freeSlots.pop();
    }

    public void setBestSlotForCard(Card card,boolean shuffle) {

        Array<Integer> freeSlots = getFreeSlots();

        // Iterates a copy because slots are removed from freeSlots inside the loop.
        for (Integer free : new Array<Integer>(freeSlots)) {

            for (int position : card.getPositionsToAttack()) {

                // Offsets point the other way for the upper player: an upper card with attack
                // offset 1 at free slot 0 targets -1, so slot 0 is rejected.
                int slot = free + (card.getPlayer().getLocation() == LOCATION.UPPER
                        ? position * -1 : position);

                if (slot < 0 || slot > 4) {
                    freeSlots.removeValue(free, true);
                    continue;
                }

            }
            if(card instanceof CardBuffer ){
                for (int position : ((CardBuffer) card).getPositionsToBuff()) {

                    // Buff and heal offsets use the opposite sign from attack offsets, so the same
                    // offset 1 at slot 0 targets slot 1 for the upper player and the slot is kept.
                    int slot = free + (card.getPlayer().getLocation() == LOCATION.UPPER
                            ? position : position * -1);

                    if (slot < 0 || slot > 4) {
                        freeSlots.removeValue(free, true);
                        continue;
                    }
                }
            }
            if(card instanceof CardHealer ){
                for (int position : ((CardHealer) card).getPositionsToHeal()) {

                    int slot = free + (card.getPlayer().getLocation() == LOCATION.UPPER
                            ? position : position * -1);

                    if (slot < 0 || slot > 4) {
                        freeSlots.removeValue(free, true);
                        continue;
                    }
                }
            }
        }

        // When no slot keeps every offset on the board a random free slot is used; otherwise the
        // first remaining slot is taken, after shuffling if asked.
        if(freeSlots.size == 0){
            card.setSlot(getRandomFreeSlot());
        }
        else{
            if(shuffle){
                freeSlots.shuffle();
            }

            card.setSlot(freeSlots.first());
        }
    }

    public boolean addCard(Card card, boolean shuffle) {

        boolean added;

        // The card joins the deck only when fewer than five are there and the name limit allows
        // it, otherwise it goes to the stash. Either way it counts as added; false comes only from
        // the total card limit.
        if(getCardCount() < MAX_CARDS){

            card.setPlayer(this);

            if (mDeckCards.size < 5 && canAddCardToDeck(card)) {

                setBestSlotForCard(card, shuffle);
                mDeckCards.add(card);

            } else {
                mStashCards.add(card);
            }
            added = true;
        }
        else{
            added = false;
        }

        return added;
    }

    public boolean addCard(Card card) {
        return addCard(card, true);
    }

    public int getCardCount() {
        return mDeckCards.size + mStashCards.size + mFlopCards.size + mGraveYard.size;
    }

	public int getGold(){
        return mGold;
    }
	
	public void addGold(int gold){
		mGold += gold;
	}
	
	public int getExperience(){
		return mExperience;
	}
	
	public void addExperience(int experience){
		// A level change adds up to 1000 mana, which addMana caps at the new limit, so mana ends
		// at no less than that limit.
		mExperience += experience;

		int level = mLevel;

		calculateLevel();

		if(level != mLevel){
			addMana(1000);
		}
	}
	
	public int getStars(int gate, int level){
		// Returns the star count for that level of the gate, or -1 when the gate or level has no
		// entry.
		for(ProgressInfo progressInfo : this.mProgressInfo){
			if(progressInfo.gate == gate){
				for (int i =0; i < progressInfo.levelProgressInfo.size(); i++) {
					if(i == level){
						return progressInfo.levelProgressInfo.get(i);
					}
				}
			}
		}
		return -1;
	}
	public void unlockLevel(int gate, int level){

		for(ProgressInfo progressInfo : this.mProgressInfo){
			// Only the next level in order is unlocked, with 0 stars: a gate holding 3 level
			// entries accepts level 3.
			if(progressInfo.gate == gate && progressInfo.levelProgressInfo.size() == level ){
				progressInfo.levelProgressInfo.add(level,0);
			}
		}
	}
	
	public void setStars(int gate, int level, int stars){
		

		if(this.mProgressInfo.size() == 0){
			ProgressInfo newProgressInfo = new ProgressInfo();
			newProgressInfo.gate = gate;
			this.mProgressInfo.add(newProgressInfo);
		}
		else{
			// A new gate entry is added when the list, kept in gate order, has none for this gate.
			if(this.mProgressInfo.size() < gate + 1){
                ProgressInfo newProgressInfo = new ProgressInfo();
                newProgressInfo.gate = gate;
                this.mProgressInfo.add(newProgressInfo);
            }
		}
		
		// Stars are written only over an existing level entry, except that level 0 is appended to
		// a gate with no entries.
		for(ProgressInfo progressInfo : this.mProgressInfo){

			if(progressInfo.gate == gate){

				if(progressInfo.levelProgressInfo.size() == 0){
					if(level == 0)
						progressInfo.levelProgressInfo.add(level,stars);
				}
				else{
					if(progressInfo.levelProgressInfo.size() > level ){
						progressInfo.levelProgressInfo.set(level,stars);
					}
				}
			}
		}
	}
	
	
	public void unlockCard(ArrayList<Card> cards){
		
		// A null list is ignored, and names already present are not added twice.
		if( cards != null ){

			for (Card card : cards) {

				String name = card.getSimpleName();
				
				if( !this.mUnlockedCards.contains(name) ){

                    Gdx.app.debug(TAG, "unlocking " + name );

					this.mUnlockedCards.add(name);
				}
			}
		}
	}
	
	public boolean isUnlocked(Card card){
		return this.mUnlockedCards.contains(card.getSimpleName());
	}


	public ArrayList<Card> getUnlockableCard(){
		
		ArrayList<Card> cards = new ArrayList<Card>();
		for(String s : mUnlockedCards){
			// One card per unlocked name, built through CardFactory with 0 as its second argument.
			cards.add(CardFactory.getCardByName(s,0));
		}
		return cards;
	}

	public double getNextLevelReachedProcent() {
		return mNextLevelReachedProcent;
	}
	
	public void reinit() {

        // Recomputes the level first, which also clears bonus health, then refills mana to the new
        // limit.
        calculateLevel();

        refillMana();

		// All graveyard, deck and flop cards go back to the stash; each is unsummoned, has
		// reinitStats applied and loses its slot, and the stash is then sorted highest level
		// first.
		mStashCards.addAll(mGraveYard);
		mStashCards.addAll(mDeckCards);
        mStashCards.addAll(mFlopCards);

		mGraveYard.clear();
        mDeckCards.clear();
        mFlopCards.clear();
		
		
		for(Card card : mStashCards){
			card.deSummon();
            card.reinitStats();
            card.setSlot(-1);
		}
		
		mStashCards.sort(new CardComparator());
	}
	
	static class CardComparator implements Comparator<Card>{
		 
	    @Override
	    public int compare(Card card1, Card card2) {
	        // Descending by level; levels 3 and 5 give 5 - 3 = 2, placing the level 5 card first.
	        return card2.getLevel() - card1.getLevel();
	    }
	}

	public void removeGold(int amount){
		mGold -= amount;
	}

	public int getMana() {
		return mMana;
	}

    public int getAllManaRequiredByDeckCards() {

        int allMana = 0;

        for(Card card : mDeckCards){
            allMana += card.getMana();
        }

        return allMana;
    }

    /**
     * Compares current mana against the summed mana of deck cards only.
     */
    public boolean hasEnoughManaForDeck(){
        return mMana >= getAllManaRequiredByDeckCards();
    }

    public void removeMana(int mana){
		mMana -= mana;
	}

	public void refillMana() {
		this.mMana = mCalculatedManaLimit;
	}
	/**
	 * Adds only while below the limit and caps the result: mana 40 with limit 44 and 10 added ends
	 * at 44.
	 */
	public void addMana(int mana) {

        if(mMana < mCalculatedManaLimit){

            int i = (mMana + mana) > mCalculatedManaLimit ? mCalculatedManaLimit - mMana : mana;

            this.mMana += i;
        }

	}
    public Card sacrificeCard() {

        // Slot 1 is sacrificed to the card in slot 3, and both must be filled. The survivor gains
        // half the sacrificed card's experience plus 200, so 400 experience gives 400, and
        // SACRIFICE_COST gold is removed.
        Card firstCard = getCardBySlot(1);
        Card secondCard = getCardBySlot(3);

        Card sacrifice = null;

        if(firstCard != null && secondCard != null){

            Gdx.app.log(TAG, "sacrificing " + firstCard + " for " + secondCard);

            sacrifice = firstCard;
            secondCard.addExperience((sacrifice.getExperience() / 2) + 200);
            this.mDeckCards.removeValue(sacrifice, false);
            removeGold(SACRIFICE_COST);
        }

        return sacrifice;
    }

    public Card getCardBySlot(int slot) {
        Card cardAtSlot = null;

        for(Card card : this.mDeckCards){
            if(card.getSlot() == slot){
                cardAtSlot = card;
                break;
            }
        }
        return cardAtSlot;
    }

	public int getLevel() {
		return this.mLevel;
	}

    /**
     * Refuses only a card not already in the deck whose name appears two or more times there, so
     * this check lets a name take at most two deck spots.
     */
    public boolean canAddCardToDeck(Card cardToAdd){
	
		boolean result = true;

        int count = 0;

        if(!mDeckCards.contains(cardToAdd,false)) {

            for (Card card : mDeckCards) {
                if (card.getSimpleName().equals(cardToAdd.getSimpleName())) {
                    count++;
                }
            }

            if(count > 1){
                result = false;
            }
        }

		return result;
	}

    public boolean canReplaceDeckCard(Card deckCard, Card cardToAdd){
        // Replacing a card with one of the same name is always allowed, since the name count does
        // not change.
        return deckCard.getSimpleName().equals(cardToAdd.getSimpleName()) || canAddCardToDeck(cardToAdd);
    }

    public ArrayList<String> getWinableCards(){
		return this.mWinableCards;
	}

    public boolean canAddCard() {
        return getCardCount() < MAX_CARDS;
    }

    @Override
    public void doDamage(Card sender, GameEntity receiver, int damagePoints) {
        // Damage is passed to the receiver as a negative health change.
        receiver.modifyHealth(sender,-(damagePoints));
    }

    public void moveToGraveYard(Card card){

        // Only a card flagged dead is moved; it loses its slot, so getFreeSlots then reports that
        // slot as free.
        if(card.isDead){

            this.mDeckCards.removeValue(card, false);
            card.setSlot(-1);
            this.mGraveYard.add(card);
        }
    }

    public Card moveRandomCardToDeck() {

        Card card;

        // A random stash card is tried once; if the name limit refuses it, the card goes back to
        // the stash and null is returned.
        if(mStashCards.size > 0 && mDeckCards.size < 5 ){

            this.mStashCards.shuffle();

            card = this.mStashCards.pop();

            if(canAddCardToDeck(card)) {
                addCard(card);
                return card;
            }
            this.mStashCards.add(card);
        }

        return null;
    }

    public Array<Card> getFlop() {

        Array<Card> result;

        // Once deck and graveyard together exceed 10 a new empty array is returned and the flop is
        // left as it is. Otherwise the flop is filled to two cards by random stash picks, and the
        // live flop array itself is returned.
        if( (mDeckCards.size + mGraveYard.size) > MAX_CARDS_PER_WAVE){
            result = new Array<>();
        }
        else if(mStashCards.size > 0 && mFlopCards.size < 2){
            while( this.mStashCards.size > 0 && mFlopCards.size < 2) {
                this.mStashCards.shuffle();
                this.mFlopCards.add(this.mStashCards.pop());
            }
            result = mFlopCards;
        }
        else{
            result = mFlopCards;
        }

        return result;
    }

    public void moveToDeck(Card card){

        if(card.isDead){

            this.mFlopCards.removeValue(card, false);
            card.setSlot(-1);
            this.mDeckCards.add(card);
        }
    }
    public boolean reRoll() {

        boolean result;

        // Debug mode skips the mana check, so mana can go below zero then; a reroll moves the flop
        // cards back into the stash, from which getFlop draws fresh ones.
        if( mMana < Player.REROLL_COST && !Banisher.isDebug ){
            result = false;
        }
        else{
            removeMana(Player.REROLL_COST);

            mStashCards.addAll(mFlopCards);

            mFlopCards.clear();

            result = true;

        }

        return result;
    }

    public Array<Card> getGraveYardCards() {
        return mGraveYard;
    }


}

/*
 * Holds one match between two players and steps it through a fixed cycle of phases. Each nextPhase
 * call moves to the next phase and runs that phase's hook on every deck card of both players, in
 * sorted order. The board puts summon, reward and win/loss items into the shared queue that
 * getStack returns and addStackItem also feeds. The round counter goes up at each RoundStart, and
 * the opponent summons one card between rounds. hasFinished, checked at RoundEnd, ends the match
 * by desummoning every card and queuing a win or loss item; rewardPlayer then queues rewards and
 * updates experience, stars and unlocks.
 */
package com.garralor.banisher;

import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.cards.abilities.CardDisabler;
import com.garralor.banisher.info.JsonLoader;
import com.garralor.banisher.stack.RewardCardStackItem;
import com.garralor.banisher.stack.RewardGoldStackItem;
import com.garralor.banisher.stack.StackItem;
import com.garralor.banisher.stack.SummonCardStackItem;
import com.garralor.banisher.stack.WinLossStackItem;

import java.util.LinkedList;
import java.util.Random;

public class Board {
	/**
	 * next() cycles Summon, RoundStart, Attack, BattleEnd, PreKill, Kill, RoundEnd and back to
	 * Summon; DeSummon also leads to Summon but is only entered through enterDesummon.
	 */
	public enum Phase {
		Summon,
		RoundStart,
		Attack,
		BattleEnd,
		PreKill, 
		Kill,
		RoundEnd,
		DeSummon;
		public Phase next() {
			Phase result = Attack;
			switch(this) {
				case Summon:
					result = RoundStart;
					break;
				case RoundStart:
					result = Attack;
					break;
				case Attack:
					result = BattleEnd;
					break;
				case BattleEnd:
					result = PreKill;
					break;
				case PreKill:
					result = Kill;
					break;
				case Kill:
					result = RoundEnd;
					break;
				case RoundEnd:
					result = Summon;
					break;
				case DeSummon:
					result = Summon;
					break;
			default:
				break;
			}
			return result;
		}
	}
	private int mRound = 0;
	/**
	 * Starting at DeSummon makes the first nextPhase land on Summon.
	 */
	private Phase mCurrentPhase = Phase.DeSummon;
	private LinkedList<StackItem> mStack = new LinkedList<StackItem>();
	private boolean mHasFinished = false;
	private Player mPlayerOne;
	private Player mPlayerTwo;

	private int mGate;
	private int mLevel;
	private int mWave;

	/**
	 * Player one is the saved player from JsonLoader and player two the opponent for this gate,
	 * level and wave; both are reinit before the opponent's opening summon is queued.
	 */
	public Board(int gate, int level, int wave) {
		mPlayerOne = JsonLoader.getInstance().getPlayer();
		mPlayerOne.setBoard(this);
		mPlayerTwo = JsonLoader.getInstance().getPlayerForGateAndLevel(gate, level, wave);
		mPlayerTwo.setBoard(this);
		mGate = gate;
		mLevel = level;
		mWave = wave;
		mPlayerOne.reinit();
		mPlayerTwo.reinit();
		// opponent summons its first card
		Card c = mPlayerTwo.moveRandomCardToDeck();
		if (c != null)
			mStack.add(new SummonCardStackItem(mPlayerTwo, c));
	}

	/**
	 * Leaves gate, level and wave at 0 and queues no opening summon.
	 */
	public Board(Player[] players) {
		mPlayerOne = players[0];
		mPlayerOne.setBoard(this);
		mPlayerTwo = players[1];
		mPlayerTwo.setBoard(this);
	}
	
	public Player[] getPlayers() {
		return new Player[]{mPlayerOne, mPlayerTwo};
	}
	
	public Player getOpponent(Player player) {
		// Any player not equal to player one gets player one back.
		return player.equals(mPlayerOne) ? mPlayerTwo : mPlayerOne;
	}
	
	public Array<Card> getAllDeckCards() {
		Array<Card> result = new Array<Card>();
		result.addAll(mPlayerOne.getDeckCards());
		result.addAll(mPlayerTwo.getDeckCards());
		// Sorting by Card's natural order fixes the order in which the per-phase loops visit
		// cards; a new array is built on every call.
		result.sort();
		return result;
	}
	
	public Array<Card> getAllGraveYardCards() {
		Array<Card> result = new Array<Card>();
		result.addAll(mPlayerOne.getGraveYardCards());
		result.addAll(mPlayerTwo.getGraveYardCards());
		result.sort();
		return result;
	}
	
	public int nextRound() {
		// Post-increment: returns the round number from before the increase.
		return mRound++;
	}
	
	private void enterDesummon() {
		// The guard keeps a second call from desummoning the cards again.
		if (mCurrentPhase != Phase.DeSummon) {
			mCurrentPhase = Phase.DeSummon;
			// deck
			Array<Card> allDeckCards = getAllDeckCards();
			for (Card c: allDeckCards)
				c.deSummon();
			// graveyard
			Array<Card> allGraveyardCards = getAllGraveYardCards();
			for (Card c: allGraveyardCards)
				c.deSummon();
		}
	}
	
	/**
	 * && binds tighter than ||, so the deck term needs both decks dead, and each end condition
	 * counts only while the phase is RoundEnd; a player at 0 health during Kill ends the game only
	 * once nextPhase reaches RoundEnd. Once set, mHasFinished stays true.
	 */
	public boolean hasFinished() {
		// the game can only end at the end of a round
		if ((mPlayerOne.getCalculatedHealthPoints() <= 0 || 
				mPlayerTwo.getCalculatedHealthPoints() <= 0 || 
				mPlayerOne.isDeckDead() && mPlayerTwo.isDeckDead() ||
				mRound > 25) && mCurrentPhase == Phase.RoundEnd) {
			mHasFinished = true;
			enterDesummon();
			mStack.add(new WinLossStackItem(mPlayerOne, hasWon()));
		}
		return mHasFinished;
	}
	
	public boolean hasWon() {
		// Ties count as losses, and so does any game past round 25 even with more health; 12
		// against 12 health is a loss.
		return mPlayerOne.getCalculatedHealthPoints() > mPlayerTwo.getCalculatedHealthPoints() && mRound <= 25;
	}
	
	public void rewardPlayer() {
		if (hasWon()) {
			mPlayerOne.unlockCard(mPlayerTwo.getUnlockableCard());
			mPlayerOne.addExperience(mPlayerTwo.getExperience());
			// On a win the player and each deck card gain the opponent's full experience.
			for (Card c: mPlayerOne.getDeckCards())
				c.addExperience(mPlayerTwo.getExperience());
			// first win of a level's last wave: reward the winnable card (or a 20% card chance),
			// then set a star and unlock the next level
			// otherwise there is a 20% chance to draw a card
			if ((mPlayerOne.getStars(mGate, mLevel) <= 0 && !JsonLoader.getInstance().hasNextWave(mGate, mLevel, mWave))) {
				if (!mPlayerTwo.getWinableCards().isEmpty()) {
					rewardCard();
				} else {
					Random random = new Random();
					if (random.nextFloat() < 0.2) {
						rewardCard();
					} else {
						mStack.add(new RewardGoldStackItem(mPlayerOne, mPlayerTwo.getGold()));
					}
				}
				// Set after the reward, so later wins of this level take the replay branch below.
				mPlayerOne.setStars(mGate, mLevel, 1);
				mPlayerOne.unlockLevel(mGate, mLevel + 1);
			} else {
				// 20% card chance on replays
				Random random = new Random();
				if (random.nextFloat() < 0.2) {
					rewardCard();
				} else {
					mStack.add(new RewardGoldStackItem(mPlayerOne, mPlayerTwo.getGold()));
				}
			}
		} else {
			// 10% to get a card for some consolation prize
			Random random = new Random();
			if (random.nextFloat() < 0.1) {
				rewardCard();
			} else {
				// reward half gold and experience on loss
				mStack.add(new RewardGoldStackItem(mPlayerOne, mPlayerTwo.getGold() / 2));
				mPlayerOne.addExperience(mPlayerTwo.getExperience() / 2);
			}
			// Deck cards get half experience on a loss whether or not a card was drawn.
			for (Card c: mPlayerOne.getDeckCards())
				c.addExperience(mPlayerTwo.getExperience() / 2);
		}
	}
	
	private void rewardCard() {
		// Takes the opponent's first winnable card, or a random blue card when there is none.
		Card c = CardFactory.getCardByName(mPlayerTwo.getWinableCards().isEmpty()
				? CardFactory.createRandomCardString(Card.CreatureType.DONT_CARE, Card.ColorType.BLUE)
				: mPlayerTwo.getWinableCards().get(0), 0);
		if (!mPlayerOne.isUnlocked(c)) {
			// If the card is not unlocked, or the opponent has no winnable card, random blue
			// cards are drawn until an unlocked one turns up.
			while(!mPlayerOne.isUnlocked(c)) {
				c = CardFactory.getCardByName(CardFactory.createRandomCardString(Card.CreatureType.DONT_CARE, Card.ColorType.BLUE), 0);
			}
		}
		// The reward item is queued only when addCard accepts the card.
		c.setPlayer(mPlayerOne);
		if (mPlayerOne.addCard(c))
			mStack.add(new RewardCardStackItem(mPlayerOne, c));
	}
	
	public int getRound() {
		return mRound;
	}
	public Player getPlayerOne() {
		return mPlayerOne;
	}

	public Player getPlayerTwo() {
		return mPlayerTwo;
	}

	public int getWave() {
		return mWave;
	}
	
	public int getGate() {
		return mGate;
	}
	
	public int getLevel() {
		return mLevel;
	}

	public void calcAttack() {
		// for all cards in the deck - calc attack
		Array<Card> cards = getAllDeckCards();
		for (Card c: cards) {
			c.calcAttackStack();
		}
	}
	
	public void calcRoundStart() {
		Array<Card> allDeckCards = getAllDeckCards();
		for (Card c: allDeckCards) {
			// Two passes, so every CardDisabler is disabled before any card's everyRoundStart
			// runs.
			if (c instanceof CardDisabler)
				((CardDisabler)c).disable();
		}
		for (Card c: allDeckCards) {
			c.everyRoundStart();
		}
	}
	
	public void calcRoundEnd() {
		Array<Card> allDeckCards = getAllDeckCards();
		// Runs in the BattleEnd phase, not at RoundEnd.
		for (Card c: allDeckCards) {
			c.everyBattleEnd();
		}
	}
	
	public void calcKill() {
		// for all cards in the deck - calc kill
		Array<Card> cards = getAllDeckCards();
		for (Card c: cards) {
			c.calcKillStack();
		}
	}
	
	public void addStackItem(StackItem item) {
		mStack.add(item);
	}

	public LinkedList<StackItem> getStack() {
		return mStack;
	}
	
	private void opponentSummonCard() {
		Card c = mPlayerTwo.moveRandomCardToDeck();
		if (c != null)
			mStack.add(new SummonCardStackItem(mPlayerTwo, c));
	}
	
	public void nextPhase() {
		// Trace from a new board at round 0 in DeSummon: Summon (round 0, even, no summon),
		// RoundStart makes round 1, on to RoundEnd (odd, no summon), Summon (odd, summon),
		// RoundStart makes round 2, on to RoundEnd (even, summon). So after the constructor's
		// opening summon, the opponent summons once between each pair of rounds.
		mCurrentPhase = mCurrentPhase.next();
		switch (mCurrentPhase) {
		case Summon:
			if (mRound % 2 == 1)
				opponentSummonCard(); // This is only for the mPlayerTwo not for multiplayer
			// Runs after the opponent's summon, so a card it just moved to the deck is summoned in
			// this pass if its mSummonedRound is -1.
			calcRoundSummon();
			break;
		case RoundStart:
			nextRound();
			calcRoundStart();
			break;
		case Attack:
			calcAttack();
			break;
		case BattleEnd:
			calcRoundEnd();
			break;
		case PreKill: 
			calcPreKill();
			break;
		case Kill:
			calcKill();
			break;
		case RoundEnd:
			// refill mana
			mPlayerOne.refillMana();
			mPlayerTwo.refillMana();
			if (mRound % 2 == 0)
				opponentSummonCard(); // This is only for the mPlayerTwo not for multiplayer
			break;
		}
	}

	private void calcPreKill() {
		Array<Card> allDeckCards = getAllDeckCards();
		for (Card c: allDeckCards) {
			c.calcPreKillStack();
		}
	}

	private void calcRoundSummon() {
		Array<Card> allDeckCards = getAllDeckCards();
		for (Card c: allDeckCards) {
			// summon cards that have not been summoned yet
			if (c.mSummonedRound == -1)
				c.summon();
		}
	}

	public Phase getCurrentPhase() {
		return mCurrentPhase;
	}
}

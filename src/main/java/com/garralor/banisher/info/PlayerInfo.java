/*
 * Holds a player's stats and card lists as plain data and builds a live Player from them through
 * getPlayer. The deck is slot-indexed: the empty constructor fills it with five null entries, and
 * a null entry is an empty slot. The stash has no slots. Each getPlayer call makes fresh Card
 * objects through CardFactory from the stored names and experience, while the progress and
 * card-name lists are passed to Player as they are.
 */
package com.garralor.banisher.info;

import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.Card;
import com.garralor.banisher.CardFactory;
import com.garralor.banisher.Player;

import java.util.ArrayList;

public class PlayerInfo {
	public PlayerInfo() {
		// Five null entries make each deck index a slot; fromCardInfo skips the nulls but keeps
		// the index.
		for (int i = 0; i < 5; i++) {
			deck.add(null);
		}
	}
	public ArrayList<CardInfo> deck = new ArrayList<CardInfo>(5);
	public ArrayList<CardInfo> stash = new ArrayList<CardInfo>(10);
	public ArrayList<ProgressInfo> progressInfo = new ArrayList<ProgressInfo>();
	public ArrayList<String> unlockedCards = new ArrayList<String>();
	public ArrayList<String> winableCards = new ArrayList<String>();
	private String mName;
	private int mHealth;
	private int mExperience;
	private int mGold;
	private int mMana;

	public PlayerInfo(String name, int health, int experience,  int gold, int mana) {
		// Runs the empty constructor first so the five deck slots exist before the stats are set.
		this();
		mName = name;
		mHealth = health;
		mExperience = experience;
		mGold = gold;
		mMana = mana;
	}
	
	public Player getPlayer(Player.LOCATION location) {
		return new Player(location, mName, mHealth, mExperience, mGold, mMana, fromCardInfo(deck), fromCardInfoWithoutSlot(stash), progressInfo, unlockedCards, winableCards);
	}
	
	private Array<Card> fromCardInfo(ArrayList<CardInfo> cardInfos) {
		Array<Card> cards = new Array<Card>();
		// Deck [null, A, null, B, null] yields two cards, A with slot 1 and B with slot 3.
		for (int slot = 0; slot < cardInfos.size(); slot++) {
			if (cardInfos.get(slot) != null ) {
				Card card = CardFactory.getCardByName(cardInfos.get(slot).getName(), cardInfos.get(slot).getExperience());
				card.setSlot(slot);
				cards.add(card);
			}
		}
		return cards;
	}
	
	/**
	 * Stash cards get no slot; list order is kept.
	 */
	private Array<Card> fromCardInfoWithoutSlot(ArrayList<CardInfo> cardInfos) {
		Array<Card> cards = new Array<Card>();
		for (CardInfo cardInfo : cardInfos) {
			cards.add(CardFactory.getCardByName(cardInfo.getName(), cardInfo.getExperience()));
		}
		return cards;
	}

}

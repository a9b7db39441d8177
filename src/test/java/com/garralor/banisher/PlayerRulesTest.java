/*
 * Drives Player's rules directly, without the screens: each test builds a fresh player through
 * PlayerInfo and its cards through CardFactory, then checks slots, stash, flop, mana, gold,
 * experience, stars and levels after each call.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.info.PlayerInfo;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of a player: the deck, the flop and ReRoll, sacrifice, stars and levels. */
public class PlayerRulesTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameFixture.start(false);
    }

    /**
     * The second argument is the card's experience, as the sacrifice test shows, so these cards
     * start with none.
     */
    private static Card card(String name) {
        return CardFactory.getCardByName(name, 0);
    }

    /** A player as a new game makes one: 1000 extra health, no xp, no gold, 40 mana, no cards. */
    private static Player newPlayer() {
        return new PlayerInfo("p", 1000, 0, 0, 40).getPlayer(Player.LOCATION.LOWER);
    }

    @Test
    public void theDeckTakesTwoOfAKindAtSlotsTheirTargetsFitAndTwentyFiveCardsInAll() {
        Player p = newPlayer();
        Card andarta = card("Andarta"), d1 = card("Dourata"), d2 = card("Dourata"), d3 = card("Dourata");
        assertTrue(p.addCard(andarta, false));
        // Andarta hits left and right of its slot: only slots 1 to 3 fit
        assertEquals(1, andarta.getSlot());
        p.addCard(d1, false);
        p.addCard(d2, false);
        assertEquals(0, d1.getSlot());
        assertEquals(2, d2.getSlot());
        // A third Dourata is refused while two are in the deck, but d1 already holds one of those
        // places, so asking for it passes; swapping a Dourata for d3 keeps the count at two, while
        // swapping Andarta for it would make three.
        assertFalse(p.canAddCardToDeck(d3));
        assertTrue(p.canAddCardToDeck(d1));
        assertTrue(p.canReplaceDeckCard(d1, d3));
        assertFalse(p.canReplaceDeckCard(andarta, d3));
        // A card the deck refuses still joins the player: it goes to the stash with slot -1.
        p.addCard(d3, false);
        assertEquals(-1, d3.getSlot());
        assertTrue(p.getStashCards().contains(d3, true));
        assertEquals("[3, 4]", p.getFreeSlots().toString());

        // Single-argument addCard fills the deck's free slots and then the stash until the player
        // holds MAX_CARDS; after that it returns false and the count stays.
        while (p.canAddCard()) {
            assertTrue(p.addCard(card("Camma")));
        }
        assertEquals(5, p.getDeckCards().size);
        assertEquals(Player.MAX_CARDS, p.getCardCount());
        assertFalse(p.addCard(card("Leon")));
        assertEquals(Player.MAX_CARDS, p.getCardCount());
    }

    @Test
    public void theFlopDealsTwoStashCardsAndReRollTakesThemBackFor25Mana() {
        Player p = newPlayer();
        for (String name : new String[] {"Dourata", "Camma", "Leon", "Lilli", "Turin"}) {
            p.addCard(card(name));
        }
        // Of the five cards held after reinit, the flop deals two out of the stash and three stay;
        // a second getFlop gives the same array without dealing again.
        p.reinit();
        Array<Card> flop = p.getFlop();
        assertEquals(2, flop.size);
        assertEquals(3, p.getStashCards().size);
        assertSame(flop, p.getFlop());
        assertEquals(2, flop.size);

        // ReRoll spends 25 of the 40 mana, empties the flop array in place, returns its two cards
        // to the stash and lets the next getFlop deal two anew.
        assertTrue(p.reRoll());
        assertEquals(40 - 25, p.getMana());
        assertEquals(0, flop.size);
        assertEquals(5, p.getStashCards().size);
        assertEquals(2, p.getFlop().size);
        assertFalse(p.reRoll());
        assertEquals(15, p.getMana());
        assertEquals(2, p.getFlop().size);

        // more than ten cards used in a wave: no flop
        for (int i = 0; i < 11; i++) {
            p.getGraveYardCards().add(card("Dourata"));
        }
        assertEquals(0, p.getFlop().size);
    }

    @Test
    public void sacrificeFeedsSlotOnesCardToSlotThreesFor300Gold() {
        Player p = newPlayer();
        // ScullDog with 600 experience sits at slot 1, between Dourata at 0 and Leon at 2; with no
        // card at slot 3 there is nothing to feed, so sacrificeCard gives null and takes no gold.
        p.addGold(500);
        Card left = CardFactory.getCardByName("ScullDog", 600), right = card("Damara");
        for (Card c : new Card[] {card("Dourata"), left, card("Leon")}) {
            p.addCard(c, false);
        }
        assertEquals(1, left.getSlot());
        assertNull(p.sacrificeCard());
        assertEquals(500, p.getGold());

        p.addCard(right, false);
        assertEquals(3, right.getSlot());
        // With Damara at slot 3 the sacrifice returns ScullDog and gives Damara half its 600
        // experience plus 200, 500 in all. It also takes 300 of the 500 gold and drops the card,
        // so four cards become three.
        assertSame(left, p.sacrificeCard());
        assertEquals(600 / 2 + 200, right.getExperience());
        assertEquals(200, p.getGold());
        assertEquals(3, p.getCardCount());
        assertFalse(p.getDeckCards().contains(left, true));
    }

    @Test
    public void starsGoOnlyToUnlockedLevelsAndOnlyTheNextLevelUnlocks() {
        Player p = newPlayer();
        // -1 marks a locked level; level 0 of gate 0 takes stars without an unlock.
        assertEquals(-1, p.getStars(0, 0));
        p.setStars(0, 0, 1);
        assertEquals(1, p.getStars(0, 0));
        p.unlockLevel(0, 2);
        p.setStars(0, 2, 1);
        assertEquals(-1, p.getStars(0, 2));
        p.unlockLevel(0, 1);
        assertEquals(0, p.getStars(0, 1));
        p.setStars(0, 1, 3);
        assertEquals(3, p.getStars(0, 1));
        assertEquals(1, p.getStars(0, 0));

        // a next gate takes level 0 first; the earlier gate keeps its one entry
        p.setStars(1, 1, 1);
        assertEquals(-1, p.getStars(1, 1));
        // A lower count replaces the stored one: 3 becomes 2.
        p.setStars(0, 1, 2);
        assertEquals(2, p.getStars(0, 1));
    }

    @Test
    public void aStashCardTheDeckCannotTakeStaysInTheStash() {
        Player p = newPlayer();
        for (int i = 0; i < 3; i++) {
            p.addCard(card("Dourata"));
        }
        // The two Dourata the deck can take are already in it, so the third stays in the stash and
        // the move gives null.
        assertNull(p.moveRandomCardToDeck());
        assertEquals(1, p.getStashCards().size);
    }

    @Test
    public void aLevelUpRaisesTheHealthAndManaLimitsAndFillsBoth() {
        Player p = newPlayer();
        // Mana drops to 10; 99 experience keeps level 0 and the 100th reaches level 1, whose mana
        // limit of 44 is filled.
        p.removeMana(30);
        p.addExperience(99);
        assertEquals(0, p.getLevel());
        assertEquals(10, p.getMana());
        p.addExperience(1);
        assertEquals(1, p.getLevel());
        assertEquals(44, p.getMana());
        // The expected health limit is newPlayer's 1000 extra on top of 110 at level 1, and
        // current health equals it, so the level up filled health too.
        assertEquals(100 + 10 + 1000, p.getLeveledMaxHealthPoints());
        assertEquals(100 + 10 + 1000, p.getCalculatedHealthPoints());
    }
}

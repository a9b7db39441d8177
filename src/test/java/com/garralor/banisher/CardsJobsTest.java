/*
 * Drives the Cards scene from the menu stage with simulated clicks and checks it against the
 * shared Player from JsonLoader. One test walks the creature types with SwitchButton. Each page
 * must hold ten cards whose Lock images match the player's unlocks. The other opens a card's view
 * and buys through its Buy button, against both the gold check and the 25-card cap. The helpers
 * come from GameFixture and DeckJobsTest, and gold or cards changed by one test stay changed for
 * the other.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.SnapshotArray;
import com.garralor.banisher.cards.Dourata;
import com.garralor.banisher.info.JsonLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 14 (Cards overview) and 15 (Buy) on one game. */
public class CardsJobsTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameFixture.start(false);
    }

    @Test
    public void overviewShowsEveryCardOfATypeAndSwitchCyclesTheTypes() throws Exception {
        Player player = JsonLoader.getInstance().getPlayer();
        GameFixture.click(Banisher.mMenuStage.getRoot().findActor("CardsButton"));
        // The fifth entry repeats the first, which shows that Switch wraps round after the four
        // types.
        Card.CreatureType[] types = {Card.CreatureType.HEAVEN_1_VILON, Card.CreatureType.HELL_1_RATNA,
                Card.CreatureType.HEAVEN_2_RAKIA, Card.CreatureType.HELL_2_SHARKARA, Card.CreatureType.HEAVEN_1_VILON};
        // At this point only one HEAVEN_1_VILON card is unlocked.
        String[] unlocked = {"Unlocked 1 / 10", "Unlocked 0 / 10", "Unlocked 0 / 10", "Unlocked 0 / 10", "Unlocked 1 / 10"};
        for (int i = 0; i < types.length; i++) {
            CompositeItem scene = GameFixture.gameStage().getCardSceneLoader().getRoot();
            assertEquals(unlocked[i], scene.getLabelById("UnlockedLabel").getText().toString());
            SnapshotArray<Actor> cards = overviewCards();
            assertEquals(10, cards.size);
            for (Actor item : cards) {
                Card card = DeckJobsTest.card(item);
                assertSame(types[i], card.getCreatureType());
                // The Lock image must be visible for exactly the cards the player has not
                // unlocked.
                assertEquals(!player.isUnlocked(card), ((CompositeItem) item).getImageById("Lock").isVisible());
            }
            GameFixture.click(scene.getCompositeById("SwitchButton"));
        }
    }

    @Test
    public void buyAddsAnUnlockedCardForItsPriceUpToTwentyFiveCards() throws Exception {
        Player player = JsonLoader.getInstance().getPlayer();
        // Emptying the purse makes the first buy fail on money.
        player.removeGold(player.getGold());
        GameFixture.click(Banisher.mMenuStage.getRoot().findActor("CardsButton"));
        CompositeItem dourata = null;
        CompositeItem locked = null;
        // Keeps the Dourata item and the last locked item seen in the loop.
        for (Actor item : overviewCards()) {
            Card card = DeckJobsTest.card(item);
            if (card.getSimpleName().equals(Dourata.STAG)) {
                dourata = (CompositeItem) item;
            } else if (!player.isUnlocked(card)) {
                locked = (CompositeItem) item;
            }
        }
        assertFalse(cardView(locked).getCompositeById("Buy").isVisible());
        // Clicking the open view closes it before the next view is opened.
        GameFixture.click(GameFixture.gameStage().getRoot().findActor("CardView"));

        CompositeItem buy = cardView(dourata).getCompositeById("Buy");
        assertTrue(buy.isVisible());
        assertEquals("900 G", buy.getLabelById("TextLabel").getText().toString());
        int count = player.getCardCount();
        // With 0 gold the purchase is refused and the card count stays the same.
        assertEquals("Not enough money or max number of cards (25) reached", DeckJobsTest.messageAfter(() -> GameFixture.click(buy)));
        assertEquals(count, player.getCardCount());

        player.addGold(1000);
        GameFixture.click(cardView(dourata).getCompositeById("Buy"));
        assertEquals(count + 1, player.getCardCount());
        // 1000 - 900 leaves 100.
        assertEquals(100, player.getGold());
        Card bought = player.getStashCards().peek();
        assertEquals(Dourata.STAG, bought.getSimpleName());
        // The bought card is a new Dourata on top of the stash, owned by the player, not the
        // overview's display card.
        assertNotSame(DeckJobsTest.card(dourata), bought);
        assertSame(player, bought.getPlayer());

        // Filling up to 25 cards leaves the card cap as the only thing that can refuse the next
        // buy.
        while (player.canAddCard()) {
            player.addCard(CardFactory.getCardByName(Dourata.STAG, 0));
        }
        player.addGold(900);
        CompositeItem fullBuy = cardView(dourata).getCompositeById("Buy");
        assertEquals("Not enough money or max number of cards (25) reached", DeckJobsTest.messageAfter(() -> GameFixture.click(fullBuy)));
        assertEquals(25, player.getCardCount());
        // 100 + 900 = 1000 shows that the refused buy took no gold.
        assertEquals(1000, player.getGold());
    }

    private static SnapshotArray<Actor> overviewCards() {
        // The overview's cards are the children of the group inside the scroll pane added last.
        return ((Group) DeckJobsTest.pane().getActor()).getChildren();
    }

    private static CompositeItem cardView(CompositeItem cardItem) {
        // The first half second lets a view closed just before leave the stage, and the second
        // lets the new view grow to full size before its Buy is read.
        GameFixture.render(0.5f);
        GameFixture.click(cardItem);
        GameFixture.render(0.5f);
        return GameFixture.gameStage().getRoot().findActor("CardView");
    }
}

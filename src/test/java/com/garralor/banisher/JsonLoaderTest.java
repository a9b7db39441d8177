/*
 * Changes the freshly started player, saves it to the server, then runs init again so a new Player
 * object is loaded. The assertions check which fields survive the round trip: gold, experience,
 * stars, unlocked cards, slotted cards with their experience, and flop cards, which come back in
 * the stash.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.garralor.banisher.info.JsonLoader;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The player saved through the AppCallback to the server and loaded back from it. */
public class JsonLoaderTest {

    @Test
    public void aSavedPlayerLoadsBackFromTheServer() throws Exception {
        GameFixture.start(false);
        JsonLoader loader = JsonLoader.getInstance();
        Player p = loader.getPlayer();
        // The second argument of each call is the card's experience, which the loaded slots and
        // stash must keep.
        Card scullDog = CardFactory.getCardByName("ScullDog", 900), turin = CardFactory.getCardByName("Turin", 400);
        // beside the new game's Dourata in slot 2; Turin, the only stash card, goes to the flop
        p.addCard(scullDog, false);
        p.getStashCards().add(turin);
        p.getFlop();
        p.addGold(1234);
        p.addExperience(400);
        p.setStars(0, 0, 1);
        p.unlockLevel(0, 1);
        // Only Turin is unlocked, so ScullDog must load as still locked.
        p.unlockCard(new ArrayList<>(Arrays.asList(turin)));
        loader.savePlayer();

        // Runs init again, which replaces the loader's player with the one loaded back from the
        // server.
        loader.init();
        Player q = loader.getPlayer();
        assertNotSame(p, q);
        assertEquals(1234, q.getGold());
        assertEquals(400, q.getExperience());
        assertEquals(48, q.getMana());
        assertEquals(1, q.getStars(0, 0));
        assertEquals(0, q.getStars(0, 1));
        assertTrue(q.isUnlocked(turin));
        assertFalse(q.isUnlocked(scullDog));
        assertEquals("ScullDog", q.getCardBySlot(1).getSimpleName());
        assertEquals(900, q.getCardBySlot(1).getExperience());
        assertEquals("Dourata", q.getCardBySlot(2).getSimpleName());
        // flop cards come back in the stash
        assertEquals(1, q.getStashCards().size);
        assertEquals(400, q.getStashCards().first().getExperience());
        // ScullDog, Dourata and Turin.
        assertEquals(3, q.getCardCount());
    }
}

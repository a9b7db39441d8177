/*
 * Plays level 1 of a fresh game through the gate scene, the level popup and the flop. Doors open
 * only once a level is unlocked. The popup describes the level and starts wave 1, and summons are
 * refused on an occupied slot, when mana is short or when two of a kind are already down. ReRoll
 * spends 25 mana on a new flop. Mana is 40 at the start of every round, and a summon costs 40.
 */
package com.garralor.banisher;

import static com.garralor.banisher.LevelFixture.flop;
import static com.garralor.banisher.LevelFixture.message;
import static com.garralor.banisher.LevelFixture.onStage;
import static com.garralor.banisher.LevelFixture.openGate;
import static com.garralor.banisher.LevelFixture.play;
import static com.garralor.banisher.LevelFixture.player;
import static com.garralor.banisher.LevelFixture.root;
import static com.garralor.banisher.LevelFixture.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.cards.Dourata;
import com.garralor.banisher.cards.ScorpionDragon;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.Test;

/** Jobs 4 to 7: the doors of gate 1, the level popup, summoning from the flop, ReRoll. */
public class LevelJobsTest {

    @Test
    public void gateShowsThirtyNineDoorsAndOpensOnlyUnlockedLevels() throws Exception {
        GameFixture.start(false);
        Array<Actor> doors = openGate();
        // A new player has only the first of the 39 doors unlocked, and each door's label is its
        // index plus one.
        assertEquals(39, doors.size);
        for (int i = 0; i < doors.size; i++) {
            CompositeItem door = (CompositeItem) doors.get(i);
            assertEquals(Integer.toString(i + 1), door.getLabelById("Text").getText().toString());
            assertEquals(i > 0, door.getImageById("Lock").isVisible());
        }
        GameFixture.click(doors.get(1));
        // A click on a locked door opens no popup.
        assertNull(onStage("LevelSelectItem"));

        // level 2 unlocked as a won level 1 does it
        player().setStars(0, 0, 1);
        player().unlockLevel(0, 1);
        doors = openGate();
        assertFalse(((CompositeItem) doors.get(1)).getImageById("Lock").isVisible());
        assertTrue(((CompositeItem) doors.get(2)).getImageById("Lock").isVisible());
        GameFixture.click(doors.get(1));
        // Level 2 has two waves.
        assertTrue(onStage("LevelSelectItem").getLabelById("Text").getText().toString().startsWith("Waves: 2\n"));
    }

    @Test
    public void doorShowsLevelPopupThatClicksAwayAndPlaysWaveOne() throws Exception {
        GameFixture.start(false);
        Actor door = openGate().get(0);
        GameFixture.click(door);
        CompositeItem popup = onStage("LevelSelectItem");
        assertEquals("Waves: 1\nUnlockable Card: Scorpion Dragon", popup.getLabelById("Text").getText().toString());
        assertEquals("Attacks opponent card and player", popup.getLabelById("Description").getText().toString());
        assertTrue(popup.getCompositeById("Card").getUserObject() instanceof ScorpionDragon);

        // A click on the popup itself removes it from the stage.
        GameFixture.click(popup);
        assertNull(popup.getStage());

        GameFixture.click(door);
        GameFixture.click(onStage("LevelSelectItem").getCompositeById("Play"));
        Board board = player().getBoard();
        // Level and wave both count from 0.
        assertEquals(0, board.getLevel());
        assertEquals(0, board.getWave());
        assertEquals("Wave 1 / 1", root().getLabelById("WaveLabel").getText().toString());
        assertEquals("level1.1", root().getCompositeById("Player2").getLabelById("Name").getText().toString());
        // The opponent holds exactly one card, in its stash or its deck.
        assertTrue(board.getPlayerTwo().getStashCards().size + board.getPlayerTwo().getDeckCards().size == 1);
    }

    @Test
    public void flopCardsAreSummonedOntoFreeSlotsWithinManaAndTwoOfAKind() throws Exception {
        GameFixture.start(false);
        // three Douratas: every flop holds only Douratas (40 mana each, 40 mana a round)
        player().addCard(new Dourata(0));
        player().addCard(new Dourata(0));
        play(0);
        Player player = player();
        assertEquals(40, player.getMana());

        Actor first = flop().get(0);
        Card card = (Card) first.getUserObject();
        GameFixture.drag(first, slot(0));
        // A 40-mana summon leaves 0 of the round's 40.
        assertEquals(0, player.getMana());
        assertSame(card, player.getCardBySlot(0));
        assertEquals(1, flop().size);
        // Two seconds let the summon's fade-in end at full alpha.
        GameFixture.render(2);
        CompositeItem summoned = GameFixture.gameStage().getCardSceneLoader().getDeckCardBySlot(0);
        assertSame(card, summoned.getUserObject());
        assertEquals(1, summoned.getColor().a, 0);

        GameFixture.drag(flop().get(0), slot(1));
        assertEquals("Not enough mana to summon that card", message());
        assertEquals(1, player.getDeckCards().size);
        // A refused summon leaves the card in the flop.
        assertTrue(flop().get(0).isVisible());

        // the next round gives 40 mana and the flop back
        GameFixture.click(root().getCompositeById("StartButton"));
        assertTrue(LevelFixture.renderUntil(() -> root().getCompositeById("StartButton").isVisible(), 20));
        // Mana is 40 again rather than adding to the 0 left over.
        assertEquals(40, player.getMana());
        assertEquals(2, flop().size);

        // Slot 0 is already taken, so the drop is refused without a message check and no mana is
        // spent.
        GameFixture.drag(flop().get(0), slot(0));
        assertEquals(40, player.getMana());
        assertEquals(1, player.getDeckCards().size);
        assertEquals(2, flop().size);

        GameFixture.drag(flop().get(0), slot(1));
        assertEquals(0, player.getMana());
        assertEquals(2, player.getDeckCards().size);

        // With no mana left, the message names the two-of-a-kind limit, and the card again stays
        // in the flop.
        GameFixture.drag(flop().get(0), slot(2));
        assertEquals("Only two cards of the same type allowed", message());
        assertEquals(2, player.getDeckCards().size);
        assertEquals(1, flop().size);
        assertTrue(flop().get(0).isVisible());
    }

    @Test
    public void reRollDrawsANewFlopForTwentyFiveMana() throws Exception {
        GameFixture.start(false);
        play(0);
        Player player = player();
        Actor before = flop().get(0);
        CompositeItem reRoll = root().getCompositeById("ReRollButton");
        assertEquals("ReRoll (25M)", reRoll.getLabelById("Text").getText().toString());

        GameFixture.click(reRoll);
        // 40 - 25 = 15, and the old flop item has left the stage.
        assertEquals(15, player.getMana());
        assertNull(before.getStage());
        assertNotSame(before, flop().get(0));
        assertEquals(1, flop().size);
        // The new flop item carries the player's first flop card.
        assertSame(player.getFlop().first(), flop().get(0).getUserObject());
        assertNull(message());

        GameFixture.click(reRoll);
        // 15 is below 25, so the second ReRoll is refused and the mana stays at 15.
        assertEquals(15, player.getMana());
        assertEquals("Not enough Mana for ReRoll", message());
    }
}

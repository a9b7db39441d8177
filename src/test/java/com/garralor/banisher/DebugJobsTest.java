/*
 * Starts the game with the debug setting on and walks all the debug buttons in one test against
 * the JsonLoader player. It shows health through PlayerButton, restores mana through the Mana
 * label, and plays level 1 with Skip to see the player hit. It then runs Setup and checks that the
 * gate table and the player are both replaced by fresh ones. Setup also writes gates.json to local
 * storage, and the test deletes that file again.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.garralor.banisher.cards.Dourata;
import com.garralor.banisher.info.GateInfo;
import com.garralor.banisher.info.JsonLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import java.util.ArrayList;

import org.junit.Test;

/** Job 18: with the debug setting on, Player, the mana label, Skip and Setup. */
public class DebugJobsTest {

    @Test
    public void debugButtonsShowHealthAddManaSpeedUpTheFightAndResetTheGame() throws Exception {
        GameFixture.start(true);
        Player player = JsonLoader.getInstance().getPlayer();
        CompositeItem menu = Banisher.mMenuStage.getRoot().findActor("Menu");

        GameFixture.click(menu.getCompositeById("PlayerButton"));
        assertEquals("Health: 1100", GameFixture.gameStage().getCardSceneLoader().getRoot().getLabelById("HealthLabel").getText().toString());

        player.removeMana(30);
        GameFixture.click(menu.getCompositeById("Player").getLabelById("Mana"));
        assertEquals(40, player.getMana());

        // level 1's Scorpion Dragon hits the player (an empty deck) after a 1 s flight, 0.1 s with Skip
        GameFixture.click(menu.getCompositeById("GateButton"));
        GameFixture.click(GameFixture.gameStage().getRoot().findActor("Door"));
        GameFixture.click(((CompositeItem) GameFixture.gameStage().getRoot().findActor("LevelSelectItem")).getCompositeById("Play"));
        GameFixture.render(2);
        CompositeItem fight = GameFixture.gameStage().getCardSceneLoader().getRoot();
        GameFixture.click(fight.getCompositeById("SkipButton"));
        GameFixture.click(fight.getCompositeById("StartButton"));
        // With Skip on, the 0.1 s flight lands well within the half second rendered.
        GameFixture.render(0.5f);
        assertTrue(player.getCalculatedHealthPoints() < 1100);

        // Setup writes the standard gate table (also to a local gates.json) and a new player
        player.addGold(500);
        // The old gate list and the extra 500 gold are kept so the reset can be seen against them.
        ArrayList<GateInfo> gates = JsonLoader.getInstance().getGates();
        GameFixture.click(menu.getCompositeById("SetupButton"));
        FileHandle written = Gdx.files.local("gates.json");
        // delete returns true only if the file existed, so this checks that Setup wrote it and
        // removes it for later runs.
        assertTrue(written.delete());
        // Setup replaces the gate list object itself, not only its contents.
        assertNotSame(gates, JsonLoader.getInstance().getGates());
        assertEquals(39, JsonLoader.getInstance().getGates().get(0).levels.size());
        Player fresh = JsonLoader.getInstance().getPlayer();
        assertNotSame(player, fresh);
        assertEquals(0, fresh.getGold());
        // The fresh player owns a single Dourata, already in its deck.
        assertEquals(Dourata.class, fresh.getDeckCards().first().getClass());
        assertEquals(1, fresh.getCardCount());
    }
}

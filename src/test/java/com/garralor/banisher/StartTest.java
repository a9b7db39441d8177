/*
 * Runs the game's start end to end through the fixture. It covers the splash giving way to the
 * menu stage while assets load, and a first start with no saved data that makes and pushes a new
 * player. It also covers a second start that loads what pause saved, and the player panel catching
 * up with changed values.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.garralor.banisher.desktop.DesktopLauncher;
import com.garralor.banisher.info.JsonLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;

import org.junit.Test;

import java.io.File;

/** Jobs 1, 3 and 17: the start, a new and a saved player, the menu's player panel. */
public class StartTest {

    private static Group menuRoot() {
        return Banisher.mMenuStage.getRoot();
    }

    /**
     * Group.findActor searches the whole tree by actor name, which the scene loader sets from each
     * layout id.
     */
    private static String text(String id) {
        return ((LabelItem) menuRoot().findActor(id)).getText().toString();
    }

    @Test
    public void splashFadesIntoTheMenuWithItsButtonsAndPlayerPanel() throws Exception {
        MenuStage before = Banisher.mMenuStage;
        // After create and one second of rendering the splash is still up and the menu stage is
        // the one from before.
        GameFixture.create(false);
        GameFixture.render(1);
        assertTrue(GameFixture.banisher.getScreen() instanceof SplashScreen);
        assertSame(before, Banisher.mMenuStage);

        // At 2.6 seconds in all the splash is gone, a new menu stage stands and its Startup label
        // reports the loading percentage.
        GameFixture.render(1.6f);
        assertNull(GameFixture.banisher.getScreen());
        assertNotSame(before, Banisher.mMenuStage);
        assertTrue(text("Startup").matches("loading \\.\\.\\. \\d+%"));
        GameFixture.render(1);
        // AssetManager.update returns true only once every queued asset is loaded.
        assertTrue(Assets.getInstance().getManager().update());
        assertTrue(menuRoot().findActor("Menu").isVisible());
        assertFalse(menuRoot().findActor("Logo").isVisible());
        for (String button : new String[] {"GateButton", "DeckButton", "CardsButton", "HelpButton"}) {
            assertTrue(button, menuRoot().findActor(button).isVisible());
        }
        assertFalse(menuRoot().findActor("SetupButton").isVisible());
        assertTrue(menuRoot().findActor("Player").isVisible());
        Player player = JsonLoader.getInstance().getPlayer();
        assertEquals(Integer.toString(player.getGold()), text("Gold"));
        assertEquals(Integer.toString(player.getMana()), text("Mana"));
        // The panel shows the level one-based.
        assertEquals(Integer.toString(player.getLevel() + 1), text("Level"));
    }

    @Test
    public void aNewPlayerIsPushedAndTheNextStartLoadsWhatWasSaved() throws Exception {
        GameFixture.startServer();
        // Deleting the data directory's files leaves no saved player, so the start must make a new
        // one: no gold, 40 mana, one card, Dourata. The desktop launcher's stored string shows
        // that this player was pushed.
        for (File blob : GameFixture.dataDir.listFiles()) {
            blob.delete();
        }
        GameFixture.start(false);
        Player player = JsonLoader.getInstance().getPlayer();
        assertEquals(0, player.getGold());
        assertEquals(40, player.getMana());
        assertEquals(1, player.getCardCount());
        assertTrue(new DesktopLauncher().getPlayerString().contains("Dourata"));

        player.addGold(120);
        player.getStashCards().add(CardFactory.getCardByName("Camma", 0));
        player.setStars(0, 0, 2);
        // closing the window pauses the game, and pause saves
        GameFixture.banisher.pause();

        // A second start must load what pause saved rather than make a new player.
        GameFixture.start(false);
        player = JsonLoader.getInstance().getPlayer();
        assertEquals(120, player.getGold());
        assertEquals(2, player.getCardCount());
        assertEquals(2, player.getStars(0, 0));
        assertEquals("120", text("Gold"));
    }

    @Test
    public void thePlayerPanelCountsToNewValues() throws Exception {
        GameFixture.start(false);
        Player player = JsonLoader.getInstance().getPlayer();
        int gold = player.getGold();
        player.addGold(500);
        player.addExperience(150);
        player.removeMana(15);
        // One second of rendering lets the panel count up to the new values.
        GameFixture.render(1);
        assertEquals(Integer.toString(gold + 500), text("Gold"));
        // the level up filled the mana to the new limit, 44
        assertEquals("29", text("Mana"));
        assertEquals("2", text("Level"));
        CompositeItem panel = menuRoot().findActor("Player");
        float full = panel.getImageById("Frame").getScaleX();
        // The gauge is drawn at 50/300 of the frame's scale; 50 is the 150 experience less the 100
        // that level 1 takes.
        assertEquals(full * 50 / 300, panel.getImageById("Gauge").getScaleX(), 0.01f);
    }
}

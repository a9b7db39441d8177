/*
 * Opens Help from the menu and clicks its three tabs in turn, checking after each click the
 * headline and texts shown and which tab's "back" image marks it as selected.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.Test;

/** Job 16: the Help button and its three tabs. */
public class HelpTest {

    @Test
    public void helpTabsShowTheirTextsAndMarkTheSelectedTab() throws Exception {
        GameFixture.start(false);
        GameFixture.click(Banisher.mMenuStage.getRoot().findActor("HelpButton"));
        // The help scene is loaded into the card scene loader, so its labels are read from that
        // loader's root.
        CompositeItem help = GameFixture.gameStage().getCardSceneLoader().getRoot();
        assertEquals("Level Help:", help.getLabelById("HeadlineLabel").getText().toString());

        CompositeItem level = help.getCompositeById("LevelHelpButton");
        CompositeItem deck = help.getCompositeById("DeckHelpButton");
        CompositeItem overview = help.getCompositeById("OverviewHelpButton");

        // Each click below checks the new tab's "back" image and that the tab selected before it
        // has lost its own.
        GameFixture.click(deck);
        assertEquals("Sacrifice Help:", help.getLabelById("HeadlineLabel").getText().toString());
        assertTrue(help.getLabelById("Text1Label").getText().toString().startsWith("To train a card"));
        assertTrue(deck.getImageById("back").isVisible());
        assertFalse(level.getImageById("back").isVisible());

        GameFixture.click(overview);
        assertEquals("Card Help:", help.getLabelById("HeadlineLabel").getText().toString());
        // The overview tab has no second text, so its label is empty.
        assertEquals("", help.getLabelById("Text2Label").getText().toString());
        assertTrue(overview.getImageById("back").isVisible());
        assertFalse(deck.getImageById("back").isVisible());

        GameFixture.click(level);
        assertEquals("Level Help:", help.getLabelById("HeadlineLabel").getText().toString());
        assertTrue(help.getLabelById("Text2Label").getText().toString().startsWith("While fighting"));
        assertTrue(level.getImageById("back").isVisible());
        assertFalse(overview.getImageById("back").isVisible());
    }
}

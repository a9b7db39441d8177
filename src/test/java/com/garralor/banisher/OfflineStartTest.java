/*
 * Checks the game's start when its server cannot be reached. The server fixture is started and
 * stopped at once, then the game is started and one second is rendered. The menu stage must then
 * show the connection failure in its Startup label, keep the Logo shown and keep the Menu hidden.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.uwsoft.editor.renderer.actor.LabelItem;

import org.junit.Test;

/** Job 2: the start with the server not running. */
public class OfflineStartTest {

    @Test
    public void theOfflineMessageShowsAndTheMenuStaysHidden() throws Exception {
        GameFixture.startServer();
        GameFixture.server.stop();
        GameFixture.start(false);
        GameFixture.render(1);
        Group menu = Banisher.mMenuStage.getRoot();
        assertEquals("Could not connect to server", ((LabelItem) menu.findActor("Startup")).getText().toString());
        assertTrue(menu.findActor("Logo").isVisible());
        assertFalse(menu.findActor("Menu").isVisible());
        // closing the window saves, which has no server to reach
        GameFixture.banisher.pause();
    }
}

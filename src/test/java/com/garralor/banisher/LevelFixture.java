/*
 * Reads the scenes a test reaches through GameFixture's single game, looking up actors on the game
 * stage by name, type or slot variable. openGate and play reach scenes by clicking, and
 * renderUntil advances frames until a condition holds. The lookups return the last match or null,
 * so a caller must check the scene is up first.
 */
package com.garralor.banisher;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.info.JsonLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;

import java.util.function.BooleanSupplier;

/** The gate, level and fight scenes of GameFixture's game, reached and read as a player does. */
class LevelFixture {

    static Player player() {
        // The player the loader currently holds, which changes when init runs again.
        return JsonLoader.getInstance().getPlayer();
    }

    static CompositeItem root() {
        return GameFixture.gameStage().getCardSceneLoader().getRoot();
    }

    /** The doors of the gate scene, after a click on the Gate button. */
    static Array<Actor> openGate() {
        GameFixture.click(Banisher.mMenuStage.getRoot().findActor("GateButton"));
        // The doors are the children of the Table inside the gate scene's scroll pane.
        return ((Table) pane(Table.class).getActor()).getChildren();
    }

    /** Gate button, the level's door, Play: the fight scene of that level. */
    static void play(int level) {
        GameFixture.click(openGate().get(level));
        // The popup the door click opens offers the Play button.
        GameFixture.click(onStage("LevelSelectItem").getCompositeById("Play"));
    }

    /** The last item of that id put on the game stage (popups, rewards, messages). */
    static CompositeItem onStage(String id) {
        CompositeItem found = null;
        // The loop runs to the end, so a later actor with the same name wins; the result is null
        // when none matches.
        for (Actor actor : GameFixture.gameStage().getActors()) {
            if (id.equals(actor.getName())) {
                found = (CompositeItem) actor;
            }
        }
        return found;
    }

    /** The text of the last message shown, or null. */
    static String message() {
        CompositeItem message = onStage("MessageItem");
        return message == null ? null : message.getLabelById("Text").getText().toString();
    }

    /** The card items of the flop pane now shown. */
    static Array<Actor> flop() {
        return ((VerticalGroup) pane(VerticalGroup.class).getActor()).getChildren();
    }

    static ImageItem slot(int slot) {
        for (ImageItem item : GameFixture.gameStage().getCardSceneLoader().getAllSlots()) {
            // Slots are told apart by their "slot" custom variable; the method returns null if no
            // slot has that number.
            if (item.getCustomVariables().getIntegerVariable("slot") == slot) {
                return item;
            }
        }
        return null;
    }

    /** Renders frames until the condition holds; false if it did not within the time. */
    static boolean renderUntil(BooleanSupplier condition, float seconds) {
        // A frame is rendered before each check, so the condition is never read before at least
        // one frame has run; 20 seconds allows about 600 frames.
        for (float t = 0; t < seconds; t += GameFixture.FRAME) {
            GameFixture.render(GameFixture.FRAME);
            if (condition.getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static ScrollPane pane(Class<?> type) {
        ScrollPane found = null;
        for (Actor actor : GameFixture.gameStage().getActors()) {
            // Only the scroll pane's content type is matched, so the last scroll pane holding that
            // type is returned.
            if (actor instanceof ScrollPane && type.isInstance(((ScrollPane) actor).getActor())) {
                found = (ScrollPane) actor;
            }
        }
        return found;
    }
}

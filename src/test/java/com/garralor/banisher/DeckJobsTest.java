/*
 * Exercises the Deck scene, the Sacrifice button and the card view by sending simulated touches to
 * the current InputProcessor and checking the shared Player after every move. Each test first adds
 * the cards it needs and opens its scene fresh from the menu, because earlier tests in the class
 * have changed the same player. card, pane, messageAfter and drag also serve CardsJobsTest. drag
 * needs real time to pass, so each drag sleeps 300 ms.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.cards.Dourata;
import com.garralor.banisher.cards.Lenus;
import com.garralor.banisher.info.JsonLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs 11 (Deck), 12 (Sacrifice) and 13 (Card view) on one game; each test sets up its own state. */
public class DeckJobsTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameFixture.start(false);
    }

    @Test
    public void deckShowsTheStashAndMovesCardsByTheRules() throws Exception {
        Player player = JsonLoader.getInstance().getPlayer();
        // Three Douratas are added so that a third one can meet the two-of-a-kind limit.
        for (int i = 0; i < 3; i++) {
            player.addCard(CardFactory.getCardByName(Dourata.STAG, 0));
        }
        player.addCard(CardFactory.getCardByName(Lenus.STAG, 0));
        CardSceneLoader csl = openDeck();
        int count = player.getCardCount();
        assertEquals(count + " / 25", csl.getRoot().getLabelById("CardCount").getText().toString());
        // mStash holds one item for every card the player owns.
        assertEquals(count, csl.mStash.getChildren().size);

        Array<CompositeItem> douratas = stashItems(csl, Dourata.STAG);
        CompositeItem lenus = stashItems(csl, Lenus.STAG).first();
        ImageItem left = LevelFixture.slot(1);
        // The +75 and +110 offsets aim well inside the slot image, and the point is given in stage
        // coordinates.
        drag(douratas.get(0), left.getX() + 75, left.getY() + 110);
        drag(douratas.get(1), LevelFixture.slot(3).getX() + 75, LevelFixture.slot(3).getY() + 110);
        assertSame(card(douratas.get(0)), player.getCardBySlot(1));
        assertSame(card(douratas.get(1)), player.getCardBySlot(3));
        // A card placed in a slot hangs from the stage root, not from the stash group.
        assertSame(csl.getRoot().getStage().getRoot(), douratas.get(0).getParent());

        // a third Dourata dropped on the slot's free edge is refused
        assertEquals("Only two cards of the same type allowed",
                messageAfter(() -> drag(douratas.get(2), left.getX() + 5, left.getY() + 110)));
        assertEquals(-1, card(douratas.get(2)).getSlot());
        assertSame(card(douratas.get(0)), player.getCardBySlot(1));

        // a stash card dropped on a deck card swaps places with it
        Vector2 onFirst = douratas.get(0).localToStageCoordinates(new Vector2(100, 150));
        // The drop point lies inside the first Dourata, taken in its own coordinates and turned
        // into stage ones.
        drag(lenus, onFirst.x, onFirst.y);
        assertSame(card(lenus), player.getCardBySlot(1));
        // The displaced Dourata gets slot -1 and moves back into mStash.
        assertEquals(-1, card(douratas.get(0)).getSlot());
        assertSame(csl.mStash, douratas.get(0).getParent());

        // a deck card dropped on the stash pane goes back to the stash
        drag(douratas.get(1), csl.mScrollPane.getX() + 10, csl.mScrollPane.getY() + 10);
        // Dropped just inside the pane's corner, the card leaves slot 3 and returns to both the
        // stash list and the mStash group.
        assertNull(player.getCardBySlot(3));
        assertTrue(player.getStashCards().contains(card(douratas.get(1)), true));
        assertSame(csl.mStash, douratas.get(1).getParent());
    }

    @Test
    public void sacrificeTrainsTheRightCardWithTheLeftOne() throws Exception {
        Player player = JsonLoader.getInstance().getPlayer();
        player.addCard(CardFactory.getCardByName(Lenus.STAG, 0));
        // Empty gold makes the first click meet the 300 G check before the slot check.
        player.removeGold(player.getGold());
        CardSceneLoader csl = openDeck();
        CompositeItem sacrifice = csl.getRoot().getCompositeById("SacrificeButton");
        assertEquals("Not enough gold (300 G)", messageAfter(() -> GameFixture.click(sacrifice)));
        player.addGold(300);
        // Once the gold is there, the next check wants cards in slots 1 and 3, which the message
        // calls 2 and 4.
        assertEquals("You need cards in slot 2 and 4 to sacrifice a card", messageAfter(() -> GameFixture.click(sacrifice)));

        // filled on an earlier visit too, so the deck scene must not act on that visit's actors
        Card left = card(csl.getCardStashItems().get(0));
        Card right = card(csl.getCardStashItems().get(1));
        // The same two cards go into slots 1 and 3 on both visits.
        fillSlots(csl, left, right);
        CardSceneLoader again = openDeck();
        fillSlots(again, left, right);
        int count = player.getCardCount();
        // The right card gets its own XP, plus half the left card's XP, plus 200. With a left card
        // of 300 XP and a right card of 0, that is 0 + 150 + 200 = 350.
        int experience = right.getExperience() + left.getExperience() / 2 + 200;

        String question = messageAfter(() -> GameFixture.click(again.getRoot().getCompositeById("SacrificeButton")));
        assertTrue(question.startsWith("Do you really want to sacrifice " + left.getDescriptiveName()));
        CompositeItem confirm = LevelFixture.onStage("MessageItem");
        assertEquals("300 G", confirm.getCompositeById("Play").getLabelById("TextLabel").getText().toString());
        // Play inside the message confirms the sacrifice and pays the 300 G.
        GameFixture.click(confirm.getCompositeById("Play"));

        assertEquals(count - 1, player.getCardCount());
        assertFalse(player.getDeckCards().contains(left, true) || player.getStashCards().contains(left, true));
        assertSame(right, player.getCardBySlot(3));
        assertEquals(experience, right.getExperience());
        assertEquals(0, player.getGold());
        assertEquals((count - 1) + " / 25", again.getRoot().getLabelById("CardCount").getText().toString());
        // No actor anywhere on the game stage may still carry the sacrificed card.
        assertFalse(shows(GameFixture.gameStage().getRoot(), left));
        assertFalse(confirm.hasParent());
    }

    @Test
    public void aClickedCardGrowsInWithItsNameAndDescription() throws Exception {
        CardSceneLoader csl = openDeck();
        checkCardView(csl.getCardStashItems().get(0));

        // The same check runs on the first card of the Cards overview.
        GameFixture.click(Banisher.mMenuStage.getRoot().findActor("CardsButton"));
        checkCardView((CompositeItem) ((Group) pane().getActor()).getChildren().first());

        // the flop between rounds: a new fight shows it before Start
        GameFixture.click(Banisher.mMenuStage.getRoot().findActor("GateButton"));
        GameFixture.click(GameFixture.gameStage().getRoot().findActor("Door"));
        GameFixture.click(((CompositeItem) GameFixture.gameStage().getRoot().findActor("LevelSelectItem")).getCompositeById("Play"));
        checkCardView((CompositeItem) ((Group) pane().getActor()).getChildren().first());
    }

    private static void checkCardView(CompositeItem cardItem) {
        GameFixture.click(cardItem);
        CompositeItem view = GameFixture.gameStage().getRoot().findActor("CardView");
        // Right after the click the view is below half size, and it reaches scale 1 within 0.5 s.
        assertTrue(view.getScaleX() < 0.5f);
        GameFixture.render(0.5f);
        assertEquals(1f, view.getScaleX(), 0f);
        assertEquals(card(cardItem).getDescriptiveName(), view.getLabelById("Name").getText().toString());
        assertEquals(card(cardItem).getDescription(), view.getLabelById("Text").getText().toString());
        // Clicking the view closes it, and it has left the stage half a second later.
        GameFixture.click(view);
        GameFixture.render(0.5f);
        assertFalse(view.hasParent());
    }

    private static CardSceneLoader openDeck() {
        GameFixture.click(Banisher.mMenuStage.getRoot().findActor("DeckButton"));
        return GameFixture.gameStage().getCardSceneLoader();
    }

    private static void fillSlots(CardSceneLoader csl, Card left, Card right) {
        // Loops over a copy so that items moved by dragging do not disturb the loop.
        for (CompositeItem item : new ArrayList<>(csl.getCardStashItems())) {
            // The left card goes to slot 1, the right one to slot 3, and every other item is
            // skipped.
            ImageItem slot = card(item) == left ? LevelFixture.slot(1) : card(item) == right ? LevelFixture.slot(3) : null;
            if (slot != null) {
                drag(item, slot.getX() + 75, slot.getY() + 110);
            }
        }
        assertSame(left, JsonLoader.getInstance().getPlayer().getCardBySlot(1));
        assertSame(right, JsonLoader.getInstance().getPlayer().getCardBySlot(3));
    }

    private static Array<CompositeItem> stashItems(CardSceneLoader csl, String name) {
        Array<CompositeItem> items = new Array<>();
        for (CompositeItem item : csl.getCardStashItems()) {
            if (card(item).getSimpleName().equals(name)) {
                items.add(item);
            }
        }
        return items;
    }

    static Card card(Actor item) {
        // Every card item carries its Card as its user object.
        return (Card) item.getUserObject();
    }

    /** The scroll pane the scene added last to the game stage (stash, overview or flop). */
    static ScrollPane pane() {
        Array<Actor> actors = GameFixture.gameStage().getActors();
        // Searches from the end so that the newest pane wins when there is more than one on the
        // stage.
        for (int i = actors.size - 1; i >= 0; i--) {
            if (actors.get(i) instanceof ScrollPane) {
                return (ScrollPane) actors.get(i);
            }
        }
        return null;
    }

    private static boolean shows(Group group, Card card) {
        for (Actor actor : group.getChildren()) {
            // Recurses into groups so that a card shown deep inside a composite is found too.
            if (actor.getUserObject() == card || actor instanceof Group && shows((Group) actor, card)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The text of the message the action put on the game stage, null when it put none there; waits
     * the 3 s a message covers the middle of the screen.
     */
    static String messageAfter(Runnable action) {
        // The item already on stage is remembered so that an old message is not taken for a new
        // one.
        CompositeItem before = LevelFixture.onStage("MessageItem");
        action.run();
        GameFixture.render(3.5f);
        CompositeItem message = LevelFixture.onStage("MessageItem");
        // The same item as before means the action put no new message up.
        return message == before ? null : message.getLabelById("Text").getText().toString();
    }

    /**
     * Drags a card upwards first (a sideways start only scrolls the stash pane), then onto a stage
     * point; DragAndDrop takes a drop only after its drag time of 250 ms.
     */
    static void drag(Actor card, float x, float y) {
        Stage stage = card.getStage();
        // Starts from the card's centre, turned into screen coordinates because the InputProcessor
        // takes screen pixels.
        Vector2 from = stage.stageToScreenCoordinates(card.localToStageCoordinates(new Vector2(card.getWidth() / 2, card.getHeight() / 2)));
        Vector2 to = stage.stageToScreenCoordinates(new Vector2(x, y));
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) from.x, (int) from.y, 0, 0);
        for (int step = 1; step <= 10; step++) {
            // Screen y grows downward, so ten steps of 4 px move the touch 40 px up the screen.
            input.touchDragged((int) from.x, (int) from.y - step * 4, 0);
        }
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        input.touchDragged((int) to.x, (int) to.y, 0);
        input.touchUp((int) to.x, (int) to.y, 0, 0);
        // One frame lets the drop take effect on the stage before the caller checks it.
        GameFixture.render(GameFixture.FRAME);
    }
}

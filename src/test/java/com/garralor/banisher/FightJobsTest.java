/*
 * Drives level 1's fights through GameFixture and LevelFixture the way a player would: drag a flop
 * card onto a slot, press Start, render frames until the round or wave visibly ends, then read
 * labels, mana and health back. Every test builds a fresh game with start(false), and the figures
 * asserted follow from the stats in the class comment. fightToTheEnd keeps pressing Start each
 * time the flop returns, until the win or loss item appears.
 */
package com.garralor.banisher;

import static com.garralor.banisher.LevelFixture.flop;
import static com.garralor.banisher.LevelFixture.onStage;
import static com.garralor.banisher.LevelFixture.openGate;
import static com.garralor.banisher.LevelFixture.play;
import static com.garralor.banisher.LevelFixture.player;
import static com.garralor.banisher.LevelFixture.renderUntil;
import static com.garralor.banisher.LevelFixture.root;
import static com.garralor.banisher.LevelFixture.slot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garralor.banisher.cards.Dourata;
import com.garralor.banisher.cards.ScorpionDragon;
import com.uwsoft.editor.renderer.actor.CompositeItem;

import org.junit.Test;

/** Jobs 8 to 10 on level 1 (one Scorpion Dragon, 140 attack, 150 health; its player 610 health). */
public class FightJobsTest {

    /**
     * getText gives a CharSequence, so it is turned into a String for assertEquals.
     */
    private static String text(CompositeItem item, String label) {
        return item.getLabelById(label).getText().toString();
    }

    /**
     * The scene item the card scene loader keeps for a card; it becomes null once the card has
     * died and been removed.
     */
    private static CompositeItem cardItem(Card card) {
        return GameFixture.gameStage().getCardSceneLoader().getCardItem(card);
    }

    /** Renders the rounds, pressing Start whenever the flop comes back, until the wave's result shows. */
    private static String fightToTheEnd() {
        // Start is clicked on any frame where it shows, so one call plays through every round of
        // the wave; it fails after 120 seconds of game time, about 3600 frames.
        assertTrue(renderUntil(() -> {
            if (root().getCompositeById("StartButton").isVisible()) {
                GameFixture.click(root().getCompositeById("StartButton"));
            }
            return onStage("WinLossItem") != null;
        }, 120));
        // The label reads "Victory" or "Defeat" in the tests below.
        return text(onStage("WinLossItem"), "Label");
    }

    @Test
    public void roundsRunAttacksKillsAndBringTheFlopBackBetweenRounds() throws Exception {
        GameFixture.start(false);
        // With two Douratas, summoning one leaves the other to come back in the flop after the
        // round, as the flop().size == 1 check below expects.
        player().addCard(new Dourata(0));
        play(0);
        // The opponent's only deck card on level 1.
        Card scorpion = player().getBoard().getPlayerTwo().getDeckCards().first();
        Actor flopCard = flop().get(0);
        Card dourata = (Card) flopCard.getUserObject();
        // Dourata (100 attack, 300 health) faces the Scorpion Dragon
        GameFixture.drag(flopCard, slot(scorpion.getSlot()));
        CompositeItem start = root().getCompositeById("StartButton");
        CompositeItem reRoll = root().getCompositeById("ReRollButton");
        CompositeItem player2 = root().getCompositeById("Player2");
        CompositeItem flopPane = root().getCompositeById("FlopComp");
        // An array, so the lambda below can write to it; each flag stays true once set.
        boolean[] seen = new boolean[2];

        // Start while both summons still fade in: the rounds wait for them, then run
        GameFixture.click(start);
        assertFalse(start.isVisible() || reRoll.isVisible());
        // a fireball flies while the flop is away, until the round ends
        assertTrue(renderUntil(() -> (seen[0] |= onStage("FireParticle") != null) & (seen[1] |= !flopPane.isVisible()) && start.isVisible(), 20));
        // About 30 more frames, so the flop and buttons finish coming back before they are read.
        GameFixture.render(1);
        assertTrue(reRoll.isVisible() && flopPane.isVisible() && flop().size == 1);
        assertEquals("Round 1", text(root(), "Round"));
        assertEquals("Wave 1 / 1", text(root(), "WaveLabel"));
        CompositeItem scorpionItem = cardItem(scorpion);
        // The Scorpion Dragon took Dourata's 100: 150 - 100 = 50.
        assertEquals("50", text(scorpionItem, "Health"));
        assertEquals("-100", text(scorpionItem.getCompositeById("StatusItem"), "Status"));
        // Dourata took the 140-point hit: 300 - 140 = 160.
        assertEquals("160", text(cardItem(dourata), "Health"));
        assertEquals("-140", text(cardItem(dourata).getCompositeById("StatusItem"), "Status"));
        // Dourata's hit went to the card it faced, so the Scorpion Dragon's player keeps its full
        // 610.
        assertEquals("610", text(player2, "Health"));

        GameFixture.click(start);
        assertTrue(renderUntil(start::isVisible, 20));
        GameFixture.render(1);
        assertEquals("Round 2", text(root(), "Round"));
        // 50 - 100 drops below zero: the card is dead, its item has left the stage and the loader
        // no longer maps it.
        assertTrue(scorpion.isDead);
        assertNull(scorpionItem.getStage());
        assertNull(cardItem(scorpion));
        // The Scorpion Dragon still struck in round 2 before it died: 160 - 140 = 20.
        assertEquals("20", text(cardItem(dourata), "Health"));

        GameFixture.click(start);
        assertTrue(renderUntil(start::isVisible, 20));
        GameFixture.render(1);
        assertEquals("Round 3", text(root(), "Round"));
        // With its slot now unopposed, Dourata's 100 goes to the player: 610 - 100 = 510.
        assertEquals("510", text(player2, "Health"));
        // The health bar scales with health: 210 * 510 / 610 is about 175.6, checked within half a
        // pixel.
        assertEquals(210f * 510 / 610, player2.getImageById("Procent").getWidth(), 0.5f);
    }

    @Test
    public void tapOnTheBlinkingCardBuysAPowerAttackForItsNextHitOnly() throws Exception {
        GameFixture.start(false);
        play(0);
        Player player = player();
        Player opponent = player.getBoard().getPlayerTwo();
        Card scorpion = opponent.getDeckCards().first();
        Card dourata = (Card) flop().get(0).getUserObject();
        // a slot the Scorpion Dragon does not face: every hit goes to the opponent
        GameFixture.drag(flop().get(0), slot((scorpion.getSlot() + 1) % 5));
        GameFixture.click(root().getCompositeById("StartButton"));
        // the summon took the 40 mana; a round end gives it back
        assertTrue(renderUntil(() -> root().findActor("TapCardItem") != null && player.getMana() == 40, 20));

        CompositeItem item = cardItem(dourata);
        // Health before the tap, so the next hit can be measured against it.
        int health = opponent.getCalculatedHealthPoints();
        GameFixture.click(item);
        // A tap costs 5 mana: 40 - 5 = 35.
        assertEquals(35, player.getMana());
        assertTrue(dourata.isPowerAttack);
        assertEquals("+20%", text(item.getCompositeById("StatusItem"), "Status"));
        assertTrue(renderUntil(() -> opponent.getCalculatedHealthPoints() != health, 5));
        // A 20% power attack on Dourata's 100 attack: the opponent loses 120.
        assertEquals(health - 120, opponent.getCalculatedHealthPoints());
        // The power attack is used up by that single hit.
        assertFalse(dourata.isPowerAttack);

        // Real clock time, not rendered frames, passes before the second tap.
        Thread.sleep(900);
        GameFixture.click(item);
        // The second tap is still charged (35 - 5 = 30), but it misses and buys no power attack.
        assertEquals(30, player.getMana());
        assertFalse(dourata.isPowerAttack);
        assertEquals("Missed", text(item.getCompositeById("StatusItem"), "Status"));
        assertTrue(renderUntil(() -> opponent.getCalculatedHealthPoints() != health - 120, 5));
        // The following hit is a plain 100, so the total loss is 120 + 100 = 220.
        assertEquals(health - 220, opponent.getCalculatedHealthPoints());
    }

    @Test
    public void wonLastWaveRewardsAndOpensTheNextDoorWhoseWinStartsWaveTwo() throws Exception {
        GameFixture.start(false);
        play(0);
        Player player = player();
        // Slot 0 is used whatever slot the Scorpion Dragon holds; the wave is only meant to be
        // won.
        GameFixture.drag(flop().get(0), slot(0));
        GameFixture.click(root().getCompositeById("StartButton"));
        assertEquals("Victory", fightToTheEnd());
        CompositeItem summoned = onStage("Card");
        // The reward shows as a new "Card" item, so the test waits for one other than the summoned
        // card.
        assertTrue(renderUntil(() -> onStage("Card") != summoned, 5));
        CompositeItem reward = onStage("Card");
        // The new game's Dourata plus the reward card.
        assertEquals(2, player.getCardCount());
        // Player1 disappears once the fight scene is left; the reward's position is only read
        // after that.
        assertTrue(renderUntil(() -> root().getCompositeById("Player1") == null, 10));
        assertEquals(100, reward.getX(), 0);
        assertEquals(500, reward.getY(), 0);
        // One star for the won level, none yet for the next.
        assertEquals(1, player.getStars(0, 0));
        assertEquals(0, player.getStars(0, 1));
        // The Scorpion Dragon, the level's unlockable card, is now unlocked.
        assertTrue(player.isUnlocked(new ScorpionDragon(0)));

        // the gate scene again, door 2 open: its first wave won, the second starts
        CompositeItem door = (CompositeItem) openGate().get(1);
        assertFalse(door.getImageById("Lock").isVisible());
        GameFixture.click(door);
        GameFixture.click(onStage("LevelSelectItem").getCompositeById("Play"));
        Card devilfish = player.getBoard().getPlayerTwo().getDeckCards().first();
        // The flop can now hold the reward card as well, so the loop looks for the Dourata.
        for (Actor card : flop()) {
            if (card.getUserObject() instanceof Dourata) {
                GameFixture.drag(card, slot(devilfish.getSlot()));
                break;
            }
        }
        GameFixture.click(root().getCompositeById("StartButton"));
        assertEquals("Victory", fightToTheEnd());
        // getWave counts from 0, so 1 is the second wave, shown as "Wave 2 / 2".
        assertTrue(renderUntil(() -> player.getBoard().getWave() == 1, 15));
        assertEquals("Wave 2 / 2", text(root(), "WaveLabel"));
        assertTrue(root().getCompositeById("StartButton").isVisible());
    }

    @Test
    public void lostWaveGivesDefeatAConsolationAndTheDoorsBack() throws Exception {
        GameFixture.start(false);
        play(0);
        Player player = player();
        // no card summoned: the Scorpion Dragon hits the player (1100 health) until the end
        GameFixture.click(root().getCompositeById("StartButton"));
        assertEquals("Defeat", fightToTheEnd());
        assertTrue(renderUntil(() -> root().getCompositeById("Player1") == null, 15));
        // The consolation is either 50 gold or a second card, and either one passes.
        assertTrue(player.getGold() == 50 || player.getCardCount() == 2);
        // A lost level is stored as -1 stars.
        assertEquals(-1, player.getStars(0, 0));
        // The gate scene's Frame image shows that the doors are back.
        assertNotNull(root().getImageById("Frame"));
        // Losing level 1 leaves door 2 locked.
        assertTrue(((CompositeItem) openGate().get(1)).getImageById("Lock").isVisible());
    }
}

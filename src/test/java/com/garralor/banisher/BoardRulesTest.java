/*
 * Drives Board directly, without the fight scene, by resolving its stack by hand and stepping
 * phases the way the scripts do. Every Board(0, level, wave) is taken from gate 1's level table
 * with zero-based indices, so level 7 is Board(0, 6, 0). The game is started once for the class,
 * and the Player from JsonLoader is shared. Its stars, unlocks, gold and experience carry from one
 * reward call to the next, so the order of calls inside a test matters.
 */
package com.garralor.banisher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garralor.banisher.Board.Phase;
import com.garralor.banisher.info.JsonLoader;
import com.garralor.banisher.stack.RewardCardStackItem;
import com.garralor.banisher.stack.RewardGoldStackItem;
import com.garralor.banisher.stack.StackItem;
import com.garralor.banisher.stack.SummonCardStackItem;
import com.garralor.banisher.stack.WinLossStackItem;

import org.junit.BeforeClass;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** Rules of a fight (Board): the phase cycle, summons, the end of a wave and its rewards. */
public class BoardRulesTest {

    @BeforeClass
    public static void startGame() throws Exception {
        // false starts the game without the debug setting, which DebugJobsTest turns on with true.
        GameFixture.start(false);
    }

    /** Resolves the stack as the card and player scripts do: head first, perform, post, remove. */
    static void drain(Board b) {
        // The head is read again on every pass, so any item pushed while another performs is
        // resolved as well.
        while (!b.getStack().isEmpty()) {
            StackItem item = b.getStack().peek();
            item.perform();
            item.post();
            b.getStack().remove(item);
        }
    }

    /** Goes on n phases as the board script does, each once the stack is empty. */
    static void phases(Board b, int n) {
        for (int i = 0; i < n; i++) {
            drain(b);
            b.nextPhase();
        }
        // The last drain empties the stack after the final phase change, so callers see the state
        // that phase settled into.
        drain(b);
    }

    /** Goes on until the board reports its end, as the board script does (26 rounds at most). */
    private static void finish(Board b) {
        // 26 rounds of 7 phases bound the loop, so a board that never finishes stops the loop
        // instead of hanging, and the assertions after it fail.
        for (int i = 0; i < 26 * 7 && !b.hasFinished(); i++) {
            drain(b);
            b.nextPhase();
        }
    }

    private static void assertOneResult(Board b, boolean won) {
        // Counts every WinLossStackItem left on the stack. Exactly one shows that the end was
        // reported once and with the expected outcome.
        int results = 0;
        for (StackItem item : b.getStack()) {
            if (item instanceof WinLossStackItem) {
                results++;
                assertEquals(won, ((WinLossStackItem) item).hasWon());
            }
        }
        assertEquals(1, results);
    }

    @Test
    public void phasesCycleAndTheOpponentSummonsOneCardARound() {
        // level 7, wave 1: Lenus, Ogimos and two random blue cards, never three of a kind
        Board b = new Board(0, 6, 0);
        Player opponent = b.getPlayerTwo();
        // A new board starts at DeSummon with the opponent's first summon already waiting on the
        // stack.
        assertEquals(Phase.DeSummon, b.getCurrentPhase());
        assertEquals(1, opponent.getDeckCards().size);
        assertTrue(b.getStack().peek() instanceof SummonCardStackItem);

        Phase[] cycle = {Phase.Summon, Phase.RoundStart, Phase.Attack, Phase.BattleEnd, Phase.PreKill, Phase.Kill, Phase.RoundEnd};
        // cardsAtRoundEnd[r - 1] is the opponent's deck size after round r's RoundEnd. All four of
        // the wave's cards are out by round 4.
        int[] cardsAtRoundEnd = {1, 3, 3, 4, 4};
        // Remembers the round in which each card was first seen at RoundStart. mSummonedRound must
        // keep matching it in every later round.
        HashMap<Card, Integer> firstRound = new HashMap<>();
        for (int round = 1; round <= 5; round++) {
            for (Phase phase : cycle) {
                drain(b);
                b.nextPhase();
                assertEquals(phase, b.getCurrentPhase());
                if (phase == Phase.RoundStart) {
                    assertEquals(round, b.getRound());
                    // a card counts as summoned for the first round it fights in
                    for (Card c : opponent.getDeckCards()) {
                        firstRound.putIfAbsent(c, round);
                        assertEquals((int) firstRound.get(c), c.mSummonedRound);
                    }
                }
            }
            assertEquals(cardsAtRoundEnd[round - 1], opponent.getDeckCards().size);
        }
    }

    @Test
    public void aWaveEndsOnlyAtARoundEndWithOneVictoryOrDefeat() {
        // the opponent beaten: the end waits for the round end
        Board b = new Board(0, 0, 0);
        Card scorpion = b.getPlayerTwo().getDeckCards().first();
        b.getPlayerTwo().modifyHealth(scorpion, -1000);
        // From DeSummon the first six calls pass Summon through Kill without an end. The seventh,
        // which reaches RoundEnd, ends the wave and leaves the board showing DeSummon.
        for (int i = 0; i < 6; i++) {
            phases(b, 1);
            assertFalse(b.hasFinished());
        }
        phases(b, 1);
        assertTrue(b.hasFinished());
        // Asking a second time must not add a second result, which assertOneResult checks.
        assertTrue(b.hasFinished());
        assertEquals(Phase.DeSummon, b.getCurrentPhase());
        assertOneResult(b, true);

        // past round 25 the wave is lost, though ahead
        b = new Board(0, 0, 0);
        for (int i = 0; i < 25; i++) {
            // nextRound moves the round counter on without playing its phases, so finish runs
            // straight into the round limit.
            b.nextRound();
        }
        finish(b);
        // Player one is still ahead on health, so the defeat comes from the round limit alone.
        assertTrue(b.getPlayerOne().getCalculatedHealthPoints() > b.getPlayerTwo().getCalculatedHealthPoints());
        assertOneResult(b, false);

        // both decks dead (an empty one counts) and equal health: a defeat
        b = new Board(0, 0, 0);
        Player me = b.getPlayerOne();
        scorpion = b.getPlayerTwo().getDeckCards().first();
        // Taking exactly the card's own health points kills the opponent's only card.
        scorpion.modifyHealth(scorpion, -scorpion.getHealthPoints());
        // Six phases reach Kill of round 1, so the tie is set up before RoundEnd judges it, and
        // the round stays 1.
        phases(b, 6);
        // Adds the health difference to the player's health so that both sides are level. For
        // example, 1100 against 900 gives a change of -200.
        me.modifyHealth(scorpion, b.getPlayerTwo().getCalculatedHealthPoints() - me.getCalculatedHealthPoints());
        finish(b);
        assertEquals(1, b.getRound());
        assertOneResult(b, false);
    }

    /**
     * Plays gate 1's level to its end with the loser's health taken away, and rewards the player
     * as the fight scene does. Checks what every reward gives and returns the reward items.
     */
    private static List<StackItem> reward(int level, int wave, boolean win) {
        Board b = new Board(0, level, wave);
        Player me = b.getPlayerOne();
        Player opponent = b.getPlayerTwo();
        (win ? opponent : me).modifyHealth(opponent.getDeckCards().first(), -5000);
        finish(b);
        drain(b);
        // a card that lived through the wave
        Card mine = me.getStashCards().pop();
        mine.setSlot(0);
        me.getDeckCards().add(mine);
        int xp = mine.getExperience(), playerXp = me.getExperience(), gold = me.getGold(), cards = me.getCardCount();
        // A loss halves the opponent's experience and gold with integer division. An opponent with
        // 301 XP gives the card 301 on a win and 150 on a loss.
        int share = win ? 1 : 2;

        b.rewardPlayer();
        List<StackItem> items = new ArrayList<>(b.getStack());
        // Every reward is exactly one stack item, either gold or a card.
        assertEquals(1, items.size());
        assertEquals(xp + opponent.getExperience() / share, mine.getExperience());
        if (items.get(0) instanceof RewardGoldStackItem) {
            assertEquals(opponent.getGold() / share, ((RewardGoldStackItem) items.get(0)).getReward());
            // With a gold reward the player's own XP rises by the same share as the card's.
            assertEquals(playerXp + opponent.getExperience() / share, me.getExperience());
            // The gold reaches the player only when the item is resolved, not when it is pushed.
            drain(b);
            assertEquals(gold + opponent.getGold() / share, me.getGold());
        } else {
            // With a card reward the player's own XP rises by the opponent's full XP on a win and
            // not at all on a loss, and the card count grows by one.
            assertEquals(playerXp + (win ? opponent.getExperience() : 0), me.getExperience());
            assertEquals(cards + 1, me.getCardCount());
        }
        return items;
    }

    @Test
    public void anOpponentWithNoWinnableCardGivesARandomUnlockedBlueCard() {
        // level 2's first wave gives no star: each reward is a card one time in five
        Board b = new Board(0, 1, 0);
        // An empty winnable list forces the random-card path.
        b.getPlayerTwo().getWinableCards().clear();
        b.getPlayerTwo().modifyHealth(b.getPlayerTwo().getDeckCards().first(), -5000);
        // Each call rolls again and pushes one more item, so peekLast checks the newest. At one in
        // five, missing a card in 60 tries has a chance of about 0.8^60 ≈ 1.5e-6.
        for (int i = 0; i < 60 && !(b.getStack().peekLast() instanceof RewardCardStackItem); i++) {
            b.rewardPlayer();
        }
        Card won = ((RewardCardStackItem) b.getStack().peekLast()).getReward();
        assertEquals(Card.ColorType.BLUE, won.getColorType());
        assertTrue(b.getPlayerOne().isUnlocked(won));
    }

    @Test
    public void rewardsGiveXpGoldOrACardAndALevelsFirstWinAStarAndTheNextLevel() {
        // This same Player object collects every reward below.
        Player me = JsonLoader.getInstance().getPlayer();
        Card scorpion = CardFactory.getCardByName("ScorpionDragon", 0);
        // A loss leaves getStars(0, 0) at -1 and ScorpionDragon locked.
        reward(0, 0, false);
        assertEquals(-1, me.getStars(0, 0));
        assertFalse(me.isUnlocked(scorpion));

        // first win of level 1 (one wave): its card unlocks, the reward is an unlocked blue card
        Card won = ((RewardCardStackItem) reward(0, 0, true).get(0)).getReward();
        assertTrue(me.isUnlocked(scorpion));
        assertTrue(me.isUnlocked(won));
        assertEquals(Card.ColorType.BLUE, won.getColorType());
        assertEquals(1, me.getStars(0, 0));
        assertEquals(0, me.getStars(0, 1));

        // level 2 has two waves: the star comes with the last one
        reward(1, 0, true);
        // Winning only the first of two waves changes no star.
        assertEquals(0, me.getStars(0, 1));
        assertEquals(-1, me.getStars(0, 2));
        assertTrue(reward(1, 1, true).get(0) instanceof RewardCardStackItem);
        assertEquals(1, me.getStars(0, 1));
        assertEquals(0, me.getStars(0, 2));
        assertTrue(me.isUnlocked(CardFactory.getCardByName("Devilfish", 0)));

        // a replay keeps the star and opens nothing
        reward(0, 0, true);
        // getStars(0, 3) staying at -1 shows that the replay opened no further level.
        assertEquals(1, me.getStars(0, 0));
        assertEquals(-1, me.getStars(0, 3));
    }
}

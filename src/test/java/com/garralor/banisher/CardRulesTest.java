/*
 * Builds fights on gate 1's first level with hand-picked decks, steps them with
 * BoardRulesTest.phases and checks health, attack and state card by card. Every expected number
 * rests on the level-0 stats CardFactory gives. A change to a card's stats or to the order its
 * abilities act in therefore shows up here. Counted from a new board, 2 phases reach round 1's
 * RoundStart, 4 its BattleEnd and 7 its RoundEnd, and each further 7 move one full round on.
 */
package com.garralor.banisher;

import static com.garralor.banisher.BoardRulesTest.phases;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.garralor.banisher.cards.abilities.CardSpecial;

import org.junit.BeforeClass;
import org.junit.Test;

/** Rules of the cards in a fight: levels, damage, healing, buffs, stuns, disabling and deaths. */
public class CardRulesTest {

    @BeforeClass
    public static void startGame() throws Exception {
        GameFixture.start(false);
    }

    /** A fight of gate 1's first level, each deck replaced by the named cards (index = slot). */
    private static Board fight(String[] lower, String[] upper) {
        // The board only supplies the two players and the phase machinery, because both decks are
        // emptied and refilled below.
        Board b = new Board(0, 0, 0);
        for (Player p : b.getPlayers()) {
            String[] names = p == b.getPlayerOne() ? lower : upper;
            // A null name leaves its slot empty, and an empty array leaves that side with no cards
            // at all.
            p.getDeckCards().clear();
            for (int slot = 0; slot < names.length; slot++) {
                if (names[slot] != null) {
                    Card c = CardFactory.getCardByName(names[slot], 0);
                    // A card from CardFactory is given its owner and slot here, before the fight
                    // uses it.
                    c.setPlayer(p);
                    c.setSlot(slot);
                    p.getDeckCards().add(c);
                }
            }
        }
        return b;
    }

    private static Card card(Board b, boolean lower, int slot) {
        return (lower ? b.getPlayerOne() : b.getPlayerTwo()).getCardBySlot(slot);
    }

    @Test
    public void levelsFollowXpUpToTheColoursMaximum() {
        Card dourata = CardFactory.getCardByName("Dourata", 0);
        assertEquals(0, dourata.getLevel());
        // 3000 XP reaches level 5 with 500 XP into the next level's span of 1100, which gives 500
        // / 1100 ≈ 0.4545.
        dourata.addExperience(3000);
        assertEquals(5, dourata.getLevel());
        assertEquals(450, dourata.getHealthPoints());
        assertEquals(150, dourata.getAttackPoints());
        assertEquals(500 / 1100.0, dourata.getNextLevelReachedProcent(), 1e-9);
        // Leon created with 2500 XP already starts levelled, with 150 special points.
        assertEquals(150, ((CardSpecial) CardFactory.getCardByName("Leon", 2500)).getSpecialPoints());

        Card blue = CardFactory.getCardByName("Dourata", 8100);
        // At blue's maximum of 8100, further XP is ignored.
        blue.addExperience(1900);
        assertEquals(8100, blue.getExperience());
        // a jump past the maximum ends the gain as well
        blue = CardFactory.getCardByName("Dourata", 6400);
        blue.addExperience(10000);
        blue.addExperience(100);
        // 6400 + 10000 = 16400 is kept, and the following 100 is ignored.
        assertEquals(16400, blue.getExperience());
        Card yellow = CardFactory.getCardByName("Ogimos", 8100);
        // 8100 + 1900 = 10000 takes a yellow card to level 10, so yellow's cap lies above the 8100
        // that stops blue.
        yellow.addExperience(1900);
        assertEquals(10, yellow.getLevel());
    }

    @Test
    public void aPowerAttackBoostsOnlyTheTappersNextHitAndAHitCardKeepsItsTap() {
        Board b = fight(new String[] {null, null, "ScullDog", null, "Banshee"},
                new String[] {null, "Leon", "Dourata", "Turin", "Camma"});
        Player me = b.getPlayerOne();
        Card scullDog = card(b, true, 2), banshee = card(b, true, 4), dourata = card(b, false, 2);
        // The player's health is lowered first so that Banshee's heal has room to show.
        me.modifyHealth(scullDog, -500);
        int health = me.getCalculatedHealthPoints();
        phases(b, 2);
        // the taps land while the round runs
        scullDog.isPowerAttack = banshee.isPowerAttack = dourata.isPowerAttack = true;
        phases(b, 1);

        // ScullDog's 100 over three targets: 33 each, the first 1.2 times
        assertEquals(500 - 39, card(b, false, 1).getHealthPoints());
        assertEquals(300 - 33, dourata.getHealthPoints());
        assertEquals(300 - 33, card(b, false, 3).getHealthPoints());
        // the Dourata that was hit still hits 1.2 times
        assertEquals(300 - 120, scullDog.getHealthPoints());
        // Banshee's 120 heals its player by as much, not 1.2 times more
        assertEquals(400 - 120, card(b, false, 4).getHealthPoints());
        assertEquals(health + 120, me.getCalculatedHealthPoints());

        // Leon's heal at battle end stops at its player's full health
        phases(b, 1);
        assertEquals(b.getPlayerTwo().getLeveledMaxHealthPoints(), b.getPlayerTwo().getCalculatedHealthPoints());
    }

    @Test
    public void healersShareTheirHealAtBattleEndUpToFullHealth() {
        Board b = fight(new String[] {null, "Dourata", "Camma", "Damara"}, new String[0]);
        Card dourata = card(b, true, 1), damara = card(b, true, 3);
        // Dourata drops from 300 to 150 and Damara loses 50. Four phases later, at round 1's
        // BattleEnd, the heal has been shared between them.
        dourata.modifyHealth(dourata, -150);
        damara.modifyHealth(dourata, -50);
        phases(b, 4);
        assertEquals(250, dourata.getHealthPoints());
        assertEquals(150, damara.getHealthPoints());
    }

    @Test
    public void buffsReachNeighboursWithAttackUnlessDisabledAndEndWithTheBuffer() {
        Board b = fight(new String[] {null, "Dourata", "GoldenDjin", "Lilli", "Coventina"},
                new String[] {null, null, "SwampWitch"});
        Card dourata = card(b, true, 1), djin = card(b, true, 2), lilli = card(b, true, 3), coventina = card(b, true, 4);
        phases(b, 2);
        // round 1: the Swamp Witch disables the Djin opposite; Coventina strikes +50 when summoned
        assertTrue(((CardSpecial) djin).isDisabled());
        // Dourata keeps its base 100 because the disabled Djin gives no buff in round 1.
        assertEquals(100, dourata.getAttackPoints());
        assertEquals(150, coventina.getAttackPoints());

        phases(b, 7);
        // round 2: the Djin's 100 is shared by both neighbours; a card without attack takes none
        assertEquals(150, dourata.getAttackPoints());
        assertEquals(0, lilli.getAttackPoints());
        // Coventina in slot 4 is not next to the Djin in slot 2, and its summoning +50 is gone.
        assertEquals(100, coventina.getAttackPoints());

        // the Witch's second hit kills the Djin, and its buff goes with it
        phases(b, 4);
        assertTrue(djin.isDead);
        assertEquals(100, dourata.getAttackPoints());
    }

    @Test
    public void aStunnedCardSkipsItsAttackInTheStunnersRound() {
        Board b = fight(new String[] {null, null, "Dourata"}, new String[] {null, null, "Balrog"});
        Card dourata = card(b, true, 2), balrog = card(b, false, 2);
        phases(b, 2);
        // Balrog's stun is already on Dourata at round 1's RoundStart.
        assertTrue(dourata.isStunned());
        // At round 1's RoundEnd the stun has ended, and Balrog's untouched 300 shows that Dourata
        // never struck.
        phases(b, 5);
        assertFalse(dourata.isStunned());
        assertEquals(300, balrog.getHealthPoints());
        phases(b, 7);
        // In round 2 Dourata is free and takes 100 off Balrog.
        assertEquals(200, balrog.getHealthPoints());
    }

    @Test
    public void theNecromancerRisesOnceThenGoesToTheGraveyard() {
        Board b = fight(new String[] {null, null, "Necromancer"}, new String[] {null, null, null, "Andarta"});
        Card necromancer = card(b, true, 2);
        // Andarta's 150 brings it to 0 each round
        phases(b, 7);
        // After round 1 the Necromancer is back at 150 in its own slot, and its summoned round
        // stays 1.
        assertFalse(necromancer.isDead);
        assertEquals(150, necromancer.getHealthPoints());
        assertEquals(2, necromancer.getSlot());
        assertEquals(1, necromancer.mSummonedRound);

        // A second fall in round 2 sends it to the graveyard with slot -1, and with no card left
        // the deck counts as dead.
        phases(b, 7);
        assertTrue(necromancer.isDead);
        assertEquals(-1, necromancer.getSlot());
        assertTrue(b.getPlayerOne().getGraveYardCards().contains(necromancer, true));
        assertTrue(b.getPlayerOne().isDeckDead());
    }

    @Test
    public void turinsDeathBlastHitsEveryOpponentCardAndOneItBringsToZeroStillStrikesLast() {
        Board b = fight(new String[] {"Turin"}, new String[] {null, null, "Aratir", null, "Dourata"});
        Player me = b.getPlayerOne();
        Card turin = card(b, true, 0), aratir = card(b, false, 2), dourata = card(b, false, 4);
        // Turin and Aratir start wounded, and both are dead by round 1's Kill.
        turin.modifyHealth(turin, -300);
        aratir.modifyHealth(turin, -150);
        int health = me.getCalculatedHealthPoints();
        phases(b, 6);
        // Nothing else hits this Dourata, so its 50 loss is Turin's blast alone.
        assertEquals(300 - 50, dourata.getHealthPoints());
        assertTrue(turin.isDead && aratir.isDead);
        // Aratir's and Dourata's hits (100 each), then Aratir's last attack (200), at empty slots
        assertEquals(health - 400, me.getCalculatedHealthPoints());
    }
}

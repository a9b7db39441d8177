/*
 * Creates cards by class name or by a random pick that matches a creature and color type, drawing
 * on a shared catalog of prototypes with 0 XP. getCardByName reflects on an int constructor in the
 * cards package. For a "CREATURE-COLOR" string it instead picks a random matching prototype
 * through CardPredicate and clones it. Card.clone calls back into getCardByName with the simple
 * name, so callers get new instances, not catalog entries. createRandomCardString builds the
 * string that getCardByName splits.
 */
package com.garralor.banisher;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Predicate;
import com.garralor.banisher.Card.ColorType;
import com.garralor.banisher.Card.CreatureType;
import com.garralor.banisher.cards.Andarta;
import com.garralor.banisher.cards.Aratir;
import com.garralor.banisher.cards.ArchDemon;
import com.garralor.banisher.cards.ArchMage;
import com.garralor.banisher.cards.ArmageddonLord;
import com.garralor.banisher.cards.Balrog;
import com.garralor.banisher.cards.Banshee;
import com.garralor.banisher.cards.BattleDwarf;
import com.garralor.banisher.cards.Camma;
import com.garralor.banisher.cards.Coventina;
import com.garralor.banisher.cards.CrystalBat;
import com.garralor.banisher.cards.Damara;
import com.garralor.banisher.cards.DemoAnt;
import com.garralor.banisher.cards.Devilfish;
import com.garralor.banisher.cards.Dourata;
import com.garralor.banisher.cards.Dragonmaster;
import com.garralor.banisher.cards.GoldenDjin;
import com.garralor.banisher.cards.Lenus;
import com.garralor.banisher.cards.Leon;
import com.garralor.banisher.cards.Lilli;
import com.garralor.banisher.cards.Necromancer;
import com.garralor.banisher.cards.Ogimos;
import com.garralor.banisher.cards.PhereKnight;
import com.garralor.banisher.cards.Poseidon;
import com.garralor.banisher.cards.RidersOfDoom;
import com.garralor.banisher.cards.RiffDemon;
import com.garralor.banisher.cards.ScorpionDragon;
import com.garralor.banisher.cards.ScullDog;
import com.garralor.banisher.cards.Selma;
import com.garralor.banisher.cards.Sharkmon;
import com.garralor.banisher.cards.Sirona;
import com.garralor.banisher.cards.SkeletonArcher;
import com.garralor.banisher.cards.SteppenWolf;
import com.garralor.banisher.cards.Strider;
import com.garralor.banisher.cards.SwampWitch;
import com.garralor.banisher.cards.Triton;
import com.garralor.banisher.cards.Tritop;
import com.garralor.banisher.cards.Turin;
import com.garralor.banisher.cards.VelvetGambler;
import com.garralor.banisher.cards.WingedDemon;

import java.lang.reflect.Constructor;
import java.util.Comparator;

public class CardFactory {
    public static final String CHAR_SPLIT = "-";

	/**
	 * The XP every catalog prototype is built with.
	 */
	private static int initXP = 0;
    /**
     * One prototype per card class. They get leveled stats only when sort() runs calculateLevel on
     * them.
     */
    private static Card[] mCardArray = {
			new Andarta(initXP),
			new Camma(initXP),
			new Coventina(initXP),
			new Damara(initXP),
			new Dourata(initXP),
			new Lenus(initXP),
			new Ogimos(initXP),
			new Sirona(initXP),
			new ScorpionDragon(initXP),
			new ScullDog(initXP),
			new Devilfish(initXP),
			new CrystalBat(initXP),
			new Sharkmon(initXP),
			new DemoAnt(initXP),
			new RiffDemon(initXP),
			new WingedDemon(initXP),
			new RidersOfDoom(initXP),
			new ArmageddonLord(initXP),
			new Selma(initXP),
			new Dragonmaster(initXP),
			new VelvetGambler(initXP),
			new Tritop(initXP),
			new SteppenWolf(initXP),
			new ArchDemon(initXP),
			new Banshee(initXP),
			new GoldenDjin(initXP),
			new Necromancer(initXP),
			new PhereKnight(initXP),
			new SkeletonArcher(initXP),
			new SwampWitch(initXP),
			new Aratir(initXP),
			new ArchMage(initXP),
			new Balrog(initXP),
			new BattleDwarf(initXP),
			new Leon(initXP),
			new Lilli(initXP),
			new Poseidon(initXP),
			new Strider(initXP),
			new Triton(initXP),
			new Turin(initXP),
    };

    static class CardComparator implements Comparator<Card>
    {
        @Override
        public int compare(Card a, Card b)
        {
            // Sorts by ascending mana, which depends only on base points.
            return a.getMana() - b.getMana();
        }
    }

    /**
     * The shared catalog. getAllCards returns this same object, so changes by callers affect every
     * later lookup.
     */
    private static Array<Card> mAllCards = new Array<Card>(mCardArray);

    public static void sort() {
        for(Card c : mAllCards) {
            // Gives each prototype its leveled HP and AP before the catalog is reordered by mana.
            c.calculateLevel(true);
        }
        mAllCards.sort(new CardComparator());
    }

    public static void printAllCardNames() {
        for(Card c : mAllCards)
            System.out.print("\"" + c.getSimpleName() + "\", ");
    }

    public static Card getCardByName(String cardName, int xp) {
        Card card = null;

        // A name containing the split char is a type template such as HEAVEN_1_VILON-BLUE. The xp
        // is added on top of the clone's XP through addExperience, so the color's level cap
        // applies.
        if(cardName.contains(CHAR_SPLIT)) {
            String[] parts = cardName.split(CHAR_SPLIT);
            // valueOf throws IllegalArgumentException on an unknown enum name, and nothing here
            // catches it.
            CreatureType creatureType = CreatureType.valueOf(parts[0]);
            ColorType colorType = ColorType.valueOf(parts[1]);

             card = getRandomCard(creatureType, colorType);
             card.addExperience(xp);
        }

        else {
            Constructor cardConstructor = null;
            String packageName = "com.garralor.banisher.cards.";
            Class<?>[] paramTypes = new Class<?>[1];
            paramTypes[0] = Integer.TYPE;

            try {
                // If the class or its int constructor is not found, cardConstructor stays null.
                // newInstance below then throws, the exception is printed, and null is returned.
                cardConstructor = Class.forName(packageName+cardName).getConstructor(paramTypes);
            } catch (Exception e) {
            }

            try {
                Object[] arglist = new Object[1];
                arglist[0] = xp;

                card = (Card) cardConstructor.newInstance(arglist);
                // Computes the level and refills HP and AP from the given xp.
                card.calculateLevel(true);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return card;
    }

    public static Array<Card> getAllCards() {
        return mAllCards;
    }

    public static Iterable<Card> getCards(CreatureType creatureType, ColorType colorType) {
        return getCards(new CardPredicate(colorType, creatureType));
    }

    static class CardPredicate implements Predicate<Card> {
        private Card.ColorType mColorType;
        private Card.CreatureType mCreatureType;

        public CardPredicate(Card.ColorType mColorType, Card.CreatureType mCreatureType) {
            this.mColorType = mColorType;
            this.mCreatureType = mCreatureType;
        }

        private boolean matchColorType(Card card) {
            // DONT_CARE matches any color.
            return mColorType == Card.ColorType.DONT_CARE || mColorType == card.getColorType();
        }

        private boolean matchCreatureType(Card card) {
            // DONT_CARE matches any creature type.
            return mCreatureType == Card.CreatureType.DONT_CARE || mCreatureType == card.getCreatureType();
        }

        @Override
        public boolean evaluate(Card card) {
            return matchColorType(card) && matchCreatureType(card);
        }
    }

    private static Iterable<Card> getCards(CardPredicate cardPredicate) {
        // Filters the shared catalog with the predicate rather than copying it first.
        return mAllCards.select(cardPredicate);
    }

    public static Card getRandomCard(CreatureType creatureType, ColorType colorType) {
        Array<Card> cards = new Array<Card>();
        Iterable<Card> selectedCards = getCards(creatureType, colorType);
        for(Card card : selectedCards) {
            cards.add(card);
        }

        // If no prototype matches, random() returns null and the clone call below throws.
        Card card = cards.random();

        //create copy
        return (Card)card.clone();
    }

    public static Array<Card> getRandomDeck() {
        Array<Card> cards = new Array<Card>();
        // Fills slots 0 to 4, the range calcAttackStack accepts. Cards may repeat.
        for(int i = 0; i < 5; i++) {
            Card card = getRandomCard(CreatureType.DONT_CARE, ColorType.DONT_CARE);
            card.setSlot(i);
            cards.add(card);
        }

        return cards;
    }

    public static String createRandomCardString(CreatureType creatureType, ColorType colorType) {
        // The same name can later be passed to getCardByName, for example HELL_1_RATNA-PURPLE.
        return creatureType.name() + CHAR_SPLIT + colorType.name();
    }
}

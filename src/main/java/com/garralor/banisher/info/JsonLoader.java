/*
 * Loads the game's gate, level and wave data and the local player from JSON strings, and writes
 * player state back out as JSON. The private constructor runs init, which parses the gate string
 * and the player string that Banisher.appCallback supplies; when the player string is empty,
 * writeStandardPlayerFile builds a default player instead. Game code then reads opponents by gate,
 * level and wave index through getPlayerForGateAndLevel, hasNextWave and getNumberOfWaves, and
 * calls savePlayer to serialize mPlayer, stamp the save time in libgdx Preferences and push the
 * text back through the callback. writeStandardGateFile builds a fixed gate layout in code, stores
 * it in mGateInfos and writes it to a local gates.json; init does not call it and reads no file.
 * Player JSON in both directions has the shape {"player":[...]}, with the player object as the
 * first array entry.
 */
package com.garralor.banisher.info;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.garralor.banisher.Banisher;
import com.garralor.banisher.Card;
import com.garralor.banisher.CardFactory;
import com.garralor.banisher.Player;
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

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import static com.garralor.banisher.Card.ColorType.BLUE;
import static com.garralor.banisher.Card.ColorType.YELLOW;
import static com.garralor.banisher.Card.CreatureType.DONT_CARE;
import static com.garralor.banisher.Card.convertLevelToXp;

/**
 * Lazily created singleton. All state lives on the one instance that getInstance returns, so the
 * gate list and the player are shared by every caller that goes through getInstance.
 */
public class JsonLoader {
    /**
     * volatile lets a thread that reads the field on the unlocked first check in getInstance see
     * the fully built instance written inside the synchronized block.
     */
    private static volatile JsonLoader mInstance = null;
    /**
     * The player on the LOWER side. init or writeStandardPlayerFile sets it, and savePlayer
     * serializes it, so a save needs one of them to have run first.
     */
    private Player mPlayer;
    /**
     * Gates in index order. init replaces this list from the callback string, and
     * writeStandardGateFile replaces it again with the built-in gates. The gate index passed to
     * the wave lookups is a position in whichever list is current.
     */
    private ArrayList<GateInfo> mGateInfos = null;
    /**
     * Name of the libgdx Preferences store that getPrefs opens; only the save time is kept there.
     */
    private final String PREF_FILE = "banisher_pref";
    /**
     * Preferences key under which savePlayer stores System.currentTimeMillis() at each save.
     */
    private final String SAVETIME = "savetime";
    /**
     * Stays null until the first getPrefs call, so nothing touches Preferences during
     * construction.
     */
    private Preferences mPreferences = null;

    /**
     * Private, so getInstance is the only way to get a loader. Construction runs init at once, so
     * the gate and player data are parsed before the instance is handed out.
     */
    private JsonLoader() {
        init();
    }

    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists. The
     * inner check, inside the lock, stops two threads that both saw null from each building a
     * loader and running init twice.
     */
    public static JsonLoader getInstance() {
        if (JsonLoader.mInstance == null) {
            synchronized (JsonLoader.class) {
                if (JsonLoader.mInstance == null) {
                    JsonLoader.mInstance = new JsonLoader();
                }
            }
        }

        return JsonLoader.mInstance;
    }

    /**
     * Package-private accessor that opens the store on first use through Gdx.app, so the libgdx
     * application must be running by then. Later calls return the same Preferences object.
     */
    Preferences getPrefs() {
        if (mPreferences == null) {
            mPreferences = Gdx.app.getPreferences(PREF_FILE);
        }

        return mPreferences;
    }

    /**
     * Rebuilds mGateInfos from scratch, then loads or creates the player. It is public, so a
     * second call drops the current gate list and replaces mPlayer with whatever the callback
     * returns at that moment.
     */
    public void init() {


        // One Json instance turns each printed node back into typed objects. The JsonReader turns
        // raw text into a tree of JsonValue nodes that can be walked with child, size and get.
        Json json = new Json();
        JsonReader jsonReader = new JsonReader();
        // A fresh list is made before parsing, so gates from an earlier init call never mix with
        // the new ones.
        mGateInfos = new ArrayList<GateInfo>();

        // The gate string must have the shape {"gates":[...]}, the same shape
        // writeStandardGateFile produces. .child steps from the root object to its first member,
        // the array, and size counts its entries. Gates are read from appCallback.getGates(),
        // never from gates.json. Offline the string is empty and parses to null: no gates then.
        JsonValue gateRoot = jsonReader.parse(Banisher.appCallback.getGates());
        // When the root is null, an empty array node is used in place of the root's child, so the
        // size check below is 0 and the loop body never runs.
        JsonValue gateVal = gateRoot == null ? new JsonValue(JsonValue.ValueType.array) : gateRoot.child;
        // Each gate node is printed back to strict JSON text and read again as a GateInfo. The
        // list keeps the array's order, so array entry 0 becomes gate index 0 for
        // getPlayerForGateAndLevel.
        for (int i = 0; i < gateVal.size; i++) {
            mGateInfos.add(json.fromJson(GateInfo.class, gateVal.get(i).prettyPrint(JsonWriter.OutputType.json, 0)));
        }

        // Any non-empty value must have the {"player":[...]} shape that savePlayer and
        // writeStandardPlayerFile produce, or the .child and get(0) steps below find the wrong
        // node.
        String value = Banisher.appCallback.getPlayerString();
        if (value.equals("")) {
            // create standard player files
            writeStandardPlayerFile();
        } else {
            // .child is the root's first member, the "player" array. get(0) below takes the first
            // entry, which is the single player both writers put there.
            JsonValue val = jsonReader.parse(value).child;
            // Printing the node with OutputType.json and feeding the text to fromJson turns it
            // into a PlayerInfo, the same route the gate loop uses for GateInfo.
            PlayerInfo playerInfo = json.fromJson(PlayerInfo.class, val.get(0).prettyPrint(JsonWriter.OutputType.json, 0));
            // The stored player always takes the LOWER location. The opponents built from gate
            // waves take UPPER in getPlayerForGateAndLevel.
            mPlayer = playerInfo.getPlayer(Player.LOCATION.LOWER);
        }


    }

    /**
     * Walks three lists by position: the gate in mGateInfos, the level in that gate's levels, and
     * the wave in that level's waves. It then asks that wave's PlayerInfo for a Player at UPPER.
     * With the built-in gates, gate 0, level 1, wave 1 is the second wave of the block labeled
     * level1.2.
     */
    public Player getPlayerForGateAndLevel(int gate, int level, int wave) {
        // Indexes are positions, not the numbers in the level labels, so callers must stay within
        // the counts that getNumberOfWaves and the levels lists report.
        PlayerInfo playerInfo = mGateInfos.get(gate).levels.get(level).waves.get(wave);
        return playerInfo.getPlayer(Player.LOCATION.UPPER);
    }

    /**
     * True while a wave after the given one exists. A level with 2 waves gives true for wave 0 (2
     * > 1) and false for wave 1 (2 > 2). The first built-in level has a single wave, so wave 0
     * already gives false there.
     */
    public boolean hasNextWave(int gate, int level, int wave) {
        return mGateInfos.get(gate).levels.get(level).waves.size() > wave + 1;
    }

    /**
     * Reads the size live from the current list, so the count follows any replacement of
     * mGateInfos by init or writeStandardGateFile.
     */
    public int getNumberOfWaves(int gate, int level) {
        return mGateInfos.get(gate).levels.get(level).waves.size();
    }

    /**
     * Returns the list itself, not a copy, so a caller that edits it changes what the wave lookups
     * see. A caller that kept an older reference will not see a list that init or
     * writeStandardGateFile put in its place.
     */
    public ArrayList<GateInfo> getGates() {
        return mGateInfos;
    }

    /**
     * Writes mPlayer as {"player":[playerInfo]} into a string, records the save time in
     * Preferences, and pushes the string through the callback. init later reads this same shape
     * back through .child and get(0).
     */
    public void savePlayer() {
        Json json = new Json();
        StringWriter writer = new StringWriter();
        // setWriter points all the write calls below at the in-memory StringWriter, so nothing
        // goes to a file here.
        json.setWriter(writer);
        json.writeObjectStart();
        json.writeArrayStart("player");
        // getPlayerInfo turns the live player back into the PlayerInfo form that init reads with
        // fromJson, so any Player state that getPlayerInfo leaves out is not saved.
        json.writeValue(mPlayer.getPlayerInfo());
        json.writeArrayEnd();
        json.writeObjectEnd();

        try {
            // Closes the JSON writer. StringWriter's close does not clear its buffer, so
            // writer.toString() below still returns the full text. An IOException is only printed,
            // and the save continues.
            json.getWriter().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The stamp is written and flushed to the Preferences store before the push, so it is
        // recorded even if the push call fails afterwards.
        getPrefs().putLong(SAVETIME, System.currentTimeMillis());
        getPrefs().flush();

        // The whole player document goes to the callback as one string. init parses whatever
        // getPlayerString returns later, expecting this same shape.
        Banisher.appCallback.pushPlayerString(writer.toString());
    }

    /**
     * Returns the same Player object until init or writeStandardPlayerFile replaces it, so changes
     * made through it are what the next savePlayer writes.
     */
    public Player getPlayer() {
        return mPlayer;
    }

    /**
     * Builds a card description from a CardFactory string for any creature type in the BLUE color,
     * with the xp that convertLevelToXp gives for the level. It is static, so the gate builder can
     * call it without loaded data. Every call in the built-in gates passes level 1.
     */
    public static CardInfo createRandomBlue(int level) {
        return new CardInfo(CardFactory.createRandomCardString(DONT_CARE, BLUE),
                convertLevelToXp(level));
    }

    /**
     * Same as createRandomBlue but in the YELLOW color. The built-in gates use it once, for deck
     * slot 2 of the second wave in the level1.34-labeled block at gate-1 index 35.
     */
    public static CardInfo createRandomYellow(int level) {
        return new CardInfo(CardFactory.createRandomCardString(DONT_CARE, YELLOW),
                convertLevelToXp(level));
    }


    /**
     * Builds the fixed gate layout in code, makes it the current mGateInfos, and writes it as
     * {"gates":[gate1, gate2]} to a local gates.json. Random card strings are drawn from
     * CardFactory as this runs, and whatever it returns then is what the file stores.
     */
    public void writeStandardGateFile() {
        Json json = new Json();
        // OutputType.json writes standard quoted JSON. savePlayer and writeStandardPlayerFile
        // leave the Json output type at its default.
        json.setOutputType(JsonWriter.OutputType.json);
        // writer(false) opens the local file without appending, so each call overwrites gates.json
        // instead of adding a second document to it.
        JsonWriter writer = new JsonWriter(Gdx.files.local("gates.json").writer(false));
        json.setWriter(writer);

        /*-----------*/
        /*  GATE 1   */
        /*-----------*/

        GateInfo gate1 = new GateInfo();
        // Gate 1 is written unlocked. Its levels are appended in the order of the blocks below,
        // and that order, not the number in each label, is the level index used by
        // getPlayerForGateAndLevel.
        gate1.locked = false;
        {
            // Index 0, and the only one-wave level in this gate, so hasNextWave(0, 0, 0) is false.
            // deck.set replaces a slot that the new PlayerInfo already holds rather than
            // appending; only slot 2 changes here.
            PlayerInfo info1_1_1 = new PlayerInfo("level1.1", 500, 100, 100, 100);
            info1_1_1.deck.set(2, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_1_1.unlockedCards.add(ScorpionDragon.STAG);
            // Each wave gets one winnable card string. This one is drawn with no creature filter
            // in the BLUE color, like almost every wave below.
            info1_1_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            LevelInfo level1_1_1a = new LevelInfo();
            // The level gets its waves before it is added to the gate, so the gate's list already
            // holds a complete level.
            level1_1_1a.waves.add(info1_1_1);
            gate1.levels.add(level1_1_1a);
        }
        {
            // Index 1 with two waves. Only the first wave restricts its winnable card to creature
            // type HELL_1_RATNA, and only the second wave unlocks Devilfish.
            PlayerInfo info1_2_0 = new PlayerInfo("level1.2", 500, 100, 150, 100);
            info1_2_0.deck.set(2, new CardInfo(Devilfish.STAG, convertLevelToXp(1)));
            info1_2_0.winableCards.add(CardFactory.createRandomCardString(Card.CreatureType.HELL_1_RATNA, Card.ColorType.BLUE));
            PlayerInfo info1_2_1 = new PlayerInfo("level1.2", 500, 100, 150, 100);
            info1_2_1.deck.set(2, new CardInfo(Devilfish.STAG, convertLevelToXp(1)));
            // The second wave keeps Devilfish in slot 2 and adds ScorpionDragon in slot 3, so this
            // wave sets two deck slots where the first wave sets one.
            info1_2_1.deck.set(3, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_2_1.unlockedCards.add(Devilfish.STAG);
            info1_2_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_1b = new LevelInfo();
            // Waves are indexed in the order added: info1_2_0 becomes wave 0 and info1_2_1 becomes
            // wave 1, which is what hasNextWave(0, 1, 0) checks.
            level1_1_1b.waves.add(info1_2_0);
            level1_1_1b.waves.add(info1_2_1);
            gate1.levels.add(level1_1_1b);
        }
        {
            // create new game 3 game
            PlayerInfo info1_3_0 = new PlayerInfo("level1.3", 500, 100, 150, 100);
            // Index 2. Dragonmaster sits in slot 1 for wave 0 and moves to slot 2 for wave 1, and
            // the second wave is the one that unlocks it.
            info1_3_0.deck.set(1, new CardInfo(Dragonmaster.STAG, convertLevelToXp(1)));
            info1_3_0.deck.set(3, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_3_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_3_1 = new PlayerInfo("level1.3", 500, 100, 150, 100);
            info1_3_1.deck.set(2, new CardInfo(Dragonmaster.STAG, convertLevelToXp(1)));
            info1_3_1.deck.set(3, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_3_1.unlockedCards.add(Dragonmaster.STAG);
            info1_3_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_3 = new LevelInfo();
            level1_1_3.waves.add(info1_3_0);
            level1_1_3.waves.add(info1_3_1);
            gate1.levels.add(level1_1_3);
        }
        {
            // create new game 4 game
            PlayerInfo info1_4_0 = new PlayerInfo("level1.4", 1000, 100, 150, 100);
            // Index 3. The second PlayerInfo argument rises from 500 to 1000 here and to 1200 from
            // the level1.7 block on. The second wave puts a random blue card in slot 3, the first
            // random card placed in a deck in this gate.
            info1_4_0.deck.set(0, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_4_0.deck.set(2, new CardInfo(ScullDog.STAG, convertLevelToXp(1)));
            info1_4_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_4_1 = new PlayerInfo("level1.4", 1000, 100, 150, 100);
            info1_4_1.deck.set(1, new CardInfo(Devilfish.STAG, convertLevelToXp(1)));
            info1_4_1.deck.set(2, new CardInfo(ScullDog.STAG, convertLevelToXp(1)));
            info1_4_1.deck.set(3, createRandomBlue(1));
            info1_4_1.unlockedCards.add(ScullDog.STAG);
            info1_4_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_4 = new LevelInfo();
            level1_1_4.waves.add(info1_4_0);
            level1_1_4.waves.add(info1_4_1);
            gate1.levels.add(level1_1_4);
        }
        {
            // create new game 5 game
            PlayerInfo info1_5_0 = new PlayerInfo("level1.5", 1000, 100, 150, 100);
            // Index 4. Both waves put a random blue card in slot 1, and the second wave puts
            // another in slot 3, so part of the deck depends on what CardFactory returned when the
            // file was built.
            info1_5_0.deck.set(1, createRandomBlue(1));
            info1_5_0.deck.set(2, new CardInfo(Camma.STAG, convertLevelToXp(1)));
            info1_5_0.deck.set(3, new CardInfo(ScullDog.STAG, convertLevelToXp(1)));
            info1_5_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_5_1 = new PlayerInfo("level1.5", 1000, 100, 150, 100);
            info1_5_1.deck.set(1, createRandomBlue(1));
            info1_5_1.deck.set(2, new CardInfo(Camma.STAG, convertLevelToXp(1)));
            info1_5_1.deck.set(3, createRandomBlue(1));
            // Camma is unlocked only by the last wave, following the pattern of the earlier
            // blocks.
            info1_5_1.unlockedCards.add(Camma.STAG);
            info1_5_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_5 = new LevelInfo();
            level1_1_5.waves.add(info1_5_0);
            level1_1_5.waves.add(info1_5_1);
            gate1.levels.add(level1_1_5);
        }

        {
            // create new game 6 game
            PlayerInfo info1_6_0 = new PlayerInfo("level1.6", 1000, 100, 150, 100);
            // Index 5. The second wave moves RiffDemon from slot 1 to slot 0, and in this block
            // its unlockedCards entry is added after the winnable card.
            info1_6_0.deck.set(1, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_6_0.deck.set(2, createRandomBlue(1));
            info1_6_0.deck.set(3, new CardInfo(ScullDog.STAG, convertLevelToXp(1)));
            info1_6_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_6_1 = new PlayerInfo("level1.6", 1000, 100, 150, 100);
            info1_6_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_6_1.deck.set(1, createRandomBlue(1));
            info1_6_1.deck.set(2, createRandomBlue(1));
            info1_6_1.deck.set(3, new CardInfo(ScullDog.STAG, convertLevelToXp(1)));
            info1_6_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            info1_6_1.unlockedCards.add(RiffDemon.STAG);

            LevelInfo level1_1_6 = new LevelInfo();
            level1_1_6.waves.add(info1_6_0);
            level1_1_6.waves.add(info1_6_1);
            gate1.levels.add(level1_1_6);
        }
        {
            // create new game 7 game
            PlayerInfo info1_7_0 = new PlayerInfo("level1.7", 1200, 100, 150, 100);
            // Index 6. The first wave fills slot 4 with Ogimos, while the second wave leaves slots
            // 0 and 4 as the PlayerInfo constructor set them.
            info1_7_0.deck.set(1, createRandomBlue(1));
            info1_7_0.deck.set(2, new CardInfo(Lenus.STAG, convertLevelToXp(1)));
            info1_7_0.deck.set(3, createRandomBlue(1));
            info1_7_0.deck.set(4, new CardInfo(Ogimos.STAG, convertLevelToXp(1)));
            info1_7_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_7_1 = new PlayerInfo("level1.7", 1200, 100, 150, 100);
            info1_7_1.deck.set(1, createRandomBlue(1));
            info1_7_1.deck.set(2, new CardInfo(Lenus.STAG, convertLevelToXp(1)));
            info1_7_1.deck.set(3, createRandomBlue(1));
            info1_7_1.unlockedCards.add(Lenus.STAG);
            info1_7_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_7 = new LevelInfo();
            level1_1_7.waves.add(info1_7_0);
            level1_1_7.waves.add(info1_7_1);
            gate1.levels.add(level1_1_7);
        }
        {
            // create new game 8 game
            PlayerInfo info1_8_0 = new PlayerInfo("level1.8", 1200, 100, 150, 100);
            // Index 7, labeled level1.8. The second wave unlocks RidersOfDoom and adds DemoAnt in
            // slot 4.
            info1_8_0.deck.set(1, createRandomBlue(1));
            info1_8_0.deck.set(2, new CardInfo(RidersOfDoom.STAG, convertLevelToXp(1)));
            info1_8_0.deck.set(3, createRandomBlue(1));
            info1_8_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_8_1 = new PlayerInfo("level1.8", 1200, 100, 150, 100);
            info1_8_1.deck.set(1, new CardInfo(RidersOfDoom.STAG, convertLevelToXp(1)));
            info1_8_1.deck.set(2, createRandomBlue(1));
            info1_8_1.deck.set(3, createRandomBlue(1));
            info1_8_1.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));

            info1_8_1.unlockedCards.add(RidersOfDoom.STAG);
            info1_8_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_8a = new LevelInfo();
            level1_1_8a.waves.add(info1_8_0);
            level1_1_8a.waves.add(info1_8_1);
            gate1.levels.add(level1_1_8a);
        }
        {
            // Index 8 despite the label level1.12. The variable names info1_8_* repeat those of
            // the block above, which compiles because each braced block is its own scope.
            PlayerInfo info1_8_0 = new PlayerInfo("level1.12", 1200, 100, 150, 100);
            info1_8_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_8_0.deck.set(1, createRandomBlue(1));
            info1_8_0.deck.set(2, new CardInfo(Ogimos.STAG, convertLevelToXp(1)));
            info1_8_0.deck.set(3, createRandomBlue(1));
            info1_8_0.deck.set(4, new CardInfo(CrystalBat.STAG, convertLevelToXp(1)));
            info1_8_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_8_1 = new PlayerInfo("level1.12", 1200, 100, 150, 100);
            info1_8_1.deck.set(1, createRandomBlue(1));
            info1_8_1.deck.set(2, new CardInfo(Ogimos.STAG, convertLevelToXp(1)));
            info1_8_1.deck.set(3, createRandomBlue(1));
            info1_8_1.unlockedCards.add(Ogimos.STAG);
            info1_8_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_12 = new LevelInfo();
            level1_1_12.waves.add(info1_8_0);
            level1_1_12.waves.add(info1_8_1);
            gate1.levels.add(level1_1_12);
        }
        {
            // Index 9, labeled level1.8 like index 7. The label text does not select the level;
            // getPlayerForGateAndLevel uses only the position.
            PlayerInfo info1_8_0 = new PlayerInfo("level1.8", 1200, 100, 150, 100);
            info1_8_0.deck.set(0, new CardInfo(Dourata.STAG, convertLevelToXp(1)));
            info1_8_0.deck.set(1, new CardInfo(Sharkmon.STAG, convertLevelToXp(1)));
            info1_8_0.deck.set(2, createRandomBlue(1));
            info1_8_0.deck.set(3, createRandomBlue(1));
            info1_8_0.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_8_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_8_1 = new PlayerInfo("level1.8", 1200, 100, 150, 100);
            info1_8_1.deck.set(1, new CardInfo(Sharkmon.STAG, convertLevelToXp(1)));
            info1_8_1.deck.set(2, createRandomBlue(1));
            info1_8_1.deck.set(3, createRandomBlue(1));
            info1_8_1.unlockedCards.add(Sharkmon.STAG);
            info1_8_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_8 = new LevelInfo();
            level1_1_8.waves.add(info1_8_0);
            level1_1_8.waves.add(info1_8_1);
            gate1.levels.add(level1_1_8);
        }

        {
            // Index 10, labeled level1.13. The second wave fills slots 0 to 3 with Coventina,
            // Selma, a random blue card and Sirona, and it unlocks Selma.
            PlayerInfo info1_10_0 = new PlayerInfo("level1.13", 1200, 100, 150, 100);
            info1_10_0.deck.set(1, createRandomBlue(1));
            info1_10_0.deck.set(2, createRandomBlue(1));
            info1_10_0.deck.set(3, new CardInfo(Selma.STAG, convertLevelToXp(1)));
            info1_10_0.deck.set(4, new CardInfo(RidersOfDoom.STAG, convertLevelToXp(1)));
            info1_10_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_10_1 = new PlayerInfo("level1.13", 1200, 100, 150, 100);
            info1_10_1.deck.set(0, new CardInfo(Coventina.STAG, convertLevelToXp(1)));
            info1_10_1.deck.set(1, new CardInfo(Selma.STAG, convertLevelToXp(1)));
            info1_10_1.deck.set(2, createRandomBlue(1));
            info1_10_1.deck.set(3, new CardInfo(Sirona.STAG, convertLevelToXp(1)));
            info1_10_1.unlockedCards.add(Selma.STAG);
            info1_10_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_13 = new LevelInfo();
            level1_1_13.waves.add(info1_10_0);
            level1_1_13.waves.add(info1_10_1);
            gate1.levels.add(level1_1_13);
        }
        {
            // create new game 9 game
            PlayerInfo info1_9_0 = new PlayerInfo("level1.9", 1200, 100, 150, 100);
            // Index 11. WingedDemon holds slot 2 in both waves and is unlocked by the second wave;
            // slot 4 changes from Dragonmaster to Sharkmon.
            info1_9_0.deck.set(0, new CardInfo(Selma.STAG, convertLevelToXp(1)));
            info1_9_0.deck.set(1, createRandomBlue(1));
            info1_9_0.deck.set(2, new CardInfo(WingedDemon.STAG, convertLevelToXp(1)));
            info1_9_0.deck.set(3, createRandomBlue(1));
            info1_9_0.deck.set(4, new CardInfo(Dragonmaster.STAG, convertLevelToXp(1)));
            info1_9_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_9_1 = new PlayerInfo("level1.9", 1200, 100, 150, 100);
            info1_9_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_9_1.deck.set(1, createRandomBlue(1));
            info1_9_1.deck.set(2, new CardInfo(WingedDemon.STAG, convertLevelToXp(1)));
            info1_9_1.deck.set(3, createRandomBlue(1));
            info1_9_1.deck.set(4, new CardInfo(Sharkmon.STAG, convertLevelToXp(1)));
            info1_9_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            info1_9_1.unlockedCards.add(WingedDemon.STAG);

            LevelInfo level1_1_9 = new LevelInfo();
            level1_1_9.waves.add(info1_9_0);
            level1_1_9.waves.add(info1_9_1);
            gate1.levels.add(level1_1_9);
        }
        {
            // create new game 18 game
            PlayerInfo info1_18_0 = new PlayerInfo("level1.18", 1200, 100, 150, 100);
            // Index 12, labeled level1.18. DemoAnt stays in slot 2 in both waves and is the card
            // the second wave unlocks.
            info1_18_0.deck.set(0, new CardInfo(Banshee.STAG, convertLevelToXp(1)));
            info1_18_0.deck.set(1, createRandomBlue(1));
            info1_18_0.deck.set(2, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_18_0.deck.set(3, createRandomBlue(1));
            info1_18_0.deck.set(4, new CardInfo(SteppenWolf.STAG, convertLevelToXp(1)));
            info1_18_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_18_1 = new PlayerInfo("level1.18", 1200, 100, 150, 100);
            info1_18_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_18_1.deck.set(1, createRandomBlue(1));
            info1_18_1.deck.set(2, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_18_1.deck.set(3, createRandomBlue(1));
            info1_18_1.deck.set(4, new CardInfo(PhereKnight.STAG, convertLevelToXp(1)));

            info1_18_1.unlockedCards.add(DemoAnt.STAG);
            info1_18_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_18 = new LevelInfo();
            level1_1_18.waves.add(info1_18_0);
            level1_1_18.waves.add(info1_18_1);
            gate1.levels.add(level1_1_18);
        }
        {
            // Index 13, labeled level1.10. From here to the last block, both waves of every level
            // fill all five slots, 0 to 4. CrystalBat keeps slot 1 in both waves.
            PlayerInfo info1_10_0 = new PlayerInfo("level1.10", 1200, 100, 150, 100);
            info1_10_0.deck.set(0, new CardInfo(Tritop.STAG, convertLevelToXp(1)));
            info1_10_0.deck.set(1, new CardInfo(CrystalBat.STAG, convertLevelToXp(1)));
            info1_10_0.deck.set(2, createRandomBlue(1));
            info1_10_0.deck.set(3, createRandomBlue(1));
            info1_10_0.deck.set(4, new CardInfo(GoldenDjin.STAG, convertLevelToXp(1)));
            info1_10_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_10_1 = new PlayerInfo("level1.10", 1200, 100, 150, 100);
            info1_10_1.deck.set(0, new CardInfo(Coventina.STAG, convertLevelToXp(1)));
            info1_10_1.deck.set(1, new CardInfo(CrystalBat.STAG, convertLevelToXp(1)));
            info1_10_1.deck.set(2, createRandomBlue(1));
            info1_10_1.deck.set(3, createRandomBlue(1));
            info1_10_1.deck.set(4, new CardInfo(Dragonmaster.STAG, convertLevelToXp(1)));

            info1_10_1.unlockedCards.add(CrystalBat.STAG);
            info1_10_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_10 = new LevelInfo();
            level1_1_10.waves.add(info1_10_0);
            level1_1_10.waves.add(info1_10_1);
            gate1.levels.add(level1_1_10);
        }
        {
            // create new game 14 game
            PlayerInfo info1_14_0 = new PlayerInfo("level1.14", 1200, 100, 150, 100);
            // Index 14. The first wave is labeled level1.14 and the second level1.13; each wave
            // carries its own label string, and nothing here checks that the two match.
            info1_14_0.deck.set(0, new CardInfo(Devilfish.STAG, convertLevelToXp(1)));
            info1_14_0.deck.set(1, createRandomBlue(1));
            info1_14_0.deck.set(2, createRandomBlue(1));
            info1_14_0.deck.set(3, new CardInfo(Sirona.STAG, convertLevelToXp(1)));
            info1_14_0.deck.set(4, new CardInfo(SwampWitch.STAG, convertLevelToXp(1)));
            info1_14_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_14_1 = new PlayerInfo("level1.13", 1200, 100, 150, 100);
            info1_14_1.deck.set(0, new CardInfo(GoldenDjin.STAG, convertLevelToXp(1)));
            info1_14_1.deck.set(1, createRandomBlue(1));
            info1_14_1.deck.set(2, new CardInfo(Sirona.STAG, convertLevelToXp(1)));
            info1_14_1.deck.set(3, createRandomBlue(1));
            info1_14_1.deck.set(4, new CardInfo(ArchDemon.STAG, convertLevelToXp(1)));

            info1_14_1.unlockedCards.add(Sirona.STAG);
            info1_14_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_14 = new LevelInfo();
            level1_1_14.waves.add(info1_14_0);
            level1_1_14.waves.add(info1_14_1);
            gate1.levels.add(level1_1_14);
        }
        {
            // create new game 15 game
            PlayerInfo info1_15_0 = new PlayerInfo("level1.15", 1200, 100, 150, 100);
            // Index 15. Andarta holds slot 2 in both waves and DemoAnt holds slot 4; only slot 0
            // differs, RiffDemon against Ogimos.
            info1_15_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_15_0.deck.set(1, createRandomBlue(1));
            info1_15_0.deck.set(2, new CardInfo(Andarta.STAG, convertLevelToXp(1)));
            info1_15_0.deck.set(3, createRandomBlue(1));
            info1_15_0.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_15_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_15_1 = new PlayerInfo("level1.15", 1200, 100, 150, 100);
            info1_15_1.deck.set(0, new CardInfo(Ogimos.STAG, convertLevelToXp(1)));
            info1_15_1.deck.set(1, createRandomBlue(1));
            info1_15_1.deck.set(2, new CardInfo(Andarta.STAG, convertLevelToXp(1)));
            info1_15_1.deck.set(3, createRandomBlue(1));
            info1_15_1.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));

            info1_15_1.unlockedCards.add(Andarta.STAG);
            info1_15_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_15 = new LevelInfo();
            level1_1_15.waves.add(info1_15_0);
            level1_1_15.waves.add(info1_15_1);
            gate1.levels.add(level1_1_15);
        }
        {
            // create new game 16 game
            PlayerInfo info1_16_0 = new PlayerInfo("level1.16", 1200, 100, 150, 100);
            // Index 16. Coventina holds slot 2 in both waves and is the card the second wave
            // unlocks.
            info1_16_0.deck.set(0, new CardInfo(Dourata.STAG, convertLevelToXp(1)));
            info1_16_0.deck.set(1, createRandomBlue(1));
            info1_16_0.deck.set(2, new CardInfo(Coventina.STAG, convertLevelToXp(1)));
            info1_16_0.deck.set(3, createRandomBlue(1));
            info1_16_0.deck.set(4, new CardInfo(Dragonmaster.STAG, convertLevelToXp(1)));
            info1_16_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_16_1 = new PlayerInfo("level1.16", 1200, 100, 150, 100);
            info1_16_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_16_1.deck.set(1, createRandomBlue(1));
            info1_16_1.deck.set(2, new CardInfo(Coventina.STAG, convertLevelToXp(1)));
            info1_16_1.deck.set(3, createRandomBlue(1));
            info1_16_1.deck.set(4, new CardInfo(Lenus.STAG, convertLevelToXp(1)));

            info1_16_1.unlockedCards.add(Coventina.STAG);
            info1_16_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_16 = new LevelInfo();
            level1_1_16.waves.add(info1_16_0);
            level1_1_16.waves.add(info1_16_1);
            gate1.levels.add(level1_1_16);
        }
        {
            // create new game 17 game
            PlayerInfo info1_17_0 = new PlayerInfo("level1.17", 1200, 100, 150, 100);
            // Index 17. Damara holds slot 2 in both waves, and Necromancer replaces RiffDemon in
            // slot 0 for the second wave.
            info1_17_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_17_0.deck.set(1, createRandomBlue(1));
            info1_17_0.deck.set(2, new CardInfo(Damara.STAG, convertLevelToXp(1)));
            info1_17_0.deck.set(3, createRandomBlue(1));
            info1_17_0.deck.set(4, new CardInfo(Dourata.STAG, convertLevelToXp(1)));
            info1_17_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_17_1 = new PlayerInfo("level1.17", 1200, 100, 150, 100);
            info1_17_1.deck.set(0, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));
            info1_17_1.deck.set(1, createRandomBlue(1));
            info1_17_1.deck.set(2, new CardInfo(Damara.STAG, convertLevelToXp(1)));
            info1_17_1.deck.set(3, createRandomBlue(1));
            info1_17_1.deck.set(4, new CardInfo(Ogimos.STAG, convertLevelToXp(1)));


            info1_17_1.unlockedCards.add(Damara.STAG);
            info1_17_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_17 = new LevelInfo();
            level1_1_17.waves.add(info1_17_0);
            level1_1_17.waves.add(info1_17_1);
            gate1.levels.add(level1_1_17);
        }
        {
            // create new game 19 game
            PlayerInfo info1_19_0 = new PlayerInfo("level1.19", 1200, 100, 150, 100);
            // Index 18. From this block to the last, wave 0 puts the unlocked card in slot 2
            // between random blue cards in slots 1 and 3, and wave 1 moves it to slot 3 after
            // random blue cards in slots 1 and 2.
            info1_19_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_19_0.deck.set(1, createRandomBlue(1));
            info1_19_0.deck.set(2, new CardInfo(ArmageddonLord.STAG, convertLevelToXp(1)));
            info1_19_0.deck.set(3, createRandomBlue(1));
            info1_19_0.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_19_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_19_1 = new PlayerInfo("level1.19", 1200, 100, 150, 100);
            info1_19_1.deck.set(0, new CardInfo(GoldenDjin.STAG, convertLevelToXp(1)));
            info1_19_1.deck.set(1, createRandomBlue(1));
            info1_19_1.deck.set(2, createRandomBlue(1));
            info1_19_1.deck.set(3, new CardInfo(ArmageddonLord.STAG, convertLevelToXp(1)));
            info1_19_1.deck.set(4, new CardInfo(Sirona.STAG, convertLevelToXp(1)));

            info1_19_1.unlockedCards.add(ArmageddonLord.STAG);
            info1_19_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_19 = new LevelInfo();
            level1_1_19.waves.add(info1_19_0);
            level1_1_19.waves.add(info1_19_1);
            gate1.levels.add(level1_1_19);
        }
        {
            // create new game 20 game
            PlayerInfo info1_20_0 = new PlayerInfo("level1.20", 1200, 100, 150, 100);
            // Index 19. VelvetGambler is the unlocked card, with Banshee and PhereKnight at the
            // ends of the first wave's deck.
            info1_20_0.deck.set(0, new CardInfo(Banshee.STAG, convertLevelToXp(1)));
            info1_20_0.deck.set(1, createRandomBlue(1));
            info1_20_0.deck.set(2, new CardInfo(VelvetGambler.STAG, convertLevelToXp(1)));
            info1_20_0.deck.set(3, createRandomBlue(1));
            info1_20_0.deck.set(4, new CardInfo(PhereKnight.STAG, convertLevelToXp(1)));
            info1_20_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_20_1 = new PlayerInfo("level1.20", 1200, 100, 150, 100);
            info1_20_1.deck.set(0, new CardInfo(RidersOfDoom.STAG, convertLevelToXp(1)));
            info1_20_1.deck.set(1, createRandomBlue(1));
            info1_20_1.deck.set(2, createRandomBlue(1));
            info1_20_1.deck.set(3, new CardInfo(VelvetGambler.STAG, convertLevelToXp(1)));
            info1_20_1.deck.set(4, new CardInfo(ArchDemon.STAG, convertLevelToXp(1)));

            info1_20_1.unlockedCards.add(VelvetGambler.STAG);
            info1_20_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_20 = new LevelInfo();
            level1_1_20.waves.add(info1_20_0);
            level1_1_20.waves.add(info1_20_1);
            gate1.levels.add(level1_1_20);
        }
        {
            // create new game 21 game
            PlayerInfo info1_21_0 = new PlayerInfo("level1.21", 1200, 100, 150, 100);
            // Index 20. RiffDemon holds slot 0 in both waves, and SteppenWolf moves from slot 2 to
            // slot 3.
            info1_21_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_21_0.deck.set(1, createRandomBlue(1));
            info1_21_0.deck.set(2, new CardInfo(SteppenWolf.STAG, convertLevelToXp(1)));
            info1_21_0.deck.set(3, createRandomBlue(1));
            info1_21_0.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_21_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_21_1 = new PlayerInfo("level1.21", 1200, 100, 150, 100);
            info1_21_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_21_1.deck.set(1, createRandomBlue(1));
            info1_21_1.deck.set(2, createRandomBlue(1));
            info1_21_1.deck.set(3, new CardInfo(SteppenWolf.STAG, convertLevelToXp(1)));
            info1_21_1.deck.set(4, new CardInfo(RidersOfDoom.STAG, convertLevelToXp(1)));

            info1_21_1.unlockedCards.add(SteppenWolf.STAG);
            info1_21_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_21 = new LevelInfo();
            level1_1_21.waves.add(info1_21_0);
            level1_1_21.waves.add(info1_21_1);
            gate1.levels.add(level1_1_21);
        }
        {
            // create new game 22 game
            PlayerInfo info1_22_0 = new PlayerInfo("level1.22", 1200, 100, 150, 100);
            // Index 21. Tritop is unlocked by the second wave, which puts VelvetGambler in slot 0.
            info1_22_0.deck.set(0, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));
            info1_22_0.deck.set(1, createRandomBlue(1));
            info1_22_0.deck.set(2, new CardInfo(Tritop.STAG, convertLevelToXp(1)));
            info1_22_0.deck.set(3, createRandomBlue(1));
            info1_22_0.deck.set(4, new CardInfo(Dragonmaster.STAG, convertLevelToXp(1)));
            info1_22_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_22_1 = new PlayerInfo("level1.22", 1200, 100, 150, 100);
            info1_22_1.deck.set(0, new CardInfo(VelvetGambler.STAG, convertLevelToXp(1)));
            info1_22_1.deck.set(1, createRandomBlue(1));
            info1_22_1.deck.set(2, createRandomBlue(1));
            info1_22_1.deck.set(3, new CardInfo(Tritop.STAG, convertLevelToXp(1)));
            info1_22_1.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));

            info1_22_1.unlockedCards.add(Tritop.STAG);
            info1_22_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_22 = new LevelInfo();
            level1_1_22.waves.add(info1_22_0);
            level1_1_22.waves.add(info1_22_1);
            gate1.levels.add(level1_1_22);
        }
        {
            // Index 22, with the label level1.22 that index 21 also uses. ArchDemon is the
            // unlocked card.
            PlayerInfo info1_23_0 = new PlayerInfo("level1.22", 1200, 100, 150, 100);
            info1_23_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_23_0.deck.set(1, createRandomBlue(1));
            info1_23_0.deck.set(2, new CardInfo(ArchDemon.STAG, convertLevelToXp(1)));
            info1_23_0.deck.set(3, createRandomBlue(1));
            info1_23_0.deck.set(4, new CardInfo(SteppenWolf.STAG, convertLevelToXp(1)));
            info1_23_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_23_1 = new PlayerInfo("level1.22", 1200, 100, 150, 100);
            info1_23_1.deck.set(0, new CardInfo(Banshee.STAG, convertLevelToXp(1)));
            info1_23_1.deck.set(1, createRandomBlue(1));
            info1_23_1.deck.set(2, createRandomBlue(1));
            info1_23_1.deck.set(3, new CardInfo(ArchDemon.STAG, convertLevelToXp(1)));
            info1_23_1.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));

            info1_23_1.unlockedCards.add(ArchDemon.STAG);
            info1_23_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_23 = new LevelInfo();
            level1_1_23.waves.add(info1_23_0);
            level1_1_23.waves.add(info1_23_1);
            gate1.levels.add(level1_1_23);
        }
        {
            // create new game 24 game
            PlayerInfo info1_24_0 = new PlayerInfo("level1.24", 1200, 100, 150, 100);
            // Index 23. The first wave is labeled level1.24 and the second level1.22; Banshee is
            // unlocked.
            info1_24_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_24_0.deck.set(1, createRandomBlue(1));
            info1_24_0.deck.set(2, new CardInfo(Banshee.STAG, convertLevelToXp(1)));
            info1_24_0.deck.set(3, createRandomBlue(1));
            info1_24_0.deck.set(4, new CardInfo(RidersOfDoom.STAG, convertLevelToXp(1)));
            info1_24_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_24_1 = new PlayerInfo("level1.22", 1200, 100, 150, 100);
            info1_24_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_24_1.deck.set(1, createRandomBlue(1));
            info1_24_1.deck.set(2, createRandomBlue(1));
            info1_24_1.deck.set(3, new CardInfo(Banshee.STAG, convertLevelToXp(1)));
            info1_24_1.deck.set(4, new CardInfo(Selma.STAG, convertLevelToXp(1)));

            info1_24_1.unlockedCards.add(Banshee.STAG);
            info1_24_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_24 = new LevelInfo();
            level1_1_24.waves.add(info1_24_0);
            level1_1_24.waves.add(info1_24_1);
            gate1.levels.add(level1_1_24);
        }
        {
            // create new game 25 game
            PlayerInfo info1_25_0 = new PlayerInfo("level1.25", 1200, 100, 150, 100);
            // Index 24. GoldenDjin is unlocked, and the second wave opens with Devilfish and ends
            // with Ogimos.
            info1_25_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_25_0.deck.set(1, createRandomBlue(1));
            info1_25_0.deck.set(2, new CardInfo(GoldenDjin.STAG, convertLevelToXp(1)));
            info1_25_0.deck.set(3, createRandomBlue(1));
            info1_25_0.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_25_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_25_1 = new PlayerInfo("level1.25", 1200, 100, 150, 100);
            info1_25_1.deck.set(0, new CardInfo(Devilfish.STAG, convertLevelToXp(1)));
            info1_25_1.deck.set(1, createRandomBlue(1));
            info1_25_1.deck.set(2, createRandomBlue(1));
            info1_25_1.deck.set(3, new CardInfo(GoldenDjin.STAG, convertLevelToXp(1)));
            info1_25_1.deck.set(4, new CardInfo(Ogimos.STAG, convertLevelToXp(1)));


            info1_25_1.unlockedCards.add(GoldenDjin.STAG);
            info1_25_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_25 = new LevelInfo();
            level1_1_25.waves.add(info1_25_0);
            level1_1_25.waves.add(info1_25_1);
            gate1.levels.add(level1_1_25);
        }
        {
            // Index 25. The first wave is labeled level1.26 and the second level1.25; Necromancer
            // is the unlocked card.
            PlayerInfo info1_26_0 = new PlayerInfo("level1.26", 1200, 100, 150, 100);
            info1_26_0.deck.set(0, new CardInfo(CrystalBat.STAG, convertLevelToXp(1)));
            info1_26_0.deck.set(1, createRandomBlue(1));
            info1_26_0.deck.set(2, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));
            info1_26_0.deck.set(3, createRandomBlue(1));
            info1_26_0.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_26_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_26_1 = new PlayerInfo("level1.25", 1200, 100, 150, 100);
            info1_26_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_26_1.deck.set(1, createRandomBlue(1));
            info1_26_1.deck.set(2, createRandomBlue(1));
            info1_26_1.deck.set(3, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));
            info1_26_1.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));

            info1_26_1.unlockedCards.add(Necromancer.STAG);
            info1_26_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_26 = new LevelInfo();
            level1_1_26.waves.add(info1_26_0);
            level1_1_26.waves.add(info1_26_1);
            gate1.levels.add(level1_1_26);
        }
        {
            // create new game 27 game
            PlayerInfo info1_27_0 = new PlayerInfo("level1.27", 1200, 100, 150, 100);
            // Index 26. PhereKnight is unlocked, and SwampWitch and Dourata frame the second
            // wave's deck.
            info1_27_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_27_0.deck.set(1, createRandomBlue(1));
            info1_27_0.deck.set(2, new CardInfo(PhereKnight.STAG, convertLevelToXp(1)));
            info1_27_0.deck.set(3, createRandomBlue(1));
            info1_27_0.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));
            info1_27_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_27_1 = new PlayerInfo("level1.27", 1200, 100, 150, 100);
            info1_27_1.deck.set(0, new CardInfo(SwampWitch.STAG, convertLevelToXp(1)));
            info1_27_1.deck.set(1, createRandomBlue(1));
            info1_27_1.deck.set(2, createRandomBlue(1));
            info1_27_1.deck.set(3, new CardInfo(PhereKnight.STAG, convertLevelToXp(1)));
            info1_27_1.deck.set(4, new CardInfo(Dourata.STAG, convertLevelToXp(1)));

            info1_27_1.unlockedCards.add(PhereKnight.STAG);
            info1_27_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_27 = new LevelInfo();
            level1_1_27.waves.add(info1_27_0);
            level1_1_27.waves.add(info1_27_1);
            gate1.levels.add(level1_1_27);
        }
        {
            // create new game 28 game
            PlayerInfo info1_28_0 = new PlayerInfo("level1.28", 1200, 100, 150, 100);
            // Index 27. SkeletonArcher is unlocked; the second wave carries the label level1.27 of
            // the block above.
            info1_28_0.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_28_0.deck.set(1, createRandomBlue(1));
            info1_28_0.deck.set(2, new CardInfo(SkeletonArcher.STAG, convertLevelToXp(1)));
            info1_28_0.deck.set(3, createRandomBlue(1));
            info1_28_0.deck.set(4, new CardInfo(GoldenDjin.STAG, convertLevelToXp(1)));
            info1_28_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_28_1 = new PlayerInfo("level1.27", 1200, 100, 150, 100);
            info1_28_1.deck.set(0, new CardInfo(ArchDemon.STAG, convertLevelToXp(1)));
            info1_28_1.deck.set(1, createRandomBlue(1));
            info1_28_1.deck.set(2, createRandomBlue(1));
            info1_28_1.deck.set(3, new CardInfo(SkeletonArcher.STAG, convertLevelToXp(1)));
            info1_28_1.deck.set(4, new CardInfo(PhereKnight.STAG, convertLevelToXp(1)));

            info1_28_1.unlockedCards.add(SkeletonArcher.STAG);
            info1_28_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_28 = new LevelInfo();
            level1_1_28.waves.add(info1_28_0);
            level1_1_28.waves.add(info1_28_1);
            gate1.levels.add(level1_1_28);
        }
        {
            // create new game 29 game
            PlayerInfo info1_29_0 = new PlayerInfo("level1.29", 1200, 100, 150, 100);
            // Index 28. SwampWitch is unlocked, with SteppenWolf in slot 0 of the first wave and
            // Triton in slot 4 of the second.
            info1_29_0.deck.set(0, new CardInfo(SteppenWolf.STAG, convertLevelToXp(1)));
            info1_29_0.deck.set(1, createRandomBlue(1));
            info1_29_0.deck.set(2, new CardInfo(SwampWitch.STAG, convertLevelToXp(1)));
            info1_29_0.deck.set(3, createRandomBlue(1));
            info1_29_0.deck.set(4, new CardInfo(PhereKnight.STAG, convertLevelToXp(1)));
            info1_29_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_29_1 = new PlayerInfo("level1.29", 1200, 100, 150, 100);
            info1_29_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_29_1.deck.set(1, createRandomBlue(1));
            info1_29_1.deck.set(2, createRandomBlue(1));
            info1_29_1.deck.set(3, new CardInfo(SwampWitch.STAG, convertLevelToXp(1)));
            info1_29_1.deck.set(4, new CardInfo(Triton.STAG, convertLevelToXp(1)));

            info1_29_1.unlockedCards.add(SwampWitch.STAG);
            info1_29_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_29 = new LevelInfo();
            level1_1_29.waves.add(info1_29_0);
            level1_1_29.waves.add(info1_29_1);
            gate1.levels.add(level1_1_29);
        }
        {
            // create new game 30 game
            PlayerInfo info1_30_0 = new PlayerInfo("level1.30", 1200, 100, 150, 100);
            // Index 29. Aratir is unlocked, and Leon first appears here, in slot 4 of the second
            // wave.
            info1_30_0.deck.set(0, new CardInfo(Dourata.STAG, convertLevelToXp(1)));
            info1_30_0.deck.set(1, createRandomBlue(1));
            info1_30_0.deck.set(2, new CardInfo(Aratir.STAG, convertLevelToXp(1)));
            info1_30_0.deck.set(3, createRandomBlue(1));
            info1_30_0.deck.set(4, new CardInfo(Lenus.STAG, convertLevelToXp(1)));
            info1_30_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_30_1 = new PlayerInfo("level1.30", 1200, 100, 150, 100);
            info1_30_1.deck.set(0, new CardInfo(Devilfish.STAG, convertLevelToXp(1)));
            info1_30_1.deck.set(1, createRandomBlue(1));
            info1_30_1.deck.set(2, createRandomBlue(1));
            info1_30_1.deck.set(3, new CardInfo(Aratir.STAG, convertLevelToXp(1)));
            info1_30_1.deck.set(4, new CardInfo(Leon.STAG, convertLevelToXp(1)));

            info1_30_1.unlockedCards.add(Aratir.STAG);
            info1_30_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_30 = new LevelInfo();
            level1_1_30.waves.add(info1_30_0);
            level1_1_30.waves.add(info1_30_1);
            gate1.levels.add(level1_1_30);
        }
        {
            // create new game 31 game
            PlayerInfo info1_31_0 = new PlayerInfo("level1.30", 1200, 100, 150, 100);
            // Index 30, labeled level1.30 like index 29 and index 31. ArchMage is unlocked, and
            // the second wave opens with Lilli.
            info1_31_0.deck.set(0, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));
            info1_31_0.deck.set(1, createRandomBlue(1));
            info1_31_0.deck.set(2, new CardInfo(ArchMage.STAG, convertLevelToXp(1)));
            info1_31_0.deck.set(3, createRandomBlue(1));
            info1_31_0.deck.set(4, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_31_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_31_1 = new PlayerInfo("level1.30", 1200, 100, 150, 100);
            info1_31_1.deck.set(0, new CardInfo(Lilli.STAG, convertLevelToXp(1)));
            info1_31_1.deck.set(1, createRandomBlue(1));
            info1_31_1.deck.set(2, createRandomBlue(1));
            info1_31_1.deck.set(3, new CardInfo(ArchMage.STAG, convertLevelToXp(1)));
            info1_31_1.deck.set(4, new CardInfo(Aratir.STAG, convertLevelToXp(1)));

            info1_31_1.unlockedCards.add(ArchMage.STAG);
            info1_31_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_31 = new LevelInfo();
            level1_1_31.waves.add(info1_31_0);
            level1_1_31.waves.add(info1_31_1);
            gate1.levels.add(level1_1_31);
        }
        {
            // create new game 32 game
            PlayerInfo info1_32_0 = new PlayerInfo("level1.30", 1200, 100, 150, 100);
            // Index 31. Turin is unlocked, and Poseidon appears in slot 0 of the second wave.
            info1_32_0.deck.set(0, new CardInfo(Aratir.STAG, convertLevelToXp(1)));
            info1_32_0.deck.set(1, createRandomBlue(1));
            info1_32_0.deck.set(2, new CardInfo(Turin.STAG, convertLevelToXp(1)));
            info1_32_0.deck.set(3, createRandomBlue(1));
            info1_32_0.deck.set(4, new CardInfo(Triton.STAG, convertLevelToXp(1)));
            info1_32_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_32_1 = new PlayerInfo("level1.30", 1200, 100, 150, 100);
            info1_32_1.deck.set(0, new CardInfo(Poseidon.STAG, convertLevelToXp(1)));
            info1_32_1.deck.set(1, createRandomBlue(1));
            info1_32_1.deck.set(2, createRandomBlue(1));
            info1_32_1.deck.set(3, new CardInfo(Turin.STAG, convertLevelToXp(1)));
            info1_32_1.deck.set(4, new CardInfo(SteppenWolf.STAG, convertLevelToXp(1)));

            info1_32_1.unlockedCards.add(Turin.STAG);
            info1_32_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_32 = new LevelInfo();
            level1_1_32.waves.add(info1_32_0);
            level1_1_32.waves.add(info1_32_1);
            gate1.levels.add(level1_1_32);
        }
        {
            // create new game 33 game
            PlayerInfo info1_33_0 = new PlayerInfo("level1.33", 1200, 100, 150, 100);
            // Index 32. The first wave is labeled level1.33 and the second level1.30; Balrog is
            // unlocked.
            info1_33_0.deck.set(0, new CardInfo(SwampWitch.STAG, convertLevelToXp(1)));
            info1_33_0.deck.set(1, createRandomBlue(1));
            info1_33_0.deck.set(2, new CardInfo(Balrog.STAG, convertLevelToXp(1)));
            info1_33_0.deck.set(3, createRandomBlue(1));
            info1_33_0.deck.set(4, new CardInfo(Sharkmon.STAG, convertLevelToXp(1)));
            info1_33_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_33_1 = new PlayerInfo("level1.30", 1200, 100, 150, 100);
            info1_33_1.deck.set(0, new CardInfo(RiffDemon.STAG, convertLevelToXp(1)));
            info1_33_1.deck.set(1, createRandomBlue(1));
            info1_33_1.deck.set(2, createRandomBlue(1));
            info1_33_1.deck.set(3, new CardInfo(Balrog.STAG, convertLevelToXp(1)));
            info1_33_1.deck.set(4, new CardInfo(Lenus.STAG, convertLevelToXp(1)));

            info1_33_1.unlockedCards.add(Balrog.STAG);
            info1_33_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_33 = new LevelInfo();
            level1_1_33.waves.add(info1_33_0);
            level1_1_33.waves.add(info1_33_1);
            gate1.levels.add(level1_1_33);
        }
        {
            // create new game 34 game
            PlayerInfo info1_34_0 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            // Index 33. The label level1.34 is used by this block and by every block after it,
            // indexes 33 to 38. BattleDwarf is unlocked.
            info1_34_0.deck.set(0, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));
            info1_34_0.deck.set(1, createRandomBlue(1));
            info1_34_0.deck.set(2, new CardInfo(BattleDwarf.STAG, convertLevelToXp(1)));
            info1_34_0.deck.set(3, createRandomBlue(1));
            info1_34_0.deck.set(4, new CardInfo(Ogimos.STAG, convertLevelToXp(1)));
            info1_34_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_34_1 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            info1_34_1.deck.set(0, new CardInfo(RidersOfDoom.STAG, convertLevelToXp(1)));
            info1_34_1.deck.set(1, createRandomBlue(1));
            info1_34_1.deck.set(2, createRandomBlue(1));
            info1_34_1.deck.set(3, new CardInfo(BattleDwarf.STAG, convertLevelToXp(1)));
            info1_34_1.deck.set(4, new CardInfo(DemoAnt.STAG, convertLevelToXp(1)));

            info1_34_1.unlockedCards.add(BattleDwarf.STAG);
            info1_34_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_34 = new LevelInfo();
            level1_1_34.waves.add(info1_34_0);
            level1_1_34.waves.add(info1_34_1);
            gate1.levels.add(level1_1_34);
        }
        {
            // create new game 35 game
            PlayerInfo info1_35_0 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            // Index 34. Lilli is unlocked, and Strider appears in slot 4 of the second wave.
            info1_35_0.deck.set(0, new CardInfo(PhereKnight.STAG, convertLevelToXp(1)));
            info1_35_0.deck.set(1, createRandomBlue(1));
            info1_35_0.deck.set(2, new CardInfo(Lilli.STAG, convertLevelToXp(1)));
            info1_35_0.deck.set(3, createRandomBlue(1));
            info1_35_0.deck.set(4, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_35_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_35_1 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            info1_35_1.deck.set(0, new CardInfo(Selma.STAG, convertLevelToXp(1)));
            info1_35_1.deck.set(1, createRandomBlue(1));
            info1_35_1.deck.set(2, createRandomBlue(1));
            info1_35_1.deck.set(3, new CardInfo(Lilli.STAG, convertLevelToXp(1)));
            info1_35_1.deck.set(4, new CardInfo(Strider.STAG, convertLevelToXp(1)));

            info1_35_1.unlockedCards.add(Lilli.STAG);
            info1_35_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_35 = new LevelInfo();
            level1_1_35.waves.add(info1_35_0);
            level1_1_35.waves.add(info1_35_1);
            gate1.levels.add(level1_1_35);
        }
        {
            // create new game 36 game
            PlayerInfo info1_36_0 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            // Index 35. The second wave fills slot 2 with createRandomYellow, the only yellow deck
            // card in the built-in gates, and it unlocks Leon.
            info1_36_0.deck.set(0, new CardInfo(SwampWitch.STAG, convertLevelToXp(1)));
            info1_36_0.deck.set(1, createRandomBlue(1));
            info1_36_0.deck.set(2, new CardInfo(Leon.STAG, convertLevelToXp(1)));
            info1_36_0.deck.set(3, createRandomBlue(1));
            info1_36_0.deck.set(4, new CardInfo(VelvetGambler.STAG, convertLevelToXp(1)));
            info1_36_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_36_1 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            info1_36_1.deck.set(0, new CardInfo(Lilli.STAG, convertLevelToXp(1)));
            info1_36_1.deck.set(1, createRandomBlue(1));
            info1_36_1.deck.set(2, createRandomYellow(1));
            info1_36_1.deck.set(3, new CardInfo(Leon.STAG, convertLevelToXp(1)));
            info1_36_1.deck.set(4, new CardInfo(Dourata.STAG, convertLevelToXp(1)));

            info1_36_1.unlockedCards.add(Leon.STAG);
            info1_36_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_36 = new LevelInfo();
            level1_1_36.waves.add(info1_36_0);
            level1_1_36.waves.add(info1_36_1);
            gate1.levels.add(level1_1_36);
        }
        {
            // create new game 37 game
            PlayerInfo info1_37_0 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            // Index 36. Poseidon is unlocked, with Banshee in slot 4 of the second wave.
            info1_37_0.deck.set(0, new CardInfo(Dragonmaster.STAG, convertLevelToXp(1)));
            info1_37_0.deck.set(1, createRandomBlue(1));
            info1_37_0.deck.set(2, new CardInfo(Poseidon.STAG, convertLevelToXp(1)));
            info1_37_0.deck.set(3, createRandomBlue(1));
            info1_37_0.deck.set(4, new CardInfo(Coventina.STAG, convertLevelToXp(1)));
            info1_37_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_37_1 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            info1_37_1.deck.set(0, new CardInfo(Devilfish.STAG, convertLevelToXp(1)));
            info1_37_1.deck.set(1, createRandomBlue(1));
            info1_37_1.deck.set(2, createRandomBlue(1));
            info1_37_1.deck.set(3, new CardInfo(Poseidon.STAG, convertLevelToXp(1)));
            info1_37_1.deck.set(4, new CardInfo(Banshee.STAG, convertLevelToXp(1)));

            info1_37_1.unlockedCards.add(Poseidon.STAG);
            info1_37_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_37 = new LevelInfo();
            level1_1_37.waves.add(info1_37_0);
            level1_1_37.waves.add(info1_37_1);
            gate1.levels.add(level1_1_37);
        }
        {
            // create new game 38 game
            PlayerInfo info1_38_0 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            // Index 37. Necromancer sits in slot 0 of the first wave and slot 4 of the second, and
            // Triton is unlocked.
            info1_38_0.deck.set(0, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));
            info1_38_0.deck.set(1, createRandomBlue(1));
            info1_38_0.deck.set(2, new CardInfo(Triton.STAG, convertLevelToXp(1)));
            info1_38_0.deck.set(3, createRandomBlue(1));
            info1_38_0.deck.set(4, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_38_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_38_1 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            info1_38_1.deck.set(0, new CardInfo(Turin.STAG, convertLevelToXp(1)));
            info1_38_1.deck.set(1, createRandomBlue(1));
            info1_38_1.deck.set(2, createRandomBlue(1));
            info1_38_1.deck.set(3, new CardInfo(Triton.STAG, convertLevelToXp(1)));
            info1_38_1.deck.set(4, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));

            info1_38_1.unlockedCards.add(Triton.STAG);
            info1_38_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));

            LevelInfo level1_1_38 = new LevelInfo();
            level1_1_38.waves.add(info1_38_0);
            level1_1_38.waves.add(info1_38_1);
            gate1.levels.add(level1_1_38);
        }
        {
            // create new game 39 game
            PlayerInfo info1_39_0 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            // Index 38, the last level of gate 1. Strider is unlocked, and its second wave draws
            // the winnable card in the YELLOW color, the only wave of the gate that does.
            info1_39_0.deck.set(0, new CardInfo(Necromancer.STAG, convertLevelToXp(1)));
            info1_39_0.deck.set(1, createRandomBlue(1));
            info1_39_0.deck.set(2, new CardInfo(Strider.STAG, convertLevelToXp(1)));
            info1_39_0.deck.set(3, createRandomBlue(1));
            info1_39_0.deck.set(4, new CardInfo(ScorpionDragon.STAG, convertLevelToXp(1)));
            info1_39_0.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, BLUE));
            PlayerInfo info1_39_1 = new PlayerInfo("level1.34", 1200, 100, 150, 100);
            info1_39_1.deck.set(0, new CardInfo(Balrog.STAG, convertLevelToXp(1)));
            info1_39_1.deck.set(1, createRandomBlue(1));
            info1_39_1.deck.set(2, createRandomBlue(1));
            info1_39_1.deck.set(3, new CardInfo(Strider.STAG, convertLevelToXp(1)));
            info1_39_1.deck.set(4, new CardInfo(Turin.STAG, convertLevelToXp(1)));

            info1_39_1.unlockedCards.add(Strider.STAG);
            info1_39_1.winableCards.add(CardFactory.createRandomCardString(DONT_CARE, YELLOW));

            LevelInfo level1_1_39 = new LevelInfo();
            level1_1_39.waves.add(info1_39_0);
            level1_1_39.waves.add(info1_39_1);
            gate1.levels.add(level1_1_39);
        }


        // Gate 2 is written locked, and no levels are added to it here, so only gate 1 carries
        // playable waves in the built data.
        GateInfo gate2 = new GateInfo();
        gate2.locked = true;

        // The in-memory list is replaced before the file is written, so mGateInfos holds the built
        // gates even if writing fails. Index 0 is gate1 and index 1 is gate2, matching their order
        // in the written array.
        mGateInfos = new ArrayList<GateInfo>(Arrays.asList(gate1, gate2));

        // The gates sit in a single "gates" array inside the root object, so init's .child step on
        // a parsed copy of this text lands on that array.
        json.writeObjectStart();
        json.writeArrayStart("gates");
        // Each GateInfo is serialized as a whole, with its levels, waves, decks, unlocked cards
        // and winnable strings nested inside.
        json.writeValue(gate1);
        json.writeValue(gate2);
        json.writeArrayEnd();
        json.writeObjectEnd();


        try {
            // Closing flushes the JSON writer and the file writer under it; without it the end of
            // gates.json may not reach the file. An IOException is only printed.
            json.getWriter().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the starting player, makes it mPlayer at LOWER, and pushes its JSON through the
     * callback. init calls it when the stored player string is empty, and each call replaces any
     * earlier player.
     */
    public void writeStandardPlayerFile() {
        Json json = new Json();
        StringWriter writer = new StringWriter();

        json.setWriter(writer);

        // create new game
        PlayerInfo playerInfo = new PlayerInfo("user", 1000, 0, 0, 40);
        // The new player owns Dourata from the start: it is unlocked and placed in deck slot 2
        // with 0 xp, while the gate decks use convertLevelToXp(1).
        playerInfo.unlockedCards.add(Dourata.STAG);
        CardInfo cardInfo = new CardInfo(Dourata.STAG, 0);
        playerInfo.deck.set(2, cardInfo);


        // Uses the same {"player":[...]} wrapper as savePlayer, so init can read it back with
        // .child and get(0).
        json.writeObjectStart();
        json.writeArrayStart("player");
        json.writeValue(playerInfo);
        json.writeArrayEnd();
        json.writeObjectEnd();

        // mPlayer is built from the in-memory PlayerInfo, not by parsing the text just written, so
        // it is set before the push happens.
        mPlayer = playerInfo.getPlayer(Player.LOCATION.LOWER);

        // The text in writer is already complete here. Closing ends the JSON writer, and an
        // IOException is only printed, so the push below still runs.
        try {
            json.getWriter().close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This runs on every call, so calling the method outside init also overwrites whatever
        // player string the callback held with the new default.
        Banisher.appCallback.pushPlayerString(writer.toString());
    }

}

/*
 * Switches one stage between the game's screens by reloading scenes into a single shared
 * CardSceneLoader. The constructor sizes a stretch viewport to the resource manager's current
 * resolution and builds the loader. Every init method then clears the stage, sets the resolution,
 * loads a named scene, adds its root and runs setup for that screen. The deck, fight, overview and
 * player screens hand that setup to CardSceneLoader, and the fight screen also binds PlayerScript
 * and BoardScript instances to the loaded composites.
 */
package com.garralor.banisher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.garralor.banisher.info.JsonLoader;
import com.garralor.banisher.scripts.BoardScript;
import com.garralor.banisher.scripts.HelpScript;
import com.garralor.banisher.scripts.PlayerScript;
import com.uwsoft.editor.renderer.Overlap2DStage;

public class GameStage extends Overlap2DStage {

    private static final String TAG = GameStage.class.getName();

    private CardResourceManager mCardResourceManager;

    /**
     * Swaps in CardSceneLoader and points the shared essentials at the card resource manager; the
     * casts to CardSceneLoader and CardResourceManager in the init methods rely on this.
     */
    @Override
    public void initSceneLoader() {
        sceneLoader = new CardSceneLoader(essentials,this);
        essentials.rm = mCardResourceManager;
    }

    public GameStage(CardResourceManager cardResourceManager) {
        super(new StretchViewport(cardResourceManager.currentResolution.width, cardResourceManager.currentResolution.height));
        mCardResourceManager = cardResourceManager;
        // Runs after mCardResourceManager is stored, so essentials.rm receives the manager passed
        // in.
        initSceneLoader();
    }

    public void initGateScene(){

        // Clearing first removes the previous scene's actors before the new root is added.
        this.clear();

        sceneLoader.setResolution(((CardResourceManager)essentials.rm).currentResolution.name);
        sceneLoader.loadScene("GateScene");

        addActor(sceneLoader.getRoot());

        ((CardSceneLoader) sceneLoader).setUpLevel(0);
    }

    public void initDeckScene(){

        Gdx.app.debug(TAG,"heap: " + Gdx.app.getJavaHeap());

        this.clear();

        sceneLoader.setResolution(((CardResourceManager)essentials.rm).currentResolution.name);

        sceneLoader.loadScene("DeckScene");
        addActor(sceneLoader.getRoot());

        CardSceneLoader csl = (CardSceneLoader)sceneLoader;

        // The stored player leaves any fight board and is reset by reinit, which returns deck,
        // flop and graveyard cards to the stash before the stash is laid out.
        Player player = JsonLoader.getInstance().getPlayer();
        player.setBoard(null);
        player.reinit();
        csl.getCardDeckItems().clear();
        csl.setUpStash();
        csl.setUpDragAndDropScripts();

    }

    public void initFightScene(Board board){

        this.clear();

        sceneLoader.setResolution(((CardResourceManager)essentials.rm).currentResolution.name);

        sceneLoader.loadScene("MainScene");
        addActor(sceneLoader.getRoot());

        CardSceneLoader csl = (CardSceneLoader)sceneLoader;

        // Index 0 of board.getPlayers() drives composite Player1 and index 1 drives Player2, so
        // the board must hold two players.
        PlayerScript[] playerScripts = new PlayerScript[2];
        playerScripts[0] = new PlayerScript(csl, board.getPlayers()[0]);
        playerScripts[1] = new PlayerScript(csl, board.getPlayers()[1]);

        csl.getRoot().getCompositeById("Player1").addScript(playerScripts[0]);
        csl.getRoot().getCompositeById("Player2").addScript(playerScripts[1]);

        // Deck and stash item lists left from an earlier screen are emptied before the fight's
        // board script is attached.
        csl.getCardDeckItems().clear();
        csl.getCardStashItems().clear();

        csl.getRoot().addScript(new BoardScript(board, this, csl));
    }

    public void initCardsScene(Card.CreatureType creatureType){

        this.clear();

        sceneLoader.setResolution(((CardResourceManager)essentials.rm).currentResolution.name);
        sceneLoader.loadScene("CardOverview");

        addActor(sceneLoader.getRoot());

        CardSceneLoader csl = (CardSceneLoader)sceneLoader;
        csl.setupCardOverview(creatureType);
    }

    public CardSceneLoader getCardSceneLoader(){
        return (CardSceneLoader)sceneLoader;
    }

    public void initHelpScene(){
        this.clear();

        sceneLoader.setResolution(((CardResourceManager)essentials.rm).currentResolution.name);
        sceneLoader.loadScene("HelpScene");

        addActor(sceneLoader.getRoot());

        sceneLoader.getRoot().addScript(new HelpScript());
    }

    public void initPlayerScene(){
        this.clear();

        sceneLoader.setResolution(((CardResourceManager)essentials.rm).currentResolution.name);
        sceneLoader.loadScene("PlayerScene");

        addActor(sceneLoader.getRoot());

        CardSceneLoader csl = (CardSceneLoader) sceneLoader;
        csl.setupPlayerScene();
    }
}

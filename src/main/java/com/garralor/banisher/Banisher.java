/*
 * libGDX entry point: it shows the splash screen, then init builds the card resources, the game
 * stage and the menu stage and routes input to them. Each frame clears the screen, renders the
 * current screen, then draws the menu stage and the game stage over it. Pausing saves the player;
 * resuming finishes pending asset loads.
 */
package com.garralor.banisher;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.graphics.GL20;
import com.garralor.banisher.info.JsonLoader;

public class Banisher extends Game {
	
	/**
	 * The game's server; the setting banisher.url points it elsewhere.
	 */
	public static final String URL = System.getProperty("banisher.url", "https://game-host.example/coh/");
	
	public static final String GATES = "gates6.json";
	
	public static AppCallback appCallback = null;
	
	public static MenuStage mMenuStage;

	public static boolean isDebug = false;
	
	private GameStage mGameStage;
	
	private InputMultiplexer mInputMultiplexer;
	
	private CardResourceManager mCardResourceManager;
	
	public Banisher(AppCallback callback) {
		appCallback = callback;
		appCallback.startUp();
	}
	
	
	@Override
	public void create () {
		//go splash screen
        setScreen(new SplashScreen(this));
        // setScreen has already run the splash screen's show(), so code there still sees isDebug
        // as false.
        isDebug = appCallback.doDebug();
	}

	public void init() {
		// init resources and add menu stage
		mCardResourceManager = new CardResourceManager();
		// Must run before the stages are built, since both receive this manager.
		mCardResourceManager.initCardResources();
        mGameStage = new GameStage(mCardResourceManager);
        mMenuStage = new MenuStage(mCardResourceManager, mGameStage);
        
        // input
        mInputMultiplexer = new InputMultiplexer();
        mInputMultiplexer.addProcessor(mGameStage);
        // Each event goes to the game stage first; the menu stage gets only events the game stage
        // does not handle.
        mInputMultiplexer.addProcessor(mMenuStage);
        Gdx.input.setInputProcessor(mInputMultiplexer);
        Gdx.input.setCatchBackKey(true);
	}
	
	@Override
	public void render () {
		// clear screen
		Gdx.gl.glClearColor(0, 0, 0, 0); 
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
		super.render();
		// draw gui 
		if (mMenuStage != null) {
			mMenuStage.act();
			mMenuStage.draw(); 
		}
		// draw game
		if (mGameStage != null) {
			mGameStage.act();
			mGameStage.draw(); 
		}
	}
	
    @Override
    public void pause() {
		// we are only saving on pause!
    	JsonLoader.getInstance().savePlayer();
    }

    @Override
    public void resume() {
   	 // Blocks until every queued texture, including the card textures, is loaded.
   	 Assets.getInstance().getManager().finishLoading();
    }
	
	@Override
    public void dispose() {
       Assets.getInstance().dispose();
    }

}

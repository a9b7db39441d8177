/*
 * Owns a single AssetManager that loads the splash and background textures at once and queues one
 * texture per card. It also lazily draws colored frame textures for card status. The constructor
 * blocks only for the first two files; card textures stay queued until something calls
 * finishLoading on the manager, as Banisher.resume does. dispose releases the frames and the
 * manager and clears the instance, so the next getInstance builds and loads everything again.
 */
package com.garralor.banisher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetErrorListener;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import com.garralor.banisher.cards.Dourata;
import com.garralor.banisher.info.JsonLoader;

public class Assets implements Disposable, AssetErrorListener {

	public static final String TAG = Assets.class.getName();
	
	public static final String BACKGROUND_1 = "sheet82.jpg";
	public static final String BACKGROUND_2 = "back2.jpg";
	
	public static final String SPLASH = "splash.jpg";
	
	/**
	 * volatile so that the double-checked locking in getInstance publishes a fully built instance
	 * to other threads.
	 */
	private static volatile Assets mInstance = null;
	private AssetManager mAssetManager;
	/**
	 * Static and shared; each frame is built on the first request for its color and released in
	 * dispose.
	 */
	private static Texture mBlueFrame = null;
	private static Texture mYellowFrame = null;
	private static Texture mPurpleFrame = null;
	
	/**
	 * Pixel sizes used by createFrame: the thickness of each frame bar and its inset from the
	 * texture edge.
	 */
	private final int FRAME_WIDTH = 9;
	private final int PADDING = 3;
	
	private Assets() {
		mAssetManager = new AssetManager();
		mAssetManager.setErrorListener(this);
		
		mAssetManager.load(SPLASH, Texture.class);
		mAssetManager.load(BACKGROUND_2, Texture.class);
		// Blocks until splash and background are loaded, so getTexture works for them as soon as
		// the constructor returns.
		mAssetManager.finishLoading();
		CardFactory.sort(); //get sorted card array
		for (Card card : CardFactory.getAllCards()) {
			// Only queued here, so getCardTexture throws for a card until the manager has finished
			// loading it; a card whose simple name is Dourata maps to cards/dourata.jpg.
			mAssetManager.load("cards/" + card.getSimpleName().toLowerCase() + ".jpg", Texture.class);
		}
		
		Gdx.app.debug(TAG, "# of assets loaded: " + mAssetManager.getAssetNames().size);
		for (String a : mAssetManager.getAssetNames())
			Gdx.app.debug(TAG, "asset: " + a);
	}

	/**
	 * Singleton: Class must have one and only one instance
	 * @return Instance of the Assets Singleton 
	 */
	public static Assets getInstance() { 

		// The unsynchronized check skips the lock once the instance exists; the second check stops
		// two threads that both saw null from building two instances.
		if(mInstance == null) {
			synchronized (JsonLoader.class) {
				if(mInstance == null) {
					mInstance = new Assets();
				}
			}
		}
		return mInstance;
	}
	

	public AssetManager getManager() {
		return mAssetManager;
	}
	
	@Override
	public void error(AssetDescriptor asset, Throwable throwable) {
		// Only logs; the other assets keep loading.
		Gdx.app.error(TAG, "Couldn't load asset '" + asset + "'", throwable);
	}

	@Override
	public void dispose() {
		Gdx.app.debug(TAG, "assets disposing ...");
		if (mBlueFrame != null) {
			mBlueFrame.dispose();
			mBlueFrame = null;
		}
		if (mYellowFrame != null) {
			mYellowFrame.dispose();
			mYellowFrame = null;
		}
		if (mPurpleFrame != null) {
			mPurpleFrame.dispose();
			mPurpleFrame = null;
		}
		// The frames are separate textures not held by the manager, so they are disposed on their
		// own; clearing mInstance lets getInstance build a fresh manager later.
		mAssetManager.dispose();
		mAssetManager = null;
		mInstance = null;
	}

	private Texture createFrame(Color c) {
		// Needs the Dourata card texture already loaded, since its size fixes the frame size; for
		// a 200x300 card the left bar covers x 3 to 11 and the bottom bar starts at y 300 - 9 - 3
		// = 288.
		Texture dourata = getCardTexture(Dourata.class.getSimpleName().toLowerCase());
		Pixmap pixmap = new Pixmap(dourata.getWidth(), dourata.getHeight(), Pixmap.Format.RGBA8888);
		pixmap.setColor(c);
		//left
		pixmap.fillRectangle(PADDING, PADDING, FRAME_WIDTH, dourata.getHeight() - 2 * PADDING);
		//right
		pixmap.fillRectangle(dourata.getWidth() - FRAME_WIDTH - PADDING, PADDING, FRAME_WIDTH, dourata.getHeight() - 2 * PADDING);
		//top
		pixmap.fillRectangle(PADDING, PADDING, dourata.getWidth() - 2 * PADDING, FRAME_WIDTH);
		//bottom
		pixmap.fillRectangle(PADDING, dourata.getHeight() - FRAME_WIDTH - PADDING, dourata.getWidth() - 2 * PADDING, FRAME_WIDTH);
		Texture result = new Texture(pixmap);
		// The texture has its own copy of the pixels once uploaded, so the pixmap can be freed
		// here.
		pixmap.dispose();
		return result;
	}
	
	/**
	 * card status frame, created lazily per color
	 */
	public Texture getCardFrame(Card.ColorType colorType) {
		Texture result = null;
		// A color without a case here leaves result null.
		switch (colorType) {
			case BLUE: 
				if (mBlueFrame == null) {
					mBlueFrame = createFrame(Color.BLUE);
				}
				result = mBlueFrame;
				break;
			case YELLOW:
				if (mYellowFrame == null) {
					mYellowFrame = createFrame(Color.YELLOW);
				}
				result = mYellowFrame;
				break;
			case PURPLE:
				if (mPurpleFrame == null) {
					mPurpleFrame = createFrame(Color.PURPLE);
				}
				result = mPurpleFrame;
				break;
		}
		return result;
	}
	
	public Texture getTexture(String id) {
		return mAssetManager.get(id, Texture.class);
	}
	public Texture getCardTexture(String simpleCardName) {
		// Builds the same path as the constructor, so callers pass the lowercased simple class
		// name.
		return mAssetManager.get("cards/" + simpleCardName + ".jpg", Texture.class);
	}
}

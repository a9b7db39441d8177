/*
 * Shows a full-screen splash image from the shared Assets manager, holds it for two seconds and
 * fades it out over half a second. When the fade ends, the game is initialized and the screen is
 * cleared. The image is only built if the texture has already been loaded. Each frame, render
 * draws and advances the stage and also calls the manager's update, so asset loading carries on
 * while the splash is on screen.
 */
package com.garralor.banisher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class SplashScreen implements Screen {
	
	private Stage mStage;	
	private Banisher mBanisher;
	private Texture mBackground;
	private Image mBackImg;
	
	public SplashScreen(Banisher banisher) {		
		mBanisher = banisher;		
	}

	@Override
	public void show() {
		if (Assets.getInstance().getManager().isLoaded("splash.jpg")) {		
			mBackground = Assets.getInstance().getManager().get("splash.jpg", Texture.class);
	
			mBackImg = new Image(mBackground);
			// Stretched to the current back-buffer size, so the image's own aspect ratio is not
			// kept.
			mBackImg.setWidth(Gdx.graphics.getWidth());
			mBackImg.setHeight(Gdx.graphics.getHeight());
			mStage = new Stage();
			
			// after a delay and a fade out the game is initialized
			mBackImg.addAction(Actions.sequence(
				Actions.delay(2.0f),
				Actions.fadeOut(0.5f),
				Actions.run(new Runnable() {
                    public void run () {
                    	// Runs inside mStage.act in render once the fade has finished; the game is
                    	// initialized before the screen is cleared.
                    	mBanisher.init();  
                    	mBanisher.setScreen(null);
                    }
                })
	        ));
			
			mStage.addActor(mBackImg);
		}
	}

	@Override
	public void render(float delta) {
				
		mStage.draw(); 
	    mStage.act();
	    
	    Assets.getInstance().getManager().update();	
	}

	@Override
	public void resize(int width, int height) {	
	}

	@Override
	public void pause() {		
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {	
		// The stage is released here rather than in dispose, so it goes away whenever this screen
		// is hidden.
		mStage.dispose();
	}

	@Override
	public void dispose() {		
	}

}

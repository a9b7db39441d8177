/*
 * Shows the start menu scene while assets load in the background, and reveals the menu only after
 * loading finishes and the app was online when the stage was built. The constructor loads
 * MenuScene, attaches a MenuScript to the Menu composite and hides it, replaces the scene
 * background with a plain image, and hides the logo. draw then polls the asset manager on each
 * frame and updates the loading label and the visibility flags.
 */
package com.garralor.banisher;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.garralor.banisher.scripts.MenuScript;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;

public class MenuStage extends Stage{

    private static final String MENU = "Menu";
    private SceneLoader mSceneLoader;
    private boolean mOnlineAtStartup = false;
    private boolean mAssetsLoaded = false;

    public MenuStage(CardResourceManager cardResourceManager, GameStage gameStage){
        super(new StretchViewport(cardResourceManager.currentResolution.width, cardResourceManager.currentResolution.height));

        // Connectivity is sampled once here; draw never reads it again from the app callback.
        mOnlineAtStartup = Banisher.appCallback.isOnline();

        mSceneLoader = new SceneLoader(cardResourceManager);
        mSceneLoader.setResolution(cardResourceManager.currentResolution.name);
        mSceneLoader.loadScene("MenuScene");
        addActor(mSceneLoader.getRoot());

        mSceneLoader.getRoot().getCompositeById(MENU).addScript(new MenuScript(gameStage, MenuScript.DISABLE.None));
        mSceneLoader.getRoot().getCompositeById(MENU).setVisible(false);

        ImageItem backgroundImageItem = mSceneLoader.getRoot().getImageById("Background");
        backgroundImageItem.setVisible(false);
        // The image covers the hidden background item's scaled size, e.g. width 1024 at scale 0.5
        // gives 512, and setZIndex(0) places it behind the scene root added earlier.
        Image backgroundImage = new Image( Assets.getInstance().getTexture("back2.jpg") );
        getRoot().getStage().addActor(backgroundImage);
        backgroundImage.setZIndex(0);
        backgroundImage.setPosition(0,0);
        backgroundImage.setSize(backgroundImageItem.getWidth() * backgroundImageItem.getScaleX(),backgroundImageItem.getHeight() * backgroundImageItem.getScaleY());

        mSceneLoader.getRoot().getCompositeById("Logo").setVisible(false);

    }

    @Override
    public void draw() {
        super.draw();

        // Once update reports completion the flag stays true and this block stops running.
        if( !mAssetsLoaded ){
            mAssetsLoaded = Assets.getInstance().getManager().update();

            LabelItem startUpLabelItem = mSceneLoader.getRoot().getCompositeById("Logo").getLabelById("Startup");

            // Progress is a fraction, so 0.456 becomes 45 after the int cast truncates.
            int procent = (int)(Assets.getInstance().getManager().getProgress() * 100);
            startUpLabelItem.setText( "loading ... " + procent + "%");
            startUpLabelItem.setVisible(!mAssetsLoaded);
            mSceneLoader.getRoot().getCompositeById(MENU).getCompositeById("Player").setVisible(mAssetsLoaded && mOnlineAtStartup);
            mSceneLoader.getRoot().getCompositeById(MENU).setVisible(mAssetsLoaded && mOnlineAtStartup);


            // Offline, the loading text is replaced on every frame until assets finish, and the
            // logo composite holding the label is shown.
            if( !mOnlineAtStartup ){
                startUpLabelItem.setText("Could not connect to server");
                startUpLabelItem.setVisible(true);
                mSceneLoader.getRoot().getCompositeById("Logo").setVisible(true);
            }

        }
    }

    public CompositeItem loadFromLib(String name){
        return mSceneLoader.getLibraryAsActor(name);
    }


}

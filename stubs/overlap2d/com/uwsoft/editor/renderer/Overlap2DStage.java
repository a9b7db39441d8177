/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.uwsoft.editor.renderer.data.Essentials;

/**
 * A stage with a scene loader. Subclasses make their own loader in initSceneLoader.
 */
public class Overlap2DStage extends Stage {
    protected Essentials essentials;
    protected SceneLoader sceneLoader;

    public Overlap2DStage(Viewport viewport) {
        super(viewport);
        essentials = new Essentials();
    }

    public void initSceneLoader() {
        sceneLoader = new SceneLoader(essentials);
    }
}

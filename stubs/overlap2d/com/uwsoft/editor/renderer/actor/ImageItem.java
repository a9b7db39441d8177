/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer.actor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.uwsoft.editor.renderer.utils.CustomVariables;

public class ImageItem extends Image implements IBaseItem {
    private String mId;
    private CustomVariables mCustomVariables = new CustomVariables();

    public ImageItem(String id, TextureRegion region) {
        super(region);
        mId = id;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public CustomVariables getCustomVariables() {
        return mCustomVariables;
    }

    @Override
    public void dispose() {
    }
}

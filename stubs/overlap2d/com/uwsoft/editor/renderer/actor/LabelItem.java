/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer.actor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.uwsoft.editor.renderer.utils.CustomVariables;

public class LabelItem extends Label implements IBaseItem {
    private String mId;
    private CustomVariables mCustomVariables = new CustomVariables();

    public LabelItem(String id, CharSequence text, LabelStyle style) {
        super(text, style);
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

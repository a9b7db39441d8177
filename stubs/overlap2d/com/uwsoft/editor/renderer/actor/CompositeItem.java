/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer.actor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.uwsoft.editor.renderer.script.IScript;
import com.uwsoft.editor.renderer.utils.CustomVariables;

import java.util.ArrayList;

/**
 * A group of items from a layout. Lookups by id search the direct children and give null when
 * none matches; scripts act every frame.
 */
public class CompositeItem extends Group implements IBaseItem {
    private String mId;
    private CustomVariables mCustomVariables = new CustomVariables();
    private ArrayList<IScript> mScripts = new ArrayList<IScript>();

    public CompositeItem(String id) {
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

    public void addScript(IScript script) {
        mScripts.add(script);
        script.init(this);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // A script may add scripts or change scenes while it acts, so the list is walked by index.
        for (int i = 0; i < mScripts.size(); i++) {
            mScripts.get(i).act(delta);
        }
    }

    public ArrayList<IBaseItem> getItems() {
        ArrayList<IBaseItem> items = new ArrayList<IBaseItem>();
        for (Actor child : getChildren()) {
            if (child instanceof IBaseItem) {
                items.add((IBaseItem) child);
            }
        }
        return items;
    }

    public CompositeItem getCompositeById(String id) {
        return getById(id, CompositeItem.class);
    }

    public ImageItem getImageById(String id) {
        return getById(id, ImageItem.class);
    }

    public LabelItem getLabelById(String id) {
        return getById(id, LabelItem.class);
    }

    private <T extends IBaseItem> T getById(String id, Class<T> type) {
        for (IBaseItem item : getItems()) {
            if (type.isInstance(item) && id.equals(item.getId())) {
                return type.cast(item);
            }
        }
        return null;
    }

    /**
     * Disposes nothing here; the real composite passes dispose on to its items.
     */
    @Override
    public void dispose() {
    }
}

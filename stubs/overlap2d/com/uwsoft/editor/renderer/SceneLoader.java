/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.IBaseItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.data.Essentials;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

/**
 * Builds scene2d actor trees from the plain layouts in the assets: scenes/NAME.json for a scene
 * and scenes/library.json for the library items. An item has a type (composite, the default,
 * image or label), an id, x, y, width, height, scaleX, scaleY, visible, color, a label's text,
 * fontScale, wrap and align, integer custom variables in vars, and a composite's children in
 * items.
 */
public class SceneLoader {
    public static final String SCENES = "scenes/";

    protected Essentials essentials;
    private CompositeItem mRoot;
    private JsonValue mLibrary;

    public SceneLoader(Essentials e) {
        essentials = e;
    }

    public SceneLoader(IResourceRetriever rm) {
        essentials = new Essentials();
        essentials.rm = rm;
    }

    /** The layouts are made for one resolution, the game's world, so there is nothing to pick. */
    public void setResolution(String resolutionName) {
    }

    /** Builds a fresh root from the scene's layout. */
    public void loadScene(String sceneName) {
        JsonValue scene = new JsonReader().parse(Gdx.files.internal(SCENES + sceneName + ".json"));
        mRoot = createComposite(scene);
    }

    public CompositeItem getRoot() {
        return mRoot;
    }

    /** A new, independent item built from the library each call. */
    public CompositeItem getLibraryAsActor(String name) {
        if (mLibrary == null) {
            mLibrary = new JsonReader().parse(Gdx.files.internal(SCENES + "library.json"));
        }
        return (CompositeItem) createItem(mLibrary.get(name));
    }

    private CompositeItem createComposite(JsonValue data) {
        CompositeItem composite = new CompositeItem(data.getString("id", null));
        JsonValue items = data.get("items");
        if (items != null) {
            for (JsonValue itemData : items) {
                composite.addActor(createItem(itemData));
            }
        }
        return composite;
    }

    private Actor createItem(JsonValue data) {
        String type = data.getString("type", "composite");
        String id = data.getString("id", null);
        Actor actor;
        if (type.equals("composite")) {
            actor = createComposite(data);
        } else if (type.equals("label")) {
            // Every label gets the retriever's one font in white here; the real loader asks the
            // retriever for the font and size the layout names.
            Label.LabelStyle style = new Label.LabelStyle(essentials.rm.getBitmapFont(), Color.WHITE);
            LabelItem label = new LabelItem(id, data.getString("text", ""), style);
            label.setFontScale(data.getFloat("fontScale", 1));
            label.setWrap(data.getBoolean("wrap", false));
            if (data.getString("align", "").equals("center")) {
                label.setAlignment(Align.center);
            }
            actor = label;
        } else {
            // Every non-label item becomes an image of the one white region here; the real loader
            // looks each image's region up by name.
            actor = new ImageItem(id, essentials.rm.getTextureRegion());
        }
        actor.setName(id);
        actor.setBounds(data.getFloat("x", 0), data.getFloat("y", 0), data.getFloat("width", 0), data.getFloat("height", 0));
        actor.setScale(data.getFloat("scaleX", 1), data.getFloat("scaleY", 1));
        actor.setVisible(data.getBoolean("visible", true));
        actor.setColor(Color.valueOf(data.getString("color", "ffffffff")));
        JsonValue vars = data.get("vars");
        if (vars != null) {
            for (JsonValue var : vars) {
                ((IBaseItem) actor).getCustomVariables().setVariable(var.name, var.asInt());
            }
        }
        return actor;
    }
}

/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer.resources;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Gives the loader what the layouts are drawn with.
 */
public interface IResourceRetriever {
    /** The font of every label. */
    public BitmapFont getBitmapFont();

    /** A white region that images are drawn from, tinted with their layout colour. */
    public TextureRegion getTextureRegion();
}

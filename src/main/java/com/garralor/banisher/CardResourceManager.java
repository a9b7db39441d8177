/*
 * Supplies the editor runtime, through IResourceRetriever, with one default BitmapFont and a
 * one-pixel white TextureRegion. initCardResources must run before either getter, or the getters
 * return null. The single Resolution gives the size the scene layouts are drawn for.
 */
package com.garralor.banisher;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.uwsoft.editor.renderer.resources.IResourceRetriever;

/**
 * Resources the editor scenes are drawn with, for the one resolution the layouts are made for.
 */
public class CardResourceManager implements IResourceRetriever {

    /**
     * A plain holder of a resolution's name and pixel size, with public, mutable fields.
     */
    public static class Resolution {
        public String name;
        public int width;
        public int height;

        public Resolution(String name, int width, int height) {
            this.name = name;
            this.width = width;
            this.height = height;
        }
    }

    /**
     * The layouts' world: layout coordinates are stage coordinates.
     */
    public Resolution currentResolution = new Resolution("orig", 1280, 720);

    private BitmapFont mBitmapFont;
    private TextureRegion mTextureRegion;

    /**
     * Loads the font of the labels and the white texture that layout images are tinted from.
     */
    public void initCardResources() {
        mBitmapFont = new BitmapFont();
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(Color.WHITE);
        pixmap.fill();
        mTextureRegion = new TextureRegion(new Texture(pixmap));
        // The pixmap can be disposed here because the Texture already holds the pixel data it was
        // built from.
        pixmap.dispose();
    }

    @Override
    public BitmapFont getBitmapFont() {
        // Null until initCardResources has run.
        return mBitmapFont;
    }

    @Override
    public TextureRegion getTextureRegion() {
        return mTextureRegion;
    }
}

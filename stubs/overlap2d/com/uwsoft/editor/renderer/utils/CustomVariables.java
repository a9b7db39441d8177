/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer.utils;

import java.util.HashMap;

/**
 * The integer custom variables an item carries in its layout.
 */
public class CustomVariables {
    private HashMap<String, Integer> mIntegers = new HashMap<String, Integer>();

    /**
     * Takes ints here; the real class keeps strings and parses them when read.
     */
    public void setVariable(String key, int value) {
        mIntegers.put(key, value);
    }

    /** Null when the item has no such variable. */
    public Integer getIntegerVariable(String key) {
        return mIntegers.get(key);
    }
}

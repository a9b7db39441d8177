/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer.actor;

import com.uwsoft.editor.renderer.utils.CustomVariables;

/**
 * An item of a layout: its id and custom variables.
 */
public interface IBaseItem {
    public String getId();
    public CustomVariables getCustomVariables();
    public void dispose();
}

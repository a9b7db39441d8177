/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer.script;

import com.uwsoft.editor.renderer.actor.CompositeItem;

/**
 * Behaviour attached to a composite: init once when added, act every frame.
 */
public interface IScript {
    public void init(CompositeItem item);
    public void act(float delta);
    public void dispose();
}

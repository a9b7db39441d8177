/*
 * Stand-in for the scene editor's runtime, which no registry serves: written from the game's
 * callers, with only the members the game calls.
 */
package com.uwsoft.editor.renderer.data;

import com.uwsoft.editor.renderer.resources.IResourceRetriever;

/**
 * What a scene loader needs to build items. rm is read when a scene is loaded, so it may be set
 * after the loader is made.
 */
public class Essentials {
    public IResourceRetriever rm;
}

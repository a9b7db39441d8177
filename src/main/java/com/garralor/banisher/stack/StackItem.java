/*
 * Base for queued game actions aimed at one target entity, where perform marks the item performed
 * and post is an empty hook that subclasses override to apply effects.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.GameEntity;

public abstract class StackItem
{
	private boolean mPerformed = false;
	protected GameEntity mTarget = null;

	public StackItem(GameEntity target)
	{
		mTarget = target;
	}

	public void perform()
	{
		mPerformed = true;
	}

	public void post()
	{
	}

	public boolean isPerformed()
	{
		return mPerformed;
	}

	public GameEntity getTarget()
	{
		return mTarget;
	}

}

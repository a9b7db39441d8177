/*
 * Records whether a target entity has won or lost; the flag is read through hasWon and perform and
 * post apply nothing further.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.GameEntity;

public class WinLossStackItem extends StackItem
{
	private boolean mHasWon = false;

	public WinLossStackItem(GameEntity target, boolean won)
	{
		super(target);
		mHasWon = won;
	}

	public boolean hasWon()
	{
		return mHasWon;
	}

	public String toString()
	{
		return "HasWon " + mHasWon + " " + mTarget;
	}
}

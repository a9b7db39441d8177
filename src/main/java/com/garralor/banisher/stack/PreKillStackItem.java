/*
 * Runs the target card's pre-kill step when performed, after marking the item performed; the
 * constructor takes only a Card, so the cast holds.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.Card;

public class PreKillStackItem extends StackItem
{
	public PreKillStackItem(Card toPreKill)
	{
		super(toPreKill);
	}

	public void perform()
	{
		super.perform();
		((Card)mTarget).doPreKill();
	}

	public String toString()
	{
		return "PreKilling " + mTarget;
	}
}

/*
 * Kills the target card when performed, after the base class marks the item as performed; the cast
 * holds because the constructor takes only a Card.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.Card;

public class KillStackItem extends StackItem
{
	public KillStackItem(Card toKill)
	{
		super(toKill);
	}

	public void perform()
	{
		super.perform();
		((Card)mTarget).doKill();
	}

	public String toString()
	{
		return "Killing " + mTarget;
	}
}

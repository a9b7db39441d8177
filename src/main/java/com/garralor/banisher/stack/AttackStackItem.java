/*
 * Records that a sender card plans to attack a target; it only stores both and adds no perform or
 * post behaviour of its own.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.Card;
import com.garralor.banisher.GameEntity;

public class AttackStackItem extends StackItem
{
	private Card mSender;

	public AttackStackItem(Card sender, GameEntity target)
	{
		super(target);
		mSender = sender;
	}

	public Card getSender()
	{
		return mSender;
	}

	public String toString()
	{
		return "Attack " + mSender + " plans to attack " + mTarget;
	}
}

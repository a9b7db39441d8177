/*
 * Queues healing of a set number of points from a sender card to a target entity, applied only
 * when post is called.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.Card;
import com.garralor.banisher.GameEntity;

public class HealStackItem extends StackItem
{
	private Card mSender;
	private int mHealPoints;

	public HealStackItem(Card sender, GameEntity target, int points)
	{
		super(target);
		mSender = sender;
		mHealPoints = points;
	}

	public void post()
	{
		// The points go to modifyHealth exactly as given, with no sign or range check here.
		mTarget.modifyHealth(mSender, mHealPoints);
	}

	public String toString()
	{
		return "Heal " + mSender + " plans to heal " + mTarget;
	}
}

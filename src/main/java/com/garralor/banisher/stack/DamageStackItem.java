/*
 * Queues damage from a sender card to a target entity, applied only when post is called, not when
 * perform runs.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.Card;
import com.garralor.banisher.GameEntity;

public class DamageStackItem extends StackItem
{
	private Card mSender;
	private int mDamagePoints;

	public DamageStackItem(Card sender, GameEntity target, int damagePoints)
	{
		super(target);
		mSender = sender;
		mDamagePoints = damagePoints;
	}

	public void post()
	{
		// The target is passed both as the receiver and as an argument to doDamage.
		mTarget.doDamage(mSender, mTarget, mDamagePoints);
	}

	public String toString()
	{
		return "Damaging " + mTarget;
	}
}

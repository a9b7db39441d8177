/*
 * Holds a card to be given to a target entity as a reward; perform and post stay as in the base
 * class, so callers read it through getReward.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.Card;
import com.garralor.banisher.GameEntity;

public class RewardCardStackItem extends StackItem
{
	private Card mReward = null;

	public RewardCardStackItem(GameEntity target, Card reward)
	{
		super(target);
		mReward = reward;
	}

	public Card getReward()
	{
		return mReward;
	}

	public String toString()
	{
		return "Reward " + mReward + mTarget;
	}
}

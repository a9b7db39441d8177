/*
 * Grants gold to a target when post is called; perform only marks the item done.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.GameEntity;
import com.garralor.banisher.Player;

public class RewardGoldStackItem extends StackItem
{
	private int mGold = 0;

	public RewardGoldStackItem(GameEntity target, int gold)
	{
		super(target);
		mGold = gold;
	}

	public int getReward()
	{
		return mGold;
	}

	public String toString()
	{
		return "Rewardin " + mTarget + "with " + mGold + " gold";
	}

	public void post()
	{
		// The target must be a Player, since any other entity makes this cast throw
		// ClassCastException.
		Player player = (Player)mTarget;
		player.addGold(mGold);
	}
}

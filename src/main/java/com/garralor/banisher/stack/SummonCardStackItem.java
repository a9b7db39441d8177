/*
 * Holds a card to be summoned for a target entity, exposing it through getSummon, with the base
 * class's perform and post unchanged.
 */
package com.garralor.banisher.stack;

import com.garralor.banisher.Card;
import com.garralor.banisher.GameEntity;

public class SummonCardStackItem extends StackItem
{
	private Card mSummon = null;

	public SummonCardStackItem(GameEntity target, Card summon)
	{
		super(target);
		mSummon = summon;
	}

	public Card getSummon()
	{
		return mSummon;
	}

	public String toString()
	{
		return "Summon " + mSummon + " " + mTarget;
	}
}

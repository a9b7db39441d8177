/*
 * Abstract base whose subclasses must implement dealing damage and changing health.
 */
package com.garralor.banisher;

public abstract class GameEntity
{
	public abstract void doDamage(Card card, GameEntity entity, int damage);
	
	public abstract void modifyHealth(Card card, int health);
}

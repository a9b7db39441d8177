/*
 * Provides a special card that strikes back when hit by an opposing card. It queues an attack and
 * a damage item of equal size against the attacker, then still takes the damage itself.
 */
package com.garralor.banisher.cards.abilities;

import com.garralor.banisher.Card;
import com.garralor.banisher.GameEntity;
import com.garralor.banisher.stack.AttackStackItem;
import com.garralor.banisher.stack.DamageStackItem;

public abstract class CardMirror extends CardSpecial {

    public CardMirror(int experience) {
        super(experience);
    }

    @Override
    public String getDescription() {
        return "Mirrors attack of attacking card";
    }

    @Override
    public void doDamage(Card attacker, GameEntity underAttack, int damagePoints) {
        // Hits from its own player's cards, or hits while disabled, are not mirrored.
        if (!attacker.getPlayer().equals(this.mPlayer) && !isDisabled()) {
            // Added before the attack item, so the attack ends up ahead of the damage on the
            // stack.
            getStack().addFirst(new DamageStackItem(this, attacker, damagePoints));
            getStack().addFirst(new AttackStackItem(this, attacker));
        }
        // The mirror does not absorb anything. The damage is applied in either case.
        super.doDamage(attacker, underAttack, damagePoints);
    }
}

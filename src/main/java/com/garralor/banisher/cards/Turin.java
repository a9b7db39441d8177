/*
 * Defines a blue card with 300 base health, no attack and 50 base special points. When its health
 * drops to zero, doPreKill pushes an attack and a damage item against each living opponent deck
 * card onto the front of the stack. It then continues the normal pre-kill path. The mPreKilled
 * flag makes this happen once per summon, and deSummon clears it for the next battle.
 */
package com.garralor.banisher.cards;

import com.garralor.banisher.Card;
import com.garralor.banisher.cards.abilities.CardSpecial;
import com.garralor.banisher.stack.AttackStackItem;
import com.garralor.banisher.stack.DamageStackItem;

import java.util.ArrayList;

public class Turin extends CardSpecial {

    public static final String TAG = Turin.class.getName();
    public static final String STAG = Turin.class.getSimpleName();

    private static final String mDescriptiveName = "Turin";

    /**
     * Guards doPreKill so the death burst is queued at most once until the next deSummon.
     */
    private boolean mPreKilled = false;

    public Turin(int experience){
        super(experience);
    }

    @Override
    public int getBaseSpecialPoints(){
        return 50;
    }

    @Override
    public int getBaseHealthPoints(){
        return 300;
    }

    @Override
    public int getBaseAttackPoints() {
        return 0;
    }

    @Override
    public ArrayList<Integer> getPositionsToAttack() {
        return new ArrayList<Integer>();
    }

    @Override
    public String getDescription(){
        return "When the card dies it deals " + this.getSpecialPoints() + " damage points to every opponent card";
    }

    @Override
    public CreatureType getCreatureType() {
        return CreatureType.HEAVEN_2_RAKIA;
    }

    @Override
    public ColorType getColorType() {
        return ColorType.BLUE;
    }

    @Override
    public String getDescriptiveName() {
        return mDescriptiveName;
    }

    @Override
    public void deSummon(){
        // Cleared before the inherited cleanup so a later battle can trigger the burst again.
        mPreKilled = false;
        super.deSummon();
    }

    @Override
    public void doPreKill(){
        if(!isDead && getHealthPoints()<=0 && !mPreKilled){
            mPreKilled = true;
            // When disabled in the current round, the burst is skipped, but the flag stays set and
            // the normal pre-kill still runs.
            if(!isDisabled()){
                for (Card card: getOpponent().getDeckCards()){
                    if(!card.isDead){
                        // Damage is added first and attack second, so the attack item sits ahead
                        // of its damage item. Cards later in the deck end up nearer the front.
                        getStack().addFirst(new DamageStackItem(this, card, getSpecialPoints()));
                        getStack().addFirst(new AttackStackItem(this, card));
                    }
                }
            }
            super.doPreKill();
        }
    }
}

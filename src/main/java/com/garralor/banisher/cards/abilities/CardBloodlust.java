/*
 * Declares an abstract special card type that adds nothing beyond CardSpecial's constructor.
 */
package com.garralor.banisher.cards.abilities;

public abstract class CardBloodlust extends CardSpecial {

    public CardBloodlust(int experience){
        super(experience);
    }
}

/*
 * Holds a card's name and experience as plain data; the empty constructor leaves both unset.
 */
package com.garralor.banisher.info;

public class CardInfo {
	public CardInfo() {
		
	}
	
	public CardInfo(String name, int experience) {
		mName = name;
		mExperience = experience;
	}
	private String mName;
	
	public String getName() {
		return mName;
	}

	private int mExperience;

	public int getExperience() {
		return mExperience;
	}

}

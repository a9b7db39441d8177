/*
 * Host-platform hooks the game calls; Banisher runs startUp when constructed and reads doDebug in
 * create.
 */
package com.garralor.banisher;

public interface AppCallback {
	public void startUp();
	public String getStartUpMessage();
	public boolean doDebug();
	public String getPlayerString();
	
	public boolean pushPlayerString(String playerString);
	public boolean isOnline();
	public String getGates();
}

/*
 * Plain data for one level: its waves, each a PlayerInfo.
 */
package com.garralor.banisher.info;

import java.util.ArrayList;

public class LevelInfo {
	public ArrayList<PlayerInfo> waves = new ArrayList<PlayerInfo>();
}

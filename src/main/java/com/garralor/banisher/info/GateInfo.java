/*
 * Plain data for one gate: a locked flag and its levels.
 */
package com.garralor.banisher.info;

import java.util.ArrayList;

public class GateInfo {
	public boolean locked = false;

	public ArrayList<LevelInfo> levels = new ArrayList<LevelInfo>();

}

/*
 * Progress record for one gate: its number, per-level integers, text.
 */
package com.garralor.banisher.info;

import java.util.ArrayList;

public class ProgressInfo {
	public int gate;
	public ArrayList<Integer> levelProgressInfo = new ArrayList<Integer>();
	public String info;

}

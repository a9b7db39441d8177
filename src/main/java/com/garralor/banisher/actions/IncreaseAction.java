/*
 * Animates a label's number up to a target value over the action's duration, reading the starting
 * value from the label's text at construction.
 */
package com.garralor.banisher.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.uwsoft.editor.renderer.actor.LabelItem;

public class IncreaseAction extends TemporalAction {
	
	private LabelItem mLabelItem;	
	private float mPoints;
	private float mAlreadyIncreased = 0f;
	private int mIncreasePoints;

	public IncreaseAction(LabelItem labelItem, int points) {
		mLabelItem = labelItem;
		mPoints = Float.parseFloat(labelItem.getText().toString());
		mIncreasePoints = points - (int)mPoints;
	}

	@Override
	protected void update(float percent) {
		float incrProcent = mIncreasePoints * percent;		
		// Adds only the increment since the previous frame; going from 100 to 150, the label shows
		// 125 at percent 0.5 and exactly 150 at 1.0.
		mPoints += incrProcent - mAlreadyIncreased; 
		mLabelItem.setText(Integer.toString(Math.round(mPoints)));		
		mAlreadyIncreased = incrProcent;
	}

}

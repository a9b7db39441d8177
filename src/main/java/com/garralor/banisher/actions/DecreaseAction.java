/*
 * Animates a label's number down to a target value over the action's duration, taking the starting
 * value from the label's text when the action is built.
 */
package com.garralor.banisher.actions;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.uwsoft.editor.renderer.actor.LabelItem;

public class DecreaseAction extends TemporalAction {
	
	private LabelItem mLabelItem;	
	private float mPoints;
	private float mAlreadyDecreased = 0f;
	private int mDecreasePoints;

	public DecreaseAction(LabelItem labelItem, int points) {
		mLabelItem = labelItem;
		mPoints = Float.parseFloat(labelItem.getText().toString());
		mDecreasePoints = (int)mPoints - points;
	}

	@Override
	protected void update(float percent) {
		// Keeps the total decrease reached so far and subtracts only the step since the last
		// frame; going from 100 to 40, the label shows 70 at percent 0.5 and 40 at 1.0.
		float decreaseProcent = mDecreasePoints * percent;		
		mPoints -= decreaseProcent - mAlreadyDecreased; 
		mLabelItem.setText(Integer.toString(Math.round(mPoints)));		
		mAlreadyDecreased = decreaseProcent;
	}

}

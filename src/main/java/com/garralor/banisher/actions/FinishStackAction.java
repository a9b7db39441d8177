/*
 * One-shot action that runs a stack item's post step and then removes that item from the shared
 * list, returning true so it completes on its first act call.
 */
package com.garralor.banisher.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.garralor.banisher.stack.StackItem;

import java.util.LinkedList;

public class FinishStackAction extends Action {
	
	private StackItem mItem = null;
	private LinkedList<StackItem> mStack = null;

	public FinishStackAction(LinkedList<StackItem> stackItems, StackItem item) {
		mStack = stackItems;
		mItem = item;
	}

	@Override
	public boolean act(float delta) {
		
		mItem.post();
		mStack.remove(mItem);		
		
		return true;
	}
	
}

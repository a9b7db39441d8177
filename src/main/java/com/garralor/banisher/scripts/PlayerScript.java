/*
 * Drives one player's on-board widget: name label, health label and a health bar that shrinks or
 * grows with health. While the board is not in the DeSummon phase, act resolves a damage or heal
 * stack item at the top of the board stack when it targets this player. It then compares the
 * cached health with the player's calculated health and animates the change. Health changes
 * therefore come from resolving stack items here and are picked up in the same frame.
 */
package com.garralor.banisher.scripts;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.garralor.banisher.Board;
import com.garralor.banisher.CardSceneLoader;
import com.garralor.banisher.Player;
import com.garralor.banisher.actions.DecreaseAction;
import com.garralor.banisher.actions.IncreaseAction;
import com.garralor.banisher.stack.DamageStackItem;
import com.garralor.banisher.stack.HealStackItem;
import com.garralor.banisher.stack.StackItem;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

public class PlayerScript implements IScript {
	private CompositeItem mPlayerCompositeItem;
	private CompositeItem mHealActor;
	private CardSceneLoader mCardSceneLoader;
	private ImageItem mProcentImageItem;
	/**
	 * Bar width at init, used as the full-health width; later widths are this times the
	 * current/max health ratio.
	 */
	private float mProcentOrigWidth = 0;
	
	private LabelItem mNameLabelItem;
	private LabelItem mHealthLabelItem;
	
	private Player mPlayer;
	/**
	 * Last health value shown; act compares it with calculated health to decide whether to animate
	 * down, up, or not at all.
	 */
	private int mHealth;

	public PlayerScript(CardSceneLoader cardSceneLoader, Player player) {
		mPlayer = player;
		mCardSceneLoader = cardSceneLoader;
	}

	@Override
	public void init(CompositeItem playerCompositeItem) {
		mPlayerCompositeItem = playerCompositeItem;
		mNameLabelItem = mPlayerCompositeItem.getLabelById("Name");
		mHealthLabelItem = mPlayerCompositeItem.getLabelById("Health");
		mProcentImageItem = mPlayerCompositeItem.getImageById("Procent");
		mProcentOrigWidth = mProcentImageItem.getWidth();
		// The heal effect is loaded once here and added to the composite each time health rises.
		mHealActor = mCardSceneLoader.getLibraryAsActor("HealEffect");
		mHealth = mPlayer.getCalculatedHealthPoints();

		// init sets the Name and Health labels only when the composite provides them.
		if (mNameLabelItem != null) {
			mNameLabelItem.setText(mPlayer.getName());
		}
		if (mHealthLabelItem != null) {
			mHealthLabelItem.setText(Integer.toString(mPlayer.getCalculatedHealthPoints()));
		}
	}

	@Override
	public void dispose() {
		mPlayerCompositeItem.dispose();
		if (mNameLabelItem != null) {
			mNameLabelItem.dispose();
		}
		if (mHealthLabelItem != null) {
			mHealthLabelItem.dispose();
		}
	}

	@Override
	public void act(float delta) {
		// Stack items targeting this player are resolved outside the DeSummon phase
		if (mPlayer.getBoard().getCurrentPhase() != Board.Phase.DeSummon) {

			// Only the top item is examined, so at most one matching item is resolved per frame;
			// an item targeting another player stays on top.
			StackItem stackItem =  mPlayer.getBoard().getStack().peek();
			if (stackItem instanceof DamageStackItem) {
				DamageStackItem damageStackItem = (DamageStackItem)stackItem;
				if (damageStackItem.getTarget().equals(mPlayer)) {
					// Calls perform, then post, then removes the item from the stack, so it is not
					// resolved again next frame.
					damageStackItem.perform();
					damageStackItem.post();
					mPlayer.getBoard().getStack().remove(damageStackItem);
				}
			}
			if (stackItem instanceof HealStackItem) {
				HealStackItem healStackItem = (HealStackItem)stackItem;
				if (healStackItem.getTarget().equals(mPlayer)) {
					healStackItem.perform();
					healStackItem.post();
					mPlayer.getBoard().getStack().remove(healStackItem);

				}
			}


			// Example: original width 200 and health falling to 30 of a leveled maximum of 120
			// gives a ratio of 0.25, so the bar shrinks to 50 over 0.5 seconds.
			if (mHealth > mPlayer.getCalculatedHealthPoints()) {
				// Apply decrease action
				DecreaseAction decreaseAction = new DecreaseAction(mHealthLabelItem, mPlayer.getCalculatedHealthPoints());
				decreaseAction.setDuration(0.5f);
				mPlayerCompositeItem.addAction(decreaseAction);

				if (mPlayer.getCalculatedHealthPoints() > 0) {
					int maxHealthPoints = mPlayer.getLeveledMaxHealthPoints();
					float procent = (float)mPlayer.getCalculatedHealthPoints() / (float)maxHealthPoints;
					mProcentImageItem.addAction(Actions.sequence(Actions.sizeTo(mProcentOrigWidth * procent, mProcentImageItem.getHeight(), 0.5f)));
				} else {
					mProcentImageItem.addAction(Actions.sequence(Actions.sizeTo(0, mProcentImageItem.getHeight(), 0.5f)));
				}
				// Caching the new value means the animation is queued once per change and not
				// every frame.
				mHealth = mPlayer.getCalculatedHealthPoints();
			} else  if (mHealth <  mPlayer.getCalculatedHealthPoints()) {
				// Apply increase action
				IncreaseAction increaseAction = new IncreaseAction(mHealthLabelItem, mPlayer.getCalculatedHealthPoints());
				increaseAction.setDuration(0.5f);
				mPlayerCompositeItem.addAction(increaseAction);
				if (mPlayer.getCalculatedHealthPoints() > mHealth) {
					// Add heal particle
					mHealActor.setVisible(false);
					mHealActor.addAction(Actions.sequence(Actions.show(), Actions.fadeIn(0.25f), Actions.fadeOut(0.25f), Actions.hide()));
					mPlayerCompositeItem.addActor(mHealActor);

				}

				if (mPlayer.getCalculatedHealthPoints() > 0) {
					int maxHealthPoints = mPlayer.getLeveledMaxHealthPoints();
					float procent = (float)mPlayer.getCalculatedHealthPoints() / (float)maxHealthPoints;
					// Same ratio-based resize as the damage case, added as a single action without
					// a sequence wrapper.
					mProcentImageItem.addAction(Actions.sizeTo(mProcentOrigWidth * procent, mProcentImageItem.getHeight(), 0.5f));
				} else {
					mProcentImageItem.addAction(Actions.sizeTo(0, mProcentImageItem.getHeight(), 0.5f));
				}
				mHealth = mPlayer.getCalculatedHealthPoints();
			}
		}
	}

	public Player getPlayer() {
		return mPlayer;
	}

	public CompositeItem getCompositeItem() {
		return mPlayerCompositeItem;
	}
}

/*
 * Drives the fight scene each frame. Before a wave starts, the player arranges flop cards. After
 * Start is pressed, act advances the Board's phases and plays a one-time animation for whatever
 * item is on top of the stack. Each animation ends with a FinishStackAction on the board's stack.
 * Phase stepping waits while a performed summon heads the stack, and a new phase is only entered
 * when the stack is empty. When the board finishes, the player is rewarded once. After the stack
 * drains, the next wave loads on a win with waves left; otherwise the gate scene returns.
 */
package com.garralor.banisher.scripts;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeIn;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.fadeOut;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.hide;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.scaleTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.Banisher;
import com.garralor.banisher.Board;
import com.garralor.banisher.Card;
import com.garralor.banisher.CardSceneLoader;
import com.garralor.banisher.GameStage;
import com.garralor.banisher.Player;
import com.garralor.banisher.actions.FinishStackAction;
import com.garralor.banisher.info.JsonLoader;
import com.garralor.banisher.stack.RewardCardStackItem;
import com.garralor.banisher.stack.RewardGoldStackItem;
import com.garralor.banisher.stack.StackItem;
import com.garralor.banisher.stack.SummonCardStackItem;
import com.garralor.banisher.stack.WinLossStackItem;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

import java.util.ArrayList;

public class BoardScript implements IScript {

	public static final String TAG = BoardScript.class.getName();
	private Board mBoard;
	private LabelItem mRoundLabelItem;
	private LabelItem mWaveLabelItem;
	private CompositeItem mStartButtonItem;
	private CompositeItem mReRollButtonItem;
	/**
	 * Last round written to the label; -1 makes the first check differ from any non-negative
	 * round.
	 */
	private int mRound = -1;
	/**
	 * Starts at 1 and drops to 0.1 when the debug skip button is clicked.
	 */
	public float mTimeModifier = 1f;
	private ArrayList<CompositeItem> mPlayers = new ArrayList<CompositeItem>();
	private CardSceneLoader mCardSceneLoader;
	/**
	 * True from a Start click until the wave pauses at a flop or the board finishes; gates phase
	 * stepping in act.
	 */
	private boolean mStartWave = false;
	/**
	 * Set once rewards are queued; act then waits for an empty stack before changing scene.
	 */
	private boolean mRewardDone = false;
	/**
	 * Copied from the WinLossStackItem when it is shown; picks the next wave or the gate scene.
	 */
	private boolean mHasWon;
	/**
	 * Null until the first showFlop, so hideFlop does nothing before then.
	 */
	private ScrollPane mScrollPaneFlop = null;
	public VerticalGroup verticalGroup;
	private GameStage mGameStage;

	public BoardScript(Board board, GameStage gameStage,
			CardSceneLoader cardSceneLoader) {
		mBoard = board;
		mCardSceneLoader = cardSceneLoader;
		mGameStage = gameStage;
	}

	@Override
	public void init(CompositeItem compositeItem) {
		mRoundLabelItem = compositeItem.getLabelById("Round");
		mRoundLabelItem.setText("Round ");
		mPlayers.add(compositeItem.getCompositeById("Player1"));
		mPlayers.add(compositeItem.getCompositeById("Player2"));
		mWaveLabelItem = compositeItem.getLabelById("WaveLabel");
		// getWave is shown plus one, so wave 0 of a 3-wave level reads "Wave 1 / 3".
		mWaveLabelItem.setText("Wave " + (mBoard.getWave() + 1) + " / "
				+ JsonLoader.getInstance().getNumberOfWaves(mBoard.getGate(),
						mBoard.getLevel()));

		CompositeItem skipButton = compositeItem.getCompositeById("SkipButton");
		// The skip button is only shown in debug builds.
		skipButton.setVisible(Banisher.isDebug);
		skipButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				mTimeModifier = 0.1f;
			}
		});

		mStartButtonItem = compositeItem.getCompositeById("StartButton");
		mReRollButtonItem = compositeItem.getCompositeById("ReRollButton");
		mReRollButtonItem.getLabelById("Text").setText("ReRoll (25M)");

		// The flop is shown before the first wave so cards can be placed in the deck.
		showFlop();

		mStartButtonItem.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Drag-and-drop is turned off on every card before play, so the deck cannot change
				// during the wave.
				for (CardDragAndDropScript scripts : mCardSceneLoader
						.getCardDragAndDropScripts()) {
					scripts.disableDragAndDrop();
				}
				mStartWave = true;
				mStartButtonItem.setVisible(false);
				mReRollButtonItem.setVisible(false);
			}
		});

		mReRollButtonItem.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// reRoll reports whether it went ahead; on false only a message is shown and the
				// flop stays as it was.
				boolean didReRoll = mBoard.getPlayerOne().reRoll();
				if (didReRoll)
					showFlop();
				else {
					mCardSceneLoader.showMessage("Not enough Mana for ReRoll");
				}
			}
		});

	}

	@Override
	public void dispose() {
		mRoundLabelItem.dispose();
		mWaveLabelItem.dispose();
		mStartButtonItem.dispose();
		mReRollButtonItem.dispose();
	}

	@Override
	public void act(float delta) {
		if (mStartWave && mBoard.hasFinished() == false) {
			// A performed summon at the head is still fading in, so this frame skips phase
			// stepping.
			if (mBoard.getStack().size() > 0
					&& (mBoard.getStack().getFirst() instanceof SummonCardStackItem)
					&& mBoard.getStack().getFirst().isPerformed()) {
				// wait until the pending summon has been shown; one not yet started is started below
				return;
			} else {
				// The label text is only rebuilt when the round changes.
				if (mRound != mBoard.getRound()) {
					mRoundLabelItem.setText("Round " + mBoard.getRound());
					mRound = mBoard.getRound();
				}
				// Stepping only on an empty stack lets every queued item animate before the next
				// phase adds more.
				if (mBoard.getStack().isEmpty()) {
					mBoard.nextPhase();
				}

				Player p1 = mBoard.getPlayerOne();

				// A flop is offered only while flop cards remain and the deck has fewer than five
				// cards, e.g. three deck cards and two flop cards.
				boolean showFlop = (p1.getFlop().size > 0) && (p1.getDeckCards().size < 5);
				if (showFlop) {
					// At a round's end the wave pauses: mStartWave goes false and both buttons
					// return, so the player can drag more cards before pressing Start again.
					if (!mRewardDone && !mBoard.hasFinished()
							&& mBoard.getCurrentPhase() == Board.Phase.RoundEnd) {
						showFlop();
						mStartWave = false;
						mStartButtonItem.setVisible(true);
						mReRollButtonItem.setVisible(true);
					} else {
						hideFlop();
					}
				} else {
					hideFlop();
				}

			}
		}

		// This runs even when no wave is active, so items queued by rewardPlayer still animate.
		// Each branch calls perform first, so a later frame seeing the same item starts no second
		// actor.
		StackItem stackItem = mBoard.getStack().peek();
		if (stackItem instanceof RewardCardStackItem) {
			RewardCardStackItem tmpItem = (RewardCardStackItem) stackItem;
			if (tmpItem.getReward() != null && !tmpItem.isPerformed()) {
				tmpItem.perform();
				CompositeItem ci = mCardSceneLoader.createCardItem(
						tmpItem.getReward(), false);
				// Alpha 0 makes fadeIn start from invisible.
				ci.getColor().a = 0;
				ci.setPosition(mCardSceneLoader.getMiddle(ci).x,
						mCardSceneLoader.getMiddle(ci).y);
				mCardSceneLoader.getRoot().getStage().addActor(ci);

				// Fade in 1 s, hold 2 s, then move to (100, 500) while shrinking to zero over 1 s,
				// then hide and finish the item: 4 s in all.
				ci.addAction(sequence(fadeIn(1),
						delay(2),
						parallel(moveTo(100, 500, 1),
								scaleTo(0, 0, 1)), hide(), new FinishStackAction(
								mBoard.getStack(), tmpItem)));
			}
		}

		if (stackItem instanceof SummonCardStackItem) {
			SummonCardStackItem summonCardStackItem = (SummonCardStackItem) stackItem;
			if (!summonCardStackItem.isPerformed()) {
				summonCardStackItem.perform();
				Card card = summonCardStackItem.getSummon();
				CompositeItem ci = mCardSceneLoader
						.createCardItem(card, true);
				CardScript cs = new CardScript(mCardSceneLoader, this);
				ci.addScript(cs);

				Color color = ci.getColor();
				color.a = 0;
				ci.setColor(color);

				// The summoned card joins the loader's deck item list as well as the stage.
				mCardSceneLoader.getCardDeckItems().add(ci);
				mCardSceneLoader.getRoot().getStage().addActor(ci);

				// Completing the summon only after its fade-in keeps the wait check at the top of
				// act holding phase stepping for SUMMON_TIME.
				ci.addAction(sequence(fadeIn(CardScript.SUMMON_TIME),
						new FinishStackAction(mBoard.getStack(),
								summonCardStackItem)));

			}
		}

		if (stackItem instanceof RewardGoldStackItem) {
			RewardGoldStackItem tmpItem = (RewardGoldStackItem) stackItem;
			if (tmpItem.getReward() > 0 && !tmpItem.isPerformed()) {
				tmpItem.perform();
				CompositeItem ci = mCardSceneLoader
						.getLibraryAsActor("GoldItem");
				ci.getColor().a = 0;
				ci.getLabelById("Label").setText(
						Integer.toString(tmpItem.getReward()));
				ci.setPosition(mCardSceneLoader.getMiddle(ci).x,
						mCardSceneLoader.getMiddle(ci).y);
				mCardSceneLoader.getRoot().getStage().addActor(ci);

				// Fade in 1 s, hold 0.5 s, move to (100, 500) in 1 s, hide, then finish the item.
				ci.addAction(sequence(fadeIn(1),
						delay(0.5f),
						moveTo(100, 500, 1), hide(), new FinishStackAction(
								mBoard.getStack(), tmpItem)));
			}
		}

		if (stackItem instanceof WinLossStackItem) {
			WinLossStackItem winlossTmpItem = (WinLossStackItem) stackItem;
			if (!winlossTmpItem.isPerformed()) {
				// The outcome is stored before perform so the scene choice below can use it after
				// the item leaves the stack.
				mHasWon = winlossTmpItem.hasWon();
				winlossTmpItem.perform();
				CompositeItem ci = mCardSceneLoader
						.getLibraryAsActor("WinLossItem");
				ci.getColor().a = 0;
				String text = winlossTmpItem.hasWon() ? "Victory": "Defeat";
				ci.getLabelById("Label").setText(
						text);
				ci.setPosition(mCardSceneLoader.getMiddle(ci).x,
						mCardSceneLoader.getMiddle(ci).y);
				mCardSceneLoader.getRoot().getStage().addActor(ci);

				// Fade in 1 s, hold 1 s, fade out 1 s, then finish the item.
				ci.addAction(sequence(fadeIn(1),
						delay(1), fadeOut(1),
						new FinishStackAction(mBoard.getStack(),
								winlossTmpItem)));
			}
		}

		// Clearing mStartWave makes this block, and the reward, run once per board.
		if (mBoard.hasFinished() && mStartWave) {
			mBoard.rewardPlayer();
			
			mStartWave = false;
			mRewardDone = true;
		}

		if (mRewardDone && mBoard.getStack().isEmpty()) {
			// An empty stack here means the reward animations are done. A win on wave 0 with a
			// next wave loads a Board for wave 1 of the same gate and level.
			if (mHasWon && JsonLoader.getInstance().hasNextWave(mBoard.getGate(), mBoard.getLevel(), mBoard.getWave())) {
				mGameStage.initFightScene(new Board(mBoard.getGate(), mBoard.getLevel(), mBoard.getWave() + 1));
			} else {
				mGameStage.initGateScene();
			}
		}
	}

	private void hideFlop() {
		if (mScrollPaneFlop != null) {
			mScrollPaneFlop.setVisible(false);
			mCardSceneLoader.getRoot().getCompositeById("FlopComp")
					.setVisible(false);
		}
	}

	/**
	 * Each call builds a new VerticalGroup and ScrollPane from the current flop. Any earlier pane
	 * is made visible and cleared of its children first.
	 */
	private void showFlop() {
		if (mScrollPaneFlop != null) {
			mScrollPaneFlop.setVisible(true);
			mCardSceneLoader.getRoot().getCompositeById("FlopComp")
					.setVisible(true);
			mScrollPaneFlop.clear();
		}

		Array<Card> cards = mBoard.getPlayerOne().getFlop();
		verticalGroup = new VerticalGroup();
		verticalGroup.align(Align.top);
		verticalGroup.space(10);
		verticalGroup.padTop(5);

		for (Card card : cards) {
			CompositeItem cardItem = mCardSceneLoader.createCardItem(card, true);
			verticalGroup.addActor(cardItem);
			// Each flop card gets a drag-and-drop script so it can be moved into the deck.
			cardItem.addScript(new CardDragAndDropScript(mCardSceneLoader, this));
		}

		mScrollPaneFlop = new ScrollPane(verticalGroup);
		// Only vertical scrolling is allowed; the pane is a fixed 180 by 540 strip at (20, 20).
		mScrollPaneFlop.setScrollingDisabled(true, false);
		mScrollPaneFlop.setPosition(20, 20);
		mScrollPaneFlop.setWidth(180);
		mScrollPaneFlop.setHeight(540);

		mCardSceneLoader.getRoot().getStage().addActor(mScrollPaneFlop);
	}

	/**
	 * True while a wave is being played, false while the player arranges cards or after the board
	 * finishes.
	 */
	public boolean isRunning() {
		return mStartWave;
	}

}

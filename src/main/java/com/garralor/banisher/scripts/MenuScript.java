/*
 * Wires the main menu buttons to scene changes on the shared GameStage, and shows the current
 * player's gold, mana, level and experience gauge. init looks up each button, attaches a click
 * listener unless it matches the DISABLE value, then builds the player panel if the player is at
 * the LOWER location. init also caches mana, gold and level progress. act runs each frame and
 * compares those cached values with the live Player, starting 0.5 second label animations and
 * updating the gauge when they differ.
 */
package com.garralor.banisher.scripts;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garralor.banisher.Banisher;
import com.garralor.banisher.Board;
import com.garralor.banisher.Card;
import com.garralor.banisher.GameStage;
import com.garralor.banisher.Player;
import com.garralor.banisher.actions.DecreaseAction;
import com.garralor.banisher.actions.IncreaseAction;
import com.garralor.banisher.info.JsonLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

public class MenuScript implements IScript {

    /**
     * Selects which single menu button gets no click listener; None leaves every button active.
     */
    public enum DISABLE {
        None,
        Gate,
        Setup,
        Deck,
        Online,
        Cards,
        Help,
        Player,
    };

    private CompositeItem mGateButtonItem = null;
    private CompositeItem mSetupButtonItem = null;
    private CompositeItem mDeckButtonItem = null;
    private CompositeItem mOnlineButtonItem = null;
    private CompositeItem mCardsButtonItem = null;
    private CompositeItem mHelpButtonItem = null;
    private CompositeItem mPlayerButtonItem = null;

    /**
     * Stays null unless the player is at the LOWER location, and act checks it before touching any
     * of the panel's items.
     */
    private CompositeItem mGeneralPlayerCompositeItem;

    private ImageItem mGaugeItem;
    private ImageItem mExperienceItem;
    private LabelItem mExperienceLabelItem;
    private LabelItem mGoldLabelItem;
    private LabelItem mManaLabelItem;
    private LabelItem mLevelLabelItem;
    /**
     * The Frame image's horizontal scale, treated as the gauge's full width; the gauge scale is
     * this value times the level progress.
     */
    private float mMaxScaleGaugeProcent;

    private GameStage mGameStage = null;
    private Player mPlayer = null;

    /**
     * Last values shown on the panel, compared against the Player in act; -1 only until init
     * copies in the real values.
     */
    private int mMana = -1;
    private int mGold = -1;
    private double mNextLevelReachedProcent = -1;

    private DISABLE mDisable;

    public MenuScript(GameStage gameStage, DISABLE disable) {
        mGameStage = gameStage;
        mDisable = disable;
    }

    @Override
    public void init(CompositeItem menuCompositeItem) {
        // The Setup, Online and Player buttons are shown only in debug builds, but their listeners
        // are attached the same way as the others.
        mSetupButtonItem = menuCompositeItem.getCompositeById("SetupButton");
        mSetupButtonItem.setVisible(Banisher.isDebug);
        if(mDisable != DISABLE.Setup) {
            mSetupButtonItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Runs in this order: standard gate file written, loader re-initialised, then
                    // standard player file written.
                    JsonLoader.getInstance().writeStandardGateFile();
                    JsonLoader.getInstance().init();
                    JsonLoader.getInstance().writeStandardPlayerFile();
                }
            });
        }
        mGateButtonItem = menuCompositeItem.getCompositeById("GateButton");
        if(mDisable != DISABLE.Gate) {
            mGateButtonItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mGameStage.initGateScene();
                }
            });
        }
        mDeckButtonItem = menuCompositeItem.getCompositeById("DeckButton");
        if(mDisable != DISABLE.Deck) {
            mDeckButtonItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mGameStage.initDeckScene();
                }
            });
        }
        mOnlineButtonItem = menuCompositeItem.getCompositeById("OnlineButton");
        mOnlineButtonItem.setVisible(Banisher.isDebug);
        if(mDisable != DISABLE.Online) {
            mOnlineButtonItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // Starts a fight on a fresh Board built with a null argument.
                    mGameStage.initFightScene(new Board(null));
                }
            });
        }
        mCardsButtonItem = menuCompositeItem.getCompositeById("CardsButton");
        if(mDisable != DISABLE.Cards) {
            mCardsButtonItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    // The cards scene opens on the HEAVEN_1_VILON creature type.
                    mGameStage.initCardsScene(Card.CreatureType.HEAVEN_1_VILON);
                }
            });
        }
        mHelpButtonItem = menuCompositeItem.getCompositeById("HelpButton");
        if(mDisable != DISABLE.Help) {
            mHelpButtonItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mGameStage.initHelpScene();
                }
            });
        }
        mPlayerButtonItem = menuCompositeItem.getCompositeById("PlayerButton");
        mPlayerButtonItem.setVisible(Banisher.isDebug);
        if(mDisable != DISABLE.Player) {
            mPlayerButtonItem.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    mGameStage.initPlayerScene();
                }
            });
        }
        // The panel and the cached values below read the player held by the JsonLoader singleton.
        mPlayer = JsonLoader.getInstance().getPlayer();

        if(mPlayer.getLocation() == Player.LOCATION.LOWER) {
            mGeneralPlayerCompositeItem = menuCompositeItem.getCompositeById("Player");

            mGaugeItem = mGeneralPlayerCompositeItem.getImageById("Gauge");
            mExperienceItem = mGeneralPlayerCompositeItem.getImageById("Frame");
            // Example: a frame scale of 2.0 and a progress of 0.25 give a gauge scale of 0.5.
            mMaxScaleGaugeProcent = mExperienceItem.getScaleX();
            mGaugeItem.setScaleX(mMaxScaleGaugeProcent * (float)mPlayer.getNextLevelReachedProcent());
            mExperienceLabelItem = mGeneralPlayerCompositeItem.getLabelById("Experience");
            mExperienceLabelItem.setText( Integer.toString(mPlayer.getExperience()));
            // The experience number and its "xp" caption are set but kept hidden; act still
            // animates the number when progress changes.
            mExperienceLabelItem.setVisible(false);
            mGeneralPlayerCompositeItem.getLabelById("xp").setVisible(false);
            mGoldLabelItem = mGeneralPlayerCompositeItem.getLabelById("Gold");
            mGoldLabelItem.setText( Integer.toString(mPlayer.getGold()));
            mManaLabelItem = mGeneralPlayerCompositeItem.getLabelById("Mana");
            mManaLabelItem.setText( Integer.toString(mPlayer.getMana()));
            if (Banisher.isDebug) {
                mManaLabelItem.addListener(new ClickListener() {
                    @Override
                    public void clicked(InputEvent event, float x, float y) {
                        // Debug shortcut: clicking the mana label adds mana
                        JsonLoader.getInstance().getPlayer().addMana(1000);
                    }
                });
            }
            mLevelLabelItem = mGeneralPlayerCompositeItem.getLabelById("Level");
            // Levels are shown one-based, so level 0 displays as "1".
            mLevelLabelItem.setText(Integer.toString(mPlayer.getLevel() + 1));
        }

        // Seeding the caches with the current values keeps act from animating on the first frame;
        // without them the -1 defaults would trigger an animation.
        mMana = mPlayer.getMana();
        mGold = mPlayer.getGold();
        mNextLevelReachedProcent = mPlayer.getNextLevelReachedProcent();
    }

    @Override
    public void dispose() {
        mGateButtonItem.dispose();
        mDeckButtonItem.dispose();
        mSetupButtonItem.dispose();
        mOnlineButtonItem.dispose();
        mCardsButtonItem.dispose();
        mHelpButtonItem.dispose();
        mPlayerButtonItem.dispose();
    }

    @Override
    public void act(float delta) {
        // A player outside the LOWER location has no panel, so act skips every update.
        if(mPlayer != null && mGeneralPlayerCompositeItem != null) {
            if(mMana != mPlayer.getMana()) {
                // Animates the mana label toward the new value over 0.5 seconds, whichever way the
                // value moved, then caches it so the animation starts once per change.
                DecreaseAction decreaseAction = new DecreaseAction(mManaLabelItem, mPlayer.getMana());
                decreaseAction.setDuration(0.5f);
                mGeneralPlayerCompositeItem.addAction(decreaseAction);
                mMana = mPlayer.getMana();
            }
            if(mGold != mPlayer.getGold()) {
                DecreaseAction decreaseAction = new DecreaseAction(mGoldLabelItem, mPlayer.getGold());
                decreaseAction.setDuration(0.5f);
                mGeneralPlayerCompositeItem.addAction(decreaseAction);
                mGold = mPlayer.getGold();
            }
            // Only a change in level progress triggers these updates; the experience label, gauge
            // scale and level text are all refreshed together.
            if(mNextLevelReachedProcent != mPlayer.getNextLevelReachedProcent()) {
                IncreaseAction increaseAction = new IncreaseAction(mExperienceLabelItem, mPlayer.getExperience());
                increaseAction.setDuration(0.5f);
                mGeneralPlayerCompositeItem.addAction(increaseAction);
                mGaugeItem.setScaleX(mMaxScaleGaugeProcent * (float) mPlayer.getNextLevelReachedProcent());
                mLevelLabelItem.setText("" + (mPlayer.getLevel() + 1));
                mNextLevelReachedProcent = mPlayer.getNextLevelReachedProcent();
            }
        }
    }
}

/*
 * Drives a help panel whose three tab buttons swap a headline and two text labels. init fetches
 * the labels and fills in the level help. It then wires each button so a click writes that tab's
 * texts and makes only that button's "back" image visible, marking it selected.
 */
package com.garralor.banisher.scripts;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

public class HelpScript implements IScript {

    private LabelItem mText1 = null;
    private LabelItem mText2 = null;
    private LabelItem mHeadline = null;

    private CompositeItem mLevelButton = null;
    private CompositeItem mDeckButton = null;
    private CompositeItem mOverviewButton = null;

    @Override
    public void init(final CompositeItem item) {
        mText1 = item.getLabelById("Text1Label");
        mText2 = item.getLabelById("Text2Label");
        mHeadline = item.getLabelById("HeadlineLabel");

        // The labels have to be fetched first, since this writes into them.
        initLevelHelp();

        mLevelButton = item.getCompositeById("LevelHelpButton");
        // The listener uses mDeckButton and mOverviewButton, which are assigned later in init;
        // this only works because clicks arrive after init returns.
        mLevelButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                initLevelHelp();
                mLevelButton.getImageById("back").setVisible(true);
                mDeckButton.getImageById("back").setVisible(false);
                mOverviewButton.getImageById("back").setVisible(false);
            }
        });

        mDeckButton = item.getCompositeById("DeckHelpButton");
        // The level button's back image is left visible while deck and overview are hidden, so the
        // level tab starts selected to match the initial text.
        mDeckButton.getImageById("back").setVisible(false);
        mDeckButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mHeadline.setText("Sacrifice Help:");
                mText1.setText("To train a card you can sacrifice another card. Drag the card you want to sacrifice in the left slot and the card you want to train in the right slot.");
                mText2.setText("Your cards can reach different levels and increase their abilities.\n Blue-Framed cards can only reach level 10, while Yellow-Framed (max. level 15) and Purple-Framed (max. level 20) cards can reach higher levels.");
                mLevelButton.getImageById("back").setVisible(false);
                mDeckButton.getImageById("back").setVisible(true);
                mOverviewButton.getImageById("back").setVisible(false);

            }
        });

        mOverviewButton = item.getCompositeById("OverviewHelpButton");
        mOverviewButton.getImageById("back").setVisible(false);
        mOverviewButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                mHeadline.setText("Card Help:");
                mText1.setText("Gives an overview over all available cards. You can buy new cards when the card is unlocked and you have enough gold.");
                // Clears the second label so text from the previous tab doesn't linger.
                mText2.setText("");

                mLevelButton.getImageById("back").setVisible(false);
                mDeckButton.getImageById("back").setVisible(false);
                mOverviewButton.getImageById("back").setVisible(true);
            }
        });
    }

    /**
     * Shared by init and the level button so both show identical text.
     */
    private void initLevelHelp() {
        mHeadline.setText("Level Help:");
        mText1.setText("Select a level and play with your cards. A level consists of waves, to complete a level and to unlock new cards you have to survive and beat each wave. Up to 10 cards can be summoned from the Flop before every round start.");
        mText2.setText("While fighting each card blinks before it attacks. Tap the card while it blinks to get a damage boost of 20%. Tapping a card while in fight costs mana, so use wisely.");
    }

    /**
     * Disposes only the three labels; the button composites are not disposed here.
     */
    @Override
    public void dispose() {
        mText1.dispose();
        mText2.dispose();
        mHeadline.dispose();
    }

    /**
     * Left empty because the panel changes only on clicks.
     */
    @Override
    public void act(float delta) {
    }
}

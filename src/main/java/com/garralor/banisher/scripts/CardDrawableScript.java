/*
 * Binds a card's scene item to its Card model. init reads the Card from the composite's user
 * object, fills the name, level, health, attack and mana labels, hides the status and lock items,
 * gives the background a drawable that layers the card art under a color frame, and shows the
 * heal, buff and attack arrows that fit the owner's side of the board. It then caches experience
 * and level, so act can compare against them on each call and animate the gauge or count the stats
 * up when they change. scaleToImageItem and applySlots resize and place the card over an image,
 * and both rely on init having set mCardItem and mCard.
 */
package com.garralor.banisher.scripts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.garralor.banisher.Assets;
import com.garralor.banisher.Card;
import com.garralor.banisher.CardSceneLoader;
import com.garralor.banisher.Player;
import com.garralor.banisher.actions.IncreaseAction;
import com.garralor.banisher.cards.abilities.CardBuffer;
import com.garralor.banisher.cards.abilities.CardHealer;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

import java.util.ArrayList;

public class CardDrawableScript implements IScript {
    public static final String TAG = CardDrawableScript.class.getName();

    private ImageItem mBackgroundImageItem;
    private LabelItem mNameLabelItem;
    private LabelItem mHealthLabelItem;
    private LabelItem mLevelLabelItem;
    private LabelItem mStatusLabelItem;
    private LabelItem mAttackLabelItem;
    private LabelItem mManaLabelItem;
    private ImageItem mGaugeProcentImageItem;
    private CompositeItem mStatusCompositeItem;
    private CompositeItem mCardItem;
    private CompositeItem mGaugeCompositeItem;
    private Card mCard;

    /**
     * The gauge image's scaleX as authored in the scene, used as the full-gauge scale; progress is
     * always drawn as a fraction of it.
     */
    private float mMaxScaleGaugeProcent;
    /**
     * Both caches hold -1 until the end of init stores the card's real values; act animates only
     * when the card's value differs from the cached one.
     */
    private int mExperience = -1;
    private int mLevel = -1;

    @Override
    public void init(CompositeItem parentItem) {
        mCardItem = parentItem;
        // The composite's user object must be a Card, or this cast throws ClassCastException.
        mCard = (Card) mCardItem.getUserObject();

        mCardItem.setVisible(! mCard.isDead);

        mNameLabelItem = mCardItem.getLabelById("Name");
        mNameLabelItem.setText(mCard.getDescriptiveName());
        mNameLabelItem.setVisible(false);

        mStatusCompositeItem = mCardItem.getCompositeById("StatusItem");
        mStatusCompositeItem.setVisible(false);

        mStatusLabelItem = mStatusCompositeItem.getLabelById("Status");
        mStatusLabelItem.setVisible(false);

        mLevelLabelItem = mCardItem.getLabelById("Level");
        // The level is shown one-based: a card whose getLevel() is 0 displays "1".
        mLevelLabelItem.setText(Integer.toString(mCard.getLevel() + 1));

        mHealthLabelItem = mCardItem.getLabelById("Health");
        mHealthLabelItem.setText(Integer.toString(mCard.getHealthPoints()));

        mAttackLabelItem = mCardItem.getLabelById("Attack");
        mAttackLabelItem.setText(Integer.toString(mCard.getAttackPoints()));

        mManaLabelItem = mCardItem.getLabelById("Mana");
        mManaLabelItem.setText(Integer.toString(mCard.getMana()));

        ImageItem lockImageItem = mCardItem.getImageById("Lock");
        lockImageItem.setVisible(false);

        mBackgroundImageItem = mCardItem.getImageById("Background");
        mBackgroundImageItem.setDrawable(new CardDrawable(mCard.getSimpleName()));

        mGaugeCompositeItem = mCardItem.getCompositeById("Gauge");
        mGaugeProcentImageItem = mGaugeCompositeItem.getImageById("Procent");
        mMaxScaleGaugeProcent = mGaugeProcentImageItem.getScaleX();
        // For example, an authored scaleX of 2 with getNextLevelReachedProcent() returning 0.25
        // gives a gauge scaleX of 0.5.
        mGaugeProcentImageItem.setScaleX(mMaxScaleGaugeProcent * (float) mCard.getNextLevelReachedProcent());

        // Draw (or not) the arrows to point slots to attack, heal or buff
        int invert = 1;
        // Heal and buff positions are relative slot offsets. For the upper player the sign is
        // flipped, so the same left arrow checks for -1 instead of 1. A lower-side healer with
        // positions {1} shows LeftHeal; an upper-side one needs -1 to show it.
        if (mCard.getPlayer() != null && mCard.getPlayer().getLocation() == Player.LOCATION.UPPER) {
            invert = -1;
        }

        // Arrow images are optional in the card layout, so each lookup is null-checked. Cards
        // without the matching ability always hide the arrow.
        ImageItem imageItem =  mCardItem.getImageById("LeftHeal");
        if (imageItem != null) {
            if (mCard instanceof CardHealer) {
                imageItem.setVisible(((CardHealer) mCard).getPositionsToHeal().contains(1 * invert));
            } else {
                imageItem.setVisible(false);
            }
        }

        imageItem =  mCardItem.getImageById("RightHeal");
        if (imageItem != null) {
            if (mCard instanceof CardHealer) {
                imageItem.setVisible(((CardHealer) mCard).getPositionsToHeal().contains(-1 * invert));
            } else {
                imageItem.setVisible(false);
            }
        }

        imageItem =  mCardItem.getImageById("LeftBuff");
        if (imageItem != null) {
            if (mCard instanceof CardBuffer) {
                imageItem.setVisible(((CardBuffer) mCard).getPositionsToBuff().contains(1 * invert));
            } else {
                imageItem.setVisible(false);
            }
        }

        imageItem =  mCardItem.getImageById("RightBuff");
        if (imageItem != null) {
            if (mCard instanceof CardBuffer) {
                imageItem.setVisible(((CardBuffer) mCard).getPositionsToBuff().contains(-1 * invert));
            } else {
                imageItem.setVisible(false);
            }
        }

        // A card with no player counts as lower but never as upper, so an ownerless card shows
        // only the top attack arrows.
        boolean isPlayerLocationLower = false;
        if (mCard.getPlayer() == null || mCard.getPlayer().getLocation() == Player.LOCATION.LOWER) {
            isPlayerLocationLower = true;
        }
        boolean isPlayerLocationUpper = false;
        if (mCard.getPlayer() != null && mCard.getPlayer().getLocation() == Player.LOCATION.UPPER) {
            isPlayerLocationUpper = true;
        }

        // Only the top arrows can appear for the lower side and only the bottom arrows for the
        // upper side, so a card never shows both sets.
        imageItem = mCardItem.getImageById("TopAttack");
        if (imageItem != null) {
            imageItem.setVisible(mCard.getPositionsToAttack().contains(0) && isPlayerLocationLower);
        }

        imageItem = mCardItem.getImageById("TopLeftAttack");
        if (imageItem != null) {
            imageItem.setVisible(mCard.getPositionsToAttack().contains(-1) && isPlayerLocationLower);

        }

        imageItem = mCardItem.getImageById("TopRightAttack");
        if (imageItem != null) {
            imageItem.setVisible(mCard.getPositionsToAttack().contains(1) && isPlayerLocationLower);
        }

        imageItem = mCardItem.getImageById("BottomAttack");
        if (imageItem != null) {
            imageItem.setVisible(mCard.getPositionsToAttack().contains(0) && isPlayerLocationUpper);
        }

        // Attack offsets are mirrored by hand here instead of with invert: bottom-left is +1,
        // while top-left is -1.
        imageItem = mCardItem.getImageById("BottomLeftAttack");
        if (imageItem != null) {
            imageItem.setVisible(mCard.getPositionsToAttack().contains(1) && isPlayerLocationUpper);
        }

        imageItem = mCardItem.getImageById("BottomRightAttack");
        if (imageItem != null) {
            imageItem.setVisible(mCard.getPositionsToAttack().contains(-1) && isPlayerLocationUpper);
        }

        // The gauge is hidden for cards without a player or belonging to the upper player
        if (mCard.getPlayer() == null || mCard.getPlayer().getLocation() == Player.LOCATION.UPPER) {
            mGaugeCompositeItem.setVisible(false);
        }

        // Caching after setup means the first act call sees no change and starts no animation for
        // values init already displayed.
        mExperience = mCard.getExperience();
        mLevel = mCard.getLevel();

    }

    /**
     * Fits the card to 90% of the image's displayed size and anchors it at (0,0). For example, an
     * image 200 wide at scale 1 over a card 100 wide gives scaleX 2 * 0.9 = 1.8, and the bounds
     * width becomes 100 * 1.8 = 180.
     */
    public void scaleToImageItem(ImageItem imageItem) {
        float scaleYCard = (imageItem.getHeight() * imageItem.getScaleY()) / mCardItem.getHeight();
        float scaleXCard = (imageItem.getWidth() * imageItem.getScaleX()) / mCardItem.getWidth();

        mCardItem.setScale(0.9f * scaleXCard, 0.9f * scaleYCard);
        mCardItem.setBounds(0f, 0f, mCardItem.getWidth() * mCardItem.getScaleX(),
                mCardItem.getHeight() * mCardItem.getScaleY());
    }

    /**
     * Places the card on the slot whose "slot" custom variable matches its slot number; if several
     * match, the last one in the list wins. mCard.getPlayer() must be non-null, or getLocation()
     * throws NullPointerException. For example, an upper-player card in slot 2 looks for slot 7.
     */
    public void applySlots(ArrayList<ImageItem> slotInventory) {
        for (ImageItem slotItem : slotInventory) {
            // Upper player's slots are numbered after the lower player's five
            int slotNumber = mCard.getPlayer().getLocation() == Player.LOCATION.LOWER ? mCard.getSlot() : mCard.getSlot() + 5;
            if (slotItem.getCustomVariables().getIntegerVariable("slot")
                    == slotNumber) {
                // The slot's local origin is converted to stage coordinates, so the card is
                // positioned in stage space. CARDOFFSET_SLOT is then added to both axes.
                float newX = slotItem.localToStageCoordinates(new Vector2(0, 0)).x;
                float newY = slotItem.localToStageCoordinates(new Vector2(0, 0)).y;

                // This is the same 90% fit used by scaleToImageItem, measured against the slot
                // image instead.
                float scaleYCard = (slotItem.getHeight() * slotItem.getScaleY()) / mCardItem.getHeight();
                float scaleXCard = (slotItem.getWidth() * slotItem.getScaleX()) / mCardItem.getWidth();

                mCardItem.setScale(0.9f * scaleXCard, 0.9f * scaleYCard);
                mCardItem.setBounds(CardSceneLoader.CARDOFFSET_SLOT + newX, CardSceneLoader.CARDOFFSET_SLOT + newY, mCardItem.getWidth() * mCardItem.getScaleX(),
                        mCardItem.getHeight() * mCardItem.getScaleY());
            }
        }
    }

    @Override
    public void dispose() {
        // Releases the card item, the background, the name, status and health labels, and the
        // gauge items held by this script.
        mNameLabelItem.dispose();
        mCardItem.dispose();
        mBackgroundImageItem.dispose();
        mStatusLabelItem.dispose();
        mHealthLabelItem.dispose();
        mGaugeCompositeItem.dispose();
        mGaugeProcentImageItem.dispose();
    }

    @Override
    public void act(float delta) {
        // The progress gauge is adjusted only when the card is alive
        if (mExperience != mCard.getExperience() && ! mCard.isDead) {
            Gdx.app.debug(TAG, mCard + " increasing exp");

            // Animates the gauge's X scale to the new fraction over one second and keeps its Y
            // scale. For example, progress going from 0.25 to 0.75 with a full scale of 2 eases
            // scaleX from 0.5 to 1.5.
            SequenceAction scaleToAction = Actions.sequence(Actions.scaleTo(
                    (float) mCard.getNextLevelReachedProcent() * mMaxScaleGaugeProcent,
                    mGaugeProcentImageItem.getScaleY(), 1.0f));

            mGaugeProcentImageItem.addAction(scaleToAction);

            // Updating the cache right away queues one animation per experience change instead of
            // a new one on every call.
            mExperience = mCard.getExperience();
        }

        // Stats are animated only when the card levelled up while alive
        if (mLevel != mCard.getLevel() && ! mCard.isDead) {
            Gdx.app.debug(TAG, mCard + " leveled up");

            // Increasing attack points label
            IncreaseAction increaseAction = new IncreaseAction(mAttackLabelItem, mCard.getAttackPoints());
            increaseAction.setDuration(0.5f);
            mCardItem.addAction(increaseAction);

            // Increasing health points label
            increaseAction = new IncreaseAction(mHealthLabelItem, mCard.getHealthPoints());
            increaseAction.setDuration(0.5f);
            mCardItem.addAction(increaseAction);

            // increasing level label
            increaseAction = new IncreaseAction(mLevelLabelItem, mCard.getLevel() + 1);
            increaseAction.setDuration(0.5f);
            mCardItem.addAction(increaseAction);

            // Updating the cache makes one level-up trigger the label animations only once.
            mLevel = mCard.getLevel();
        }

    }

    /**
     * The inner class reads the outer mCard for the frame color, so it can only be built after
     * init has assigned mCard. The card art is looked up by the lowercased name.
     */
    class CardDrawable implements Drawable {
        private Texture mCardTexture;
        private Texture mColorFrame;

        public CardDrawable(String cardName) {
            mCardTexture = Assets.getInstance().getCardTexture(cardName.toLowerCase());
            mColorFrame = Assets.getInstance().getCardFrame(mCard.getColorType());
        }

        @Override
        public void draw(Batch batch, float x, float y, float width, float height) {
            // The frame is drawn second so it overlays the card art within the same bounds.
            batch.draw(mCardTexture, x, y, width, height);
            batch.draw(mColorFrame, x, y, width, height);
        }

        @Override
        public float getLeftWidth() {
            // No padding or minimum size is reported, and the setters below ignore their values,
            // so the drawn size always comes from the draw call's width and height.
            return 0;
        }

        @Override
        public void setLeftWidth(float leftWidth) {

        }

        @Override
        public float getRightWidth() {
            return 0;
        }

        @Override
        public void setRightWidth(float rightWidth) {

        }

        @Override
        public float getTopHeight() {
            return 0;
        }

        @Override
        public void setTopHeight(float topHeight) {

        }

        @Override
        public float getBottomHeight() {
            return 0;
        }

        @Override
        public void setBottomHeight(float bottomHeight) {

        }

        @Override
        public float getMinWidth() {
            return 0;
        }

        @Override
        public void setMinWidth(float minWidth) {

        }

        @Override
        public float getMinHeight() {
            return 0;
        }

        @Override
        public void setMinHeight(float minHeight) {

        }
    }
}

/*
 * Makes a card actor draggable for the lower player and applies drops on deck slots, other cards
 * or the stash area. Each drop keeps the Card slot numbers, the Player deck, stash and flop
 * collections and the loader's item lists in step. init must run first: it reads slots and card
 * items from CardSceneLoader, registers a CardSource for this card and targets for where it may
 * land, and adds a click listener that opens a card view. A non-null BoardScript switches on flop
 * mode, where a slot drop summons the card and costs mana. A slot of -1 marks a card that is not
 * in the deck.
 */
package com.garralor.banisher.scripts;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Payload;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Source;
import com.badlogic.gdx.scenes.scene2d.utils.DragAndDrop.Target;
import com.garralor.banisher.Card;
import com.garralor.banisher.CardSceneLoader;
import com.garralor.banisher.Player;
import com.garralor.banisher.info.JsonLoader;
import com.garralor.banisher.stack.SummonCardStackItem;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.script.IScript;

import java.util.ArrayList;

public class CardDragAndDropScript implements IScript {
    private CardSceneLoader mCardSceneLoader;
    private DragAndDrop mDragAndDrop;
    private ArrayList<ImageItem> mSlotItems;
    private ArrayList<CompositeItem> mCardDeckItems;
    private ArrayList<CompositeItem> mCardStashItems;
    private CompositeItem mCardItem;
    private Card mCard;
    /**
     * Static, so one flag is shared by every card script: after any card opens its view, clicks on
     * all cards do nothing until something sets it back to true, as each new instance's
     * constructor does.
     */
    public static boolean isScaleable = true;
    private BoardScript mBoardScript;

    public CardDragAndDropScript(CardSceneLoader cardSceneLoader, BoardScript boardScript) {
        mCardSceneLoader = cardSceneLoader;
        isScaleable = true;
        mBoardScript = boardScript;
    }

    @Override
    public void init(CompositeItem item) {
        mSlotItems = mCardSceneLoader.getAllSlots();
        mCardDeckItems = mCardSceneLoader.getCardDeckItems();
        mCardStashItems = mCardSceneLoader.getCardStashItems();
        mCardItem = item;
        mCard = (Card) item.getUserObject();

        Player player = mCard.getPlayer();
        // Only cards owned by the lower player get a DragAndDrop; upper-player cards still receive
        // the click listener below.
        if (player != null && player.getLocation() == Player.LOCATION.LOWER) {
            mDragAndDrop = new DragAndDrop();
            // Offsets the dragged copy from the pointer by half the card width to the left and
            // half its height upward.
            mDragAndDrop.setDragActorPosition(-(item.getWidth() / 2), item.getHeight() / 2);
            mDragAndDrop.addSource(new CardSource(mCardItem));

            for (ImageItem slotItem : mSlotItems) {
                int slot = slotItem.getCustomVariables().getIntegerVariable("slot");  // 0-4 lower player, 5-9 upper player
                if (slot >= 0 && slot < 5) {
                    // Only the lower player's slots (0 to 4) become drop targets, so a card cannot
                    // be dropped on the opponent's side.
                    mDragAndDrop.addTarget(new SlotTarget(slotItem));
                }
            }

            // The stash target is added only when the scene root contains an image with id
            // "ScrollPane"; the target actor itself is the loader's mScrollPane.
            if (mCardSceneLoader.getRoot().getImageById("ScrollPane") != null) {
                mDragAndDrop.addTarget(new StashTarget(mCardSceneLoader.mScrollPane));
            }

            // Create Targets for all cards in the stash and deck
            if (!isFlop()) {
                for (CompositeItem cardDeckItem : mCardDeckItems) {
                    Card card = (Card) cardDeckItem.getUserObject();
                    // Deck items of the upper player are skipped; the card's own item is excluded
                    // so it cannot target itself.
                    if (!cardDeckItem.equals(mCardItem) && card.getPlayer().getLocation() == Player.LOCATION.LOWER) {
                        mDragAndDrop.addTarget(new CardTarget(cardDeckItem));
                    }
                }

                for (CompositeItem cardItem : mCardStashItems) {
                    if (!cardItem.equals(mCardItem)) {
                        mDragAndDrop.addTarget(new CardTarget(cardItem));
                    }
                }
            }
        }
        item.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens the enlarged card view once, then blocks further clicks on every card
                // through the shared flag.
                if (isScaleable) {
                    mCardSceneLoader.createCardView(mCard);
                    isScaleable = false;
                }
            }
        });
    }

    /**
     * Flop mode is chosen purely by whether a BoardScript was passed to the constructor.
     */
    private boolean isFlop() {
        return (mBoardScript != null);
    }

    public void disableDragAndDrop() {
        // Also removes the click listener, so the card no longer opens its view. A second call
        // only clears listeners again, since the DragAndDrop is nulled after clearing.
        mCardItem.clearListeners();
        if (mDragAndDrop != null) {
            mDragAndDrop.clear();
            mDragAndDrop = null;
        }
    }

    @Override
    public void act(float delta) {

    }

    @Override
    public void dispose() {

    }

    class SlotTarget extends DragAndDrop.Target {

        public SlotTarget(Actor actor) {
            super(actor);
        }

        @Override
        public boolean drag(Source source, Payload payload, float x, float y, int pointer) {
            // Every target accepts whatever is dragged over it; all checks happen on drop.
            return true;
        }

        @Override
        public void drop(Source source, Payload payload, float x, float y, int pointer) {
            Actor targetActor = getActor();
            Actor sourceActor = source.getActor();
            Player player = JsonLoader.getInstance().getPlayer();
            CompositeItem sourceCardItem = (CompositeItem) sourceActor;
            Card sourceCard = (Card) sourceCardItem.getUserObject();

            // Each rejection makes the hidden source visible again, leaving it where it was,
            // because dragStart hid it.
            if (!player.canAddCardToDeck(sourceCard)) {
                mCardSceneLoader.showMessage("Only two cards of the same type allowed");
                sourceActor.setVisible(true);
            } else if (isFlop() && sourceCard.getSlot() == -1 && player.getMana() < sourceCard.getMana()) {
                mCardSceneLoader.showMessage("Not enough mana to summon that card");
                sourceActor.setVisible(true);
            } else {
                ImageItem targetImageItem = (ImageItem) targetActor;
                int calculatedSlot = targetImageItem.getCustomVariables().getIntegerVariable("slot");
                int slot;
                // Maps an upper-player slot to the matching lower index, e.g. 7 becomes 2; values
                // 0 to 4 pass unchanged.
                if (calculatedSlot > 4) {
                    slot = calculatedSlot - 5;
                } else {
                    slot = calculatedSlot;
                }
                CompositeItem slotCardItem = mCardSceneLoader.getDeckCardBySlot(slot);
                // The old slot is kept before overwriting so it can be restored on refusal or
                // handed to the card that currently occupies the target.
                int cardSlot = sourceCard.getSlot();
                sourceCard.setSlot(slot);

                if (slotCardItem == null) {
                    // A card moving between deck slots into an empty slot only needs its new slot
                    // number and the repositioning at the end.
                    if (cardSlot == -1) {
                        player.getDeckCards().add(sourceCard);
                        if (isFlop()) {
                            player.removeMana(sourceCard.getMana());
                            player.getFlop().removeValue(sourceCard, false);
                            if (mBoardScript != null) {
                                // In flop mode the card leaves the BoardScript's vertical group
                                // and a SummonCardStackItem is pushed onto the player's board
                                // stack.
                                mBoardScript.verticalGroup.removeActor(sourceActor);
                            }
                            player.getBoard().addStackItem(new SummonCardStackItem(player, sourceCard));
                        } else {
                            player.getStashCards().removeValue(sourceCard, false);
                            mCardSceneLoader.getCardDeckItems().add(sourceCardItem);
                            // Adding the item to the stage takes it out of its current group in
                            // scene2d, so it stops being laid out inside the stash.
                            mCardSceneLoader.getRoot().getStage().addActor(sourceCardItem);
                        }
                        mCardSceneLoader.getCardStashItems().remove(sourceCardItem);
                    }
                } else {
                    if (isFlop()) {
                        // In flop mode an occupied slot refuses the drop: the slot is restored and
                        // the method returns before the card is moved.
                        sourceCard.setSlot(cardSlot);
                        sourceActor.setVisible(true);
                        return;
                    }
                    Card slotCard = (Card) slotCardItem.getUserObject();
                    // The occupant takes the source's old slot, which is -1 when the source came
                    // from the stash, sending the occupant to the stash.
                    slotCard.setSlot(cardSlot);
                    if (cardSlot == -1) {
                        player.getDeckCards().add(sourceCard);
                        player.getStashCards().removeValue(sourceCard, false);
                        player.getDeckCards().removeValue(slotCard, false);
                        player.getStashCards().add(slotCard);
                        mCardSceneLoader.getCardDeckItems().add(sourceCardItem);
                        mCardSceneLoader.getCardStashItems().remove(sourceCardItem);
                        mCardSceneLoader.getCardStashItems().add(slotCardItem);
                        mCardSceneLoader.getCardDeckItems().remove(slotCardItem);
                        // The displaced card is inserted into the stash group just before the
                        // source item, taking its place there before the source moves onto the
                        // stage.
                        mCardSceneLoader.mStash.addActorBefore(sourceCardItem, slotCardItem);
                        mCardSceneLoader.getRoot().getStage().addActor(sourceCardItem);
                    } else {
                        // Deck-to-deck swap: the source actor, hidden at its original spot during
                        // the drag, still holds that position, so the occupant moves there.
                        float sourceX = sourceActor.getX();
                        float sourceY = sourceActor.getY();
                        slotCardItem.setX(sourceX);
                        slotCardItem.setY(sourceY);
                    }
                }

                // Places the card on the slot shifted by CARDOFFSET_SLOT on both axes.
                sourceActor.setX(targetActor.getX() + CardSceneLoader.CARDOFFSET_SLOT); // TODO Fix that offset
                sourceActor.setY(targetActor.getY() + CardSceneLoader.CARDOFFSET_SLOT);
                sourceActor.setVisible(true);
            }
        }
    }

    class CardTarget extends DragAndDrop.Target {

        public CardTarget(Actor actor) {
            super(actor);
        }

        @Override
        public boolean drag(Source source, Payload payload, float x, float y, int pointer) {
            return true;
        }

        @Override
        public void drop(Source source, Payload payload, float x, float y, int pointer) {
            Actor targetActor = getActor();
            Actor sourceActor = source.getActor();
            CompositeItem sourceCardItem = (CompositeItem) sourceActor;
            CompositeItem targetCardItem = (CompositeItem) targetActor;
            Card sourceCard = (Card) sourceCardItem.getUserObject();
            Card targetCard = (Card) targetCardItem.getUserObject();
            Player player = JsonLoader.getInstance().getPlayer();

            // Both cards' positions are swapped first; the branches below then update slots and
            // lists according to where each card lives.
            if (!player.canReplaceDeckCard(targetCard, sourceCard)) {
                mCardSceneLoader.showMessage("Only two cards of the same type allowed");
                sourceActor.setVisible(true);
            } else {
                float fromX = sourceActor.getX();
                float fromY = sourceActor.getY();
                sourceActor.setX(targetActor.getX());
                sourceActor.setY(targetActor.getY());
                targetActor.setX(fromX);
                targetActor.setY(fromY);
                sourceActor.setVisible(true);

                int sourceSlot = sourceCard.getSlot();
                int targetSlot = targetCard.getSlot();

                // Deck card dropped on a stash card: only the source goes to the stash, sized to
                // the target's height and inserted before it; the target stays in the stash.
                if (targetSlot == -1 && sourceSlot != -1) {
                    sourceCard.setSlot(-1);
                    player.getStashCards().add(sourceCard);
                    player.getDeckCards().removeValue(sourceCard, false);
                    mCardSceneLoader.getCardDeckItems().remove(sourceCardItem);
                    mCardSceneLoader.getCardStashItems().add(sourceCardItem);
                    sourceCardItem.setHeight(targetCardItem.getHeight());
                    mCardSceneLoader.mStash.addActorBefore(targetCardItem, sourceCardItem);
                } else if (targetSlot != -1 && sourceSlot != -1) {
                    sourceCard.setSlot(targetSlot);
                    targetCard.setSlot(sourceSlot);
                } else if (targetSlot != -1 && sourceSlot == -1) {
                    sourceCard.setSlot(targetSlot);
                    targetCard.setSlot(sourceSlot);
                    player.getDeckCards().add(sourceCard);
                    player.getStashCards().removeValue(sourceCard, false);
                    player.getStashCards().add(targetCard);
                    player.getDeckCards().removeValue(targetCard, false);
                    mCardSceneLoader.getCardDeckItems().add(sourceCardItem);
                    mCardSceneLoader.getCardStashItems().remove(sourceCardItem);
                    mCardSceneLoader.getCardDeckItems().remove(targetCardItem);
                    mCardSceneLoader.getCardStashItems().add(targetCardItem);
                    mCardSceneLoader.mStash.addActorBefore(sourceCardItem, targetCardItem);
                    mCardSceneLoader.getRoot().getStage().addActor(sourceCardItem);
                }
            }
        }
    }

    class StashTarget extends DragAndDrop.Target {

        public StashTarget(Actor actor) {
            super(actor);
        }

        @Override
        public boolean drag(Source source, Payload payload, float x, float y, int pointer) {
            return true;
        }

        @Override
        public void drop(Source source, Payload payload, float x, float y, int pointer) {
            Actor sourceActor = source.getActor();
            // Visibility is restored first, because a drop on this target never counts as a
            // rejection.
            sourceActor.setVisible(true);
            CompositeItem sourceCardItem = (CompositeItem) sourceActor;
            Card sourceCard = (Card) sourceCardItem.getUserObject();
            int sourceSlot = sourceCard.getSlot();

            // A card that is already in the stash is left as it is; a deck card loses its slot and
            // is appended at the end of the stash group.
            if (sourceSlot != -1) {
                sourceCard.setSlot(-1);
                Player player = JsonLoader.getInstance().getPlayer();
                player.getStashCards().add(sourceCard);
                player.getDeckCards().removeValue(sourceCard, false);
                mCardSceneLoader.getCardDeckItems().remove(sourceCardItem);
                mCardSceneLoader.getCardStashItems().add(sourceCardItem);
                mCardSceneLoader.mStash.addActor(sourceCardItem);
            }
        }
    }

    class CardSource extends DragAndDrop.Source {

        public CardSource(Actor actor) {
            super(actor);
        }

        @Override
        public DragAndDrop.Payload dragStart(InputEvent event, float x, float y, int pointer) {
            Payload payload = null;
            float offsetX;
            float offsetY;

            // Deck cards can be dragged in any direction; a card outside the deck must pass the
            // direction test.
            if (mCard.getSlot() == -1) {
                // Detect drag direction
                offsetX = Math.abs(mCardItem.localToStageCoordinates(new Vector2(x, 0.0f)).x - event.getStageX());
                offsetY = Math.abs(mCardItem.localToStageCoordinates(new Vector2(0.0f, y)).y - event.getStageY());

                // Returning null makes DragAndDrop not start a drag. Outside flop mode a mostly
                // horizontal gesture is refused; in flop mode a mostly vertical one is.
                if ((!isFlop() && offsetX > offsetY) || (isFlop() && offsetX < offsetY)) { // No Drag & Drop Allowed
                    return payload;
                }
            }

            payload = new Payload();
            // The original is hidden and a fresh card item follows the pointer, so the original
            // stays where it was until a drop moves it.
            getActor().setVisible(false);
            payload.setDragActor(mCardSceneLoader.createCardItem(mCard, true));
            return payload;
        }

        @Override
        public void dragStop(InputEvent event, float x, float y, int pointer, Payload payload, Target target) {
            // With no target the drop never ran, so the original must be shown again here; each
            // target's drop restores it itself.
            if (target == null) {
                getActor().setVisible(true);
            }
        }
    }
}

/*
 * Builds the menu and board screens on top of the scene loader. It clones library items for cards,
 * doors, gates and messages, lays them into tables or a horizontal group inside scroll panes
 * placed over placeholder images from the loaded scene, and wires click listeners that change
 * player data or ask the game stage to switch scenes. Player and gate data always come from the
 * JsonLoader singleton. Nothing in this class adds to the deck list; it is handed out by
 * getCardDeckItems, and the script setup methods only act on items already in the lists.
 */
package com.garralor.banisher;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.garralor.banisher.info.GateInfo;
import com.garralor.banisher.info.JsonLoader;
import com.garralor.banisher.scripts.BoardScript;
import com.garralor.banisher.scripts.CardDragAndDropScript;
import com.garralor.banisher.scripts.CardDrawableScript;
import com.garralor.banisher.scripts.CardScript;
import com.uwsoft.editor.renderer.SceneLoader;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.IBaseItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.data.Essentials;

import java.util.ArrayList;

public class CardSceneLoader extends SceneLoader
{
	public static final String PLAYER = "Player";
	public static final String PLAYER_ONE = "Player1";
	public static final String PLAYER_TWO = "Player2";
	public static final int CARDOFFSET_SLOT = 15;
	/**
	 * Name of the integer custom variable that marks a root item as a card slot; getAllSlots
	 * checks whether it is present, not its value.
	 */
	public static final String SLOT = "slot";
	
	private static final String TAG = CardSceneLoader.class.getName();

	/**
	 * Searched by getCardItem and getDeckCardBySlot, and walked by both script setup methods.
	 */
	private ArrayList<CompositeItem> mCardDeckItems = new ArrayList<CompositeItem>(10);
	/**
	 * Rebuilt from scratch on every setUpStash call, so it only holds the items currently in the
	 * stash group.
	 */
	private ArrayList<CompositeItem> mCardStashItems = new ArrayList<CompositeItem>(10);

	/**
	 * The same list is returned by setUpGameScripts, so each call appends to what earlier calls
	 * added.
	 */
	private ArrayList<CardScript> mCardScripts = new ArrayList<CardScript>(10);
	/**
	 * Only filled by setUpDragAndDropScripts; the scripts that setupCardOverview attaches are not
	 * recorded here.
	 */
	private ArrayList<CardDragAndDropScript> mCardDragAndDropScripts = new ArrayList<CardDragAndDropScript>(10);
	
	private GameStage mGameStage;

	public ScrollPane mScrollPane;
	public HorizontalGroup mStash;
	
	public CardSceneLoader(Essentials essentials, GameStage gameStage)
	{
		super(essentials);
		mGameStage = gameStage;
	}
	
	/**
	 * Keeps root order and casts each tagged item to ImageItem, so a slot-tagged item of another
	 * type throws ClassCastException.
	 */
	public ArrayList<ImageItem> getAllSlots()
	{
		ArrayList<ImageItem> slots = new ArrayList<ImageItem>(10);
		for (IBaseItem slot : getRoot().getItems())
		{
			if (slot.getCustomVariables().getIntegerVariable(SLOT) != null)
			{
				slots.add((ImageItem)slot);
			}
		}
		return slots;
	}
	
	/**
	 * Each call attaches a fresh script to every deck and stash card, so calling it twice gives
	 * every card two scripts.
	 */
	public void setUpDragAndDropScripts()
	{
		for (CompositeItem cardItem : mCardDeckItems)
		{
			CardDragAndDropScript cardDaDScript = new CardDragAndDropScript(this, null);
			cardItem.addScript(cardDaDScript);
			mCardDragAndDropScripts.add(cardDaDScript);
		}
		
		for (CompositeItem cardItem : mCardStashItems)
		{
			CardDragAndDropScript cardDaDScript = new CardDragAndDropScript(this, null);
			cardItem.addScript(cardDaDScript);
			mCardDragAndDropScripts.add(cardDaDScript);
		}	
	}
	
	/**
	 * Cards whose isDead flag is set get no CardScript and so take no part in play.
	 */
	public ArrayList<CardScript> setUpGameScripts(BoardScript boardScript)
	{
		for (CompositeItem cardItem : mCardDeckItems)
		{
			if (!((Card)cardItem.getUserObject()).isDead)
			{
				CardScript cardScript = new CardScript(this, boardScript);
				cardItem.addScript(cardScript);
				mCardScripts.add(cardScript);
			}
		}
	
		return mCardScripts;
	}
	
	/**
	 * The card is stored as the user object because the lookups and scripts cast it back from
	 * there. With scale set, a card whose slot is not -1 is fitted using all slots, and a slot -1
	 * card (stash or shop) is fitted to the first slot, which throws if the scene has no slots.
	 * Without scale, the caller sizes the item.
	 */
	public CompositeItem createCardItem(Card card, boolean scale)
	{
		ArrayList<ImageItem> slots =  getAllSlots();

		CompositeItem cardItem = Banisher.mMenuStage.loadFromLib("Card");
		cardItem.setUserObject(card);
		CardDrawableScript drawableScript = new CardDrawableScript();
		cardItem.addScript(drawableScript);
		
		if (scale && card.getSlot() != -1)
		{
			drawableScript.applySlots(slots);
		}
		else if (scale)
		{
			drawableScript.scaleToImageItem(slots.get(0));
		}
		
		return cardItem;
	}
	
	public ArrayList<CardDragAndDropScript> getCardDragAndDropScripts()
	{
		return mCardDragAndDropScripts;
	}
	
	public void setUpStash()
	{
		// Old stash actors are detached before the list is cleared so that they do not stay on the
		// stage.
		for (CompositeItem item : mCardStashItems)
		{
			item.remove();
		}
		mCardStashItems.clear();
		
		Player player = JsonLoader.getInstance().getPlayer();
		
		LabelItem cardCount = getRoot().getLabelById("CardCount");
		
		// Shows the player's card count against the fixed limit, e.g. "12 / 25".
		cardCount.setText(player.getCardCount() + " / 25");
		
		Array<Card> cards = player.getStashCards();
		
		mStash = new HorizontalGroup();
		mStash.align(Align.top);
		
		mStash.space(10);
		mStash.padTop(5);
		
		for (Card card : cards)
		{
			CompositeItem cardItem = createCardItem(card, true);
			
			mStash.addActor(cardItem);
			
			mCardStashItems.add(cardItem);
		}
		
		mScrollPane = new ScrollPane(mStash);
		
		// Horizontal scrolling only, matching the single row of the horizontal group.
		mScrollPane.setScrollingDisabled(false, true);
		
		// The placeholder image only supplies the pane's placement and is hidden so it does not
		// draw under it.
		ImageItem item = getRoot().getImageById("ScrollPane");
		
		item.setVisible(false);
		
		float x = item.getX();
		float y = item.getY();
		// The placeholder's scale values, not its width and height, become the pane's size.
		float width = item.getScaleX();
		float height = item.getScaleY();
		
		mScrollPane.setPosition(x, y);
		mScrollPane.setWidth(width);
		mScrollPane.setHeight(height);
		
		getRoot().getStage().addActor(mScrollPane);
		
		CompositeItem forge = getRoot().getCompositeById("SacrificeButton");
		// Opens the sacrifice confirmation rather than sacrificing straight away.
		forge.addListener(new SacrificeMessageClickListener());
	}
	
	/**
	 * Lays one door per level of the gate into a grid of eight per row. Door 1 is always open, and
	 * the others open when the player has a star value of 0 or more for that level, or in debug
	 * mode. Doors that fail the test get no listener and keep the library's lock state.
	 */
	public void setUpLevel(int gate)
	{
		Table table = new Table();
		ScrollPane scrollPane;
		
		GateInfo gateInfo = JsonLoader.getInstance().getGates().get(gate);
		Player player = JsonLoader.getInstance().getPlayer();
		
		for (int i = 0 ; i < gateInfo.levels.size() ; ++i)
		{
			CompositeItem doorClonedItem = getLibraryAsActor("Door");
			
			LabelItem door = doorClonedItem.getLabelById("Text");
			door.setText(Integer.toString(i + 1));
			
			if (i == 0 || player.getStars(gate, i) >= 0 || Banisher.isDebug)
			{
				doorClonedItem.addListener(new LevelSelectClickListener(gate, i));
				
				ImageItem lockItem = doorClonedItem.getImageById("Lock");
				// In debug mode a door can be clickable while its lock still shows, because the
				// lock only follows the star value. Example: i=2, stars -1, debug on gives a
				// listener and a visible lock.
				lockItem.setVisible(i != 0 && player.getStars(gate, i) < 0);
			}
			
			table.add(doorClonedItem).width(doorClonedItem.getWidth() * doorClonedItem.getScaleX()).height(doorClonedItem.getHeight() * doorClonedItem.getScaleY()).pad(5);
			// Rows break after doors 8, 16 and so on, because the test uses i+1.
			if ((i+1) % 8 == 0)
			{
				table.row();
			}
		}
		
		ImageItem frame = getRoot().getImageById("Frame");
		
		float x = frame.getX();
		float y = frame.getY();
		float width = frame.getWidth();
		float height = frame.getHeight();
		
		scrollPane = new ScrollPane(table);

		// Vertical scrolling only, since the grid grows downward by rows.
		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setPosition(x, y);
		scrollPane.setSize(width, height);
		
		getRoot().getStage().addActor(scrollPane);
	}
	
	/**
	 * Puts one gate per GateInfo into a single row labelled "Gate 1", "Gate 2" and so on. Only
	 * unlocked gates get a listener and a hidden lock. The listener holds the scroll pane so that
	 * it can take the gate strip off the stage before showing that gate's levels.
	 */
	public void setUpGates()
	{
		Table table = new Table();
		ScrollPane scrollPane = new ScrollPane(table);


		scrollPane.setScrollingDisabled(false, true);
		
		ArrayList<GateInfo> gates = JsonLoader.getInstance().getGates();
		
		for (int i = 0 ; i < gates.size() ; ++i)
		{
			CompositeItem gateClonedItem = getLibraryAsActor("Gate");
			
			LabelItem gate = gateClonedItem.getLabelById("Text");
			gate.setText("Gate " + (i + 1));
			
			if (!gates.get(i).locked)
			{
				gateClonedItem.addListener(new GateClickListener(i, scrollPane));
				
				ImageItem lockItem = gateClonedItem.getImageById("Lock");
				lockItem.setVisible(false);
			}
			
			table.add(gateClonedItem);
		}
		
		ImageItem frame = getRoot().getImageById("Frame");
		
		float x = frame.getX();
		float y = frame.getY();
		float width = frame.getWidth();
		float height = frame.getHeight();
		
		// Insets the pane 4 units on each side of the frame, so width and height shrink by 8.
		scrollPane.setPosition(x + 4, y + 4);
		scrollPane.setWidth(width - 8);
		scrollPane.setHeight(height - 8);
		
		getRoot().getStage().addActor(scrollPane);
	}
	
	public ArrayList<CompositeItem> getCardDeckItems()
	{
		return mCardDeckItems;
	}
	
	/**
	 * Returns the first deck card that sits in the given slot and belongs to the player at the
	 * lower location, or null if there is none.
	 */
	public CompositeItem getDeckCardBySlot(int slot)
	{
		CompositeItem result = null;
		for (CompositeItem cardItem : mCardDeckItems)
		{
			Card card = (Card)cardItem.getUserObject();
			if (card.getPlayer().getLocation() == Player.LOCATION.LOWER && card.getSlot() == slot)
			{
				result = cardItem;
				break;
			}
		}
		return result;
	}
	
	public ArrayList<CompositeItem> getCardStashItems()
	{
		return mCardStashItems;
	}
	
	/**
	 * The button carries both the closing listener from createMessage and a listener that removes
	 * the message at once and opens the gate scene.
	 */
	public CompositeItem createMessageToStartScene(String messageText)
	{
		CompositeItem message = createMessage(messageText);
		
		CompositeItem finished = message.getCompositeById("Button");
		finished.addListener(new FinishedClickListener(message));
		
		return message;
	}
	
	/**
	 * Clones the library "Message", adds it to the stage and places it at the fixed position (250,
	 * 250).
	 */
	private CompositeItem createMessage()
	{
		CompositeItem message = getLibraryAsActor("Message");
		getRoot().getStage().addActor(message);
		message.setX(250);
		message.setY(250);
		return message;
	}
	
	public CompositeItem createMessage(String messageText)
	{
		CompositeItem message = createMessage();

		LabelItem text = message.getLabelById("TextLabel");
		text.setText(messageText);
		
		CompositeItem ok = message.getCompositeById("Button");
		// The OK button collapses and removes the whole message, not just itself.
		ok.addListener(new CompositeClickListener(message));
		
		return message;
	}
	
	/**
	 * Opens a detail view that grows horizontally from scale 0 to 1 over 0.4 s. Clicking anywhere
	 * on it closes it. The buy button shows the price (e.g. "120 G") and is visible only for an
	 * unlocked card (or in debug mode) that no player owns yet.
	 */
	public CompositeItem createCardView(Card card)
	{
		CompositeItem cardView = Banisher.mMenuStage.loadFromLib("CardView");
		cardView.addAction(Actions.sequence(Actions.scaleTo(0, 1), Actions.scaleTo(1, 1, 0.4f, Interpolation.fade)));
		getRoot().getStage().addActor(cardView);

		LabelItem text = cardView.getLabelById("Text");
		text.setText(card.getDescription());
		
		LabelItem name = cardView.getLabelById("Name");
		name.setText(card.getDescriptiveName());
		
		ImageItem cardFrame = cardView.getImageById("CardFrame");
		cardFrame.setVisible(false);
		
		CompositeItem cardItem = createCardItem(card, false);
		// The hidden frame's origin, converted into cardView coordinates, becomes the card's
		// position.
		Vector2 vector = cardFrame.localToParentCoordinates(new Vector2(0,0));
		cardItem.setX(vector.x);
		cardItem.setY(vector.y);
		// Scales the card so that its drawn height equals the frame height. Example: frame 300,
		// card height 150 at scale 1 gives a scale of 2.
		float scale = cardFrame.getHeight() / (cardItem.getHeight() * cardItem.getScaleY());
		cardItem.setScale(scale);
		cardView.addActor(cardItem);
		
		cardView.setX(0);
		cardView.setY(0);
		cardView.addListener(new CompositeClickListener(cardView));
		
		CompositeItem buy = cardView.getCompositeById("Buy");
		if (buy != null)
		{
			buy.getLabelById("TextLabel").setText(card.getPrice() + " G");
			Player player = JsonLoader.getInstance().getPlayer();
			buy.setVisible((player.isUnlocked(card) || Banisher.isDebug) && card.getPlayer() == null);
			buy.addListener(new BuyClickListener(card));
		}
		
		
		return cardView;
	}
	
	/**
	 * Lists every card of the type in any colour, five per row, with a lock on the ones the player
	 * has not unlocked, and counts both for the label, e.g. "Unlocked 3 / 10". The switch button
	 * opens the overview for the next creature type.
	 */
	public void setupCardOverview(Card.CreatureType type)
	{
		Iterable<Card> cards = CardFactory.getCards(type, Card.ColorType.DONT_CARE);
		int count = 0;
		int unlockedCount = 0;
		
		Table table = new Table();
		
		Player player = JsonLoader.getInstance().getPlayer();
		
		for (Card card : cards)
		{
			CompositeItem cardItem = createCardItem(card, true);
			
			boolean unlocked = player.isUnlocked(card);
			cardItem.getImageById("Lock").setVisible(!unlocked);
			if (unlocked)
			{
				unlockedCount++;
			}
			
			cardItem.addScript(new CardDragAndDropScript(this, null));
			
			
			table.add(cardItem);
			
			// Like setUpLevel, the row break uses count+1, so rows end after cards 5, 10 and so
			// on.
			if ((count + 1) % 5 == 0)
			{
				table.row();
			}
			
			count++;
		}

		LabelItem unlockedLabel = getRoot().getLabelById("UnlockedLabel");
		unlockedLabel.setText("Unlocked " + unlockedCount + " / " + count);

		ImageItem frame = getRoot().getImageById("Frame");
		frame.setVisible(false);
		
		float x = frame.getX();
		float y = frame.getY();
		float width = frame.getWidth();
		float height = frame.getHeight();
		
		ScrollPane scrollPane = new ScrollPane(table);

		scrollPane.setScrollingDisabled(true, false);
		scrollPane.setPosition(x, y);
		scrollPane.setSize(width, height);
		
		getRoot().getStage().addActor(scrollPane);
		
		CompositeItem switchComp = getRoot().getCompositeById("SwitchButton");
		
		switchComp.addListener(new CardOverviewClickListener(type.next()));
	}
	
	/**
	 * Matches by equals against deck items only, so a stash card is never found; returns null when
	 * nothing matches.
	 */
	public CompositeItem getCardItem(Card card)
	{
		CompositeItem result = null;
		for (CompositeItem item : mCardDeckItems)
		{
			Card c = (Card)item.getUserObject();
			if (card.equals(c))
			{
				result = item;
				break;
			}
		}
		return result;
	}
	
	public CompositeItem getStartButtonItem()
	{
		return getRoot().getCompositeById("StartButton");
	}
	
	/**
	 * Centres the message on the start button, then shifts it 75 left and 20 down. Example: button
	 * x=400, width 200, message width 300 gives 400+100-150-75 = 275.
	 */
	public Vector2 getMiddle(CompositeItem message)
	{
		CompositeItem startButtonItem = getStartButtonItem();
		
		return new Vector2(startButtonItem.getX() + startButtonItem.getWidth() / 2 - message.getWidth() / 2 - 75, startButtonItem.getY() + startButtonItem.getHeight() / 2 - message.getHeight() / 2 - 20);
	}
	
	/**
	 * Shows a toast that fades in over 0.5 s, stays 2 s, fades out over 0.5 s and hides; a click
	 * hides it early.
	 */
	public void showMessage(String message)
	{
		final CompositeItem textMessage = Banisher.mMenuStage.loadFromLib("MessageItem");
		textMessage.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y) {
				textMessage.setVisible(false);
			}
		});
		// The Play button is hidden because this item is used here as a plain notice.
		textMessage.getCompositeById("Play").setVisible(false);
		textMessage.getLabelById("Text").setText(message);
		// Alpha starts at 0 so the item does not flash at full opacity before the fade-in begins.
		textMessage.getColor().a = 0;
		textMessage.addAction(Actions.sequence(Actions.show(),Actions.fadeIn(0.5f), Actions.delay(2), Actions.fadeOut(0.5f), Actions.hide()));
		
		getRoot().getStage().addActor(textMessage);
	}
	
	public void setupPlayerScene()
	{
		Player player = JsonLoader.getInstance().getPlayer();
		
		LabelItem healthLabel = getRoot().getLabelById("HealthLabel");
		healthLabel.setText("Health: " + player.getCalculatedHealthPoints());
	}
	
	/**
	 * Asks the player to sacrifice a card; if one is returned, its item is dropped from the deck
	 * list and the stage, and the card count label is refreshed either way.
	 */
	class SacrificeClickListener extends ClickListener
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			event.stop();
			Card card = JsonLoader.getInstance().getPlayer().sacrificeCard();
			if (card != null)
			{
				CompositeItem cardItem = getCardItem(card);
				mCardDeckItems.remove(cardItem);
				cardItem.remove();
			}

			LabelItem cardCount = getRoot().getLabelById("CardCount");
			Player player = JsonLoader.getInstance().getPlayer();
			
			cardCount.setText(player.getCardCount() + " / 25");
		}
	}
	
	/**
	 * Confirmation step for the sacrifice. It first checks gold against Player.SACRIFICE_COST
	 * unless in debug mode, then needs cards in slots 1 and 3, which the text shows as slots 2 and
	 * 4 and levels as level+1. The dialog's Play button runs the sacrifice, and a click anywhere
	 * on the dialog removes it.
	 */
	class SacrificeMessageClickListener extends ClickListener
	{
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			event.stop();
			final CompositeItem sacrificeMessage = Banisher.mMenuStage.loadFromLib("MessageItem");
			sacrificeMessage.getCompositeById("Play").addListener(new SacrificeClickListener());
			sacrificeMessage.getCompositeById("Play").getLabelById("TextLabel").setText("300 G");
			Player player = JsonLoader.getInstance().getPlayer();
			if (player.getGold() < Player.SACRIFICE_COST && !Banisher.isDebug)
			{
				showMessage("Not enough gold (300 G)");
			}
			else
			{
				Card card = player.getCardBySlot(1);
				Card card2 = player.getCardBySlot(3);
				if (card != null && card2 != null)
				{
					sacrificeMessage.getLabelById("Text").setText("Do you really want to sacrifice " + card.getDescriptiveName() + " (lvl: " + (card.getLevel() + 1) + ") ?\n" + card2.getDescriptiveName() + " (lvl: " + (card2.getLevel() + 1) +  ") will be trained.");
					
					getRoot().getStage().addActor(sacrificeMessage);
					
					sacrificeMessage.addListener(new ClickListener()
					{
						@Override
						public void clicked(InputEvent event, float x, float y)
						{
							sacrificeMessage.remove();
						}
					});
				}
				else
				{
					showMessage("You need cards in slot 2 and 4 to sacrifice a card");
				}
			}
		}
	}
	
	/**
	 * Collapses the composite horizontally over 0.4 s, then removes it, and sets
	 * CardDragAndDropScript.isScaleable back to true.
	 */
	class CompositeClickListener extends ClickListener
	{
		private CompositeItem mComposite;
		
		public CompositeClickListener(CompositeItem composite)
		{
			mComposite = composite;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			event.stop();
			mComposite.addAction(Actions.sequence(Actions.scaleTo(0, 1, 0.4f, Interpolation.fade), Actions.removeActor()));
			CardDragAndDropScript.isScaleable = true;
		}
	}
	
	/**
	 * Removes the message immediately, without an animation, before the game stage switches to the
	 * gate scene.
	 */
	class FinishedClickListener extends ClickListener
	{
		private CompositeItem mComposite;
		
		public FinishedClickListener(CompositeItem message)
		{
			mComposite = message;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			event.stop();
			mComposite.remove();
			
			mGameStage.initGateScene();
		}
	}
	
	/**
	 * Reopens the card overview for the stored creature type; createCardView passes the next type.
	 */
	class CardOverviewClickListener extends ClickListener
	{
		private Card.CreatureType mCreatureType;
		
		public CardOverviewClickListener(Card.CreatureType creatureType)
		{
			mCreatureType = creatureType;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
 			mGameStage.initCardsScene(mCreatureType);
		}
	}
	
	/**
	 * Buys a copy of the shown card into the player's stash.
	 */
	class BuyClickListener extends ClickListener
	{
		private Card mCard;
		
		public BuyClickListener(Card card)
		{
			mCard = card;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			event.stop();
			
			Player player = JsonLoader.getInstance().getPlayer();
			
			// By Java precedence this reads (enough gold AND room for a card) OR debug, so debug
			// mode skips both checks but still deducts the price.
			if (player.getGold() >= mCard.getPrice() && player.canAddCard() || Banisher.isDebug)
			{
				// A clone is stored so that the shared factory card keeps no owner and the buy
				// button's null-owner check still holds for it.
				Card card = (Card)mCard.clone();
				card.setPlayer(player);
				// Slot -1 marks the card as being in the stash rather than on a slot.
				card.setSlot(-1);
				
				player.getStashCards().add(card);
				player.removeGold(mCard.getPrice());
				
				Gdx.app.debug(TAG, "bought " + mCard);
			}
			else
			{
				showMessage("Not enough money or max number of cards (25) reached");
			}
		}
	}
	
	/**
	 * Builds a preview dialog for one level, showing the wave count and the first unlockable card
	 * of the opponent for that gate and level. Its Play button starts the fight, and a click
	 * anywhere on the dialog removes it.
	 */
	class LevelSelectClickListener extends ClickListener
	{
		private int mLevel;
		private int mGate;
		
		public LevelSelectClickListener(int gate, int level)
		{
			mLevel = level;
			mGate = gate;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			event.stop();
			
			final CompositeItem levelSelect = Banisher.mMenuStage.loadFromLib("LevelSelectItem");
			CompositeItem play = levelSelect.getCompositeById("Play");
			play.addListener(new LevelClickListener(mGate, mLevel));
			
			int waves = JsonLoader.getInstance().getNumberOfWaves(mGate, mLevel);
			// The opponent is looked up for the last wave, index waves-1; a level with no
			// unlockable card makes cards.get(0) throw.
			ArrayList<Card> cards = JsonLoader.getInstance().getPlayerForGateAndLevel(mGate, mLevel, waves - 1).getUnlockableCard();
			
			LabelItem text = levelSelect.getLabelById("Text");
			text.setText("Waves: " + waves + "\nUnlockable Card: " + cards.get(0).getDescriptiveName());
			LabelItem description = levelSelect.getLabelById("Description");
			description.setText(cards.get(0).getDescription());
			
			ImageItem cardFrame = levelSelect.getImageById("CardFrame");
			cardFrame.setVisible(false);
			
			CompositeItem cardItem = createCardItem(cards.get(0), false);
			Vector2 vector = cardFrame.localToParentCoordinates(new Vector2(0,0));
			cardItem.setX(vector.x);
			cardItem.setY(vector.y);
			float scale = cardFrame.getHeight() / (cardItem.getHeight() * cardItem.getScaleY());
			cardItem.setScale(scale);
			levelSelect.addActor(cardItem);
			
			getRoot().getStage().addActor(levelSelect);
			
			levelSelect.addListener(new ClickListener()
			{
				@Override
				public void clicked(InputEvent event, float x, float y) {
					levelSelect.remove();
				}
			});
		}
	}
	
	/**
	 * Starts the fight scene with a new Board built for the stored gate and level.
	 */
	class LevelClickListener extends ClickListener
	{
		private int mLevel;
		private int mGate;
		
		public LevelClickListener(int gate, int level)
		{
			mLevel = level;
			mGate = gate;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			event.stop();
			mGameStage.initFightScene(new Board(mGate, mLevel, 0));
		}
	}
	
	/**
	 * Swaps the gate strip for the level grid of the clicked gate.
	 */
	class GateClickListener extends ClickListener
	{
		private int mGate;
		private ScrollPane mScrollPane;
		
		public GateClickListener(int gate, ScrollPane scrollPane)
		{
			mGate = gate;
			mScrollPane = scrollPane;
		}
		
		@Override
		public void clicked(InputEvent event, float x, float y)
		{
			event.stop();
			mScrollPane.remove();
			setUpLevel(mGate);
		}
	}
}

/*
 * Keeps one card's on-screen composite in step with its Card model and plays this card's part of
 * the shared board stack. init caches the child actors and picks the own and opposing player
 * panels by the card's board side. It also records the starting attack and health and installs a
 * tap handler. act then runs each frame. It peeks the stack head and performs kill, pre-kill and
 * damage items aimed at this card, and launches a particle for an attack item this card sent. It
 * compares cached attack, health, death, block, stun and disable values with the model and
 * animates any difference.
 */
package com.garralor.banisher.scripts;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.garralor.banisher.Banisher;
import com.garralor.banisher.Board;
import com.garralor.banisher.Card;
import com.garralor.banisher.CardSceneLoader;
import com.garralor.banisher.Player;
import com.garralor.banisher.actions.DecreaseAction;
import com.garralor.banisher.actions.FinishStackAction;
import com.garralor.banisher.actions.IncreaseAction;
import com.garralor.banisher.cards.abilities.CardSpecial;
import com.garralor.banisher.info.JsonLoader;
import com.garralor.banisher.stack.AttackStackItem;
import com.garralor.banisher.stack.DamageStackItem;
import com.garralor.banisher.stack.KillStackItem;
import com.garralor.banisher.stack.PreKillStackItem;
import com.garralor.banisher.stack.StackItem;
import com.uwsoft.editor.renderer.actor.CompositeItem;
import com.uwsoft.editor.renderer.actor.ImageItem;
import com.uwsoft.editor.renderer.actor.LabelItem;
import com.uwsoft.editor.renderer.script.IScript;

import java.util.LinkedList;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.delay;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.removeActor;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.show;

public class CardScript  implements IScript {

    public final static String TAG = CardScript.class.getName();
    private CardSceneLoader mCardSceneLoader;
    private CompositeItem mCardItem;
    /**
     * Shared with the card's board. act only ever looks at the head via peek, so an item aimed at
     * another card blocks nothing here but is also never handled by this script.
     */
    private LinkedList<StackItem> mStack = null;

    /**
     * Cached copies start at -1 and are overwritten from the card in init; act compares them with
     * the model each frame to detect changes.
     */
    private int mAttackPoints =  -1;
    /**
     * Latches the model's death flag so the fade-out and removal run in a single frame only.
     */
    private boolean mIsDead = false;
    private int mHealthPoints = -1;
    /**
     * Never assigned here, so it stays false; act shows "Block" whenever the card's own flag is
     * true and then resets that flag.
     */
    private boolean mHasBlocked = false;
    private boolean mIsStunned = false;
    private boolean mIsDisabled = false;

    private CompositeItem mGaugeCompositeItem;
    private CompositeItem mBlueAttacker;
    private Card mCard;
    private ImageItem mGaugeProcentImageItem;

    private LabelItem mHealthLabelItem;
    private LabelItem mAttackLabelItem;
    private LabelItem mStatusLabelItem;

    /**
     * Subtracted from the status item's stage position to place the buff and heal effect actors.
     */
    private final int OFFSET_X = 50;
    private final int OFFSET_Y = 100;

    /**
     * Durations in seconds. Buff and heal effects split theirs evenly into fade-in and fade-out,
     * and the attack flight is scaled by the board's time modifier.
     */
    public static float ATTACK_TIME = 1f;
    public static  float HEAL_TIME = 0.5f;
    public static float BUFF_TIME = 0.5f;
    public static float KILL_TIME = 1f;
    public static float SUMMON_TIME = 1f;

    /**
     * Millisecond timestamp written by blink; a tap compares against it to decide whether the
     * power attack lands.
     */
    private long mAttackPrepared;

    private BoardScript mBoardScript;
    private ImageItem mBackgroundImageItem;
    private CompositeItem mStatusCompositeItem;
    private CompositeItem mPlayerCompositeItem;
    private CompositeItem mOpponentCompositeItem;

    public CardScript(CardSceneLoader cardSceneLoader, BoardScript boardScript) {
        mCardSceneLoader = cardSceneLoader;
        mBoardScript = boardScript;

    }

    @Override
    public void init(CompositeItem item) {

        mCardItem = item;
        mGaugeCompositeItem = mCardItem.getCompositeById("Gauge");


        mGaugeProcentImageItem = mGaugeCompositeItem.getImageById("Procent");

        mBlueAttacker = mCardSceneLoader.getLibraryAsActor("BlueParticle");

        mHealthLabelItem = mCardItem.getLabelById("Health");
        mBackgroundImageItem = mCardItem.getImageById("Background");
        mAttackLabelItem = mCardItem.getLabelById("Attack");

        // The composite's user object has to be a Card, because init dereferences it straight away
        // to reach the player and board.
        mCard = (Card) mCardItem.getUserObject();

        mStack = mCard.getPlayer().getBoard().getStack();

        mStatusCompositeItem = mCardItem.getCompositeById("StatusItem");

        mStatusLabelItem = mStatusCompositeItem.getLabelById("Status");
        mStatusLabelItem.setText("");
        // A LOWER card treats Player1 as its own panel and Player2 as the opponent; the opponent
        // panel is the flight target when an attack hits a Player.
        if(mCard.getPlayer().getLocation() == Player.LOCATION.LOWER) {
            mPlayerCompositeItem = mCardSceneLoader.getRoot().getCompositeById("Player1");
            mOpponentCompositeItem = mCardSceneLoader.getRoot().getCompositeById("Player2");
        } else {
            mPlayerCompositeItem = mCardSceneLoader.getRoot().getCompositeById("Player2");
            mOpponentCompositeItem = mCardSceneLoader.getRoot().getCompositeById("Player1");
        }
            mCardItem.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.log(TAG, "I'm " + mCard.getSimpleName() + " on slot: " + mCard.getSlot() + " " + x + " " + y );
                // While the board runs, a tap is a power-attack attempt; otherwise it opens the
                // card view.
                if(mBoardScript.isRunning()) {
                    if(mCard.isDead == false && mCard.getPlayer().getLocation() == Player.LOCATION.LOWER) {
                        Player player = JsonLoader.getInstance().getPlayer();
                        if(player.getMana() >= Card.POWER_ATTACK_COST) {
                            // Mana is taken before the timing check, so a missed tap still costs
                            // POWER_ATTACK_COST.
                            player.removeMana(Card.POWER_ATTACK_COST);
                            // Example: blink at time t and a tap at t+500 gives 500 < 800, so the
                            // power attack is set; a tap at t+900 prints "Missed". If blink never
                            // ran, mAttackPrepared is 0, so the tap always misses.
                            if(System.currentTimeMillis() - mAttackPrepared < 800) {
                                CompositeItem buffActor = mCardSceneLoader.getLibraryAsActor("BuffEffect");
                                // Read in act when the next attack item launches, to pick the blue
                                // particle.
                                mCard.isPowerAttack = true;
                                printStatusLabel("+20%", Color.CYAN);
                                buffActor.setVisible(!mCard.isDead);
                                buffActor.setPosition(getCenter().x - OFFSET_X, getCenter().y - OFFSET_Y);
                                buffActor.addAction(sequence(
                                        show(),
                                        Actions.fadeIn(BUFF_TIME / 2), Actions.fadeOut(BUFF_TIME / 2),
                                        removeActor())
                                );
                                mCardItem.getStage().addActor(buffActor);
                            } else {
                                printStatusLabel("Missed", Color.RED);
                            }
                        }
                    }
                } else {
                    mCardSceneLoader.createCardView(mCard);
                }
            }
        });

        // Baseline values, so the first act frame doesn't animate the starting stats as a change.
        mAttackPoints = mCard.getAttackPoints();
        mHealthPoints = mCard.getHealthPoints();
    }

    @Override
    public void dispose() {
        mGaugeCompositeItem.dispose();
        mGaugeProcentImageItem.dispose();
        mBackgroundImageItem.dispose();
        mPlayerCompositeItem.dispose();
        mOpponentCompositeItem.dispose();
        mHealthLabelItem.dispose();
        mAttackLabelItem.dispose();
        mStatusLabelItem.dispose();
        mCardItem.dispose();
    }

    /**
     * Shows a floating text over the card, fading it in over 0.5 s and out over 0.5 s; a later
     * call simply overwrites the text and colour.
     */
    private void printStatusLabel(String text, Color color) {
        mStatusCompositeItem.setVisible(true);
        mStatusLabelItem.setVisible(true);
        mStatusLabelItem.setColor(color);
        mStatusLabelItem.setText(text);
        mStatusCompositeItem.addAction(sequence(Actions.fadeIn(0.5f), Actions.fadeOut(0.5f)));
    }

    @Override
    public void act(float delta) {

        // Nothing is read or consumed from the stack during the DeSummon phase.
        if(mCard.getPlayer().getBoard().getCurrentPhase() == Board.Phase.DeSummon) {
            return;
        }
        // peek gives null on an empty stack, and every instanceof check below then fails, so the
        // frame only re-syncs stats.
        StackItem item = mStack.peek();

        /*
        Force-Kills items with kill type of stack
         */

        if(item instanceof KillStackItem) {
            // Kill and pre-kill items run before the death check, so they are performed even when
            // the card is already dead.
            KillStackItem killStackItem = (KillStackItem) item;
            if(killStackItem.getTarget().equals(mCard)) {
                killStackItem.perform();
                mStack.remove(killStackItem);
            }
        }
        if(item instanceof PreKillStackItem) {
            PreKillStackItem preKillStackItem = (PreKillStackItem) item;
            if(preKillStackItem.getTarget().equals(mCard)) {
                preKillStackItem.perform();

                mStack.remove(preKillStackItem);
            }
        }
        // Fires when the model's flag differs from the latch. The card fades out over KILL_TIME,
        // is removed from its parent and is dropped from the loader's deck item list.
        if(mIsDead != mCard.isDead) {
            mCardItem.addAction(sequence(Actions.fadeOut(KILL_TIME), Actions.removeActor()));
            mCardSceneLoader.getCardDeckItems().remove(mCardItem);
            mIsDead = mCard.isDead;
        }
        /*
        Logic if card is not dead
         */
        if (mCard.isDead == false) {
            /*
            Stack items that can be performed if card is not dead
             */
            if (item instanceof DamageStackItem) {
                // Damage is only applied while the card lives: perform, then post, then remove
                // from the stack.
                DamageStackItem damageStack = (DamageStackItem) item;
                if (damageStack.getTarget().equals(mCard)) {
                    damageStack.perform();
                    damageStack.post();
                    mStack.remove(damageStack);
                }
            }

            /*
            Actions for changes:
            */
            if (mAttackPoints != mCard.getAttackPoints()) {
                if(mCard.isDead == false) {
                    // IncreaseAction animates the label toward the new value for any change, but
                    // only a rise adds the buff effect. Example: attack 10 to 13 prints "+3" in
                    // cyan.
                    IncreaseAction increaseAction = new IncreaseAction(mAttackLabelItem, mCard.getAttackPoints());
                    increaseAction.setDuration(0.5f);
                    mCardItem.addAction(increaseAction);
                    if(mAttackPoints < mCard.getAttackPoints()) {
                        CompositeItem buffActor = mCardSceneLoader.getLibraryAsActor("BuffEffect");
                        buffActor.setVisible(!mCard.isDead);
                        buffActor.setPosition(getCenter().x - OFFSET_X, getCenter().y - OFFSET_Y);

                        buffActor.addAction(
                                sequence(
                                        show(),
                                        Actions.fadeIn(BUFF_TIME / 2), Actions.fadeOut(BUFF_TIME / 2),
                                        removeActor()
                                )
                        );
                        mCardItem.getStage().addActor(buffActor);
                        printStatusLabel("+" + (mCard.getAttackPoints() - mAttackPoints ), Color.CYAN);
                    }
                    // Updating the cache makes each change animate once.
                    mAttackPoints = mCard.getAttackPoints();
                }
            }

            /*
            Health points changed: a heal prints green and increases, damage prints red and decreases
             */

            if (mHealthPoints < mCard.getHealthPoints() && mCard.isDead == false) { // healed
                // Example: health 5 to 8 prints "+3" in green and counts the label up over
                // HEAL_TIME.
                printStatusLabel("+" + (mCard.getHealthPoints() - mHealthPoints), Color.GREEN);

                CompositeItem healActor = mCardSceneLoader.getLibraryAsActor("HealEffect");
                healActor.setVisible(!mCard.isDead);
                healActor.setPosition(getCenter().x - OFFSET_X, getCenter().y - OFFSET_Y);
                healActor.addAction(
                        sequence(
                                show(),
                                Actions.fadeIn(HEAL_TIME / 2), Actions.fadeOut(HEAL_TIME / 2),
                                removeActor()
                        )
                );
                mCardItem.getStage().addActor(healActor);
                IncreaseAction increaseAction = new IncreaseAction(mHealthLabelItem, mCard.getHealthPoints());
                increaseAction.setDuration(HEAL_TIME);
                mCardItem.addAction(increaseAction);
                mHealthPoints = mCard.getHealthPoints();
            } else {

                if (mHealthPoints > mCard.getHealthPoints()) { // attacked
                    // Example: health 8 to 3 gives damagePoints 5 and prints "-5" in red.
                    int damagePoints = mHealthPoints - mCard.getHealthPoints();
                    printStatusLabel("-" + damagePoints, Color.RED);
                    DecreaseAction decreaseAction = new DecreaseAction(mHealthLabelItem, mCard.getHealthPoints());
                    decreaseAction.setDuration(0.5f);
                    mCardItem.addAction(sequence(decreaseAction));
                    mHealthPoints = mCard.getHealthPoints();
                }
            }

            /*
             * Block has been performed and shielded this card
             */
            if (mCard.mHasBlocked != mHasBlocked) {
                // Clearing the model's flag makes "Block" appear once per block.
                mCard.mHasBlocked = false;
                printStatusLabel("Block", Color.WHITE);
            }

            if (item instanceof AttackStackItem) {
                AttackStackItem attackStackItem = (AttackStackItem) item;
                // The item is not removed here and stays at the head while the particle flies, so
                // the isPerformed check keeps later frames from launching it again.
                if (attackStackItem.getSender().equals(mCard) && !attackStackItem.isPerformed()) {

                    attackStackItem.perform();

                    CompositeItem attackerComp = mCardSceneLoader.getLibraryAsActor("FireParticle");
                    blink();

                    // Example: ATTACK_TIME 1 s with a time modifier of 0.5 gives a 0.5 s flight.
                    float duration = ATTACK_TIME * mBoardScript.mTimeModifier;
                    SequenceAction seq = new SequenceAction();
                    if (attackStackItem.getTarget() instanceof Card) {
                        CompositeItem cardItem = mCardSceneLoader.getCardItem((Card)attackStackItem.getTarget());

                        MoveToAction moveToAction = new MoveToAction();
                        moveToAction.setDuration(duration);
                        // Aims at the target card's composite, at the same local offset as this
                        // card's status item plus 40 px in x.
                        moveToAction.setPosition(getCenter(cardItem).x + 40, getCenter(cardItem).y);
                        // The moveTo without a duration jumps to this card's position at once. The
                        // particle is then shown and flown, and FinishStackAction runs when the
                        // flight ends.
                        seq.addAction(sequence(
                                moveTo(getCenter().x + 40, getCenter().y),
                                show(), moveToAction, new FinishStackAction(mStack, item))
                        );
                    }
                    if (attackStackItem.getTarget() instanceof Player) {
                        MoveToAction moveToAction = new MoveToAction();
                        moveToAction.setDuration(duration);
                        // Always aims at the middle of the opponent panel, converted to stage
                        // coordinates.
                        Vector2 toVector = new Vector2(mOpponentCompositeItem.getWidth() / 2, mOpponentCompositeItem.getHeight() / 2);
                        Vector2 toStage = mOpponentCompositeItem.localToStageCoordinates(toVector);
                        moveToAction.setPosition(toStage.x, toStage.y);
                        seq.addAction(sequence(moveTo(getCenter().x + 40, getCenter().y),
                                show(), moveToAction, new FinishStackAction(mStack, item)));
                    }

                    // The particle leaves the stage after the stack item is finished.
                    seq.addAction(removeActor());
                    // mBlueAttacker is one actor built in init and reused, while a fresh fire
                    // particle is loaded for each normal attack.
                    if (mCard.isPowerAttack) { // Blue Fire
                        mBlueAttacker.addAction(seq);
                        mCardItem.getStage().getRoot().addActor(mBlueAttacker);
                    } else {
                        attackerComp.addAction(seq);
                        mCardItem.getStage().getRoot().addActor(attackerComp);
                    }
                }
            }

            boolean isStunned = mCard.isStunned();

            // A label appears only when the card becomes stunned; recovering just updates the
            // cache. Disable below works the same way.
            if(mIsStunned != isStunned) {
                if(isStunned)
                    printStatusLabel("Stunned", Color.WHITE);
                mIsStunned = isStunned;
            }
            if(mCard instanceof CardSpecial) {
                boolean isDisabled = ((CardSpecial)mCard).isDisabled();

                if(mIsDisabled != isDisabled) {
                    if(isDisabled)
                        printStatusLabel("Disabled", Color.WHITE);
                    mIsDisabled = isDisabled;
                }
            }
        }
    }

    /**
     * Despite the name, gives the stage position of the status item's local x,y within this card,
     * not the card's geometric centre.
     */
    private Vector2 getCenter() {
        Vector2 fromVector = new Vector2(mStatusCompositeItem.getX(), mStatusCompositeItem.getY());
        return mCardItem.localToStageCoordinates(fromVector);
    }
    /**
     * Maps the same local offset through another card's composite, so it relies on that card
     * having the same layout.
     */
    private Vector2 getCenter(CompositeItem cardItem) {
        Vector2 fromVector = new Vector2(mStatusCompositeItem.getX(), mStatusCompositeItem.getY());
        return cardItem.localToStageCoordinates(fromVector);
    }
    /**
     * Only LOWER cards blink. Blink opens the tap window, shows a tap hint 20 px above the card
     * for 0.8 s times the modifier, and dims the card to half alpha and back over 0.4 + 0.4 s
     * times the modifier; the 800 ms tap window itself is not scaled.
     */
    private void blink() {
        if(mCard.getPlayer().getLocation() == Player.LOCATION.LOWER) {
            mAttackPrepared = System.currentTimeMillis();
            CompositeItem composite = Banisher.mMenuStage.loadFromLib("TapCardItem");
            composite.setX(mCardItem.getX());
            composite.setY(mCardItem.getY() + mCardItem.getHeight() + 20);
            composite.addAction(sequence(delay(0.8f * mBoardScript.mTimeModifier), removeActor()));
            mCardSceneLoader.getRoot().addActor(composite);
            mCardItem.addAction(sequence(Actions.alpha(0.5f, 0.4f * mBoardScript.mTimeModifier), Actions.alpha(1, 0.4f * mBoardScript.mTimeModifier)));
        }
    }

    public BoardScript getBoardScript() {
        return mBoardScript;
    }
}

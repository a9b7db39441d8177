/*
 * Runs the real game on libGDX's headless backend so tests can drive it the way a user does.
 * create sets up the libGDX globals once per JVM and then builds a new Banisher, and start adds
 * the steps the splash screen takes when it ends. render, click and drag then feed frames and
 * touches through whatever input processor the game installed. The server, its data directory and
 * the current game are static and shared, and start or create must run before any other method.
 */
package com.garralor.banisher;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.garralor.banisher.desktop.DesktopLauncher;
import com.garralor.banisher.info.JsonLoader;
import com.garralor.banisher.server.CohServer;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;

/**
 * The game as the desktop start joins it (Banisher with DesktopLauncher against the server
 * stand-in), on libGDX's headless backend: a 1280 x 720 screen, a GL whose shaders compile,
 * fixed frames and input through the game's own input processor. One game a test JVM.
 */
public class GameFixture {
    /**
     * Every frame advances game time by this fixed step, and the mocked graphics report the same
     * value as delta time.
     */
    public static final float FRAME = 1 / 30f;

    public static CohServer server;
    public static File dataDir;
    public static Banisher banisher;

    /** Starts the server stand-in and points Banisher.URL at it (before Banisher is loaded). */
    public static void startServer() throws Exception {
        // Only the first call makes the server; later games in the JVM reuse it and its data
        // directory.
        if (server == null) {
            dataDir = Files.createTempDirectory("coh").toFile();
            server = new CohServer(0, dataDir);
            // This must be set before Banisher is loaded, which create ensures by calling this
            // method first.
            System.setProperty("banisher.url", server.getUrl());
        }
    }

    /** Builds the game and shows its splash screen, with a new player unless one is saved. */
    public static Banisher create(boolean debug) throws Exception {
        startServer();
        // The headless app and the mocks are only made once; later calls keep them and only build
        // a new Banisher.
        if (Gdx.app == null) {
            new HeadlessApplication(new ApplicationAdapter() {});
            // These globals are set after the HeadlessApplication is built, so they replace
            // whatever its constructor assigned.
            Gdx.gl = Gdx.gl20 = fakeGL();
            Gdx.graphics = new MockGraphics() {
                @Override public int getWidth() { return 1280; }
                @Override public int getHeight() { return 720; }
                @Override public float getDeltaTime() { return FRAME; }
            };
            Gdx.input = new MockInput() {
                // Keeps the processor the game installs, so gameStage, click and drag can reach
                // it.
                private InputProcessor mProcessor;
                @Override public void setInputProcessor(InputProcessor processor) { mProcessor = processor; }
                @Override public InputProcessor getInputProcessor() { return mProcessor; }
            };
        }
        System.setProperty("banisher.debug", Boolean.toString(debug));
        banisher = new Banisher(new DesktopLauncher());
        banisher.create();
        return banisher;
    }

    /** Builds the game and goes on as the splash screen does when it ends: the menu shows. */
    public static Banisher start(boolean debug) throws Exception {
        create(debug);
        // Loads every asset at once, where the splash screen loads them over several frames.
        Assets.getInstance().getManager().finishLoading();
        JsonLoader.getInstance().init();
        banisher.init();
        // Leaving the splash screen is what brings up the menu, which one rendered frame then
        // draws.
        banisher.setScreen(null);
        render(FRAME);
        return banisher;
    }

    public static GameStage gameStage() {
        // The game stage is the first processor of the multiplexer the game installs; any other
        // processor type fails the cast.
        return (GameStage) ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().get(0);
    }

    /** Renders frames, as the backend does, for the given game time. */
    public static void render(float seconds) {
        // render(FRAME) runs exactly one frame, because t = FRAME is no longer below FRAME;
        // render(1) runs about 30 frames.
        for (float t = 0; t < seconds; t += FRAME) {
            banisher.render();
        }
    }

    /** A tap on the middle of the actor, through the game's input processor, then one frame. */
    public static void click(Actor actor) {
        Vector2 at = screen(actor);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) at.x, (int) at.y, 0, 0);
        input.touchUp((int) at.x, (int) at.y, 0, 0);
        // One frame lets the game react to the tap before the test reads state.
        render(FRAME);
    }

    /** Drags from the middle of one actor sideways, then onto the middle of the other. */
    public static void drag(Actor from, Actor to) {
        Vector2 start = screen(from);
        Vector2 end = screen(to);
        InputProcessor input = Gdx.input.getInputProcessor();
        input.touchDown((int) start.x, (int) start.y, 0, 0);
        // Ten 4-pixel steps move the touch 40 pixels sideways first, beyond DragAndDrop's tap
        // square, so the drag has begun before it heads for the target.
        for (int step = 1; step <= 10; step++) {
            input.touchDragged((int) start.x + step * 4, (int) start.y, 0);
        }
        for (int step = 1; step <= 10; step++) {
            // Ten linear steps toward the target; step 10 lands exactly on it.
            input.touchDragged((int) (start.x + (end.x - start.x) * step / 10), (int) (start.y + (end.y - start.y) * step / 10), 0);
        }
        // DragAndDrop drops only after a drag has lasted its dragTime (250 ms of clock time).
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        input.touchUp((int) end.x, (int) end.y, 0, 0);
        render(FRAME);
    }

    private static Vector2 screen(Actor actor) {
        // The actor's centre goes from local to stage coordinates, then through the viewport to
        // screen coordinates, which use the 1280 x 720 size the mocked graphics report.
        Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        return actor.getStage().stageToScreenCoordinates(at);
    }

    /** A GL that does nothing but report its shaders compiled and linked. */
    private static GL20 fakeGL() {
        // Every GL20 call goes to this handler, so nothing is drawn.
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[] {GL20.class}, (proxy, method, args) -> {
            // args[2] is the IntBuffer the status is written to; 1 reports the shader compiled.
            if (method.getName().equals("glGetShaderiv")) {
                ((IntBuffer) args[2]).put(0, 1);
            } else if (method.getName().equals("glGetProgramiv")) {
                ((IntBuffer) args[2]).put(0, (Integer) args[1] == GL20.GL_LINK_STATUS ? 1 : 0);
            }
            // Any int call, handle requests included, gets 1 rather than 0; booleans are false,
            // floats 0 and strings empty, and every other call, void ones included, gets null.
            Class<?> type = method.getReturnType();
            return type == int.class ? 1 : type == boolean.class ? false : type == float.class ? 0f : type == String.class ? "" : null;
        });
    }
}

/*
 * Runs AndroidLauncher under Robolectric against the fixture's server, with libGDX's Android
 * graphics passing its OpenGL ES check and every test starting with no active network. The tests
 * check the view layout and the player id, taken from the account picker or made at random. They
 * also check how online state and player upload and download follow the network and the server.
 */
package com.garralor.banisher.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.SharedLibraryLoader;
import com.garralor.banisher.GameFixture;
import com.google.android.gms.common.AccountPicker;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;

/** Job 19: the Android start under Robolectric, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AndroidLauncherTest.ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {

    /** Robolectric's EGL has no OpenGL ES 2.0 to find. */
    @Implements(AndroidGraphics.class)
    public static class ShadowAndroidGraphics {
        /**
         * Robolectric applies this shadow only because the libGDX Android backend is listed as
         * instrumented in the Config.
         */
        @Implementation
        protected boolean checkGL20() {
            return true;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        GameFixture.startServer();
    }

    @Before
    public void noNetwork() {
        // With no active network, isOnline is false until a test sets one.
        network(null);
    }

    private static void network(NetworkInfo info) {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(info);
    }

    private static String storedId(Activity activity) {
        // The id the launcher stored in its preferences, or null if none was.
        return activity.getSharedPreferences(AndroidLauncher.PREFS_NAME, 0).getString("id", null);
    }

    @Test
    public void layoutAndRandomIdWhenNoAppPicksAnAccount() {
        // With activity checking on, starting an intent that no activity resolves throws, as the
        // picker stub's does, so the launcher is expected to fall back to a random id.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        assertEquals(AndroidLauncher.class.getName(), launcher.getPackageManager().getLaunchIntentForPackage("com.garralor.banisher").getComponent().getClassName());
        assertTrue(SharedLibraryLoader.isLoaded("gdx"));
        // The ad view sits at the top with the height its measure gives, and the game view fills
        // from its bottom to the layout's.
        RelativeLayout layout = (RelativeLayout) launcher.mAdView.getParent();
        assertEquals(layout, launcher.mGameView.getParent());
        assertEquals(0, launcher.mAdView.getTop());
        assertTrue(launcher.mAdView.getHeight() > 0);
        assertEquals(launcher.mAdView.getBottom(), launcher.mGameView.getTop());
        assertEquals(layout.getHeight(), launcher.mGameView.getBottom());

        assertTrue(storedId(launcher).startsWith("random"));
    }

    @Test
    public void pickedAccountIsStoredAndThePlayerGoesThroughTheServer() {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        ShadowActivity shadow = shadowOf(launcher);
        // Without activity checking, the picker start is only recorded, so the test can answer it
        // with request code 9 and an account name.
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(AccountPicker.ACTION_CHOOSE_ACCOUNT, picker.intent.getAction());
        assertEquals(9, picker.requestCode);
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@example.org"));
        assertEquals("ann@example.org", storedId(launcher));

        // no network: offline, nothing is pushed
        assertFalse(launcher.isOnline());
        // With no network the push is refused and no player string is read back.
        assertFalse(launcher.pushPlayerString("{\"old\":1}"));
        assertEquals("", launcher.getPlayerString());

        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        network(wifi);
        // getGates is fetched before isOnline is asked; the last step shows that a start without
        // gates is offline even on a network.
        assertTrue(launcher.getGates().startsWith("{\"gates"));
        assertTrue(launcher.isOnline());
        assertTrue(launcher.pushPlayerString("{\"level\":3}"));
        // The server stores the player under the id URL-encoded, the @ as %40, plus .json.
        assertTrue(new File(GameFixture.dataDir, "ann%40example.org.json").exists());
        assertEquals("{\"level\":3}", launcher.getPlayerString());

        // the network lost: offline again
        network(null);
        assertFalse(launcher.isOnline());

        // the server gone: the upload fails, and without gates a new start is offline on the network
        network(wifi);
        GameFixture.server.stop();
        assertFalse(launcher.pushPlayerString("{\"level\":4}"));
        assertFalse(Robolectric.buildActivity(AndroidLauncher.class).create().get().isOnline());
    }
}

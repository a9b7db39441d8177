/*
 * Starts the game on the LWJGL3 backend and serves as its AppCallback, which reaches the game
 * server over plain HTTP. Online mode depends on whether the gates text fetched from the server
 * begins with a gates JSON object, and that text is cached after the first non-empty fetch. Player
 * data is read from and written to coh.php under the OS user name. Every network failure is
 * printed and turned into an empty string or false, so the game goes on offline.
 */
package com.garralor.banisher.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.garralor.banisher.AppCallback;
import com.garralor.banisher.Banisher;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Desktop start: the game in a 1280 x 720 window, with the same server hooks as AndroidLauncher.
 * The player is the OS user; the debug jobs follow the setting banisher.debug.
 */
public class DesktopLauncher implements AppCallback {

	/**
	 * Empty when the user.name property is absent, and then no player request is made.
	 */
	private String mId = System.getProperty("user.name", "");
	/**
	 * Empty means not fetched yet or the last fetch failed, so getGates tries the server again on
	 * its next call.
	 */
	private String mGates = "";

	public static void main(String[] arg) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Banisher");
		config.setWindowedMode(1280, 720);
		new Lwjgl3Application(new Banisher(new DesktopLauncher()), config);
	}

	@Override
	public void startUp() {
	}

	@Override
	public String getStartUpMessage() {
		return isOnline() ? "Desktop in online mode" : "Desktop in offline mode";
	}

	@Override
	public boolean isOnline() {
		// While mGates is still empty, every call here fetches again.
		return getGates().startsWith("{\"gates");
	}

	@Override
	public boolean doDebug() {
		// True only when the JVM was started with -Dbanisher.debug=true, because
		// Boolean.getBoolean reads system properties.
		return Boolean.getBoolean("banisher.debug");
	}

	@Override
	public String getPlayerString() {
		String buffer = "";
		try {
			if (!mId.equals("")) {
				// Returns the empty string when there is no user name or the request throws.
				buffer = read(new URL(Banisher.URL + "coh.php?name=" + URLEncoder.encode(mId, "UTF-8")).openConnection());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}

	@Override
	public boolean pushPlayerString(String blob) {
		if (mId.equals("") || !isOnline()) {
			return false;
		}
		try {
			// Both values are URL-encoded so that an '&' or '=' inside the blob cannot split the
			// form body.
			String urlParameters = String.format("name=%s&blob=%s",
					URLEncoder.encode(mId, "UTF-8"),
					URLEncoder.encode(blob, "UTF-8"));
			URLConnection urlConnection = new URL(Banisher.URL + "coh.php").openConnection();
			urlConnection.setUseCaches(false);
			// With doOutput on, the written body is sent as a POST.
			urlConnection.setDoOutput(true);
			OutputStreamWriter wr = new OutputStreamWriter(urlConnection.getOutputStream(), "UTF-8");
			try {
				wr.write(urlParameters);
			} finally {
				wr.close();
			}
			// requesting the response completes the request
			urlConnection.getInputStream().close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	@Override
	public String getGates() {
		if (mGates.equals("")) {
			try {
				mGates = read(new URL(Banisher.URL + Banisher.GATES).openConnection());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return mGates;
	}

	private String read(URLConnection conn) throws Exception {
		String buffer = "";
		BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
		String line;
		while ((line = br.readLine()) != null) {
			// readLine drops line breaks, so the lines are joined with nothing between them.
			buffer = buffer.concat(line);
		}
		br.close();
		return buffer;
	}
}

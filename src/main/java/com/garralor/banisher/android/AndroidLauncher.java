/*
 * Android entry point that places the game view below a banner ad and acts as the game's
 * AppCallback for network checks and server access. onCreate builds the layout and starts the ad
 * request. If no player id is stored in shared preferences, it asks the user to pick a Google
 * account and falls back to a generated id. That id keys the player blob read by getPlayerString
 * and written by pushPlayerString. isOnline needs an active connection and a gates response with
 * the expected JSON prefix, which getGates downloads once and caches.
 */
package com.garralor.banisher.android;

import android.accounts.AccountManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.AccountPicker;
import com.garralor.banisher.AppCallback;
import com.garralor.banisher.Banisher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Random;

public class AndroidLauncher extends AndroidApplication implements AppCallback {
	
	public static final String PREFS_NAME = "MyPrefsFile";

	/**
	 * Static, so the flags outlive the activity instance; checkNetworkConnection rewrites both on
	 * every call, and getStartUpMessage only reads the last result.
	 */
	private static boolean wifiConnected = false;
	private static boolean mobileConnected = false;
	protected AdView mAdView;
	protected View mGameView;
	/**
	 * Empty means no player id yet; server reads and writes are skipped in that state.
	 */
	private String mId = "";
	/**
	 * Cached gates response; it stays empty after a failed fetch, so the next call tries again.
	 */
	private String mGates = "";
	/**
	 * Request code that ties the account picker's result back to onActivityResult.
	 */
	private final int REQUEST_MAIL = 9;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		cfg.useAccelerometer = false;
		cfg.useCompass = false;	
		
		// Must come before setContentView, which happens further down.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setFlags(
	        WindowManager.LayoutParams.FLAG_FULLSCREEN, 
	        WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    getWindow().clearFlags(
	    	WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		RelativeLayout layout = new RelativeLayout(this);

		RelativeLayout.LayoutParams params = 
			new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT, 
					RelativeLayout.LayoutParams.MATCH_PARENT
			);		
		layout.setLayoutParams(params);
		  		
		// The ad view is created first because createGameView places the game view below the ad
		// view's id, which it reads from mAdView.
		AdView admobView = createAdView();
		layout.addView(admobView);
		mGameView = createGameView(cfg);
		layout.addView(mGameView);	
		
		setContentView(layout);		
		
		// Requests the first banner once the layout has been attached.
		startAdvertising(admobView);	
		
		SharedPreferences settings = 
				getSharedPreferences(PREFS_NAME, 0);
		mId = settings.getString("id", "");
		
		// On a first launch, or when no id was ever saved, either the picker's result or the
		// fallback id is stored under this same key.
		if (mId.equals("")) {
			askForAccount();
		}	
	}
	
	private AdView createAdView() {
		mAdView = new AdView(this);
		mAdView.setAdSize(AdSize.SMART_BANNER);
		mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		// A fixed id is needed so the game view's BELOW rule can refer to this view.
		mAdView.setId(12345);
		
		RelativeLayout.LayoutParams params = 
			new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT			
			);
		
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);		
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		mAdView.setLayoutParams(params);			
		mAdView.setBackgroundColor(Color.BLACK);
		
		return mAdView;
	}
	
	private View createGameView(AndroidApplicationConfiguration config) {		 
		 View gameView = initializeForView(new Banisher(this), config);
		 		 
		 RelativeLayout.LayoutParams params = 
				 new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT			
				);   
		  
		 params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		 params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		 // Together with ALIGN_PARENT_BOTTOM, this makes the game view fill the space between the
		 // ad banner and the bottom edge.
		 params.addRule(RelativeLayout.BELOW, mAdView.getId());
		 gameView.setLayoutParams(params);
		 
		 return gameView;
	}
	
	private void startAdvertising(AdView adView) {		
		AdRequest adRequest = new AdRequest.Builder()
		  .build();
		adView.loadAd(adRequest);	    
	}

	@Override
	public void startUp() {
		// Refreshes the static network flags that getStartUpMessage reports.
		checkNetworkConnection();			
	}

	@Override
	public String getStartUpMessage() {
		return (!wifiConnected && !mobileConnected) ? 
		 "Android in offline mode" : "Android in online mode";
	}
	
	private void checkNetworkConnection() {
		ConnectivityManager connMgr = (ConnectivityManager)
		getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = 
				connMgr.getActiveNetworkInfo();
		// Both flags are cleared first so that a lost connection reads as offline; connection
		// types other than wifi and mobile also count as offline here.
		wifiConnected = mobileConnected = false;
		if (networkInfo != null && networkInfo.isConnected()) {
			// check for wifi connection
			wifiConnected = 
				(networkInfo.getType() == ConnectivityManager.TYPE_WIFI);
			// check for mobile connection
			mobileConnected = 
				(networkInfo.getType() == ConnectivityManager.TYPE_MOBILE);			
		}	
	}

	@Override
	public boolean isOnline() {		
		checkNetworkConnection();
		// The prefix test also requires that the gates response has been fetched; the first
		// successful call downloads and caches it.
		return (wifiConnected || mobileConnected) && getGates().startsWith("{\"gates");
	}

	@Override
	public boolean doDebug() {
		return false;
	}

	@Override
	public String getPlayerString() {
		String buffer = "";
		// Returns an empty string when no id is set or when any step throws; lines are joined
		// without separators, so the whole response becomes one string.
		try {		
			if (!mId.equals("")) {
				URL url = new URL(Banisher.URL + "coh.php?"
						 + "name="+ URLEncoder.encode(mId, "UTF-8"));		
			
				URLConnection conn = url.openConnection();
				BufferedReader br = new BufferedReader(new
					InputStreamReader(conn.getInputStream()));
					
				String line;
				while ((line = br.readLine()) != null) {
					buffer = buffer.concat(line);
				}
				br.close();
			} else {
				buffer = "";
			}						
		} catch (Exception e) {
			e.printStackTrace();
		}		
			
		return buffer;		
	}

	@Override
	public boolean pushPlayerString(String blob) {
	    OutputStreamWriter wr= null;
	    
		// Calls isOnline first, which can itself trigger the gates download.
		if (!mId.equals("") && isOnline()) {
			try {		
				URL url = new URL(Banisher.URL + "coh.php");
			      	      
			    // Both values are URL-encoded and sent as a form body; with setDoOutput an HTTP
			    // connection sends them as a POST.
			    String urlParameters = String.format("name=%s&blob=%s", 
			    		URLEncoder.encode(mId, "UTF-8"),
			    		URLEncoder.encode(blob, "UTF-8"));
			    URLConnection urlConnection = url.openConnection();
			    urlConnection.setUseCaches(false);
			    urlConnection.setDoOutput(true);
			    
			    try {
			        wr = new OutputStreamWriter ( urlConnection.getOutputStream (),"UTF-8" );
			        wr.write ( urlParameters );	        
			    } finally {
			        if (wr!=null) {
			        	try {
			        		wr.close ();
			        	} catch (IOException ioe) {}
			        }
			    }
		
	           	// requesting the response completes the request
			    urlConnection.getInputStream ().close ();
	              	  
			} catch (Exception e) {
				e.printStackTrace();			
				// Any failure, including a server error raised by getInputStream, reports false.
				return false;
			}		
		} else {
			return false;
		}		
		
		return true;
	}
	
	private void askForAccount() {
		// Limits the picker to Google accounts and always shows it, even when only one such
		// account exists.
		Intent googlePicker = AccountPicker.newChooseAccountIntent(
		        null, null, new String[] { "com.google" }, 
		    	true, null, null, null, null);
	
		try {
			startActivityForResult(googlePicker, REQUEST_MAIL);   
		} catch (ActivityNotFoundException excp) {
			SharedPreferences settings = 
					getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();		
			// Fallback when no activity can show the picker: an id of the form random followed by
			// the current millis, an underscore and a number from 0 to 1999 is created and saved,
			// so later launches reuse it.
			mId = "random" + 
				 System.currentTimeMillis() + "_" + 
				     new Random().nextInt(2000);
			editor.putString("id", mId);
			editor.commit();
		}		
	}
	
    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// A cancelled picker leaves mId empty and stores nothing, so the next onCreate asks again.
		if(requestCode == REQUEST_MAIL && resultCode == RESULT_OK) {
			mId = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
			
			SharedPreferences settings = getSharedPreferences(PREFS_NAME, 0);
			SharedPreferences.Editor editor = settings.edit();				
			editor.putString("id", mId);			
			editor.commit();			
		} 
	}

	@Override
	public String getGates() {
		// Only a successful fetch is cached; on an error the trace is printed and mGates stays
		// empty, which makes isOnline return false.
		if (mGates.equals("")) {
			try {			
				URL url = new URL(Banisher.URL + Banisher.GATES);
				URLConnection conn = url.openConnection();
				BufferedReader br = new BufferedReader(new
					InputStreamReader(conn.getInputStream()));
			
				String line, gates = "";
				while ((line = br.readLine()) != null) {
					gates = gates.concat(line);
				}
				br.close();			
				mGates = gates;
			} catch (Exception e) {
				e.printStackTrace();	
			}
		} 
		
		return mGates;
	}
}

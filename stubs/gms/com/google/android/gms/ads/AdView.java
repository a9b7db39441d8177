/*
 * Plain stand-in for the ad service's banner view: it loads and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** No ad service is reached, so nothing is loaded. */
    public void loadAd(AdRequest request) {
    }
}

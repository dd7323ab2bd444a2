package com.garvatro.never.werbono;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Interstitial control of werble1 to werble6. Each screen sets ADMOB_INTERSTITIAL_ID, loads the ad
 * as it starts and shows it once the next screen has been started.
 */
public class mug_ads {

    public String ADMOB_INTERSTITIAL_ID;
    private final Activity activity;
    private InterstitialAd interstitial;

    public mug_ads(Activity activity) {
        this.activity = activity;
    }

    public void LoadInterstitial() {
        interstitial = new InterstitialAd(activity);
        interstitial.setAdUnitId(ADMOB_INTERSTITIAL_ID);
        interstitial.loadAd(new AdRequest.Builder().build());
    }

    // Shows nothing until the interstitial has loaded.
    public void ShowInterstitial() {
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}

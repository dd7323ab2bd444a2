/*
 * First of six alike ad screens. It loads an interstitial with the first ID and a banner with the
 * shared ID from les_ids_werble, then shows a cancelable spinner for a few seconds. The round
 * button opens werble2, but only after the banner listener has reported a load; until then it
 * shows a toast instead. After starting werble2 it calls ShowInterstitial on the mug_ads helper.
 */
package com.garvatro.never.werbono;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class werble1 extends Activity {

    mug_ads controlAds;
    private ProgressDialog progressBar;
    private int time;
    TextView txt1;

    /**
     * Written by the banner listener and read by the button. If the banner never loads it stays
     * false, and the user cannot leave this screen by the button.
     */
    boolean loadBanner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.werble1);

        // admob
        controlAds = new mug_ads(this);
        // The interstitial ID is assigned before LoadInterstitial is called.
        controlAds.ADMOB_INTERSTITIAL_ID = les_ids_werble.inwerb_1;
        // The spinner time depends on the first character of the ID. An ID starting with 'c' gives
        // 5000 ms; any other, such as the default "hii", gives 3000 ms.
        if (les_ids_werble.inwerb_1.charAt(0) != 'c') {
            time = 3000;
        } else {
            time = 5000;
        }
        controlAds.LoadInterstitial();

        final View adContainer = findViewById(R.id.banner1);
        // The banner view is made in code and added to the layout's container, so banner1 must be
        // a RelativeLayout or the cast below throws.
        AdView mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(les_ids_werble.bwerb_id);
        ((RelativeLayout) adContainer).addView(mAdView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                loadBanner = true;
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });

        // Cancelable, so the user can close the spinner early; the timer below closes it anyway
        // when the time is up.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please wait while data is loading...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();

        // The worker thread only waits. It sleeps for the chosen time, then dismisses the spinner,
        // which has no further effect if the dialog is already closed.
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(time);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                progressBar.dismiss();
            }
        }).start();

        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/AGENCYR.TTF");

        txt1 = findViewById(R.id.text1);
        txt1.setTypeface(tf);

        CircleButton nextButton = findViewById(R.id.strt);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loadBanner) {
                    // werble2 is started first and the interstitial is requested after it; this
                    // screen stays on the back stack beneath.
                    Intent i = new Intent(werble1.this, werble2.class);
                    startActivity(i);
                    controlAds.ShowInterstitial();
                } else {
                    Toast.makeText(werble1.this, "Please connect to the Internet!",
                            Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the spinner with its window; the timer's later dismiss then does nothing.
        progressBar.dismiss();
        // Runs after the dismiss, so the dialog is closed before the activity is torn down.
        super.onDestroy();
    }
}

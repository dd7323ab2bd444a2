/*
 * Sixth ad screen, built like werble5 but with the sixth interstitial ID, the banner7 container,
 * and a Snackbar instead of a toast. onCreate requests the interstitial and a banner with the
 * shared ID, then shows a cancelable spinner for three or five seconds. The start button opens
 * werble7 and calls ShowInterstitial, but only once the banner has loaded.
 */
package com.garvatro.never.werbono;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.widget.RelativeLayout;

import at.markushi.ui.CircleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class werble6 extends Activity {

    mug_ads controlAds;
    private ProgressDialog progressBar;
    private int time;

    /**
     * Set by onAdLoaded; while false, the button shows only the Snackbar.
     */
    boolean loadBanner = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.werble6);

        // admob
        controlAds = new mug_ads(this);
        // inwerb_6 is the last of the six interstitial IDs that werble0 fills in; it is set before
        // LoadInterstitial is called.
        controlAds.ADMOB_INTERSTITIAL_ID = les_ids_werble.inwerb_6;
        // A leading 'c' gives a 5000 ms wait; other IDs, such as the default "hii", give 3000 ms.
        if (les_ids_werble.inwerb_6.charAt(0) != 'c') {
            time = 3000;
        } else {
            time = 5000;
        }
        controlAds.LoadInterstitial();

        // This screen's container is banner7. It must be a RelativeLayout for the cast to succeed.
        final View adContainer = findViewById(R.id.banner7);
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

        // Cancelable spinner shown while the ads load; the timer thread below closes it.
        progressBar = new ProgressDialog(this);
        progressBar.setCancelable(true);
        progressBar.setMessage("Please wait while data is loading...");
        progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressBar.setProgress(0);
        progressBar.setMax(100);
        progressBar.show();

        // Sleeps for the chosen time off the UI thread, then dismisses the spinner, which has no
        // further effect if it is already closed.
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

        CircleButton nextButton = findViewById(R.id.start);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (loadBanner) {
                    // werble7 is started first and the interstitial requested after it; this
                    // screen stays on the back stack.
                    Intent i = new Intent(werble6.this, werble7.class);
                    startActivity(i);
                    controlAds.ShowInterstitial();
                } else {
                    // The Snackbar is attached to the activity's root content view,
                    // android.R.id.content.
                    Snackbar.make(findViewById(android.R.id.content), "Please connect to the Internet!",
                            Snackbar.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Closes the spinner with its window; the timer's later dismiss then does nothing.
        progressBar.dismiss();
        // Follows the dismiss, so no dialog is left open once the activity is destroyed.
        super.onDestroy();
    }
}

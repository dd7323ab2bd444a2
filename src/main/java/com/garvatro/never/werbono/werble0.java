/*
 * Opening screen that fetches Firebase Remote Config, copies the banner ID and six interstitial
 * IDs into the static fields of les_ids_werble, and then opens werble1. onCreate sets the font,
 * builds the intent, wires the retry button and starts the first fetch. ConnectionFirebase handles
 * both the first attempt and every retry. On failure it shows the retry button and a toast, so the
 * user can start another fetch.
 */
package com.garvatro.never.werbono;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import at.markushi.ui.CircleButton;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class werble0 extends Activity {

    FirebaseRemoteConfig mFirebaseRemoteConfig;
    CircleButton retryButton;
    /**
     * Set true only in the success branch of the fetch callback and false in the failure branch.
     */
    Boolean dataFetch = false;
    /**
     * Passed to fetch as the cache lifetime in seconds; zero makes any cached result count as
     * expired, so each call asks the server again.
     */
    long cacheExpiration = 0;
    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.werble0);

        Typeface tf = Typeface.createFromAsset(getAssets(),
                "fonts/AGENCYR.TTF");

        TextView txt = findViewById(R.id.loading);
        txt.setTypeface(tf);

        // Built once here and reused by every successful fetch; werble0 is not finished, so Back
        // from werble1 returns here.
        intent = new Intent(getApplicationContext(), werble1.class);
        retryButton = findViewById(R.id.connection);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConnectionFirebase();
            }
        });

        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        ConnectionFirebase();
    }

    public void ConnectionFirebase() {

        // With delay 0, a Handler created on the UI thread runs the fetch on a later pass of the
        // main loop, after the current call returns.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mFirebaseRemoteConfig.fetch(cacheExpiration)
                        .addOnCompleteListener(werble0.this, new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()) {

                                    // getString only sees fetched values after activation, so this
                                    // call must come before the reads below.
                                    mFirebaseRemoteConfig.activateFetched();
                                    dataFetch = true;
                                    // The shared banner ID that every later screen uses; the six
                                    // interstitial IDs that follow are read one per screen,
                                    // werble1 through werble6.
                                    les_ids_werble.bwerb_id = mFirebaseRemoteConfig.getString("bano_werble1");

                                    les_ids_werble.inwerb_1 = mFirebaseRemoteConfig.getString("intrs1_werble1");
                                    les_ids_werble.inwerb_2 = mFirebaseRemoteConfig.getString("intrs2_werble1");
                                    les_ids_werble.inwerb_3 = mFirebaseRemoteConfig.getString("intrs3_werble1");
                                    les_ids_werble.inwerb_4 = mFirebaseRemoteConfig.getString("intrs4_werble1");
                                    les_ids_werble.inwerb_5 = mFirebaseRemoteConfig.getString("intrs5_werble1");
                                    les_ids_werble.inwerb_6 = mFirebaseRemoteConfig.getString("intrs6_werble1");

                                    if (dataFetch) {
                                        startActivity(intent);
                                    }

                                } else {
                                    dataFetch = false;
                                    // Its click calls ConnectionFirebase again, so after a failure
                                    // the user can start a new fetch by hand.
                                    retryButton.setVisibility(View.VISIBLE);
                                    Toast.makeText(werble0.this, "Please connect to the Internet!",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        },0);
    }
}

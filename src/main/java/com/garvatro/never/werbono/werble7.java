package com.garvatro.never.werbono;

import android.app.Activity;
import android.os.Bundle;

/**
 * Last screen, opened from werble6. It has no ads of its own.
 */
public class werble7 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.werble7);
    }
}

package com.garvatro.never.werbono;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app from its launcher activity under Robolectric and prints what it shows; not a
 * test, and not run by a plain `mvn test`. See README.md for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity screen = ScreensTest.open(ScreensTest.launcher());

        TextView loading = screen.findViewById(R.id.loading);
        System.out.println(screen.getLocalClassName() + " shows \"" + loading.getText() + "\" in "
                + ScreensTest.font(screen, R.id.loading));
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next == null) {
            System.out.println("Offline: the retry button shows and the toast says \""
                    + ShadowToast.getTextOfLatestToast() + "\"");
        } else {
            System.out.println("Fetched banner " + les_ids_werble.bwerb_id + ", interstitials "
                    + les_ids_werble.inwerb_1 + " to " + les_ids_werble.inwerb_6 + "; opened "
                    + next.getComponent().getClassName());
        }
    }
}

package com.garvatro.never.werbono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The text that the offline tests expect in a toast or snackbar.
     */
    private static final String OFFLINE = "Please connect to the Internet!";

    /**
     * Index n - 1 holds the ID expected on screen werbleN; for example, werble3 should show
     * "inter-3".
     */
    private static final String[] INTERSTITIALS =
            {"inter-1", "inter-2", "inter-3", "inter-4", "inter-5", "inter-6"};

    @After
    public void resetStatics() {
        // Without the property, the FirebaseRemoteConfig replacement's fetch fails as if offline,
        // which the offline test relies on.
        System.clearProperty("remoteconfig.url");
        String[] unset = new String[6];
        Arrays.fill(unset, "hii");
        // "hii" is the banner value the offline test expects bwerb_id to keep when no fetch
        // succeeds.
        setIds("hii", unset);
    }

    private static void setIds(String banner, String[] interstitials) {
        les_ids_werble.bwerb_id = banner;
        les_ids_werble.inwerb_1 = interstitials[0];
        les_ids_werble.inwerb_2 = interstitials[1];
        les_ids_werble.inwerb_3 = interstitials[2];
        les_ids_werble.inwerb_4 = interstitials[3];
        les_ids_werble.inwerb_5 = interstitials[4];
        les_ids_werble.inwerb_6 = interstitials[5];
    }

    /**
     * Writes a properties file and points remoteconfig.url at its file: URI, so a later fetch
     * reads it. The loop gives one line per screen; n = 2 writes "intrs2_werble1=inter-2".
     */
    private static void serveSettings() throws Exception {
        File settings = File.createTempFile("remoteconfig", ".properties");
        settings.deleteOnExit();
        StringBuilder lines = new StringBuilder("bano_werble1=banner-x\n");
        for (int n = 1; n <= 6; n++) {
            lines.append("intrs").append(n).append("_werble1=").append(INTERSTITIALS[n - 1]).append('\n');
        }
        Files.write(settings.toPath(), lines.toString().getBytes("UTF-8"));
        System.setProperty("remoteconfig.url", settings.toURI().toString());
    }

    /**
     * The ad stubs post their load results to the main looper, so banners, interstitial load flags
     * and listener callbacks do not change until this runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Builds whatever activity the intent's component names, so an intent taken from a tap can be
     * opened directly; Class.forName throws if that class is not on the classpath.
     */
    static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Returns null when the click started no activity.
     */
    private static Intent tap(Activity screen, int button) {
        screen.findViewById(button).performClick();
        idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Reads the family name that Robolectric recorded for the TextView's typeface, which the tests
     * compare with the asset path "fonts/AGENCYR.TTF".
     */
    static String font(Activity screen, int text) {
        return ((ShadowTypeface) Shadow.extract(((TextView) screen.findViewById(text)).getTypeface()))
                .getFontDescription().getFamilyName();
    }

    static Intent launcher() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        return packages.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    private static Intent intentFor(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /**
     * The fetched values must reach every les_ids_werble field, werble1 must be started, and the
     * retry button must stay hidden.
     */
    @Test
    public void launcherFetchesSettingsIntoIdsAndOpensWerble1() throws Exception {
        serveSettings();
        Activity start = open(launcher());

        assertEquals("fonts/AGENCYR.TTF", font(start, R.id.loading));
        assertEquals("banner-x", les_ids_werble.bwerb_id);
        assertEquals("inter-1", les_ids_werble.inwerb_1);
        assertEquals("inter-2", les_ids_werble.inwerb_2);
        assertEquals("inter-3", les_ids_werble.inwerb_3);
        assertEquals("inter-4", les_ids_werble.inwerb_4);
        assertEquals("inter-5", les_ids_werble.inwerb_5);
        assertEquals("inter-6", les_ids_werble.inwerb_6);
        assertEquals(werble1.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.INVISIBLE, start.findViewById(R.id.connection).getVisibility());
    }

    @Test
    public void offlineShowsRetryButtonThatFetchesAgain() throws Exception {
        // No settings are served here, so the first fetch must fail; only after serveSettings does
        // tapping retry succeed.
        Activity start = open(launcher());

        assertEquals(View.VISIBLE, start.findViewById(R.id.connection).getVisibility());
        assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(start).getNextStartedActivity());
        assertEquals("hii", les_ids_werble.bwerb_id);

        serveSettings();
        Intent next = tap(start, R.id.connection);
        assertEquals(werble1.class.getName(), next.getComponent().getClassName());
        assertEquals("inter-6", les_ids_werble.inwerb_6);
    }

    @Test
    public void screensOneToFiveOpenTheNextAndShowTheirInterstitial() throws Exception {
        setIds("banner-x", INTERSTITIALS);
        // The next-screen button has a different ID on werble1 and werble2 than on werble3 to
        // werble5.
        int[] buttons = {R.id.strt, R.id.next, R.id.start, R.id.start, R.id.start};
        int[] banners = {R.id.banner1, R.id.banner2, R.id.banner3, R.id.banner4, R.id.banner5};
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        Intent intent = intentFor(werble1.class);
        for (int n = 1; n <= 5; n++) {
            Activity screen = open(intent);
            // The banner's first child is the AdView stub, whose text after a successful load is
            // "Ad: " followed by the unit ID.
            assertTrue(((TextView) ((ViewGroup) screen.findViewById(banners[n - 1])).getChildAt(0))
                    .getText().toString().contains("banner-x"));
            if (n == 1) {
                assertEquals("fonts/AGENCYR.TTF", font(screen, R.id.text1));
            } else if (n == 2) {
                assertEquals("fonts/AGENCYR.TTF", font(screen, R.id.txt2));
            }

            // Each tap's intent opens the next pass, so a screen that starts nothing fails the
            // chain at the following assertion.
            intent = tap(screen, buttons[n - 1]);
            // For n = 1 the expected class is the package name plus ".werble2".
            assertEquals(getClass().getPackage().getName() + ".werble" + (n + 1), intent.getComponent().getClassName());
            // Makes sure the started screen is declared in the manifest and not just named.
            assertNotNull(packages.resolveActivity(intent, 0));
            // The InterstitialAd stub shows a toast naming its ID only when it was loaded, so this
            // proves screen n loaded and showed the interstitial "inter-n".
            assertTrue(ShadowToast.getTextOfLatestToast().contains("inter-" + n));
        }
    }

    @Test
    public void werble6OpensTheLastScreen() throws Exception {
        setIds("banner-x", INTERSTITIALS);
        Activity screen6 = open(intentFor(werble6.class));
        assertEquals(1, ((ViewGroup) screen6.findViewById(R.id.banner7)).getChildCount());

        Intent intent = tap(screen6, R.id.start);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("inter-6"));
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        Activity last = open(intent);
        assertTrue(last instanceof werble7);
        TextView shown = (TextView) ((ViewGroup) last.findViewById(android.R.id.content)).getChildAt(0);
        // The last screen must show the_end as its first content view.
        assertEquals(last.getString(R.string.the_end), shown.getText().toString());
    }

    @Test
    public void withoutBannerTheButtonsOnlyWarn() throws Exception {
        // An empty banner ID makes the AdView stub report an invalid request instead of loading.
        setIds("", INTERSTITIALS);
        Class<?>[] screens = {werble1.class, werble2.class, werble3.class, werble4.class, werble5.class};
        int[] buttons = {R.id.strt, R.id.next, R.id.start, R.id.start, R.id.start};
        for (int n = 0; n < 5; n++) {
            // Cleared on every pass so that a toast from an earlier screen cannot satisfy the
            // assertion.
            ShadowToast.reset();
            Activity screen = open(intentFor(screens[n].asSubclass(Activity.class)));
            assertNull(tap(screen, buttons[n]));
            assertEquals(OFFLINE, ShadowToast.getTextOfLatestToast());
        }

        Activity screen6 = open(intentFor(werble6.class));
        assertNull(tap(screen6, R.id.start));
        // werble6 warns with a Snackbar, not a toast, so its text is read from the support design
        // library's view.
        TextView snackbar = screen6.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(OFFLINE, snackbar.getText().toString());
    }

    @Test
    public void spinnerStaysThreeSecondsOrFiveWhenTheInterstitialIdStartsWithC() throws Exception {
        setIds("banner-x", INTERSTITIALS);
        // Only werble2's ID starts with "c", so only werble2 is held to the longer 5000 ms wait;
        // both bounds are minimums.
        les_ids_werble.inwerb_2 = "c-inter-2";
        assertTrue(spinnerMillis(werble1.class) >= 3000);
        assertTrue(spinnerMillis(werble2.class) >= 5000);
    }

    @Test
    public void leavingAScreenDuringTheWaitClosesItsSpinner() {
        setIds("banner-x", INTERSTITIALS);
        Class<?>[] screens = {werble1.class, werble2.class, werble3.class, werble4.class, werble5.class, werble6.class};
        for (Class<?> screen : screens) {
            // Destroys each screen right after setup, while its spinner is still up; the spinner
            // must then no longer be showing.
            Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().destroy();
            assertFalse(screen.getSimpleName(), ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /**
     * Measures real time from before open until the spinner disappears, so the figure includes the
     * activity's startup.
     */
    private static long spinnerMillis(Class<? extends Activity> screen) throws Exception {
        long start = System.currentTimeMillis();
        open(intentFor(screen));
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        assertTrue(shadowOf(spinner).isCancelable());
        // Sleeps and runs posted tasks in 50 ms steps. The 20000 ms cap stops a spinner that never
        // hides from hanging the test, and the assertion after the loop then fails.
        while (spinner.isShowing() && System.currentTimeMillis() - start < 20000) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(spinner.isShowing());
        return System.currentTimeMillis() - start;
    }
}

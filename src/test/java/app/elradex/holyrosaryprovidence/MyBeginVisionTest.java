/*
 * Drives the start screen under Robolectric: the 5 s countdown with its pause and resume, the
 * progress bar that reveals the skip button, the consent and ads path, and the more-options menu.
 * Countdown time moves only when the main looper is idled, while the progress bar fills in real
 * time on its own thread. So the tests idle the looper for countdown checks and wait for progress
 * and ads.
 */
package app.elradex.holyrosaryprovidence;

import static app.elradex.holyrosaryprovidence.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;
import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

import com.google.android.gms.ads.AdView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

@RunWith(RobolectricTestRunner.class)
public class MyBeginVisionTest {

    private static void idleFor(long millis) {
        // Moves the main looper's clock so that the countdown's ticks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void adsOn() {
        // Both keys set to true switch the start screen to the ads path; commit makes them visible
        // to the next screen built.
        RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("ads_removed", true).putBoolean("banner_admob", true).commit();
    }

    private static void assertOpened(MyBeginVision activity, Class<?> screen) {
        // Each call takes the next started intent, so two calls check two separate starts.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void countdownAndSkipOpenTheRosary() throws InterruptedException {
        final MyBeginVision activity = Robolectric.buildActivity(MyBeginVision.class).setup().get();
        final TextView seconds = activity.findViewById(R.id.seconds);
        assertEquals("5", seconds.getText().toString());
        // After one tick 4000 ms are left, and (4000 + 999) / 1000 = 4.
        idleFor(1000);
        assertEquals("4", seconds.getText().toString());
        // Skip stays hidden until the progress bar is full.
        assertEquals(View.INVISIBLE, activity.skipButton.getVisibility());

        // ProgressTask sleeps in real time, so idling the looper would not fill the bar.
        waitFor(() -> activity.skipButton.getVisibility() == View.VISIBLE);
        assertEquals(100, activity.progressBar.getProgress());
        activity.skipButton.performClick();
        assertOpened(activity, HolyRosaryVision.class);
        assertTrue(activity.isFinishing());

        // Only 1000 ms of looper time has passed; 4000 more end the 5000 ms countdown, whose
        // finish starts the rosary a second time.
        idleFor(4000);
        assertTrue(activity.finished);
        assertOpened(activity, HolyRosaryVision.class);
    }

    @Test
    public void pausedCountdownResumesFromTimeLeft() {
        final ActivityController<MyBeginVision> controller = Robolectric.buildActivity(MyBeginVision.class).setup();
        // The tick at 2000 ms stored 3000 ms left.
        idleFor(2000);
        controller.pause();
        // While paused, 10 s of looper time must not end the countdown.
        idleFor(10000);
        assertFalse(controller.get().finished);
        controller.resume();
        // Resuming restarts from the stored 3000 ms, so the first tick shows 3.
        assertEquals("3", ((TextView) controller.get().findViewById(R.id.seconds)).getText().toString());
        idleFor(3000);
        assertTrue(controller.get().finished);
    }

    @Test
    public void adsPathGathersConsentAndStartsAdsOnce() throws InterruptedException {
        adsOn();
        ShadowLog.clear();
        final ActivityController<MyBeginVision> controller = Robolectric.buildActivity(MyBeginVision.class).setup();
        final MyBeginVision activity = controller.get();
        // Consent and ads arrive through callbacks and the ads task, so the test waits.
        waitFor(() -> activity.interstitialAd != null);
        final FrameLayout banner = activity.findViewById(R.id.adMobView);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof AdView);
        assertEquals(1, ShadowLog.getLogsForTag("AdsInitialization").size());
        assertEquals(1, ShadowLog.getLogsForTag("UserMessagingPlatform").size());
        // The ads path creates no countdown.
        assertNull(activity.countDownTimer);
        // Runs the rest of the screen's lifecycle before the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void moreOptionsOpensPrivacyOptionsAfterConsent() {
        // Without the ads keys, the more-options item is hidden.
        final MyBeginVision withoutAds = Robolectric.buildActivity(MyBeginVision.class).setup().get();
        final Menu hidden = new RoboMenu(withoutAds);
        withoutAds.onCreateOptionsMenu(hidden);
        assertFalse(hidden.findItem(R.id.btnMoreOptions).isVisible());

        adsOn();
        final MyBeginVision activity = Robolectric.buildActivity(MyBeginVision.class).setup().get();
        final Menu shown = new RoboMenu(activity);
        activity.onCreateOptionsMenu(shown);
        // With ads on, gathering consent has made the item visible.
        assertTrue(shown.findItem(R.id.btnMoreOptions).isVisible());
        ShadowLog.clear();
        // Opens the popup, then calls its listener with the privacy_settings item, as a tap would.
        shadowOf(activity).clickMenuItem(R.id.btnMoreOptions);
        final PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.privacy_settings));
        // The privacy options form was requested through ConsentManager.
        assertEquals("Privacy options form shown", ShadowLog.getLogsForTag("UserMessagingPlatform").get(0).msg);
    }
}

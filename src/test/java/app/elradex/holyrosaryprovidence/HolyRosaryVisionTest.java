/*
 * Drives the rosary screen under Robolectric: playback through its 57 steps by play, skip and
 * finished sounds, the exit and ads dialogs and their stored choices, the privacy screen, the
 * notification permission and the ads path. Each test opens a fresh screen with setup. The fake
 * media player knows only the four registered sounds, and each ends after 100 ms of main-looper
 * time, so tests move through steps by idling the looper. Settings go through the same Preferences
 * file the screen reads.
 */
package app.elradex.holyrosaryprovidence;

import static app.elradex.holyrosaryprovidence.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class HolyRosaryVisionTest {

    /**
     * Values are set here before a screen opens; commit writes at once, so the screen reads the
     * new values.
     */
    private SharedPreferences preferences;

    @Before
    public void registerSounds() {
        // The host's part: Robolectric plays only the sounds it knows, each 100 ms long here.
        for (int sound : new int[]{R.raw.pai_nosso, R.raw.ave_maria, R.raw.glory_be, R.raw.vinde_maria}) {
            // The URI built from the package and the raw resource id must match the one the screen
            // gives the player, or the fake player has no info for it; the 0 is the preparation
            // delay.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://app.elradex.holyrosaryprovidence/" + sound),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        // False keeps the ads dialog from opening by itself; only the ads dialog test turns it on.
        preferences.edit().putBoolean("status_ads", false).commit();
    }

    private static HolyRosaryVision open() {
        // setup runs create, start and resume and shows the screen.
        return Robolectric.buildActivity(HolyRosaryVision.class).setup().get();
    }

    private static void click(HolyRosaryVision activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static int icon(HolyRosaryVision activity) {
        // Returns the resource the play button's icon came from, which tells the play icon from
        // the pause icon.
        return shadowOf(((ImageButton) activity.findViewById(R.id.play_button)).getDrawable()).getCreatedFromResId();
    }

    /** The step playing: its picture, text, the skip button and the pause icon. */
    private static void assertStep(HolyRosaryVision activity, int picture, String text) {
        final ImageView image = activity.findViewById(R.id.image);
        assertEquals(picture, shadowOf(image.getBackground()).getCreatedFromResId());
        assertTrue(((TextView) activity.findViewById(R.id.text)).getText().toString().startsWith(text));
        assertEquals(View.VISIBLE, image.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.skip_button).getVisibility());
        assertEquals(R.drawable.ic_pause, icon(activity));
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    private static void assertReset(HolyRosaryVision activity) {
        // The state after the rosary ends: index 0, step views hidden and the play icon shown.
        assertEquals(0, activity.currentIndex);
        assertEquals(View.GONE, activity.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.skip_button).getVisibility());
        assertEquals(R.drawable.ic_play, icon(activity));
    }

    @Test
    public void playPausesAndResumes() {
        final HolyRosaryVision activity = open();
        // The first play starts step 0.
        click(activity, R.id.play_button);
        assertStep(activity, R.drawable.ave_maria, "Creio em Deus Pai");

        // Pausing also hides the skip button.
        click(activity, R.id.play_button);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play, icon(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.skip_button).getVisibility());

        // Resuming stays on the same step.
        click(activity, R.id.play_button);
        assertStep(activity, R.drawable.ave_maria, "Creio em Deus Pai");
    }

    @Test
    public void soundThatCannotBePreparedLeavesPlaybackStopped() {
        ShadowMediaPlayer.addException(DataSource.toDataSource("android.resource://app.elradex.holyrosaryprovidence/" + R.raw.pai_nosso),
                new IOException());
        final HolyRosaryVision activity = open();
        click(activity, R.id.play_button);
        // A sound that throws on prepare must leave playbackState at 0 without the click throwing.
        assertEquals(0, activity.playbackState);
    }

    @Test
    public void finishedStepsStartTheNextUntilTheEnd() {
        final HolyRosaryVision activity = open();
        click(activity, R.id.play_button);
        // Each sound lasts 100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After one sound, step 1 plays with its count in the text.
        assertStep(activity, R.drawable.holy6, "Mãe da Divina Providência, providenciai!. 1");
        // 5500 ms is 55 more sounds of 100 ms, which takes the index from 1 to 56, the last step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5500));
        assertStep(activity, R.drawable.holy61, "Vinde Maria");
        // The end of the last sound resets the screen instead of going on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertReset(activity);
    }

    @Test
    public void skipMovesToTheNextStepAndResetsAfterTheLast() {
        final HolyRosaryVision activity = open();
        click(activity, R.id.play_button);
        // The first skip goes from index 0 to 1.
        click(activity, R.id.skip_button);
        assertEquals(1, activity.currentIndex);
        assertStep(activity, R.drawable.holy6, "Mãe da Divina Providência");
        // Skips for i from 1 to 55 bring the index to 56, the last step.
        for (int i = 1; i < 56; i++) {
            click(activity, R.id.skip_button);
        }
        // As on a device, a released player throws when stopped.
        shadowOf(activity.mediaPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        // One skip past the last step resets the screen.
        click(activity, R.id.skip_button);
        assertReset(activity);
        // Back after the reset still asks before leaving.
        activity.onBackPressed();
        assertTrue(activity.activeExitDialog.isShowing());
    }

    @Test
    public void backStopsAudioAndAsksToStayOrLeave() {
        final HolyRosaryVision activity = open();
        click(activity, R.id.play_button);
        click(activity, R.id.skip_button);
        // Back stops the audio and shows the exit dialog.
        activity.onBackPressed();
        // Dismissed without its buttons, as by the back key.
        activity.activeExitDialog.cancel();
        // After cancelling, play picks up step 1 again.
        click(activity, R.id.play_button);
        assertStep(activity, R.drawable.holy6, "Mãe da Divina Providência");

        activity.onBackPressed();
        // Back releases the player and clears the field, instead of only pausing.
        assertNull(activity.mediaPlayer);
        assertTrue(activity.activeExitDialog.isShowing());

        // The negative button only dismisses; play then plays step 1 with a new player.
        activity.activeExitDialog.findViewById(R.id.negative).performClick();
        assertFalse(activity.activeExitDialog.isShowing());
        click(activity, R.id.play_button);
        assertStep(activity, R.drawable.holy6, "Mãe da Divina Providência");

        activity.onBackPressed();
        assertTrue(activity.activeExitDialog.isShowing());
        // The positive button closes the screen.
        activity.activeExitDialog.findViewById(R.id.positive).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adsDialogShowsOnFirstStartAndStoresTheChoice() {
        // True makes the ads dialog open together with the screen.
        preferences.edit().putBoolean("status_ads", true).commit();
        final HolyRosaryVision first = open();
        assertTrue(first.activeAdDialog.isShowing());
        // Positive stores true; reading with a default of false means only a stored true passes.
        first.activeAdDialog.findViewById(R.id.positive).performClick();
        assertFalse(first.activeAdDialog.isShowing());
        assertTrue(preferences.getBoolean("banner_admob", false));

        // The next screen opens without the dialog, and the remove_ad button brings it back.
        final HolyRosaryVision next = open();
        assertNull(next.activeAdDialog);
        click(next, R.id.remove_ad);
        assertTrue(next.activeAdDialog.isShowing());
        next.activeAdDialog.findViewById(R.id.negative).performClick();
        // The default is true here, so only a stored false passes.
        assertFalse(preferences.getBoolean("banner_admob", true));
    }

    @Test
    public void highlightPausesAndOpensPrivacyScreen() {
        final HolyRosaryVision activity = open();
        click(activity, R.id.play_button);
        click(activity, R.id.destaque);
        // The highlight halts the sound before leaving; the player is kept, not released, since
        // isPlaying can still be called on it.
        assertEquals(2, activity.playbackState);
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(PrivacyVision.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // The privacy screen's first content view must show privacy_text.
        final PrivacyVision privacy = Robolectric.buildActivity(PrivacyVision.class).setup().get();
        final ViewGroup content = privacy.findViewById(android.R.id.content);
        assertEquals(privacy.getText(R.string.privacy_text), ((TextView) content.getChildAt(0)).getText());
    }

    @Test
    public void notificationPermissionIsAskedOnlyWhenMissing() {
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(open()).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once granted, a new screen asks for nothing.
        assertNull(shadowOf(open()).getLastRequestedPermission());
    }

    @Test
    public void adsLoadOnceAndInterstitialShowsAtTheEnd() throws InterruptedException {
        // Both keys set to true put the screen on the ads path.
        preferences.edit().putBoolean("ads_removed", true).putBoolean("banner_admob", true).commit();
        ShadowLog.clear();
        final HolyRosaryVision activity = open();
        // The interstitial comes through the ads task and its load callback, so the test waits for
        // it.
        waitFor(() -> activity.interstitialAd != null);
        assertTrue(((FrameLayout) activity.findViewById(R.id.adMobView)).getChildAt(0) instanceof AdView);
        // Consent is gathered once.
        assertEquals(1, ShadowLog.getLogsForTag("UserMessagingPlatform").size());
        // Once in onCreate, once in the ads task.
        assertEquals(2, ShadowLog.getLogsForTag("AdsInitialization").size());

        click(activity, R.id.play_button);
        // 57 skips after play pass the last of the 57 steps, and that ending shows the
        // interstitial.
        for (int i = 0; i < 57; i++) {
            click(activity, R.id.skip_button);
        }
        assertEquals("Interstitial interstitial-unit shown", ShadowLog.getLogsForTag("InterstitialAd").get(0).msg);
    }
}

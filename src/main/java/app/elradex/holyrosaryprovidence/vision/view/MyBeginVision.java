/*
 * Start screen that fills a progress bar from a background task and takes one of two paths chosen
 * by stored preferences. When both ads_removed and banner_admob are true, consent is gathered and
 * ads are initialized once on a background thread; otherwise a five-second BeginCountDownTimer
 * runs on the seconds label. onPause and onResume cancel and recreate that timer using
 * timeRemaining, and finished stops both from acting. The options menu shows its entry only when
 * consent requires privacy options.
 */
package app.elradex.holyrosaryprovidence.vision.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import app.elradex.holyrosaryprovidence.R;

import callbacks.ConsentGatheringCallback;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import consent.ConsentManager;

import handlers.BeginAdsTask;
import handlers.BeginCountDownTimer;
import handlers.PopupMenuListener;

import listeners.ButtonClickListener;

import tasks.ProgressTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class MyBeginVision extends AppCompatActivity {

    /**
     * These hold resource ids of the ad unit strings, not the strings themselves, so they need
     * getString before use.
     */
    public final int bannerAdUnitId = R.string.admob_banner_app_id;
    public final int interstitialAdUnitId = R.string.interstitial_id;
    public static final int zero = 0;
    /**
     * Length used when onResume recreates the countdown, in the same unit as the 5000 given at the
     * first start; this class reads it but never writes it.
     */
    public long timeRemaining;
    public BeginCountDownTimer countDownTimer;
    /**
     * timerPaused is true only between an onPause that cancelled the timer and the next onResume;
     * once finished is true, neither of them touches the timer.
     */
    public boolean timerPaused, finished, started;
    public ConsentManager consentInformation;
    public InterstitialAd interstitialAd;
    public FrameLayout bannerContainer;
    public ProgressBar progressBar;
    public ImageButton skipButton;
    public final AtomicBoolean adsInitialized = new AtomicBoolean(false);
    public boolean bannerAdmobEnabled = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // R is API 30: from that level the layout draws edge to edge, and below it the screen is
        // locked to portrait instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            EdgeToEdge.enable(this);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.activity_mybegin_vision);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setProgress(0);
        final Thread thread = new Thread(new ProgressTask(this, zero, 5));
        thread.start();

        skipButton = findViewById(R.id.skip_button);
        skipButton.setVisibility(View.INVISIBLE);
        skipButton.setOnClickListener(
                new ButtonClickListener(this, 2));

        bannerContainer = findViewById(R.id.adMobView);
        final SharedPreferences sharedPref = getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        final boolean ADS_REMOVED = sharedPref.getBoolean("ads_removed", true);
        bannerAdmobEnabled = sharedPref.getBoolean("banner_admob", false);

        // Missing keys default to ads_removed true and banner_admob false, so the ad path needs
        // banner_admob stored as true.
        if (ADS_REMOVED && bannerAdmobEnabled) {
            Log.e("MyBeginVision", "Google Mobile Ads SDK Version: " + MobileAds.getVersion());
            consentInformation = ConsentManager.getInstance(getApplicationContext());
            consentInformation.gatherConsent(this,
                    new ConsentGatheringCallback(this, 12));

            // Checked at once so that ads start now when earlier consent already allows requests;
            // consent still being gathered goes through ConsentGatheringCallback.
            final boolean isAdRequestReady = consentInformation.information.canRequestAds();
            if (isAdRequestReady) {
                initializeAds();
            }
        } else {
            skipButton.setVisibility(View.INVISIBLE);
            // Cancelling any earlier timer keeps two countdowns from updating the same label.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            final TextView seconds = findViewById(R.id.seconds);
            countDownTimer = new BeginCountDownTimer(this, 5000, seconds);
            countDownTimer.start();
            timerPaused = false;
            finished = false;
        }
    }


    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_main, menu);
        // Get a reference to the options menu button.
        final MenuItem btnMoreOptions = menu.findItem(R.id.btnMoreOptions);
        // Ensure the options menu button is only visible if a privacy
        // options entry is required.
        btnMoreOptions.setVisible(consentInformation != null && consentInformation.isPrivacyOptionsRequired());
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        final int id = item.getItemId();
        // The action bar item's view is looked up by the item's id to anchor the popup.
        final View v = findViewById(id);
        final PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenuListener(this, zero));
        // Returning the superclass result lets the default handling still run for this item.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onPause() {
        super.onPause();
        // Cancels the countdown while the screen is hidden. onResume restarts it from
        // timeRemaining. The ad path has no countdown.
        if (!finished && !timerPaused && countDownTimer != null) {
            countDownTimer.cancel();
            timerPaused = true;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Only a timer that onPause actually cancelled is restarted, and it restarts from
        // timeRemaining rather than from the full five seconds.
        if (!finished && timerPaused) {
            timerPaused = false;
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            final TextView seconds = findViewById(R.id.seconds);
            countDownTimer = new BeginCountDownTimer(this, timeRemaining, seconds);
            countDownTimer.start();
        }
    }

    public final void initializeAds() {
        // Runs at most once per activity instance; the test device list is set before the
        // background task starts so that it applies to its requests.
        if (adsInitialized.getAndSet(true)) {
            return;
        }

        final List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.addAll(Arrays.asList("ABCDEF012345"));
        final RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        // The ads are loaded from a background thread
        final Thread thread = new Thread(new BeginAdsTask(this, zero));
        thread.start();
    }


}

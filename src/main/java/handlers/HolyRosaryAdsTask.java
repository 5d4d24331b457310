/*
 * Run with code 0, it starts the ads SDK and then asks the rosary screen to load its interstitial
 * on the UI thread; any other code does nothing.
 */
package handlers;

import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;

import com.google.android.gms.ads.MobileAds;

/**
 * Code 0: starts the ads SDK, then loads the rosary screen's ads on the UI thread.
 */
public class HolyRosaryAdsTask implements Runnable {

    private final HolyRosaryVision activity;
    private final int code;

    public HolyRosaryAdsTask(HolyRosaryVision activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        if (code == 0) {
            MobileAds.initialize(activity, new AdsInitializationListener());
            activity.runOnUiThread(activity::loadInterstitial);
        }
    }
}

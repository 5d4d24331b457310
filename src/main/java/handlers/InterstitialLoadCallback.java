/*
 * The rosary screen's interstitial load callback: a loaded ad is stored in interstitialAd for the
 * end of the rosary, and a failure is logged and clears that field.
 */
package handlers;

import android.util.Log;

import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Code 0: the rosary screen's interstitial; it stays null when the load fails.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    private final HolyRosaryVision activity;
    private final int code;

    public InterstitialLoadCallback(HolyRosaryVision activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        if (code == 0) {
            // Other codes leave the field untouched.
            activity.interstitialAd = interstitialAd;
        }
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        Log.w("HolyRosaryVision", "Interstitial failed to load: " + error);
        if (code == 0) {
            // Clearing it means an ad from an earlier load is not shown after a failed load.
            activity.interstitialAd = null;
        }
    }
}

/*
 * Run with code 0 on the start screen's ads path, it starts the ads SDK on the calling thread.
 * Then, on the UI thread, it puts the banner in bannerContainer and requests the interstitial. As
 * that request's callback, it stores the loaded interstitial in the screen's interstitialAd, which
 * the skip button reads.
 */
package handlers;

import ads.BannerLoader;

import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Code 0: starts the ads SDK, then loads the start screen's banner and interstitial on the UI
 * thread. It is also the interstitial's load callback.
 */
public class BeginAdsTask extends InterstitialAdLoadCallback implements Runnable {

    private final MyBeginVision activity;
    private final int code;

    public BeginAdsTask(MyBeginVision activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void run() {
        if (code == 0) {
            MobileAds.initialize(activity, new AdsInitializationListener());
            // Views may be touched only on the UI thread, so the banner and the interstitial
            // request are posted there.
            activity.runOnUiThread(() -> {
                BannerLoader.loadBanner(activity, activity.getString(activity.bannerAdUnitId), activity.bannerContainer);
                InterstitialAd.load(activity, activity.getString(activity.interstitialAdUnitId), new AdRequest.Builder().build(), this);
            });
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        // Left null, the skip button opens the rosary without an ad.
        activity.interstitialAd = null;
    }
}

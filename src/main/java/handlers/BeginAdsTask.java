package handlers;

import J1.InterstitialAdLoadCallback;
import J1.a_2;

import ads.BannerLoader;

import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

import com.google.android.gms.ads.MobileAds;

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
            MobileAds.b(activity, new AdsInitializationListener());
            activity.runOnUiThread(() -> {
                BannerLoader.loadBanner(activity, activity.getString(activity.consentMessageId), activity.bannerContainer);
                a_2.load(activity, activity.getString(activity.interstitialAdUnitId), new w1.i(new w1.h(2)), this);
            });
        }
    }

    @Override
    public final void onAdLoaded(a_2 interstitialAd) {
        activity.interstitialAd = interstitialAd;
    }

    @Override
    public final void onAdFailedToLoad(String error) {
        activity.interstitialAd = null;
    }
}

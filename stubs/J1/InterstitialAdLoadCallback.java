package J1;

/** Stand-in for the ads SDK's interstitial load callback. */
public abstract class InterstitialAdLoadCallback {

    public abstract void onAdLoaded(a_2 interstitialAd);

    public abstract void onAdFailedToLoad(String error);
}

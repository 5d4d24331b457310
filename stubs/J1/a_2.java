package J1;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import w1.i;

/** Stand-in for the ads SDK's interstitial: every load succeeds, and showing it only logs. */
public final class a_2 {
    private final String adUnitId;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, i request, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new a_2(adUnitId));
    }

    public void show(Activity activity) {
        Log.i("a_2", "Interstitial " + adUnitId + " shown");
    }
}

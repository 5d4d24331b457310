/*
 * Logs one line under the AdsInitialization tag each time the ads SDK reports it has started; the
 * tests count those lines.
 */
package handlers;

import android.util.Log;

import com.google.android.gms.ads.OnInitializationCompleteListener;

/**
 * Told by the ads SDK when it has started.
 */
public class AdsInitializationListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete() {
        Log.d("AdsInitialization", "Mobile Ads SDK initialized");
    }
}

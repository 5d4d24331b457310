/*
 * Builds a new AdView for the given ad unit, makes it the container's only child and requests its
 * first ad; the start screen's ads task calls it on the UI thread.
 */
package ads;

import android.app.Activity;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Puts a banner for the ad unit into its container and loads it.
 */
public final class BannerLoader {

    public static void loadBanner(Activity activity, String adUnitId, FrameLayout container) {
        final AdView adView = new AdView(activity);
        adView.setAdUnitId(adUnitId);
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

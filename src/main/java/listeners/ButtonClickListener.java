/*
 * With code 2 it is the start screen's skip handler: it shows the stored interstitial when there
 * is one, then starts the rosary and closes the start screen.
 */
package listeners;

import android.content.Intent;
import android.view.View;

import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;
import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

/**
 * Code 2: the start screen's skip button shows the interstitial, if one was loaded, and opens the
 * rosary.
 */
public class ButtonClickListener implements View.OnClickListener {

    private final MyBeginVision activity;
    private final int code;

    public ButtonClickListener(MyBeginVision activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        if (code == 2) {
            // The field is null when the load failed or has not finished, so the rosary then opens
            // without an ad.
            if (activity.interstitialAd != null) {
                activity.interstitialAd.show(activity);
            }
            activity.startActivity(new Intent(activity, HolyRosaryVision.class));
            activity.finish();
        }
    }
}

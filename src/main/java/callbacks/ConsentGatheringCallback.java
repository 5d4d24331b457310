/*
 * Passed as the dismissal listener when the start screen gathers consent, it starts the screen's
 * ads if consent allows and then rebuilds the options menu.
 */
package callbacks;

import android.util.Log;

import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

import com.google.android.ump.OnConsentFormDismissedListener;

/**
 * Code 12: the start screen's consent gathering has ended.
 */
public class ConsentGatheringCallback implements OnConsentFormDismissedListener {

    private final MyBeginVision activity;
    private final int code;

    public ConsentGatheringCallback(MyBeginVision activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onConsentFormDismissed(String error) {
        // Any other code ignores the call.
        if (code == 12) {
            if (error != null) {
                Log.w("MyBeginVision", "Consent: " + error);
            }
            // Ads start even when the form reported an error, as long as the stored consent allows
            // ad requests.
            if (activity.consentInformation.information.canRequestAds()) {
                activity.initializeAds();
            }
            // The more-options item shows once privacy options are known to be required.
            activity.invalidateOptionsMenu();
        }
    }
}

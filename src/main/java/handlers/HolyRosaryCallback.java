/*
 * One object serves two callbacks of the rosary screen: the result of the permission request,
 * which is only logged, and the end of consent gathering, which starts ads when consent allows.
 */
package handlers;

import android.util.Log;

import androidx.activity.result.ActivityResultCallback;

import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;

import com.google.android.ump.OnConsentFormDismissedListener;

import java.util.Map;

/**
 * The rosary screen's permission results, and the end of its consent gathering.
 */
public class HolyRosaryCallback implements ActivityResultCallback<Map<String, Boolean>>, OnConsentFormDismissedListener {

    private final HolyRosaryVision activity;

    public HolyRosaryCallback(HolyRosaryVision activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Map<String, Boolean> result) {
        // A denied permission is logged the same way as a granted one; nothing else reacts to it.
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            Log.d("HolyRosaryVision", entry.getKey() + " granted: " + entry.getValue());
        }
    }

    @Override
    public final void onConsentFormDismissed(String error) {
        if (error != null) {
            Log.w("HolyRosaryVision", "Consent: " + error);
        }
        // A form error alone does not stop ads; only the stored consent decides.
        if (activity.consentInformation.information.canRequestAds()) {
            activity.initializeAds();
        }
    }
}

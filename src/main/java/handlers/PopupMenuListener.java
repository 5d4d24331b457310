/*
 * Listens both to the start screen's popup and to the privacy options form that the popup opens.
 * The privacy_settings item asks ConsentManager for the form, and the form's dismissal only logs
 * an error.
 */
package handlers;

import android.util.Log;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.elradex.holyrosaryprovidence.R;
import app.elradex.holyrosaryprovidence.vision.view.MyBeginVision;

import com.google.android.ump.OnConsentFormDismissedListener;

/**
 * Code 0: the start screen's popup item opens the privacy options form.
 */
public class PopupMenuListener implements PopupMenu.OnMenuItemClickListener, OnConsentFormDismissedListener {

    private final MyBeginVision activity;
    private final int code;

    public PopupMenuListener(MyBeginVision activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // Returning false for other items or codes leaves them to other handlers.
        if (code == 0 && item.getItemId() == R.id.privacy_settings) {
            activity.consentInformation.showPrivacyOptionsForm(activity, this);
            return true;
        }
        return false;
    }

    @Override
    public final void onConsentFormDismissed(String error) {
        // A null error means the form closed normally.
        if (error != null) {
            Log.w("MyBeginVision", "Privacy options: " + error);
        }
    }
}

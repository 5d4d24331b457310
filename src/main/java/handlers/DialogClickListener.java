/*
 * Each instance is built with one button code and acts on the rosary screen's current dialogs. The
 * exit buttons dismiss their dialog, and leave also closes the screen; the ads buttons store the
 * choice and dismiss.
 */
package handlers;

import android.content.Context;
import android.view.View;

import app.elradex.holyrosaryprovidence.vision.view.HolyRosaryVision;

/**
 * The rosary screen's dialog buttons: exit dialog 0 (stay) and 1 (leave), ads dialog 2 (no) and
 * 3 (yes).
 */
public class DialogClickListener implements View.OnClickListener {

    private final HolyRosaryVision activity;
    private final int code;

    public DialogClickListener(HolyRosaryVision activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        switch (code) {
            case 0:
                activity.activeExitDialog.dismiss();
                break;
            case 1:
                activity.activeExitDialog.dismiss();
                activity.finish();
                break;
            case 2:
            case 3:
                // Both ads answers write banner_admob to the Preferences file: true for yes (3)
                // and false for no (2). apply saves in the background.
                activity.getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit()
                        .putBoolean("banner_admob", code == 3).apply();
                activity.activeAdDialog.dismiss();
                break;
        }
    }
}

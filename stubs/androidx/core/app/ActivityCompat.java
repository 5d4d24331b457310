package androidx.core.app;

import android.app.Activity;

/** Stand-in for androidx's ActivityCompat. */
public final class ActivityCompat {

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Empty permission names aren't rejected here, unlike androidx.
        activity.requestPermissions(permissions, requestCode);
    }
}

package androidx.activity;

import android.app.Activity;

/** Stand-in for androidx's edge-to-edge call: the window is laid out behind the system bars. */
public final class q_2 {

    public static void a(Activity activity) {
        activity.getWindow().setDecorFitsSystemWindows(false);
    }
}

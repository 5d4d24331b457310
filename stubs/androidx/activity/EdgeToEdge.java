package androidx.activity;

import android.app.Activity;

/** Stand-in for androidx's EdgeToEdge: the window is laid out behind the system bars. */
public final class EdgeToEdge {

    public static void enable(Activity activity) {
        // This is all the stub does; androidx also recolours the system bars.
        activity.getWindow().setDecorFitsSystemWindows(false);
    }
}

package androidx.appcompat.app;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for androidx's AlertDialog: a plain Dialog showing the builder's view. */
public class AlertDialog extends Dialog {

    /**
     * Public here; in androidx this constructor is protected.
     */
    public AlertDialog(Context context) {
        super(context);
    }
}

package g;

import android.app.Dialog;
import android.content.Context;

/** Stand-in for the library's alert dialog: a plain Dialog showing the builder's view. */
public final class f_2 extends Dialog {

    public f_2(Context context) {
        super(context);
    }
}

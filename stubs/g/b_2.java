package g;

import android.content.Context;
import android.view.View;

/** Stand-in for the dialog builder's params: the context and the view {@code i}. */
public final class b_2 {
    public final Context context;
    public View i;

    public b_2(Context context) {
        this.context = context;
    }
}

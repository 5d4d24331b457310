package E3;

import android.content.Context;

import g.b_2;
import g.f_2;

/** Stand-in for the dialog builder: its params {@code c} hold the view, {@code a()} makes the dialog. */
public final class m_2 {
    public final Object c;

    public m_2(Context context) {
        c = new b_2(context);
    }

    public f_2 a() {
        final b_2 params = (b_2) c;
        final f_2 dialog = new f_2(params.context);
        dialog.setContentView(params.i);
        return dialog;
    }
}

package com.google.android.material.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

/** Stand-in for the material dialog builder: {@code create()} makes a dialog showing the set view. */
public final class MaterialAlertDialogBuilder {
    private final Context context;
    private View view;

    public MaterialAlertDialogBuilder(Context context) {
        this.context = context;
    }

    public MaterialAlertDialogBuilder setView(View view) {
        this.view = view;
        return this;
    }

    public AlertDialog create() {
        // No material theme or background here, unlike the library.
        final AlertDialog dialog = new AlertDialog(context);
        dialog.setContentView(view);
        return dialog;
    }
}

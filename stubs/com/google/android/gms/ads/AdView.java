package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/** Stand-in for the ads SDK's banner view: an empty view that loads nothing. */
public final class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /**
     * Ignored; the SDK throws when this is set twice.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }
}

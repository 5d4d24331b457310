package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the ads SDK's entry point: it starts at once. */
public final class MobileAds {

    // The SDK's version string.
    public static String getVersion() {
        return "stand-in";
    }

    // Initialises the SDK, then tells the listener.
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Synchronous and without arguments here; the SDK later passes an InitializationStatus.
        listener.onInitializationComplete();
    }

    // Sets the request configuration, which no stand-in request uses.
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}

package com.google.android.gms.ads;

import android.content.Context;

import w1.v_2;

/** Stand-in for the ads SDK's entry point: it starts at once and keeps the request configuration. */
public final class MobileAds {
    private static v_2 configuration;

    // The SDK's version string.
    public static String a() {
        return "stand-in";
    }

    // Initialises the SDK, then tells the listener.
    public static void b(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete();
    }

    // Sets the request configuration.
    public static void d(v_2 requestConfiguration) {
        configuration = requestConfiguration;
    }
}

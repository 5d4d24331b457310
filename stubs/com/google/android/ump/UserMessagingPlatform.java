package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/** Stand-in for the consent SDK: its forms show nothing and report back with no error. */
public final class UserMessagingPlatform {

    public static ConsentInformation getConsentInformation(Context context) {
        // New on each call, so updates aren't shared as they are in the SDK.
        return new ConsentInformation();
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        Log.i("UserMessagingPlatform", "Consent form shown");
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, OnConsentFormDismissedListener listener) {
        Log.i("UserMessagingPlatform", "Privacy options form shown");
        listener.onConsentFormDismissed(null);
    }
}

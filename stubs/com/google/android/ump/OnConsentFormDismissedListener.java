package com.google.android.ump;

/** Stand-in for the consent SDK's form listener: the error is null when there was none. */
public interface OnConsentFormDismissedListener {
    /**
     * The SDK passes a FormError.
     */
    void onConsentFormDismissed(String error);
}

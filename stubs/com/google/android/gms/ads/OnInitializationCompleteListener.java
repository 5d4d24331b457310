package com.google.android.gms.ads;

/** Stand-in for the ads SDK's initialisation listener. */
public interface OnInitializationCompleteListener {
    /**
     * The SDK passes an InitializationStatus.
     */
    void onInitializationComplete();
}

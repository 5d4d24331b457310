package com.google.android.ump;

import android.app.Activity;

/** Stand-in for the consent SDK's consent information: every update succeeds. */
public final class ConsentInformation {
    private boolean updated;

    public void requestConsentInfoUpdate(Activity activity, Runnable onUpdated) {
        updated = true;
        onUpdated.run();
    }

    public boolean canRequestAds() {
        // Any update allows ads here; the SDK also weighs consent.
        return updated;
    }

    public boolean isPrivacyOptionsRequired() {
        return updated;
    }
}

package com.google.android.gms.ads;

import java.util.List;

/** Stand-in for the ads SDK's request configuration: the test device ids, which no stand-in uses. */
public final class RequestConfiguration {

    public static final class Builder {

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            // The ids are dropped; the SDK keeps them.
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad request, built by its Builder.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        /** Adds a test device; the stand-in serves only placeholders anyway. */
        public Builder addTestDevice(String deviceId) {
            // The device id is dropped here, unlike the ads library, whose builder records it as a
            // test device.
            return this;
        }

        /** Builds the request. */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

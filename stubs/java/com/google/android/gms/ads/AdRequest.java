/*
 * Stand-in for the Google Mobile Ads AdRequest (com.google.android.gms.ads), written for this
 * app's callers only. It carries no data: no ad is ever requested or loaded.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    /** Placeholder test-device id; the stand-in ignores test devices. */
    public static final String DEVICE_ID_EMULATOR = "stand-in-emulator";

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's listener: onAdLoaded() is called once an ad has loaded.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}

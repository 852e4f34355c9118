package com.google.android.gms.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ads library's full-screen ad: no ad server is reached, and a shown ad is a
 * plain dialog with a word on it.
 */
public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The unit id is ignored here, but the ads library requires it before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The load completes on the main thread after this returns, then tells the listener; a load
     * already under way is not started again.
     */
    public void loadAd(AdRequest request) {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                loaded = true;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /** Tells whether an ad is loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Shows the loaded ad and uses it up. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        // The ad is shown as an AlertDialog here, unlike the ads library, which opens its own
        // full-screen ad.
        new AlertDialog.Builder(context).setMessage("Interstitial ad").show();
    }
}

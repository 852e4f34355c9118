package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/**
 * Stand-in for the ads library's banner: no ad server is reached, and a loaded banner shows a
 * plain placeholder with a word on it.
 */
public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
    }

    /**
     * The size and unit id are ignored here, but the ads library requires both before loadAd.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** The load completes on the main thread after this returns. */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.DKGRAY);
                setTextColor(Color.WHITE);
                setText("Ad banner");
            }
        });
    }
}

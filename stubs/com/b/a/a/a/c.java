package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the billing library's processor. No store is reached: it reports ready once
 * created, as a service connection would, and answers every purchase unpaid through the
 * handler's error call. Only the members that MainActivity calls.
 */
public class c {

    /** The request code of billing's own purchase screen. */
    public static final int PURCHASE_REQUEST_CODE = 32459;

    /** The error code of a purchase that was not paid. */
    public static final int PURCHASE_NOT_PAID = 6;

    private final e handler;
    private boolean released;

    public c(Context context, String licenseKey, e handler) {
        this.handler = handler;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!released) {
                    c.this.handler.b();
                }
            }
        });
    }

    /** Starts a purchase of productId, which ends unpaid. */
    public void a(Activity activity, String productId) {
        handler.a(PURCHASE_NOT_PAID, new IllegalStateException(productId + " was not paid"));
    }

    /** Tells whether an activity result was billing's, and handles it if so. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        if (requestCode != PURCHASE_REQUEST_CODE) {
            return false;
        }
        handler.a(PURCHASE_NOT_PAID, new IllegalStateException("purchase was not paid"));
        return true;
    }

    /** Consumes a purchase of productId: nothing is ever owned here. */
    public void c(String productId) {
    }

    /** Releases billing: a ready report still on its way is dropped. */
    public void c() {
        released = true;
    }
}

package com.google.android.gms.ads;

/**
 * Stand-in for the ads library's ad size: only the banner size that GamePlayFragment uses.
 */
public final class AdSize {

    /** A banner as wide as the screen. */
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}

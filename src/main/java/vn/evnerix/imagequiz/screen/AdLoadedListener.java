/*
 * Shows the game fragment's interstitial as soon as one finishes loading. It reads the fragment's
 * interstitialAd field when the callback fires and keeps no reference of its own.
 */
package vn.evnerix.imagequiz.screen;

import com.google.android.gms.ads.AdListener;

import vn.evnerix.imagequiz.activity.MainActivity;

/**
 * Its callback acts on the interstitial only when the host MainActivity is non-null and in the
 * foreground.
 */
class AdLoadedListener extends AdListener {

    final GamePlayFragment gameFragment;

    AdLoadedListener(GamePlayFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onAdLoaded() {
        MainActivity act = (MainActivity) gameFragment.getActivity();
        // Otherwise this callback leaves the loaded ad unshown.
        if (act == null || !act.isInForeground()) {
            return;
        }
        gameFragment.interstitialAd.show();
    }
}

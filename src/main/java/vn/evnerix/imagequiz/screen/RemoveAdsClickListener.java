/*
 * A splash-screen tap that asks the hosting activity to buy the premium product; the cast requires
 * that activity to be MainActivity.
 */
package vn.evnerix.imagequiz.screen;

import android.view.View;

import vn.evnerix.imagequiz.activity.MainActivity;

class RemoveAdsClickListener implements View.OnClickListener {

    final SplashFragment fragment;

    RemoveAdsClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity)this.fragment.getActivity()).purchasePremium();
    }
}

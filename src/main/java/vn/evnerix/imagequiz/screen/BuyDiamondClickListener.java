/*
 * A splash-screen tap that starts the diamond purchase through the hosting activity, which the
 * cast requires to be MainActivity.
 */
package vn.evnerix.imagequiz.screen;

import android.view.View;

import vn.evnerix.imagequiz.activity.MainActivity;

class BuyDiamondClickListener implements View.OnClickListener {

    final SplashFragment fragment;

    BuyDiamondClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ((MainActivity)this.fragment.getActivity()).purchaseDiamonds();
    }
}

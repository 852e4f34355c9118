/*
 * Starts play from the splash screen by replacing the container's fragment with a new
 * GamePlayFragment. It gets no arguments, so no interstitial is shown at once.
 */
package vn.evnerix.imagequiz.screen;

import android.view.View;

import vn.evnerix.imagequiz.R;

class PlayClickListener implements View.OnClickListener {

    final SplashFragment fragment;

    PlayClickListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GamePlayFragment gameFragment = new GamePlayFragment();
        fragment.getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,gameFragment).commit();
    }
}

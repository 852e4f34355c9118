/*
 * Replaces the congratulation screen with a new GamePlayFragment that carries an empty arguments
 * Bundle. That non-null Bundle is what makes GamePlayFragment try to show an interstitial on
 * creation.
 */
package vn.evnerix.imagequiz.screen;

import android.os.Bundle;
import android.view.View;

import vn.evnerix.imagequiz.R;

class NextButtonListener implements View.OnClickListener {

    final CongratulationFragment fragment;

    NextButtonListener(CongratulationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GamePlayFragment newFragment = new GamePlayFragment();
        newFragment.setArguments(new Bundle());
        fragment.getFragmentManager().beginTransaction().replace(R.id.fragment_container,newFragment).commit();
    }
}

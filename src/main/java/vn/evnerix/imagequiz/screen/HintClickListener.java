package vn.evnerix.imagequiz.screen;

import android.widget.TextView;

import vn.evnerix.imagequiz.customview.CellClickListener;

/**
 * Tapping a hint letter places it into the answer row. extra, true once the row is full, makes
 * fillCell only check the answer.
 */
class HintClickListener implements CellClickListener {

    final GamePlayFragment gameFragment;

    HintClickListener(GamePlayFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onCellClick(TextView cell, String character, boolean extra) {
        gameFragment.answerView.fillCell(character, false, extra);
    }
}

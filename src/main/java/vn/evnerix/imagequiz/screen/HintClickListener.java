package vn.evnerix.imagequiz.screen;

import android.widget.TextView;

import vn.evnerix.imagequiz.customview.CellClickListener;

/**
 * Tapping a hint letter places it into the answer row and passes the cell's bold flag along.
 */
class HintClickListener implements CellClickListener {

    final GamePlayFragment gameFragment;

    HintClickListener(GamePlayFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onCellClick(TextView cell, String character, boolean bold) {
        gameFragment.answerView.fillCell(character, false, bold);
    }
}

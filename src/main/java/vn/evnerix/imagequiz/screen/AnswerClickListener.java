/*
 * Answer-row cell taps pass the tapped character to the game fragment's hintView.setVisible. The
 * cell and the extra flag are ignored.
 */
package vn.evnerix.imagequiz.screen;

import android.widget.TextView;

import vn.evnerix.imagequiz.customview.CellClickListener;

class AnswerClickListener implements CellClickListener {

    final GamePlayFragment gameFragment;

    AnswerClickListener(GamePlayFragment gameFragment) {
        this.gameFragment = gameFragment;
    }

    @Override
    public void onCellClick(TextView cell, String character, boolean extra) {
        gameFragment.hintView.setVisible(character);
    }
}

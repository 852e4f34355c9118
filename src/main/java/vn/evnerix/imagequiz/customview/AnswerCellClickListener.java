/*
 * Click handler for one answer cell. Unless a reveal has locked the cell, it passes the cell's
 * letter to the shared listener, empties the cell, marks it unfilled and moves the insertion point
 * to the first empty slot.
 */
package vn.evnerix.imagequiz.customview;

import android.view.View;
import android.widget.TextView;

import java.util.Map;

class AnswerCellClickListener implements View.OnClickListener {

    final AnswerView answerView;
    final TextView cellView;
    final Map.Entry cellEntry;

    AnswerCellClickListener(AnswerView answerView, TextView cellView, Map.Entry entry) {
        this.answerView = answerView;
        this.cellView = cellView;
        this.cellEntry = entry;
    }

    @Override
    public void onClick(View v) {
        if (!answerView.isCellRevealed(cellView)) {
            // This is set before the callback so that the listener sees the clicked key as the
            // current position.
            answerView.currentPosition = (int) this.cellEntry.getKey();

            answerView.clickListener.onCellClick(cellView, cellView.getText().toString(), false);
            cellView.setText("");
            answerView.filledCells.put(this.cellEntry.getKey(), false);
            answerView.currentPosition = answerView.getNearEmptyPosition();
        }
    }
}

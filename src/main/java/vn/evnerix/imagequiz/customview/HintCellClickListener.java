/*
 * Click handler for one hint letter. While the hint view's filledCount is at most the answer
 * length, it hides the letter, reports it with extra false and then counts it. Otherwise it
 * reports the letter with extra true and leaves it shown.
 */
package vn.evnerix.imagequiz.customview;

import android.view.View;
import android.widget.TextView;

import vn.evnerix.imagequiz.util.DebugLog;

class HintCellClickListener implements View.OnClickListener {

    final HintView hintView;
    final TextView cellView;

    HintCellClickListener(HintView hintView, TextView textView) {
        this.hintView = hintView;
        this.cellView = textView;
    }

    @Override
    public void onClick(View v) {

        // With answer "CAT", filledCount 3 still hides the letter, while 4 only reports it.
        if (hintView.filledCount <= hintView.answer.length()) {
            cellView.setVisibility(View.INVISIBLE);

            if (hintView.clickListener != null) {
                hintView.clickListener.onCellClick(cellView, cellView.getText().toString(), false);
                DebugLog.log("click-hintview -over == false");
            }

            hintView.filledCount++;
        } else if (hintView.clickListener != null) {
            hintView.clickListener.onCellClick(cellView, cellView.getText().toString(), true);
            DebugLog.log("click-hintview -over == true");
        }
    }
}

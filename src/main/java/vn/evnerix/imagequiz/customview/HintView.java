/*
 * Letter pool the player picks from. setupGrid builds 14 or 21 cells, attaches a click handler to
 * each and fills them with the shuffled answer plus random lowercase letters. AnswerView keeps the
 * pool in step: setTextVisibility hides one pool cell per answer letter, setVisible brings one
 * back, and setFilledCount mirrors how many answer cells are filled.
 */
package vn.evnerix.imagequiz.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

import vn.evnerix.imagequiz.util.DebugLog;

public class HintView extends LetterGridView {

    /**
     * Compared against the answer length by the click handler; setupGrid resets it to 1.
     */
    int filledCount = 1;

    public HintView(Context context) {
        super(context);
    }

    public HintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public HintView(Context context, AttributeSet attrs, int defStyleAttr,
                    int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns a random reordering of the same letters.
     */
    private static String shuffleString(String answer) {
        List<String> letters = Arrays.asList(answer.split(""));
        Collections.shuffle(letters);
        String result = "";
        for (String s : letters) {
            result += s;
        }
        return result;
    }

    private void fillRandomLetters(String answer) {
        // Pad the answer with random lowercase letters until every row is full
        int hintCharNo = lineCount * cellsPerRow;
        if (answer.length() < hintCharNo) {
            for (int i = answer.length(); i < hintCharNo; i++) {
                Random r = new Random();
                answer = answer + (char) (r.nextInt(26) + 'a');
            }
        }
        answer = shuffleString(answer);
        for (int i = 0; i < answer.length(); i++) {
            // Cell keys start at 1, so letter i goes to key i + 1.
            TextView cell = (TextView) cells.get(i + 1);
            if (cell != null) {
                cell.setText(answer.charAt(i) + "");
            }
        }
    }

    @Override
    public void setupGrid(int background, String answer) {
        super.setupGrid(background, answer);
        filledCount = 1;
        for (Object o : cells.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            final TextView textView = (TextView) entry.getValue();
            textView.setOnClickListener(new HintCellClickListener(this, textView));
        }
        fillRandomLetters(answer);
    }

    public void setFilledCount(int count) {
        filledCount = count;
    }

    @Override
    public void setCellNumber(int cellNumber) {
        // Rounds up to whole rows: 9 becomes 14 and 15 becomes 21. Above 21 nothing is passed on,
        // and cellCount keeps its earlier value.
        if (cellNumber <= cellsPerRow * 2) {
            super.setCellNumber(cellsPerRow * 2);
        } else if (cellNumber > cellsPerRow * 2 && cellNumber <= cellsPerRow * maxRows) {
            super.setCellNumber(cellsPerRow * maxRows);
        }
    }

    public void setTextVisibility(ArrayList<String> difTexts) {

        for (Object o : cells.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            TextView cell = ((TextView) entry.getValue());
            // Every cell is shown first, so hiding starts from a known state.
            cell.setVisibility(VISIBLE);
        }

        for (String s : difTexts) {
            for (Object o : cells.entrySet()) {
                Map.Entry entry = (Map.Entry) o;
                TextView cell = ((TextView) entry.getValue());
                DebugLog.log("setTextVisibility - " + cell.getVisibility() + " " + cell.getText());
                // Only still-visible cells match, and the loop breaks after one, so two copies of
                // a letter hide two different cells.
                if (cell.getText().equals(s) && cell.getVisibility() == VISIBLE) {
                    DebugLog.log("setTextVisibility - setvisible in -- " + s);
                    cell.setVisibility(INVISIBLE);
                    break;
                }
            }
        }
    }

    public void setVisible(String text) {
        DebugLog.log("message - setvisible " + text);
        for (Object o : cells.entrySet()) {
            Map.Entry entry = (Map.Entry) o;

            TextView cell = (TextView) entry.getValue();

            DebugLog.log("message - " + cell.getVisibility() + " " + cell.getText());
            // At most one hidden cell with this text is shown again, and filledCount drops by one
            // for it. If no cell matches, nothing changes.
            if (cell.getVisibility() != VISIBLE && (cell.getText().equals(text))) {
                DebugLog.log("message - setvisible-- " + text);
                cell.setVisibility(VISIBLE);
                filledCount--;
                break;
            }
        }
    }

}

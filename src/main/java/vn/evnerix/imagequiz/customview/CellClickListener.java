/*
 * Callback for a tapped letter cell, passing the cell, its text and an extra flag.
 */
package vn.evnerix.imagequiz.customview;

import android.widget.TextView;

public interface CellClickListener {
    void onCellClick(TextView cell, String letter, boolean extra);
}

/*
 * Base for the Robolectric tests. Before each test it starts MainActivity fully and keeps the
 * controller and activity for subclasses. Its helpers click by view id or by tile letter and read
 * the answer and hint grids back. Every tap drains the main looper afterwards, so work the app
 * posts, such as ad loads, has run before the next assertion.
 */
package vn.evnerix.imagequiz;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import vn.evnerix.imagequiz.activity.MainActivity;

/**
 * Launches MainActivity as Android does and taps through its screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void launch() {
        // setup() drives create, start and resume, so the splash is on screen when a test begins.
        // Calling launch again replaces both fields with a new activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    protected static void idle() {
        // Runs every task already queued on the main looper; posted work waits until this is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected <T extends View> T view(int id) {
        return activity.findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void tap(int id) {
        view(id).performClick();
        idle();
    }

    /** Taps a shown hint tile for each letter. */
    protected void tapTiles(String letters) {
        for (char letter : letters.toCharArray()) {
            // find looks only at shown views, so a tile that is already used and hidden is
            // skipped. A letter with no shown tile makes find return null, and the click then
            // throws.
            Start.find(view(R.id.hint_view), null, String.valueOf(letter)).performClick();
            idle();
        }
    }

    /** The letter cells of the answer or hint grid, in order. */
    protected List<TextView> cells(int gridId) {
        return cells(view(gridId));
    }

    protected static List<TextView> cells(View grid) {
        List<TextView> cells = new ArrayList<>();
        // A row is read whether it is visible or not, so the cells of unused rows are counted too.
        for (int line : new int[] {R.id.line_1, R.id.line_2, R.id.line_3}) {
            ViewGroup row = grid.findViewById(line);
            for (int i = 0; i < row.getChildCount(); i++) {
                cells.add((TextView) row.getChildAt(i));
            }
        }
        return cells;
    }

    protected String answer() {
        StringBuilder answer = new StringBuilder();
        for (TextView cell : cells(R.id.alphabet_view)) {
            // An empty cell reads as an underscore, so a three-letter answer with only its first
            // letter placed gives "d__".
            answer.append(cell.getText().length() == 0 ? "_" : cell.getText());
        }
        return answer.toString();
    }

    /** How many hint tiles with that letter are shown. */
    protected int shownTiles(char letter) {
        int count = 0;
        for (TextView tile : cells(R.id.hint_view)) {
            if (tile.isShown() && tile.getText().toString().equals(String.valueOf(letter))) {
                count++;
            }
        }
        return count;
    }
}

/*
 * Runs as a test and prints the screen instead of asserting. It launches MainActivity, replays the
 * taps given in the taps system property, and after each one drains the main looper and prints
 * every shown view's id name and text, along with the latest toast and dialog. A tap is "back", an
 * id name, or a tile text such as "d". An id name or text can be scoped to a parent as
 * "parent:child", for example -Dtaps="btnPlay d o g btnNext".
 */
package vn.evnerix.imagequiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import vn.evnerix.imagequiz.activity.MainActivity;

/**
 * Launches MainActivity as Android does, carries out the taps given as -Dtaps="..." and prints
 * what the screen shows after the launch and after each tap. Run alone: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print(activity);
        String taps = System.getProperty("taps", "").trim();
        // Splitting on whitespace means a tap cannot contain a space. An empty or missing property
        // runs no taps and prints only the launch screen.
        for (String tap : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
            if (tap.equals("back")) {
                activity.onBackPressed();
            } else {
                int colon = tap.indexOf(':');
                View parent = activity.findViewById(R.id.fragment_container);
                // A colon at index 0 is not read as a scope, so ":x" is searched for whole.
                if (colon > 0) {
                    parent = find(parent, tap.substring(0, colon), null);
                    tap = tap.substring(colon + 1);
                }
                View view = find(parent, tap, null);
                if (view == null) {
                    // An id name is tried first, and text only when no shown view has that id
                    // name.
                    view = find(parent, null, tap);
                }
                if (view == null) {
                    // A missing parent also ends up here, because shown(null) returns nothing to
                    // search.
                    throw new IllegalArgumentException("No shown view for the tap " + tap);
                }
                view.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println();
            print(activity);
        }
    }

    /** The first shown view under parent with that id name, or else with that text. */
    static View find(View parent, String idName, String text) {
        for (View view : shown(parent)) {
            // The traversal in shown() is depth-first with each parent before its children, so the
            // first match is the topmost one in layout order.
            if (idName != null ? idName.equals(idName(view)) : text.equals(text(view))) {
                return view;
            }
        }
        return null;
    }

    static List<View> shown(View view) {
        List<View> views = new ArrayList<>();
        // isShown is false when the view or any ancestor is hidden, so the whole hidden subtree is
        // left out.
        if (view != null && view.isShown()) {
            views.add(view);
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    views.addAll(shown(group.getChildAt(i)));
                }
            }
        }
        return views;
    }

    static String idName(View view) {
        // A view without an id has no entry name, so it gives null, and find can never match it by
        // id name.
        return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
    }

    static String text(View view) {
        // A view that is not a TextView has no text and gives "", so it is matched only by id
        // name.
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private static void print(MainActivity activity) {
        for (View view : shown(activity.findViewById(R.id.fragment_container))) {
            // Views with neither an id name nor text print nothing.
            String line = ((idName(view) == null ? "" : idName(view)) + " " + text(view)).trim();
            if (!line.isEmpty()) {
                System.out.println(line);
            }
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            // The latest toast and dialog persist across taps, so one raised by an earlier tap is
            // printed again after later taps.
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            System.out.println("dialog: " + shadowOf(dialog).getMessage());
        }
    }
}

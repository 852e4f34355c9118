/*
 * Plays the game screen from the splash's Play button and checks what it shows and what GamePrefs
 * stores. Fresh preferences start at stage 1 with 100 diamonds. A win adds 4 diamonds and moves to
 * the next stage, and a hint costs 20. The tests place letters by tapping hint tiles, and they
 * read the answer through the helpers in AppTest.
 */
package vn.evnerix.imagequiz;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import vn.evnerix.imagequiz.customview.AnswerView;
import vn.evnerix.imagequiz.customview.HintView;
import vn.evnerix.imagequiz.screen.CongratulationFragment;
import vn.evnerix.imagequiz.screen.GamePlayFragment;
import vn.evnerix.imagequiz.screen.SplashFragment;
import vn.evnerix.imagequiz.util.GamePrefs;

/**
 * The game screen's jobs, played from the splash screen's Play button.
 */
public class GameTest extends AppTest {

    private View banner() {
        // The banner is the first child of the adView container. After an idle, its text shows
        // whether loadAd has completed.
        return ((ViewGroup) view(R.id.adView)).getChildAt(0);
    }

    private int picture() {
        // Gives the drawable resource the picture was created from, which identifies the stage
        // shown.
        return shadowOf(((ImageView) view(R.id.imgLogo)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void playShowsTheStoredStage() {
        tap(R.id.btnPlay);

        assertTrue(screen() instanceof GamePlayFragment);
        // Stage 1 is the dog picture with a three-letter answer, so all three cells start empty.
        assertEquals(R.drawable.dog_1, picture());
        assertEquals("1", text(R.id.txt_score));
        assertEquals("100", text(R.id.btn_diamon));
        assertEquals("___", answer());
        List<String> tiles = new ArrayList<>();
        for (TextView tile : cells(R.id.hint_view)) {
            assertTrue(tile.getText().toString().matches("[a-z]"));
            tiles.add(tile.getText().toString());
        }
        assertEquals(14, tiles.size());
        // The 14 tiles must include d, o and g, each removed once, so the word can always be
        // spelled from them.
        assertTrue(tiles.remove("d") && tiles.remove("o") && tiles.remove("g"));
        // The banner already shows its text here because tap idled the looper after the ad load
        // was posted.
        assertEquals(View.VISIBLE, banner().getVisibility());
        assertEquals("Ad banner", ((TextView) banner()).getText().toString());
    }

    @Test
    public void theRightWordWinsTheStage() {
        tap(R.id.btnPlay);
        tapTiles("dog");

        assertTrue(screen() instanceof CongratulationFragment);
        assertEquals("dog", text(R.id.txtFinalResult));
        assertTrue(Arrays.asList("You are great", "You are smart", "You are intelligent",
                "You are super man", "You are Hero").contains(text(R.id.txtCongra)));
        assertEquals(2, GamePrefs.getStage(activity));
        // 100 at the start plus the win's 4 gives 104.
        assertEquals(104, GamePrefs.getDiamonds(activity));
    }

    @Test
    public void aFullWrongWordBouncesAndStays() {
        tap(R.id.btnPlay);
        tapTiles("gd");
        // Two letters in three cells do not fill the word yet, so nothing is animated.
        assertNull(cells(R.id.alphabet_view).get(0).getAnimation());
        Start.find(view(R.id.hint_view), null, "o").performClick();
        // The click is not followed by an idle, so these animations were set during the click
        // itself, once the third cell filled with a wrong word.
        for (TextView cell : cells(R.id.alphabet_view)) {
            assertTrue(cell.getAnimation() != null);
        }
        idle();
        // The wrong word stays in place, and the stage is not advanced.
        assertEquals("gdo", answer());
        assertTrue(screen() instanceof GamePlayFragment);
        assertEquals(1, GamePrefs.getStage(activity));

        // With every cell full, a further tile stays and places nothing.
        char letter = 0;
        // Keeps the letter of the last shown tile, so the tap below is sure to hit a tile that
        // exists.
        for (TextView tile : cells(R.id.hint_view)) {
            letter = tile.isShown() ? tile.getText().charAt(0) : letter;
        }
        int shown = shownTiles(letter);
        tapTiles(String.valueOf(letter));
        assertEquals(shown, shownTiles(letter));
        assertEquals("gdo", answer());

        // Grids set up again start over: only the new cells, and every tile taken.
        ((AnswerView) view(R.id.alphabet_view)).setupGrid(R.drawable.background_answer_character, "dog");
        ((HintView) view(R.id.hint_view)).setupGrid(-1, "dog");
        // The new setup clears the letters placed earlier, and every tile taken for them is free
        // to use again.
        assertEquals("___", answer());
        tapTiles("dog");
        assertTrue(screen() instanceof CongratulationFragment);
    }

    @Test
    public void aLetterIsTakenBack() {
        tap(R.id.btnPlay);
        tapTiles("do");
        int shown = shownTiles('d');

        // Clicking a filled cell empties it and shows its tile again, while the other cells keep
        // their places.
        cells(R.id.alphabet_view).get(0).performClick();
        assertEquals("_o_", answer());
        assertEquals(shown + 1, shownTiles('d'));

        tapTiles("g");
        // The next letter goes to the first empty cell, which here is the one just cleared.
        assertEquals("go_", answer());
    }

    @Test
    public void aHintRevealsTheNextLetterAndLocksIt() {
        tap(R.id.btnPlay);
        tapTiles("o");
        int shown = shownTiles('o');

        tap(R.id.btn_hint);
        TextView first = cells(R.id.alphabet_view).get(0);
        // The hint puts the first letter of the answer, "d", into cell 0. That displaces the "o"
        // placed there, whose tile shows again.
        assertEquals("d__", answer());
        assertEquals(activity.getResources().getColor(R.color.color_01), first.getCurrentTextColor());
        assertEquals(shown + 1, shownTiles('o'));
        // 100 minus one hint of 20 gives 80, and the diamond button shows the new count.
        assertEquals(80, GamePrefs.getDiamonds(activity));
        assertEquals("80", text(R.id.btn_diamon));

        first.performClick();
        // A cell revealed by a hint ignores clicks, so its letter cannot be taken back.
        assertEquals("d__", answer());
    }

    @Test
    public void aHintNeedsTwentyDiamonds() {
        GamePrefs.setDiamonds(activity, 19);
        tap(R.id.btnPlay);
        tap(R.id.btn_hint);
        // With 19 diamonds, one less than a hint costs, the hint is refused with a toast and the
        // answer stays empty.
        assertEquals("Not enough buy_diamon", ShadowToast.getTextOfLatestToast());
        assertEquals("___", answer());

        GamePrefs.setDiamonds(activity, 20);
        tap(R.id.btn_hint);
        assertEquals("d__", answer());
        // Exactly 20 diamonds is enough, and it leaves 0.
        assertEquals("0", text(R.id.btn_diamon));
    }

    @Test
    public void hintsThatRevealTheWholeWordWin() {
        tap(R.id.btnPlay);
        tap(R.id.btn_hint);
        tap(R.id.btn_hint);
        tap(R.id.btn_hint);

        assertTrue(screen() instanceof CongratulationFragment);
        assertEquals(2, GamePrefs.getStage(activity));
        // Three hints at 20 each and one win of 4 give 100 - 60 + 4 = 44.
        assertEquals(100 - 40 + 4 - 20, GamePrefs.getDiamonds(activity));
    }

    @Test
    public void nextOpensTheNextStageWithItsInterstitial() {
        tap(R.id.btnPlay);
        tapTiles("dog");
        tap(R.id.btnNext);

        assertTrue(screen() instanceof GamePlayFragment);
        assertEquals("2", text(R.id.txt_score));
        assertEquals(R.drawable.cat_1, picture());
        // The interstitial appears as one dialog because the AdLoadedListener showed it once the
        // load ran during the idle.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("Interstitial ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void theInterstitialWaitsForTheForeground() {
        tap(R.id.btnPlay);
        tapTiles("dog");
        controller.pause();
        tap(R.id.btnNext);
        // While the activity is paused, the interstitial that loaded is not shown.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        controller.resume();
        // Stage 2's answer is "cat", so this wins it while the activity is in the foreground.
        tapTiles("cat");
        tap(R.id.btnNext);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void pastTheLastStageTheScreenIsEmpty() {
        GamePrefs.setStage(activity, 5);
        tap(R.id.btnPlay);

        // Stage 5 has no level. The screen shows this toast and leaves the answer grid empty.
        assertEquals("Next stage will be updated soon", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) view(R.id.alphabet_view)).getChildCount());
        tap(R.id.btn_hint);
        // With no level, the hint charges nothing.
        assertEquals(100, GamePrefs.getDiamonds(activity));
    }

    @Test
    public void backOpensTheSplashFromTheGameOnly() {
        tap(R.id.btnPlay);
        tap(R.id.btn_back);
        assertTrue(screen() instanceof SplashFragment);

        tap(R.id.btnPlay);
        activity.onBackPressed();
        idle();
        assertTrue(screen() instanceof SplashFragment);

        tap(R.id.btnPlay);
        tapTiles("dog");
        activity.onBackPressed();
        idle();
        // System back on the congratulation screen stays there, unlike back on the game screen.
        assertTrue(screen() instanceof CongratulationFragment);

        tap(R.id.btnNext);
        tap(R.id.btn_back);
        activity.onBackPressed();
        // Back from the splash finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsAPictureOfTheScreen() throws Exception {
        tap(R.id.btnPlay);
        tap(R.id.btn_fb);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/png", share.getType());
        Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            byte[] png = new byte[8];
            assertEquals(8, in.read(png));
            // These eight bytes are the PNG file signature, which shows the shared uri holds a
            // real PNG.
            assertArrayEquals(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, png);
        }
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            View root = screen().getView();
            assertEquals(root.getWidth(), bitmap.getWidth());
            // The picture has the size of the current screen's root view, so that is the view that
            // was shared.
            assertEquals(root.getHeight(), bitmap.getHeight());
        }
    }

    @Test
    public void progressIsKeptAcrossLaunches() {
        tap(R.id.btnPlay);
        tapTiles("dog");
        controller.pause().stop().destroy();

        // The new launch reads the same preferences, so the stage and diamonds saved before the
        // destroy come back.
        launch();
        tap(R.id.btnPlay);
        assertEquals("2", text(R.id.txt_score));
        assertEquals("104", text(R.id.btn_diamon));
    }

    @Test
    public void longAnswersAndRepeatedLetters() {
        GamePrefs.setStage(activity, 3);
        tap(R.id.btnPlay);
        assertEquals(8, cells(R.id.alphabet_view).size());
        // An eight-letter answer needs the second row of cells, so line_2 is visible.
        assertEquals(View.VISIBLE, view(R.id.alphabet_view).findViewById(R.id.line_2).getVisibility());

        int shown = shownTiles('e');
        tapTiles("ee");
        // Each "e" placed hides one of the matching tiles, and clearing cell 0 shows one of them
        // again.
        assertEquals(shown - 2, shownTiles('e'));
        cells(R.id.alphabet_view).get(0).performClick();
        assertEquals(shown - 1, shownTiles('e'));

        HintView tiles = new HintView(activity);
        tiles.setCellNumber(15);
        tiles.setupGrid(-1, "abcdefghijklmno");
        // Fifteen cells with a fifteen-letter word lay out 21 tiles across the three rows.
        assertEquals(21, cells(tiles).size());
    }
}

/*
 * Holds and judges the player's answer. fillCell puts each letter at currentPosition, which then
 * jumps to the first unfilled key. Each fill mirrors the answer cells into the paired HintView and
 * compares the joined cell texts with answer. A match advances the stage, adds 4 diamonds and
 * opens the congratulation screen. revealNextLetter rebuilds the answer with one more correct
 * leading letter and charges 20 diamonds. setupGrid must run first, because it creates the cells,
 * flags and click handlers the other methods read.
 */
package vn.evnerix.imagequiz.customview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import vn.evnerix.imagequiz.R;
import vn.evnerix.imagequiz.activity.MainActivity;
import vn.evnerix.imagequiz.util.GamePrefs;
import vn.evnerix.imagequiz.screen.CongratulationFragment;

/**
 * Answer slots. filledCells maps key to filled flag, and revealedCells maps cell to "locked by a
 * reveal". currentPosition is the 1-based key the next letter goes into.
 */
public class AnswerView extends LetterGridView {

	private HintView hintView;
	private int revealedCount = 0;
	/**
	 * Uses the same 1-based Integer keys as cells, in the same order, with Boolean values.
	 */
	LinkedHashMap filledCells;

	private LinkedHashMap revealedCells;
	int currentPosition = 1;

	public AnswerView(Context context) {
		super(context);
		filledCells = new LinkedHashMap();
		revealedCells = new LinkedHashMap();
	}

	public AnswerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		filledCells = new LinkedHashMap();
		revealedCells = new LinkedHashMap();
	}

	public AnswerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		filledCells = new LinkedHashMap();
		revealedCells = new LinkedHashMap();
	}

	public AnswerView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		filledCells = new LinkedHashMap();
		revealedCells = new LinkedHashMap();
	}

	/**
	 * Cell texts are joined in key order. For answer "CAT", cells C, A, T match, while an empty
	 * cell shortens the guess so it fails. Returns true only on a match.
	 */
	private boolean checkAnswer(boolean showError) {
		boolean result = false;
		String guess = "";
		for (Object o : cells.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			TextView textView = (TextView) entry.getValue();
			guess = guess + textView.getText();
		}

		if (guess.equals(answer)) {
			// Move on to the next stage
			GamePrefs.setStage(getContext(), GamePrefs.getStage(getContext()) + 1);
			showResult();
			result = true;
		} else if (showError) {
			playBounceAnimation();
		} else {
			// Bounce only once every cell is filled
			boolean filled = false;
			// filled ends true only if every flag is true: the loop stops at the first false flag,
			// and an empty map leaves filled false. Flags T, F, T stop at F, so there is no
			// bounce.
			for (Object o : filledCells.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				filled = (boolean) entry.getValue();
				if (!(boolean) entry.getValue()) {
					break;
				}
			}
			if (filled) {
				playBounceAnimation();
			}
		}
		return result;
	}


	private void showResult() {
		// Adds 4 diamonds, then replaces the fragment container with the congratulation screen,
		// passing the answer under key "result". context must be a MainActivity or the cast
		// throws.
		GamePrefs.setDiamonds(getContext(), GamePrefs.getDiamonds(getContext()) + 4);
		CongratulationFragment fragment = new CongratulationFragment();
		Bundle bundle = new Bundle();
		bundle.putString("result", answer);
		fragment.setArguments(bundle);
		((MainActivity)context).getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
	}

	private void playBounceAnimation() {
		for (Object o : cells.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			TextView textView = (TextView) entry.getValue();
			Animation bounce = AnimationUtils.loadAnimation(getContext(), R.anim.bounce);
			textView.startAnimation(bounce);
		}
	}

	private int getFilledCellCount() {
		int count = 0;
		for (Object o : filledCells.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			if ((boolean) entry.getValue()) {
				count ++;
			}
		}
		return count;
	}
	/**
	 * 
	 * @return first empty position, or 1 if every cell is filled.
	 */
	final int getNearEmptyPosition() {
		// Scans in key order, so flags T, T, F, T, F give 3.
		int result = 1;
		for (Object o : filledCells.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			if (!(boolean) entry.getValue()) {
				result = (int) entry.getKey();
				return result;
			}
		}
		return result;
	}
	
	public void revealNextLetter() {
		
		// Once every letter of answer is revealed, further calls do nothing and cost nothing.
		if (revealedCount < answer.length()) {
			revealedCount ++;
			// Locks the cell with key revealedCount, so its click handler ignores it from now on.
			revealedCells.put(cells.get(revealedCount), true);
			for (Object o : cells.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				// Each current letter goes back to the hint grid before its cell is cleared, so no
				// hint letter is lost.
				hintView.setVisible(((TextView) entry.getValue()).getText().toString());
				((TextView) entry.getValue()).setText("");
			}
			for (Object o : filledCells.entrySet()) {
				Map.Entry entry = (Map.Entry) o;
				entry.setValue(false);
			}
			currentPosition = 1;
			// Refills from position 1 with the first revealedCount answer letters in color_01.
			// Each fillCell also resyncs the hint grid and checks the answer, so a full reveal is
			// judged like a typed answer.
			for (int i = 0; i < revealedCount; i++) {
				fillCell(answer.charAt(i) + "", true, false);
			}
			// A revealed letter costs 20 diamonds
			int result = GamePrefs.getDiamonds(getContext()) - 20;
			// Clamped at zero, so a balance of 15 becomes 0, not -5.
			result = result >= 0 ? result : 0;
			GamePrefs.setDiamonds(getContext(), result);
		}
	}
	@Override
	public void setupGrid(int background, String answer) {
		super.setupGrid(background, answer);
		// Every new cell starts unfilled and unrevealed and gets a click handler bound to its own
		// key.
		filledCells.clear();
		revealedCount = 0;
		currentPosition = 1;
		for (Object o : cells.entrySet()) {
			Map.Entry entry = (Map.Entry) o;
			final TextView textView = (TextView) entry.getValue();
			filledCells.put(entry.getKey(), false);
			revealedCells.put(entry.getValue(), false);
			textView.setOnClickListener(new AnswerCellClickListener(this, textView, entry));
		}
	}

	public void fillCell(String letter, boolean highlight, boolean check) {

		// With check true the letter is ignored; the guess is only judged, and it bounces if
		// wrong.
		if (check) {
			checkAnswer(check);
		} else{
			TextView cell = (TextView) cells.get(currentPosition);
			// The flag is set before the null check, so a key with no cell is still marked filled.
			filledCells.put(currentPosition, true);
			if (cell != null) {
				cell.setText(letter);
				if (highlight) {
					cell.setTextColor(context.getResources().getColor(
							R.color.color_01));
				}
				ArrayList<String> difTexts = new ArrayList<String>();
				for (Object o : cells.entrySet()) {
					Map.Entry entry = (Map.Entry) o;
					difTexts.add(((TextView) entry.getValue()).getText().toString());
				}
				// Hint cells whose letters now sit in the answer are hidden, and the hint count
				// becomes the number of filled answer cells.
				hintView.setTextVisibility(difTexts);
				hintView.setFilledCount(getFilledCellCount());
				currentPosition = getNearEmptyPosition();
				checkAnswer(check);
			}

		}

	}

	public boolean isCellRevealed (TextView cell) {
		// A cell setupGrid never registered gives a null lookup, and unboxing it throws
		// NullPointerException.
		return (boolean) revealedCells.get(cell);
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setHintView(HintView hintView) {
		this.hintView = hintView;
	}
}

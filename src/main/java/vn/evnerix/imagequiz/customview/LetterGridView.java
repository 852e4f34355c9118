/*
 * Base grid of square letter cells in up to three rows of seven. setCellNumber stores the size,
 * and setupGrid then inflates the row layout, fills the rows and records each TextView in cells
 * under a 1-based key in layout order. Subclasses read cells, answer, lineCount and clickListener
 * directly. setupGrid discards every earlier cell, so any state keyed by the old cells must be
 * rebuilt after it.
 */
package vn.evnerix.imagequiz.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import vn.evnerix.imagequiz.R;

public class LetterGridView extends LinearLayout {

	protected Context context;

	/**
	 * Maps Integer key to TextView, in screen order: row 1 left to right, then row 2, then row 3.
	 */
	protected LinkedHashMap cells;
	protected CellClickListener clickListener;
	protected final int cellsPerRow = 7;
	protected final int maxRows = 3;
	protected int cellCount;
	protected int lineCount;
	protected String answer;

	protected LinearLayout line1;
	protected LinearLayout line2;
	protected LinearLayout line3;

	public LetterGridView(Context context) {
		super(context);
		cells = new LinkedHashMap();
		idCounter = new AtomicInteger();
		this.context = context;
	}

	public LetterGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
		cells = new LinkedHashMap();
		idCounter = new AtomicInteger();
		this.context = context;
	}

	public LetterGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		cells = new LinkedHashMap();
		idCounter = new AtomicInteger();
		this.context = context;

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public LetterGridView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		cells = new LinkedHashMap();
		idCounter = new AtomicInteger();
		this.context = context;

	}

	private void addCells(LinearLayout linearLayout, int count, int background) {

		for (int i = 0; i < count; i++) {
			TextView textView = new TextView(context);
			// The font is loaded from assets once for each cell.
			Typeface font = Typeface.createFromAsset(context.getAssets(), "CarterOne.ttf");
            textView.setTypeface(font);
            textView.setTextSize(22);
            textView.setPadding((int) getContext().getResources().getDimension(R.dimen.dimen_12),0,0,0);
            // A background of -1 means no background resource.
            if (background != -1){
                textView.setBackgroundResource(background);
            }
            int dimension = (int) getContext().getResources().getDimension(R.dimen.dimen_03);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                    (dimension, dimension);
            params.setMargins(10, 0, 10, 0);
            textView.setLayoutParams(params);
            linearLayout.addView(textView);
            // Keys continue across rows, so the first cell of row 2 gets key 8.
            cells.put(idCounter.incrementAndGet(), textView);
        }

	}

	public void setupGrid(int background, String ans) {
		// Resetting the counter makes keys restart at 1 for the new grid.
		idCounter.set(0);
		cells.clear();
		removeAllViews();
		addView(LayoutInflater.from(context).inflate(R.layout.alphabet, null));
		line1 = (LinearLayout) findViewById(R.id.line_1);
		line2 = (LinearLayout) findViewById(R.id.line_2);
		line3 = (LinearLayout) findViewById(R.id.line_3);

		answer = ans;

		// cellCount 0 also takes this branch and builds an empty single row.
		if (cellCount <= cellsPerRow) {
			line2.setVisibility(GONE);
			line3.setVisibility(GONE);
			addCells(line1, cellCount, background);
			lineCount = 1;
		} else if (cellCount > cellsPerRow && cellCount <= cellsPerRow * 2) {
			line3.setVisibility(GONE);
			addCells(line1, cellsPerRow, background);
			addCells(line2, cellCount - cellsPerRow, background);
			lineCount = 2;
		} else if (cellCount > cellsPerRow * 2
				&& cellCount <= cellsPerRow * maxRows) {
			addCells(line1, cellsPerRow, background);
			addCells(line2, cellsPerRow, background);
			addCells(line3, cellCount - cellsPerRow * 2, background);
			lineCount = 3;

		}

	}

	public void setCellNumber(int cellNumber) {
		cellCount = cellNumber;
	}

	private AtomicInteger idCounter;

	public void setClickListener (CellClickListener listener) {
		clickListener = listener;
	}

}

/*
 * Stores game progress in the app's default SharedPreferences: the diamond balance, the current
 * stage and the remove-ads flag. Until a value is first written, reads return the defaults 100, 1
 * and true. Writes use commit, so each setter writes synchronously before it returns.
 */
package vn.evnerix.imagequiz.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import vn.evnerix.imagequiz.R;
import vn.evnerix.imagequiz.model.Level;

public class GamePrefs {
	public static String removeAdsKey = "REMOVE_ADS";

	public static void setDiamonds(Context context, int diamon) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("DIAMON", diamon);
		editor.commit();
	}

	public static int getDiamonds(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getInt("DIAMON", 100);
	}

	public static void setStage(Context context, int stage) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putInt("STAGE", stage);
		editor.commit();
	}

	public static int getStage(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getInt("STAGE", 1);
	}

	public static void setRemoveAds(Context context, boolean isRemove) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putBoolean(removeAdsKey, isRemove);
		editor.commit();
	}

	public static boolean isRemoveAds(Context context) {
		SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		return sharedPreferences.getBoolean(removeAdsKey, true);
	}

	public static Level getCurrentQuestion(Context context) {
		int stage = getStage(context);
		String[] images = context.getResources().getStringArray(R.array.question_image);
		Level level = null;
		// Stage n reads entry n - 1 of the question_image array; for a stage past the end it
		// returns null.
		if (stage - 1 < images.length || stage == 1) {
			String imageName = images[stage - 1];
			// Looks up a drawable whose name equals the array entry.
			int imgId = context.getResources().getIdentifier(imageName, "drawable", context.getPackageName());
			// The answer text is the name with whitespace removed, cut at the first underscore, so
			// "sun flower_2" gives "sunflower".
			String res = imageName.replaceAll("\\s", "").split("_")[0];
			level = new Level(imgId, res, stage);
		}
		return level;
	}
}

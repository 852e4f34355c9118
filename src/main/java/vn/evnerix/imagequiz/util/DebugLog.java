/*
 * Debug logging to Logcat, gated on enabled. That flag is false and nothing here sets it, so
 * nothing is written.
 */
package vn.evnerix.imagequiz.util;

import android.util.Log;

public class DebugLog {

	private static boolean enabled = false;

	public static void log(String message)
	{
		if (enabled) {
			Log.d("**APPLICATION_DEBUG**", message);
		}
	}

	public static void logWithTag(String message, String tag)
	{
		if (enabled) {
			Log.d(tag, message);
		}
	}
}

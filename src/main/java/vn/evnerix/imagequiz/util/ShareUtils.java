/*
 * Turns what a view currently draws into a PNG in the device's shared pictures and offers it to
 * other apps. The file is written completely before the share intent is built, and a failed write
 * ends the call with nothing offered.
 */
package vn.evnerix.imagequiz.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Shares a picture of a view through Android's share chooser.
 */
public class ShareUtils {

	/**
	 * Draws the view into a bitmap, saves it as a PNG in the shared pictures, which the share
	 * target can read, and starts the chooser with an ACTION_SEND intent that carries it.
	 */
	public static void shareView(View view, Context context) {
		// The view must already be laid out, because a zero width or height makes createBitmap
		// throw IllegalArgumentException.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));

		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "imagequiz_" + System.currentTimeMillis() + ".png");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
		ContentResolver resolver = context.getContentResolver();
		Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		try (OutputStream out = resolver.openOutputStream(uri)) {
			// PNG is lossless, so the quality of 100 has no effect on the bytes written.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			Log.e("ShareUtils", "Cannot save the picture to share", e);
			return;
		}

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/png");
		share.putExtra(Intent.EXTRA_STREAM, uri);
		// This grant is what lets the app picked in the chooser open the content uri.
		share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(Intent.createChooser(share, "Share"));
	}
}

package com.weltano.red.rose.flower.all.zipper.screen.lock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.weltano.red.rose.flower.all.zipper.screen.lock.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks the system for an image. A picked image is copied into the app's own files, so the lock
 * screen can show it after the picker's permission is gone; a cancel changes nothing.
 */
public class SetOwnPhoto extends Activity {
	public final static String PHOTO = "own_photo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
		pick.setType("image/*");
		// The request code is not checked on return; this is the only request made.
		startActivityForResult(pick, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancel, or a result without a URI, skips straight to finish().
		if (resultCode == RESULT_OK && data != null && data.getData() != null) {
			// MODE_PRIVATE replaces any earlier photo; both streams close even when the copy
			// fails.
			try (InputStream in = getContentResolver().openInputStream(data.getData());
					OutputStream out = openFileOutput(PHOTO, MODE_PRIVATE)) {
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) > 0;) {
					out.write(buffer, 0, n);
				}
				// The photo flag is set only after the whole copy succeeded.
				PreferenceManager.getDefaultSharedPreferences(this).edit()
						.putBoolean(Util.DEFAULT_TYPE, true).commit();
			} catch (IOException e) {
				Toast.makeText(this, "Couldn't read the photo", Toast.LENGTH_SHORT).show();
			}
		}
		// Finishes in every case, since this screen has no view of its own.
		finish();
	}
}

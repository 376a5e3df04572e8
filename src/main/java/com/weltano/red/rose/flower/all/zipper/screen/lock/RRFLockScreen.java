/*
 * Shows a lock screen over the keyguard, built in onCreate from the default shared preferences
 * that the pickers write: the photo SetOwnPhoto copied or one of ten bundled backgrounds, the
 * clock colour ColorActivity stored, and the saved name. The zipper view follows the finger
 * through onTouch, which keeps the gesture's start in startY between its down, move and up events.
 * A release at two thirds of the screen height or more calls unlock, which may play a tone and
 * vibrate and then finishes; a shorter release puts the zipper back.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.weltano.red.rose.flower.all.zipper.screen.lock.util.Util;

/**
 * The lock screen: the chosen background, a clock and the user's name over the keyguard. Pulling
 * the zipper down two thirds of the screen unlocks; a shorter pull snaps back.
 */
public class RRFLockScreen extends Activity implements View.OnTouchListener{
	/**
	 * Indexed by the stored picture number minus one, so that number must lie in 1 to 10; 6
	 * selects back6 at index 5.
	 */
	int[] backs= {R.drawable.back1,R.drawable.back2,R.drawable.back3,R.drawable.back4,R.drawable.back5,
			R.drawable.back6,R.drawable.back7,R.drawable.back8,R.drawable.back9,R.drawable.back10};
	/**
	 * Raw screen y of the finger at ACTION_DOWN; each later event of the gesture is measured from
	 * it.
	 */
	private float startY;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_SHOW_WHEN_LOCKED lets this window appear above the keyguard, and
		// FLAG_DISMISS_KEYGUARD asks the system to drop a keyguard that needs no credentials.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		setContentView(R.layout.lockscreen);

		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		ImageView background = findViewById(R.id.lockbackground);
		if (sharedPrefs.getBoolean(Util.DEFAULT_TYPE, false)) {
			// DEFAULT_TYPE is set to true by SetOwnPhoto only after it has copied the picked image
			// into the app's file named PHOTO.
			background.setImageBitmap(BitmapFactory.decodeFile(getFileStreamPath(SetOwnPhoto.PHOTO).getPath()));
		} else {
			// Unset falls back to 6, as ChangeInterface does.
			background.setImageResource(backs[sharedPrefs.getInt(Util.DEFAULT_PIC, 6) - 1]);
		}

		TextClock clock = findViewById(R.id.lockclock);
		// White is used until a swatch has been picked.
		clock.setTextColor(sharedPrefs.getInt(Util.DEFAULT_COLOR, Color.WHITE));
		clock.setTypeface(Util.font(this, 1));
		TextView name = findViewById(R.id.lockname);
		// Before a name has been saved the label shows an empty string.
		name.setText(sharedPrefs.getString(Util.URSNAME, ""));
		name.setTypeface(Util.font(this, 2));

		findViewById(R.id.zipper).setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// getRawY gives screen coordinates, so the reference point does not move when the
			// zipper's own translation changes.
			startY = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Math.max keeps the zipper from going above its resting place when the finger moves
			// upward.
			v.setTranslationY(Math.max(0, event.getRawY() - startY));
			break;
		case MotionEvent.ACTION_UP:
			// The threshold uses integer maths: on a 1920-pixel screen it is 1920 * 2 / 3 = 1280,
			// and a pull of exactly 1280 unlocks because the test is >=.
			if (event.getRawY() - startY >= getResources().getDisplayMetrics().heightPixels * 2 / 3) {
				unlock();
			} else {
				v.setTranslationY(0);
			}
			break;
		}
		// Returning true consumes ACTION_DOWN; without it the view would receive no move or up
		// events for the gesture.
		return true;
	}

	private void unlock() {
		// The tone and the vibration each run for 200 ms, and each depends only on its own Util
		// check.
		if (Util.isTune(this)) {
			new ToneGenerator(AudioManager.STREAM_SYSTEM, ToneGenerator.MAX_VOLUME)
					.startTone(ToneGenerator.TONE_PROP_ACK, 200);
		}
		if (Util.isVibration(this)) {
			((Vibrator)getSystemService(VIBRATOR_SERVICE)).vibrate(200);
		}
		finish();
	}

	/**
	 * super is not called, so the default back action, which would finish the activity, never
	 * runs.
	 */
	@Override
	public void onBackPressed() {
		// Only the zipper unlocks.
	}
}

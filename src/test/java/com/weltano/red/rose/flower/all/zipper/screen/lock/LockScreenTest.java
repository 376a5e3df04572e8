/*
 * Opens each picker from the settings screen, makes a choice, then builds a new lock screen and
 * reads back what it shows, so each test covers the whole path through the shared preferences. The
 * helpers build a lock screen, read the top-left pixel of its background, and send a synthetic
 * zipper gesture. Sound, vibration, the name and the back key are covered by driving the lock
 * screen directly.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.EditTextPreference;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import com.weltano.red.rose.flower.all.zipper.screen.lock.util.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToneGenerator;

/** The pickers the settings screen opens, and the lock screen that shows their choices. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenTest {

	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Created for each test instance, so every test starts from a fully set-up settings screen
	 * that its pickers are opened from.
	 */
	final PrefsActivity settings = PrefsActivityTest.start();

	static RRFLockScreen lockScreen() {
		return Robolectric.buildActivity(RRFLockScreen.class).setup().get();
	}

	static int backgroundPixel(RRFLockScreen lock) {
		ImageView background = lock.findViewById(R.id.lockbackground);
		// The cast to BitmapDrawable holds for both a bundled picture and a decoded own photo; if
		// the background is not a bitmap, it throws and the test fails.
		return ((BitmapDrawable) background.getDrawable()).getBitmap().getPixel(0, 0);
	}

	/**
	 * Sends down, move and up events at the same time and x. Move and up share the same y, so
	 * onTouch sees a displacement equal to distance; for these events the raw y matches the given
	 * y.
	 */
	static void pull(RRFLockScreen lock, float distance) {
		View zipper = lock.findViewById(R.id.zipper);
		long now = SystemClock.uptimeMillis();
		zipper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		zipper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 10 + distance, 0));
		zipper.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10 + distance, 0));
	}

	@Test
	public void pickedBackgroundShowsOnLockScreen() {
		ChangeInterface picker = PrefsActivityTest.open(settings, "background", ChangeInterface.class);
		picker.findViewById(R.id.backs7).performClick();

		assertTrue(picker.isFinishing());
		// The expected pixel comes from the picture that swatch backs7 selects. A new lock screen
		// is built, so it reads the value just stored.
		assertEquals(0xFF1B5E20, backgroundPixel(lockScreen()));
	}

	@Test
	public void pickedOwnPhotoIsKeptAndShownWhileCancelKeepsIt() {
		SetOwnPhoto photo = PrefsActivityTest.open(settings, "wallpaper", SetOwnPhoto.class);
		// The request must be the GET_CONTENT image intent that SetOwnPhoto starts in onCreate.
		ShadowActivity.IntentForResult request = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
		assertEquals("image/*", request.intent.getType());
		Uri picked = Uri.parse("content://media/picked/1");
		// Serves a bundled drawable's bytes for the fake URI, so SetOwnPhoto copies a real image
		// into its file.
		shadowOf(app.getContentResolver()).registerInputStream(picked, app.getResources().openRawResource(R.drawable.x2pak));
		shadowOf(photo).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertTrue(photo.isFinishing());

		SetOwnPhoto cancelled = PrefsActivityTest.open(settings, "wallpaper", SetOwnPhoto.class);
		// A cancel with null data must finish without touching the copied file or the flag, so the
		// pixel checked next is still from the first pick.
		shadowOf(cancelled).receiveResult(shadowOf(cancelled).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertTrue(cancelled.isFinishing());
		assertEquals(0xFF43A047, backgroundPixel(lockScreen()));
	}

	@Test
	public void pickedClockColourShowsOnLockScreen() {
		ColorActivity picker = PrefsActivityTest.open(settings, "clockcolor", ColorActivity.class);
		// pickColor stores the colour of the tapped swatch's background, so the expected value is
		// the colour of color_red.
		picker.findViewById(R.id.color_red).performClick();

		assertTrue(picker.isFinishing());
		RRFLockScreen lock = lockScreen();
		assertEquals(0xFFE53935, ((TextClock) lock.findViewById(R.id.lockclock)).getCurrentTextColor());
	}

	@Test
	public void longPullUnlocksWithSoundAndVibrationAndShowsName() {
		((EditTextPreference) settings.findPreference(Util.URSNAME)).setText("Rose");
		// Setting the preference's text stores it under Util.URSNAME, the key the lock screen
		// reads for its name label.
		RRFLockScreen lock = lockScreen();
		assertEquals("Rose", ((TextView) lock.findViewById(R.id.lockname)).getText().toString());

		// A pull of exactly two thirds of the height is the boundary, and it unlocks.
		pull(lock, app.getResources().getDisplayMetrics().heightPixels * 2 / 3);
		assertTrue(lock.isFinishing());
		// Exactly one tone, from the single unlock, is expected while sound is on by default.
		assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
		assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void soundAndVibrationUncheckedInSettingsUnlockSilently() {
		// Each click toggles its checkbox, so these turn off sound and vibration, which the
		// previous test relies on being on.
		PrefsActivityTest.click(settings, "sound");
		PrefsActivityTest.click(settings, "vibration");
		assertEquals("false", settings.findPreference("sound").getSummary());
		RRFLockScreen lock = lockScreen();

		// A pull of the full height is well past the threshold, so only the silence is under test.
		pull(lock, app.getResources().getDisplayMetrics().heightPixels);
		assertTrue(lock.isFinishing());
		assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
		assertFalse(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
	}

	@Test
	public void shortPullSnapsBackAndBackDoesNotUnlock() {
		RRFLockScreen lock = lockScreen();
		// One third is below the two-thirds threshold, so ACTION_UP resets the translation to 0.
		pull(lock, app.getResources().getDisplayMetrics().heightPixels / 3);
		lock.onBackPressed();

		assertFalse(lock.isFinishing());
		assertEquals(0f, lock.findViewById(R.id.zipper).getTranslationY(), 0f);
	}
}

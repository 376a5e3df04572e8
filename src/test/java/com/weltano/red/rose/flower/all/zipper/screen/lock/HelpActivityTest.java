/*
 * Checks under Robolectric that the help screen, opened from the settings "about" entry, runs its
 * frame animation, hides its ad banner and finishes on the first touch.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void helpAnimatesHidesFailedBannerAndClosesOnTouch() {
		HelpActivity help = PrefsActivityTest.open(PrefsActivityTest.start(), "about", HelpActivity.class);

		assertTrue(((AnimationDrawable) ((ImageView) help.findViewById(R.id.myanimation)).getDrawable()).isRunning());
		assertEquals(View.GONE, help.findViewById(R.id.adViewHelp).getVisibility());
		long now = SystemClock.uptimeMillis();
		// A single down event at (5, 5) must close the screen; no up event is sent.
		help.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(help.isFinishing());
	}
}

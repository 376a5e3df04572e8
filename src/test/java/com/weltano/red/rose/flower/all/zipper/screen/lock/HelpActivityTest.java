package com.weltano.red.rose.flower.all.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest {

	@Test
	public void helpAnimatesHidesFailedBannerAndClosesOnTouch() {
		PrefsActivity settings = PrefsActivityTest.start();
		PrefsActivityTest.click(settings, "about");
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

		assertTrue(((AnimationDrawable) ((ImageView) help.findViewById(R.id.myanimation)).getDrawable()).isRunning());
		assertEquals(View.GONE, help.findViewById(R.id.adViewHelp).getVisibility());
		long now = SystemClock.uptimeMillis();
		help.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertTrue(help.isFinishing());
	}
}

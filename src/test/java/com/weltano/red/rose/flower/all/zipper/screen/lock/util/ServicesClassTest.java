/*
 * Checks that ServicesClass keeps RecevierClass registered for screen-on and screen-off only while
 * the service is alive. It also checks that screen-off and boot broadcasts restart the service and
 * open the lock screen only while the settings lock checkbox is checked.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.CheckBoxPreference;

import com.weltano.red.rose.flower.all.zipper.screen.lock.PrefsActivity;
import com.weltano.red.rose.flower.all.zipper.screen.lock.PrefsActivityTest;
import com.weltano.red.rose.flower.all.zipper.screen.lock.RRFLockScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ServicesClassTest {

	final Application app = RuntimeEnvironment.getApplication();
	final ShadowApplication shadowApp = shadowOf(app);

	/**
	 * sendBroadcast only queues delivery, so the main looper is idled before the queues are read.
	 * The lock intent needs FLAG_ACTIVITY_NEW_TASK because it is started from outside any
	 * activity.
	 */
	void assertBroadcastStartsServiceAndLockScreen(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(app.getMainLooper()).idle();
		assertEquals(ServicesClass.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		Intent lock = shadowApp.getNextStartedActivity();
		assertEquals(RRFLockScreen.class.getName(), lock.getComponent().getClassName());
		assertTrue((lock.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void serviceKeepsReceiverRegisteredForScreenOnAndOffUntilStopped() {
		ServiceController<ServicesClass> service = Robolectric.buildService(ServicesClass.class).create();
		for (String action : new String[] {Intent.ACTION_SCREEN_ON, Intent.ACTION_SCREEN_OFF}) {
			// Reading the first receiver for each action shows that the one registered by onCreate
			// handles both screen events.
			assertTrue(shadowApp.getReceiversForIntent(new Intent(action)).get(0) instanceof RecevierClass);
		}

		service.destroy();
		// Once destroyed, the service has unregistered its receiver, so no handler is left for
		// screen-off.
		assertEquals(0, shadowApp.getReceiversForIntent(new Intent(Intent.ACTION_SCREEN_OFF)).size());
	}

	@Test
	public void screenOffAndBootStartServiceAndLockScreenOnlyWithLockingOn() {
		PrefsActivity settings = PrefsActivityTest.start();
		Robolectric.buildService(ServicesClass.class).create();
		// Clears the start made by opening settings, so each helper call sees only the start the
		// broadcast caused.
		shadowApp.clearStartedServices();

		assertBroadcastStartsServiceAndLockScreen(Intent.ACTION_SCREEN_OFF);
		assertBroadcastStartsServiceAndLockScreen(Intent.ACTION_BOOT_COMPLETED);

		((CheckBoxPreference) settings.findPreference(PrefsActivity.LOCK)).setChecked(false);
		app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(app.getMainLooper()).idle();
		// With locking unchecked, neither broadcast may start the service or the lock screen.
		assertNull(shadowApp.getNextStartedService());
		assertNull(shadowApp.getNextStartedActivity());
	}
}

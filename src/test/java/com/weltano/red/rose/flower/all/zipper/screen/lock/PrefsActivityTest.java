/*
 * Tests the settings screen under Robolectric and provides the start, click and open helpers used
 * by LockScreenTest, HelpActivityTest and ServicesClassTest. Assertions read the shadow
 * application's queues, which record started activities and services without running them.
 * checkActivities(true) makes a launch with no matching activity throw, which exercises the toast
 * paths used when no store or browser is installed.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;

import com.weltano.red.rose.flower.all.zipper.screen.lock.util.ServicesClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PrefsActivityTest {

	final Application app = RuntimeEnvironment.getApplication();
	final ShadowApplication shadowApp = shadowOf(app);

	public static PrefsActivity start() {
		// setup() runs create, start and resume, so the preference screen is built and ready to be
		// clicked.
		return Robolectric.buildActivity(PrefsActivity.class).setup().get();
	}

	static void click(PrefsActivity settings, String key) {
		// performClick with the screen runs the preference's click handling the way a tap would.
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
	}

	/** Clicks the preference, checks that it starts the screen, and runs that screen. */
	static <T extends Activity> T open(PrefsActivity settings, String key, Class<T> screen) {
		click(settings, key);
		// getNextStartedActivity removes the intent from the queue, so each open call sees only
		// the launch its own click caused.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// The screen is built with the captured intent, so it receives whatever that intent
		// carries.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	@Test
	public void settingsScreenStartsLockServiceAndHoldsFirstRunFlagWhileOpen() {
		ActivityController<PrefsActivity> controller = Robolectric.buildActivity(PrefsActivity.class).setup();
		SharedPreferences flags = app.getSharedPreferences("prefs", Context.MODE_PRIVATE);

		// The lock checkbox is expected to be checked on a fresh install, and opening settings
		// starts the lock service.
		assertTrue(((CheckBoxPreference) controller.get().findPreference(PrefsActivity.LOCK)).isChecked());
		assertEquals(ServicesClass.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
		// firstRun stays true only while the settings screen is alive; destroying it clears the
		// flag.
		assertTrue(flags.getBoolean("firstRun", false));
		controller.destroy();
		assertFalse(flags.getBoolean("firstRun", true));
	}

	@Test
	public void launchFindingFirstRunSetOpensLockScreenAndFinishes() {
		// Leaving firstRun true before launch makes the new settings screen open the lock screen
		// and finish instead of staying.
		app.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putBoolean("firstRun", true).commit();
		PrefsActivity settings = start();

		assertTrue(settings.isFinishing());
		assertEquals(RRFLockScreen.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void enableCheckboxStopsAndStartsLockService() {
		CheckBoxPreference enable = (CheckBoxPreference) start().findPreference(PrefsActivity.LOCK);
		// Clears the start made by opening settings, so the null check below sees only starts
		// caused by unchecking.
		shadowApp.clearStartedServices();

		enable.setChecked(false);
		assertEquals(ServicesClass.class.getName(), shadowApp.getNextStoppedService().getComponent().getClassName());
		// Unchecking must stop the service and must not start it again.
		assertEquals(null, shadowApp.getNextStartedService());
		enable.setChecked(true);
		assertEquals(ServicesClass.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void shareRateAndMoreAppsOpenTheStoreOrToastWithoutOne() {
		PrefsActivity settings = start();
		click(settings, "share");
		Intent share = shadowApp.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared text combines the app name and a store link built from this package's id.
		assertEquals("Zipper Lock Screen:\nhttps://play.google.com/store/apps/details?id=" + app.getPackageName(),
				share.getStringExtra(Intent.EXTRA_TEXT));
		click(settings, "rate");
		assertEquals("market://details?id=" + app.getPackageName(), shadowApp.getNextStartedActivity().getDataString());
		click(settings, "moreapps");
		assertTrue(shadowApp.getNextStartedActivity().getDataString().startsWith("market://search?q="));

		// From here on, launches with no matching activity throw, and the rate click must show the
		// toast instead.
		shadowApp.checkActivities(true);
		click(settings, "rate");
		assertEquals("Couldn't launch the market", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backOpensExitDialogWhosePromoGoesToStoreAndExitCloses() {
		PrefsActivity settings = start();
		// Back must not finish the screen; it only shows the exit dialog.
		settings.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(settings.isFinishing());

		dialog.findViewById(R.id.graphic).performClick();
		assertEquals("market://search?q=Top+Free+Apps+Games", shadowApp.getNextStartedActivity().getDataString());
		// Only the dialog's exit button closes the dialog and finishes settings.
		dialog.findViewById(R.id.dialog_exit).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void goToAppsOpensDetailsForPackageIdAndToastsWithoutStoreOrBrowser() {
		PrefsActivity settings = start();
		// An argument shaped like a package id opens that app's store details page.
		settings.goToApps("com.example.app");
		assertEquals("market://details?id=com.example.app", shadowApp.getNextStartedActivity().getDataString());

		shadowApp.checkActivities(true);
		// With no store or browser to handle the link, goToApps must show a toast.
		settings.goToApps("weltano");
		assertEquals("No Application Found to open link", ShadowToast.getTextOfLatestToast());
	}
}

package com.weltano.red.rose.flower.all.zipper.screen.lock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.preference.EditTextPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.preference.TwoStatePreference;

import java.util.Objects;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, with Robolectric as its host, and prints what the settings
 * screen shows: each preference's title and value. Not a test; its name keeps it out of the plain
 * test run. Run it with: mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// Null when the manifest declares no launcher activity; getComponent() then throws.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws if the launcher class is not an Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		// The cast assumes the launcher is a PreferenceActivity.
		PreferenceActivity settings = (PreferenceActivity) Robolectric.buildActivity(launcher, launch).setup().get();

		System.out.println(settings.getTitle() + " (" + launcher.getSimpleName() + ")");
		PreferenceScreen screen = settings.getPreferenceScreen();
		for (int i = 0; i < screen.getPreferenceCount(); i++) {
			Preference preference = screen.getPreference(i);
			// The summary is the default value, replaced for checkboxes and text fields.
			Object value = preference.getSummary();
			if (preference instanceof TwoStatePreference) {
				value = ((TwoStatePreference) preference).isChecked() ? "on" : "off";
			} else if (preference instanceof EditTextPreference) {
				// A text never set prints as empty quotes.
				value = "\"" + Objects.toString(((EditTextPreference) preference).getText(), "") + "\"";
			}
			// A preference with no value prints only its title.
			System.out.println("  " + preference.getTitle() + (value == null ? "" : ": " + value));
		}
	}
}

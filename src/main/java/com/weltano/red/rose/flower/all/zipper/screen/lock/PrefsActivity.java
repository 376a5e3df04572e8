/*
 * Shows the lock screen app's settings screen, built from an XML preference resource, and keeps
 * the background lock service running or stopped to match the "enable" checkbox. onCreate sets
 * each preference's click to start an intent: sharing, store pages, or the photo, interface, clock
 * colour and help screens. A "firstRun" flag in the "prefs" file is set on create and cleared in
 * onDestroy. While it is set, a new instance forwards straight to RRFLockScreen. Back opens a
 * dialog with rate, more-apps and exit buttons, plus a random promo image that opens a store page
 * through goToApps.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.weltano.red.rose.flower.all.zipper.screen.lock.util.ServicesClass;

import java.util.Random;

@SuppressWarnings("deprecation")
public class PrefsActivity extends PreferenceActivity implements
		OnSharedPreferenceChangeListener {

	CheckBoxPreference mSound;
	SharedPreferences settings,pref;
	/**
	 * Holds the same string as the key read in onCreate and onSharedPreferenceChanged, where true
	 * starts ServicesClass.
	 */
	public final static String LOCK = "enable";
	String[] pkg;
	private SharedPreferences pref2;
	/**
	 * Promo images for the back dialog. openDialog picks one by a random index.
	 */
	int[] apps= {R.drawable.x1door,R.drawable.x2pak,R.drawable.x5millions,R.drawable.x4puppy,R.drawable.x5kitty};
	/**
	 * Last value read for "enable". It defaults to true when the key was never saved, so the
	 * service starts on a fresh install.
	 */
	private boolean checkbox;
	
	@Override
	@SuppressLint("CommitPrefEdits")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.prefrences);
		pkg = getResources().getStringArray(R.array.AppsURL); 
		mSound = (CheckBoxPreference) findPreference("sound");
		mSound.setOnPreferenceChangeListener(mChangeListener);
		settings = getSharedPreferences("prefs", MODE_PRIVATE);
		// Defaults to false, so the first launch, and any launch after onDestroy cleared the flag,
		// takes the branch that sets it.
		boolean firstRun = settings.getBoolean("firstRun", false);
		if (firstRun == false)// if running for first time
		{
			SharedPreferences.Editor editor = settings.edit();
			editor.putBoolean("firstRun", true);
			editor.commit();
		} else {
			// A flag that is still set means an earlier instance was created and not yet
			// destroyed, so this one hands off to the lock screen. finish() does not end onCreate,
			// so the setup below still runs.
			Intent i = new Intent(PrefsActivity.this, RRFLockScreen.class);
			startActivity(i);
			finish();
		}
		pref = getSharedPreferences("Wallpaper", MODE_PRIVATE);
		pref2 = PreferenceManager.getDefaultSharedPreferences(this);
		pref.edit();
		// pref ends up as the default preferences, the store the preference screen writes to, so
		// the "enable" reads here and in onSharedPreferenceChanged see the checkbox value.
		pref = PreferenceManager.getDefaultSharedPreferences(this);
		checkbox = pref.getBoolean("enable", true);
		if(checkbox)
		startService(new Intent(this, ServicesClass.class));
		
		
		

		Preference share = this.findPreference("share");
		share.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {

				// The shared text is the app name, a newline, and a store web link built from this
				// package name.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								getResources().getString(R.string.app_name)
										+ ":\nhttps://play.google.com/store/apps/details?id="
										+ getPackageName());
				startActivity(sendIntent);

				// Returning false leaves the click unhandled, so the preference's default click
				// handling still runs. The other click listeners below do the same.
				return false;
			}
		});

		Preference ratesys = this.findPreference("rate");
		ratesys.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				String url = "market://details?id=" + getPackageName();
				try {
					// Opens this app's store details page through the market scheme. If no
					// activity can handle it, a toast appears instead.
					startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(PrefsActivity.this,
							"Couldn't launch the market", Toast.LENGTH_SHORT)
							.show();
				}
				return false;
			}
		});

		Preference moreapps = this.findPreference("moreapps");
		moreapps.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference preference) {
				// Runs a store search by publisher name, with the same toast if no activity can
				// handle it.
				String url = "market://search?q=pub:\"Top+Free+Apps+Games\"";
				try {
					startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(PrefsActivity.this,
							"Couldn't launch the market", Toast.LENGTH_SHORT)
							.show();
				}
				return false;
			}
		});

		Preference wallpaper = this.findPreference("wallpaper");
		wallpaper.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(PrefsActivity.this, SetOwnPhoto.class);
				startActivity(i);

				return false;
			}
		});

		Preference background = this.findPreference("background");
		background.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(PrefsActivity.this, ChangeInterface.class);
				startActivity(i);

				return false;
			}
		});

		Preference clockcolor = this.findPreference("clockcolor");
		clockcolor.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(PrefsActivity.this, ColorActivity.class);
				startActivity(i);

				return false;
			}
		});
		
		Preference help = this.findPreference("about");
		help.setOnPreferenceClickListener(new OnPreferenceClickListener() {
			public boolean onPreferenceClick(Preference preference) {
				Intent i = new Intent(PrefsActivity.this, HelpActivity.class);
				startActivity(i);
				return false;
			}
		});

	}

	/**
	 * Puts the new value in the summary, which for the sound checkbox is "true" or "false".
	 * Returning true lets the change be saved.
	 */
	private OnPreferenceChangeListener mChangeListener = new OnPreferenceChangeListener() {
		public boolean onPreferenceChange(Preference prefs, Object newValue) {
			prefs.setSummary(newValue.toString());
			return true;
		}
	};

	/**
	 * Runs on a change to any key, not only "enable", and re-applies the service state each time.
	 * Starting a service that is already running just delivers another start command.
	 */
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {

		checkbox = pref.getBoolean("enable", true);
		if(checkbox){
		startService(new Intent(this, ServicesClass.class));
		}else{
			stopService(new Intent(PrefsActivity.this, ServicesClass.class));
		}

	}

	/**
	 * Because the listener is removed here and added back in onResume, changes made while another
	 * screen is on top do not toggle the service from this class.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);

	}

	@Override
	protected void onResume() {
		super.onResume();
		getPreferenceManager().getSharedPreferences()
				.registerOnSharedPreferenceChangeListener(this);

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		// Clearing the flag lets the next onCreate show the settings instead of forwarding.
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("firstRun", false);
		editor.commit();
	}

	// dialog box
	public void openDialog() {

		final Dialog dialog = new Dialog(PrefsActivity.this);
		// requestFeature has to come before setContentView, which is why the title is removed
		// first.
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialoglayout);

		Button mrate = dialog.findViewById(R.id.dialog_rate);
		Button moreapp = dialog.findViewById(R.id.dialog_moreapp);
		Button mexit = dialog.findViewById(R.id.dialog_exit);

		ImageView iv=dialog.findViewById(R.id.graphic);
		Random r=new Random();
		// The same index i also picks from pkg, so R.array.AppsURL needs at least as many entries
		// as apps, in the same order.
		final int i=r.nextInt(apps.length);
		// apps has five entries, so nextInt returns 0 to 4 and one image is always chosen.
		iv.setImageResource(apps[i]);
		iv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				goToApps(pkg[i]);			
			}
		});
		
		mrate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				try {
					// Tries the market scheme first. If starting it throws anything, the code
					// retries with the https web page, and a toast appears only if that also
					// fails. The dialog closes in every case.
					Intent mintent = new Intent(Intent.ACTION_VIEW);
					mintent.setData(Uri.parse("market://details?id="
							+ getPackageName()));
					startActivity(mintent);

				} catch (Exception e) {
					try {
						Uri uriUrl = Uri
								.parse("https://market.android.com/details?id="
										+ getPackageName());
						Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
								uriUrl);
						startActivity(launchBrowser);
					} catch (Exception e1) {
						Toast.makeText(PrefsActivity.this,
								"No Application Found to open link",
								Toast.LENGTH_SHORT).show();
					}
				}
				dialog.dismiss();
			}
		});

		moreapp.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Unlike the rate button, this one leaves the dialog open.
				String url = "market://search?q=pub:\"Top+Free+Apps+Games\"";
				try {
					startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri
							.parse(url)));
				} catch (ActivityNotFoundException e) {
					Toast.makeText(PrefsActivity.this,
							"Couldn't launch the market", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		mexit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Dismisses the dialog before finishing, so the dialog's window is closed before
				// the activity goes away.
				dialog.dismiss();
				finish();
			}
		});

		dialog.show();
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed() is not called, so back only shows the dialog, and the activity
		// closes through the dialog's exit button. Any exception thrown while building the dialog
		// is dropped.
		try {
			openDialog();
		} catch (Exception e) {

		}

	}
	
	/**
	 * Each branch tries a market-scheme URI, then the matching https web page, then shows a toast.
	 * For example, pkg[2] passed from openDialog builds a details URI ending in that entry's
	 * package id.
	 */
	public void goToApps(String pkg) {
		// The case-insensitive name "weltano" sends the user to a store search. Any other
		// value is treated as a package id for a details page.
		if (pkg.equalsIgnoreCase("weltano")) {
			try {
				Intent mintent = new Intent(Intent.ACTION_VIEW);
				mintent.setData(Uri
						.parse("market://search?q=Top+Free+Apps+Games"));
				startActivity(mintent);
			} catch (Exception e) {

				try {
					Uri uriUrl = Uri
							.parse("https://market.android.com/search?q=Top+Free+Apps+Games");
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					startActivity(launchBrowser);
				} catch (Exception e1) {
					Toast.makeText(this,
							"No Application Found to open link",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			// Any value other than the search name is used unchanged as the id query parameter,
			// with no check that such a package exists.
			try {
				Intent mintent = new Intent(Intent.ACTION_VIEW);
				mintent.setData(Uri.parse("market://details?id=" + pkg));
				startActivity(mintent);

			} catch (Exception e) {
				try {
					Uri uriUrl = Uri
							.parse("https://market.android.com/details?id="
									+ pkg);
					Intent launchBrowser = new Intent(Intent.ACTION_VIEW,
							uriUrl);
					startActivity(launchBrowser);
				} catch (Exception e1) {
					Toast.makeText(this,
							"No Application Found to open link",
							Toast.LENGTH_SHORT).show();
				}
			}
		}

	}
	
}

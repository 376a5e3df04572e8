package com.weltano.red.rose.flower.all.zipper.screen.lock;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.weltano.red.rose.flower.all.zipper.screen.lock.util.Util;

/**
 * Lets the user pick the lock screen's clock colour. A tap stores the swatch's colour and closes
 * the screen.
 */
public class ColorActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.coloractivity);
	}

	// Each swatch in the layout calls this on a tap.
	public void pickColor(View v) {
		// Each swatch's background must be a plain ColorDrawable, or the cast throws. commit()
		// writes before finish(), so a lock screen opened next reads the new colour.
		PreferenceManager.getDefaultSharedPreferences(this).edit()
				.putInt(Util.DEFAULT_COLOR, ((ColorDrawable)v.getBackground()).getColor()).commit();
		finish();
	}
}

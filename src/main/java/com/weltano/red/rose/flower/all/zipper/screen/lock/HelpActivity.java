/*
 * Shows a full-screen help page with a frame animation and a banner ad, and closes on any touch.
 * onCreate drops the title bar, loads the banner and starts the animation.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HelpActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This has to come before setContentView, because Android rejects window features
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.helpactivity);

		
		BannerAdmob();
		ImageView myAnimation = findViewById(R.id.myanimation);
		// The cast requires that the view's drawable is an AnimationDrawable.
		AnimationDrawable myAnimationDrawable = (AnimationDrawable) myAnimation
				.getDrawable();
		if (!myAnimationDrawable.isRunning()) {
			myAnimationDrawable.start();// start my animation ...
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the help page.
		finish();

		return super.onTouchEvent(event);

	}

	public void BannerAdmob() {

		final AdView adView = findViewById(R.id.adViewHelp);
		adView.loadAd(new AdRequest.Builder().build());
		// The banner becomes visible only after an ad loads; on failure GONE frees its layout
		// space.
		adView.setAdListener(new AdListener() {

			@Override
			public void onAdLoaded() {
				adView.setVisibility(View.VISIBLE);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				adView.setVisibility(View.GONE);
			}

		});

	}

}

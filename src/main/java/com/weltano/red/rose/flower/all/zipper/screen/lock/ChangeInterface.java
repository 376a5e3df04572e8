/*
 * Lets the user pick one of ten built-in background images, saves the choice in the default shared
 * preferences and closes. onCreate loads the layout, sets up an interstitial ad, reads the
 * preferences and binds all ten image views to one click handler. A tap writes source_pic as false
 * and default_pic as a number from 1 to 10, shows the interstitial if one has loaded, commits and
 * finishes.
 */
package com.weltano.red.rose.flower.all.zipper.screen.lock;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.weltano.red.rose.flower.all.zipper.screen.lock.util.Util;

public class ChangeInterface extends Activity implements View.OnClickListener{
	SharedPreferences sharedPrefs;
	ImageView backs1,backs2,backs3,backs4,backs5,backs6,backs7,backs8,backs9,backs10;
	private InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selectinterface);
		
		try{
		 InterstitialAdmob();}
		 catch(Exception e){}
		
		
		sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

		// The preferences must be assigned before any click can arrive, because onClick edits
		// them.
		intiComponents();
		isNetworkAvailable();
	}

	private void intiComponents() {
		backs1 = findViewById(R.id.backs1);
		backs2 = findViewById(R.id.backs2);
		backs3 = findViewById(R.id.backs3);
		backs4 = findViewById(R.id.backs4);
		
		backs5 = findViewById(R.id.backs5);
		backs6 = findViewById(R.id.backs6);
		backs7 = findViewById(R.id.backs7);
		backs8 = findViewById(R.id.backs8);
		backs9 = findViewById(R.id.backs9);
		backs10 = findViewById(R.id.backs10);
		
		backs1.setOnClickListener(this);
		backs2.setOnClickListener(this);
		backs3.setOnClickListener(this);
		backs4.setOnClickListener(this);
		backs5.setOnClickListener(this);
		backs6.setOnClickListener(this);
		backs7.setOnClickListener(this);
		backs8.setOnClickListener(this);
		backs9.setOnClickListener(this);
		backs10.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {

		// Every tap clears source_pic, whichever image is picked, and the same editor then gets
		// the image number.
		SharedPreferences.Editor editor = sharedPrefs.edit();
		editor.putBoolean("source_pic",false);
		
		switch(v.getId())
		{
		
		case R.id.backs1:
			editor.putInt("default_pic", 1);
			break;
		case R.id.backs2:
			editor.putInt("default_pic", 2);
			break;
		case R.id.backs3:
			editor.putInt("default_pic", 3);
			break;
		case R.id.backs4:
			editor.putInt("default_pic", 4);
			break;
		case R.id.backs5:
			editor.putInt("default_pic", 5);
			break;
		case R.id.backs6:
			editor.putInt("default_pic", 6);
			break;
		case R.id.backs7:
			editor.putInt("default_pic", 7);
			break;
		case R.id.backs8:
			editor.putInt("default_pic", 8);
			break;
		case R.id.backs9:
			editor.putInt("default_pic", 9);
			break;
		case R.id.backs10:
			editor.putInt("default_pic", 10);
			break;
		// Reached only for a view id outside the ten, for example 99, and then stores 6.
		default:
			
			editor.putInt("default_pic", 6);
			break;
		
		}		
		
		// The ad is shown only if it has already loaded; otherwise the choice is still saved
		// without waiting.
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			}
		
		// commit writes synchronously, so the value is stored before finish closes the activity.
		editor.commit();
		finish();
	}
	
	/**
	 * Returns true only when an active network exists and is connected; when there is no active
	 * network, networkInfo is null and the result is false.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return (networkInfo != null) && (networkInfo.isConnected());
	}
	
	public void InterstitialAdmob()
	{
		// Create the interstitial.
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(Util.ADMOBINID);

		// Closing a shown ad starts loading a new one, so a later show has a fresh ad ready.
		mInterstitialAd.setAdListener(new AdListener() {
			  @Override
			  public void onAdClosed() {
			    requestNewInterstitial();
			  }
			});
		requestNewInterstitial();	
	}
	
	/**
	 * loadAd runs asynchronously, and isLoaded stays false until the load completes.
	 */
	protected void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();

		mInterstitialAd.loadAd(adRequest);
	}
}

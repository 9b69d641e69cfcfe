/*
 * Builds a help screen by inflating one help_row per entry of the help_content string array into
 * the container view, numbering entries from 1. onCreate also requests a banner for adView and an
 * interstitial whose listener shows it once loaded. The StartApp ad object is created with the
 * activity and is passed the resume and back-press callbacks. The menu key is consumed.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.StartAppAd;

public  class HelpClass extends Activity {



	private PublisherInterstitialAd interstitialAd;
	/**
	 * Built at field initialization, so it already exists when onResume and onBackPressed forward
	 * to it.
	 */
	private StartAppAd startAppAd=new StartAppAd(HelpClass.this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help_class);
		String[] content = getResources().getStringArray(R.array.help_content);
		BannerAdmob();
		InterstitialAdmob();

		ViewGroup parent = findViewById(R.id.container);
		for(int i = 0; i < content.length; i++) {
			String text = content[i];
			// With a null parent the row's root layout params are not applied; addView later gives
			// it the container's default params.
			View row = LayoutInflater.from(this).inflate(R.layout.help_row,
					null);
			TextView textView = row.findViewById(R.id.text);
			textView.setText((i + 1) + "- " + text);
			// For three entries only i == 2 matches, so only the last row shows its separator; an
			// empty array adds no rows at all.
			if(i == content.length - 1)
				row.findViewById(R.id.separator).setVisibility(View.VISIBLE);
			// Inserting at getChildCount appends, keeping rows in array order after any children
			// already in the container.
			parent.addView(row, parent.getChildCount());

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key, so no options menu opens on this screen.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	// StartApp ad callbacks
	@Override
	protected void onResume() {
		startAppAd.onResume();
		super.onResume();
	}
	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	// This is the banner Ads View
	public void BannerAdmob(){
		// Look up the AdView as a resource and load a requestor
		AdView adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	// This is the Full Screen Ads View
	public void InterstitialAdmob(){

		// Create an ad.
		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");

		// Create ad request.
		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				// Checks isLoaded again before calling show, so show runs only on an ad that
				// reports itself ready.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}
}

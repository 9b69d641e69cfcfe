/*
 * Shows the reciters read from the local database and opens SurahClass for the one tapped. It
 * passes the position and name in the intent and also stores the name in the static Name_ that
 * MediaPlayerClass reads. onCreate sets up the banner and interstitial ads, creates and opens the
 * database, loads the category rows and binds them to the list through AdapterQariList. Back
 * presses raise a saved counter to 1 and keep it there.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.StartAppSDK;

import java.io.IOException;
import java.util.List;

public class QariList extends Activity implements AdapterView.OnItemClickListener,
		View.OnClickListener {

	ListView list_v;

	DatabaseHelper helper;
	/**
	 * Read again on each click, and indexed by the tapped position, so the database order must
	 * match the order the adapter shows.
	 */
	public static List<Utility> listCategory2 = null;
	public static List<Utility> listCategory = null;

	AdapterQariList adapter;

	public static String Name_;
	public static int qari_position;

	private int interstitial_condition;
	private PublisherInterstitialAd interstitialAd;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", false);
		setContentView(R.layout.activity_qari_list);
		BannerAdmob();
		InterstitialAdmob();

		preferences = PreferenceManager.getDefaultSharedPreferences(this);
		editor = preferences.edit();
		list_v = findViewById(R.id.listView_qari);
		helper = new DatabaseHelper(this);
		// An IOException from createDatabase skips opening, reading and binding, leaving
		// listCategory null and the list empty.
		try {
			helper.createDatabase();

			helper.openDataBase();

			listCategory = helper.getCategoryData();

			setListAdapter();
			helper.close();
		} catch (IOException e) {

			e.printStackTrace();
		}

		list_v.setOnItemClickListener(this);
	}

	public void setListAdapter() {

		adapter = new AdapterQariList(this, listCategory);
		list_v.setAdapter(adapter);

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The database is opened for each click and closed once the name is read.
		helper.openDataBase();
		listCategory2 = helper.getCategoryData();

		Name_ = listCategory2.get(position).getCategory();
		helper.close();
		// Util.catPosition also records the chosen position for other screens.
		Util.catPosition = position;

		Intent intent = new Intent(QariList.this, SurahClass.class);
		intent.putExtra("position_qari", position);
		intent.putExtra("Name_qari", Name_);

		startActivity(intent);

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Loads a banner into the adView from this layout.
	 */
	public void BannerAdmob() {
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
	}

	public void InterstitialAdmob() {
		// Called from onCreate, so the interstitial shows as soon as it loads after the screen
		// opens.
		this.interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				if (interstitialAd.isLoaded())
					interstitialAd.show();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The counter starts at 0, so the first back press stores 1; later presses find 1 and
		// store 1 again.
		interstitial_condition = preferences.getInt("Interstirial Condition", 0);
		if (interstitial_condition == 1) {
			interstitial_condition = 1;
			editor.putInt("Interstirial Condition", 1);
			editor.commit();
		} else if (interstitial_condition < 1) {
			editor.putInt("Interstirial Condition", interstitial_condition + 1);
			editor.commit();

		}

	}

}

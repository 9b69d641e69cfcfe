/*
 * Fullscreen list of surahs: onCreate reads the tracks through DatabaseHelper.getTrackData and
 * shows them with AdapterSurahList. It keeps the same list in listTrack, so a tap can read the
 * tapped row's name and start MediaPlayerClass with that row's position and track name as extras.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * The surahs of the reciter at Util.catPosition. A tap opens MediaPlayerClass on that surah.
 */
public class SurahClass extends Activity implements AdapterView.OnItemClickListener {

	ListView list_v;
	DatabaseHelper helper;
	List<Utility> listTrack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds content; otherwise Android
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_surah);

		list_v = findViewById(R.id.listView_surah);
		helper = new DatabaseHelper(this);
		listTrack = helper.getTrackData();
		list_v.setAdapter(new AdapterSurahList(this, listTrack));
		list_v.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(SurahClass.this, MediaPlayerClass.class);
		// This is the row within this list, 0 for the first surah, not a database _id.
		intent.putExtra("position_track", position);
		intent.putExtra("Name_track", listTrack.get(position).getTrack());
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the menu key so no options menu opens; every other key gets the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;

		return super.onKeyDown(keyCode, event);
	}
}

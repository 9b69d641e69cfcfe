/*
 * Home screen: all three buttons share this one click handler, which switches on the clicked
 * view's id and starts the reciter list, the help screen or the about screen, each as a new
 * activity.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Home screen, the launcher: opens the reciters list, the help screen and the about screen.
 */
public class MainActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.btn_reciters).setOnClickListener(this);
		findViewById(R.id.btn_help).setOnClickListener(this);
		findViewById(R.id.btn_about).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A click from a view whose id matches none of the three cases falls through the switch
		// and starts nothing.
		switch (v.getId()) {
		case R.id.btn_reciters:
			startActivity(new Intent(this, QariList.class));
			break;
		case R.id.btn_help:
			startActivity(new Intent(this, HelpClass.class));
			break;
		case R.id.btn_about:
			startActivity(new Intent(this, AboutClass.class));
			break;
		}
	}
}

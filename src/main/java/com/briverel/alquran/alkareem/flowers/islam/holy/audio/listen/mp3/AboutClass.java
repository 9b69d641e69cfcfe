/*
 * Shows the about layout and, when its feedback button is clicked, opens a mail composer addressed
 * to the feedback_email string. If GetEmailAddress.getEmail returns an address for this context,
 * that address goes in as the message text.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * About screen, with a feedback button that opens the mail app.
 */
public class AboutClass extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findViewById(R.id.btn_feedback).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// ACTION_SENDTO with a mailto: URI makes only apps that handle mail addresses answer the
		// intent.
		Intent intent = new Intent(Intent.ACTION_SENDTO,
				Uri.parse("mailto:" + getString(R.string.feedback_email)));
		String email = GetEmailAddress.getEmail(this);
		// With null the intent carries no EXTRA_TEXT at all, which is what HomeTest asserts under
		// Robolectric.
		if (email != null) {
			intent.putExtra(Intent.EXTRA_TEXT, email);
		}
		startActivity(intent);
	}
}

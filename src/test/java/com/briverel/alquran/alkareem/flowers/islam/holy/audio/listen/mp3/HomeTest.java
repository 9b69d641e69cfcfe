/*
 * Checks the launcher and the two simple screens under Robolectric. The manifest's launcher turns
 * out to be MainActivity, each of its buttons starts the expected activity, and About's feedback
 * button builds a SENDTO mailto intent with no text extra. Help builds one row per help_content
 * entry, numbered from 1.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void theLauncherOpensEachScreenAndAboutSendsFeedback() throws Exception {
        Activity home = StartApp.launch();
        assertEquals(MainActivity.class, home.getClass());
        assertEquals(QariList.class.getName(), opened(home, R.id.btn_reciters).getComponent().getClassName());
        assertEquals(HelpClass.class.getName(), opened(home, R.id.btn_help).getComponent().getClassName());
        Intent about = opened(home, R.id.btn_about);
        assertEquals(AboutClass.class.getName(), about.getComponent().getClassName());

        // About is built from the very intent the home screen started, so it opens as it would on
        // a device.
        Intent mail = opened(Robolectric.buildActivity(AboutClass.class, about).setup().get(), R.id.btn_feedback);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(R.string.feedback_email), mail.getDataString());
        // No extra means getEmail returned null in this environment.
        assertFalse(mail.hasExtra(Intent.EXTRA_TEXT));
    }

    private static Intent opened(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Robolectric records started intents instead of launching them; this pops the oldest one
        // not yet read.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void helpNumbersItsRowsAndShowsOnlyTheLastSeparator() {
        HelpClass help = Robolectric.buildActivity(HelpClass.class).setup().get();
        String[] content = help.getResources().getStringArray(R.array.help_content);
        ViewGroup container = help.findViewById(R.id.container);
        assertEquals(content.length, container.getChildCount());
        for (int i = 0; i < content.length; i++) {
            View row = container.getChildAt(i);
            // The first row reads "1- " followed by its entry's text.
            assertEquals((i + 1) + "- " + content[i], ((TextView) row.findViewById(R.id.text)).getText().toString());
            // Only the last index gets VISIBLE; with 5 entries that is row 4.
            int separator = i == content.length - 1 ? View.VISIBLE : View.GONE;
            assertEquals(separator, row.findViewById(R.id.separator).getVisibility());
        }
    }
}

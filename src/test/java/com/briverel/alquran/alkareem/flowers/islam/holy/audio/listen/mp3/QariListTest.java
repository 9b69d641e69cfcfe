/*
 * Checks the reciter list and DatabaseHelper. The list shows two reciters, and a tap starts
 * SurahClass with the row's position and name and also records both in static fields. The menu key
 * is consumed, and back stores a value in a preference. The other tests show that createDatabase
 * keeps an existing copy and that getCategoryId returns one reciter's row.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QariListTest {

    @Test
    public void listsRecitersAndATapOpensTheSurahs() {
        QariList activity = Robolectric.buildActivity(QariList.class).setup().get();
        ListView list = activity.findViewById(R.id.listView_qari);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("Mishary Rashid Alafasy", rowText(list, 0));
        assertEquals("Abdul Basit Abdul Samad", rowText(list, 1));

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurahClass.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("position_qari", -1));
        assertEquals("Abdul Basit Abdul Samad", next.getStringExtra("Name_qari"));
        // The choice also lands in statics; SurahClassTest relies on Util.catPosition alone, with
        // no extras.
        assertEquals("Abdul Basit Abdul Samad", QariList.Name_);
        assertEquals(1, Util.catPosition);

        // True means the key was consumed, so no options menu opens.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
        activity.onBackPressed();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("Interstirial Condition", 0));
        // A second back leaves the stored value at 1; it does not grow with each press.
        activity.onBackPressed();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("Interstirial Condition", 0));
    }

    private static String rowText(ListView list, int position) {
        // With a null convertView, getView inflates a new row, and that row is the TextView
        // itself.
        return ((TextView) list.getAdapter().getView(position, null, list)).getText().toString();
    }

    @Test
    public void aSecondCreateDatabaseKeepsTheCopy() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        // False on the first call, when no copy existed yet.
        assertEquals(false, helper.createDatabase());
        helper.openDataBase();
        // Changes the copy so that any re-copy would show.
        helper.helper.getWritableDatabase().execSQL("UPDATE CATEGORY SET NAME = 'Changed' WHERE _id = 1");

        // A second helper finds the copy, returns true and leaves it as it is, so the edit
        // survives.
        assertEquals(true, new DatabaseHelper(RuntimeEnvironment.getApplication()).createDatabase());
        assertEquals("Changed", helper.getCategoryData().get(0).getCategory());
    }

    @Test
    public void getCategoryIdReturnsThatCategorysItems() throws Exception {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        // Category 2 has exactly one row.
        List<Utility> items = helper.getCategoryId(2);
        assertEquals(1, items.size());
        assertEquals("https://server7.mp3quran.net/basit/", items.get(0).getUrl());
    }
}

/*
 * Checks SurahClass under Robolectric. After the second reciter is tapped, the list holds exactly
 * that reciter's 114 rows starting at _id 115, and a tap starts the player with the row's position
 * and name. With no extras, the list follows whatever Util.catPosition holds.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SurahClassTest {

    @Test
    public void aTappedReciterListsItsSurahsAndATapOpensThePlayer() {
        QariList qari = Robolectric.buildActivity(QariList.class).setup().get();
        // Surah 1 of the second reciter is row 115: a name only that row has shows the range.
        qari.helper.helper.getWritableDatabase().execSQL("UPDATE TRACK SET NAME = 'Row 115' WHERE _id = 115");
        shadowOf((ListView) qari.findViewById(R.id.listView_qari)).performItemClick(1);

        SurahClass surahs = Robolectric.buildActivity(SurahClass.class,
                shadowOf(qari).getNextStartedActivity()).setup().get();
        ListView list = surahs.findViewById(R.id.listView_surah);
        // 114 rows, which for position 1 are _id 115..228.
        assertEquals(114, list.getAdapter().getCount());
        assertEquals("Row 115", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

        shadowOf(list).performItemClick(2);
        Intent player = shadowOf(surahs).getNextStartedActivity();
        assertEquals(MediaPlayerClass.class.getName(), player.getComponent().getClassName());
        // The extra is the row in the list, 2 for the third surah, not its _id 117.
        assertEquals(2, player.getIntExtra("position_track", -1));
        assertEquals("Aal-Imran", player.getStringExtra("Name_track"));
    }

    @Test
    public void withoutExtrasItListsTheChosenRecitersSurahs() {
        Robolectric.buildActivity(QariList.class).setup();
        // Set as a tap on the first reciter would set it; SurahClass gets no extras and still
        // lists this reciter.
        Util.catPosition = 0;
        ListView list = Robolectric.buildActivity(SurahClass.class).setup().get().findViewById(R.id.listView_surah);
        assertEquals(114, list.getAdapter().getCount());
        // Index 113 is the last of the first reciter's rows, _id 114.
        assertEquals("An-Nas", ((TextView) list.getAdapter().getView(113, null, list)).getText().toString());
    }
}

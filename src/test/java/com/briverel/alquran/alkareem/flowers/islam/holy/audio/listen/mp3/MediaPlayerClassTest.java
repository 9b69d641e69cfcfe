/*
 * Drives MediaPlayerClass through Robolectric's shadow MediaPlayer, moving virtual time forward by
 * idling the main looper. The long test goes from the reciter list to a surah and covers play,
 * seek, stop, next, previous, playing to the end, the navigation buttons and back. The other tests
 * cover Prev and Next at both ends of a reciter's range, a source that fails to open, and the
 * Utilities conversions. MediaPlayerClass.mPlayer and track_position are static, so the assertions
 * read them straight from the class.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;


@RunWith(RobolectricTestRunner.class)
public class MediaPlayerClassTest {

    private static final String SURAH_3 = "https://server7.mp3quran.net/basit/003.mp3";
    private static final String SURAH_4 = "https://server7.mp3quran.net/basit/004.mp3";

    /**
     * As on a device, a call in a state that the player does not allow moves it to its error
     * state, and a player with no media yet still answers a duration (0).
     */
    @Before
    public void setUp() {
        newPlayersActAsOnADevice();
    }

    static void newPlayersActAsOnADevice() {
        // A named source that matches no track URL; giving it a media info of 0 ms is what lets a
        // player with no media yet answer a duration.
        DataSource none = DataSource.toDataSource("no media");
        ShadowMediaPlayer.addMediaInfo(none, new ShadowMediaPlayer.MediaInfo(0, 0));
        // The listener runs for every MediaPlayer created, so each player the screen makes gets
        // this setup, including replacements after next or stop.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.doSetDataSource(none);
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
    }

    @Test
    public void playsStopsMovesSeeksFinishesAndLeaves() {
        // The host's part: the device would fetch these streams, Robolectric's player is told them.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SURAH_3), new ShadowMediaPlayer.MediaInfo(60_000, 500));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SURAH_4), new ShadowMediaPlayer.MediaInfo(60_000, 500));
        QariList qari = Robolectric.buildActivity(QariList.class).setup().get();
        // Row 1 is the second reciter, whose surahs start at _id 115.
        shadowOf((ListView) qari.findViewById(R.id.listView_qari)).performItemClick(1);
        SurahClass surahs = Robolectric.buildActivity(SurahClass.class,
                shadowOf(qari).getNextStartedActivity()).setup().get();
        // Row 2 is the third surah, Aal-Imran.
        shadowOf((ListView) surahs.findViewById(R.id.listView_surah)).performItemClick(2);
        ActivityController<MediaPlayerClass> screen = Robolectric.buildActivity(MediaPlayerClass.class,
                shadowOf(surahs).getNextStartedActivity()).setup();
        MediaPlayerClass player = screen.get();
        assertEquals("Aal-Imran", text(player, R.id.textView_title_media));

        click(player, R.id.playpause_media);
        assertEquals(DataSource.toDataSource(SURAH_3), shadowOf(MediaPlayerClass.mPlayer).getDataSource());
        // Preparation runs asynchronously, so the spinner stays until the 500 ms preparation delay
        // has passed.
        assertEquals(View.VISIBLE, player.findViewById(R.id.progressBar1_media).getVisibility());
        idle(500);
        assertTrue(MediaPlayerClass.mPlayer.isPlaying());
        assertEquals(View.GONE, player.findViewById(R.id.progressBar1_media).getVisibility());
        idle(10_040);
        assertEquals("00:10", text(player, R.id.starttime));
        assertEquals("01:00", text(player, R.id.tv_time));
        SeekBar seekbar = player.findViewById(R.id.seekbar);
        // 10,040 * 100 / 60,000 = 16.7, which integer division truncates to 16.
        assertEquals(16, seekbar.getProgress());

        seekbar.setProgress(50);
        // setProgress alone does not seek; the end-of-drag callback is called directly, as lifting
        // a finger would call it.
        player.onStopTrackingTouch(seekbar);
        // Idling 0 ms runs pending main-thread work without moving time forward.
        idle(0);
        // 50 % of 60,000 ms is 30,000, matching progressToTimer.
        assertEquals(30_000, MediaPlayerClass.mPlayer.getCurrentPosition());

        click(player, R.id.stop_media);
        assertFalse(MediaPlayerClass.mPlayer.isPlaying());
        assertReset(player);

        click(player, R.id.buttonNext_media);
        assertEquals("An-Nisa", text(player, R.id.textView_title_media));
        assertEquals(DataSource.toDataSource(SURAH_4), shadowOf(MediaPlayerClass.mPlayer).getDataSource());
        click(player, R.id.buttonPrev_media);
        assertEquals("Aal-Imran", text(player, R.id.textView_title_media));
        assertEquals(DataSource.toDataSource(SURAH_3), shadowOf(MediaPlayerClass.mPlayer).getDataSource());

        // 500 ms of preparation plus the 60 s track plus 100 ms of slack is enough for the shadow
        // player to complete, after which the screen resets.
        idle(500 + 60_000 + 100);
        assertFalse(MediaPlayerClass.mPlayer.isPlaying());
        assertReset(player);

        click(player, R.id.playpause_media);
        idle(500);
        assertTrue(MediaPlayerClass.mPlayer.isPlaying());
        assertOpens(player, R.id.btnHome_media, MainActivity.class);
        screen.destroy();
        // This screen's help button opens AboutClass, not HelpClass.
        assertOpens(player, R.id.btnhelp_media, AboutClass.class);
        assertOpens(player, R.id.btnlist_media, SurahClass.class);

        // A new screen opened straight from an intent, still using the reciter choice held in the
        // static state from the walk above.
        MediaPlayerClass again = open(2);
        click(again, R.id.playpause_media);
        idle(500);
        again.onBackPressed();
        assertFalse(MediaPlayerClass.mPlayer.isPlaying());
        assertTrue(again.isFinishing());
    }

    private static void assertReset(MediaPlayerClass player) {
        assertEquals("00:00", text(player, R.id.starttime));
        assertEquals("00:00", text(player, R.id.tv_time));
        assertEquals(0, ((SeekBar) player.findViewById(R.id.seekbar)).getProgress());
        assertEquals(View.VISIBLE, player.findViewById(R.id.playpause_media).getVisibility());
    }

    /**
     * Reads the oldest unread started intent, so each call must follow its own click.
     */
    private static void assertOpens(MediaPlayerClass player, int button, Class<? extends Activity> screen) {
        click(player, button);
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void prevAtTheFirstAndNextAtTheLastTrackAreDisabledUntilMovingAway() {
        // Range 1..114: position 0 is the first surah and 113 the last.
        Util.SetQuary(0);
        MediaPlayerClass first = open(0);
        click(first, R.id.buttonPrev_media);
        assertFalse(first.findViewById(R.id.buttonPrev_media).isEnabled());
        assertEquals(0, MediaPlayerClass.track_position);
        click(first, R.id.buttonNext_media);
        assertTrue(first.findViewById(R.id.buttonPrev_media).isEnabled());

        MediaPlayerClass last = open(113);
        click(last, R.id.buttonNext_media);
        assertFalse(last.findViewById(R.id.buttonNext_media).isEnabled());
        assertEquals(113, MediaPlayerClass.track_position);
        click(last, R.id.buttonPrev_media);
        assertTrue(last.findViewById(R.id.buttonNext_media).isEnabled());
    }

    @Test
    public void aTrackThatCannotBeOpenedGivesPlayBack() {
        Util.SetQuary(0);
        // setDataSource on this URL, the first reciter's first surah, now throws this IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://server8.mp3quran.net/afs/001.mp3"),
                new IOException("unreachable"));
        MediaPlayerClass player = open(0);
        click(player, R.id.playpause_media);
        assertEquals(View.VISIBLE, player.findViewById(R.id.playpause_media).getVisibility());
        assertEquals("This surah cannot be played", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void utilitiesConvertAtTheirEdges() {
        Utilities utils = new Utilities();
        // 59,999 ms truncates to 59 s; it never rounds up to 01:00.
        assertEquals("00:59", utils.milliSecondsToTimer(59_999));
        assertEquals("1:02:03", utils.milliSecondsToTimer(3_723_000));
        // A zero total gives 0 instead of dividing by zero.
        assertEquals(0, utils.getProgressPercentage(5_000, 0));
        assertEquals(50, utils.getProgressPercentage(30_000, 60_000));
        assertEquals(30_000, utils.progressToTimer(50, 60_000));
    }

    private static MediaPlayerClass open(int position) {
        Intent intent = new Intent().putExtra("position_track", position);
        return Robolectric.buildActivity(MediaPlayerClass.class, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Moves the paused main looper forward by this much virtual time and runs everything due
        // within it; the test never really waits.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
}

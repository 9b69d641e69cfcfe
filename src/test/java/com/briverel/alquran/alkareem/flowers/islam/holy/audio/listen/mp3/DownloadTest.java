/*
 * Runs MediaPlayerClass's Download button end to end against a local HttpServer on a free loopback
 * port. Each test points track _id 1's URL at one served path, opens the player on the first
 * track, taps Download and polls until the button returns. The success case checks the saved
 * bytes, the toast and the notification title, then checks that Play uses the saved file. The 404
 * case checks the failure toast and that no file exists.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * The bytes are filled with i cast to byte in setup, a repeating pattern, so a truncated or
     * reordered copy fails assertArrayEquals.
     */
    private static final byte[] AUDIO = new byte[5000];
    private HttpServer server;

    @Before
    public void serveOnLoopback() throws Exception {
        // Gives every new MediaPlayer the same empty source and device-like error handling that
        // MediaPlayerClassTest uses.
        MediaPlayerClassTest.newPlayersActAsOnADevice();
        for (int i = 0; i < AUDIO.length; i++) {
            AUDIO[i] = (byte) i;
        }
        // Port 0 lets the system pick a free port; openFirstTrackAt reads it back through
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/surah.mp3", exchange -> {
            // A fixed length makes the server send a Content-Length header of 5,000.
            exchange.sendResponseHeaders(200, AUDIO.length);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(AUDIO);
            }
        });
        server.createContext("/missing.mp3", exchange -> {
            // Length -1 means no body, so the 404 arrives with nothing to save.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        // Delay 0 closes the server at once, releasing its port before the next test.
        server.stop(0);
    }

    @Test
    public void downloadsTheTrackAndThenPlaysTheSavedCopy() throws Exception {
        MediaPlayerClass player = openFirstTrackAt("/surah.mp3");
        download(player);

        // This is the path the test expects for the first track's download.
        File saved = new File(Environment.getExternalStorageDirectory(), "AlQuran/1001.mp3");
        assertArrayEquals(AUDIO, Files.readAllBytes(saved.toPath()));
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
        NotificationManager manager = (NotificationManager) player.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Download completed", done.extras.getString(Notification.EXTRA_TITLE));

        DataSource savedSource = DataSource.toDataSource(saved.getPath());
        // The shadow player plays only sources it has media info for: 60 s here, with no
        // preparation delay.
        ShadowMediaPlayer.addMediaInfo(savedSource, new ShadowMediaPlayer.MediaInfo(60_000, 0));
        player.findViewById(R.id.playpause_media).performClick();
        // Shows that Play picks the downloaded file rather than the URL.
        assertEquals(savedSource, shadowOf(MediaPlayerClass.mPlayer).getDataSource());
        assertEquals(true, MediaPlayerClass.mPlayer.isPlaying());
    }

    @Test
    public void aMissingTrackEndsTheDownloadAsFailedAndSavesNothing() throws Exception {
        download(openFirstTrackAt("/missing.mp3"));
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "AlQuran/1001.mp3").exists());
    }

    private MediaPlayerClass openFirstTrackAt(String path) throws Exception {
        // Selects the first reciter's range, 1..114, so the player's position 0 is row _id 1.
        Util.SetQuary(0);
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDatabase();
        // The bound parameter writes the local server's address into _id 1's URL only.
        helper.helper.getWritableDatabase().execSQL("UPDATE TRACK_DETAILS SET URL = ? WHERE _id = 1",
                new Object[] {"http://127.0.0.1:" + server.getAddress().getPort() + path});
        Intent intent = new Intent().putExtra("position_track", 0);
        return Robolectric.buildActivity(MediaPlayerClass.class, intent).setup().get();
    }

    /** Taps Download, checks the progress shows, and waits until the Download button is back. */
    private static void download(MediaPlayerClass player) throws InterruptedException {
        View button = player.findViewById(R.id.download_media);
        View progress = player.findViewById(R.id.progressBar2_media);
        button.performClick();
        assertEquals(View.VISIBLE, progress.getVisibility());
        assertEquals(View.GONE, button.getVisibility());
        // Up to 200 tries of 50 ms each, about 10 s: real sleeps give the transfer time to run,
        // and idling the main looper runs whatever it has posted back.
        for (int i = 0; i < 200 && button.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.GONE, progress.getVisibility());
    }
}

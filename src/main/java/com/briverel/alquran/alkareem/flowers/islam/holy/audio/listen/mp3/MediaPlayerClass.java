/*
 * Plays a track from a list loaded from a local database, using a saved MP3 under external storage
 * if there is one and otherwise streaming the track's URL, and can download the current track to
 * that same place. onCreate builds the views and reads the track list and the starting index from
 * the intent. play_audio then sets up the shared static MediaPlayer and either starts it at once
 * or waits for onPrepared. A runnable posted through a Handler refreshes the elapsed time, total
 * time and seek bar during playback; stop, completion, track changes and destroy remove it. When a
 * player exists, the play, stop, next and previous handlers release it and create a fresh one, and
 * downloads run in an AsyncTask that reports progress to a notification.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own listener for clicks, buffering, preparation, seek-bar drags and
 * completion; initAndListeners and play_audio register it.
 */
public class MediaPlayerClass extends Activity implements View.OnClickListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener,
		SeekBar.OnSeekBarChangeListener, MediaPlayer.OnCompletionListener {

	ImageView btnPlayPause, btnNext, btnPrev, btnStop, btnlist, btnHome,
			btnhelp, btnDownload, btninfo;

	static TextView tv_Duration, title;
	TextView txt_download, mProgressText;
	
	private StartAppAd startAppAd = new StartAppAd(this);
	
	ProgressBar progressbar, progress_download;
	DatabaseHelper db;
	int surah_position, index;
	static TextView start_time;
	String Name_surah;
	long Duration;
	private DownloadFile downloadAsyncTask = null;
	/**
	 * list holds the trackDetailClass rows and list2 the getTrackData rows, both read at the same
	 * index, track_position, for URL, id, duration and title.
	 */
	static List<Utility> list, list2, list3;
	/**
	 * Index of the current track in list and list2, first taken from the position_track extra and
	 * then moved by Next and Previous.
	 */
	static int track_position;
	public static int QARI_POSITION;
	/**
	 * Static, and released when this activity is destroyed. Before each track and on Stop it is
	 * released and replaced with a new MediaPlayer, because setDataSource is only accepted by a
	 * player in the idle state.
	 */
	static MediaPlayer mPlayer = null;
	AudioManager am;
	NotificationHelper notification;

	/**
	 * Each stop path halts the progress ticks by calling removeCallbacks on this handler.
	 */
	private static Handler mHandler = new Handler();
	private static SeekBar seekbar;

	private static Utilities utils;
	private int c_position;
	public static String qariName;
	boolean isConnected;
	String url, c_id;
	int duration;
	private PublisherInterstitialAd interstitialAd;
	private DatabaseHelper helper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_media_player);

		initAndListeners();

	}

	private void initAndListeners() {
		
		
		mPlayer = new MediaPlayer();
		
		btnhelp = findViewById(R.id.btnhelp_media);
		btnHome = findViewById(R.id.btnHome_media);
		btnlist = findViewById(R.id.btnlist_media);
		btnStop = findViewById(R.id.stop_media);
		txt_download = findViewById(R.id.text_download);
		btnDownload = findViewById(R.id.download_media);
		progressbar = findViewById(R.id.progressBar1_media);
		progress_download = findViewById(R.id.progressBar2_media);
		// Both bars stay hidden until a stream is preparing or a download runs.
		progressbar.setVisibility(View.GONE);
		progress_download.setVisibility(View.GONE);

		start_time = findViewById(R.id.starttime);
		tv_Duration = findViewById(R.id.tv_time);

		seekbar = findViewById(R.id.seekbar);
		btnPlayPause = findViewById(R.id.playpause_media);
		btnNext = findViewById(R.id.buttonNext_media);
		btnPrev = findViewById(R.id.buttonPrev_media);

		title = findViewById(R.id.textView_title_media);

		list = new ArrayList<Utility>();

		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		am.getStreamVolume(AudioManager.STREAM_MUSIC);

		db = new DatabaseHelper(MediaPlayerClass.this);
		// A failure in createDatabase is only logged, and openDataBase still runs.
		try {
			db.createDatabase();
		} catch (IOException e) {
			e.printStackTrace();
		}
		db.openDataBase();

		// Copies the static name set by QariList's item click; it is null if no reciter was tapped
		// in this process.
		qariName = QariList.Name_;
		list = db.trackDetailClass();

		Log.d("category list", "" + list.size());
		db.close();

		notification = new NotificationHelper(this);

		btnPlayPause.setOnClickListener(this);
		btnhelp.setOnClickListener(this);
		btnHome.setOnClickListener(this);
		btnlist.setOnClickListener(this);
		btnDownload.setOnClickListener(this);
		utils = new Utilities();
		btnStop.setOnClickListener(this);
		btnNext.setOnClickListener(this);

		start_time.setText("00:00");
		btnDownload.setVisibility(View.VISIBLE);
		tv_Duration.setText("00:00");
		seekbar.setProgress(0);
		btnPrev.setOnClickListener(this);
		seekbar.setOnSeekBarChangeListener(this);
		mPlayer.setOnBufferingUpdateListener(this);

		// The launching intent must carry extras: with no extras getExtras returns null and this
		// throws, while a missing position_track key gives 0.
		track_position = getIntent().getExtras().getInt("position_track");
		Name_surah = getIntent().getExtras().getString("Name_track");

		// With no Name_track the layout's title stays until play_audio sets the title from list2.
		if (Name_surah != null) {
			title.setText(Name_surah);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// The navigation branches release the player only while it is playing; otherwise
		// onDestroy, reached after finish, releases it.
		case R.id.btnHome_media:
			
			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.release();
					mPlayer = null;
				}
			}
			startActivity(new Intent(MediaPlayerClass.this, MainActivity.class));
			finish();
			
			
			break;
		case R.id.btnhelp_media:
			
			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.release();
					mPlayer = null;
				}
			}
			
			startActivity(new Intent(MediaPlayerClass.this, AboutClass.class));
			finish();
			
			
			break;
		case R.id.btnlist_media:
			
			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.release();
					mPlayer = null;
				}
			}
			startActivity(new Intent(MediaPlayerClass.this, SurahClass.class));
			finish();
			
			
			break;

		// There is no pause: each press stops the ticks, replaces the player and prepares the
		// current track again from the start.
		case R.id.playpause_media:

			if (mPlayer != null) {

				if (mPlayer.isPlaying()) {

					mHandler.removeCallbacks(mUpdateTimeTask);
					mPlayer.stop();

				}
				mPlayer.release();
				mPlayer = new MediaPlayer();
			}
			play_audio(track_position);
			break;
		// The reset after this block runs even for a player that is not playing yet, such as a
		// stream still preparing, so its spinner is hidden too.
		case R.id.stop_media:
			if (mPlayer != null) {

				if (mPlayer.isPlaying()) {
					mPlayer.stop();
					mHandler.removeCallbacks(mUpdateTimeTask);
					start_time.setText("00:00");
					tv_Duration.setText("00:00");
					seekbar.setProgress(0);
					seekbar.setSecondaryProgress(0);
					btnPlayPause.setVisibility(View.VISIBLE);
					progressbar.setVisibility(View.GONE);
				}
				mPlayer.release();
				mPlayer = new MediaPlayer();
			}
			btnPlayPause.setVisibility(View.VISIBLE);
			progressbar.setVisibility(View.GONE);
			mHandler.removeCallbacks(mUpdateTimeTask);

			break;
		// The player is replaced before the bounds check, so at 113 the current track stops, Next
		// is disabled and nothing new plays. From 112, one press plays index 113.
		case R.id.buttonNext_media:
			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.stop();

					txt_download.setText(R.string.download);

				}
				mPlayer.release();
				mPlayer = new MediaPlayer();
			}
			if (track_position == 113) {
				btnNext.setEnabled(false);
			} else {
				track_position++;
				btnPrev.setEnabled(true);
				mHandler.removeCallbacks(mUpdateTimeTask);
				start_time.setText("00:00");
				tv_Duration.setText("00:00");
				seekbar.setProgress(0);
				txt_download.setText(R.string.download);
				Log.d("NEXT AUDIO", "" + track_position);
				play_audio(track_position);
				dismiss(track_position);
			
			}
			break;
		case R.id.buttonPrev_media:
			if (mPlayer != null) {
				if (mPlayer.isPlaying()) {
					mPlayer.stop();
					txt_download.setText(R.string.download);
				}
				mPlayer.release();
				mPlayer = new MediaPlayer();
			}
			// Mirrors Next: at index 0 playback stops and Previous is disabled, and otherwise the
			// index drops by one and Next is enabled again.
			if (track_position == 0) {
				btnPrev.setEnabled(false);
				Log.d("TRACK POSITION ", "" + 0);
			} else {
				track_position--;
				btnNext.setEnabled(true);
				Log.d("position is:", "" + track_position);
				mHandler.removeCallbacks(mUpdateTimeTask);
				start_time.setText("00:00");
				tv_Duration.setText("00:00");
				txt_download.setText(R.string.download);
				seekbar.setProgress(0);
				Log.d("NEXT AUDIO", "" + track_position);
				play_audio(track_position);
	
			}
			break;
		// The track id passed here becomes the file name that play_audio looks for. Hiding the
		// button blocks a second start until onPostExecute shows it again; downloadAsyncTask keeps
		// only the latest task for cancelling.
		case R.id.download_media:

			String audio_path = list.get(track_position).getUrl();
			String track = "" + list.get(track_position).getTrackId();

			progress_download.setVisibility(View.VISIBLE);
			btnDownload.setVisibility(View.GONE);

			downloadAsyncTask = new DownloadFile();
			downloadAsyncTask.execute(new String[] { audio_path, track });
			break;

		}
	}

	private void dismiss(int position) {
	}

	/**
	 * The default super.onBackPressed finishes the activity; cancel(true) interrupts the download
	 * thread, and onDestroy later releases the player.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mPlayer.stop();
				mHandler.removeCallbacks(mUpdateTimeTask);
				
			}
		}

		if (downloadAsyncTask != null) {
			downloadAsyncTask.cancel(true);
		}
		if(mPlayer != null)
		{
			mPlayer.stop();
		}
		progressbar.setVisibility(View.GONE);
		progress_download.setVisibility(View.GONE);
		mHandler.removeCallbacks(mUpdateTimeTask);
		startAppAd.onBackPressed();
		finish();
	}

	/**
	 * The buffering percent, 0 to 100, fits the seek bar's max of 100 set in play_audio.
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		seekbar.setSecondaryProgress(percent);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	/**
	 * A drag seeks only during playback, converting the bar's percentage into milliseconds against
	 * getDuration; while preparing or stopped, the drag has no effect.
	 */
	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		if (mPlayer.isPlaying()) {

			int totalDuration = mPlayer.getDuration();
			int currentPosition = utils.progressToTimer(seekBar.getProgress(),
					totalDuration);

			mPlayer.seekTo(currentPosition);

		}
	}

	/**
	 * The first tick comes after 45 ms, and the runnable then reposts itself every 40 ms.
	 */
	public void updateProgressBar() {
		mHandler.postDelayed(mUpdateTimeTask, 45);
	}

	/**
	 * Expects mPlayer to be a fresh idle player. Every caller passes track_position, so pos and
	 * the track_position used for the id name the same row.
	 */
	public void play_audio(int pos) {
		btnPlayPause.setVisibility(View.GONE);
		// The duration stored in the row, in milliseconds, is shown until the first tick replaces
		// it with the player's own duration.
		Duration = list.get(pos).getDuration();

		String track_duration = formatTrackTime(Duration, false);

		String track = "" + list.get(track_position).getTrackId();

		if (track_duration != null) {
			tv_Duration.setText(track_duration);

		}

		mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnBufferingUpdateListener(this);
		try {

			// list2 is read again on every play, and its entry at pos gives the title.
			list2 = db.getTrackData();
			String track_name = list2.get(pos).getTrack();

			title.setText(track_name);

			File sdcard = Environment.getExternalStorageDirectory();

			File audioFile = new File(
					sdcard.getPath()+"/AlQuran/"+track + ".mp3" );

			// A local copy wins over streaming and is prepared synchronously on the UI thread, so
			// playback and ticks start right away.
			if (audioFile.exists()) {

				String PATH_TO_FILE = sdcard+"/AlQuran/"+track + ".mp3";
				Log.d("AUDIO EXIST", track);
				Log.d("path from string", PATH_TO_FILE);
				mPlayer.setDataSource(PATH_TO_FILE); // setup path
				mPlayer.prepare();
				mPlayer.start();
				updateProgressBar();
			} else {
				Log.d("network status connected part", ""+isConnected);
				
				String audio_url = list.get(pos).getUrl();
				
				Log.d("Actual url is click:", "" + audio_url);

				mPlayer.setDataSource(audio_url);
				mPlayer.setOnPreparedListener(this);
				mPlayer.prepareAsync();
				progressbar.setVisibility(View.VISIBLE);

			}
			// Max 100, because both the tick and buffering updates give percentages.
			seekbar.setProgress(0);
			seekbar.setMax(100);

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			playFailed();
		} catch (SecurityException e) {
			e.printStackTrace();
			playFailed();
		} catch (IllegalStateException e) {
			e.printStackTrace();
			playFailed();
		} catch (IOException e) {

			e.printStackTrace();
			playFailed();
		}

	}

	/** Gives the Play button back and says that the track could not be opened. */
	private void playFailed() {
		btnPlayPause.setVisibility(View.VISIBLE);
		progressbar.setVisibility(View.GONE);
		Toast.makeText(this, R.string.playFailed, Toast.LENGTH_LONG).show();
	}

	/**
	 * Splits the milliseconds with integer division, and minutes and seconds wrap at 60; for
	 * example 45000 gives 0 h, 0 min and 45 s, shown as "00:00:45".
	 */
	private String formatTrackTime(final long milliseconds,
			boolean forceDisplayHours) {

		int minutes = (int) ((milliseconds / (1000 * 60)) % 60);
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		int seconds = (int) ((milliseconds / 1000) % 60);
		String sHours = "0" + String.valueOf(hours) + ":";
		String sMinutes = "0" + String.valueOf(minutes) + ":";
		String sSeconds = String.valueOf(seconds);

		return sHours + sMinutes + sSeconds;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		// Reached only on the streaming path, where this listener is registered just before
		// prepareAsync. Ticks start only now: a device reports an error, and so a completion, for
		// a duration read while the stream is still preparing.
		mp.start();
		progressbar.setVisibility(View.GONE);
		updateProgressBar();

	}

	/**
	 * Each tick reads the duration and position, formats both and sets the bar to their
	 * percentage, then posts itself again. An exception, such as from a null or released player,
	 * skips that repost and so ends the loop.
	 */
	private Runnable mUpdateTimeTask = new Runnable() {
		public void run() {
			try {

				long totalDuration = mPlayer.getDuration();

				long currentDuration = mPlayer.getCurrentPosition();
				tv_Duration.setText(utils.milliSecondsToTimer(totalDuration));

				start_time.setText(utils.milliSecondsToTimer(currentDuration));

				int progress = utils.getProgressPercentage(currentDuration, totalDuration);
				seekbar.setProgress(progress);

				mHandler.postDelayed(this, 40);

			} catch (Exception e) {

			}

		}
	};

	/**
	 * Releasing the static player and setting it to null here ends the playback this screen
	 * started, and any running download is cancelled.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mHandler.removeCallbacks(mUpdateTimeTask);
		if (mPlayer != null) {
			if (mPlayer.isPlaying()) {
				mHandler.removeCallbacks(mUpdateTimeTask);
				mPlayer.stop();

			}
			mPlayer.release();
			mPlayer = null;
		}
		if (downloadAsyncTask != null) {
			downloadAsyncTask.cancel(true);

		}
	}

	/**
	 * The player stays in its completed state; a Play press releases it and plays the track again
	 * from the start.
	 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		mHandler.removeCallbacks(mUpdateTimeTask);
		start_time.setText("00:00");
		tv_Duration.setText("00:00");
		seekbar.setProgress(0);
		seekbar.setSecondaryProgress(0);
		btnPlayPause.setVisibility(View.VISIBLE);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Consuming the Menu key keeps it from reaching the default handling.
		if (keyCode == KeyEvent.KEYCODE_MENU)
			return true;

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Parameters: params[0] is the source URL and params[1] the track id used as the file name.
	 * The output is written to <external storage>/AlQuran/<id>.mp3.part and renamed to <id>.mp3
	 * once complete, so a failed download leaves no copy for play_audio. The result is null on
	 * success and the error otherwise.
	 */
	private class DownloadFile extends AsyncTask<String, String, String> {
		
		

		/**
		 * Reads the body in 1024-byte chunks and publishes a whole-number percent only when the
		 * server sends a length. For example, with 2,048,000 bytes in total, 1,024,000 read gives
		 * "50". total is a long, so total * 100 cannot overflow an int.
		 */
		@Override
		protected String doInBackground(String... params) {

			try {

				URL url_path = new URL(params[0]);
				Log.d("URL IS :", params[0]);

				String Track_id = params[1];

				Log.d("MUFTI NAME IS: ", "" + params[1]);

				HttpURLConnection c = (HttpURLConnection) url_path
						.openConnection();
				c.connect();

				int responseCode = c.getResponseCode();

				Log.d("Response From Server111111111", "" + responseCode);

				String PATH = Environment.getExternalStorageDirectory()
						+ "/AlQuran/";

				Log.d("Tavin", "PATH: " + PATH);
				File file = new File(PATH);
				// mkdirs creates the AlQuran folder on the first download.
				if (!file.exists()) {
					file.mkdirs();
				}

				int totalSize = c.getContentLength();
				Log.d("total size is:", "" + totalSize);

				File outputFile = new File(file, Track_id + ".mp3.part");

				FileOutputStream fos = new FileOutputStream(outputFile);

				InputStream is = c.getInputStream();

				byte[] buffer = new byte[1024];
				int len1 = 0;
				long total = 0;

				while ((len1 = is.read(buffer)) != -1) {
					total += len1;

					if (totalSize > 0) {
						publishProgress("" + (total * 100) / totalSize);
					}

					fos.write(buffer, 0, len1);

				}

				fos.flush();
				fos.close();
				is.close();
				outputFile.renameTo(new File(file, Track_id + ".mp3"));

				Log.d("Response From Serve222222r", "" + responseCode);

			} catch (IOException e) 
			{
				Log.e("download", "Error: " + e);
				return e.toString();
			}
			
			
			Log.i("Download completed", "Check Your File.");
			
			return null;
		}

		/**
		 * Runs on the UI thread and restores the download button on both outcomes; only a null
		 * result counts as success.
		 */
		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			progress_download.setVisibility(View.GONE);
			btnDownload.setVisibility(View.VISIBLE);
			txt_download.setText(R.string.download);
			if (result != null) {
				Toast.makeText(MediaPlayerClass.this, R.string.downloadFailed,
						Toast.LENGTH_LONG).show();
				notification.cancel();
				return;
			}

			Toast.makeText(MediaPlayerClass.this, R.string.downloadCompleted,
					Toast.LENGTH_LONG).show();
			notification.completed();

			Log.d("Asyntask", "onPost execute call..");
		}

		@Override
		protected void onProgressUpdate(String... values) {
			// values[0] is always a whole number as text from doInBackground, so parseInt accepts
			// it.
			notification.progressUpdate(Integer.parseInt(values[0]));

		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();

			notification.createNotification();
			btnDownload.setVisibility(View.GONE);
			progress_download.setVisibility(View.VISIBLE);
			txt_download.setText(R.string.startDownload);

		}
	}
	
	@Override
	protected void onResume() {
		// Forwards the resume to StartApp before the normal resume handling.
		startAppAd.onResume();
		super.onResume();
	}
	
	/**
	 * Loads an interstitial and shows it as soon as it finishes loading.
	 */
	public void InterstitialAdmob() {
		this.interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

		PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {

				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});
	}


}

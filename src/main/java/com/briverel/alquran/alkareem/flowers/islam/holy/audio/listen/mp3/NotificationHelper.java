/*
 * Drives one download notification, always posted under the same id so each notify replaces the
 * previous one. createNotification makes the builder and posts 0 %, progressUpdate reposts it with
 * a new percentage, completed turns it into a finished notification that can be dismissed, and
 * cancel removes it. createNotification must run first, because progressUpdate and completed use
 * the builder it creates.
 */
package com.briverel.alquran.alkareem.flowers.islam.holy.audio.listen.mp3;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * The download notification: created at 0 %, updated with the progress, then marked completed,
 * or removed when the download fails.
 */
public class NotificationHelper {

	private static final int NOTIFICATION_ID = 1;
	private static final String CHANNEL_ID = "download";

	private Context mContext;
	private NotificationManager mNotificationManager;
	private Notification.Builder mBuilder;

	public NotificationHelper(Context context) {
		mContext = context;
		mNotificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	public void createNotification() {
		// From Android O on, a notification needs a channel; creating it again with the same id
		// still leaves one channel.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					mContext.getString(R.string.download), NotificationManager.IMPORTANCE_LOW));
			mBuilder = new Notification.Builder(mContext, CHANNEL_ID);
		} else {
			mBuilder = new Notification.Builder(mContext);
		}
		mBuilder.setSmallIcon(android.R.drawable.stat_sys_download)
				.setContentTitle(mContext.getString(R.string.startDownload))
				.setOngoing(true);
		// Posts at once, so the bar shows before the first progress report arrives.
		progressUpdate(0);
	}

	public void progressUpdate(int percent) {
		// The maximum is fixed at 100, so percent must be on 0..100; for example, 37 draws the bar
		// a little over a third full and shows "37%".
		mBuilder.setProgress(100, percent, false).setContentText(percent + "%");
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	/**
	 * Progress 0 of 0 removes the bar, and setOngoing(false) lets the user swipe the finished
	 * notification away.
	 */
	public void completed() {
		mBuilder.setSmallIcon(android.R.drawable.stat_sys_download_done)
				.setContentTitle(mContext.getString(R.string.downloadCompleted))
				.setContentText(null)
				.setProgress(0, 0, false)
				.setOngoing(false);
		mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build());
	}

	public void cancel() {
		mNotificationManager.cancel(NOTIFICATION_ID);
	}
}

/*
 * Downloads an update package over HTTP into the app cache directory and hands it to the
 * installer, with download progress shown in a notification. getInstance creates one shared
 * instance and fixes its Context and target path. start either installs a cached package that
 * FileUtil accepts for the requested version or launches DownloadTask. The task builds the
 * notification before the background download, updates it through publishProgress, and ends in
 * finishDownload or error. Both of those call finish, which cancels the task and notification,
 * clears the static ing flag and drops the instance, so the next getInstance builds a fresh one.
 */
package com.dp.android.elong;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.velralio.utils.FileUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class UpdateControl {
	// 是否正在下载更新
	public static boolean ing = false;
	private Context context;
	private Activity activity;
	private static UpdateControl instance = null;
	private int nmId = 100;
	private Notification updateNotification = null;
	private NotificationManager updateNotificationManager = null;
	/**
	 * Used for the cached-package check, as the download target and for the install, and deleted
	 * by error.
	 */
	private String path = null;
	private AsyncTask<?, ?, ?> downloadTask = null;
	/**
	 * Filled by initNotification, which onPreExecute runs before doInBackground reads it to choose
	 * timeouts and whether to publish progress.
	 */
	private int sysVersion = 0; // 系统版本

	private UpdateControl() {

	}

	/**
	 * Only the first call uses its Context; later calls ignore the argument and return the same
	 * object until finish resets instance to null.
	 */
	public static UpdateControl getInstance(Context context) {
		if (instance == null) {
			instance = new UpdateControl();
			instance.context = context;
			instance.path = context.getCacheDir().getAbsolutePath() + "/elong.apk";
		}
		return instance;
	}

	/**
	 * The activity is used only by error, which shows its toast there while the activity is not
	 * finishing.
	 */
	public UpdateControl setActivity(Activity activity) {
		instance.activity = activity;
		return instance;
	}

	public void start(String downloadUrl, int ver) {
		if (ing) {
			Toast.makeText(context, "淘机票正在更新", Toast.LENGTH_LONG).show();
			return;
		}
		// A package already at path that passes checkApkUseful for ver is installed directly, with
		// no network access and ing left unchanged.
		if (FileUtil.checkApkUseful(context, path, ver)) {
			FileUtil.installAPK(context, path);
			return;
		}
		ing = true;
		// The URL is the task's only parameter and is read back as params[0].
		downloadTask = new DownloadTask().execute(new String[] { downloadUrl });
	}

	private void initNotification() {
		updateNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		updateNotification = new Notification();
		updateNotification.icon = R.drawable.update_icon;
		updateNotification.tickerText = "淘机票开始更新";
		updateNotification.contentView = new RemoteViews(context.getPackageName(), R.layout.update_notification);
		if ("com.dp.android.elong".equals("com.dp.android.elong")) {
			updateNotification.contentView.setImageViewResource(R.id.update_imageview, R.drawable.icon_travel);
		} else {
			updateNotification.contentView.setImageViewResource(R.id.update_imageview, R.drawable.icon_hotel);
		}
		// The bar's maximum is 100 so it can take the percentage computed in doInBackground
		// directly.
		updateNotification.contentView.setProgressBar(R.id.update_progressbar, 100, 0, false);
		updateNotification.contentView.setTextViewText(R.id.update_textview, "淘机票正在更新\n0%");
		sysVersion = Integer.parseInt(Build.VERSION.SDK);
		updateNotificationManager.notify(nmId, updateNotification);
	}

	/**
	 * Calling notify again with the same nmId replaces the existing notification rather than
	 * adding a new one.
	 */
	private void setProgress(int progress) {
		updateNotification.contentView.setTextViewText(R.id.update_textview, "淘机票正在更新\n" + progress + "%");
		updateNotification.contentView.setProgressBar(R.id.update_progressbar, 100, progress, false);
		updateNotificationManager.notify(nmId, updateNotification);
	}

	private void finishDownload() {
		Utils.showToast(context, "淘机票更新完成", true);
		FileUtil.installAPK(context, path);
		finish();
	}

	private class DownloadTask extends AsyncTask<String, Integer, Boolean> {
		@Override
		protected void onPostExecute(Boolean result) {
			if (result) {
				finishDownload();
			} else {
				error();
			}
		}

		@Override
		protected void onPreExecute() {
			initNotification();
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			setProgress(progress[0]);
		}

		@Override
		protected Boolean doInBackground(String... params) {
			URL url = null;
			try {
				url = new URL(params[0]);
			} catch (MalformedURLException e) {
				return false;
			}
			HttpURLConnection conn = null;
			InputStream is = null;
			FileOutputStream fos = null;
			try {
				conn = (HttpURLConnection) url.openConnection();
				// API levels above 10 use 10-second connect and read timeouts; older levels use 50
				// seconds and never publish progress.
				if (sysVersion > 10) {
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
				} else {
					conn.setConnectTimeout(50000);
					conn.setReadTimeout(50000);
				}
				conn.connect();
				is = conn.getInputStream();
				File file = new File(path);
				file.createNewFile();
				fos = new FileOutputStream(file);
				int len;
				// Example: allLength 1,000,000 and currentLength 50,176 give per 5, which is
				// published; the next update is published at 10, because only changed multiples of
				// 5 pass the check.
				int allLength = conn.getContentLength();
				int currentLength = 0;
				int currentPer = 0;
				byte[] buffer = new byte[1024];
				while ((len = is.read(buffer)) > 0) {
					fos.write(buffer, 0, len);
					currentLength += len;
					if (sysVersion > 10) {
						int per = (int) (((float) currentLength / allLength) * 100);
						if (per != currentPer && per % 5 == 0) {
							currentPer = per;
							this.publishProgress(currentPer);
						}
					}
				}
				// Closing here lets a failed flush surface as an IOException and a false result;
				// the closes in finally then act on streams that are already closed.
				fos.close();
				is.close();
			} catch (IOException e) {
				Log.v("UpdateControl", e.toString());
				return false;
			} finally {
				closeQuietly(fos);
				closeQuietly(is);
				if (conn != null) {
					conn.disconnect();
				}
			}
			return true;
		}
	}

	/**
	 * Null is skipped, and a failing close is only logged so it cannot replace the outcome of the
	 * try block.
	 */
	private static void closeQuietly(Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				Log.v("UpdateControl", e.toString());
			}
		}
	}

	private void error() {
		// The stored activity is preferred while it is alive; otherwise the toast falls back to
		// the Context captured by getInstance.
		if (activity != null && !activity.isFinishing()) {
			Utils.showToast(activity, activity.getString(R.string.apk_download_error), true);
		} else {
			Utils.showToast(context, context.getString(R.string.apk_download_error), true);
		}
		// Removing the partial file keeps a later start from finding and checking an incomplete
		// package at path.
		FileUtil.deleteFile(path);
		finish();
	}

	/**
	 * Also public, so callers can abort a running download; cancel(true) may interrupt the
	 * background thread.
	 */
	public void finish() {
		if (null != downloadTask && !downloadTask.isCancelled()) {
			downloadTask.cancel(true);
		}
		if (updateNotificationManager != null) {
			updateNotificationManager.cancel(nmId);
		}
		ing = false;
		updateNotification = null;
		updateNotificationManager = null;
		instance = null;
	}
}

/*
 * Copies one bundled raw audio resource into a new MP3 file on external storage, on a worker
 * thread, while a dialog that cannot be cancelled shows the bytes copied. startDownload builds the
 * dialog, its progress bar and its text view first. The worker then writes 1 KB chunks and posts
 * each progress update back through runOnUiThread, sharing the size counters with those UI
 * runnables. On success the dialog closes and a SettingDialog opens for the saved path; any
 * exception instead closes the dialog and shows a toast.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.AssetFileDescriptor;
import android.os.Environment;
import android.os.SystemClock;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.BelveTec.Allnewmp3studio.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileDownloader {
	Activity activity;
	/**
	 * Bytes written so far; the worker thread increments it and UI runnables read it, and it is
	 * not reset between calls.
	 */
	int downloadedSize = 0;
	int totalSize = 0;
	TextView cur_val;
	Dialog dialog;
	int dwnload_file_id;
	String downloadedFileName;
	String localStoreFilePath;
	ProgressBar pb;

	public FileDownloader(Activity context, int file_id) {
		this.activity = context;
		this.dwnload_file_id = file_id;
	}

	/**
	 * Must be called on the UI thread: showProgress creates the Dialog and sets pb and cur_val
	 * before the worker can post anything that uses them.
	 */
	public void startDownload() {
		showProgress(dwnload_file_id);
		Thread thread = new Thread(new Runnable() {
			public void run() {
				downloadFile();
			}
		});
		thread.start();
	}

	// Copies the raw resource to external storage, then offers the setting dialog.
	void downloadFile() {
		try {
			File SDCardRoot = Environment.getExternalStorageDirectory();
			// Milliseconds since boot make each saved name distinct, for example tone8523411.mp3.
			this.downloadedFileName = "tone" + SystemClock.elapsedRealtime()
					+ ".mp3";
			File file = new File(SDCardRoot, this.downloadedFileName);
			this.localStoreFilePath = file.getAbsolutePath();
			FileOutputStream fileOutput = new FileOutputStream(file);
			InputStream inputStream = activity.getResources().openRawResource(
					this.dwnload_file_id);
			// InputStream gives no total length, so a separate descriptor supplies it for the
			// progress bar maximum and is closed at once.
			AssetFileDescriptor sampleFD = activity.getResources()
					.openRawResourceFd(this.dwnload_file_id);
			totalSize = (int) sampleFD.getLength();
			sampleFD.close();
			activity.runOnUiThread(new Runnable() {
				public void run() {
					pb.setMax(totalSize);
				}
			});
			byte[] buffer = new byte[1024];
			while (true) {
				int bufferLength = inputStream.read(buffer);
				// read returns -1 at the end of the stream; a result of 0 is also treated as the
				// end.
				if (bufferLength <= 0) {
					break;
				}
				fileOutput.write(buffer, 0, bufferLength);
				downloadedSize += bufferLength;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						pb.setProgress(downloadedSize);
						// The runnable reads the fields when it runs, not when it was posted; for
						// example, 51200 of 204800 bytes gives 25.0, shown as Downloaded 50KB /
						// 200KB (25%).
						float per = (((float) downloadedSize / totalSize) * 100);
						cur_val.setText("Downloaded " + (downloadedSize / 1024)
								+ "KB / " + (totalSize / 1024) + "KB ("
								+ (int) per + "%)");
					}
				});
			}
			fileOutput.close();
			inputStream.close();
			// Runs only after both streams are closed, so the file is complete when its path goes
			// to SettingDialog.
			activity.runOnUiThread(new Runnable() {
				public void run() {
					dialog.dismiss();
					SettingDialog settingDialog = new SettingDialog(activity,
							localStoreFilePath);
					settingDialog.showDialog();
				}
			});
		} catch (Exception e) {
			// Any failure here, including storage errors, closes the progress dialog and is
			// reported with its cause.
			showError("Error : The tone could not be saved " + e);
		}
	}

	void showError(final String err) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				dialog.dismiss();
				Toast.makeText(activity, err, Toast.LENGTH_LONG).show();
			}
		});
	}

	void showProgress(int file_id) {
		this.dialog = new Dialog(this.activity);
		// The dialog has no title bar, so the title set below is not shown.
		this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.dialog.setContentView(R.layout.myprogressdialog);
		this.dialog.setTitle("Download Progress");
		this.dialog.setCancelable(false);
		((TextView) this.dialog.findViewById(R.id.tv1))
				.setText("Downloading... ");
		this.cur_val = (TextView) this.dialog.findViewById(R.id.cur_pg_tv);
		this.cur_val.setText("Starting download...");
		this.dialog.show();
		this.pb = (ProgressBar) this.dialog.findViewById(R.id.progress_bar);
		this.pb.setProgress(0);
		this.pb.setProgressDrawable(this.activity.getResources().getDrawable(
				R.drawable.green_progress));
	}
}

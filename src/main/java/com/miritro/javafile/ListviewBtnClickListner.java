package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.BelveTec.Allnewmp3studio.R;

/**
 * Routes the play and setting buttons of one list row to playback or to copying the row's raw
 * resource.
 */
public class ListviewBtnClickListner implements View.OnClickListener {
	Activity activity;
	int position;
	/**
	 * Despite its name this holds a raw resource id, passed on to RingtonePlayer and
	 * FileDownloader.
	 */
	int url;
	private RingtonePlayer player;

	public ListviewBtnClickListner(int mediaUrl, int position,
			Activity activity) {
		this.position = position;
		this.activity = activity;
		this.url = mediaUrl;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:
			this.player = new RingtonePlayer(this.url, this.activity);
			this.player.startPlaying();
			return;
		case R.id.btn_setting1:
			new FileDownloader(this.activity, this.url).startDownload();
			return;
		default:
			return;
		}
	}
}

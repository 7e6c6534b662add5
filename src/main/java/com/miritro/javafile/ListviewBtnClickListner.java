/*
 * Handles clicks on a list row's play and setting buttons for one raw resource id: play builds and
 * starts a new RingtonePlayer, setting starts a FileDownloader that copies the resource to
 * storage, and clicks on any other view are ignored.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.view.View;

import com.BelveTec.Allnewmp3studio.R;

public class ListviewBtnClickListner implements View.OnClickListener {
	Activity activity;
	int position;
	int rawId;
	private RingtonePlayer player;

	public ListviewBtnClickListner(int rawId, int position,
			Activity activity) {
		this.position = position;
		this.activity = activity;
		this.rawId = rawId;
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_play1:
			// Each click makes a new player, but all players share one static MediaPlayer, so the
			// previous tone stops.
			this.player = new RingtonePlayer(this.rawId, this.activity);
			this.player.startPlaying();
			return;
		case R.id.btn_setting1:
			new FileDownloader(this.activity, this.rawId).startDownload();
			return;
		default:
			return;
		}
	}
}

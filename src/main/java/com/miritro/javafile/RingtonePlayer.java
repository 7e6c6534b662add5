/*
 * Plays a raw audio resource on repeat through one static MediaPlayer that every instance shares.
 * The constructor shows a Preparing dialog and stops whatever is playing. startPlaying then
 * releases the shared player, creates a new one for the resource and registers this object for its
 * callbacks. onPrepared and onCompletion report start and finish to the activity, which must
 * implement OnTaskCompleted, and each completion restarts playback from the beginning.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.Toast;

import com.BelveTec.Allnewmp3studio.App;

public class RingtonePlayer implements MediaPlayer.OnPreparedListener,
		MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
		MediaPlayer.OnErrorListener {
	Activity act;
	/**
	 * Completions counted by this instance, compared against App.showAt before an interstitial is
	 * requested.
	 */
	int count;
	public ProgressDialog dialog;
	public static MediaPlayer mediaPlayer = new MediaPlayer();
	App app;
	int source;

	/**
	 * Each instance casts the activity anew, so a ClassCastException results if the activity does
	 * not implement OnTaskCompleted.
	 */
	class TaskCompleted implements OnTaskCompleted {
		OnTaskCompleted listener;

		public TaskCompleted() {
			this.listener = (OnTaskCompleted) RingtonePlayer.this.act;
		}

		public void onTaskCompleted() {
			this.listener.onTaskCompleted();
		}

		public void onTaskStart() {
			this.listener.onTaskStart();
		}
	}

	public interface OnTaskCompleted {
		void onTaskCompleted();

		void onTaskStart();
	}

	public RingtonePlayer(int rawId, Activity act) {
		this.dialog = new ProgressDialog(act);
		this.dialog.setMessage("Preparing...");
		this.dialog.show();
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.stop();
		}
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		this.source = rawId;
		this.act = act;
		this.app = (App) this.act.getApplication();
	}

	public void startPlaying() {
		try {
			// The previous shared player is released before it is replaced, so a later static
			// stopPlaying acts on the newest player.
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this.act, this.source);
			mediaPlayer.setOnPreparedListener(this);
			mediaPlayer.setOnBufferingUpdateListener(this);
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.setOnErrorListener(this);
			mediaPlayer.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void stopPlaying() {
		mediaPlayer.stop();
	}

	public void onCompletion(MediaPlayer mp) {
		new TaskCompleted().onTaskCompleted();
		this.count++;
		// With showAt 3, the fourth completion requests the ad; count returns to 0 only when the
		// ad is loaded, so otherwise every later completion asks again.
		if (this.count > App.showAt) {
			if (this.app.interstitialAd.isLoaded()) {
				this.count = 0;
			}
			this.app.showInterstitial();
		}
		// Seeking to 0 and starting again loops the tone until stopPlaying or a release ends it.
		mediaPlayer.seekTo(0);
		mediaPlayer.start();
	}

	public void onBufferingUpdate(MediaPlayer mp, int percent) {
	}

	public void onPrepared(MediaPlayer mediaPlayer) {
		mediaPlayer.start();
		new TaskCompleted().onTaskStart();
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
	}

	public boolean onError(MediaPlayer mp, int what, int extra) {
		// Returning false lets the player also call onCompletion.
		if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
			Toast.makeText(this.act, "Data Error", Toast.LENGTH_SHORT).show();
			if (this.dialog.isShowing()) {
				this.dialog.dismiss();
			}
			mediaPlayer.release();
		}
		return false;
	}
}

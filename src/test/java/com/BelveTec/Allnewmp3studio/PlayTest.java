/*
 * Drives playback through list taps and row buttons under Robolectric, with every media source
 * reporting a one-second length, and checks the shared static RingtonePlayer.mediaPlayer for its
 * source and playing state along with the Stop button. The interstitial test swaps the App's ad
 * for ReadyAd, which is always loaded and counts its show calls.
 */
package com.BelveTec.Allnewmp3studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.google.android.gms.ads.InterstitialAd;
import com.miritro.javafile.RingtonePlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Jobs 2 to 4 and 9: a tone plays from its row or its Play button, loops, stops; ads are offered. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	HomeActivity activity;
	ListView list;

	@Before
	public void start() throws Exception {
		// The device's part: every source is a one-second tone.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		activity = Start.launch();
		list = activity.findViewById(R.id.main_grid_view);
	}

	void assertPlaying(int row) {
		// Pending main-looper work runs first so the player's state is settled before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		int raw = HomeActivity.ringtons.get(row).getRingtoneid();
		MediaPlayer player = RingtonePlayer.mediaPlayer;
		assertEquals(DataSource.toDataSource("android.resource://" + activity.getPackageName()
				+ "/" + raw), shadowOf(player).getDataSource());
		assertTrue(player.isPlaying());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.stop).getVisibility());
	}

	@Test
	public void rowTapPlaysThatTone() {
		list.performItemClick(null, 2, 2);
		Dialog preparing = ShadowDialog.getLatestDialog();
		assertPlaying(2);
		assertFalse(preparing.isShowing());
	}

	@Test
	public void playButtonPlaysThatTone() {
		list.getAdapter().getView(5, null, list).findViewById(R.id.btn_play1).performClick();
		assertPlaying(5);
	}

	@Test
	public void completionStartsTheToneAgain() {
		list.performItemClick(null, 0, 0);
		// 1.5 seconds covers one full one-second clip, so a looping player has wrapped back under
		// 1000 ms and is still playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		assertPlaying(0);
		assertTrue(RingtonePlayer.mediaPlayer.getCurrentPosition() < 1000);
	}

	@Test
	public void stopButtonStopsAndHides() {
		list.performItemClick(null, 1, 1);
		assertPlaying(1);
		activity.findViewById(R.id.stop).performClick();
		assertFalse(RingtonePlayer.mediaPlayer.isPlaying());
		assertEquals(View.GONE, activity.findViewById(R.id.stop).getVisibility());
	}

	/** An interstitial that is always ready and counts how often it is shown. */
	static class ReadyAd extends InterstitialAd {
		int shown;

		ReadyAd() {
			// The InterstitialAd constructor on the test classpath ignores its context, so null is
			// enough.
			super(null);
		}

		@Override
		public boolean isLoaded() {
			return true;
		}

		@Override
		public void show() {
			shown++;
		}
	}

	@Test
	public void interstitialShowsAfterMoreThanShowAtTapsOrLoops() {
		ReadyAd ad = new ReadyAd();
		((App) activity.getApplication()).interstitialAd = ad;
		// showAt taps still leave the ad unshown; the tap after the loop is the first past that
		// count and shows it once.
		for (int tap = 1; tap <= App.showAt; tap++) {
			list.performItemClick(null, 0, 0);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(0, ad.shown);
		list.performItemClick(null, 0, 0);
		assertEquals(1, ad.shown);
		// Waiting showAt + 1 seconds plus half a second lets showAt + 1 one-second loops complete,
		// and the test expects those loops to bring a second show.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000L * (App.showAt + 1) + 500));
		assertEquals(2, ad.shown);
	}
}

/*
 * Launches the app and checks that its list shows exactly the titles LoadRingtonThread returns, in
 * the same order.
 */
package com.BelveTec.Allnewmp3studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.miritro.javafile.RingtoneDetails;
import com.miritro.javathread.LoadRingtonThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Job 1: the started app lists the fourteen tones in the loader's order. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void startListsTheFourteenTones() throws Exception {
		HomeActivity activity = Start.launch();
		// Start.launch stops idling after ten seconds even if the dialog is still open, so this
		// confirms loading really finished.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		List<String> titles = new ArrayList<>();
		for (RingtoneDetails tone : new LoadRingtonThread(activity).getRingtoneDetails()) {
			titles.add(tone.getTitle());
		}
		assertEquals(14, titles.size());
		assertEquals(titles, Start.titles(activity));
	}
}

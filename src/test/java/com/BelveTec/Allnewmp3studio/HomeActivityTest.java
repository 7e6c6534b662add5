package com.BelveTec.Allnewmp3studio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.RingtoneDetails;
import com.miritro.javathread.LoadRingtonThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 1: the started app lists the fourteen tones in the loader's order. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void startListsTheFourteenTones() throws Exception {
		HomeActivity activity = Start.launch();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		List<RingtoneDetails> tones = new LoadRingtonThread(activity).getRingtoneDetails();
		ListView list = activity.findViewById(R.id.main_grid_view);
		assertEquals(14, list.getCount());
		for (int i = 0; i < tones.size(); i++) {
			TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
			assertEquals(tones.get(i).getTitle(), title.getText().toString());
		}
	}
}

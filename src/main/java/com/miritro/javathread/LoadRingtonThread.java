/*
 * Supplies the fixed catalogue of fourteen bundled tones to an activity, one item at a time. The
 * constructor casts the activity to ResultLoadListner and shows a Loading dialog, so the activity
 * must implement that interface and the task must be built on the UI thread. In the background,
 * getRingtoneDetails builds the list pairing raw resource ids with display titles, and each item
 * goes to publishProgress. onProgressUpdate then hands each item to the listener on the UI thread,
 * and onPostExecute closes the dialog once the background work returns.
 */
package com.miritro.javathread;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.BelveTec.Allnewmp3studio.R;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;

import java.util.ArrayList;
import java.util.List;

public class LoadRingtonThread extends AsyncTask<String, RingtoneDetails, Void> {
	/**
	 * The number in each constant name is its list position, which can differ from the number at
	 * the start of its text: TITLE_8 begins with 09 and TITLE_10 with 11.
	 */
	private static final String RINGTONE_TITLE_1 = "01 - Vinnie Maniscalco - TaKillya";
	private static final String RINGTONE_TITLE_10 = "11 - Run The Jewels - Run The Jewels [OFFICIAL VIDEO]";
	private static final String RINGTONE_TITLE_11 = "12 - Boga- Nowhere to run ( Baby Driver trailer soundtrack)";
	private static final String RINGTONE_TITLE_12 = "13 - Queen - Brighton Rock (Official Lyric Video)";
	private static final String RINGTONE_TITLE_13 = "14 - Gwen Stefani - Hollaback Girl";
	private static final String RINGTONE_TITLE_14 = "15 - Young MC - Know How";
	private static final String RINGTONE_TITLE_2 = "02 - Golden Earring - Radar Love (1973) HD 0815007";
	private static final String RINGTONE_TITLE_3 = "03 - Martha Reeves and the Vandellas- Nowhere to Run";
	private static final String RINGTONE_TITLE_4 = "04 - Dave Brubeck - Unsquare Dance";
	private static final String RINGTONE_TITLE_5 = "05 - Mint Royale - Blue Song";
	private static final String RINGTONE_TITLE_6 = "06 - Ready Lets Go (Boards of Canada)";
	private static final String RINGTONE_TITLE_7 = "07 - Carla Thomas - B-A-B-Y";
	private static final String RINGTONE_TITLE_8 = "09 - David McCallum - The Edge";
	private static final String RINGTONE_TITLE_9 = "10 - Isaac Hayes - Hung Up On My Baby";
	private ProgressDialog dialog;
	private ResultLoadListner resultLoadListner;

	public LoadRingtonThread(Activity activity) {
		// Throws ClassCastException at construction if the activity does not implement
		// ResultLoadListner.
		this.resultLoadListner = (ResultLoadListner) activity;
		this.dialog = new ProgressDialog(activity);
		this.dialog.setMessage("Loading...");
		this.dialog.show();
	}

	/**
	 * Arguments passed to execute are ignored; the list has 14 items, so 14 progress messages are
	 * queued in list order.
	 */
	protected Void doInBackground(String... params) {
		List<RingtoneDetails> details = getRingtoneDetails();
		int length = details.size();
		for (int i = 0; i < length; i++) {
			publishProgress(details.get(i));
		}
		return null;
	}

	/**
	 * values holds the single item given to one publishProgress call, so the listener receives an
	 * array of length 1 each time.
	 */
	protected void onProgressUpdate(RingtoneDetails... values) {
		this.resultLoadListner.onResultLoad(values);
		super.onProgressUpdate(values);
	}

	/**
	 * The progress messages were queued on the main thread before this result, so the listener
	 * already has every item when the dialog closes.
	 */
	protected void onPostExecute(Void result) {
		if (this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		super.onPostExecute(result);
	}

	/**
	 * List order here is the order in which the listener receives items; adding a tone takes a raw
	 * resource, a title constant and a block below.
	 */
	public List<RingtoneDetails> getRingtoneDetails() {
		List<RingtoneDetails> details = new ArrayList<>();
		// Each block pairs an R.raw id with the title text for that tone, and the listener
		// receives both in one RingtoneDetails.
		RingtoneDetails ringtone_1 = new RingtoneDetails();
		ringtone_1.setRingtoneid(R.raw.ringtone_1);
		ringtone_1.setTitle(RINGTONE_TITLE_1);
		details.add(ringtone_1);
		RingtoneDetails ringtone_2 = new RingtoneDetails();
		ringtone_2.setRingtoneid(R.raw.ringtone_2);
		ringtone_2.setTitle(RINGTONE_TITLE_2);
		details.add(ringtone_2);
		RingtoneDetails ringtone_3 = new RingtoneDetails();
		ringtone_3.setRingtoneid(R.raw.ringtone_3);
		ringtone_3.setTitle(RINGTONE_TITLE_3);
		details.add(ringtone_3);
		RingtoneDetails ringtone_4 = new RingtoneDetails();
		ringtone_4.setRingtoneid(R.raw.ringtone_4);
		ringtone_4.setTitle(RINGTONE_TITLE_4);
		details.add(ringtone_4);
		RingtoneDetails ringtone_5 = new RingtoneDetails();
		ringtone_5.setRingtoneid(R.raw.ringtone_5);
		ringtone_5.setTitle(RINGTONE_TITLE_5);
		details.add(ringtone_5);
		RingtoneDetails ringtone_6 = new RingtoneDetails();
		ringtone_6.setRingtoneid(R.raw.ringtone_6);
		ringtone_6.setTitle(RINGTONE_TITLE_6);
		details.add(ringtone_6);
		RingtoneDetails ringtone_7 = new RingtoneDetails();
		ringtone_7.setRingtoneid(R.raw.ringtone_7);
		ringtone_7.setTitle(RINGTONE_TITLE_7);
		details.add(ringtone_7);
		RingtoneDetails ringtone_8 = new RingtoneDetails();
		ringtone_8.setRingtoneid(R.raw.ringtone_8);
		ringtone_8.setTitle(RINGTONE_TITLE_8);
		details.add(ringtone_8);
		RingtoneDetails ringtone_9 = new RingtoneDetails();
		ringtone_9.setRingtoneid(R.raw.ringtone_9);
		ringtone_9.setTitle(RINGTONE_TITLE_9);
		details.add(ringtone_9);
		RingtoneDetails ringtone_10 = new RingtoneDetails();
		ringtone_10.setRingtoneid(R.raw.ringtone_10);
		ringtone_10.setTitle(RINGTONE_TITLE_10);
		details.add(ringtone_10);
		RingtoneDetails ringtone_11 = new RingtoneDetails();
		ringtone_11.setRingtoneid(R.raw.ringtone_11);
		ringtone_11.setTitle(RINGTONE_TITLE_11);
		details.add(ringtone_11);
		RingtoneDetails ringtone_12 = new RingtoneDetails();
		ringtone_12.setRingtoneid(R.raw.ringtone_12);
		ringtone_12.setTitle(RINGTONE_TITLE_12);
		details.add(ringtone_12);
		RingtoneDetails ringtone_13 = new RingtoneDetails();
		ringtone_13.setRingtoneid(R.raw.ringtone_13);
		ringtone_13.setTitle(RINGTONE_TITLE_13);
		details.add(ringtone_13);
		RingtoneDetails ringtone_14 = new RingtoneDetails();
		ringtone_14.setRingtoneid(R.raw.ringtone_14);
		ringtone_14.setTitle(RINGTONE_TITLE_14);
		// The last entry's title starts with 15 because no title here starts with 08.
		details.add(ringtone_14);
		return details;
	}
}

/*
 * Lists ringtones found by a background loader, plays one when tapped, and applies a chosen file
 * as a contact's custom ringtone. onCreate builds the adapter over the shared static list, adds a
 * banner and starts LoadRingtonThread, which passes results to onResultLoad. A tap creates a
 * RingtonePlayer, whose onTaskStart callback reveals the stop button, and clicking that button
 * stops playback. onActivityResult takes the contact chooser's result and writes
 * SettingDialog.filePath into that contact's CUSTOM_RINGTONE column.
 */
package com.BelveTec.Allnewmp3studio;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.miritro.adapter.ListAdapter;
import com.miritro.javafile.ResultLoadListner;
import com.miritro.javafile.RingtoneDetails;
import com.miritro.javafile.RingtonePlayer;
import com.miritro.javafile.SettingDialog;
import com.miritro.javathread.LoadRingtonThread;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends Activity implements ResultLoadListner,
		AdapterView.OnItemClickListener, RingtonePlayer.OnTaskCompleted,
		View.OnClickListener {

	/**
	 * Static, and replaced by each onCreate, so code reading it sees the list of the most recently
	 * created instance.
	 */
	public static List<RingtoneDetails> ringtons;
	private ListView listView;
	private ListAdapter adapter;

	private ImageView stop;
	App app;
	/**
	 * Item clicks since the interstitial was last shown; starts at 0.
	 */
	int count;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before listView.setAdapter, because the adapter is only created here.
		initialiseVariables();
		app = (App) getApplication();
		setContentView(R.layout.layout_home_activity);

		listView = (ListView) findViewById(R.id.main_grid_view);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);

		stop = (ImageView) findViewById(R.id.stop);
		stop.setOnClickListener(this);
		
		LinearLayout ll = (LinearLayout) findViewById(R.id.bannerads);
		app.BannerAdmob(ll);

		LoadRingtonThread thread = new LoadRingtonThread(this);
		thread.execute("");
	}

	public void initialiseVariables() {
		ringtons = new ArrayList<RingtoneDetails>();
		adapter = new ListAdapter(this, ringtons);
	}

	@Override
	public void onResultLoad(RingtoneDetails... details) {
		// Results may arrive in any number per call; the list is refreshed after each single
		// addition.
		for (RingtoneDetails ringtones : details) {
			ringtons.add(ringtones);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position,
			long id) {
		// With showAt 3, clicks 1 to 3 do nothing extra. On click 4 the count is 4 and exceeds 3.
		// If an ad has loaded, the count resets to 0 and the ad shows. If not, the count stays
		// above 3 and a load is requested, so click 5 tries again.
		count++;
		if (count > App.showAt) {
			if (app.interstitialAd.isLoaded()) {
				count = 0;
			}
			app.showInterstitial();
		}
		// The position indexes ringtons directly, because that list backs the adapter.
		RingtonePlayer player = new RingtonePlayer(ringtons.get(position)
				.getRingtoneid(), this);
		player.startPlaying();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		switch (requestCode) {
		// contact picked for assigning the ringtone
		case SettingDialog.CONTACT_CHOOSER_ACTIVITY_CODE:
			if (resultCode == RESULT_OK) {

				Cursor cursor = null;
				try {
					// retrieving contact uri using the intent data
					Uri contactData = intent.getData();
					// This last path segment is written as raw_contact_id, while the _id read from
					// the cursor builds the URI that is updated.
					String contactId = contactData.getLastPathSegment();

					final String[] PROJECTION = new String[] {
							ContactsContract.Contacts._ID,
							ContactsContract.Contacts.DISPLAY_NAME,
							ContactsContract.Contacts.HAS_PHONE_NUMBER, };

					cursor = getContentResolver().query(
							contactData, PROJECTION, null, null, null);

					// If the query finds no row, the next read throws, and the catch shows the
					// exception message.
					cursor.moveToFirst();
					String contactID = cursor.getString(cursor
							.getColumnIndexOrThrow("_id"));
					String contactDisplayName = cursor
							.getString(cursor
									.getColumnIndexOrThrow("display_name"));

					Uri contactUri = Uri.withAppendedPath(
							ContactsContract.Contacts.CONTENT_URI, contactID);

					cursor.close();

					ContentValues values = new ContentValues();

					values.put("raw_contact_id", contactId);
					values.put(RawContacts.CUSTOM_RINGTONE,
							SettingDialog.filePath);

					// SettingDialog.filePath must already hold the chosen file when the chooser
					// returns.
					this.getContentResolver().update(contactUri,
							values, null, null);

					app.showInterstitial();

					Toast.makeText(this,
							"Ringtone assigned to: " + contactDisplayName,
							Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					if (cursor != null) {
						cursor.close();
					}
					Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG)
							.show();
					e.printStackTrace();
				}
			}
			break;

		default:
			break;
		}

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onTaskStart() {
		// The stop button is hidden again only in onClick; onTaskCompleted leaves it visible.
		stop.setVisibility(View.VISIBLE);
	}

	@Override
	public void onTaskCompleted() {

	}

	@Override
	public void onClick(View v) {
		// Stops playback through the class itself, so no reference to the player started in
		// onItemClick is needed.
		RingtonePlayer.stopPlaying();
		stop.setVisibility(View.GONE);
	}
}

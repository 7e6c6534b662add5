/*
 * Offers a list of actions for a saved tone file and carries out the chosen one. The file can be
 * set as the default ringtone, alarm or notification through MediaStore and RingtoneManager, or
 * the user can open a contact picker or share the file. The option labels come from a string-array
 * resource, but only the list position decides the action. The path is kept in a public static
 * field, so the last dialog constructed sets the file that every instance, and any outside reader,
 * sees.
 */
package com.miritro.javafile;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.BelveTec.Allnewmp3studio.App;
import com.BelveTec.Allnewmp3studio.R;

import java.io.File;

public class SettingDialog implements AdapterView.OnItemClickListener {
	/**
	 * Request code for the contact picker; the activity's result handler gets it back along with
	 * the picked contact.
	 */
	public static final int CONTACT_CHOOSER_ACTIVITY_CODE = 73729;
	public static String filePath;
	private Activity act;
	App app;
	private Dialog dialog;
	private String[] optionArray;

	public SettingDialog(Activity context, String path) {
		this.act = context;
		this.app = (App) this.act.getApplication();
		filePath = path;
		this.dialog = new Dialog(context);
		this.dialog.setTitle("Save As a");
	}

	public void showDialog() {
		this.dialog.setContentView(R.layout.layout_listview);
		ListView mainListView = (ListView) this.dialog
				.findViewById(R.id.main_grid_view);
		this.optionArray = this.act.getResources().getStringArray(
				R.array.setting_dialog);
		mainListView.setAdapter(new ArrayAdapter<>(this.act,
				android.R.layout.simple_list_item_1,
				this.optionArray));
		mainListView.setOnItemClickListener(this);
		mainListView.setBackgroundColor(Color.parseColor("#ffffff"));
		this.dialog.show();
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// useToneAs takes (ringer, notification, alarmer), so position 1 sets the alarm and
		// position 2 the notification; positions past 4 trigger no action.
		switch (position) {
		case 0:
			useToneAs(true, false, false);
			break;
		case 1:
			useToneAs(false, false, true);
			break;
		case 2:
			useToneAs(false, true, false);
			break;
		case 3:
			contactRingtone();
			break;
		case 4:
			shareRingtone();
			break;
		}
		// Runs for every position, including those that only launched another activity.
		this.app.showInterstitial();
		this.dialog.dismiss();
	}

	public void shareRingtone() {
		Uri uri = Uri.fromFile(new File(filePath));
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("audio/*");
		shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
		this.act.startActivity(Intent.createChooser(shareIntent, "Share Via"));
	}

	public void contactRingtone() {
		Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
		contactPickerIntent.setType("vnd.android.cursor.dir/contact");
		this.act.startActivityForResult(contactPickerIntent,
				CONTACT_CHOOSER_ACTIVITY_CODE);
	}

	public void useToneAs(boolean ringer, boolean notification, boolean alarmer) {
		File file = new File(filePath);
		if (file.exists()) {
			// All three is_ flags are set true whatever the choice; only the chosen system default
			// is changed below.
			ContentValues values = new ContentValues();
			values.put("_data", file.getAbsolutePath());
			values.put("title", "ring");
			values.put("mime_type", "audio/mp3");
			values.put("_size", file.length());
			values.put("artist", "tone" + SystemClock.elapsedRealtime());
			values.put("is_ringtone", true);
			values.put("is_notification", true);
			values.put("is_alarm", true);
			values.put("is_music", false);
			Uri newUri = this.act.getContentResolver().insert(
					MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath()), values);
			try {
				// A null Uri means the provider did not insert the row; throwing sends this case
				// to the error toast instead of passing null on.
				if (newUri == null) {
					throw new IllegalStateException("No media row for " + file.getAbsolutePath());
				}
				// Only the first true flag is applied; if all three are false nothing is set, yet
				// Set is still shown.
				if (ringer) {
					RingtoneManager.setActualDefaultRingtoneUri(this.act,
							RingtoneManager.TYPE_RINGTONE, newUri);
					Log.i("ring_path", file.getAbsolutePath());
				} else if (notification) {
					RingtoneManager.setActualDefaultRingtoneUri(this.act,
							RingtoneManager.TYPE_NOTIFICATION, newUri);
					Log.i("notification_path", file.getAbsolutePath());
				} else if (alarmer) {
					RingtoneManager.setActualDefaultRingtoneUri(this.act,
							RingtoneManager.TYPE_ALARM, newUri);
					Log.i("alarm_path", file.getAbsolutePath());
				}
			} catch (Throwable t) {
				t.printStackTrace();
				Toast.makeText(this.act, "Error : " + t, Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(this.act, "Set", Toast.LENGTH_SHORT).show();
			return;
		}
		// Reached only when no file exists at filePath.
		Log.i("file path", file.getAbsolutePath());
		Toast.makeText(this.act, "Error--404", Toast.LENGTH_SHORT).show();
	}
}

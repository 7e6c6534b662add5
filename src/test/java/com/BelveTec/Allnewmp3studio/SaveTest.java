/*
 * Exercises the Set button path. A tone is copied to a file behind a progress dialog, then a
 * five-option dialog sets the copy as ringtone, alarm or notification, assigns it to a picked
 * contact, or shares it. DeviceStore serves both the media store and the contacts authorities, and
 * ReadyAd counts interstitial shows. The @Before method leaves the third row's copy path in copy
 * and the option list in options for each test.
 */
package com.BelveTec.Allnewmp3studio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.miritro.javafile.SettingDialog;

import device.DeviceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

/** Jobs 5 to 9: a tone is saved, then set, assigned to a contact or shared; ads are offered. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	HomeActivity activity;
	ContentResolver resolver;
	/**
	 * JUnit builds a new instance for every test, so shown starts at 0 in each one.
	 */
	PlayTest.ReadyAd ad = new PlayTest.ReadyAd();
	Dialog progress;
	ListView options;
	String copy;

	/** Taps the Set button of the third row and waits for the setting dialog. */
	@Before
	public void saveThirdTone() throws Exception {
		// The device's media store and contacts.
		Robolectric.setupContentProvider(DeviceStore.class, MediaStore.AUTHORITY);
		// The second call sets up a separate provider for contacts, so media and contact ids are
		// counted apart.
		Robolectric.setupContentProvider(DeviceStore.class, ContactsContract.AUTHORITY);
		activity = Start.launch();
		resolver = activity.getContentResolver();
		((App) activity.getApplication()).interstitialAd = ad;
		ListView list = activity.findViewById(R.id.main_grid_view);
		list.getAdapter().getView(2, null, list).findViewById(R.id.btn_setting1).performClick();
		// The progress dialog is captured first; idling stops once a newer dialog, the options
		// list, becomes the latest one.
		progress = ShadowDialog.getLatestDialog();
		Start.idleWhile(() -> ShadowDialog.getLatestDialog() == progress);
		options = ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
		// The static SettingDialog.filePath is read only after the wait, once the copy has been
		// made.
		copy = SettingDialog.filePath;
	}

	void choose(int option) {
		options.performItemClick(null, option, option);
		shadowOf(Looper.getMainLooper()).idle();
	}

	String read(Uri uri, String column) {
		try (Cursor cursor = resolver.query(uri, new String[] { column }, null, null, null)) {
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		}
	}

	@Test
	public void setButtonCopiesTheToneAndListsTheOptions() throws Exception {
		File file = new File(copy);
		assertTrue(file.getName().matches("tone\\d+\\.mp3"));
		byte[] raw;
		try (InputStream in = activity.getResources().openRawResource(
				HomeActivity.ringtons.get(2).getRingtoneid())) {
			raw = in.readAllBytes();
		}
		assertArrayEquals(raw, Files.readAllBytes(file.toPath()));
		// Both sides use whole kilobytes: a 5000-byte tone should show Downloaded 4KB / 4KB
		// (100%).
		int kb = raw.length / 1024;
		assertEquals("Downloaded " + kb + "KB / " + kb + "KB (100%)",
				((TextView) progress.findViewById(R.id.cur_pg_tv)).getText().toString());
		assertFalse(progress.isShowing());
		// In the order that SettingDialog.onItemClick acts on them.
		String[] names = { "Set as Ringtone", "Set as Alarm", "Set as Notification",
				"Assign to Contact", "Share" };
		assertEquals(5, options.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], options.getItemAtPosition(i));
		}
	}

	@Test
	public void aCopyThatFailsClosesTheProgressAndSaysWhy() throws Exception {
		File storage = new File(copy).getParentFile();
		// Removing the copy and then its folder, which must be empty by then for delete to
		// succeed, makes the next copy fail.
		assertTrue(new File(copy).delete() && storage.delete());
		ListView list = activity.findViewById(R.id.main_grid_view);
		list.getAdapter().getView(4, null, list).findViewById(R.id.btn_setting1).performClick();
		Dialog failing = ShadowDialog.getLatestDialog();
		Start.idleWhile(failing::isShowing);
		assertFalse(failing.isShowing());
		String error = ShadowToast.getTextOfLatestToast();
		assertTrue(error, error.startsWith("Error : The tone could not be saved"));
	}

	@Test
	public void eachSetOptionMakesTheCopyTheDefaultOfItsType() {
		int[] types = { RingtoneManager.TYPE_RINGTONE, RingtoneManager.TYPE_ALARM,
				RingtoneManager.TYPE_NOTIFICATION };
		for (int option = 0; option < types.length; option++) {
			// The first pass uses the dialog from @Before; later passes open a new one on the same
			// copy.
			if (option > 0) {
				new SettingDialog(activity, copy).showDialog();
				options = ShadowDialog.getLatestDialog().findViewById(R.id.main_grid_view);
			}
			choose(option);
			assertEquals("Set", ShadowToast.getTextOfLatestToast());
			Uri tone = RingtoneManager.getActualDefaultRingtoneUri(activity, types[option]);
			assertEquals(copy, read(tone, "_data"));
			// Each set option shows the interstitial once more, so the count is option + 1.
			assertEquals(option + 1, ad.shown);
		}
		// Each pass adds one row to a fresh DeviceStore, whose ids run 1, 2, 3, so the
		// notification default ends in 3.
		assertEquals(3, Long.parseLong(
				RingtoneManager.getActualDefaultRingtoneUri(activity, types[2]).getLastPathSegment()));
	}

	@Test
	public void aCopyThatIsGoneIsNotSet() {
		assertTrue(new File(copy).delete());
		choose(0);
		assertEquals("Error--404", ShadowToast.getTextOfLatestToast());
		// Id 1 would be the first media row inserted, so its absence shows nothing was added.
		assertEquals(null, read(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "1"), "_id"));
	}

	@Test
	public void aPickedContactGetsTheCopyAsRingtone() {
		ContentValues ada = new ContentValues();
		ada.put("display_name", "Ada");
		// DeviceStore gives this first contact id 1, which ends the returned Uri.
		Uri contact = resolver.insert(ContactsContract.Contacts.CONTENT_URI, ada);
		choose(3);
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		// Robolectric delivers the pick result to the activity's onActivityResult with the
		// contact's Uri as data.
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
		assertEquals("Ringtone assigned to: Ada", ShadowToast.getTextOfLatestToast());
		assertEquals(copy, read(contact, "custom_ringtone"));
		// A successful assignment brings the count to 2; the failed one below must not raise it.
		assertEquals(2, ad.shown);

		// No contact has id 99, so the query returns an empty cursor and the app must report a
		// failure.
		Uri unknown = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "99");
		shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(unknown));
		String failure = ShadowToast.getTextOfLatestToast();
		assertFalse(failure.isEmpty() || failure.startsWith("Ringtone assigned"));
		assertEquals(2, ad.shown);
	}

	@Test
	public void shareOffersTheCopy() {
		choose(4);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("audio/*", send.getType());
		// The stream is the file Uri of the copy itself, not a media store Uri.
		assertEquals(Uri.fromFile(new File(copy)), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}

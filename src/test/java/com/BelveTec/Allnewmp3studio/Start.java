package com.BelveTec.Allnewmp3studio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android would, with Robolectric as the host: the manifest's launcher activity
 * under the real App, then the titles that the list shows, in order. Run it with
 * mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	/** Starts the launcher activity and idles the main looper until the loader is done. */
	public static HomeActivity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(
				context.getPackageName());
		// The launcher comes from the manifest; the cast below fails unless it is a HomeActivity.
		Class<? extends Activity> launcher = Class.forName(
				intent.getComponent().getClassName()).asSubclass(Activity.class);
		HomeActivity activity = (HomeActivity) Robolectric.buildActivity(launcher, intent)
				.setup().get();
		// Assumes a dialog is shown at start; with none, getLatestDialog gives null and this
		// throws.
		idleWhile(() -> ShadowDialog.getLatestDialog().isShowing());
		return activity;
	}

	/** Idles the main looper while background work that posts to it goes on, ten seconds at most. */
	static void idleWhile(BooleanSupplier busy) throws InterruptedException {
		// On timeout it returns without failing, and the caller's assertions report the problem.
		long end = System.currentTimeMillis() + 10000;
		while (busy.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			// The sleep gives background threads time to post their results.
			Thread.sleep(5);
		}
	}

	/** The titles that the list's rows show, in order. */
	static List<String> titles(HomeActivity activity) {
		ListView list = activity.findViewById(R.id.main_grid_view);
		List<String> titles = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is built from a null convertView, so it is a fresh inflate rather than the
			// row on screen.
			TextView title = list.getAdapter().getView(i, null, list).findViewById(R.id.title);
			titles.add(title.getText().toString());
		}
		return titles;
	}

	@Test
	public void start() throws Exception {
		titles(launch()).forEach(System.out::println);
	}
}

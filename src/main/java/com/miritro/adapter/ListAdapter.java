/*
 * Fills a list view from a list of RingtoneDetails held by reference, so the row count and
 * contents follow whatever that list holds when the view asks. Each row is inflated once, reused
 * when recycled, and rebound to the tone at its position.
 */
package com.miritro.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BelveTec.Allnewmp3studio.R;
import com.miritro.javafile.ListviewBtnClickListner;
import com.miritro.javafile.RingtoneDetails;

import java.util.List;

/**
 * One row a tone: its title, and the play and setting buttons joined to that tone's raw id.
 */
public class ListAdapter extends BaseAdapter {
	private Activity activity;
	private List<RingtoneDetails> ringtons;

	public ListAdapter(Activity activity, List<RingtoneDetails> ringtons) {
		this.activity = activity;
		this.ringtons = ringtons;
	}

	public int getCount() {
		return ringtons.size();
	}

	public Object getItem(int position) {
		return ringtons.get(position);
	}

	public long getItemId(int position) {
		// The position is the id, so ids change if the list is reordered.
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is kept as is; only its title and listeners are replaced below.
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.layout_list_item, parent, false);
		}
		RingtoneDetails details = ringtons.get(position);
		((TextView) convertView.findViewById(R.id.title)).setText(details
				.getTitle());
		// Every bind gets a fresh listener, so a recycled row's buttons act on the tone it now
		// shows, not the one it showed before.
		ListviewBtnClickListner listner = new ListviewBtnClickListner(
				details.getRingtoneid(), position, activity);
		convertView.findViewById(R.id.btn_play1).setOnClickListener(listner);
		convertView.findViewById(R.id.btn_setting1).setOnClickListener(listner);
		return convertView;
	}
}

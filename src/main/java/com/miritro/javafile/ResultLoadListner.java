package com.miritro.javafile;

/**
 * Receives the tones that LoadRingtonThread publishes, on the UI thread.
 */
public interface ResultLoadListner {
	/**
	 * Varargs: one call may carry any number of tones, even none.
	 */
	void onResultLoad(RingtoneDetails... details);
}

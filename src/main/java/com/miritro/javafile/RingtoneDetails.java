package com.miritro.javafile;

/**
 * One listed tone: the raw resource that holds it and the title shown for it.
 */
public class RingtoneDetails {
	/**
	 * A raw resource id; it is 0 until setRingtoneid is called.
	 */
	private int ringtoneid;
	private String title;

	public int getRingtoneid() {
		return ringtoneid;
	}

	public void setRingtoneid(int ringtoneid) {
		this.ringtoneid = ringtoneid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}

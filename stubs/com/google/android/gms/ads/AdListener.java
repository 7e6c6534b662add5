// Stand-in for the ad service's listener (not the real ad library): the stand-in never loads an
// ad, so nothing calls these.
package com.google.android.gms.ads;

public class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}
}

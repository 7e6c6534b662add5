/*
 * Keeps one process-wide interstitial ad and builds banner ads on request. onCreate creates the
 * interstitial and starts loading it, and its listener requests a new ad after each close or
 * failed load, so one is usually queued. showInterstitial shows the ad only when it has loaded and
 * otherwise starts another load. BannerAdmob creates a fresh banner view on each call and adds it
 * to the layout it is given.
 */
package com.BelveTec.Allnewmp3studio;

import android.app.Application;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class App extends Application {

	// AdMob: replace these with your ids
	public static String ADMOB_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	public static String ADMOB_INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	/**
	 * Click threshold read by activities: with 3, the fourth counted click is the first that tries
	 * to show the interstitial.
	 */
	public static int showAt = 3;

	public InterstitialAd interstitialAd;


	@Override
	public void onCreate() {
		super.onCreate();
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(ADMOB_INTERSTITIAL_ID);
		AdRequest areq = new AdRequest.Builder().build();
		interstitialAd.loadAd(areq);

		// A reload follows every close so the next showInterstitial has an ad ready, and every
		// failure retries at once with no delay.
		interstitialAd.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();
				AdRequest areq = new AdRequest.Builder().build();
				interstitialAd.loadAd(areq);
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				AdRequest areq = new AdRequest.Builder().build();
				interstitialAd.loadAd(areq);
			}

		});
	}

	public void BannerAdmob(LinearLayout layAd) {
		AdView adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(ADMOB_BANNER_ID);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		if (adView.getParent() != null) {
			ViewGroup tempVg = (ViewGroup) adView.getParent();
			tempVg.removeView(adView);
		}

		layAd.addView(adView);

	}

	public void showInterstitial() {
		// When no ad has loaded, nothing is shown and the caller gets no signal; only a new load
		// is started.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			AdRequest areq = new AdRequest.Builder().build();
			interstitialAd.loadAd(areq);
		}
	}
}

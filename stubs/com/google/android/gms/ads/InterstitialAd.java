// Stand-in for Google's ad SDK (not rebuilt here): a full-screen ad that never loads offline.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd implements AdRequest.Target {
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public AdListener getAdListener() {
		return adListener;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		request.answer(this);
	}

	/** Shows nothing: no ad is ever loaded here. */
	public void show() {
	}
}

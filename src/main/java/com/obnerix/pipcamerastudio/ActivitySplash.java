/*
 * Splash screen that waits up to ten seconds for an interstitial before opening ActivityHome. A
 * loaded ad cancels the timeout and is shown, and home opens when the ad closes. A failed load
 * cancels the timeout and opens home at once. If neither event arrives in time, the timeout
 * runnable clears the ad listener and opens home. Notification 1 is also cancelled on start.
 */
package com.obnerix.pipcamerastudio;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.appinnovationstar.photoblender.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class ActivitySplash extends Activity {

	/**
	 * Id of the notification that is cancelled each time the splash starts.
	 */
	public static int NOTIFICATION_ID = 1;
	InterstitialAd mInterstitialAd;
	
	/**
	 * Static handler, so the pending timeout outlives this instance; it is removed when an ad
	 * loads or fails to load, so the home screen opens once.
	 */
	private static Handler hTimeout = new Handler();
	private Runnable runnableStart = new Runnable() {
		public void run() {
			// The listener is cleared so that an ad event arriving after the timeout cannot open
			// home a second time.
			mInterstitialAd.setAdListener(null);
			Intent i = new Intent(getApplicationContext(), ActivityHome.class);
			startActivity(i);
			finish();
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(R.string.INTERSTITIAL_UNIT_ID));
		// The timeout is posted before the load request, so it is already pending even if the ad
		// answers at once.
		hTimeout.postDelayed(runnableStart, 10000);
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The timeout is removed before show, so home is opened only from onAdClosed.
				ActivitySplash.hTimeout.removeCallbacks(runnableStart);
				mInterstitialAd.show();
			}

			@Override
			public void onAdClosed() {
				Intent i = new Intent(getApplicationContext(),ActivityHome.class);
				startActivity(i);
				finish();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				// On failure the timeout is removed and home opens right away instead of after the
				// full ten seconds.
				ActivitySplash.hTimeout.removeCallbacks(runnableStart);
				Intent i = new Intent(getApplicationContext(),
						ActivityHome.class);
				startActivity(i);
				finish();
			}


		});
		
		requestNewInterstitial();
		cancelNotification(this, NOTIFICATION_ID);
		
	}
	
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		mInterstitialAd.loadAd(adRequest);
	}
	
	public void cancelNotification(Context ctx, int notifyId) {
	    NotificationManager nMgr = (NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE);
	    nMgr.cancel(notifyId);
	}
}

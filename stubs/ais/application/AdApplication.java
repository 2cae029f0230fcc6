// Stand-in for the maker's ad library, which no registry serves: the application holds one
// banner that each screen borrows, and opens the app's pages.
package ais.application;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AdApplication extends Application {

	public interface AdLoadedListener {
		void onAdLoaded(boolean adLoaded);
	}

	private AdView adView;
	private AdLoadedListener adLoadedListener;

	public void setAdToLayout(LinearLayout layout, Activity activity) {
		if (adView == null) {
			adView = new AdView(this);
			adView.setAdListener(new AdListener() {
				public void onAdFailedToLoad(int errorCode) {
					if (adLoadedListener != null) {
						adLoadedListener.onAdLoaded(false);
					}
				}
			});
			adView.loadAd(new AdRequest.Builder().build());
		}
		if (adView.getParent() != null) {
			((ViewGroup) adView.getParent()).removeView(adView);
		}
		layout.addView(adView);
	}

	public void setOnAdLoadedListener(AdLoadedListener listener) {
		adLoadedListener = listener;
	}

	public void showMoreApps(Activity activity) {
		open(activity, "https://play.google.com/store/search?q=" + getPackageName());
	}

	public void likeOnFacebook(Activity activity) {
		open(activity, "https://www.facebook.com/sharer/sharer.php?u="
				+ Uri.encode("https://play.google.com/store/apps/details?id=" + getPackageName()));
	}

	public void rateApp(Activity activity) {
		open(activity, "https://play.google.com/store/apps/details?id=" + getPackageName());
	}

	private void open(Activity activity, String page) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page)));
	}
}

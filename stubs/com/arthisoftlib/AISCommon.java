// Stand-in for the maker's helper library, which no registry serves: the display's size.
package com.arthisoftlib;

import android.content.Context;
import android.util.DisplayMetrics;

public class AISCommon {
	private final Context context;

	public AISCommon(Context context) {
		this.context = context;
	}

	/** The display's width and height in pixels. */
	public int[] getScreenSizeInPixels() {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}
}

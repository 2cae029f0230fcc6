/*
 * Sets up the launcher splash, advances the main looper by 11 seconds so that its delayed start
 * can fire, then builds whatever activity it started, using that Intent. It draws the reached
 * screen's decor view into an ARGB bitmap and writes it as a PNG.
 */
package com.obnerix.pipcamerastudio;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** The README's start command, not a test: the launcher activity, then the screen it opens, drawn to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.setupActivity(ActivitySplash.class);
		ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);
		Intent next = shadowOf(screen).getNextStartedActivity();
		// When the splash starts nothing, the screenshot is of the splash itself.
		if (next != null) {
			// asSubclass throws ClassCastException if the component named in the Intent is not an
			// Activity.
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		View root = screen.getWindow().getDecorView();
		// createBitmap throws if setup left the decor view with a width or height of zero.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// The path is relative to the working directory, and opening it fails if the target folder
		// does not exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Reached " + screen.getClass().getSimpleName() + "; screenshot: target/screen.png");
	}
}

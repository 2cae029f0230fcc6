package com.obnerix.pipcamerastudio;

import java.io.IOException;
import java.io.InputStream;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import com.appinnovationstar.photoblender.R;

/**
 * Shows the picture picked on the home screen, whose content URI comes under "IMAGEPATH".
 */
public class ActivityGlass extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_glass);
		ImageView ivPicture = findViewById(R.id.ivPicture);
		// A missing "IMAGEPATH" extra makes Uri.parse throw NullPointerException. A sample of 1
		// decodes at full size.
		ivPicture.setImageBitmap(loadPicture(this, Uri.parse(getIntent().getStringExtra("IMAGEPATH")), 1));
	}

	/**
	 * Decodes a picture at 1/sample of its size each way; null when it can't be read.
	 */
	static Bitmap loadPicture(Context ctx, Uri uri, int sample) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The decoder rounds this down to a power of two, so 3 acts as 2. Values below 1 act as 1.
		options.inSampleSize = sample;
		// A URI that can't be opened throws FileNotFoundException, an IOException, and so gives
		// null. A stream that is not a picture decodes to null as well.
		try (InputStream in = ctx.getContentResolver().openInputStream(uri)) {
			return BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		}
	}
}

/*
 * Lists every external image row's _ID from the media provider in a grid and decodes each cell's
 * picture at one eighth of its width and height through ActivityGlass.loadPicture.
 */
package com.obnerix.pipcamerastudio;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore.Images.Media;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;

import com.appinnovationstar.photoblender.R;

/**
 * Shows the device's pictures, as the media provider lists them, in a grid.
 */
public class ActivityGallery extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		// Only the _ID column is read, with no filter and no sort order, so the grid follows the
		// provider's own row order.
		Cursor cursor = managedQuery(Media.EXTERNAL_CONTENT_URI, new String[] { Media._ID }, null, null, null);
		GridView gvGallery = findViewById(R.id.gvGallery);
		gvGallery.setAdapter(new SimpleCursorAdapter(this, R.layout.item_gallery, cursor,
				new String[] { Media._ID }, new int[] { R.id.ivGalleryItem }, 0) {
			@Override
			public void setViewImage(ImageView v, String id) {
				v.setImageBitmap(ActivityGlass.loadPicture(ActivityGallery.this,
						ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, Long.parseLong(id)), 8));
			}
		});
	}
}

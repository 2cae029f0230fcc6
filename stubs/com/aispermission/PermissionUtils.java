// Stand-in for the maker's permission library, which no registry serves: the real runtime
// request of the storage-read permission, answered through ArthisoftActivity.
package com.aispermission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtils {

	public interface OnRequestedPermissionListener {
		void onPermissionResult(int responsePermission, boolean isPermissionGranted);
	}

	private static OnRequestedPermissionListener waiting;

	/** Asks for the storage-read permission (the app's code 9) under the given request code. */
	public static void requestPermission(Activity activity, int requestCode, OnRequestedPermissionListener listener) {
		String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES
				: Manifest.permission.READ_EXTERNAL_STORAGE;
		if (activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
			listener.onPermissionResult(requestCode, true);
		} else {
			waiting = listener;
			activity.requestPermissions(new String[] { permission }, requestCode);
		}
	}

	public static void onRequestPermissionsResult(int requestCode, int[] grantResults) {
		OnRequestedPermissionListener listener = waiting;
		waiting = null;
		if (listener != null) {
			listener.onPermissionResult(requestCode,
					grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
		}
	}
}

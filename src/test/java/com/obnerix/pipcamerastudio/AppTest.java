/*
 * Robolectric tests that drive ActivityHome and the screens it opens. They check the Intents that
 * the shadow activity records instead of really launching other apps or screens. The helpers
 * grant, answerPick and assertShowsPicture together give the flow of permission, then pick result,
 * then the started screen decoding the picked picture. JUnit makes a new instance for each test
 * method, so each test starts from its own freshly set-up home.
 */
package com.obnerix.pipcamerastudio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore.Images.Media;
import android.util.DisplayMetrics;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appinnovationstar.photoblender.R;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Tests grant and deny only this permission.
	 */
	private static final String STORAGE = Manifest.permission.READ_MEDIA_IMAGES;
	/**
	 * The URI every simulated pick answers with; assertShowsPicture registers image bytes for it.
	 */
	private static final Uri PICTURE = Uri.parse("content://media/external/images/media/7");

	/**
	 * setupActivity takes the home through create, start and resume, so its views and listeners
	 * are live before any click.
	 */
	private final ActivityHome home = Robolectric.setupActivity(ActivityHome.class);
	private final ShadowActivity shadowHome = shadowOf(home);

	@Test
	public void splashWithoutAdOpensHomeOnceAndClearsTheNotification() {
		NotificationManager notifications = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification is posted before the splash starts so that its removal can be seen: a
		// size of 0 afterwards shows the splash cancelled it.
		notifications.notify(ActivitySplash.NOTIFICATION_ID, new Notification());
		ActivitySplash splash = Robolectric.setupActivity(ActivitySplash.class);
		assertEquals(0, shadowOf(notifications).size());
		assertEquals(ActivityHome.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
		// Idling ten seconds runs any delayed main-thread task; a second start of home would then
		// show up as a non-null next Intent.
		ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void homeShowsTitleAndTheApplicationsAd() {
		assertEquals(home.getString(R.string.app_name), ((TextView) home.findViewById(R.id.tvHomeTitle)).getText().toString());
		// The first child of the ad container must be the banner, not just any view.
		assertTrue(((LinearLayout) home.findViewById(R.id.ll_home_ads)).getChildAt(0) instanceof AdView);
	}

	private void grant() {
		// After this, checkSelfPermission reports the permission as granted, so home should skip
		// the request screen.
		shadowOf(home.getApplication()).grantPermissions(STORAGE);
	}

	/**
	 * Returns what home started in answer to the pick, or null when it started nothing.
	 */
	private Intent answerPick(int result) {
		// startActivityForResult is recorded both in the for-result queue and in the plain queue,
		// so both pops are needed to use up the one pick; without the second, the final
		// getNextStartedActivity would return the pick itself.
		ShadowActivity.IntentForResult pick = shadowHome.getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, shadowHome.getNextStartedActivity().getAction());
		shadowHome.receiveResult(pick.intent, result, new Intent().setData(PICTURE));
		return shadowHome.getNextStartedActivity();
	}

	private void assertShowsPicture(Intent started, Class<? extends Activity> screen) throws Exception {
		assertEquals(screen.getName(), started.getComponent().getClassName());
		assertEquals(PICTURE.toString(), started.getStringExtra("IMAGEPATH"));
		// A real 3x2 PNG is made with ImageIO and registered before the screen is built, because
		// the screen's onCreate opens the stream. ActivityGlass decodes at sample 1, so a width of
		// 3 shows full-size decoding.
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		shadowOf(home.getContentResolver()).registerInputStream(PICTURE, new ByteArrayInputStream(png.toByteArray()));
		ImageView picture = Robolectric.buildActivity(screen, started).setup().get().findViewById(R.id.ivPicture);
		assertEquals(3, ((BitmapDrawable) picture.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void glassAsksForStorageThenShowsThePickedPicture() throws Exception {
		home.findViewById(R.id.fbHomeGlass).performClick();
		// Without the permission, the first thing started for result is the system permission
		// request, not the pick.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowHome.getNextStartedActivityForResult().intent.getAction());
		grant();
		// Robolectric does not answer the request itself, so the test delivers request code 9 with
		// a granted result.
		home.onRequestPermissionsResult(9, new String[] { STORAGE }, new int[] { PackageManager.PERMISSION_GRANTED });
		assertShowsPicture(answerPick(Activity.RESULT_OK), ActivityGlass.class);
	}

	@Test
	public void editShowsThePickedPicture() throws Exception {
		// Granting first means the click goes straight to the pick, with no permission request in
		// the queue.
		grant();
		home.findViewById(R.id.fbHomeEdit).performClick();
		assertShowsPicture(answerPick(Activity.RESULT_OK), ActivityEdit.class);
	}

	@Test
	public void cancelledPickOrDeniedPermissionOpensNothing() {
		grant();
		home.findViewById(R.id.fbHomeGlass).performClick();
		// A cancelled pick still carries PICTURE as data, yet home must start nothing.
		assertNull(answerPick(Activity.RESULT_CANCELED));

		shadowOf(home.getApplication()).denyPermissions(STORAGE);
		home.findViewById(R.id.fbHomeEdit).performClick();
		// This drops the permission request Intent, so the final null shows that no pick followed
		// the denial.
		shadowHome.getNextStartedActivityForResult();
		home.onRequestPermissionsResult(9, new String[] { STORAGE }, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowHome.getNextStartedActivityForResult());
	}

	@Test
	public void collageShowsTheMediaStorePictures() {
		grant();
		home.findViewById(R.id.fbHomeCollage).performClick();
		Intent started = shadowHome.getNextStartedActivity();
		assertEquals(ActivityGallery.class.getName(), started.getComponent().getClassName());
		// The two rows are inserted before the gallery is built, because its query runs in
		// onCreate; the adapter then counts 2.
		for (String name : new String[] { "a.png", "b.png" }) {
			ContentValues picture = new ContentValues();
			picture.put(Media.DISPLAY_NAME, name);
			home.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, picture);
		}
		ActivityGallery gallery = Robolectric.buildActivity(ActivityGallery.class, started).setup().get();
		assertEquals(2, ((GridView) gallery.findViewById(R.id.gvGallery)).getAdapter().getCount());
	}

	@Test
	public void settingsRowsOpenTheirPagesAndClose() {
		DisplayMetrics screen = home.getResources().getDisplayMetrics();
		for (int row : new int[] { R.id.ll_st_more, R.id.ll_st_like, R.id.ll_st_rate }) {
			// Each row click closes the dialog, so it is opened again on each pass.
			home.findViewById(R.id.fbHomeSetting).performClick();
			Dialog settings = ShadowDialog.getLatestDialog();
			// The sizes use integer division: a 320-pixel-wide display gives 320 * 3 / 4 = 240.
			assertEquals(screen.widthPixels * 3 / 4, settings.getWindow().getAttributes().width);
			assertEquals(screen.heightPixels / 3, settings.getWindow().getAttributes().height);
			settings.findViewById(row).performClick();
			assertFalse(settings.isShowing());
			Intent page = shadowHome.getNextStartedActivity();
			// Only the action and the package name are checked, so any ACTION_VIEW page whose URL
			// holds the package name passes.
			assertTrue(page.getAction().equals(Intent.ACTION_VIEW) && page.getDataString().contains(home.getPackageName()));
		}
	}

	private Uri rate() {
		home.findViewById(R.id.rateapp).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs whatever the positive button posted to the main thread before the started Intent is
		// read.
		ShadowLooper.idleMainLooper();
		return shadowHome.getNextStartedActivity().getData();
	}

	@Test
	public void rateOpensTheStoreOrElseTheWebStore() {
		String details = "details?id=" + home.getPackageName();
		Uri web = Uri.parse("http://play.google.com/store/apps/" + details), store = Uri.parse("market://" + details);
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
		// With this on, starting an Intent that no activity resolves throws. At first only the web
		// URI resolves, so rate must fall back to it; once the market URI also resolves, rate must
		// prefer it.
		shadowOf(home.getApplication()).checkActivities(true);
		assertEquals(web, rate());
		shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, store), new ResolveInfo());
		assertEquals(store, rate());
	}

	@Test
	public void recommendedAppsToastAndOpenTheirStorePages() {
		// Each pair is a clicked view id and the string resource that holds the package id for its
		// store link.
		int[][] apps = { { R.id.app1, R.string.reccoment_app_link1 }, { R.id.app2, R.string.reccoment_app_link2 }, { R.id.app3, R.string.reccoment_app_link3 } };
		for (int[] app : apps) {
			home.findViewById(app[0]).performClick();
			assertEquals(home.getString(R.string.toast_recommend), ShadowToast.getTextOfLatestToast());
			assertEquals("market://details?id=" + home.getString(app[1]), shadowHome.getNextStartedActivity().getDataString());
		}
	}

	@Test
	public void backAsksBeforeClosingHome() {
		home.onBackPressed();
		Dialog exit = ShadowDialog.getLatestDialog();
		assertTrue(exit.isShowing());
		exit.findViewById(R.id.btnNo).performClick();
		// No closes the dialog but leaves home running.
		assertFalse(exit.isShowing());
		assertFalse(home.isFinishing());
		home.onBackPressed();
		// Yes is clicked through the dialog object fetched after the first back press.
		exit.findViewById(R.id.btnYes).performClick();
		assertTrue(home.isFinishing());
	}
}

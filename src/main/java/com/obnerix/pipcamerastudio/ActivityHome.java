/*
 * Home screen that sends the user to the collage, glass or edit screens and shows ads, a settings
 * dialog and an exit dialog. Each feature button first asks PermissionUtils for permission 9 and
 * acts only once it is granted. Glass and edit both open the system image picker with
 * INTENT_GALLERY and record in FROM which flow asked, so onActivityResult can pass the picked
 * image URI to ActivityGlass or ActivityEdit. Both dialogs are built once in onCreate and reused,
 * and their window size is worked out from the screen size at build time.
 */
package com.obnerix.pipcamerastudio;

import ais.application.AdApplication;
import ais.application.AdApplication.AdLoadedListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.aispermission.PermissionUtils;
import com.aispermission.PermissionUtils.OnRequestedPermissionListener;
import com.appinnovationstar.photoblender.R;
import com.arthisoftlib.AISCommon;
import com.arthisoftlib.ArthisoftActivity;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ActivityHome extends ArthisoftActivity implements OnClickListener {

	
	/**
	 * Request codes that onActivityResult switches on; the glass and edit flows share
	 * INTENT_GALLERY and are told apart by FROM.
	 */
	private final int INTENT_CAMERA =  115;
	private final int INTENT_GALLERY = 110;
	/**
	 * FROM is set to GLASS or EDIT in the permission callback, just before the picker opens; while
	 * it is still 0, a picker result starts no screen.
	 */
	private int GLASS = 10,EDIT = 20,FROM = 0;
	private String imageFilename;
	private Typeface tf_home_title;
	private TextView tvHomeTitle;
	LinearLayout adLayout;
	private FloatingActionButton fbHomeSetting,fbHomeCollage,fbHomeGlass,fbHomeEdit;
	private FloatingActionsMenu fbHomeMain;
	private AdView mAdView;
	private InterstitialAd mInterstitial;
	private AdRequest request;
	AdApplication myApp;
	private int mCountPage=0;
	private Dialog dialog;
	private LayoutParams lp;
	private Dialog dialog_alert;
	private LayoutParams lp_dialog_alert;
	/**
	 * Static reference to the most recently created home instance, set in onCreate and passed to
	 * PermissionUtils, AdApplication and AISCommon.
	 */
	public static Activity context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home2);
		context = this;
		DefineViews();
		loadAd();
		mAdView = findViewById(R.id.adView);
		mAdView.loadAd(new AdRequest.Builder().build());
		
		// The interstitial is loaded once here and reloaded with the same request each time it
		// closes, so a fresh ad is waiting for the next show call.
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(
				R.string.INTERSTITIAL_UNIT_ID));

		request = new AdRequest.Builder().build();
		mInterstitial.loadAd(request);

		mInterstitial.setAdListener(new AdListener() {
			public void onAdClosed() {
				mInterstitial.loadAd(request);

			}
		});



		// Builds the exit and settings dialogs up front so that they can be shown right away.
		DialogExit();
		SettingScreen();
		
		// This local ImageButton hides the field of the same name and calls Glass directly, the
		// same path as the fbHomeGlass case in onClick.
		ImageButton fbHomeGlass = findViewById(R.id.fbHomeGlass);
		fbHomeGlass.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
							
				
				Glass();
				
				
			}
		});
		
		ImageButton rateapp = findViewById(R.id.rateapp);
		rateapp.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The rate dialog has only a positive button, which opens this app's own store
				// page using the package name as the id.
				AlertDialog.Builder alert = new AlertDialog.Builder(ActivityHome.this);
				
				alert.setTitle("Thankyou:)");
				alert.setIcon(R.drawable.ic_launcher);
				
				alert.setMessage(getResources().getString(R.string.msg_rateapp));
				
				alert.setPositiveButton(getResources().getString(R.string.msg_rateabutton), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int whichButton) {

					final String appName = getPackageName();
					openStorePage(appName);
						  
						  }
						  });

						  alert.show();
				
				
			}
		});
		
		
		// Each of the three recommend buttons shows the same toast and then appends its own link
		// string after "details?id=" in openStorePage.
		ImageButton apps1 = findViewById(R.id.app1);
		
		
		apps1.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,getResources().getString(R.string.toast_recommend) ,Toast.LENGTH_SHORT).show();  
				String applnk1 = getString(R.string.reccoment_app_link1);

				openStorePage(applnk1);
				
				
			}
		});
		
		ImageButton apps2 = findViewById(R.id.app2);
		
		
		apps2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,getResources().getString(R.string.toast_recommend) ,Toast.LENGTH_SHORT).show();  
				String applnk2 = getString(R.string.reccoment_app_link2);

				openStorePage(applnk2);
				
				
			}
		});
		
		
		ImageButton apps3 = findViewById(R.id.app3);
		
		
		apps3.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Toast.makeText(ActivityHome.this,getResources().getString(R.string.toast_recommend) ,Toast.LENGTH_SHORT).show();  
				String applnk3 = getString(R.string.reccoment_app_link3);

				openStorePage(applnk3);
				
				
			}
		});
		
		

	}
	
	/**
	 * Opens the store page of the given package, or the web store when no store app is installed.
	 */
	private void openStorePage(String appName) {
		try
		     {
		         // The market scheme is tried first; ActivityNotFoundException means no installed
		         // app handles it.
		         startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
		     }
		     catch (ActivityNotFoundException anfe)
		     {  startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
		    // fall back to the web store when no market app can handle the link
		     } 
	}
	
	/**
	 * Called from onCreate before loadAd, which depends on myApp and adLayout.
	 */
	private void DefineViews() {
		
		adLayout = findViewById(R.id.ll_home_ads);
		// The cast requires the manifest's application class to be AdApplication, otherwise
		// onCreate fails with ClassCastException.
		myApp = (AdApplication) getApplication();
		
		tvHomeTitle = findViewById(R.id.tvHomeTitle);
	
	}
	
	@Override
	public void onClick(View v) {
		// Routes a click by view id to the handler of the same name; any other id does nothing.
		switch (v.getId()) {
		case R.id.fbHomeSetting:
			Setting();
			break;
		case R.id.fbHomeCollage:
			Collage();
			break;
		case R.id.fbHomeGlass:
			Glass();
			break;
		case R.id.fbHomeEdit:
			Edit();
			break;

		}
		
	}
	/**
	 * The settings dialog and lp are created in SettingScreen, which onCreate calls.
	 */
	private void Setting() {
		
		ShowSettingDialog();
	}
	
	private void Collage() {
		// The callback checks that the answer belongs to request 9 and that it was granted; a
		// denial starts nothing.
		PermissionUtils.requestPermission(context , 9, new OnRequestedPermissionListener() {

			@Override
			public void onPermissionResult(int responsePermission,
					boolean isPermissionGranted) {
				if((responsePermission == 9) && isPermissionGranted){
					startActivity(new Intent(ActivityHome.this, ActivityGallery.class));
				}
			}
		});

	}
	
	private void Glass() {
		PermissionUtils.requestPermission(context , 9, new OnRequestedPermissionListener() {

			@Override
			public void onPermissionResult(int responsePermission,
					boolean isPermissionGranted) {
				if((responsePermission == 9) && isPermissionGranted){
					// FROM must be set before the picker starts, because onActivityResult reads it
					// when the pick returns.
					FROM = GLASS;
					Intent i1 = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i1, INTENT_GALLERY);
				}
			}
		});
	}
	
	private void Edit() {
		PermissionUtils.requestPermission(context , 9, new OnRequestedPermissionListener() {

			@Override
			public void onPermissionResult(int responsePermission,
					boolean isPermissionGranted) {
				if((responsePermission == 9) && isPermissionGranted){
					FROM = EDIT;
					Intent i1 = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					startActivityForResult(i1,INTENT_GALLERY);

				}
			}
		});
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case INTENT_CAMERA:
			// The camera branch opens ActivityEdit without an IMAGEPATH extra and ignores
			// resultCode.
			Log.i("Image File Name", imageFilename);
			startActivity(new Intent(getApplicationContext(), ActivityEdit.class));
			break;
		
		case INTENT_GALLERY:
			// A cancelled pick or a null data intent is skipped. For example, with FROM == EDIT a
			// picked image is passed on as its URI string in the IMAGEPATH extra to ActivityEdit.
			if (resultCode == RESULT_OK && data != null) {
			Uri selectedImage = data.getData();
				if (FROM == EDIT) {
					Intent intent = new Intent(getApplicationContext(), ActivityEdit.class);
					intent.putExtra("IMAGEPATH",selectedImage.toString());
					startActivity(intent);
				} else if (FROM == GLASS) {
					Intent intent = new Intent(getApplicationContext(),ActivityGlass.class);
					intent.putExtra("IMAGEPATH",selectedImage.toString());
					startActivity(intent);
				}
			}
			break;
		}

	}
	
	
	void loadAd() {
		// Places the application's ad into ll_home_ads; the loaded listener ignores the result.
		myApp.setAdToLayout(adLayout, context);
		myApp.setOnAdLoadedListener(new AdLoadedListener() {
			@Override
			public void onAdLoaded(boolean adLoaded) {
			}
		});
	}

	
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onBackPressed() {
		// Back does not close the screen directly; it shows the exit dialog, and only its Yes
		// button calls finish.
		ShowExitDialog();
	}

	private void SettingScreen() {

		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_setting);
		LinearLayout ll_st_more = dialog
				.findViewById(R.id.ll_st_more);
		LinearLayout ll_st_like = dialog
				.findViewById(R.id.ll_st_like);
		LinearLayout ll_st_rate = dialog
				.findViewById(R.id.ll_st_rate);
		// Each settings row runs its AdApplication action and then cancels the dialog.
		ll_st_more.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				myApp.showMoreApps(context);
				dialog.cancel();
			}
		});
		ll_st_like.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				myApp.likeOnFacebook(context);
				dialog.cancel();
			}
		});
		ll_st_rate.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				myApp.rateApp(context);
				dialog.cancel();
			}
		});

		// The width is three quarters of size[0] and the height a third of size[1]; for size
		// {1080, 1920} that gives 810 by 640.
		lp = new LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		int[] size = new AISCommon(context).getScreenSizeInPixels();
		lp.width = size[0] - (size[0] / 4);
		lp.height = size[1] / 3;

	}

	private void ShowSettingDialog() {
		// The transparent background and the size are applied to the window after show, so the
		// layout's own background is what shows around the content.
		dialog.show();
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.getWindow().setAttributes(lp);
	}

	private void DialogExit() {

		dialog_alert = new Dialog(this);
		dialog_alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_alert.setContentView(R.layout.dialog_alert);
		TextView tvAlertMessage = dialog_alert
				.findViewById(R.id.tvAlertMessage);
		LinearLayout btnYes = dialog_alert
				.findViewById(R.id.btnYes);
		LinearLayout btnNo = dialog_alert
				.findViewById(R.id.btnNo);
		tvAlertMessage.setText(getResources().getString(
				R.string.alt_message_exit));
		btnYes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Yes finishes the activity and then cancels the dialog, so the dialog is not left
				// open on a finished activity.
				finish();
				dialog_alert.cancel();
			}
		});
		btnNo.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog_alert.cancel();
			}
		});

		// Both dimensions come from size[0]: three quarters for the width and a half for the
		// height, so 1080 gives 810 by 540.
		lp_dialog_alert = new LayoutParams();
		lp_dialog_alert.copyFrom(dialog_alert.getWindow().getAttributes());
		int[] size = new AISCommon(context).getScreenSizeInPixels();
		lp_dialog_alert.width = size[0] - (size[0] / 4);
		lp_dialog_alert.height = size[0] / 2;

	}

	private void ShowExitDialog() {
		dialog_alert.show();
		dialog_alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog_alert.getWindow().setAttributes(lp_dialog_alert);
	}

	
}

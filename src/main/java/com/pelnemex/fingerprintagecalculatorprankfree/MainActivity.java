/*
 * Opening screen: it starts the StartApp SDK, puts a banner ad into the layout's ad container, and
 * shows two image buttons. Tapping either button swaps the pair's images, opens Second_Screen and
 * finishes this activity. Back presses go to the StartApp SDK first, then to the default handling.
 */
package com.pelnemex.fingerprintagecalculatorprankfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

public class MainActivity extends Activity implements View.OnClickListener {

	ImageView maleButton, femaleButton;
	private LinearLayout adLayout;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The title must be removed before setContentView, because requesting a window feature
		// after content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The SDK is set up before the layout is inflated, so it is ready before any StartAppAd
		// call such as the one in onBackPressed.
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		
		
		setContentView(R.layout.activity_main);
		
		// The banner is built in code and added to the layout's adlayout container, so that
		// container must exist in activity_main.
		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = findViewById(R.id.adlayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		maleButton = findViewById(R.id.malebtn);
		femaleButton = findViewById(R.id.femalebtn);

		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public void onClick(View view) {

		// The choice is not stored or passed on: both branches differ only in which images they
		// set, and both open Second_Screen.
		switch (view.getId()) {
		case R.id.femalebtn:
			maleButton.setImageResource(R.drawable.male);
			femaleButton.setImageResource(R.drawable.femaletwo);

			Intent intent = new Intent(MainActivity.this, Second_Screen.class);
			startActivity(intent);
			// Finishing keeps this screen off the back stack, so later screens return here by
			// starting it again.
			finish();
			break;

		case R.id.malebtn:
			maleButton.setImageResource(R.drawable.maletwo);
			femaleButton.setImageResource(R.drawable.female);

			Intent intent1 = new Intent(MainActivity.this, Second_Screen.class);
			startActivity(intent1);
			finish();
			break;

		}

	}

	@Override
	public void onBackPressed() {

		// The StartApp SDK sees the back press before super.onBackPressed finishes the activity.
		StartAppAd.onBackPressed(this);
		super.onBackPressed();
	}

}

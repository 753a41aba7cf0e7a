/*
 * Result screen: it reads the age group stored in Second_Screen.count, picks a random age inside
 * that group's range, and shows it in a font loaded from assets. Both the button and back return
 * to MainActivity.
 */
package com.pelnemex.fingerprintagecalculatorprankfree;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class ThirdActivity extends Activity {

	Typeface tf;
	TextView year;
	TextView age;
	int reading;
	ImageView one;
	ImageButton button;

	private LinearLayout adLayout;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_third);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = findViewById(R.id.adlayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		button = findViewById(R.id.button1);
		age = findViewById(R.id.agetext);
		// createFromAsset throws if the font file is missing from assets.
		tf = Typeface.createFromAsset(getAssets(), "DigitalDismay.otf");
		year = findViewById(R.id.txttwo);

		// If count is outside 1 to 4, no branch runs and the age text keeps whatever the layout
		// set.
		int count_temp = Second_Screen.count;

		// Pick a random age within the range of the selected age group
		if (count_temp == 1) {
			Random ran = new Random();
			// nextInt(5) returns 0 to 4, so the age is 10 to 14.
			reading = 10 + ran.nextInt(5);
			age.setText("" + reading);
			age.setTypeface(tf);

		}

		else if (count_temp == 2) {
			Random ran = new Random();
			// Gives 15 to 17.
			reading = 15 + ran.nextInt(3);
			age.setText("" + reading);
			age.setTypeface(tf);

		} else if (count_temp == 3) {
			Random ran = new Random();
			// Gives 18 to 44.
			reading = 18 + ran.nextInt(27);
			age.setText("" + reading);
			age.setTypeface(tf);

		} else if (count_temp == 4) {
			Random ran = new Random();
			// Gives 45 to 59.
			reading = 45 + ran.nextInt(15);
			age.setText("" + reading);
			age.setTypeface(tf);

		}
		button.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Starts a fresh MainActivity and finishes this one, so no earlier screens are
				// left on the back stack.
				Intent i = new Intent(ThirdActivity.this, MainActivity.class);
				startActivity(i);
				finish();
			}
		});
	}

	public void onBackPressed() {

		// super finishes this activity, and the earlier screens have finished themselves, so
		// MainActivity is started explicitly.
		super.onBackPressed();
		startActivity(new Intent(ThirdActivity.this, MainActivity.class));
		this.finish();

	}
}

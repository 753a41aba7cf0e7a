/*
 * Age group picker: four image buttons each store a group number from 1 to 4 in the static count,
 * highlight their own image, and reveal the next button. Next opens SecondActivity and finishes
 * this screen. ThirdActivity later reads count to pick the shown age.
 */
package com.pelnemex.fingerprintagecalculatorprankfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class Second_Screen extends Activity implements View.OnClickListener {

	ImageView child, teenage, adult, old, next;
	/**
	 * Static so ThirdActivity can read it later: 1 child, 2 teenage, 3 adult, 4 old, 0 before any
	 * pick. It is not reset in onCreate, so it keeps the last pick for as long as the process
	 * lives.
	 */
	public static int count = 0;
	private LinearLayout adLayout;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.second_activity);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = findViewById(R.id.adlayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		child = findViewById(R.id.childbtn);
		teenage = findViewById(R.id.teenagebtn);
		adult = findViewById(R.id.adultbtn);
		old = findViewById(R.id.oldbtn);
		next = findViewById(R.id.nextbtn);

		// Next stays hidden until a group is tapped, so this screen cannot go on without setting
		// count first.
		next.setVisibility(View.GONE);

		child.setOnClickListener(this);
		teenage.setOnClickListener(this);
		adult.setOnClickListener(this);
		old.setOnClickListener(this);
		next.setOnClickListener(this);

	}

	public void onClick(View view) {

		switch (view.getId()) {

		// Each case sets all four images, so only the tapped group shows its selected image.
		case R.id.childbtn:
			count = 1;
			child.setImageResource(R.drawable.child_select);
			teenage.setImageResource(R.drawable.teenage_unselect);
			adult.setImageResource(R.drawable.adult_unselect);
			old.setImageResource(R.drawable.old_unselect);
			next.setVisibility(View.VISIBLE);

			break;

		case R.id.teenagebtn:
			count = 2;
			child.setImageResource(R.drawable.child_unselect);
			teenage.setImageResource(R.drawable.teenage_select);
			adult.setImageResource(R.drawable.adult_unselect);
			old.setImageResource(R.drawable.old_unselect);
			next.setVisibility(View.VISIBLE);

			break;

		case R.id.adultbtn:
			count = 3;
			child.setImageResource(R.drawable.child_unselect);
			teenage.setImageResource(R.drawable.teenage_unselect);
			adult.setImageResource(R.drawable.adult_select);
			old.setImageResource(R.drawable.old_unselect);
			next.setVisibility(View.VISIBLE);
			break;

		case R.id.oldbtn:
			count = 4;
			child.setImageResource(R.drawable.child_unselect);
			teenage.setImageResource(R.drawable.teenage_unselect);
			adult.setImageResource(R.drawable.adult_unselect);
			old.setImageResource(R.drawable.old_select);
			next.setVisibility(View.VISIBLE);

			break;

		case R.id.nextbtn:

			Intent intent = new Intent(Second_Screen.this, SecondActivity.class);
			startActivity(intent);
			// Finishing removes this screen from the back stack, and SecondActivity's back handler
			// returns to MainActivity instead.
			finish();

			break;

		}
	}

}

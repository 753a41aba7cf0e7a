/*
 * Scan screen: pressing the thumb image starts a looping sound and the line animation. If the
 * finger stays down until the animation ends, the phone vibrates and CalculateTask shows a
 * two-second "Calculating ..." dialog, then opens ThirdActivity. Lifting the finger early stops
 * the sound and clears the animation, and no calculation runs. The touch listener and the
 * animation listener share the check and check_status flags to tell these cases apart. Back
 * returns to MainActivity.
 */
package com.pelnemex.fingerprintagecalculatorprankfree;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SecondActivity extends Activity {
	Button button;
	double counter;
	Animation animation;
	ImageView thumb, line;

	int count = 0;
	int ms = 0;
	int count1 = 0;
	int reading;

	/**
	 * Set to true on finger lift and false on press, so at animation end it tells whether the
	 * finger was lifted during the scan.
	 */
	Boolean check = false;
	Boolean check_status = true;
	private MediaPlayer mediaPlayer;
	private Boolean fingerDown = true;
	private Boolean touch_check = true;

	Typeface tf;
	TextView age;
	ImageView one;
	private ProgressDialog dialog;

	private LinearLayout adLayout;
	private AdView adview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.seondactivity);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));

		adLayout = findViewById(R.id.adlayout);
		adLayout.addView(adview);
		AdRequest adRequest = new AdRequest.Builder().build();
		adview.loadAd(adRequest);

		thumb = findViewById(R.id.thumb);
		line = findViewById(R.id.thumbline);
		animation = AnimationUtils.loadAnimation(this, R.anim.lineanimation);
		animation.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationStart(Animation arg0) {

				count = 4;
				ms = 0;
				fingerDown = true;
				line.setVisibility(View.VISIBLE);

			}

			public void onAnimationRepeat(Animation arg0) {
				Log.e("Repeat Method", "Repeat Method");

			}

			// The scan only counts when the finger was held for the whole animation
			public void onAnimationEnd(Animation arg0) {
				Log.e("Animation End", "Animation End");

				// The sound stops at every animation end, whether or not the scan completes.
				if (mediaPlayer != null) {
					mediaPlayer.stop();
				}
				// Trace for a full hold: press sets check and check_status to false, the end sees
				// check false, sets check_status true, and calculates. After an early lift, check
				// is true and check_status false, so nothing runs.
				if (!check) {
					check_status = true;

				}
				if (check_status) {

					Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
					vibrator.vibrate(100);
					new CalculateTask().execute();

				}
				counter = 0;
			}
		});

		thumb.setOnTouchListener(new View.OnTouchListener() {

			@SuppressWarnings("deprecation")
			public boolean onTouch(View view, MotionEvent event) {

				boolean result = false;
				if (touch_check) {
					line.setVisibility(View.VISIBLE);
					switch (event.getAction()) {

					// check is set before clearAnimation, so if clearing the animation triggers
					// its end callback, that callback already sees the lift and skips the
					// calculation.
					case MotionEvent.ACTION_UP:

						Log.e("Action up", "Action up");
						check_status = false;
						if (mediaPlayer != null) {
							mediaPlayer.stop();
						}
						fingerDown = false;
						count1 = 0;
						if (!check_status) {

							check = true;

						}
						line.clearAnimation();

						break;

					case MotionEvent.ACTION_DOWN:
						playSound(R.raw.appsound);
						line.startAnimation(animation);
						check = false;
						check_status = false;

						break;
					default:

						break;

					}
					// Returning true consumes ACTION_DOWN, which the view needs in order to
					// receive the later ACTION_UP of the same gesture.
					result = true;
				}
				return result;
			}

		});

	}

	/**
	 * Creates a looping player for the given sound resource in place of the last one, which is
	 * released. A failure to create or start it is logged, and the scan still runs without sound.
	 */
	public void playSound(int sound) {
		try {

			if (mediaPlayer != null) {
				mediaPlayer.release();
			}
			mediaPlayer = MediaPlayer.create(SecondActivity.this, sound);
			mediaPlayer.start();
			mediaPlayer.setLooping(true);
		} catch (Exception e) {
			Log.e("Sound", "Sound failed", e);
		}
	}

	@Override
	protected void onDestroy() {
		// The player is released and nulled so its native resources end with the activity and no
		// later code uses a released player.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	public void onBackPressed() {

		// super finishes this activity, and Second_Screen has already finished itself, so
		// MainActivity is started by hand as the back target.
		super.onBackPressed();
		startActivity(new Intent(SecondActivity.this, MainActivity.class));
		this.finish();

	}

	// Shows a progress dialog for two seconds, then opens the result screen
	private class CalculateTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// The sleep runs on the background thread, so the dialog stays animated and the UI
				// stays responsive during the wait.
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPreExecute() {

			// The dialog is kept in a field so onPostExecute can dismiss it.
			dialog = ProgressDialog.show(SecondActivity.this, "",
					"Calculating ...", true);
			dialog.show();

		}

		@Override
		protected void onPostExecute(Void result) {
			// The dialog is dismissed before finish, so its window is not left attached to a
			// finished activity.
			dialog.dismiss();
			Intent i = new Intent(getApplicationContext(), ThirdActivity.class);
			startActivity(i);
			finish();
			
		}

	}
}

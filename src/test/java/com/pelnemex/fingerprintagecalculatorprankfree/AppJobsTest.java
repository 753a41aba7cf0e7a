/*
 * Drives the app's screens under Robolectric the way a user would. Each test starts from the
 * launcher intent, clicks or touches views, and then builds the next activity from the intent the
 * last one asked for. The helpers chain launch, ageGroupScreen and scanScreen, so a test can begin
 * at the screen it checks. Second_Screen.count and the captured player in sound are shared state,
 * and setUp resets or rewires both before every test. Time on the main thread moves only through
 * pass and awaitResult.
 */
package com.pelnemex.fingerprintagecalculatorprankfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Runs each job of the app from the launcher activity, as a phone's launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

	/**
	 * Age-group buttons in the order the app numbers them: index plus one is the value
	 * Second_Screen.count holds after that button is clicked. The ranges in the result test follow
	 * the same order.
	 */
	private static final int[] GROUPS = { R.id.childbtn, R.id.teenagebtn, R.id.adultbtn, R.id.oldbtn };
	/**
	 * Latest MediaPlayer the app created, set by the create listener, so after a touch it is the
	 * player that press made.
	 */
	private MediaPlayer sound;
	private DataSource appsound;

	@Before
	public void setUp() {
		// Static, so it keeps its value across activities and tests; zero means no group is
		// picked, which resultKeepsTheLayoutTextWhenNoGroupIsPicked relies on.
		Second_Screen.count = 0;
		// Frames come only as the test moves the clock, so the line's animation takes its time.
		ShadowChoreographer.setPaused(true);
		// The host's media player plays only what it is told of: here, the scan's sound.
		Application app = RuntimeEnvironment.getApplication();
		appsound = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.appsound);
		ShadowMediaPlayer.addMediaInfo(appsound, new ShadowMediaPlayer.MediaInfo());
		// Fires for each new player, so sound always points to the newest one and older ones must
		// be saved before the next press.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> sound = player);
	}

	@Test
	public void launcherOpensGenderScreen() {
		MainActivity main = launch();
		assertTrue(main.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertEquals(R.drawable.male, image(main, R.id.malebtn));
		assertEquals(R.drawable.female, image(main, R.id.femalebtn));
		LinearLayout adLayout = main.findViewById(R.id.adlayout);
		// The banner is expected as the layout's first child.
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
		// A true return means the options menu is shown.
		assertTrue(main.onCreateOptionsMenu(new RoboMenu(main)));
	}

	@Test
	public void genderPickShowsItSelectedAndOpensAgeGroupScreen() {
		// Each pair is a button id and the drawable it should show once clicked.
		int[][] picks = { { R.id.malebtn, R.drawable.maletwo }, { R.id.femalebtn, R.drawable.femaletwo } };
		for (int[] pick : picks) {
			// A fresh launch each round, since a pick finishes the screen.
			MainActivity main = launch();
			main.findViewById(pick[0]).performClick();
			assertEquals(pick[1], image(main, pick[0]));
			assertTrue(main.isFinishing());
			follow(main, Second_Screen.class);
		}
	}

	@Test
	public void ageGroupPickStoresItsNumberAndShowsNext() {
		// Rows follow GROUPS; column 0 is the selected image and column 1 the unselected one.
		int[][] images = { { R.drawable.child_select, R.drawable.child_unselect },
				{ R.drawable.teenage_select, R.drawable.teenage_unselect },
				{ R.drawable.adult_select, R.drawable.adult_unselect },
				{ R.drawable.old_select, R.drawable.old_unselect } };
		Second_Screen picker = ageGroupScreen();
		View next = picker.findViewById(R.id.nextbtn);
		// Next stays hidden until some group is picked.
		assertEquals(View.GONE, next.getVisibility());
		for (int group = 0; group < 4; group++) {
			picker.findViewById(GROUPS[group]).performClick();
			assertEquals(group + 1, Second_Screen.count);
			for (int other = 0; other < 4; other++) {
				// For example, after the adult click (group 2) the adult button shows adult_select
				// and the other three show their unselect images, so each pick clears the last.
				assertEquals(images[other][other == group ? 0 : 1], image(picker, GROUPS[other]));
			}
			assertEquals(View.VISIBLE, next.getVisibility());
		}
		next.performClick();
		assertTrue(picker.isFinishing());
		follow(picker, SecondActivity.class);
	}

	@Test
	public void scanHeldToTheEndVibratesCalculatesAndOpensResult() throws InterruptedException {
		SecondActivity scan = scanScreen(R.id.adultbtn);
		View line = scan.findViewById(R.id.thumbline);
		touch(scan, MotionEvent.ACTION_DOWN);
		assertEquals(R.raw.appsound, shadowOf(sound).getSourceResId());
		assertTrue(sound.isPlaying() && sound.isLooping());
		assertNotNull(line.getAnimation());
		// Held long enough for the line's animation to run out without a lift.
		pass(4000);

		assertEquals(100, shadowOf(vibrator()).getMilliseconds());
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Calculating ...", shadowOf(dialog).getMessage().toString());
		// While the dialog shows, the result screen has not been asked for yet.
		assertNull(shadowOf(scan).peekNextStartedActivity());
		awaitResult(scan);
		assertFalse(dialog.isShowing());
		assertTrue(scan.isFinishing());
	}

	@Test
	public void scanLiftedBeforeTheEndGivesNoResult() {
		SecondActivity scan = scanScreen(R.id.adultbtn);
		View line = scan.findViewById(R.id.thumbline);
		touch(scan, MotionEvent.ACTION_DOWN);
		// Lifted after 500 ms, before the end; the 4000 ms that follow prove nothing fires later.
		pass(500);
		touch(scan, MotionEvent.ACTION_UP);
		assertFalse(sound.isPlaying());
		assertNull(line.getAnimation());
		pass(4000);

		assertFalse(shadowOf(vibrator()).isVibrating());
		assertNull(ShadowDialog.getLatestDialog());
		assertNull(shadowOf(scan).peekNextStartedActivity());
		assertFalse(scan.isFinishing());

		// A new press releases the player of the last one, and leaving the screen releases its own.
		MediaPlayer last = sound;
		touch(scan, MotionEvent.ACTION_DOWN);
		// END is the shadow's state after release.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(last).getState());
		touch(scan, MotionEvent.ACTION_UP);
		// Built straight from its class, skipping the picker; destroying it must release the
		// player its press made.
		ActivityController<SecondActivity> left = Robolectric.buildActivity(SecondActivity.class).setup();
		touch(left.get(), MotionEvent.ACTION_DOWN);
		left.destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());

		// With no player to be had, the scan still runs without sound.
		ShadowMediaPlayer.addException(appsound, new IOException());
		SecondActivity silent = scanScreen(R.id.adultbtn);
		touch(silent, MotionEvent.ACTION_DOWN);
		touch(silent, MotionEvent.ACTION_UP);
		pass(4000);
		// Lifted at once, so no result is expected; the activity is still open after the press and
		// lift with no player.
		assertFalse(silent.isFinishing());
	}

	@Test
	public void resultShowsAnAgeWithinThePickedGroupAndReturnsToGenderScreen() throws InterruptedException {
		// Inclusive bounds per group, in GROUPS order; for example, index 2 must show 18 to 44.
		int[][] ranges = { { 10, 14 }, { 15, 17 }, { 18, 44 }, { 45, 59 } };
		ThirdActivity result = null;
		for (int group = 0; group < 4; group++) {
			SecondActivity scan = scanScreen(GROUPS[group]);
			touch(scan, MotionEvent.ACTION_DOWN);
			pass(4000);
			awaitResult(scan);
			result = follow(scan, ThirdActivity.class);
			TextView age = result.findViewById(R.id.agetext);
			int shown = Integer.parseInt(age.getText().toString());
			// On failure the message gives the shown age and the group number.
			assertTrue(shown + " for group " + (group + 1), shown >= ranges[group][0] && shown <= ranges[group][1]);
			assertEquals(Typeface.createFromAsset(result.getAssets(), "DigitalDismay.otf"), age.getTypeface());
		}
		// After the loop this is the result screen of the last group.
		result.findViewById(R.id.button1).performClick();
		assertTrue(result.isFinishing());
		follow(result, MainActivity.class);
	}

	@Test
	public void resultKeepsTheLayoutTextWhenNoGroupIsPicked() {
		// Opened with no picker run, so count is still 0 from setUp.
		ThirdActivity result = Robolectric.buildActivity(ThirdActivity.class).setup().get();
		assertEquals("--", ((TextView) result.findViewById(R.id.agetext)).getText().toString());
	}

	@Test
	public void backLeavesTheAppFromGenderScreenAndReopensItElsewhere() {
		MainActivity main = launch();
		// Only the gender screen finishes without starting another screen.
		main.onBackPressed();
		assertTrue(main.isFinishing());

		Activity[] others = { scanScreen(R.id.childbtn), Robolectric.buildActivity(ThirdActivity.class).setup().get() };
		for (Activity other : others) {
			other.onBackPressed();
			assertTrue(other.isFinishing());
			follow(other, MainActivity.class);
		}
	}

	private static MainActivity launch() {
		Application app = RuntimeEnvironment.getApplication();
		// Resolved through the manifest's launcher entry, so the assert checks which activity the
		// launcher opens.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
	}

	/** Starts the activity that the given one asked for last, as the system would. */
	private static <T extends Activity> T follow(Activity from, Class<T> expected) {
		// Takes the intent off the queue, so a second call gets the next one; with none queued it
		// is null and the next line throws NullPointerException.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	private static Second_Screen ageGroupScreen() {
		MainActivity main = launch();
		main.findViewById(R.id.malebtn).performClick();
		return follow(main, Second_Screen.class);
	}

	private static SecondActivity scanScreen(int group) {
		Second_Screen picker = ageGroupScreen();
		picker.findViewById(group).performClick();
		picker.findViewById(R.id.nextbtn).performClick();
		return follow(picker, SecondActivity.class);
	}

	private static void touch(SecondActivity scan, int action) {
		// Down and event time 0, at x 10 and y 10 with no meta state, sent to the thumb view so
		// its touch handling gets it.
		scan.findViewById(R.id.thumb).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
	}

	/** Waits for the two seconds of "Calculating ..." to pass and the result screen to be asked for. */
	private static void awaitResult(SecondActivity scan) throws InterruptedException {
		// At most 100 tries of 50 ms of real sleep, about five seconds, stopping early once an
		// activity is asked for; a timeout fails nothing here, and the caller's asserts catch it.
		for (int tries = 0; tries < 100 && shadowOf(scan).peekNextStartedActivity() == null; tries++) {
			Thread.sleep(50);
			// Runs the main-thread tasks that have come due.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Lets the given time pass on the main thread, a frame at a time. */
	private static void pass(long millis) {
		Duration frame = ShadowChoreographer.getFrameDelay();
		// Steps a whole frame at a time, so the time passed can round up past millis; with a 16 ms
		// frame, pass(4000) runs 250 steps.
		for (long passed = 0; passed < millis; passed += frame.toMillis()) {
			shadowOf(Looper.getMainLooper()).idleFor(frame);
		}
	}

	private static int image(Activity activity, int id) {
		// Compares the resource id each drawable was made from, not the drawables themselves.
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	private static Vibrator vibrator() {
		// The shadow of this service records the last vibration's length and whether it is still
		// running.
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}
}

/*
 * Starts MainActivity and lets the real game loop draw: a BitmapHolder takes the place of the
 * GameCanvas's surface holder, so lockCanvas hands out a Canvas on a bitmap and counts each frame
 * under the screen it begins on. Calling surfaceCreated starts GameCanvas.thread; the test waits
 * for two welcome frames, then stops and joins the loop before checking, so the counts no longer
 * change under the asserts.
 */
package tg.dotsandlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

import utility.GameInfo;

/**
 * Starts the game as Android does: launches MainActivity, gives the GameCanvas's surface a holder
 * that hands out a Canvas on a Bitmap, and lets the game loop run until it draws the welcome page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Plays the surface: every frame is drawn on one bitmap, and frames are counted per screen. */
	static class BitmapHolder extends ShadowSurfaceView.FakeSurfaceHolder {
		/**
		 * The same canvas is returned for every frame.
		 */
		final Canvas canvas = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));
		/**
		 * Volatile because the game thread writes these in lockCanvas while the test thread polls
		 * them.
		 */
		volatile int splashFrames, welcomeFrames;

		@Override
		public Canvas lockCanvas() {
			// The flags are read before the frame draws, so a frame is counted under the screen it
			// starts on.
			if (GameCanvas.splash_Screen)
				splashFrames++;
			else if (GameCanvas.welcomePageBool)
				welcomeFrames++;
			return canvas;
		}
	}

	@Test
	public void gameStartsAndItsLoopDrawsSplashThenWelcome() throws Exception {
		ActivityController<MainActivity> controller = GameTest.launch();
		MainActivity activity = controller.get();
		RelativeLayout rl = activity.findViewById(R.id.rl);
		GameCanvas gameCanvas = (GameCanvas) rl.getChildAt(0);

		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// onCreate attached the ad service to rl and started it.
		assertSame(rl, MainActivity.adservice.layout);
		assertTrue(MainActivity.adservice.running);
		assertEquals("https://play.google.com/store/apps/details?id=tg.dotsandlines", GameInfo.RateUrl);

		BitmapHolder holder = new BitmapHolder();
		// Puts BitmapHolder into the shadow's private field so the view's own holder is this one
		// too.
		Field field = ShadowSurfaceView.class.getDeclaredField("fakeSurfaceHolder");
		field.setAccessible(true);
		field.set(Shadow.extract(gameCanvas), holder);
		gameCanvas.surfaceCreated(holder);
		// The 20-second limit keeps a stalled loop from hanging the test.
		long end = System.currentTimeMillis() + 20000;
		while (holder.welcomeFrames < 2 && System.currentTimeMillis() < end)
			Thread.sleep(10);
		// running is volatile, so the loop sees the stop; join waits out its last frame.
		gameCanvas.thread.setRunning(false);
		gameCanvas.thread.join();

		assertEquals(100, holder.splashFrames);
		assertTrue(holder.welcomeFrames >= 2);
		assertFalse(MainActivity.adservice.topAdVisible);
		assertTrue(MainActivity.adservice.bottomAdVisible);

		// Pausing the activity stops the ad service.
		controller.pause();
		assertFalse(MainActivity.adservice.running);
	}
}

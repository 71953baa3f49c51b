/*
 * Drives the game through MainActivity as a player would and checks each screen: the welcome menu,
 * level choice, dealing and retrying boards, dragging dots, winning, the exit dialog, store links
 * and the segment-crossing test. Every test starts from launch(), which resets the game's static
 * flags and the Screen_Manager singleton by reflection, so no test sees another's state. Presses
 * go in through touch or tap and take effect on the frame drawn after them, so nearly every press
 * is followed by frames(1) before asserting. Press positions are fractions of the width and height
 * that Screen_Manager reports.
 */
package tg.dotsandlines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import utility.GameInfo;
import utility.Screen_Manager;

/**
 * The game's jobs, each played from MainActivity as a player would: touches through
 * GameCanvas.onTouchEvent, frames through GameCanvas.onDraw, keys through MainActivity.onKeyDown.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

	MainActivity activity;
	GameCanvas game;
	/**
	 * One bitmap is the target of every frame, so a NATIVE graphics test can read back what the
	 * last frame drew.
	 */
	Bitmap screen;
	/**
	 * Screen size in pixels; every press position below is a fraction of these.
	 */
	float w, h;

	/** The game keeps its state in statics; this puts them back as a new process has them. */
	static ActivityController<MainActivity> launch() throws Exception {
		// Only the splash flag is left set, so the first frames draw the splash.
		GameCanvas.gameplaybool = GameCanvas.welcomePageBool = GameCanvas.gameoverBool = false;
		GameCanvas.selectLevel = GameCanvas.aboutBool = GameCanvas.helpBool = false;
		GameCanvas.splash_Screen = true;
		// True means a board is still to be dealt; playEasy waits for it to go false.
		GamePlayScreen.ObjectCreationCounter = true;
		// storeLinksFollowTheStore changes cid, so each launch puts it back.
		GameInfo.cid = 101;
		// Nulls the private screenObj so Screen_Manager keeps no instance made for an earlier
		// test's activity.
		Field single = Screen_Manager.class.getDeclaredField("screenObj");
		single.setAccessible(true);
		single.set(null, null);
		return Robolectric.buildActivity(MainActivity.class).setup();
	}

	@Before
	public void startAndPassSplash() throws Exception {
		activity = launch().get();
		// The GameCanvas is the first child of the layout rl.
		game = (GameCanvas) ((RelativeLayout) activity.findViewById(R.id.rl)).getChildAt(0);
		w = Screen_Manager.getInstance().getWidth();
		h = Screen_Manager.getInstance().getHeight();
		screen = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
		// The splash lasts 100 frames, after which the welcome page must be up; StartTest counts
		// the same 100 from the real loop.
		frames(100);
		assertTrue(GameCanvas.welcomePageBool);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++)
			game.onDraw(new Canvas(screen));
	}

	void touch(int action, float x, float y) {
		// Down time, event time and meta state are all 0; only the action and position reach the
		// game.
		game.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** A press and the frame that acts on it. */
	void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(1);
	}

	void back() {
		// Calls onKeyDown directly with a back press, as the system would deliver it.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Welcome page → Play → Easy, then frames until a board with a crossing is dealt. */
	void playEasy() {
		// The +5 puts the press just inside the Play button's corner at (0.1w, 0.3h).
		tap(0.1f * w + 5, 0.3f * h + 5);
		// The Easy band on the level page is centred at 0.2h.
		tap(w / 2, 0.2f * h);
		// The board may take several frames to deal.
		while (GamePlayScreen.ObjectCreationCounter)
			frames(1);
	}

	/**
	 * Builds dot number no at (x, y) whose edges lead to the dots numbered in edges.
	 */
	DotsPOJO dot(int x, int y, int no, Integer... edges) {
		DotsPOJO dot = new DotsPOJO(x, y, no);
		dot.getEdgeArray().addAll(Arrays.asList(edges));
		return dot;
	}

	/** Deals a known board whose two edges cross, then drags dot 3 so that they don't. */
	void win() {
		GamePlayScreen board = GameCanvas.gamePlayObj;
		board.alienlist.clear();
		// Edges 0–2 and 1–3 are the two diagonals of the square (100,100)–(200,200), crossing at
		// (150,150).
		board.alienlist.addAll(Arrays.asList(dot(100, 100, 0, 2), dot(200, 100, 1, 3), dot(200, 200, 2), dot(100, 200, 3)));
		// Emptied so the frame after the press fills it afresh from these dots: one flag per edge,
		// true while that edge crosses another.
		board.lineList.clear();
		tap(100, 200);
		assertEquals(Arrays.asList(true, true), board.lineList);
		touch(MotionEvent.ACTION_UP, 100, 200);
		assertTrue("a release with a crossing left keeps playing", GameCanvas.gameplaybool);

		tap(100, 200);
		// Moves dot 3 to (250,200), so edge 1–3 runs from (200,100) to (250,200) and stays below
		// the line of 0–2, which ends at (200,200).
		touch(MotionEvent.ACTION_MOVE, 250, 200);
		frames(1);
		// The release is what checks for the win: with both flags false it brings up game over.
		touch(MotionEvent.ACTION_UP, 250, 200);
		assertEquals(Arrays.asList(false, false), board.lineList);
		assertTrue(GameCanvas.gameoverBool);
		assertFalse(GameCanvas.gameplaybool);
	}

	@Test
	public void welcomeMenuOpensEachPageAndBackReturns() {
		// 0.1h is above every button, so the welcome page stays.
		tap(w / 2, 0.1f * h);
		assertTrue("a press on no button does nothing", GameCanvas.welcomePageBool);
		assertFalse(GameCanvas.selectLevel || GameCanvas.aboutBool || GameCanvas.helpBool);

		tap(0.1f * w + 5, 0.3f * h + 5);
		assertTrue(GameCanvas.selectLevel);
		assertFalse(GameCanvas.welcomePageBool);
		back();
		assertTrue(GameCanvas.welcomePageBool);

		tap(0.75f * w + 5, 0.3f * h + 5);
		assertTrue(GameCanvas.aboutBool);
		// The ad flags follow the screen only once a frame is drawn, so each ad check comes after
		// frames(1).
		frames(1);
		assertTrue(MainActivity.adservice.topAdVisible);
		back();
		assertTrue(GameCanvas.welcomePageBool);
		frames(1);
		assertFalse(MainActivity.adservice.topAdVisible);

		tap(0.1f * w + 5, 0.5f * h + 5);
		assertTrue(GameCanvas.helpBool);
		back();
		assertTrue(GameCanvas.welcomePageBool);
		assertFalse(GameCanvas.helpBool || GameCanvas.aboutBool || GameCanvas.selectLevel);
		assertFalse("volume keys go on to the system", activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
				new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
	}

	@Test
	public void moreGamesOpensTheStorePage() {
		// More Games at (0.75w, 0.5h) starts a view intent for GameInfo.defaultUrl and leaves the
		// welcome page up.
		tap(0.75f * w + 5, 0.5f * h + 5);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(GameInfo.defaultUrl, intent.getDataString());
		assertTrue(GameCanvas.welcomePageBool);
	}

	@Test
	public void levelsDealTheirDotCountAndPinSize() {
		tap(0.1f * w + 5, 0.3f * h + 5);
		// 0.35h lies between the Easy band at 0.2h and the next band at 0.5h.
		tap(w / 2, 0.35f * h);
		assertTrue("a press between the bands does nothing", GameCanvas.selectLevel);

		// Per level, easiest first: band centre, dot count, pin width and dot radius as fractions
		// of height, and maxEdge.
		float[] bandY = { 0.2f, 0.5f, 0.8f };
		int[] dots = { 6, 8, 9 };
		float[] pin = { 0.1f, 0.086f, 0.08f };
		float[] radius = { 0.045f, 0.043f, 0.04f };
		int[] edges = { 4, 6, 6 };
		for (int level = 0; level < 3; level++) {
			tap(w / 2, bandY[level] * h);
			assertTrue(GameCanvas.gameplaybool);
			frames(1);
			assertEquals(dots[level], GameCanvas.gamePlayObj.alienlist.size());
			// The width is truncated: at a height of 470, 0.086 × 470 = 40.42 gives 40.
			assertEquals((int) (pin[level] * h), GameCanvas.pin.getWidth());
			assertEquals(radius[level] * h, GamePlayScreen.radius, 0.001f);
			assertEquals(edges[level], GamePlayScreen.maxEdge);
			assertFalse(MainActivity.adservice.topAdVisible);
			// Back from play returns to the level page and sets the next visit to deal a new
			// board.
			back();
			assertTrue(GameCanvas.selectLevel);
			assertTrue(GamePlayScreen.ObjectCreationCounter);
		}
	}

	@Test
	public void boardHasACrossingRetryDealsAgainAndDotsDragInsideThePlayArea() {
		playEasy();
		GamePlayScreen board = GameCanvas.gamePlayObj;
		// A dealt board has at least one crossing.
		assertTrue(board.lineList.contains(true));

		DotsPOJO first = board.alienlist.get(0);
		// Retry sits at the top right, from 0.88w along the top edge.
		tap(0.88f * w + 2, 2);
		while (GamePlayScreen.ObjectCreationCounter)
			frames(1);
		// A new object in slot 0 shows the board was dealt again; the level stays Easy with 6
		// dots.
		assertNotSame(first, board.alienlist.get(0));
		assertEquals(6, board.alienlist.size());
		assertTrue(board.lineList.contains(true));

		// The press lands on the last dot, but an earlier dot within radius on both axes can be
		// the one that moves, so the loop finds the first such dot the same way, the last dot
		// itself included.
		DotsPOJO pressed = board.alienlist.get(board.alienlist.size() - 1);
		DotsPOJO picked = pressed;
		for (DotsPOJO dot : board.alienlist)
			if (Math.abs(dot.getX() - pressed.getX()) <= GamePlayScreen.radius
					&& Math.abs(dot.getY() - pressed.getY()) <= GamePlayScreen.radius) {
				picked = dot;
				break;
			}
		tap(pressed.getX(), pressed.getY());
		// The dragged dot jumps to the pointer, truncated to whole pixels.
		touch(MotionEvent.ACTION_MOVE, 0.5f * w, 0.5f * h);
		frames(1);
		assertEquals((int) (0.5f * w), picked.getX());
		assertEquals((int) (0.5f * h), picked.getY());

		// 0.05w and 0.9h both lie outside the play area, so these two moves are ignored.
		touch(MotionEvent.ACTION_MOVE, 0.05f * w, 0.5f * h);
		frames(1);
		touch(MotionEvent.ACTION_MOVE, 0.5f * w, 0.9f * h);
		frames(1);
		assertEquals("a drag out of the play area leaves the dot", (int) (0.5f * w), picked.getX());
		assertEquals((int) (0.5f * h), picked.getY());
		// (0.92w, 0.87h) is still inside the play area, near its lower right.
		touch(MotionEvent.ACTION_MOVE, 0.92f * w, 0.87f * h);
		frames(1);
		assertEquals((int) (0.92f * w), picked.getX());
		assertEquals((int) (0.87f * h), picked.getY());
	}

	@Test
	public void boardWithoutACrossingIsDealtAgain() {
		playEasy();
		// Three dots with at most two edges each make a triangle, whose edges never cross.
		GamePlayScreen.minNode = GamePlayScreen.maxNode = 3;
		GamePlayScreen.maxEdge = 2;
		// Retry with these limits; the new board comes on the next frame, so slot 0 still holds
		// the old dot here.
		tap(0.88f * w + 2, 2);
		DotsPOJO first = GameCanvas.gamePlayObj.alienlist.get(0);
		assertTrue(GamePlayScreen.ObjectCreationCounter);
		frames(1);
		// After one frame a new board has replaced the old, and no edge on it crosses another.
		assertNotSame(first, GameCanvas.gamePlayObj.alienlist.get(0));
		assertFalse(GameCanvas.gamePlayObj.lineList.contains(true));
	}

	@Test
	public void winShowsGameOverWhoseHomeAndNextLeadOn() {
		playEasy();
		win();
		// The frame after the win draws the game-over page whose buttons are pressed next.
		frames(1);
		// Home sits at (0.2w, 0.5h).
		tap(0.2f * w + 5, 0.5f * h + 5);
		assertTrue(GameCanvas.welcomePageBool);
		assertFalse(GameCanvas.gameoverBool);

		playEasy();
		win();
		frames(1);
		// Next at (0.7w, 0.5h) starts another Easy board of 6 dots.
		tap(0.7f * w + 5, 0.5f * h + 5);
		assertTrue(GameCanvas.gameplaybool);
		frames(1);
		assertEquals(6, GameCanvas.gamePlayObj.alienlist.size());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aboutAndHelpDrawTheNameCentred() {
		// About is at (0.75w, 0.3h) and help at (0.1w, 0.5h); the half x falls in picks the y.
		for (float x : new float[] { 0.75f * w, 0.1f * w }) {
			tap(x + 5, (x < w / 2 ? 0.5f : 0.3f) * h + 5);
			frames(1);
			int left = screen.getWidth(), right = -1;
			// Scans the band from 0.2h to 0.3h for the name's colour; the midpoint of its leftmost
			// and rightmost pixels must lie within 5% of the width from w/2.
			for (int y = (int) (0.2f * h); y < 0.3f * h; y++)
				for (int px = 0; px < screen.getWidth(); px++)
					if (screen.getPixel(px, y) == Color.rgb(255, 143, 0)) {
						left = Math.min(left, px);
						right = Math.max(right, px);
					}
			assertTrue(right > left);
			assertEquals(w / 2, (left + right) / 2f, 0.05f * w);
			back();
		}
	}

	@Test
	public void backOnWelcomeAsksBeforeExit() {
		// A stored level lets the test see that exiting clears the preferences.
		activity.getPreferences(0).edit().putInt("level", 2).commit();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(activity.getString(R.string.Exit), shadowOf(dialog).getTitle().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Idling the main looper lets the dialog's dismissal run before it is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		back();
		// The positive button finishes the activity and empties its preferences.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertTrue(activity.getPreferences(0).getAll().isEmpty());
	}

	@Test
	public void storeLinksFollowTheStore() {
		// cid picks the store; each store call sets RateUrl again from it.
		GameInfo.cid = 103;
		GameInfo.store(activity);
		assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=tg.dotsandlines", GameInfo.RateUrl);

		GameInfo.cid = 104;
		GameInfo.store(activity);
		assertEquals("http://slideme.org/app/tg.dotsandlines", GameInfo.RateUrl);
		// Once that store's client package is installed, store switches both links to the client's
		// own scheme.
		PackageInfo slideMe = new PackageInfo();
		slideMe.packageName = "com.slideme.sam.manager";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(slideMe);
		GameInfo.store(activity);
		assertEquals("sam://details?id=tg.dotsandlines", GameInfo.RateUrl);
		assertEquals("sam://search?q=pub:ExampleStudio", GameInfo.defaultUrl);
	}

	@Test
	public void lineIntersectionCountsOnlyRealCrossings() {
		GamePlayScreen board = GameCanvas.gamePlayObj;
		// 1 for a proper crossing; segments that touch only at an endpoint, run parallel, or whose
		// lines meet beyond their ends, as at (2.5,2.5) in the last case, give 0.
		assertEquals(1, board.line_intersection(0, 0, 2, 2, 0, 2, 2, 0));
		assertEquals("shared endpoint", 0, board.line_intersection(0, 0, 2, 2, 2, 2, 4, 0));
		assertEquals("parallel", 0, board.line_intersection(0, 0, 2, 0, 0, 1, 2, 1));
		assertEquals("miss", 0, board.line_intersection(0, 0, 1, 1, 3, 0, 2, 5));
	}
}

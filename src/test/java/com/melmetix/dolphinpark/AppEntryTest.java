package com.melmetix.dolphinpark;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dalvara.extension.android.googleservices.GoogleServicesContext;
import com.dalvara.extension.android.googleservices.GoogleServicesExtension;
import com.dalvara.extension.android.googleservices.KeyView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * Launches AppEntry under Robolectric and calls the extension's functions as the AIR runtime
 * does. Status events and ads are read from what the stand-ins print.
 */
@RunWith(RobolectricTestRunner.class)
public class AppEntryTest
{
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream stdout;
	private ActivityController<AppEntry> controller;
	private AppEntry activity;
	private FREContext context;
	private Map functions;

	@Before
	public void launch()
	{
		// These AppEntry fields are static and outlive a single test, so they are cleared before
		// the activity is built; otherwise a context or key state from an earlier test would carry
		// over.
		AppEntry.context = null;
		AppEntry.instance = null;
		AppEntry.keysShown = false;
		AppEntry.keyManager = null;
		stdout = System.out;
		// Autoflush is on so each println reaches the buffer at once, including lines printed from
		// other threads that awaitPrinted() polls for.
		System.setOut(new PrintStream(out, true));
		// setup() takes the activity through create, start and resume, which is when "Chartboost
		// started" gets printed.
		controller = Robolectric.buildActivity(AppEntry.class).setup();
		activity = controller.get();
		// The context type is not read by createContext, so any string gives a
		// GoogleServicesContext.
		context = new GoogleServicesExtension().createContext("");
		functions = context.getFunctions();
	}

	@After
	public void restoreOut()
	{
		System.setOut(stdout);
	}

	private FREObject call(String name)
	{
		// Each function gets an empty argument array. The main looper is then idled so any
		// messages the function posted run before the caller asserts.
		FREObject result = ((FREFunction) functions.get(name)).call(context, new FREObject[0]);
		idle();
		return result;
	}

	private static void idle()
	{
		// Under Robolectric, messages posted to the main looper stay queued until it is idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String printed()
	{
		return out.toString();
	}

	private void awaitPrinted(String text) throws InterruptedException
	{
		// Polls up to 100 times, 20 ms apart (about 2 s), because key events can be printed from
		// another thread. On timeout the assertion message shows everything printed.
		for (int i = 0; i < 100 && !printed().contains(text); i++) {
			Thread.sleep(20);
		}
		assertTrue(printed(), printed().contains(text));
	}

	private List<String> adsShown()
	{
		List<String> ads = new ArrayList<String>();
		for (String line : printed().split("\n")) {
			if (line.startsWith("Chartboost shows ")) {
				// Drops the 17-character "Chartboost shows " prefix and the last 8 characters, the
				// location suffix, so only the ad type is kept, e.g. "interstitial".
				ads.add(line.substring(17, line.length() - 8));
			}
		}
		return ads;
	}

	private void goOffline()
	{
		// A null active network makes the activity see no connection, so nothing is cached again.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	/** Message 2 shows the keys without any function storing a context, so presses start no thread. */
	private static void showKeysWithoutContext()
	{
		AppEntry.handler.sendEmptyMessageDelayed(2, 0);
		idle();
	}

	private KeyView key(int index)
	{
		// Children are added in the order up, down, space, left, right, as assertKeys() checks.
		return (KeyView) activity.overlay.getChildAt(index);
	}

	/** Sends a touch with one pointer per x, y pair to the overlay, as the window would. */
	private boolean touch(int action, float... xy)
	{
		// Values are read in x, y pairs. An odd trailing value is ignored.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids equal their index, so index 1 in an action's pointer field means the
			// second pair passed in.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// The return value is whether the overlay consumed the touch; the tests assert on it
		// directly.
		return activity.overlay.dispatchTouchEvent(
				MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private static float centerX(KeyView key)
	{
		// Float division keeps a half pixel when a key's width is odd.
		return (key.getLeft() + key.getRight()) / 2f;
	}

	private static float centerY(KeyView key)
	{
		return (key.getTop() + key.getBottom()) / 2f;
	}

	private boolean pressBack()
	{
		// Only a down event is sent; each one counts as a full back press.
		return activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Up and down on the right, space left of down, left and right on the left, one step apart. */
	private void assertKeys(int size, int gap)
	{
		FrameLayout overlay = activity.overlay;
		int w = overlay.getWidth();
		// Keys sit 10 px from the bottom and side edges. For size 80 and gap 10, step is 90, so up
		// sits at w - 90 with its top at bottom - 90, space at w - 180, left at 10 and right at
		// 100.
		int bottom = overlay.getHeight() - 10 - size;
		int step = size + gap;
		int[][] expected = {{38, w - 10 - size, bottom - step}, {40, w - 10 - size, bottom},
				{32, w - 10 - step - size, bottom}, {37, 10, bottom}, {39, 10 + step, bottom}};
		assertEquals(5, overlay.getChildCount());
		for (int i = 0; i < 5; i++) {
			KeyView key = key(i);
			assertEquals(expected[i][0], key.keyCode);
			assertEquals("key " + key.keyCode, expected[i][1], key.getLeft());
			assertEquals("key " + key.keyCode, expected[i][2], key.getTop());
			assertEquals(size, key.getWidth());
			assertEquals(size, key.getHeight());
		}
	}

	@Test
	public void launchRequestsLandscapeAddsAnEmptyOverlayAndStartsAds()
	{
		assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
		assertSame(activity.findViewById(android.R.id.content), activity.overlay.getParent());
		assertEquals(0, activity.overlay.getChildCount());
		assertTrue(printed().contains("Chartboost started"));
		// Offline nothing is cached again, so these are the ads cached on start.
		goOffline();
		// Four calls against three expected lines checks that once the start-up cache is used up,
		// a further call prints no ad.
		for (int i = 0; i < 4; i++) {
			call("Showinterstitial");
		}
		assertEquals(List.of("interstitial", "more apps", "rewarded video"), adsShown());
	}

	@Test
	public void theInitializerCreatesTheContextWithTheSevenFunctions()
	{
		assertTrue(context instanceof GoogleServicesContext);
		assertEquals(Set.of("Showinterstitial", "Showhalfinterst", "SetPosition", "Game_More", "Key_Destory",
				"Key_Show", "Key_Hide"), functions.keySet());
	}

	@Test
	public void showinterstitialStoresTheContextAndCachesAgainOnline()
	{
		call("Showinterstitial");
		call("Showinterstitial");
		assertSame(context, AppEntry.context);
		assertEquals(List.of("interstitial", "interstitial"), adsShown());
	}

	@Test
	public void showhalfinterstShowsInTheFixedOrderAndLeavesTheContext()
	{
		call("Showhalfinterst");
		assertNull(AppEntry.context);
		assertEquals(List.of("interstitial"), adsShown());
	}

	@Test
	public void gameMoreShowsRewardedOrMoreAppsFirst()
	{
		// The result is compared as a set over forty calls, so it passes whichever of the two ad
		// types comes first on each call.
		for (int i = 0; i < 40; i++) {
			call("Game_More");
		}
		assertEquals(Set.of("rewarded video", "more apps"), new HashSet<String>(adsShown()));
	}

	@Test
	public void setPositionLetsLifecycleEventsReachActionScript()
	{
		// No context is stored yet, so pausing and resuming must print no StatusEvent.
		controller.pause().resume();
		assertFalse(printed().contains("StatusEvent"));
		call("SetPosition");
		assertSame(context, AppEntry.context);
		controller.pause();
		assertTrue(printed().contains("StatusEvent code=GameStatus level=Pause"));
	}

	@Test
	public void keyShowShowsTheFiveKeysOnceSizedForTheScreen()
	{
		call("Key_Show");
		call("Key_Show");
		assertSame(context, AppEntry.context);
		assertTrue(AppEntry.keysShown);
		// Robolectric's default screen falls in the 80 px key, 10 px gap tier.
		assertKeys(80, 10);
	}

	@Test
	@Config(qualifiers = "w1280dp-h720dp-land")
	public void keyShowUsesTheTierOfAWideScreen()
	{
		call("Key_Show");
		assertKeys(140, 20);
	}

	@Test
	public void keyHideRemovesTheKeysForGood()
	{
		call("Key_Show");
		call("Key_Hide");
		assertFalse(AppEntry.keysShown);
		assertEquals(0, activity.overlay.getChildCount());
		// With keysShown false, neither resume nor regaining focus brings the keys back, unlike in
		// pauseAndFocusLossHideTheKeysUntilResumeOrFocus.
		controller.pause().resume().windowFocusChanged(true);
		idle();
		assertEquals(0, activity.overlay.getChildCount());
	}

	@Test
	public void keyDestoryDoesNothing()
	{
		call("Key_Show");
		assertNull(call("Key_Destory"));
		assertTrue(AppEntry.keysShown);
		assertEquals(5, activity.overlay.getChildCount());
	}

	@Test
	public void touchingAKeySendsDownAndUpAndResizesIt() throws InterruptedException
	{
		call("Key_Show");
		KeyView up = key(0);
		assertTrue(touch(MotionEvent.ACTION_DOWN, centerX(up), centerY(up)));
		idle();
		// A held key grows from 80 to 84 px and returns to 80 when released.
		assertEquals(84, up.getWidth());
		awaitPrinted("StatusEvent code=KeyDownEvent level=38");
		assertTrue(touch(MotionEvent.ACTION_UP, centerX(up), centerY(up)));
		idle();
		assertEquals(80, up.getWidth());
		awaitPrinted("StatusEvent code=KeyUpEvent level=38");
	}

	@Test
	public void touchesOffTheKeysAreNotConsumed()
	{
		showKeysWithoutContext();
		KeyView left = key(3);
		// The point is mid-width and 5 px from the top, where no key sits.
		assertFalse(touch(MotionEvent.ACTION_DOWN, activity.overlay.getWidth() / 2f, 5));
		assertFalse(touch(MotionEvent.ACTION_DOWN, left.getLeft(), centerY(left)));
		// The action names pointer index 1, but the event carries only one pointer, so no key
		// takes it and its pointerIndex stays -1.
		assertFalse(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, centerX(left), centerY(left)));
		assertEquals(-1, left.pointerIndex);
	}

	@Test
	public void pointerUpReleasesItsOwnKeyAndUpTheFirstHeld()
	{
		showKeysWithoutContext();
		KeyView up = key(0);
		KeyView left = key(3);
		assertTrue(touch(MotionEvent.ACTION_DOWN, centerX(left), centerY(left)));
		// The pointer index shifted into bits 8 and up makes this a second finger landing on up
		// while left stays held by pointer 0.
		assertTrue(touch(MotionEvent.ACTION_POINTER_DOWN | 1 << 8, centerX(left), centerY(left), centerX(up), centerY(up)));
		assertEquals(0, left.pointerIndex);
		assertEquals(1, up.pointerIndex);
		// An unshifted pointer-up means index 0, so only left is released.
		assertTrue(touch(MotionEvent.ACTION_POINTER_UP, centerX(left), centerY(left), centerX(up), centerY(up)));
		assertEquals(-1, left.pointerIndex);
		assertEquals(1, up.pointerIndex);
		// Up is released by the final ACTION_UP even though it was held by pointer 1.
		assertTrue(touch(MotionEvent.ACTION_UP, centerX(up), centerY(up)));
		assertEquals(-1, up.pointerIndex);
	}

	@Test
	public void aPressWithoutAContextSendsNoEvent()
	{
		showKeysWithoutContext();
		KeyView up = key(0);
		assertTrue(touch(MotionEvent.ACTION_DOWN, centerX(up), centerY(up)));
		// The tag has a trailing space, so it must be matched exactly as shown.
		assertTrue(ShadowLog.getLogsForTag("key event ").stream().anyMatch(l -> l.msg.equals("Get the FREContext Error")));
	}

	@Test
	public void backTwiceWithin2500msExits()
	{
		assertTrue(pressBack());
		assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertTrue(pressBack());
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void backAgainAfterMoreThan2500msToastsAgain() throws InterruptedException
	{
		pressBack();
		// 2600 ms is past the 2500 ms window, so the second press shows a new toast instead of
		// exiting.
		Thread.sleep(2600);
		pressBack();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void pauseAndFocusLossHideTheKeysUntilResumeOrFocus()
	{
		call("Key_Show");
		controller.pause();
		idle();
		assertTrue(printed().contains("StatusEvent code=GameStatus level=Pause"));
		assertTrue(AppEntry.keysShown);
		assertEquals(0, activity.overlay.getChildCount());
		controller.resume();
		idle();
		assertTrue(printed().contains("StatusEvent code=GameStatus level=Resume"));
		assertEquals(5, activity.overlay.getChildCount());
		controller.windowFocusChanged(false);
		idle();
		assertEquals(0, activity.overlay.getChildCount());
		controller.windowFocusChanged(true);
		idle();
		assertEquals(5, activity.overlay.getChildCount());
	}

	@Test
	@Config(qualifiers = "land")
	public void rotatingToPortraitRequestsLandscapeAgain()
	{
		// Clearing the request first means the assertion below can only pass if the rotation sets
		// landscape again.
		activity.setRequestedOrientation(SCREEN_ORIENTATION_UNSPECIFIED);
		Configuration portrait = new Configuration(activity.getResources().getConfiguration());
		portrait.orientation = Configuration.ORIENTATION_PORTRAIT;
		controller.configurationChange(portrait);
		// The same instance means the configuration change was handled without recreating the
		// activity.
		assertSame(activity, controller.get());
		assertEquals(SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
	}
}

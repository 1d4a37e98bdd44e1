/*
 * Main activity that forces landscape, places a transparent overlay holding the on-screen keys
 * over its content, and drives Chartboost ads. Its static fields are shared with the extension
 * functions: context receives "GameStatus" pause and resume events, keysShown records whether the
 * keys were requested, and handler carries hide (1) and show (2) requests to KeyManager. Lifecycle
 * methods hide the keys on pause or loss of focus and show them again on resume or focus gain if
 * keysShown is set. Both ad methods cache every ad type while a network is available and then show
 * the first one ready in their chosen order.
 */
package com.melmetix.dolphinpark;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.adobe.fre.FREContext;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.Libraries.CBLogging;
import com.dalvara.extension.AdMob.AdMobExtension;
import com.dalvara.extension.android.googleservices.KeyManager;

import java.util.Random;

public class AppEntry extends AdMobExtension {
	public static FREContext context = null;
	public static AppEntry instance = null;
	/**
	 * Built during class initialization with the no-argument Handler constructor, so it is bound
	 * to the looper of the thread that first loads AppEntry.
	 */
	public static Handler handler = new AppEntryHandler();
	public static boolean keysShown = false;
	/**
	 * When false, onCreate builds no overlay or KeyManager, and every show and hide path for the
	 * keys returns early.
	 */
	public static boolean keysEnabled = true;
	/**
	 * Milliseconds of the last back press that showed the exit toast. Starting at 0 means the
	 * first press always shows it.
	 */
	private long lastBackPressTime = 0;
	public static KeyManager keyManager = null;
	public FrameLayout overlay=null;
	/**
	 * Caching is requested only while a network is available, but the readiness checks run either
	 * way, so an ad cached earlier, for example in onStart, can still show offline. The order is
	 * interstitial, then more-apps, then rewarded video. At most one ad is shown, and none if no
	 * type reports ready.
	 */
	public static void showInterstitial() {
		if (isNetworkAvailable()) {
			Chartboost.cacheInterstitial("Default");
			Chartboost.cacheMoreApps("Default");
			Chartboost.cacheRewardedVideo("Default");
		}
		if (Chartboost.hasInterstitial("Default")) {
			Chartboost.showInterstitial("Default");
		} else if (Chartboost.hasMoreApps("Default")) {
			Chartboost.showMoreApps("Default");
		} else if (Chartboost.hasRewardedVideo("Default")) {
			Chartboost.showRewardedVideo("Default");
		}
	}

	public static void showHalfInterstitial() {
		// nextInt(3) returns 0, 1 or 2, so about one call in three tries rewarded video first; the
		// others try more-apps first.
		boolean rewardedFirst = new Random().nextInt(3) == 0;
		if (rewardedFirst) {
			if (isNetworkAvailable()) {
				Chartboost.cacheInterstitial("Default");
				Chartboost.cacheMoreApps("Default");
				Chartboost.cacheRewardedVideo("Default");
			}
			// Order: rewarded video, then more-apps, then interstitial.
			if (Chartboost.hasRewardedVideo("Default")) {
				Chartboost.showRewardedVideo("Default");
			} else if (Chartboost.hasMoreApps("Default")) {
				Chartboost.showMoreApps("Default");
			} else if (Chartboost.hasInterstitial("Default")) {
				Chartboost.showInterstitial("Default");
			}
		} else {
			if (isNetworkAvailable()) {
				Chartboost.cacheInterstitial("Default");
				Chartboost.cacheMoreApps("Default");
				Chartboost.cacheRewardedVideo("Default");
			}
			// Order: more-apps, then interstitial, then rewarded video.
			if (Chartboost.hasMoreApps("Default")) {
				Chartboost.showMoreApps("Default");
			} else if (Chartboost.hasInterstitial("Default")) {
				Chartboost.showInterstitial("Default");
			} else if (Chartboost.hasRewardedVideo("Default")) {
				Chartboost.showRewardedVideo("Default");
			}
		}

	}

	/**
	 * Reads instance, so onCreate must have run first. A network that is still connecting counts
	 * as available.
	 */
	private static boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) instance
				.getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		if (activeNetInfo != null
				&& activeNetInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

	public void onConfigurationChanged(Configuration newConfig) {
		
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
		
		} else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
			// Portrait is pushed back to landscape; a landscape change needs no action.
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			
		}
		super.onConfigurationChanged(newConfig);
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the first activity is kept as instance, until it is destroyed.
		if (instance == null || instance.isDestroyed())
			instance = this;

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

		if (keysEnabled) {

			// The overlay is stored on instance, which is this activity unless an earlier one is
			// still alive. The KeyManager and touch listener take this activity.
			instance.overlay = new FrameLayout(this);
			AppEntry.keyManager = new KeyManager(this, instance.overlay);
			// Color 0 is fully transparent, so the game shows through everywhere except the keys.
			instance.overlay.setBackgroundColor(0);
			instance.overlay.setFocusable(true);
			instance.overlay.setFocusableInTouchMode(true);
			instance.overlay.setOnTouchListener(new AppEntryTouchListener(this));
			addContentView(instance.overlay, new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, 0, 0,
					WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
					PixelFormat.RGBA_8888));
		}

		Chartboost.startWithAppId(this, "YOUR_CHARTBOOST_APP_ID",
				"YOUR_CHARTBOOST_APP_SIGNATURE");
		// Set the logging level.
		Chartboost.setLoggingLevel(CBLogging.Level.ALL);

		Chartboost.onCreate(this);
	}

	public void onDestroy() {
		Chartboost.onDestroy(this);
		super.onDestroy();
	}

	/**
	 * Exiting takes two back presses within 2500 ms. A press after a longer gap, for example 3000
	 * ms, shows the toast and restarts the window. A second press inside the window finishes
	 * instance and kills the process. Back is consumed either way; other keys go to the
	 * superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long sinceLastBackPress = System.currentTimeMillis() - this.lastBackPressTime;
			if (sinceLastBackPress > 2500L) {
				Toast.makeText(this, "Press back again to exit",
						Toast.LENGTH_SHORT).show();
				this.lastBackPressTime = System.currentTimeMillis();
				result = true;
			} else {				
				instance.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
				result = true;
			}
			
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	public void onPause() {
		super.onPause();
		Chartboost.onPause(this);
		// Status events are sent only after an extension function has stored a context.
		if (AppEntry.context != null) {
			AppEntry.context.dispatchStatusEventAsync("GameStatus", "Pause");
		}
		if (keysEnabled) {
			// Hides the keys even when keysShown is false; hide itself returns when nothing is
			// visible.
			handler.sendEmptyMessageDelayed(1, 0);
		}
	}

	public void onResume() {
		super.onResume();
		Chartboost.onResume(this);
		if (AppEntry.context != null) {
			AppEntry.context.dispatchStatusEventAsync("GameStatus", "Resume");
		}
		// Shows the keys again only if they were last requested through Key_Show.
		if (keysEnabled && keysShown) {
			handler.sendEmptyMessageDelayed(2, 0);
		}
	}

	public void onStart() {
		super.onStart();
		Chartboost.onStart(this);
		// Each start requests all three ad types so that later show calls can find one ready.
		Chartboost.cacheInterstitial("Default");
		Chartboost.cacheMoreApps("Default");
		Chartboost.cacheRewardedVideo("Default");
	}

	public void onStop() {
		super.onStop();
		Chartboost.onStop(this);
		if (keysEnabled && keysShown) {
			handler.sendEmptyMessageDelayed(1, 0);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		// Down, move and up are consumed with no action. Any other action, including one whose
		// value carries a pointer index, goes to the superclass.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_MOVE:
			return true;
		case MotionEvent.ACTION_UP:
			return true;
		}
		return super.onTouchEvent(event);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Losing focus hides the keys; regaining it shows them again only when keysShown is set.
		if (hasFocus) {			
			if (keysEnabled && keysShown) {
				AppEntry.handler.sendEmptyMessageDelayed(2, 0);
			}
		} else if (keysEnabled) {
			AppEntry.handler.sendEmptyMessageDelayed(1, 0);
		}
	}

}

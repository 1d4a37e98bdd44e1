// Stand-in for the Chartboost ad service (an ad service, not rebuilt; no network). cache* marks an
// ad type cached for a location, has* tells whether it is, show* prints one line and uses it up.
package com.chartboost.sdk;

import android.app.Activity;

import com.chartboost.sdk.Libraries.CBLogging;

import java.util.HashSet;
import java.util.Set;

public final class Chartboost
{
	private static final Set<String> cached = new HashSet<String>();

	/**
	 * A new session starts with no cached ads, as a new process would.
	 */
	public static void startWithAppId(Activity activity, String appId, String appSignature)
	{
		cached.clear();
		System.out.println("Chartboost started with app id " + appId);
	}

	public static void setLoggingLevel(CBLogging.Level level) {}

	public static void onCreate(Activity activity) {}

	public static void onStart(Activity activity) {}

	public static void onResume(Activity activity) {}

	public static void onPause(Activity activity) {}

	public static void onStop(Activity activity) {}

	public static void onDestroy(Activity activity) {}

	public static void cacheInterstitial(String location) { cached.add("interstitial " + location); }

	public static void cacheMoreApps(String location) { cached.add("more apps " + location); }

	public static void cacheRewardedVideo(String location) { cached.add("rewarded video " + location); }

	public static boolean hasInterstitial(String location) { return cached.contains("interstitial " + location); }

	public static boolean hasMoreApps(String location) { return cached.contains("more apps " + location); }

	public static boolean hasRewardedVideo(String location) { return cached.contains("rewarded video " + location); }

	public static void showInterstitial(String location) { show("interstitial " + location); }

	public static void showMoreApps(String location) { show("more apps " + location); }

	public static void showRewardedVideo(String location) { show("rewarded video " + location); }

	private static void show(String ad)
	{
		cached.remove(ad);
		System.out.println("Chartboost shows " + ad);
	}
}

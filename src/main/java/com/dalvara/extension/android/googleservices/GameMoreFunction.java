/*
 * Extension function that, when called, has AppEntry show one ad using the randomized ordering in
 * showHalfInterstitial, and returns null.
 */
package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Shows a randomly prioritized ad.
 */
public final class GameMoreFunction implements FREFunction {
	@Override
	public final FREObject call(FREContext context, FREObject[] args) {

		com.melmetix.dolphinpark.AppEntry.showHalfInterstitial();

		return null;
	}

}

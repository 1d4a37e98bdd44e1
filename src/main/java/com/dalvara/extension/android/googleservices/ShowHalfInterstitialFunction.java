/*
 * Registered as "Showhalfinterst". It calls AppEntry.showInterstitial, the fixed-order ad choice,
 * and unlike ShowInterstitialFunction it does not store the calling context.
 */
package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Shows an interstitial ad.
 */
public final class ShowHalfInterstitialFunction implements FREFunction
{
	@Override
	public final FREObject call(FREContext context, FREObject[] args) { 
		com.melmetix.dolphinpark.AppEntry.showInterstitial();
		return null;
	}
	
	
}

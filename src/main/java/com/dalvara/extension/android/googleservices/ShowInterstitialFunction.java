package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Stores the calling extension context and shows an interstitial ad.
 */
public final class ShowInterstitialFunction implements FREFunction
{
	@Override
	public final FREObject call(FREContext context, FREObject[] args) { 
		// The context is stored first so that later key and status events can reach ActionScript.
		com.melmetix.dolphinpark.AppEntry.context=context;
		com.melmetix.dolphinpark.AppEntry.showInterstitial();
		
		return null;
	}
	
	
}

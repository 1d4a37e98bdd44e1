/*
 * Storing the context lets the key threads and AppEntry's lifecycle events reach this extension.
 * Setting keysShown lets onResume and a regained focus show the keys again, and message 2 has
 * AppEntryHandler call KeyManager.show.
 */
package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Stores the calling extension context and shows the on-screen keys.
 */
public final class KeyShowFunction implements FREFunction
{
	@Override
	public final FREObject call(FREContext context, FREObject[] args) { 
		
		com.melmetix.dolphinpark.AppEntry.context=context;

		com.melmetix.dolphinpark.AppEntry.keysShown = true;

		com.melmetix.dolphinpark.AppEntry.handler.sendEmptyMessageDelayed(2, 0);
		return null;
	}
	
	
	
}

/*
 * Clearing keysShown stops onResume and onWindowFocusChanged from showing the keys again. Message
 * 1, sent with no delay, then has AppEntryHandler call KeyManager.hide from the handler's queue.
 */
package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Hides the on-screen keys.
 */
public final class KeyHideFunction implements FREFunction
{
	@Override
	public final FREObject call(FREContext context, FREObject[] args) { 
		com.melmetix.dolphinpark.AppEntry.keysShown = false;
		com.melmetix.dolphinpark.AppEntry.handler.sendEmptyMessageDelayed(1, 0);
		return null;
	}

}

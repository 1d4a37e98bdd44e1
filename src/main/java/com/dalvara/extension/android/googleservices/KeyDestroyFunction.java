/*
 * Registered as "Key_Destory". Unlike Key_Hide, it leaves the on-screen keys and the AppEntry
 * flags as they are.
 */
package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Does nothing.
 */
public final class KeyDestroyFunction implements FREFunction
{
	@Override
	public final FREObject call(FREContext context, FREObject[] args) { 
		return null;
	}
	
	
	
}

/*
 * Registered as "SetPosition". It ignores its arguments and only replaces AppEntry.context, the
 * context through which key events and pause and resume events are sent.
 */
package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Stores the calling extension context.
 */
public final class SetContextFunction implements FREFunction
{
	@Override
	public final FREObject call(FREContext context, FREObject[] args) { 
		com.melmetix.dolphinpark.AppEntry.context=context;
		return null;
	}
	
	
}

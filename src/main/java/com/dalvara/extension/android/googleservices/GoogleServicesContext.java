/*
 * Extension context that exposes the native functions by name. The runtime looks each name up in
 * the map from getFunctions and calls the matching FREFunction. The remaining overrides only pass
 * through to the base FREContext.
 */
package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.HashMap;
import java.util.Map;

public final class GoogleServicesContext extends FREContext
{
	

	
	/**
	 * Constructor.
	 */
	public GoogleServicesContext() {}
	


	

	
	/**
	 * Map function names to FREFunction objects.
	 */
	@Override
	public final Map<String, FREFunction> getFunctions()
	{
		// A fresh map is built on each call. Lookups match keys exactly, case included, so
		// "Key_Destory" must be called with that spelling.
		Map<String, FREFunction> m = new HashMap<>();
		m.put("Showinterstitial",new ShowInterstitialFunction());
		m.put("Showhalfinterst",new ShowHalfInterstitialFunction());
		
		// "SetPosition" only stores the context and takes no position arguments.
		m.put("SetPosition",new SetContextFunction());
		m.put("Game_More",new GameMoreFunction());
		
		m.put("Key_Destory",new KeyDestroyFunction());
		m.put("Key_Show",new KeyShowFunction());
		m.put("Key_Hide",new KeyHideFunction());
		return m;
	}
	
	
	
	
	/**
	 * Nothing is released here, so values already stored in AppEntry's static fields, such as
	 * context, stay set after disposal.
	 */
	@Override
	public final void dispose()
	{
	}


	@Override
	public final void dispatchStatusEventAsync(String code, String level) {
		super.dispatchStatusEventAsync(code, level);
	}


	@Override
	public final int getResourceId(String name) {
		return super.getResourceId(name);
	}


	@Override
	public final void setActionScriptData(FREObject actionScriptData) {
		super.setActionScriptData(actionScriptData);
	}
	



	
	
}

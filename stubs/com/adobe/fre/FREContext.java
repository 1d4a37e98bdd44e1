// Stand-in for the Adobe AIR runtime's FREContext (a host that can't be had here). The runtime
// hands status events to the extension's ActionScript object; this one prints one line per event.
package com.adobe.fre;

import java.util.Map;

public abstract class FREContext
{
	private FREObject actionScriptData;

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public void dispatchStatusEventAsync(String code, String level)
	{
		System.out.println("StatusEvent code=" + code + " level=" + level);
	}

	/**
	 * The stand-in packages no extension resources, so every name gets 0, Android's "no resource".
	 */
	public int getResourceId(String name)
	{
		return 0;
	}

	public void setActionScriptData(FREObject actionScriptData)
	{
		this.actionScriptData = actionScriptData;
	}
}

package com.dalvara.extension.android.googleservices;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class the AIR runtime loads; each context it asks for maps the ActionScript calls.
 */
public final class GoogleServicesExtension implements FREExtension
{
	@Override
	public final FREContext createContext(String contextType)
	{
		return new GoogleServicesContext();
	}
}

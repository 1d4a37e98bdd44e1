// Stand-in for the Adobe AIR runtime's FREExtension: the initializer the runtime loads.
package com.adobe.fre;

public interface FREExtension
{
	FREContext createContext(String contextType);
}

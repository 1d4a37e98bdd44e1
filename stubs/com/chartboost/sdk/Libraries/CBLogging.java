// Stand-in for the Chartboost ad service's logging levels (an ad service, not rebuilt).
package com.chartboost.sdk.Libraries;

public final class CBLogging
{
	public enum Level
	{
		ALL
	}
}

package com.melmetix.dolphinpark;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.dalvara.extension.android.googleservices.GoogleServicesExtension;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start example: Robolectric, the Android host, launches AppEntry; then this plays the AIR
 * runtime, loading the extension and calling each function named in -Dcalls, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample
{
	@Test
	public void run()
	{
		AppEntry activity = Robolectric.buildActivity(AppEntry.class).setup().windowFocusChanged(true).get();
		FREContext context = new GoogleServicesExtension().createContext("");
		Map functions = context.getFunctions();
		String calls = System.getProperty("calls", "SetPosition,Key_Show,Showinterstitial,Game_More,Key_Hide");
		for (String name : calls.split(",")) {
			FREFunction function = (FREFunction) functions.get(name);
			if (function == null) {
				System.out.println(name + ": the extension has no such function");
				continue;
			}
			function.call(context, new FREObject[0]);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println(name + ": the overlay holds " + activity.overlay.getChildCount() + " keys");
		}
	}
}

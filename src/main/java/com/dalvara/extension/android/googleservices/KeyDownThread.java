/*
 * Worker thread started by KeyView.toggle on a press. It sends a "KeyDownEvent" status event,
 * whose level is the key's code text, through the stored AppEntry.context, then logs the code.
 */
package com.dalvara.extension.android.googleservices;

import android.util.Log;

final class KeyDownThread extends Thread {
	final KeyView keyView;
	private final String keyCodeText;

	KeyDownThread(KeyView v,String code) {
		this.keyView = v;
		keyCodeText=code;
	}

	public final void run() {
		com.melmetix.dolphinpark.AppEntry.context.dispatchStatusEventAsync("KeyDownEvent",keyCodeText);
		// Logs the view's numeric keyCode, the same value sent as text above.
		Log.i("key event ", "mKeyCode: KEYDOWN " + this.keyView.keyCode);
	}
}

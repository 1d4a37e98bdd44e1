/*
 * Worker thread started by KeyView.toggle on a release. It sends a "KeyUpEvent" status event
 * carrying the key's code text through AppEntry.context and logs nothing.
 */
package com.dalvara.extension.android.googleservices;

final class KeyUpThread extends Thread {
	final KeyView keyView;
	private final String keyCodeText;

	KeyUpThread(KeyView v,String code) {
		this.keyView = v;
		keyCodeText=code;
	}
	public final void run() {
		com.melmetix.dolphinpark.AppEntry.context.dispatchStatusEventAsync("KeyUpEvent",keyCodeText);		
	}

}

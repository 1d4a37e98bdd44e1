/*
 * A key button whose presses and releases are reported as status events. AppEntryTouchListener
 * sets the pressed flag and calls toggle. When the flag is set, toggle grows the view by 4 pixels
 * and starts a KeyDownThread; otherwise it shrinks the view by 4 and starts a KeyUpThread. Each
 * event carries keyCode as text, and no event is sent while AppEntry.context is null.
 */
package com.dalvara.extension.android.googleservices;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.melmetix.dolphinpark.R;

/**
 * An on-screen key. pointerIndex is -1 while no pointer holds it.
 */
public final class KeyView extends FrameLayout
{
	/**
	 * Coordinates of the pointer that pressed this key, written by the touch listener and not read
	 * in this class.
	 */
	public float touchX;
	public float touchY;
	final KeyManager owner;
	private boolean pressed = false;
	public int keyCode = -1;
	public int backgroundResId = -1;
	public int pointerIndex = -1;

	public KeyView(KeyManager owner, Context context, int keyCode)
	{
		super(context);
		this.owner = owner;
		this.keyCode = keyCode;
		// Every key uses the same launcher drawable as its background.
		this.backgroundResId = R.drawable.ic_launcher;
		this.setBackgroundResource(this.backgroundResId);
	}

	public final void toggle()
	{
		String code = String.valueOf(keyCode);

		// The branch follows the flag that setPressedState set just before. The press branch
		// resets the flag to false, so a later toggle without setPressedState acts as a release.
		if (this.pressed)
		{
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)getLayoutParams();
			// The size changes by +4 on a press and by -4 on a release, so a press-release pair
			// restores it, for example 140 to 144 and back to 140.
			p.width += 4;
			p.height += 4;
			setLayoutParams(p);
			if(com.melmetix.dolphinpark.AppEntry.context!=null){
				new KeyDownThread(this,code).start();
			}else{
				Log.i("key event ", "Get the FREContext Error");
			}
			
			this.pressed = false;
		}
		else{
			FrameLayout.LayoutParams p = (FrameLayout.LayoutParams)getLayoutParams();
			p.width -= 4;
			p.height -= 4;
			setLayoutParams(p);
			if(com.melmetix.dolphinpark.AppEntry.context!=null){
				new KeyUpThread(this,code).start();
			}
			
		}
	}

	public final void setPressedState(boolean v)
	{
		this.pressed = v;
	}


}

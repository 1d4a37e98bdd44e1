/*
 * Touch listener on the AppEntry overlay that turns pointers into key presses. When any pointer
 * goes down, the first listed KeyView whose bounds strictly contain it gets the pointer index
 * stored and is toggled as pressed; pointer-up events release a key. Returning true consumes the
 * event, and false lets it pass on.
 */
package com.melmetix.dolphinpark;

import android.view.MotionEvent;
import android.view.View;

import com.dalvara.extension.android.googleservices.KeyManager;
import com.dalvara.extension.android.googleservices.KeyView;

 final class AppEntryTouchListener
  implements View.OnTouchListener
{

  final AppEntry entry;

  AppEntryTouchListener(AppEntry entry)
  {
    this.entry = entry;
  }

  public final boolean onTouch(View v, MotionEvent event)
  {
    KeyManager keyManager = AppEntry.keyManager;
    int action = event.getAction();
    // Index of the pointer that changed, taken from the action's upper bits; for example, a second
    // finger going down gives 1.
    int pointerIndex = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    // Guards getX and getY against an index the event does not hold.
    if (pointerIndex >= event.getPointerCount()) {
      return false;
    }
    switch (action & MotionEvent.ACTION_MASK) {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_POINTER_DOWN: 
      int x=(int)event.getX(pointerIndex);
      int y=(int)event.getY(pointerIndex);
      for (int i = 0; i < keyManager.keyViews.size(); i++) {
    	  KeyView keyView=keyManager.keyViews.get(i);
    	  // The key bounds and the event coordinates are both relative to the overlay. A point
    	  // exactly on an edge does not count as a hit.
    	  if(x>keyView.getLeft()&&x<keyView.getRight()&&y>keyView.getTop()&&y<keyView.getBottom()) {
    		  keyView.setPressedState(true);
    		  keyView.touchX = x;
    		  keyView.touchY = y;
    		  keyView.pointerIndex = pointerIndex;
    		  keyView.toggle();
    		  return true;
    	  }
      }
      return false;
    // When the last pointer lifts, this releases the first listed key that still holds a pointer.
    case MotionEvent.ACTION_UP: 
      for (int i = 0; i < keyManager.keyViews.size(); i++) {
    	  KeyView keyView=keyManager.keyViews.get(i);
    	  if(keyView.pointerIndex != -1) {
    		  keyView.setPressedState(false);
    		  keyView.toggle();
    		  keyView.pointerIndex = -1;
    		  return true;
    	  }
      }
      return false;
    // When a pointer other than the last lifts, only the key recorded with that pointer's index is
    // released.
    case MotionEvent.ACTION_POINTER_UP: 
      for (int i = 0; i < keyManager.keyViews.size(); i++) {
    	  KeyView keyView=keyManager.keyViews.get(i);
    	  if(keyView.pointerIndex == pointerIndex) {
    		  keyView.setPressedState(false);
    		  keyView.toggle();
    		  keyView.pointerIndex = -1;
    		  return true;
    	  }
      }
      return false;
    }
    return false;
  }
}

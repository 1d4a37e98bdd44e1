/*
 * Handles the key visibility and ad requests posted through AppEntry.handler: what 1 calls
 * KeyManager.hide, 2 calls KeyManager.show, and 3 shows an interstitial once an activity exists.
 * Other values are ignored.
 */
package com.melmetix.dolphinpark;

import android.os.Handler;
import android.os.Message;

 final class AppEntryHandler extends Handler
{
  public final void handleMessage(Message msg)
  {
    if (msg.what == 1)
    {
      if (AppEntry.keysEnabled)
      {
        AppEntry.keyManager.hide();
      }
    }
    else if (msg.what == 2)
    {
      if (AppEntry.keysEnabled){
        AppEntry.keyManager.show();
      }
    }
    else if (msg.what == 3)
    {
        if (AppEntry.instance == null)
        {
          return;
        }
        AppEntry.showInterstitial();
        
    }
  }
}

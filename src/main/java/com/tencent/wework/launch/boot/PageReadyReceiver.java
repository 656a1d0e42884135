/*
 * Forwards the first-sight-ready broadcast to one listener; a null intent, a missing listener or
 * any other action is ignored.
 */
package com.tencent.wework.launch.boot;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PageReadyReceiver extends BroadcastReceiver
{
  private FirstSightReadyListener readyListener;
  
  public void onReceive(Context context, Intent intent)
  {
    if ((intent == null) || (this.readyListener == null)) {
      return;
    }
    // The action must match exactly, and the listener fires once per matching broadcast.
    if ("action_first_sight_ready".equals(intent.getAction())) {
      this.readyListener.onFirstSightReady();
    }
  }
  
  public static abstract interface FirstSightReadyListener
  {
    public abstract void onFirstSightReady();
  }
}

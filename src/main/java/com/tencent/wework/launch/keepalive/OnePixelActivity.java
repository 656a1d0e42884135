/*
 * Shows a 1x1-pixel window in the top-left corner that stays open only while the screen is off. It
 * finishes itself when it is created or resumed with the screen on, or when a broadcast with the
 * action "finish OnePixelActivity" arrives. In non-release builds it also shows a toast when it is
 * created.
 */
package com.tencent.wework.launch.keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.ToastUtil;

public class OnePixelActivity
  extends AppCompatActivity
{
  /**
   * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired, or
   * unregisterReceiver throws.
   */
  BroadcastReceiver finishReceiver;
  
  private void finishIfScreenOn(String caller)
  {
    Logger.d("OnePixelActivity", new Object[] { "-------from call method: " + caller });
    boolean screenOn = ((PowerManager)getSystemService(Context.POWER_SERVICE)).isScreenOn();
    Logger.d("OnePixelActivity", new Object[] { "-------isScreenOn: " + screenOn });
    if (screenOn) {
      finish();
    }
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    window.setGravity(Gravity.START | Gravity.TOP);
    WindowManager.LayoutParams params = window.getAttributes();
    params.x = 0;
    params.y = 0;
    // Shrinking the window to one pixel makes the activity practically invisible.
    params.height = 1;
    params.width = 1;
    window.setAttributes(params);
    Logger.d("OnePixelActivity", new Object[] { "--------OnePixelActivity onCreate" });
    if (!AppConfig.isReleaseBuild()) {
      ToastUtil.show("保活拉起", 0);
    }
    this.finishReceiver = new BroadcastReceiver()
    {
      public void onReceive(Context context, Intent intent)
      {
        Logger.d("OnePixelActivity", new Object[] { "--------OnePixelActivity finish" });
        OnePixelActivity.this.finish();
      }
    };
    registerReceiver(this.finishReceiver, new IntentFilter("finish OnePixelActivity"));
    // The same check runs on each resume, so the activity closes once the screen is on.
    finishIfScreenOn("onCreate");
  }
  
  @Override
  public void onDestroy()
  {
    Logger.d("OnePixelActivity", new Object[] { "--------OnePixelActivity onDestroy" });
    unregisterReceiver(this.finishReceiver);
    super.onDestroy();
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    finishIfScreenOn("onResume");
  }
}

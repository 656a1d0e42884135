/*
 * Debug screen that compares the screen width Android reports with the width a web page sees
 * through window.screen.width. onCreate builds a full-screen web view, enables JavaScript and
 * evaluates a short script that returns that width. Its value goes to jsResultCallback, which
 * writes both sets of numbers into infoTextView. Tapping that text view runs the same script again
 * with the same callback.
 */
package com.tencent.wework.setting.controller;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.OfflineResourceWebView;

public class DebugTbsSdkActivity
  extends Activity
{
  OfflineResourceWebView webView;
  /**
   * Used by both the first evaluation and the click handler, so both write into the same text
   * view.
   */
  ValueCallback<String> jsResultCallback;
  
  @Override
  @TargetApi(19)
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    final ConfigurableTextView infoTextView = new ConfigurableTextView(this);
    infoTextView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // jsResultCallback is read when the click happens, so it is the callback assigned later in
        // onCreate.
        DebugTbsSdkActivity.this.webView.evaluateJavascript("var ___result_return = function(){return window.screen.width;};___result_return();", DebugTbsSdkActivity.this.jsResultCallback);
      }
    });
    this.webView = new OfflineResourceWebView(this);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
      // removeJavascriptInterface exists only from API 11, hence the version check.
      this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }
    this.webView.getSettings().setJavaScriptEnabled(true);
    // Compares the system screen metrics with the width reported by the web page.
    this.jsResultCallback = new ValueCallback<String>()
    {
      @Override
      public void onReceiveValue(String screenWidth)
      {
        // Density comes from the system resources and widthPixels from this activity's resources.
        // Example: widthPixels 1080 with density 3.0 gives 360 dp to set beside the page's value.
        float density = Resources.getSystem().getDisplayMetrics().density;
        float widthPixels = DebugTbsSdkActivity.this.getResources().getDisplayMetrics().widthPixels;
        StringBuilder builder = new StringBuilder();
        builder.append("sys widthPixels=" + widthPixels);
        builder.append("\n");
        builder.append("sys width in dp=" + widthPixels / density);
        builder.append("\n");
        builder.append("sys density=" + density);
        builder.append("\n");
        builder.append("web window.screen.width=" + screenWidth);
        builder.append("\n");
        infoTextView.setText(builder.toString());
      }
    };
    // Runs right after the callback is assigned and before loadUrl is called below.
    this.webView.evaluateJavascript("var ___result_return = function(){return window.screen.width;};___result_return();", this.jsResultCallback);
    RelativeLayout layout = new RelativeLayout(this);
    layout.addView(this.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    setContentView(layout);
    this.webView.loadUrl("https://portal.example/admin/offline_check?_offid=101_2323");
  }
}

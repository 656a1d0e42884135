/*
 * Hosts the emergency list fragment in mode 1 inside its own layout, with a top bar whose button
 * action 1 closes the screen.
 */
package com.tencent.wework.enterprise.notification.emergency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;

@Keep
public final class MedicalSentNotificationActivity
  extends SuperActivity
  implements TopBarView.OnTopBarButtonClickListener
{
  public static final Companion factory = new Companion(null);
  
  public MedicalSentNotificationActivity() {}
  
  @Override
  public void initView()
  {
    super.initView();
    // Mode 1 sets this list apart from the mode 0 list used as the main screen's second tab.
    addFragment((Fragment)MedicalNotificationListFragment.factory.newInstance(1), 2131299883);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The layout is set before super.onCreate, so initTopBarView, which runs afterwards, can find
    // the top bar in it.
    setContentView(2131493202);
    super.onCreate(savedInstanceState);
    initTopBarView();
  }
  
  private final void initTopBarView()
  {
    ((TopBarView)findViewById(2131304608)).setDefaultStyle(2131825550);
    ((TopBarView)findViewById(2131304608)).setOnButtonClickedListener((TopBarView.OnTopBarButtonClickListener)this);
  }
  
  public void onTopBarViewButtonClicked(View topBarViewItem, int action)
  {
    // Any other action is ignored.
    if (action == 1) {
      finish();
    }
  }
  
  @Keep
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker)
    {
      this();
    }
    
    public final Intent createIntent(Context context)
    {
      // The intent has no extras; none are needed because the list mode is fixed in initView.
      Intrinsics.checkNotNullParameter(context, "context");Intent intent = new Intent(context, MedicalSentNotificationActivity.class);return intent;
    }
  }
}

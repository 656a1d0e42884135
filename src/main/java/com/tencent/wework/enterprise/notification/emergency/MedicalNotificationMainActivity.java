/*
 * A two-tab notification screen whose first tab comes from IMsg and whose second is the emergency
 * list fragment in mode 0. On creation it hides the tabs when the emergency service reports that
 * sending is not allowed, then caches one app's detail from IOpenApi. The top-bar right button
 * turns that cached detail into an IOpenApi detail intent, adds the name of a fragment class, and
 * starts it.
 */
package com.tencent.wework.enterprise.notification.emergency;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.logic.EmergencyService;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.homeschool.controller.common.CommonNotificationMainActivity;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.IOpenApi;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.NotificationStyleConfig;

@Keep
public final class MedicalNotificationMainActivity
  extends CommonNotificationMainActivity
{
  public static final Companion factory = new Companion(null);
  /**
   * Set only by loadCachedDetail; it stays null when no detail was cached, which makes the right
   * button do nothing.
   */
  private WwOpenapi.WSNewCorpAppDetail corpAppDetail;
  
  public MedicalNotificationMainActivity() {}
  
  @Override
  public SuperFragment createFirstFragment()
  {
    IMsg msg = IMsg.get();Intrinsics.checkNotNullExpressionValue(msg, "IMsg.get()");SuperFragment fragment = msg.getMedicalNewNotificationFragment();
    Intrinsics.checkNotNullExpressionValue(fragment, "IMsg.get().medicalNewNotificationFragment");
    return fragment;
  }
  
  @Override
  public SuperFragment createSecondFragment()
  {
    return MedicalNotificationListFragment.factory.newDefaultInstance();
  }
  
  /**
   * Selecting the second tab triggers no extra work here.
   */
  @Override
  public void onSecondTabSelected() {}
  
  @Override
  public NotificationStyleConfig getStyleConfig()
  {
    NotificationStyleConfig styleConfig = new NotificationStyleConfig(2131825551, 2131825554);
    
    String actionText = ResourceUtil.getString(2131825554);
    
    styleConfig.setActionText(actionText);
    styleConfig.setActionIcon(2131232412);
    return styleConfig;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Tabs are hidden before the detail is loaded, and both happen once per onCreate, so a detail
    // cached later is picked up only by another loadCachedDetail call.
    if (!EmergencyService.getService().CanSendMessage()) {
      hideTabs();
    }
    loadCachedDetail();
  }
  
  public final void loadCachedDetail()
  {
    this.corpAppDetail = IOpenApi.get().getCachedOneCorpAppDetail(10077);
  }
  
  @Override
  public void onTopBarRightButtonClicked()
  {
    if (this.corpAppDetail == null) {
      return;
    }
    // Name, image id, description and home info are held as bytes and are converted to strings
    // before being passed to the intent builder.
    String name = StringUtil.bytesToString(this.corpAppDetail == null ? null : this.corpAppDetail.name);
    String img_id = StringUtil.bytesToString(this.corpAppDetail == null ? null : this.corpAppDetail.imgid);
    String description = StringUtil.bytesToString(this.corpAppDetail == null ? null : this.corpAppDetail.desc);
    IOpenApi openApi = IOpenApi.get();Context context = this;
    if (this.corpAppDetail == null) {
      Intrinsics.throwNpe();
    }
    long app_id = this.corpAppDetail.id;
    
    byte[] homeInfoBytes = this.corpAppDetail == null ? null : this.corpAppDetail.homeInfo;
    
    String home_info = StringUtil.bytesToString(homeInfoBytes);
    if (this.corpAppDetail == null) {
      Intrinsics.throwNpe();
    }
    Intent intent = openApi.getIntent_OpenApiDetailActivity(context, 101, app_id, name, img_id, home_info, description, this.corpAppDetail.reportLocFlag, true, false);
    
    // The extra carries the canonical class name of a detail fragment supplied by IMsg.
    intent.putExtra("extra_key_fragment", IMsg.get().getCanonicalName_EmergencyAppNotificationDetailFragment());
    
    startActivity(intent);
  }
  
  public static final Intent createIntent(Context context)
  {
    // A static entry point that delegates to the companion; the intent carries no extras.
    return factory.createIntent(context);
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
      Intrinsics.checkNotNullParameter(context, "context");Intent intent = new Intent(context, MedicalNotificationMainActivity.class);return intent;
    }
  }
}

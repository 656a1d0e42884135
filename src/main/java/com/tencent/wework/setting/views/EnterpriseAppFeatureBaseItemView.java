/*
 * Common base for the feature item views of an enterprise app. It holds the app open id and the
 * edit, hide and mini-app flags that subclasses read. setMode stores the edit and hide flags first
 * and then calls the subclass's applyMode, so applyMode sees the new pair. Subclasses supply
 * applyMode, setData, setCustomData and the edit click hookup.
 */
package com.tencent.wework.setting.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.foundation.model.pb.WwOpenapi;

import android.support.annotation.Keep;

@Keep
public abstract class EnterpriseAppFeatureBaseItemView extends BaseLinearLayout {
  private boolean mIsEdit;
  private boolean mIsWeixinApp;
  private int mAppOpenId;
  private boolean mIsHide;

  public EnterpriseAppFeatureBaseItemView(Context context) {
    super(context);
  }

  public EnterpriseAppFeatureBaseItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public abstract void applyMode();

  public abstract void setCustomData(WwOpenapi.UserCorpAppCustomInfo info);

  public abstract void setData(WwOpenapi.WSNewCorpAppDetail detail, boolean isWeixinApp);

  public abstract void setEditItemClickListener(View.OnClickListener listener, int position);

  /**
   * Holds the id that the image subclass's setData stores; setCustomData compares incoming data
   * against it to drop data meant for another app.
   */
  public final int getMAppOpenId()
  {
    return this.mAppOpenId;
  }

  public final boolean getMIsEdit() {
    return this.mIsEdit;
  }

  public final boolean getMIsHide() {
    return this.mIsHide;
  }

  public final boolean getMIsWeixinApp() {
    return this.mIsWeixinApp;
  }

  /**
   * setIsWeixinApp and setMIsWeixinApp write the same field.
   */
  public final void setIsWeixinApp(boolean isWeixinApp) {
    this.mIsWeixinApp = isWeixinApp;
  }

  public final void setMAppOpenId(int appOpenId) {
    this.mAppOpenId = appOpenId;
  }

  /**
   * Unlike setMode, the single-flag setters do not call applyMode, so the view keeps its look
   * until setMode or applyMode runs.
   */
  public final void setMIsEdit(boolean isEdit) {
    this.mIsEdit = isEdit;
  }

  public final void setMIsHide(boolean isHide) {
    this.mIsHide = isHide;
  }

  public final void setMIsWeixinApp(boolean isWeixinApp) {
    this.mIsWeixinApp = isWeixinApp;
  }

  public final void setMode(boolean isEdit, boolean isHide)
  {
    this.mIsEdit = isEdit;
    this.mIsHide = isHide;

    applyMode();
  }
}

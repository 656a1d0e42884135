/*
 * Declares the work-status service that callers get through the static get(), which hands off to
 * IWorkStatus$_CC. Its methods turn status or condition ints into ints, URLs and drawables, expose
 * feature and guide flags with matching setters, and build styled text. None has a body here, so
 * all behavior lives in the implementing class.
 */
package com.tencent.wework.setting.api;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.model.User;

import unnamed.ImageLoadCallback;

/**
 * The implementing class is named only by this string, so renaming or moving it means changing
 * this value as well.
 */
@ImplApi(name = "com.tencent.wework.setting.temp.WorkStatusApiImpl")
public abstract interface IWorkStatus
  extends IApi
{
  /** The registered implementation, from MK. */
  static IWorkStatus get() {
    return IWorkStatus$_CC.get();
  }

  public abstract int GetStatusRes(int status);
  
  public abstract void animateHighlight(View view);
  
  public abstract CharSequence buildSpan(Resources resources, CharSequence prefix, Drawable icon, CharSequence text, int textSizeDp, int color);
  
  public abstract String getIconUrl(int status);
  
  public abstract int getNewLikeCardCount();
  
  public abstract Drawable getWorkStatusIcon(User user, ImageLoadCallback callback);
  
  public abstract String get_KEY_isNeedShowFirstEnterRestModeDialog();
  
  public abstract boolean isDebugEnableNewWorkStatus_InVersion_2_5();
  
  public abstract boolean isEnableNewWorkStatus_InVersion_2_5();
  
  public abstract boolean isNeedShowFirstEnterRestModeDialog();
  
  public abstract boolean isShowWorkStatusGuide();
  
  public abstract void setDebugEnableNewWorkStatus(boolean enabled);
  
  public abstract void setIsShowWorkStatusGuide(boolean show);
  
  public abstract int workConditionToListIcon(int condition);
}

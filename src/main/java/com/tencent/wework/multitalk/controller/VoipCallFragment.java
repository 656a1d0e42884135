/*
 * A base fragment for call screens that finds its views safely, sets the status bar colour in
 * initView and works with the VoipCallActivity that hosts it. On a network-change event it calls
 * setKeepScreenOn, which does nothing unless a subclass overrides it.
 */
package com.tencent.wework.multitalk.controller;

import android.view.View;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.multitalk.data.VoipEvent;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.ViewCallback;
import unnamed.VoipCallListener;

public class VoipCallFragment
  extends SuperFragment
  implements VoipCallListener {
  /**
   * Returns true even when no view has the id. It returns false only when the lookup or the
   * callback throws, which includes a view of the wrong type.
   */
  protected final <T extends View> boolean withView(int resId, ViewCallback<T> cb) {
    try {
      View view = mRootView.findViewById(resId);
      if (view != null) {
        cb.onView((T) view);
      }
    } catch (Exception e) {
      return false;
    }
    return true;
  }

  public VoipCallActivity getVoipActivity() {
    return (VoipCallActivity) super.getActivity();
  }

  protected void setKeepScreenOn(boolean able) {
    // do nothing
  }

  protected void setStatusBarColor() {
    adjustSystemStatusBar(null,
                            ResourceUtil.getColor(2131101695),
                            null);
  }

  @Override
  public SuperFragment getFragment() {
    return this;
  }

  public void notifyChangeFragment() {
    try {
      // Any failure, such as a host that is not a VoipCallActivity, is logged rather than thrown.
      VoipCallActivity activity = (VoipCallActivity) myActivity();
      activity.changeToCallFragment(activity.getCallFragment());
    } catch (Throwable t) {
      Logger.t("VoipCallFragment", "notifyChangeFragment err:", t);
    }
  }

  @Override
  public void initView() {
    super.initView();

    setStatusBarColor();
  }

  @Override
  public void onVoipEvent(VoipEvent event) {
    if (VoipEvent.STATE_NETWORK_CHANGE == event) {
      setKeepScreenOn(true);
    }
  }

}

/*
 * In initView, after the base setup, sets its top padding to the status bar height from
 * ResourceUtil, so its children start below the system status bar.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class SystemStatusBarPaddingView extends BaseRelativeLayout
{
  public SystemStatusBarPaddingView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  @Override
  public void initView()
  {
    super.initView();
    ViewUtils.setTopPadding(this, ResourceUtil.getStatusBarHeight());
  }
}

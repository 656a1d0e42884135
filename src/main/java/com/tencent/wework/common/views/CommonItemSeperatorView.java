/*
 * A blank frame layout used as a spacer: after the base initView, its minimum height is set in
 * pixels from a dimension resource.
 */
package com.tencent.wework.common.views;

import android.content.Context;

import unnamed.ResourceUtil;

public class CommonItemSeperatorView
  extends BaseFrameLayout
{
  public CommonItemSeperatorView(Context context)
  {
    super(context);
  }
  
  @Override
  public void initView()
  {
    super.initView();
    setMinimumHeight(ResourceUtil.getDimensionPixelSize(2131165888));
  }
}

/*
 * List footer that inflates its fixed layout into itself in initLayout, also setting a minimum
 * height there.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import unnamed.ResourceUtil;

public class CommonListFooterView
  extends BaseLinearLayout
{
  public CommonListFooterView(Context context)
  {
    super(context);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    View view = inflater.inflate(2131493822, this);
    // The footer is at least 30dp tall, whatever its content.
    setMinimumHeight(ResourceUtil.dip2px(30.0F));
    // Inflating with a non-null parent attaches the layout and returns that parent, so this
    // returns the footer itself.
    return view;
  }
}

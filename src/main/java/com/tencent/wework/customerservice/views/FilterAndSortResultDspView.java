package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.SwitchTab;

/**
 * Strip showing the current filter or sort result beside a switch tab. Its fields are
 * package-private, so callers in this package read them directly.
 */
public class FilterAndSortResultDspView
  extends LinearLayout
{
  ImageView arrowIcon = null;
  TextView resultTv = null;
  ViewGroup tabContainer = null;
  SwitchTab switchTab = null;
  
  public FilterAndSortResultDspView(Context paramContext)
  {
    super(paramContext);
    initView(paramContext);
  }
  
  public FilterAndSortResultDspView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    initView(paramContext);
  }
  
  public FilterAndSortResultDspView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    initView(paramContext);
  }
  
  /**
   * Called from every constructor. Each further call inflates the layout into this view again.
   */
  public void initView(Context paramContext)
  {
    View view = LayoutInflater.from(paramContext).inflate(2131494407, this);
    switchTab = ((SwitchTab)view.findViewById(2131304175));
    tabContainer = ((ViewGroup)view.findViewById(2131303104));
    resultTv = ((TextView)view.findViewById(2131303106));
    arrowIcon = ((ImageView)view.findViewById(2131303105));
  }
}

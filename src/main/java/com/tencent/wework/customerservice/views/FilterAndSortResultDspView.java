/*
 * Bar that shows filter and sort results: each constructor inflates one layout into this view and
 * caches its switch tab, tab container, result text and arrow icon.
 */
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

public class FilterAndSortResultDspView
  extends LinearLayout
{
  /**
   * Package-private and null until initView runs, so other classes in the package read and fill
   * them after construction.
   */
  ImageView arrowIcon = null;
  TextView resultTv = null;
  ViewGroup tabContainer = null;
  SwitchTab switchTab = null;
  
  public FilterAndSortResultDspView(Context context)
  {
    super(context);
    initView(context);
  }
  
  public FilterAndSortResultDspView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    initView(context);
  }
  
  public FilterAndSortResultDspView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    initView(context);
  }
  
  /**
   * Inflating with this as the root attaches the layout and returns this view, so the lookups
   * search the layout just attached.
   */
  public void initView(Context context)
  {
    View view = LayoutInflater.from(context).inflate(2131494407, this);
    switchTab = ((SwitchTab)view.findViewById(2131304175));
    tabContainer = ((ViewGroup)view.findViewById(2131303104));
    resultTv = ((TextView)view.findViewById(2131303106));
    arrowIcon = ((ImageView)view.findViewById(2131303105));
  }
}

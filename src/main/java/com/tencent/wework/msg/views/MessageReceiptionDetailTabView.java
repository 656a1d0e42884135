/*
 * Tab for the receipt-detail switcher that shows a count and a description, with a selected and an
 * unselected look. The constructor runs initData, initLayout, bindView and initView in that order,
 * so the child views are looked up before any setter is called. setTitle and setUnreadNumber store
 * their values and then push them to the text views.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonTabView;

import unnamed.ViewUtils;

public class MessageReceiptionDetailTabView
  extends CommonTabView
{
  private View unselectedIndicator;
  private LinearLayout tabLayout;
  private TextView descView = null;
  private TextView countView = null;
  private int mCount = 0;
  private String mDesc = null;
  private View selectedIndicator = null;
  
  public MessageReceiptionDetailTabView(Context context)
  {
    super(context);
    initData(context, null);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  private void updateCount()
  {
    // Skips the write if the view was not found; mCount keeps the stored value either way.
    if (this.countView == null) {
      return;
    }
    // String.valueOf turns the count into text; setText(int) would instead treat the number as a
    // resource id.
    this.countView.setText(String.valueOf(this.mCount));
  }
  
  private void updateDesc()
  {
    if (this.descView == null) {
      return;
    }
    this.descView.setText(this.mDesc);
  }
  
  public void bindView()
  {
    this.countView = ((TextView)findViewById(2131301712));
    this.descView = ((TextView)findViewById(2131301711));
    this.selectedIndicator = findViewById(2131301710);
    this.unselectedIndicator = findViewById(2131301714);
    this.tabLayout = ((LinearLayout)findViewById(2131301713));
  }
  
  public int getUnreadNumberCnt()
  {
    return 0;
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131495084, this);
  }
  
  public void initView() {}
  
  public void setActive(boolean active)
  {
    if (active)
    {
      // Active shows the selected indicator and uses one background colour; inactive swaps both
      // indicators and uses the other colour.
      ViewUtils.showView(this.selectedIndicator);
      this.tabLayout.setBackgroundColor(getResources().getColor(2131101760));
      ViewUtils.hideView(this.unselectedIndicator);
      return;
    }
    ViewUtils.hideView(this.selectedIndicator);
    this.tabLayout.setBackgroundColor(getResources().getColor(2131101276));
    ViewUtils.showView(this.unselectedIndicator);
  }
  
  public void setImage(int resId) {}
  
  public void setTitle(int count, String desc)
  {
    this.mCount = count;
    this.mDesc = desc;
    updateCount();
    updateDesc();
  }
  
  public void setTitle(String title) {}
  
  public void setUnreadNumber(int count)
  {
    // Only the count changes; the description set by setTitle stays.
    this.mCount = count;
    updateCount();
  }
}

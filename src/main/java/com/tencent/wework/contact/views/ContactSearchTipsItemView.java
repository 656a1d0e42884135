/*
 * Switches a search-tips row between states, showing or hiding a progress bar, a title and a hint
 * together, with setMode as the only state switch. initView calls setMode, which reads the fields
 * that bindView fills, so bindView must already have run when initView is reached.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;

public class ContactSearchTipsItemView
  extends BaseLinearLayout
{
  private TextView hintView;
  private ProgressBar progressBar;
  private TextView titleView;
  
  public ContactSearchTipsItemView(Context context)
  {
    this(context, null);
  }
  
  public ContactSearchTipsItemView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  @Override
  public void bindView()
  {
    super.bindView();
    // setMode uses these three fields without null checks, so the inflated layout must contain all
    // three ids.
    this.progressBar = ((ProgressBar)findViewById(2131303390));
    this.titleView = ((TextView)findViewById(2131303398));
    this.hintView = ((TextView)findViewById(2131303399));
  }
  
  @Override
  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131493927, this);
  }
  
  /**
   * Starts in mode 256, which has no case and so falls to default, hiding all three views.
   */
  @Override
  public void initView()
  {
    super.initView();
    setMode(256);
  }
  
  /**
   * 257 shows progress and title; 258 shows title only; 259 shows title and hint. Any other value
   * hides everything.
   */
  public void setMode(int mode)
  {
    switch (mode)
    {
    // Hiding everything leaves the title text as it was; a later visible mode sets it again.
    default: 
      this.progressBar.setVisibility(View.GONE);
      this.titleView.setVisibility(View.GONE);
      this.hintView.setVisibility(View.GONE);
      return;
    case 257: 
      this.progressBar.setVisibility(View.VISIBLE);
      this.titleView.setVisibility(View.VISIBLE);
      this.hintView.setVisibility(View.GONE);
      // Each visible mode writes its own title string, replacing any earlier title, while the hint
      // text is never set here and keeps whatever the layout supplies.
      this.titleView.setText(2131830104);
      return;
    case 258: 
      this.progressBar.setVisibility(View.GONE);
      this.titleView.setVisibility(View.VISIBLE);
      this.hintView.setVisibility(View.GONE);
      this.titleView.setText(2131830103);
      return;
    case 259: 
      this.progressBar.setVisibility(View.GONE);
      this.titleView.setVisibility(View.VISIBLE);
      this.hintView.setVisibility(View.VISIBLE);
      this.titleView.setText(2131830109);
      return;
    }
  }
}

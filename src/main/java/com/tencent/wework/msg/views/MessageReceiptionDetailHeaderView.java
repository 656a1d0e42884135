/*
 * Abstract header for the receipt-detail screen. It inflates a fixed frame, swaps a view stub for
 * the subclass's content layout, and shows a title built from a stored name and date. Subclasses
 * fill the content through setContent, while setName and setDate store a value and rewrite the
 * whole title from both fields.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.MiddleEllipsizeTextView;

import unnamed.MessageItem;
import unnamed.ViewUtils;

public abstract class MessageReceiptionDetailHeaderView
  extends BaseLinearLayout
{
  private View mContentView;
  protected View mCover;
  private String mName;
  private MiddleEllipsizeTextView titleView = null;
  private String mDate;
  
  public MessageReceiptionDetailHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    // init() is overridable and runs here, before subclass field initializers. Subclasses that
    // assign fields in init must declare them without initializers, or the assignment is reset
    // once this constructor returns. getContentLayout() is also called this early, so it must not
    // rely on subclass state.
    init();
    update();
  }
  
  private void refreshDate()
  {
    if (this.titleView == null) {
      return;
    }
    this.titleView.setText(this.mName, this.mDate);
  }
  
  private void refreshName()
  {
    if (this.titleView == null) {
      return;
    }
    this.titleView.setText(this.mName, this.mDate);
  }
  
  protected abstract int getContentLayout();
  
  protected final View getContentView()
  {
    return this.mContentView;
  }
  
  protected void init()
  {
    LayoutInflater.from(getContext()).inflate(2131495089, this);
    setOrientation(LinearLayout.VERTICAL);
    this.mContentView = ViewUtils.inflateViewStub(this, 2131305356, 2131301706, getContentLayout());
    this.titleView = ((MiddleEllipsizeTextView)findViewById(2131301708));
    this.mCover = findViewById(2131298270);
  }
  
  public abstract void setContent(MessageItem messageItem);
  
  public void setDate(String date)
  {
    this.mDate = date;
    refreshDate();
  }
  
  public void setName(String name)
  {
    this.mName = name;
    refreshName();
  }
  
  protected void update()
  {
    refreshName();
    refreshDate();
  }
}

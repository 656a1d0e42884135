/*
 * Vertical header above a message row that holds a new message separator and a time description.
 * Both children come from view stubs, which are inflated only when first shown. Hiding passes the
 * cached view, or null if it was never created, without inflating it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import unnamed.ViewUtils;

public class MessageListItemHeaderView
  extends LinearLayout
{
  private static final String TAG = "MessageListItemHeaderView";
  private View newMessageSeperatorView = null;
  private MessageListInfoItemView timeDescView = null;
  
  public MessageListItemHeaderView(Context context)
  {
    super(context);
    init(context, null);
  }
  
  public MessageListItemHeaderView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init(context, attrs);
  }
  
  private void init(Context context, AttributeSet attrs)
  {
    // Both constructors run this fixed order: data first, then inflation, then binding and view
    // setup.
    initData(context, attrs);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  private View getNewMessageSeperator(boolean create)
  {
    // create is false on the hide paths, so hiding never inflates the stub.
    if ((this.newMessageSeperatorView == null) && (create)) {
      this.newMessageSeperatorView = ViewUtils.findOrInflateStub(this, 2131305339, 2131301558);
    }
    return this.newMessageSeperatorView;
  }
  
  private MessageListInfoItemView getTimeDescView(boolean create)
  {
    if ((this.timeDescView == null) && (create)) {
      this.timeDescView = ((MessageListInfoItemView)ViewUtils.findOrInflateStub(this, 2131305340, 2131301559));
    }
    return this.timeDescView;
  }
  
  public void bindView() {}
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494963, this);
  }
  
  public void initView()
  {
    setOrientation(LinearLayout.VERTICAL);
  }
  
  public void setNewMessageSeperatorVisible(boolean visible)
  {
    if (visible) {
      ViewUtils.show(getNewMessageSeperator(true));
    } else {
      ViewUtils.hide(getNewMessageSeperator(false));
    }
  }
  
  public void setTimeDescription(String description)
  {
    if (TextUtils.isEmpty(description)) {
      ViewUtils.hide(getTimeDescView(false));
    } else {
      ViewUtils.show(getTimeDescView(true));
    }
    // Content is set only when isVisible reports the cached view as visible. In that case
    // getTimeDescView(true) returns the cached view without inflating it again.
    if (ViewUtils.isVisible(getTimeDescView(false))) {
      getTimeDescView(true).setContent(description);
    }
  }
}

/*
 * Header row that inflates its own layout and shows one title. The constructor runs initData,
 * initLayout, bindView and initView in that order, so titleView is set before setTitle can be
 * called.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageListReferenceContentListHeaderView extends RelativeLayout
{
  private TextView titleView = null;

  public MessageListReferenceContentListHeaderView(Context context)
  {
    super(context);
    initData(context, null);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }

  public void bindView()
  {
    this.titleView = ((TextView)findViewById(2131301650));
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  public View initLayout(LayoutInflater inflater)
  {
    // Inflates into this view; the constructor ignores the null return value.
    inflater.inflate(2131495041, this);
    return null;
  }

  public void initView()
  {
  }

  public void setTitle(CharSequence title)
  {
    this.titleView.setText(title);
  }
}

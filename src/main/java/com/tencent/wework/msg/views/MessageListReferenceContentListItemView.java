/*
 * List row that inflates its own layout and shows one line of content. The constructor runs
 * initData, initLayout, bindView and initView in that order, so contentView is set before
 * setContent can be called.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageListReferenceContentListItemView extends RelativeLayout
{
  private TextView contentView = null;

  public MessageListReferenceContentListItemView(Context context)
  {
    super(context);
    initData(context, null);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }

  public void bindView()
  {
    this.contentView = ((TextView)findViewById(2131301649));
  }

  public void initData(Context context, AttributeSet attrs)
  {
  }

  public View initLayout(LayoutInflater inflater)
  {
    // Inflates into this view; the constructor ignores the null return value.
    inflater.inflate(2131495042, this);
    return null;
  }

  public void initView()
  {
  }

  public void setContent(CharSequence content)
  {
    this.contentView.setText(content);
  }
}

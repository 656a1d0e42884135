package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Single entry of the reference content list, holding one text line.
 */
public class MessageListReferenceContentListItemView extends RelativeLayout
{
  private TextView contentView = null;

  public MessageListReferenceContentListItemView(Context paramContext)
  {
    // initLayout must run before bindView, because bindView looks up the text view inside the
    // inflated layout.
    super(paramContext);
    initData(paramContext, null);
    initLayout(LayoutInflater.from(paramContext));
    bindView();
    initView();
  }

  public void bindView()
  {
    this.contentView = ((TextView)findViewById(2131301649));
  }

  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
  }

  public View initLayout(LayoutInflater paramLayoutInflater)
  {
    // Inflates into this view; the returned null is not used by the constructor.
    paramLayoutInflater.inflate(2131495042, this);
    return null;
  }

  public void initView()
  {
  }

  public void setContent(CharSequence paramCharSequence)
  {
    this.contentView.setText(paramCharSequence);
  }
}

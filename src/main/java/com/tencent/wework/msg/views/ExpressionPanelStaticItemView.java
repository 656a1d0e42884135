/*
 * Shows a single line of text. The constructor runs the init hooks in a fixed order: inflating
 * this view's layout, finding the text view, then the initView hook, which is empty here. Text set
 * later goes straight to that view.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Panel item that shows only text. The layout is inflated before bindView, because the text view
 * exists only after inflation.
 */
public class ExpressionPanelStaticItemView extends RelativeLayout
{
  private static final String TAG = "ExpressionPanelStaticItemView";
  private TextView mTextView;
  
  public ExpressionPanelStaticItemView(Context context)
  {
    super(context);
    initData(context, null);
    initLayout(LayoutInflater.from(context));
    bindView();
    initView();
  }
  
  public void bindView()
  {
    this.mTextView = ((TextView)findViewById(2131299398));
  }
  
  public void initData(Context context, AttributeSet attrs) {}
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494297, this);
  }
  
  public void initView() {}
  
  public void setText(CharSequence text)
  {
    // There is no null check here, so this relies on bindView having found the text view.
    this.mTextView.setText(text);
  }
}

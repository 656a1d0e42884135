/*
 * A list-row variant of CommonListItemView that turns clicks on one specific child view into
 * ChildClickListener callbacks tagged with the row position. The superclass's text-view decoration
 * hook registers this view as the click listener. It also adds setters for the right-hand action
 * text and its colour.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import unnamed.ChildClickListener;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class CommonListItemButtonView
  extends CommonListItemView
  implements View.OnClickListener
{
  private ChildClickListener listener;
  /**
   * Stays -1 until setPosition is called, and that value is passed on as is.
   */
  private int mPosition = -1;
  
  public CommonListItemButtonView(Context context)
  {
    super(context);
  }
  
  public int getPosition()
  {
    return mPosition;
  }
  
  @Override
  public void onClick(View view)
  {
    // Every decorated text view routes here, but only the view with this id is forwarded, always
    // with child index 0.
    if ((view.getId() == 2131297951) && (listener != null)) {
      listener.onChildClick(view, 0, mPosition);
    }
  }
  
  @Override
  protected void decorateTextView(TextView textView)
  {
    super.decorateTextView(textView);
    textView.setOnClickListener(this);
  }
  
  public void setOnListItemButtonClickListener(ChildClickListener clickListener)
  {
    listener = clickListener;
  }
  
  public void setPosition(int position)
  {
    mPosition = position;
  }
  
  public void setRightText(CharSequence text)
  {
    // hasText is true only for non-null, non-empty text.
    boolean hasText = TextUtils.isEmpty(text) ^ true;
    TextView actionView = getActionTextView(hasText);
    if (ViewUtils.setVisible(actionView, hasText)) {
      getActionTextView(hasText).setText(text);
    }
  }
  
  public void setRightTextColorType(int colorType)
  {
    // A colorType of 1 picks one colour resource; any other value gets the other.
    if (colorType == 1) {
      getActionTextView(true).setTextColor(ResourceUtil.getColor(2131233829));
    } else {
      getActionTextView(true).setTextColor(ResourceUtil.getColor(2131100778));
    }
  }
}

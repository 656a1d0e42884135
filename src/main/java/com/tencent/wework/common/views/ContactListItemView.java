/*
 * A list item that routes ChildClickListener callbacks for its right button and right indicator
 * icon through one shared click listener. That listener forwards each click with child index 0 and
 * the item's position.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ChildClickListener;

public class ContactListItemView
  extends ContactListItemBaseView
{
  private ChildClickListener rightButtonCallback;
  
  public ContactListItemView(Context context)
  {
    super(context);
  }
  
  private View.OnClickListener itemClickListener;
  
  @Override
  public void initData(Context context, AttributeSet attrs)
  {
    super.initData(context, attrs);
    // The listener reads rightButtonCallback at click time, so whichever callback was set last is
    // called; a null callback means the click is ignored.
    this.itemClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (ContactListItemView.this.rightButtonCallback != null) {
          ContactListItemView.this.rightButtonCallback.onChildClick(view, 0, ContactListItemView.this.getPostion());
        }
      }
    };
  }
  
  @Override
  public void setItemStatus(boolean visible, int iconResId)
  {
    // Passes an empty string array, so only visibility and the icon are set.
    this.itemHelper.setItemStatus(visible, new String[0], iconResId);
  }
  
  public void setRightButton(CharSequence text, ChildClickListener listener)
  {
    this.rightButtonCallback = listener;
    super.setRightButton(text, this.itemClickListener);
  }
  
  public void setRightIndicatorIcon(int resId, ChildClickListener listener)
  {
    this.rightButtonCallback = listener;
    super.setRightIndicatorIcon(resId, this.itemClickListener);
  }
}

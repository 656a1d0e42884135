package com.tencent.wework.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.ChildClickListener;

/**
 * Right button and indicator clicks go to a ChildClickListener with child 0 and this row's
 * position.
 */
public class ContactListItemView
  extends ContactListItemBaseView
{
  private ChildClickListener rightButtonCallback;
  
  public ContactListItemView(Context paramContext)
  {
    super(paramContext);
  }
  
  private View.OnClickListener itemClickListener;
  
  @Override
  public void initData(Context paramContext, AttributeSet paramAttributeSet)
  {
    super.initData(paramContext, paramAttributeSet);
    // One listener reads rightButtonCallback at click time, so a new callback needs no rebind and
    // a null callback ignores clicks. It stays null until initData runs.
    this.itemClickListener = new View.OnClickListener()
    {
      @Override
      public void onClick(View paramAnonymousView)
      {
        if (ContactListItemView.this.rightButtonCallback != null) {
          ContactListItemView.this.rightButtonCallback.onChildClick(paramAnonymousView, 0, ContactListItemView.this.getPostion());
        }
      }
    };
  }
  
  @Override
  public void setItemStatus(boolean paramBoolean, int paramInt)
  {
    this.itemHelper.setItemStatus(paramBoolean, new String[0], paramInt);
  }
  
  public void setRightButton(CharSequence paramCharSequence, ChildClickListener paramChildClickListener)
  {
    // The button and the indicator share one callback field, so the last setter called wins.
    this.rightButtonCallback = paramChildClickListener;
    super.setRightButton(paramCharSequence, this.itemClickListener);
  }
  
  public void setRightIndicatorIcon(int paramInt, ChildClickListener paramChildClickListener)
  {
    this.rightButtonCallback = paramChildClickListener;
    super.setRightIndicatorIcon(paramInt, this.itemClickListener);
  }
}

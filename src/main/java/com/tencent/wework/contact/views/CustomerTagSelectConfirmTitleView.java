/*
 * A confirm-style title bar with a back view and a right title view. Each view forwards its click
 * to one ConfirmTitleCallback. bindView attaches both click listeners and starts the right title
 * hidden, so it appears only after setRightTitleShow(true). Clicks that arrive before a callback
 * is set are dropped.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;

public class CustomerTagSelectConfirmTitleView
  extends BaseRelativeLayout
  implements View.OnClickListener
{
  private View backView;
  private ConfirmTitleCallback callback;
  private View mRoot;
  private View rightTitleView;
  
  public CustomerTagSelectConfirmTitleView(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
  }
  
  @Override
  public void bindView()
  {
    this.mRoot = findViewById(2131298470);
    this.rightTitleView = findViewById(2131304506);
    this.backView = findViewById(2131297803);
    this.backView.setOnClickListener(this);
    // Hidden at bind time. Its listener is still attached, so it responds as soon as it is shown.
    this.rightTitleView.setVisibility(View.GONE);
    this.rightTitleView.setOnClickListener(this);
  }
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131494034, this);
  }
  
  @Override
  public void onClick(View view)
  {
    // The id decides which callback method runs. Ids other than these two are ignored.
    int id = view.getId();
    if (id == 2131297803)
    {
      if (this.callback != null) {
        this.callback.onBackClicked();
      }
    }
    else if ((id == 2131304506) && (this.callback != null)) {
      this.callback.onRightTitleClicked();
    }
  }
  
  public void setCallback(ConfirmTitleCallback callback)
  {
    this.callback = callback;
  }
  
  /**
   * Hiding uses GONE rather than INVISIBLE, so the title bar lays out as if the view were absent.
   */
  public void setRightTitleShow(boolean show)
  {
    View titleView = this.rightTitleView;
    int visibility;
    if (show) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    titleView.setVisibility(visibility);
  }
  
  public static abstract interface ConfirmTitleCallback
  {
    public abstract void onBackClicked();
    
    public abstract void onRightTitleClicked();
  }
}

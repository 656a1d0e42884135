/*
 * Shows a message's receipt or unread state on one lazily looked-up state text view. It also shows
 * or hides a second, optional extra view. Each public setter restyles the same TextView from
 * scratch: text size, compound drawables, background, padding and minimum width. Showing the state
 * text hides the extra view, so callers should treat the two as taking turns in the same slot.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MessageListItemReceiptStateView extends RelativeLayout {
  private View extraView;
  private TextView stateTextView;

  /**
   * The layout is inflated into this view before initData runs, so the child views exist by the
   * time any setter looks them up.
   */
  public MessageListItemReceiptStateView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    LayoutInflater inflater = LayoutInflater.from(context);
    initLayout(inflater);
    initData(context, attributeSet);
  }

  /**
   * The view is looked up by id only on first use and then cached in stateTextView. Any code that
   * reads the field directly sees null until this getter has run once.
   */
  private TextView getStateView() {
    if (this.stateTextView == null) {
      this.stateTextView = ((TextView)findViewById(2131301561));
    }
    return this.stateTextView;
  }

  public void initData(Context context, AttributeSet attributeSet) {}

  public View initLayout(LayoutInflater inflater) {
    // The minimum height comes from a dimension resource and is set before inflating, so the row
    // keeps that height even when both children are hidden.
    setMinimumHeight(ResourceUtil.getDimensionPixelSize(2131166534));
    return inflater.inflate(2131494968, this);
  }

  public void initView() {}

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    initView();
  }

  // Toggles the extra view; the state text is hidden in either case.
  public void showExtraView(boolean show) {
    // extraView is looked up only on a call with true, so it stays null until the view is first
    // shown.
    if (this.extraView == null && show) {
      this.extraView = findViewById(2131301560);
    }
    View extraView = this.extraView;
    int visibility;
    if (show) {
      visibility = View.VISIBLE;
    } else {
      visibility = View.GONE;
    }
    // Show maps to VISIBLE and hide to GONE, so a hidden extra view takes up no layout space.
    ViewUtils.setVisibility(extraView, visibility);
    ViewUtils.hideView(this.stateTextView);
  }

  /**
   * The state view changes only when entry is true and ViewUtils.showView returns true for it.
   * Inside that branch entry is always true, so the first drawable is the one set, on the right
   * side.
   */
  public void setEntry(boolean entry) {
    if ((entry) && (ViewUtils.showView(getStateView())))
    {
      getStateView().setText("");
      // The text is empty here, so the 26dp minimum width keeps room for the drawable.
      getStateView().setMinWidth(ResourceUtil.dip2px(26.0F));
      TextView stateView = getStateView();
      int drawableRes;
      if (entry) {
        drawableRes = 2131234869;
      } else {
        drawableRes = 2131234870;
      }
      stateView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }
  }

  public void setFailedState(boolean failed)
  {
    // This clears the background and horizontal padding left by other state setters, then shows a
    // single left icon with no text.
    if ((failed) && (ViewUtils.showView(getStateView())))
    {
      getStateView().setBackgroundResource(0);
      getStateView().setPadding(0, getStateView().getPaddingTop(), 0, getStateView().getPaddingBottom());
      getStateView().setMinWidth(ResourceUtil.dip2px(26.0F));
      getStateView().setCompoundDrawablePadding(0);
      getStateView().setCompoundDrawablesWithIntrinsicBounds(2131234950, 0, 0, 0);
      getStateView().setText("");
      ViewUtils.hideView(this.extraView);
    }
  }

  /**
   * There are three branches. A null count gets its own background, color and a formatted string.
   * A count of 0 gets the count background with empty text. Any other count shows its number. For
   * example, 150 is over 99, so it gets 1.5dp side padding and the text "150", while 5 gets zero
   * side padding and "5".
   */
  public void setNewStateTip(Integer count)
  {
    if (ViewUtils.showView(getStateView()))
    {
      getStateView().setTextSize(8.0F);
      getStateView().setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      getStateView().setCompoundDrawablePadding(0);
      getStateView().setMinWidth(0);
      if (count == null)
      {
        int color = ResourceUtil.getColor(2131100565);
        getStateView().setBackgroundResource(2131235633);
        getStateView().setTextColor(color);
        getStateView().setPadding(0, getStateView().getPaddingTop(), 0, getStateView().getPaddingBottom());
        getStateView().setText(StringUtil.formatText(2131235634, " "));
      }
      else if (count.intValue() == 0)
      {
        getStateView().setBackgroundResource(2131235635);
        getStateView().setTextColor(ResourceUtil.getColor(2131100266));
        getStateView().setPadding(0, getStateView().getPaddingTop(), 0, getStateView().getPaddingBottom());
        getStateView().setText("");
      }
      else
      {
        getStateView().setBackgroundResource(2131235635);
        getStateView().setTextColor(ResourceUtil.getColor(2131100266));
        if (count.intValue() > 99)
        {
          int horizontalPadding = ResourceUtil.dip2px(1.5F);
          getStateView().setPadding(horizontalPadding, getStateView().getPaddingTop(), horizontalPadding, getStateView().getPaddingBottom());
        }
        else
        {
          getStateView().setPadding(0, getStateView().getPaddingTop(), 0, getStateView().getPaddingBottom());
        }
        getStateView().setText(String.valueOf(count));
      }
      ViewUtils.hideView(this.extraView);
    }
  }

  /** Shows or hides the state text; showing it hides the extra view. */
  public void setStateVisible(boolean visible)
  {
    if (visible)
    {
      ViewUtils.showView(getStateView());
      ViewUtils.hideView(this.extraView);
    }
    else
    {
      ViewUtils.hideView(getStateView());
    }
  }

  public void setRightLayout()
  {
    // Only the first margin, 10dp, is given a value. The other three are passed as -1.
    int i = ResourceUtil.dip2px(10.0F);
    ViewUtils.setMargins(getStateView(), i, -1, -1, -1);
  }

  public void setStateTip(CharSequence text, int leftDrawableRes, int rightDrawableRes)
  {
    // This returns early when there is nothing to show (empty text and no drawable id above 0), or
    // when ViewUtils.showView returns false.
    if (((StringUtil.isEmpty(text)) && (leftDrawableRes <= 0) && (rightDrawableRes <= 0)) || (!ViewUtils.showView(getStateView()))) {
      return;
    }
    getStateView().setTextSize(11.0F);
    getStateView().setCompoundDrawablesWithIntrinsicBounds(leftDrawableRes, 0, rightDrawableRes, 0);
    getStateView().setBackgroundResource(2131231842);
    if (TextUtils.isEmpty(text))
    {
      getStateView().setCompoundDrawablePadding(0);
      getStateView().setMinWidth(ResourceUtil.dip2px(0.0F));
    }
    else
    {
      getStateView().setCompoundDrawablePadding(ResourceUtil.dip2px(3.0F));
      TextView stateView = getStateView();
      float minWidthDp;
      // This reads the view's current text, which is the previous tip because setText runs only
      // further down. For example, with a left drawable and a previous text of "abc", 3 > 2 gives
      // a 50dp minimum width; otherwise it is 33dp.
      if (leftDrawableRes > 0 && StringUtil.length(getStateView().getText()) > 2) {
        minWidthDp = 50.0F;
      } else {
        minWidthDp = 33.0F;
      }
      stateView.setMinWidth(ResourceUtil.dip2px(minWidthDp));
    }
    getStateView().setPadding(0, getStateView().getPaddingTop(), 0, getStateView().getPaddingBottom());
    getStateView().setText(text);
    ViewUtils.hideView(this.extraView);
  }
}

/*
 * Alternative look for the pic-text card: it inflates its own layout, builds sub entries with
 * CardItemSubItemNewStyleView, and overrides the content-update methods to hide the bottom wrap
 * list, round the main picture, hide the main title container and clear the main wrap padding on
 * sub content updates. It also caps the main picture height at the available width divided by
 * 2.35.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class MessageListPicTxtCardNewStyleView
  extends MessageListPicTxtCardView
{
  public MessageListPicTxtCardNewStyleView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Example: screen 1080, margins 30 each, padding 15 gives width 1080 - 60 - 30 = 990, and
   * height 990 / 2.35 = 421.
   */
  protected int calcPicMaxHeight(ViewGroup.MarginLayoutParams layoutParams, int padding)
  {
    int screenWidth = ResourceUtil.getScreenWidth();
    int leftMargin = layoutParams.leftMargin;
    int rightMargin = layoutParams.rightMargin;
    // Padding is subtracted once for each side of the picture.
    double availableWidth = 1.0F * (screenWidth - leftMargin - rightMargin - padding * 2);
    Double.isNaN(availableWidth);
    // Height follows a 2.35:1 aspect ratio of the available width
    return (int)(availableWidth / 2.35D);
  }
  
  protected CardItemSubItemView createSubItemView(Context context)
  {
    return new CardItemSubItemNewStyleView(context);
  }
  
  public View initLayout(LayoutInflater inflater)
  {
    return inflater.inflate(2131495024, this);
  }
  
  protected void onContentUpdated()
  {
    View bottomWrapList = getBottomWrapList();
    if (bottomWrapList != null) {
      bottomWrapList.setVisibility(View.GONE);
    }
  }
  
  protected void onContentUpdatedExtra()
  {
    // Two corner radii of 2dp and two of zero are passed, so only part of the picture's corners
    // are rounded.
    getMainPic().setCustomedRoundCornerMask(true, ResourceUtil.dp2px(2.0F), ResourceUtil.dp2px(2.0F), 0.0F, 0.0F);
  }
  
  protected void onPaddingChanged(int padding)
  {
    try
    {
      // Any failure, such as the view being absent from this layout, is ignored.
      findViewById(2131302044).setPadding(0, 0, 0, padding);
      return;
    }
    catch (Throwable e) {}
  }
  
  protected void onSubContentUpdated()
  {
    getMainTitleContainer().setVisibility(View.GONE);
  }
  
  protected void onSubContentUpdatedExtra()
  {
    if (getMainWrap() == null) {
      return;
    }
    getMainWrap().setPadding(0, 0, 0, 0);
  }
  
  public void onViewsRefreshed()
  {
    if ((getSubInfo() == null) || (!ViewUtils.isViewAttached(getSubInfo()))) {
      return;
    }
    // Along with the colour, the following line lowers the top margin by 8dp relative to its
    // current value, so each call subtracts another 8dp.
    getSubInfo().setTextColor(ResourceUtil.getColor(2131100358));
    ((ViewGroup.MarginLayoutParams)getSubInfo().getLayoutParams()).topMargin -= ResourceUtil.dp2px(8.0F);
  }
  
  public void setMainSuffix(CharSequence suffix)
  {
    if (getMainSuffix() == null) {
      return;
    }
    // The suffix is shown only when non-empty, but its text is set either way.
    ViewUtils.setVisible(getMainSuffix(), TextUtils.isEmpty(suffix) ^ true);
    getMainSuffix().setText(suffix);
  }
}

/*
 * Shows a contact's profile card on top of CommonInfoCardView, inflating its own layout and
 * replacing parts of the base card's behaviour. After the base reports its first finished layout,
 * updateTitlePhotoMargin counts the visible title and subtitle lines and runs three layout steps:
 * the title-to-photo margin, adjustTitleMargins, then setFooterMargin. Clicks on the card's parts
 * are forwarded to the shared itemClickListener, while the question icon and the container open
 * and close the tips bubble through setTips. Several base setters are overridden as no-ops, so
 * calling them on this card changes nothing.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class CommonInfoProfileView
  extends CommonInfoCardView
{
  /**
   * Set after the first finished layout so the margin pass in onSelfLayoutFinished runs only once;
   * later visibility changes need an explicit call to updateTitlePhotoMargin.
   */
  private boolean titleMarginsApplied = false;
  
  public CommonInfoProfileView(Context context)
  {
    super(context);
  }
  
  public CommonInfoProfileView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  /**
   * Acts only while the invite button is VISIBLE. The bottom margin is 16.5dp only when both
   * star views exist and are hidden; otherwise it is 0dp, including when either star view is null.
   */
  private void adjustTitleMargins()
  {
    if ((this.inviteBtnView != null) && (this.inviteBtnView.getVisibility() == View.VISIBLE))
    {
      if ((this.starPersonNewView != null) && (this.starPersonNewView.getVisibility() != View.VISIBLE) && (this.startPersonView != null) && (this.startPersonView.getVisibility() != View.VISIBLE)) {
        ((ViewGroup.MarginLayoutParams)findViewById(2131296359).getLayoutParams()).bottomMargin = ResourceUtil.dip2px(16.5F);
      } else {
        ((ViewGroup.MarginLayoutParams)findViewById(2131296359).getLayoutParams()).bottomMargin = ResourceUtil.dip2px(0.0F);
      }
      // The second subtitle is capped at 240dp only while the invite button shows; otherwise this
      // method leaves its width limit unchanged.
      if ((this.subTitle2TextView != null) && (this.subTitle2TextView.getVisibility() == View.VISIBLE)) {
        this.subTitle2TextView.setMaxWidth(ResourceUtil.dip2px(240.0F));
      }
    }
  }
  
  @Override
  public void setStatusInfo(int likeStatus, int iconType, String remark, CommonInfoCardView.StatusFrom statusFrom)
  {
    // Only status coming from others is handled; other sources leave the card untouched. The
    // card's own status views are always GONE on this path.
    if (statusFrom == CommonInfoCardView.StatusFrom.OTHERS)
    {
      // Both new-like-card views are hidden before the status is set, so on this path they never
      // show alongside an incoming status.
      this.newLikeCardTextView.setVisibility(View.GONE);
      this.newLikeCardArrowView.setVisibility(View.GONE);
      // An empty status text hides the status, but the icon URL for iconType is still passed.
      if (!StringUtil.isEmpty(remark)) {
        setStatusVisible(true, remark, ResourceUtil.getColor(2131100761), uiInjector.getIconUrl(iconType));
      } else {
        setStatusVisible(false, "", 0, uiInjector.getIconUrl(iconType));
      }
    }
  }
  
  @Override
  protected void setClickListeners()
  {
    // Each listener reads itemClickListener at click time, not when it is attached, so a listener
    // set after this method still receives the clicks, and a null one makes the taps do nothing.
    this.photoImageView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (CommonInfoProfileView.this.itemClickListener != null) {
          CommonInfoProfileView.this.itemClickListener.onPhotoImageViewClick(view);
        }
      }
    });
    this.mTitleTextView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (CommonInfoProfileView.this.itemClickListener != null) {
          CommonInfoProfileView.this.itemClickListener.onTitleClick(view);
        }
      }
    });
    this.subTitle1TextView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (CommonInfoProfileView.this.itemClickListener != null) {
          CommonInfoProfileView.this.itemClickListener.onSubTitle1Click(view);
        }
      }
    });
    this.subTitle2TextView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (CommonInfoProfileView.this.itemClickListener != null) {
          CommonInfoProfileView.this.itemClickListener.onSubTitle2Click(view);
        }
      }
    });
    this.shareIconView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (CommonInfoProfileView.this.itemClickListener != null) {
          CommonInfoProfileView.this.itemClickListener.onShareIconClick(view);
        }
      }
    });
    this.titleArrowView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (CommonInfoProfileView.this.itemClickListener != null) {
          CommonInfoProfileView.this.itemClickListener.onTitleArrawClick(view);
        }
      }
    });
    this.questionIconView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        // Unlike the other parts, the question icon does not depend on itemClickListener: each tap
        // reports the statistic and opens the not-name-verified tip.
        SS.report(78502730, "ExternalContact_profile_notNameVerify", 1);
        CommonInfoProfileView.this.showNotNameVerifyTip();
      }
    });
    this.statusLayout.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (CommonInfoProfileView.this.itemClickListener != null) {
          CommonInfoProfileView.this.itemClickListener.onStatusClick(view);
        }
      }
    });
    this.inviteBtnView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (CommonInfoProfileView.this.itemClickListener != null) {
          CommonInfoProfileView.this.itemClickListener.onInviteBtnClick(view);
        }
      }
    });
    // A tap anywhere on the container dismisses a visible tip by calling setTips(false, 0); when
    // the tip is already hidden the tap is ignored.
    setContainerClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        if (ViewUtils.isVisible(CommonInfoProfileView.this.tipsTextView)) {
          CommonInfoProfileView.this.setTips(false, 0);
        }
      }
    });
  }
  
  /**
   * This and the subtitle 3, footer and drawable setters below are empty overrides, so calling
   * them on this card changes nothing.
   */
  @Override
  public void setExtraTextsVisible(boolean visible) {}
  
  @Override
  public void setExtraText3Visible(boolean visible) {}
  
  @Override
  public View initLayout(LayoutInflater inflater)
  {
    // Inflates with the view's own context rather than the passed inflater and attaches the views
    // straight to this view; the method returns null because the inflated views are already
    // children of this view.
    LayoutInflater.from(getContext()).inflate(2131493808, this, true);
    return null;
  }
  
  @Override
  public void onSelfLayoutFinished()
  {
    super.onSelfLayoutFinished();
    // Runs the margin pass only after the base has finished its layout work, since setFooterMargin
    // reads a measured height that is 0 before the first layout.
    if (!this.titleMarginsApplied)
    {
      updateTitlePhotoMargin();
      this.titleMarginsApplied = true;
    }
  }
  
  /**
   * lineCount is the number of visible text lines. With more than 3 lines, or when the measured
   * view is taller than 65dp, the footer goes below that view with a 14.5dp gap. Otherwise it goes
   * below the other anchor with 16.5dp. Any Throwable leaves the current layout params as they
   * were.
   */
  public void setFooterMargin(int lineCount)
  {
    try
    {
      boolean isShort = false;
      // Heights are in pixels, so the 65dp limit is converted first; for example at density 2 the
      // limit is 130px, so a 120px-high view counts as short and a 140px one does not.
      if (findViewById(2131300515).getHeight() <= ResourceUtil.dip2px(65.0F)) {
        isShort = true;
      }
      View footer = findViewById(2131299834);
      if ((lineCount > 3) || (!isShort))
      {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)footer.getLayoutParams();
        // Other parent types get only the margin.
        if ((params instanceof RelativeLayout.LayoutParams)) {
          ((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.BELOW, 2131300515);
        }
        params.topMargin = ResourceUtil.dip2px(14.5F);
        return;
      }
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)footer.getLayoutParams();
      if ((params instanceof RelativeLayout.LayoutParams)) {
        ((RelativeLayout.LayoutParams)params).addRule(RelativeLayout.BELOW, 2131304116);
      }
      params.topMargin = ResourceUtil.dip2px(16.5F);
      return;
    }
    catch (Throwable e) {}
  }
  
  @Override
  public void updateTitlePhotoMargin()
  {
    // Counts which of the eight title and subtitle lines are VISIBLE; INVISIBLE and GONE lines
    // both count as absent.
    int i = 0;
    int n = 0;
    if (this.mTitleTextView.getVisibility() == View.VISIBLE) {
      i = 0 + 1;
    }
    int visibleLines = i;
    if (this.subTitle0TextView.getVisibility() == View.VISIBLE) {
      visibleLines = i + 1;
    }
    i = visibleLines;
    if (this.subTitle01TextView.getVisibility() == View.VISIBLE) {
      i = visibleLines + 1;
    }
    visibleLines = i;
    if (this.subTitle1TextView.getVisibility() == View.VISIBLE) {
      visibleLines = i + 1;
    }
    i = visibleLines;
    if (this.subTitle2TextView.getVisibility() == View.VISIBLE) {
      i = visibleLines + 1;
    }
    visibleLines = i;
    if (this.subTitle4TextView.getVisibility() == View.VISIBLE) {
      visibleLines = i + 1;
    }
    i = visibleLines;
    if (this.subTitle5TextView.getVisibility() == View.VISIBLE) {
      i = visibleLines + 1;
    }
    visibleLines = i;
    if (this.subTitle6TextView.getVisibility() == View.VISIBLE) {
      visibleLines = i + 1;
    }
    // Maps the count to a title-to-photo margin: 0 or 1 lines give 20, 2 give 13, 3 give 2, and 4
    // or more keep 0. For example, a title plus two subtitles gives 3, so the margin is 2 and
    // setFooterMargin then picks its anchor by the measured height.
    i = n;
    if (visibleLines <= 1) {
      i = 20;
    } else if (visibleLines <= 2) {
      i = 13;
    } else if (visibleLines <= 3) {
      i = 2;
    }
    setTitlePhotoMargin(i);
    adjustTitleMargins();
    // setFooterMargin receives the same line count that chose the title-to-photo margin.
    setFooterMargin(visibleLines);
  }
  
  @Override
  public void setmSubtitle3TextViewDrawable(int resId) {}
  
  @Override
  public void setMyQrcodeFooterViewVisible(boolean visible) {}
  
  @Override
  public void setSubTitle3ArrowVisible(boolean visible) {}
  
  @Override
  public void setSubTitle3(String text) {}
  
  @Override
  public void setSubTitle3(int resId) {}
  
  @Override
  public void setTencentWxAvatar(String url)
  {
    super.setTencentWxAvatar(url);
    // The rounded corners are set after the base has applied the avatar, with a 2dp radius
    // converted to pixels.
    this.tencentWxAvatarView.setRoundedCornerMode(true, ResourceUtil.dip2px(2.0F));
  }
  
  @Override
  public void setTips(boolean show, int resId)
  {
    // The base decides whether the tip shows; this override only repositions it, and only when the
    // question icon exists, the tip is visible and its params are RelativeLayout params.
    super.setTips(show, resId);
    if ((this.questionIconView != null) && (ViewUtils.isVisible(this.tipsTextView)))
    {
      ViewGroup.LayoutParams layoutParams = this.tipsTextView.getLayoutParams();
      if (layoutParams != null)
      {
        Rect iconRect = new Rect();
        this.questionIconView.getGlobalVisibleRect(iconRect);
        if ((layoutParams instanceof RelativeLayout.LayoutParams))
        {
          // centre the tip horizontally on the question icon
          RelativeLayout.LayoutParams relativeParams = (RelativeLayout.LayoutParams)ResourceUtil.cast(layoutParams);
          // Starts from the icon's left edge in its global visible rect, subtracts half the tip
          // width, then adds half the icon width and half its left padding. Example: icon left
          // 300px, tip 200px, icon 40px, padding 8px gives 300 - 100 + 20 + 4 = 224.
          relativeParams.leftMargin = (iconRect.left - this.tipsTextView.getMeasuredWidth() / 2 + this.questionIconView.getMeasuredWidth() / 2 + this.questionIconView.getPaddingLeft() / 2);
          relativeParams.height = ResourceUtil.dip2px(25.0F);
          // The tip gets a fixed 25dp height and a 1dp top padding; its other padding sides stay
          // as they were.
          this.tipsTextView.setPadding(this.tipsTextView.getPaddingLeft(), ResourceUtil.dip2px(1.0F), this.tipsTextView.getPaddingRight(), this.tipsTextView.getPaddingBottom());
          // Setting the params back requests a new layout so the new margin and height take
          // effect.
          this.tipsTextView.setLayoutParams(relativeParams);
        }
      }
    }
  }
  
  @Override
  public void setWaterMask(CharSequence mask)
  {
    // Hands the mask straight to the watermark layout with a Rect whose four values are 0.
    this.waterMaskLayout.setTextWaterMask(mask, new Rect(0, 0, 0, 0));
  }
}

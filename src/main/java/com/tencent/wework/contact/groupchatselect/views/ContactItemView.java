/*
 * A list row with an avatar, a title block, detail lines, tags, state icons, an unread badge, a
 * checkbox and right-side text that can look like a button. The constructor inflates the row
 * layout into this view, and initView caches the children once. Each setter then changes one
 * child. Most setters follow one rule: null or empty text, or a resource id of zero or less, hides
 * the child with GONE; anything else fills the child and shows it. setDetail and setDetailForTag
 * show the detail wrapper but never hide it, so only setDetailWarpVisible hides it.
 */
package com.tencent.wework.contact.groupchatselect.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonExternalContactDisplayView;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.customerservice.views.TextViewsAutoNewLineGroup;

import java.util.ArrayList;

import unnamed.PhotoLoader;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class ContactItemView extends RelativeLayout {
  public PhotoImageView photoView;
  public CommonExternalContactDisplayView displayView;

  private TextView detailText;
  private TextView detailEx;
  private View rightIconView;
  private ImageView rightIndicatorIcon;
  private TextView headerTitleTv;

  private View divider;
  public View selectArea;
  private ImageView checkBox;
  private RedPoint redPoint;
  private ImageView identityIcon;
  private ImageView stateIcon1;
  private ImageView stateIcon2;
  private ImageView stateIcon3;
  private ImageView stateIcon4;
  private TextView rightDesc;
  private TextViewsAutoNewLineGroup detailForTag;
  private View maskView;
  private View detailWarp;
  private View tailView;

  public ContactItemView(Context context) {
    this(context, null);
  }

  public ContactItemView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ContactItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Inflation must come before initView, because initView looks up the children this call adds.
    // The AbsListView params make the row fill the list's width and take its content's height.
    inflate(context,R.layout.aao,this);
    setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    initView(this);
  }

  public ImageView getCheckBox() {
    return this.checkBox;
  }

  public View getDetailForTag() {
    return this.detailForTag;
  }

  public ImageView getStateIcon1() {
    return this.stateIcon1;
  }

  // Lazily inflates the fourth state icon only when it is going to be shown
  private ImageView ensureStateIcon4(boolean visible) {
    // Returns null when the icon was never inflated and visible is false, so a fourth icon that is
    // never shown is never inflated; callers must expect null.
    if ((this.stateIcon4 == null) && (visible)) {
      this.stateIcon4 = ((ImageView) ViewUtils.inflateStub(this, R.id.asx, R.id.ay1));
    }
    return this.stateIcon4;
  }

  /**
   * Only divider, maskView, redPoint and displayView are null-checked by some setters. The other
   * fields are used directly, so the inflated layout must contain each of these ids.
   */
  private void initView(View convertView) {
    this.displayView = ((CommonExternalContactDisplayView) convertView.findViewById(R.id.qo));
    this.detailWarp = convertView.findViewById(R.id.tx);
    this.detailText = ((TextView) convertView.findViewById(R.id.tt));
    this.detailEx = ((TextView) convertView.findViewById(R.id.tv));
    this.photoView = ((PhotoImageView) convertView.findViewById(R.id.ph));
    this.rightIconView = convertView.findViewById(R.id.vk);
    this.rightIndicatorIcon = ((ImageView) convertView.findViewById(R.id.vc));
    this.headerTitleTv = ((TextView) convertView.findViewById(R.id.ova));
    this.tailView = convertView.findViewById(R.id.xu);
    this.divider = convertView.findViewById(R.id.u5);
    this.selectArea = convertView.findViewById(R.id.u4);
    this.checkBox = ((ImageView) convertView.findViewById(R.id.w5));
    new PhotoLoader(this.photoView);
    this.redPoint = ((RedPoint) convertView.findViewById(R.id.urs));
    this.identityIcon = ((ImageView) convertView.findViewById(R.id.ob));
    this.stateIcon1 = ((ImageView) convertView.findViewById(R.id.asu));
    this.stateIcon2 = ((ImageView) convertView.findViewById(R.id.asv));
    this.stateIcon3 = ((ImageView) convertView.findViewById(R.id.asw));
    this.rightDesc = ((TextView) convertView.findViewById(R.id.y2));
    this.detailForTag = ((TextViewsAutoNewLineGroup) convertView.findViewById(R.id.o1));
    this.maskView = convertView.findViewById(R.id.aum);
  }

  public void setCheckboxVisible(int visible) {
    this.checkBox.setVisibility(visible);
  }

  public void setDetail(CharSequence detail) {
    // Text shows the wrapper, but null or empty text hides only this line. For example,
    // setDetail("") after setDetail("a") leaves the wrapper visible until
    // setDetailWarpVisible(false) is called.
    if ((detail != null) && (detail.length() > 0)) {
      this.detailText.setVisibility(View.VISIBLE);
      this.detailText.setText(detail);
      this.detailWarp.setVisibility(View.VISIBLE);
    } else {
      this.detailText.setVisibility(View.GONE);
    }
  }

  public void setDetailEllipsize(TextUtils.TruncateAt truncateAt) {
    this.detailText.setEllipsize(truncateAt);
  }

  public void setDetailEx(CharSequence detailEx) {
    if ((detailEx != null) && (detailEx.length() > 0)) {
      this.detailEx.setText(detailEx);
      this.detailEx.setVisibility(View.VISIBLE);
    } else {
      this.detailEx.setVisibility(View.GONE);
    }
  }

  public void setDetailExMaxWidth(int width) {
    this.detailEx.setMaxWidth(width);
  }

  public void setDetailExTextColor(int color) {
    // The color is applied only while detailEx is visible, so call this after setDetailEx with
    // non-empty text; on a hidden view the color is dropped, not kept for later.
    if ((this.detailEx != null) && (this.detailEx.getVisibility() == View.VISIBLE)) {
      this.detailEx.setTextColor(color);
    }
  }

  public void setDetailForTag(ArrayList<String> tags) {
    // Same rule as setDetail: tags show the tag group and the wrapper, while an empty list hides
    // only the tag group.
    if (!ResourceUtil.isEmpty(tags)) {
      this.detailForTag.setVisibility(View.VISIBLE);
      this.detailForTag.setTextViews(tags);
      this.detailWarp.setVisibility(View.VISIBLE);
    } else {
      this.detailForTag.setVisibility(View.GONE);
    }
  }

  public void setDetailMaxWidth(int width) {
    this.detailText.setMaxWidth(width);
  }

  public void setDetailWarpVisible(boolean visible) {
    ViewUtils.setVisible(this.detailWarp, visible);
  }

  public void setDividerWide(boolean wide) {
    if (this.divider == null) {
      return;
    }
    // The margin is changed in place with no requestLayout, so it takes effect the next time the
    // row is laid out.
    ViewGroup.MarginLayoutParams divideLayoutParams = (ViewGroup.MarginLayoutParams) this.divider.getLayoutParams();

    if (wide) {
      divideLayoutParams.leftMargin = 0;
    } else {
      divideLayoutParams.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.awy);
    }
  }

  public void setExtra(CharSequence extra, int defaultColor) {
    // A visible title block stays visible here. A hidden one is shown only for non-empty extra
    // text or a positive color. For example, a hidden block with extra "" and color 0 stays hidden
    // and its text is not updated.
    boolean visible = (ViewUtils.isVisible(this.displayView)) || (!TextUtils.isEmpty(extra)) || (defaultColor > 0);
    if (ViewUtils.setVisible(this.displayView, visible)) {
      this.displayView.setRightExtraText(extra, defaultColor, false);
    }
  }

  public void setHeaderTitleBackground(int color) {
    // color is a color resource id; zero or less leaves the current background unchanged rather
    // than clearing it.
    if (color > 0) {
      this.headerTitleTv.setBackgroundColor(ResourceUtil.getColor(color));
    }
  }

  public void setHeaderTitleTv(CharSequence title) {
    if (!TextUtils.isEmpty(title)) {
      this.headerTitleTv.setText(title);
      this.headerTitleTv.setVisibility(View.VISIBLE);
    } else {
      this.headerTitleTv.setVisibility(View.GONE);
    }
  }

  public void setIndentityIcon(int resId, String[] contact) {
    if (resId > 0) {
      this.identityIcon.setImageResource(resId);
      this.identityIcon.setPadding(0, 0, 0, 0);
      this.identityIcon.setVisibility(View.VISIBLE);
    } else {
      this.identityIcon.setVisibility(View.GONE);
    }
  }

  public void setItemAlpha(float alpha) {
    setAlpha(alpha);
  }

  public void setItemChecked(boolean checked) {
    this.checkBox.setSelected(checked);
  }

  public void setItemEnable(boolean enable) {
    if (enable) {
      this.displayView.setLeftTextColor(ResourceUtil.getColor(R.color.ai));
    } else {
      this.displayView.setLeftTextColor(ResourceUtil.getColor(R.color.ap));
    }
  }

  public void setMaskViewVisibility(boolean isVisiable) {
    if (this.maskView != null) {
      this.maskView.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
    }
  }

  public void setPhotoView(String externalContactId, int defaultResId) {
    this.photoView.setContact(externalContactId, defaultResId);
  }

  public void setRedPoint(int unreadNumber) {
    if (this.redPoint == null){
      return;
    }
    // The badge is hidden for zero or less, but setUnreadNumber still receives the count in both
    // cases.
    if (unreadNumber <= 0) {
      this.redPoint.setVisibility(View.GONE);
    } else {
      this.redPoint.setVisibility(View.VISIBLE);
    }
    this.redPoint.setUnreadNumber(unreadNumber);
  }

  public void setRightDesc(CharSequence rightDesc, Integer maxWidth) {
    if (!TextUtils.isEmpty(rightDesc)) {
      this.rightDesc.setText(rightDesc);
      this.rightDesc.setVisibility(View.VISIBLE);
    }
    // A null maxWidth resets the limit to Integer.MAX_VALUE, which removes any width set by an
    // earlier call.
    if (maxWidth == null) {
      this.rightDesc.setMaxWidth(Integer.MAX_VALUE);
    } else {
      this.rightDesc.setMaxWidth(maxWidth.intValue());
    }
    // This line settles visibility: empty text hides the view but leaves its previous text in
    // place.
    ViewUtils.setVisible(this.rightDesc, !TextUtils.isEmpty(rightDesc));
  }

  //右侧按钮样式设置
  public void setRightDescBtnStyle(boolean isShowBtn, View.OnClickListener listener , Integer rightMargin){
    // Switches rightDesc between a tappable button look (at least 56x30 dp, with background,
    // padding and listener) and plain text with all of these reset. Text is centered at 13 sp in
    // both modes. A null rightMargin means 13 dp in button mode and 10 dp in plain mode; otherwise
    // the given pixel value is used.
    rightDesc.setGravity(Gravity.CENTER);
    rightDesc.setTextSize(13);
    if (isShowBtn){
      rightDesc.setMinHeight(ResourceUtil.dip2px(30));
      rightDesc.setMinWidth(ResourceUtil.dip2px(56));
      rightDesc.setBackground(ResourceUtil.getDrawable(R.drawable.add_group_chat_item_desc_bg));
      rightDesc.setOnClickListener(listener);
      rightDesc.setPadding(ResourceUtil.dip2px(5),ResourceUtil.dip2px(2),ResourceUtil.dip2px(5),ResourceUtil.dip2px(3));
      rightDesc.setTextColor(ResourceUtil.getColor(R.color.mz));

      // The cast needs rightDesc's parent to be a RelativeLayout. The margin is written in place
      // without requestLayout.
      LayoutParams params = (LayoutParams)rightDesc.getLayoutParams();
      if(rightMargin == null){
        params.rightMargin = ResourceUtil.dip2px(13);
      }else{
        params.rightMargin = rightMargin;
      }

    }else{
      rightDesc.setMinHeight(0);
      rightDesc.setMinWidth(0);
      rightDesc.setBackground(null);
      rightDesc.setOnClickListener(null);
      // setOnClickListener(null) still marks a view clickable, so clickability has to be turned
      // off after it.
      rightDesc.setClickable(false);
      rightDesc.setPadding(ResourceUtil.dip2px(0),ResourceUtil.dip2px(0),ResourceUtil.dip2px(0),ResourceUtil.dip2px(0));
      rightDesc.setTextColor(ResourceUtil.getColor(R.color.ah));


      LayoutParams params = (LayoutParams)rightDesc.getLayoutParams();
      if(rightMargin == null){
        params.rightMargin = ResourceUtil.dip2px(10);
      }else{
        params.rightMargin = rightMargin;
      }
    }
  }



  public void setRightIconClickListener(View.OnClickListener listener) {
    this.rightIconView.setOnClickListener(listener);
  }

  public void setRightIndicatorIcon(int resId) {
    this.rightIndicatorIcon.setImageResource(resId);
  }

  public void setRightIndicatorIcon(int resId, View.OnClickListener clickListener) {
    this.rightIndicatorIcon.setImageResource(resId);
    this.rightIndicatorIcon.setOnClickListener(clickListener);
    // Set after the listener, because setOnClickListener makes the view clickable even when the
    // listener is null.
    this.rightIndicatorIcon.setClickable(clickListener != null);
  }

  public void setRightRightDrawable(int resId) {
    if (this.displayView != null) {
      this.displayView.setRightRightDrawable(resId);
    }
  }

  public void setShowBottomDivide(boolean visible) {
    // INVISIBLE rather than GONE keeps the divider's space, so the row's height does not change
    // when the divider is hidden.
    this.divider.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  public void setStateIcon1(int drawable) {
    // Icons 1 to 3 share one rule: a positive drawable id sets the image and shows the icon;
    // anything else hides it and leaves the old image.
    if (drawable > 0) {
      this.stateIcon1.setImageResource(drawable);
      this.stateIcon1.setVisibility(View.VISIBLE);
    } else {
      this.stateIcon1.setVisibility(View.GONE);
    }
  }

  public void setStateIcon2(int drawable) {
    if (drawable > 0) {
      this.stateIcon2.setImageResource(drawable);
      this.stateIcon2.setVisibility(View.VISIBLE);
    } else {
      this.stateIcon2.setVisibility(View.GONE);
    }
  }

  public void setStateIcon3(int drawable) {
    if (drawable > 0) {
      this.stateIcon3.setImageResource(drawable);
      this.stateIcon3.setVisibility(View.VISIBLE);
    } else {
      this.stateIcon3.setVisibility(View.GONE);
    }
  }

  public void setStateIcon4(int drawable) {
    // For drawable 7, the stub is inflated if needed, then shown and given the image. For drawable
    // 0 nothing is inflated, and an icon that already exists is hidden by the check below.
    boolean isVisible = drawable > 0;
    if (ViewUtils.setVisible(ensureStateIcon4(isVisible), isVisible)) {
      ensureStateIcon4(true).setImageResource(drawable);
      this.stateIcon4.setVisibility(View.VISIBLE);
    }
    if ((this.stateIcon4 != null) && (drawable <= 0)) {
      this.stateIcon4.setVisibility(View.GONE);
    }
  }

  /**
   * An empty title hides the block. A non-empty title is set with subTitle and showGroupNum.
   * defaultResId, a color resource, colors the right text only when it is positive. groupType
   * reaches setRightExtraText with empty extra text.
   */
  public void setTitle(CharSequence title, CharSequence subTitle, int defaultResId, int groupType, boolean showGroupNum) {
    boolean isVisibility = (!TextUtils.isEmpty(title));

    if (ViewUtils.setVisible(this.displayView, isVisibility)) {
      this.displayView.setText(title, subTitle);
      if (defaultResId > 0) {
        this.displayView.setRightTextColor(ResourceUtil.getColor(defaultResId));
      }
    }

    if (StringUtil.isEmpty(title)) {
      this.displayView.setVisibility(View.GONE);
    } else {
      this.displayView.setVisibility(View.VISIBLE);
      this.displayView.setText(title, subTitle ,showGroupNum);
      if (defaultResId > 0) {
        this.displayView.setRightTextColor(ResourceUtil.getColor(defaultResId));
      }
      this.displayView.setRightExtraText("", groupType, true);
    }
  }
}

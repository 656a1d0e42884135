/*
 * Generic settings row with an optional left icon, a lazily inflated title, content and
 * sub-content text, a right side showing an icon, a switch or text, and top and bottom dividers.
 * The constructor inflates the layout, caches the children, applies XML attributes through the
 * same public setters callers use, and then calls the init hook. The title, right text and
 * highlight views come from ViewStubs and are inflated on first use, so their fields stay null
 * until then. The Checkable methods delegate to the switch view.
 */
package com.tencent.wework.setting.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonEditTextItemView.HighlightAnimation;
import com.tencent.wework.common.views.CommonSwitchView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.AttrIds;
import unnamed.IconTextUtil;
import unnamed.StringUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class SimpleItemView extends RelativeLayout implements Checkable {

  public static final int contentId = R.id.sp;

  private Animation mAnimation;
  private View highlightView;
  private PhotoImageView leftIconView;
  private TextView titleView;
  private ViewStub titleStub;
  private TextView contentInfoView;
  private View contentInfoContainer;
  private ImageView rightIconView;
  private ViewStub rightTextStub;
  private TextView rightTextView;
  private CommonSwitchView switchView;
  private View accessoryView;
  private View bottomDivider;
  private View topDivider = null;
  private TextView contentSubInfoView;

  public SimpleItemView(Context context) {
    this(context, null);
  }

  public SimpleItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LayoutInflater.from(getContext()).inflate(2131495746, this, true);
    leftIconView = findViewById(R.id.l5);
    titleStub = findViewById(R.id.apq);
    contentInfoView = findViewById(R.id.l7);
    rightIconView = findViewById(R.id.kx);
    rightTextStub = findViewById(R.id.app);
    bottomDivider = findViewById(R.id.ky);
    switchView = findViewById(R.id.l3);
    topDivider = findViewById(R.id.anm);
    contentInfoContainer = findViewById(R.id.l8);
    contentSubInfoView = findViewById(R.id.l2);
    accessoryView = findViewById(R.id.l0);
    setBackgroundResource(2131231825);
    // Only attributes actually present in XML are visited, in the order getIndex returns them, and
    // each index is routed to the setter that handles it; any other index is ignored.
    TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.simpleItemView, 0, 0);

    int indexCount = ta.getIndexCount();
    for (int i = 0; i < indexCount; ++i) {
      int attr = ta.getIndex(i);
      if (attr == 6) {
        Drawable src = ta.getDrawable(attr);
        this.setLeftIconWithDrawable(src);
      } else if (attr == 5) {
        String title = ta.getString(attr);
        this.setTitleWithColor(title, 2131100812);
      } else if (attr == 2) {
        String info = ta.getString(attr);
        this.setContentInfo(info);
      } else if (attr == 1) {
        ColorStateList colorStateList = ta.getColorStateList(attr);
        this.setContentTextColor(colorStateList);
      } else if (attr == 0) {
        // Size attributes are read as pixel dimensions and applied with COMPLEX_UNIT_PX, so the
        // size is not scaled a second time.
        float textSize = ta.getDimension(attr, -1);
        this.setContentTextSize(textSize);
      } else if (attr == 7) {
        int rightIconType = ta.getInt(attr, 1);
        this.setRightIconType(rightIconType);
      } else if (attr == 12) {
        int topDividerType = ta.getInt(attr, -1);
        this.setTopDividerType(topDividerType);
      } else if (attr == 3) {
        int bottomDividerType = ta.getInt(attr, -1);
        this.setBottomDividerType(bottomDividerType);
      } else if (attr == 9) {
        String subInfo = ta.getString(attr);
        this.setContentSubInfo(subInfo);
      } else if (attr == 10) {
        ColorStateList colorStateList = ta.getColorStateList(attr);
        this.setContentSubInfoTextColor(colorStateList);
      } else if (attr == 11) {
        float textSize = ta.getDimension(attr, -1);
        this.setContentSubInfoTextSize(textSize);
      } else if (attr == 4) {
        int lineCount = ta.getInt(attr, 1);
        this.setContentInfoMaxLine(lineCount);
      } else if (attr == 8) {
        String rightText = ta.getString(attr);
        this.setRightText(rightText);
      }
    }
    // The TypedArray is recycled once every index is read, and init runs after all attributes are
    // applied, so subclass overrides see the configured row.
    ta.recycle();
    init();
  }

  protected void init() {
  }

  /**
   * Types other than 0, 1 and 2 leave the current left margin untouched. The margin is written
   * straight into the divider's existing layout params.
   */
  private void setDividerMargin(int dividerType, ViewGroup.MarginLayoutParams lp) {
    // 0: no indent, 1 and 2: indented by dimension resources
    switch (dividerType) {
      case 0: lp.leftMargin = 0; break;
      case 1: lp.leftMargin = ResourceUtil.getDimensionPixelSize(2131165882); break;
      case 2: lp.leftMargin = ResourceUtil.getDimensionPixelSize(2131165885); break;
    }
  }

  private void setContentSubInfoTextSize(float textSize) {
    contentSubInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
  }

  /**
   * Shown with divideTypeZero false gives type 0, no indent; true gives type 1, indented. Hiding
   * leaves the margin as it was.
   */
  public void setBottomDividerShown(boolean shown, boolean divideTypeZero) {
    if (shown) {
      bottomDivider.setVisibility(View.VISIBLE);
      if (!divideTypeZero) {
        setBottomDividerType(0);
      } else {
        setBottomDividerType(1);
      }
    } else {
      bottomDivider.setVisibility(View.GONE);
    }
  }

  public TextView getContentInfoTv() {
    return contentInfoView;
  }

  public TextView getContentSubInfoTv() {
    return contentSubInfoView;
  }

  public PhotoImageView getLeftIconView() {
    return leftIconView;
  }

  public ImageView getRightIcon() {
    return rightIconView;
  }

  /**
   * Text is returned only while the right text view counts as visible; otherwise the result is an
   * empty string, so hidden stale text is never reported.
   */
  public CharSequence getRightText() {
    if (ViewUtils.isVisible(rightTextView)) {
      return StringUtil.nonNull(rightTextView.getText());
    }
    return "";
  }

  public CommonSwitchView getSwitchView() {
    return switchView;
  }

  /**
   * Empty until setTitle or another title setter has inflated the title stub.
   */
  public CharSequence getTitle() {
    if (titleView != null) {
      return StringUtil.nonNull(titleView.getText());
    }
    return "";
  }

  public boolean isChecked() {
    if (switchView != null) {
      return switchView.isChecked();
    }
    return false;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // Keeps the highlight overlay as tall as the row after each resize.
    ViewUtils.setHeight(highlightView, h);
  }

  /**
   * Makes the switch visible, replaces its click listener only when one is given, and then sets
   * the state; the other right-side views are left as they are.
   */
  public void setAccessoryChecked(boolean enable, View.OnClickListener listener) {
    if (switchView != null) {
      switchView.setVisibility(View.VISIBLE);
      if (listener != null) {
        switchView.setOnClickListener(listener);
      }
      switchView.setSwitchChecked(enable);
    }
  }

  public void setBottomDividerColor(int bottomDividerColor) {
    bottomDivider.setBackgroundColor(bottomDividerColor);
  }

  /**
   * Ignored when the layout has no bottom divider view.
   */
  public void setBottomDividerType(int type) {
    if (bottomDivider == null) {
      return;
    }

    if (type == -1) {
      bottomDivider.setVisibility(View.GONE);
      return;
    }
    bottomDivider.setVisibility(View.VISIBLE);
    setDividerMargin(type, (ViewGroup.MarginLayoutParams) bottomDivider.getLayoutParams());
  }

  public void setChecked(boolean checked) {
    if (switchView != null) {
      switchView.setChecked(checked, true);
    }
  }

  public void setContentInfo(CharSequence info) {
    // Unlike setContentSubInfo, an empty or null value still shows the container and view, just
    // with no text.
    contentInfoContainer.setVisibility(View.VISIBLE);
    contentInfoView.setVisibility(View.VISIBLE);
    contentInfoView.setText(info);
  }

  public void setContentInfoBottomMargin(int margin) {
    // The margin setters edit the container's layout params in place and assume they are
    // MarginLayoutParams.
    ViewGroup.MarginLayoutParams lp =
        (ViewGroup.MarginLayoutParams) contentInfoContainer.getLayoutParams();
    lp.bottomMargin = margin;
  }

  public void setContentInfoLeftMargin(int unit) {
    // The value is used directly as the left margin in pixels.
    ViewGroup.MarginLayoutParams lp =
        (ViewGroup.MarginLayoutParams) contentInfoContainer.getLayoutParams();
    lp.leftMargin = unit;
  }

  public void setContentInfoMaxLine(int count) {
    if (contentInfoView != null) {
      // Single-line mode is turned off first so that the max line count is what limits the text.
      contentInfoView.setSingleLine(false);
      contentInfoView.setMaxLines(count);
    }
  }

  public void setContentInfoSingleLine(boolean single) {
    if (contentInfoView != null) {
      contentInfoView.setSingleLine(single);
    }
  }

  public void setContentInfoTopMargin(int margin) {
    ViewGroup.MarginLayoutParams lp =
        (ViewGroup.MarginLayoutParams) contentInfoContainer.getLayoutParams();
    lp.topMargin = margin;
  }

  public void setContentSubInfo(CharSequence info) {
    if (TextUtils.isEmpty(info)) {
      contentSubInfoView.setVisibility(View.GONE);
    } else {
      contentSubInfoView.setVisibility(View.VISIBLE);
      contentSubInfoView.setText(info);
    }
  }

  public void setContentSubInfoTextColor(int textColor) {
    contentSubInfoView.setTextColor(textColor);
  }

  public void setContentSubInfoTextColor(ColorStateList textColor) {
    contentSubInfoView.setTextColor(textColor);
  }

  public void setContentTextColor(int color) {
    contentInfoView.setTextColor(color);
  }

  public void setContentTextColor(ColorStateList color) {
    contentInfoView.setTextColor(color);
  }

  public void setContentTextSize(float size) {
    contentInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }

  @Override
  public void setEnabled(boolean enable) {
    super.setEnabled(enable);
    // the title is inflated lazily and may not exist yet
    if (titleView != null) {
      titleView.setEnabled(enable);
    }
    contentInfoView.setEnabled(enable);
  }

  public void setHighlight(boolean highlight) {
    // The animation and its listener are created once and reused; when the animation ends, the
    // overlay is hidden again.
    if (mAnimation == null) {
      mAnimation = new HighlightAnimation();
      mAnimation.setAnimationListener(new Animation.AnimationListener() {

        public void onAnimationEnd(Animation animation) {
          ViewUtils.hide(highlightView);
        }

        public void onAnimationRepeat(Animation animation) {
        }

        public void onAnimationStart(Animation animation) {
        }
      });
    }

    if (highlightView == null) {
      // The first call inflates the overlay stub and sizes it to the measured height, which is 0
      // if the row has not been measured yet; onSizeChanged corrects it later.
      highlightView = ViewUtils.inflateStub(this, R.id.bgz, R.id.bgy);
      ViewUtils.setHeight(highlightView, getMeasuredHeight());
    }
    if (highlightView != null) {
      highlightView.setBackgroundResource(2131100672);
    }
    // highlight true plays the animation from the start, and false stops it.
    if (ViewUtils.isValid(highlightView)) {
      if (highlight) {
        highlightView.startAnimation(mAnimation);
      } else {
        highlightView.clearAnimation();
      }
    }
  }

  public void setLeftIcon(int resId) {
    leftIconView.setImageResource(resId);
    leftIconView.setVisibility(View.VISIBLE);
  }

  public void setLeftIconViewRadius(float radius) {
    if (leftIconView != null) {
      leftIconView.setRoundedCornerMode(true, radius);
    }
  }

  public void setLeftIconVisibility(int visibility) {
    leftIconView.setVisibility(visibility);
  }

  public void setLeftIconWithDrawable(Drawable src) {
    // A null drawable leaves the icon as it was rather than hiding it, unlike
    // setRightIconDrawable.
    if (src != null) {
      leftIconView.setVisibility(View.VISIBLE);
      leftIconView.setImageDrawable(src);
    }
  }

  public void setLeftIconWithUrl(String url, int size, boolean roundCorner) {
    // roundCorner true loads through setContact and false through setImageResized; the icon is
    // shown either way.
    if (roundCorner) {
      leftIconView.setContact(url, size);
    } else {
      leftIconView.setImageResized(url, size, null);
    }
    leftIconView.setVisibility(View.VISIBLE);
  }

  public void setRightIconDrawable(Drawable src) {
    if (src != null) {
      rightIconView.setVisibility(View.VISIBLE);
      rightIconView.setImageDrawable(src);
    } else {
      rightIconView.setVisibility(View.GONE);
    }
  }

  public void setRightIconResource(int resId) {
    // Zero or negative ids hide the icon instead of loading it.
    if (resId > 0) {
      rightIconView.setVisibility(View.VISIBLE);
      rightIconView.setImageResource(resId);
    } else {
      rightIconView.setVisibility(View.GONE);
    }
  }

  public void setRightIconVisible(boolean visible) {
    rightIconView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  public void setRightIconType(int style) {
    // Style 1 shows a fixed icon with the accessory area and hides the switch. Style 2 shows the
    // switch instead of the icon. Any other value hides the icon, the switch and the accessory
    // area.
    switch (style) {
      case 1:
        setRightIconResource(2131236057);
        ViewUtils.setVisible(switchView, false);
        ViewUtils.setVisible(rightIconView, true);
        ViewUtils.setVisible(accessoryView, true);
        break;
      case 2:
        ViewUtils.setVisible(switchView, true);
        ViewUtils.setVisible(rightIconView, false);
        ViewUtils.setVisible(accessoryView, true);
        break;
      default:
        ViewUtils.setVisible(switchView, false);
        ViewUtils.setVisible(rightIconView, false);
        ViewUtils.setVisible(accessoryView, false);
        break;
    }
  }

  public void setRightText(CharSequence rightText) {
    // A ViewStub can be inflated only once, so the inflated view is kept here and every right-text
    // setter checks it before inflating.
    if (rightTextView == null) {
      rightTextView = (TextView) rightTextStub.inflate();
    }
    // Null or empty text hides the view instead of showing an empty label.
    if (StringUtil.isEmpty(rightText)) {
      rightTextView.setVisibility(View.GONE);
    } else {
      rightTextView.setText(rightText);
      rightTextView.setVisibility(View.VISIBLE);
    }
  }

  public void setRightTextColor(ColorStateList color) {
    if (rightTextView == null) {
      rightTextView = (TextView) rightTextStub.inflate();
    }
    rightTextView.setTextColor(color);
  }

  /**
   * Sets the width cap and the truncation mode together; a null ellipsize turns truncation off.
   */
  public void setRightTextMaxWidth(int maxWidth, TextUtils.TruncateAt ellipsize) {
    if (rightTextView == null) {
      rightTextView = (TextView) rightTextStub.inflate();
    }
    rightTextView.setMaxWidth(maxWidth);
    rightTextView.setEllipsize(ellipsize);
  }

  public void setRightTextWithIcon(int iconResId, CharSequence rightText, boolean iconFront) {
    if (rightTextView == null) {
      rightTextView = (TextView) rightTextStub.inflate();
    }
    // The icon is sized to the rounded text size, so 42.6 px text gives a 43 px icon. iconFront
    // true builds "icon text" and false builds "text icon", each joined by one space.
    CharSequence icon = IconTextUtil.createIconText(iconResId, Math.round(rightTextView.getTextSize()));
    CharSequence text = "";
    if (iconFront) {
      text = TextUtils.concat(new CharSequence[]{icon, " ", rightText});
    } else {
      text = TextUtils.concat(new CharSequence[]{rightText, " ", icon});
    }
    // Visibility is not changed here, so text hidden by an earlier empty setRightText stays
    // hidden.
    rightTextView.setText(text);
  }

  public void setTitle(CharSequence title) {
    // Uses the same inflate-once guard as the right text; every title setter and setEnabled rely
    // on titleView staying null until then.
    if (titleView == null) {
      titleView = (TextView) titleStub.inflate();
    }
    titleView.setText(title);
  }

  public void setTitleColor(ColorStateList color) {
    if (titleView == null) {
      titleView = (TextView) titleStub.inflate();
    }
    titleView.setTextColor(color);
  }

  public void setTitleWidth(int width) {
    if (titleView == null) {
      titleView = (TextView) titleStub.inflate();
    }
    titleView.setWidth(width);
  }

  public void setTitleWithColor(String title, int colorId) {
    setTitle(title);
    // colorId is a color resource id resolved through ResourceUtil, not a color value.
    setTitleColor(ResourceUtil.getColorStateList(colorId));
  }

  public void setTopDividerColor(int color) {
    if (topDivider == null) {
      return;
    }
    topDivider.setBackgroundColor(color);
  }

  /** Shows or hides the top and the bottom divider. */
  public void setDividersVisible(boolean top, boolean bottom) {
    // Unlike the type setters, only visibility changes here; margins stay as last set.
    if (topDivider != null) {
      topDivider.setVisibility(top ? View.VISIBLE : View.GONE);
    }
    if (bottomDivider != null) {
      bottomDivider.setVisibility(bottom ? View.VISIBLE : View.GONE);
    }
  }

  public void setTopDividerType(int type) {
    if (topDivider == null) {
      return;
    }
    // -1 hides the divider; any other type shows it and applies the indent from setDividerMargin.
    if (type == -1) {
      topDivider.setVisibility(View.GONE);
      return;
    }
    topDivider.setVisibility(View.VISIBLE);
    setDividerMargin(type, (ViewGroup.MarginLayoutParams) topDivider.getLayoutParams());
  }

  public void toggle() {
    // Like setChecked and isChecked, toggle only acts on the switch view.
    if (switchView != null) {
      switchView.toggle();
    }
  }

  /**
   * Shows or hides only the accessory area, without changing the visibility of the switch or the
   * right icon.
   */
  public void setAccessoryVisible(boolean enable) {
    if (enable) {
      ViewUtils.setVisible(accessoryView, true);
    } else {
      ViewUtils.setVisible(accessoryView, false);
    }
  }

}

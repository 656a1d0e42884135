/*
 * Builds a settings-style list row on a RelativeLayout: a fixed layout is inflated into the row,
 * its child views are looked up once in the constructor, and XML attributes are applied mostly
 * through the same setters callers use. The title, right text, extra right text and head portrait
 * sit in ViewStubs and are inflated on first use by whichever setter or getter touches them, then
 * cached in their fields. The switch backs the Checkable methods. The top and bottom dividers
 * share one type-to-margin mapping. The later setters are thin aliases that forward to the core
 * divider, arrow, switch and badge setters.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.DrawableTextUtil;
import unnamed.ItemViewContract;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.StyleableAttrs;
import unnamed.ViewUtils;

/**
 * 通用设置项视图：左侧图标、标题、内容、右侧文本/图标/开关以及上下分隔线
 */
public class CommonItemView extends RelativeLayout implements Checkable, ItemViewContract {
    public static final int defaultViewId = 2131298171;

    /**
     * Found once in the constructor and only toggled by setContentRightIcon, which shows it for a
     * positive resource id and hides it otherwise.
     */
    private ImageView contentRightIcon;
    private TextView contentSubInfoView;
    private TextView contentInfoView;
    private ImageView rightIcon;
    /**
     * Set by the constructor lookup; if that finds nothing it stays null until getPrefixIcon(true)
     * resolves it through its stub.
     */
    private ImageView prefixIcon;

    public TextView getContentSubInfoTv() {
        return contentSubInfoView;
    }

    public TextView getContentInfoTv() {
        return contentInfoView;
    }

    public View getContentLayout() {
        return contentLayout;
    }

    public TextView getContentStatView() {
        return contentStatView;
    }

    /**
     * The null check matters because a ViewStub can be inflated only once and a second inflate()
     * throws. After inflation the portrait is found by its own id instead of taking inflate()'s
     * return value, so the field holds that specific child. setHeadPortrait repeats this step, so
     * whichever of them runs first does the inflation.
     */
    public PhotoImageView getHeadPortrait() {
        if (null == headPortrait) {
            headPortraitStub.inflate();
            headPortrait = (PhotoImageView) this.findViewById(R.id.b62);
        }
        return headPortrait;
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public ViewGroup getRightTextExWarp() {
        return rightTextExWrap;
    }

    private CommonSwitchView switchView;
    private TextView titleView;
    private TextView rightTextView;
    private TextView rightExTextView;
    private View topDivider = null;
    private ViewGroup rightTextExWrap;

    public TextView getContentTitleTv() {
        return titleView;
    }

    private PhotoImageView itemIcon;

    public PhotoImageView getItemIcon() {
        return itemIcon;
    }

    public TextView getRightTextView() {
        // inflate() returns the view that replaces the stub in this row, and the cast requires
        // that view to be a TextView. Most right-text setters repeat this null check so they can
        // be called in any order.
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        return rightTextView;
    }

    /**
     * 返回右侧开关控件
     */
    public CommonSwitchView getSwitchView() {
        // May be null if a layout from an overridden initLayout has no switch; isChecked,
        // setChecked, toggle and the switch setters all guard against that.
        return switchView;
    }

    public TextView getTitleView() {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }
        return titleView;
    }

    private View bottomDivider;
    private View contentLayout;
    private PhotoImageView headPortrait;

    /**
     * Unread-count badge driven by setRedCountText and setGrayCountText; headRedPoint below is a
     * separate badge driven by the setRightRedPoint methods.
     */
    private RedPoint redCountPoint;
    private TextView contentStatView;

    /**
     * The four stubs stay in the tree until their first inflate; after that the matching view
     * fields are non-null and the stubs are no longer used.
     */
    private ViewStub titleStub;
    private ViewStub rightTextStub;
    private ViewStub rightExTextStub;
    private ViewStub headPortraitStub;

    private RedPoint headRedPoint;

    public CommonItemView(Context context) {
        this(context, null);
    }

    /**
     * Construction order is fixed: inflate the layout, look up children, set the background, apply
     * the XML attributes through setters, then call the init() hook. Each step needs the fields
     * filled by the step before it.
     */
    public CommonItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initLayout runs inside the constructor, so a subclass override runs before that
        // subclass's own field initializers, and it must not rely on them.
        LayoutInflater inflater = LayoutInflater.from(context);
        initLayout(inflater);

        // Every lookup runs after initLayout, so the ids have to exist in whatever layout it
        // inflated; an id that is absent leaves its field null, and later setters that dereference
        // that field throw.
        prefixIcon = (ImageView) findViewById(R.id.bg3);
        itemIcon = (PhotoImageView) findViewById(R.id.bfz);
        contentInfoView = (TextView) findViewById(R.id.bg1);
        // Stubs are stored rather than inflated here, so a row that never sets a title, right text
        // or portrait never creates those views.
        titleStub = (ViewStub) findViewById(R.id.b69);
        contentRightIcon = (ImageView) findViewById(R.id.bg8);
        rightIcon = (ImageView) findViewById(R.id.bez);
        rightTextStub = (ViewStub) findViewById(R.id.b67);
        rightExTextStub = (ViewStub) findViewById(R.id.b7z);
        headPortraitStub = (ViewStub) findViewById(R.id.b63);
        bottomDivider = findViewById(R.id.bf0);
        switchView = (CommonSwitchView) findViewById(R.id.bg5);
        redCountPoint = (RedPoint) findViewById(R.id.bg4);
        contentStatView = (TextView) findViewById(R.id.bg7);
        topDivider = findViewById(R.id.f0y);
        headRedPoint = (RedPoint) findViewById(R.id.dx_);
        contentLayout = findViewById(R.id.bg2);
        contentSubInfoView = (TextView) findViewById(R.id.bg6);
        rightTextExWrap = (ViewGroup) findViewById(2131297934);

        // Runs after super(context, attrs), so this replaces any background the View constructor
        // already took from the XML tag.
        setBackgroundResource(R.drawable.secondary_list_item_bg);

        // No default style attribute or resource is passed, so the array only holds values written
        // on the tag or its style. getIndexCount then counts just those, and unset attributes
        // never reach any setter.
        TypedArray a =
                context.obtainStyledAttributes(
                        attrs, StyleableAttrs.COMMON_ITEM_VIEW_ATTRS, 0, 0);

        // Attributes are handled in index order. contentText and hint both call setContentInfo, so
        // when both are present the one handled later wins.
        final int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.CommonItemView_itemIcon) {
                final Drawable d = a.getDrawable(attr);
                setItemIconWithDrawable(d);
            } else if (attr == R.styleable.CommonItemView_titleColor) {
                // The titleColor attribute is read as a string and passed to setBlackTitle, which
                // sets that string as the title text and then applies the fixed title color.
                setBlackTitle(a.getString(attr));
            } else if (attr == R.styleable.CommonItemView_contentText) {
                setContentInfo(a.getString(attr));
            } else if (attr == R.styleable.CommonItemView_hint) {
                setContentInfo(a.getString(attr));
            } else if (attr == R.styleable.CommonItemView_android_textColor) {
                setContentTextColor(a.getColorStateList(attr));
            } else if (attr == R.styleable.CommonItemView_android_textSize) {
                // The -1 fallback is only used if the attribute cannot be read as a dimension. The
                // value is in pixels, which is why setContentTextSize uses COMPLEX_UNIT_PX.
                setContentTextSize(a.getDimension(attr, -1));
            } else if (attr == R.styleable.CommonItemView_buttonOne) {
                setButtonOne(a.getDrawable(attr));
            } else if (attr == R.styleable.CommonItemView_topDividerShown) {
                setTopDividerShown(a.getBoolean(attr, false));
            } else if (attr == R.styleable.CommonItemView_bottomDividerShown) {
                // withPadding is passed as true, which maps to divider type 0 (zero left margin).
                // An explicit bottomDividerType attribute handled later can override that margin.
                setBottomDividerShownWithType(a.getBoolean(attr, true), true);
            } else if (attr == R.styleable.CommonItemView_titleIndent) {
                setTitleIndent(a.getBoolean(attr, false));
            } else if (attr == R.styleable.CommonItemView_rightIconType) {
                // 1 shows the arrow drawable and 2 shows the switch. Unlike setRightIconType,
                // neither case hides the other accessory. Any other value leaves both as the
                // layout defines them.
                int type = a.getInt(attr, 1);
                switch (type) {
                    case 1:
                        setButtonOne(ResourceUtil.getDrawable(R.drawable.secondary_list_item_next));
                        break;
                    case 2:
                        ViewUtils.setViewVisible(switchView, true);
                        break;
                    default:
                        break;
                }
            } else if (attr == R.styleable.CommonItemView_topDividerType) {
                // Top and bottom types both go through applyDividerMargin, so the same numbers
                // mean the same margins for both dividers.
                setTopDividerType(a.getInt(attr, 0));
            } else if (attr == R.styleable.CommonItemView_bottomDividerType) {
                setBottomDividerType(a.getInt(attr, 0));
            }
            // =================子标题部分========================
            else if (attr == R.styleable.CommonItemView_subInfoText) {
                // Sub-info attributes: empty text hides the sub-info view, and color and size use
                // the same pixel and ColorStateList rules as the main content text.
                setContentSubInfo(a.getString(attr));
            } else if (attr == R.styleable.CommonItemView_subInfoTextColor) {
                setContentSubInfoTextColor(a.getColorStateList(attr));
            } else if (attr == R.styleable.CommonItemView_subInfoTextSize) {
                setContentSubInfoTextSize(a.getDimension(attr, -1));
            }
            // =================子标题部分====================
        }

        // The array is released back to the framework here and must not be read after this call.
        a.recycle();

        // Runs last, so a subclass hook sees every child view and every XML attribute already
        // applied.
        init();
    }

    /**
     * 设置子标题颜色
     */
    public void setContentSubInfoTextColor(ColorStateList colors) {
        contentSubInfoView.setTextColor(colors);
    }

    /**
     * 设置子标题的颜色
     */
    public void setContentSubInfoTextColor(int colors) {
        contentSubInfoView.setTextColor(colors);
    }


    /**
     * 设置子标题的大小
     */
    private void setContentSubInfoTextSize(float size) {
        // Pixel unit matches the value from TypedArray.getDimension, which already converts dp or
        // sp to px.
        contentSubInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置子标题内容
     */
    public void setContentSubInfo(CharSequence subInfo) {
        // Null or empty text hides the view and leaves its old text in place; non-empty text shows
        // it again.
        if (TextUtils.isEmpty(subInfo)) {
            contentSubInfoView.setVisibility(GONE);
        } else {
            contentSubInfoView.setVisibility(VISIBLE);
            contentSubInfoView.setText(subInfo);
        }
    }


    /**
     * 设置右侧文本是否为按钮样式
     */
    public void setRightTextButtonStyle(boolean isBtnStyle) {
        // This method does not inflate the right-text stub, so one of the right-text setters must
        // have run first. In button style the width is fixed at 30dp with 10dp padding on each
        // side, which leaves 10dp for the text itself.
        if (isBtnStyle) {
            ViewUtils.setLayoutWidth(rightTextView, ResourceUtil.dp2px(30.0f));
            rightTextView.setPadding(ResourceUtil.dp2px(10.0f), 0, ResourceUtil.dp2px(10.0f), 0);
        } else {
            ViewUtils.setLayoutWidth(rightTextView, ViewGroup.LayoutParams.WRAP_CONTENT);
            rightTextView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * 设置右侧文本是否显示为可点击样式
     */
    public void setRightTextClickableStyle(boolean isStyled) {
        // Only styling on inflates the stub; styling off with no view yet creates nothing.
        if (rightTextView == null && isStyled) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        // The size and color are applied only when ViewUtils.setViewVisible returns true for the
        // view and flag passed.
        if (ViewUtils.setViewVisible(rightTextView, isStyled)) {
            ViewUtils.setTextSizeDp(rightTextView, R.dimen.t_txt_size_15);
            if (null != rightTextView)
                rightTextView.setTextColor(ResourceUtil.getColorStateList(R.color.fc));
        }
    }

    /**
     * 设置右侧文本背景
     */
    public void setRightTextBackgroundResource(int resid) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        rightTextView.setBackgroundResource(resid);
    }

    /**
     * 设置右侧第一按钮图标
     */
    @Deprecated
    public void setButtonOne(Drawable d) {
        // Kept as a forwarder; a null drawable hides the right icon and a non-null one shows it.
        setRightIconDrawable(d);
    }

    /**
     * Empty hook for subclasses, called once at the end of the constructor after attributes are
     * applied.
     */
    protected void init() {
    }

    /**
     * attachToRoot is true, so the inflated children become children of this row and the return
     * value is this row. An override must inflate a layout that carries every id the constructor
     * looks up.
     */
    protected View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.item_common, this, true);
    }


    /**
     * Reports false when there is no switch; otherwise it mirrors the switch state, whether or not
     * the switch is visible.
     */
    public boolean isChecked() {
        return null != switchView && switchView.isChecked();
    }

    /**
     * 设置底部边框是否可见
     */
    public void setBottomDividerShown(boolean shown) {
        if (shown) {
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    public void setBottomDividerShownDefault(boolean shown) {
        // Passing false for withPadding makes a shown divider use type 1, the margin of the item,
        // not the zero margin that the XML attribute path gives.
        setBottomDividerShownWithType(shown, false);
    }

    /**
     * 设置上边框是否可见
     */
    public void setTopDividerShown(boolean shown) {
        // Shows the top divider with a left margin of 0, or hides it.
        setTopDividerVisible(shown, 0);
    }

    /**
     * 设置标题距离左边的距离
     */
    public void setTitleIndent(boolean isIndent) {
        // Inflates the title if needed, since the margin is changed on its layout params.
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        MarginLayoutParams lp = (MarginLayoutParams) titleView.getLayoutParams();

        // The flag works inversely to the margin it sets: true gives a zero left margin, false
        // applies a dimension resource.
        if (isIndent) {
            lp.leftMargin = 0;
        } else {
            lp.leftMargin = ResourceUtil.getDimensionPixelSize(2131165886);
        }
    }

    /**
     * 显示或隐藏右侧箭头图标
     */
    public void setRightArrowShown(boolean shown) {
        // Showing always reloads the arrow drawable, replacing any custom right icon set earlier.
        if (shown) {
            setRightIconDrawable(ResourceUtil.getDrawable(R.drawable.secondary_list_item_next));
            rightIcon.setVisibility(View.VISIBLE);
        } else {
            // The null check only matters for the hide path; the show path above uses rightIcon
            // unguarded.
            if (null != rightIcon) {
                rightIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 设置底部分隔线是否缩进
     */
    @Deprecated
    public void setBottomDividerIndent(boolean indent) {
        // Returns early only when both the title and the content view are null; otherwise the
        // divider's left margin is changed in place.
        if (titleView == null && contentInfoView == null) {
            return;
        }

        MarginLayoutParams lp = (MarginLayoutParams) bottomDivider.getLayoutParams();

        if (indent) {
            lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_view_margin);
        } else {
            lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_margin);
        }
    }

    /**
     * clearmargin becomes the first margin argument to ViewUtils.setViewMargins and -1 is passed
     * for the other three. Hiding the divider leaves its margins unchanged.
     */
    public void setTopDividerVisible(boolean visible, int clearmargin) {
        if (visible) {
            topDivider.setVisibility(View.VISIBLE);

            ViewUtils.setViewMargins(topDivider, clearmargin, -1, -1, -1);
        } else {
            topDivider.setVisibility(View.GONE);
        }
    }

    /**
     * 设置上边框左侧边距
     */
    @Deprecated
    public void setTopDividerIndent(boolean indent) {
        if (titleView == null && contentInfoView == null) {
            return;
        }

        MarginLayoutParams lp = (MarginLayoutParams) topDivider.getLayoutParams();

        if (indent) {
            lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_view_margin);
        } else {
            lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_margin);
        }
    }

    /**
     * 设置开关状态及点击监听
     */
    public void setAccessoryChecked(boolean isChecked, OnClickListener checkListener) {
        // A switch absent from the layout makes this call do nothing at all, including not showing
        // it.
        if (null != this.switchView) {
            switchView.setVisibility(View.VISIBLE);
            // A null listener keeps whatever listener the switch already had instead of clearing
            // it.
            if (checkListener != null) {
                switchView.setOnClickListener(checkListener);
            }
            // Sets the state without animation, while setChecked animates the change.
            this.switchView.setCheckedWithoutAnimation(isChecked);
        }
    }

    /**
     * Sets the title text only; unlike the String overload, the current title color is kept.
     */
    public void setBlackTitle(SpannableStringBuilder title) {
        setTitle(title);
    }

    /**
     * 设置黑色标题
     */
    public void setBlackTitle(String title) {
        setTitle(title);
        setTitleColor(ResourceUtil.getColor(R.color.t));
    }

    public void setBlackTitleWithIcon(String title, int res) {
        // The item icon is cleared and hidden because the icon passed in goes on the title's left
        // compound drawable instead.
        itemIcon.setContact(null);
        itemIcon.setVisibility(View.GONE);

        setTitle(title);
        setTitleColor(ResourceUtil.getColor(R.color.t));
        // setCompoundDrawablesWithIntrinsicBounds with resource id 0 leaves that side empty, so
        // only the left side gets the icon.
        titleView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
    }

    public void setBlackTitleWithIcon(String title, Drawable d) {
        itemIcon.setContact(null);
        itemIcon.setVisibility(View.GONE);

        setTitle(title);
        setTitleColor(ResourceUtil.getColor(R.color.t));
        titleView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
    }

    /**
     * 设置黑色标题和图片
     */
    public void setBlackTitleWithItemIcon(CharSequence title, int resId) {
        // Clears any contact avatar before loading the plain resource, so an earlier avatar is not
        // shown in its place.
        itemIcon.setContact(null);
        itemIcon.setImageResource(resId);

        itemIcon.setVisibility(View.VISIBLE);
        setTitle(title);
        setTitleColor(ResourceUtil.getColor(R.color.t));
    }

    /**
     * 设置黑色标题和头像图片
     */
    public void setBlackTitleWithItemIcon(CharSequence title, String iconSource, boolean circleAvatar) {
        // Defaults isSingle to false, which leaves the icon and row sizes untouched.
        setBlackTitleWithItemIcon(title, iconSource, circleAvatar, false);
    }

    /**
     * 设置黑色标题和头像图片
     */
    public void setBlackTitleWithItemIcon(CharSequence title, String iconSource, boolean circleAvatar, boolean isSingle) {
        // PhotoImageView.DEFAULT_IMAGE_RES_ID is passed as the avatarRound argument of the
        // five-argument overload.
        setBlackTitleWithItemIcon(title, iconSource, circleAvatar, isSingle,
                PhotoImageView.DEFAULT_IMAGE_RES_ID);
    }

    /**
     * 设置黑色标题和头像图片
     */
    public void setBlackTitleWithItemIcon(CharSequence title, String iconSource, boolean circleAvatar, boolean isSingle, int avatarRound) {
        // circleAvatar picks the contact-avatar path; otherwise the source is loaded as a resized
        // image. Both paths receive avatarRound.
        if (circleAvatar) {
            itemIcon.setContact(iconSource, avatarRound);
        } else {
            itemIcon.setImageResized(iconSource, avatarRound, null);
        }

        itemIcon.setVisibility(View.VISIBLE);

        // Single mode makes the icon a square of the avatar-width dimension on both sides and
        // fixes the whole row's width at 65dp.
        if (isSingle) {
            ViewUtils.setViewSize(itemIcon,
                    ResourceUtil.getDimensionPixelSize(R.dimen.t_item_common_group_list_avatar_width),
                    ResourceUtil.getDimensionPixelSize(R.dimen.t_item_common_group_list_avatar_width));
            ViewUtils.setLayoutWidth(this, ResourceUtil.dp2px(65));
        }

        setTitle(title);
        setTitleColor(ResourceUtil.getColor(R.color.t));
        // Clears compound drawables left by setBlackTitleWithIcon, so a title icon and an item
        // icon are never shown together.
        titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ((MarginLayoutParams) titleView.getLayoutParams()).leftMargin = ResourceUtil
                .getDimensionPixelSize(2131165886);
    }

    public void setBlackTitleWithItemIconInSpecMargin(CharSequence title, int resId) {
        // Both the title margin and the icon margin use the same dimension resource.
        setBlackTitleWithItemIconInSpecMargin(title, resId,
                ResourceUtil.getDimensionPixelSize(2131165879),
                ResourceUtil.getDimensionPixelSize(2131165879));
    }

    /**
     * 设置黑色标题和图片,可以分别设置标题与图片间边距，与图片距离左边的边距
     */
    public void setBlackTitleWithItemIconInSpecMargin(CharSequence title, int resId, int titleLeftMargin,
                                                      int itemIconLeftMargin) {
        // Same steps as setBlackTitleWithItemIcon(title, resId), plus two margin setters; those
        // setters clamp non-positive margins to 0.
        itemIcon.setContact(null);
        itemIcon.setImageResource(resId);

        itemIcon.setVisibility(View.VISIBLE);
        setTitle(title);
        setTitleColor(ResourceUtil.getColor(R.color.t));

        setContentTitleLeftMargin(titleLeftMargin);
        setItemIconLeftMargin(itemIconLeftMargin);
    }

    /**
     * 0：不显示 1：显示且无缩进 2：显示且头部缩进
     */
    public void setBottomDivider(int dividerStyle) {
        // Values other than 0, 1 and 2 leave the divider untouched. Case 1 maps to type 0 (zero
        // margin) and case 2 to type 1 (item margin).
        switch (dividerStyle) {
            case 0:
                setBottomDividerShown(false);
                break;
            case 1:
                setBottomDividerShown(true);
                setBottomDividerType(0);
                break;
            case 2:
                setBottomDividerShown(true);
                setBottomDividerType(1);
                break;
        }
    }

    public void setBottomDividerColor(int rid) {
        // The argument goes to setBackgroundColor, so it is a packed ARGB color value rather than
        // a resource id.
        bottomDivider.setBackgroundColor(rid);
    }

    public void setBottomDividerMargin(int leftMargin, int rightMargin) {
        // Both margins are replaced; for example (16, 0) gives a divider that starts 16px in and
        // runs to the right edge.
        MarginLayoutParams lp = (MarginLayoutParams) bottomDivider.getLayoutParams();
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        // Reassigning the params makes the view request a new layout with the new margins.
        bottomDivider.setLayoutParams(lp);
    }

    /**
     * 设置底部分隔线类型
     */
    public void setBottomDividerType(int type) {
        // Guard for layouts without a bottom divider.
        if (bottomDivider == null) {
            return;
        }

        MarginLayoutParams lp = (MarginLayoutParams) bottomDivider.getLayoutParams();

        applyDividerMargin(type, lp);

        bottomDivider.setLayoutParams(lp);
    }

    /**
     * Types 0 to 5 set the left margin, and only type 3 also sets the right margin. Any other type
     * leaves both margins as they were. Moving from type 3 to another type keeps the right margin
     * type 3 set.
     */
    private static void applyDividerMargin(int type, MarginLayoutParams lp) {
        switch (type) {
            case 0:
                lp.leftMargin = 0;
                break;
            case 1:
                lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_margin);
                break;
            case 2:
                lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_view_margin);
                break;
            case 3:
                lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_margin);
                lp.rightMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_margin);
                break;
            case 4:
                lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_layout_set_item_view_indented_margin);
                break;
            case 5:
                lp.leftMargin = ResourceUtil.getDimensionPixelSize(R.dimen.t_common_item_view_top_divider_margin);
                break;
        }
    }

    @Deprecated
    public void setButtonTwo(int res, CharSequence info, boolean pos) {
        // Forwards to setRightTextWithIcon: pos true puts the icon before the text, false after
        // it.
        setRightTextWithIcon(res, info, pos);
    }

    /**
     * pos为true时图标在文字左侧，否则在右侧
     */
    @Deprecated
    public void setButtonTwo(int res, boolean pos) {
        // setCompoundDrawablePadding takes pixels, so the gap is 12px whatever the screen density.
        setRightTextDrawableWithPadding(res, pos, 12);
    }

    /**
     * 设置右侧第二按钮图标
     */
    @Deprecated
    public void setButtonTwo(Drawable dr) {
        // The drawable goes on the right side of the right text, since pos is false.
        setRightTextDrawable(dr, false);
    }

    /**
     * 设置右侧第二按钮内容
     */
    @Deprecated
    public void setButtonTwo(CharSequence text) {
        setRightText(text);
    }

    /**
     * 设置右侧第二按钮内容
     */
    @Deprecated
    public void setButtonTwo(String text) {
        setRightText(text);
    }

    @Deprecated
    public void setButtonTwoBackgroundResource(int resid) {
        setRightTextBackgroundResource(resid);
    }

    /**
     * 设置按钮二的颜色
     */
    @Deprecated
    public void setButtonTwoTextColor(int resid) {
        setRightTextColor(resid);
    }

    @Deprecated
    public void setButtonTwoClickListener(OnClickListener l, int viewId) {
        setRightTextClickListener(l, viewId);
    }

    @Deprecated
    public void setButtonTwoClickableStyle(boolean clickable) {
        setRightTextClickableStyle(clickable);
    }

    @Deprecated
    public void setButtonTwoImageEnable(boolean enabled) {
        setRightTextEnable(enabled);
    }

    /**
     * The stub is inflated even when width is not positive; a width of 0 or less leaves the
     * current max width unchanged.
     */
    public void setButtonTwoMaxWidth(int width) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        if (width > 0) {
            rightTextView.setMaxWidth(width);
        }
    }

    public void setChecked(boolean checked) {
        if (null != this.switchView) {
            // Animates the change; a missing switch makes this a no-op.
            this.switchView.setChecked(checked, true);
        }
    }

    public void setContentHint(String hint) {
        // The hint color is reapplied on every call, so it overrides any hint color set earlier.
        contentInfoView.setHintTextColor(ResourceUtil.getColor(R.color.s));
        contentInfoView.setHint(hint);
    }

    public void setContentInfo(CharSequence contenInfo) {
        // Shows contentLayout too, because an info view inside a hidden container would still not
        // appear.
        contentLayout.setVisibility(View.VISIBLE);
        contentInfoView.setVisibility(View.VISIBLE);
        contentInfoView.setText(contenInfo);
    }

    /**
     * 设置内容与左侧的距离
     */
    public void setContentInfoLeftMargin(int margin) {
        // Only the left margin of the content container changes; the other margins and rules stay
        // as they are.
        MarginLayoutParams lp = (MarginLayoutParams) contentLayout.getLayoutParams();
        lp.leftMargin = margin;
    }

    /**
     * 设置内容区域位于右侧视图的左边
     */
    public void setContentInfoMarignRightIcon() {
        ((LayoutParams) contentLayout.getLayoutParams()).removeRule(RelativeLayout.LEFT_OF);
        ((LayoutParams) contentLayout.getLayoutParams()).addRule(RelativeLayout.LEFT_OF,
                2131297936);
    }

    /**
     * 设置内容的最大行数
     */
    public void setContentInfoMaxLine(int maxLine) {
        // A maxLine of 1 gives the same line limit as single-line mode, but wrapping stays
        // enabled.
        if (null != contentInfoView) {
            // Order matters: setSingleLine(false) resets the max-lines limit, so it must run
            // before setMaxLines or it would undo it.
            contentInfoView.setSingleLine(false);
            contentInfoView.setMaxLines(maxLine);
        }
    }

    public void setContentInfoSingleLine(boolean singleLin) {
        if (null != contentInfoView) {
            contentInfoView.setSingleLine(singleLin);
        }
    }

    public void setContentInfoVisible(boolean visible) {
        contentInfoView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置显示的内容，显示单行，并显示省略号"…"
     */
    public void setContentInfoWithLimit(String content) {
        contentLayout.setVisibility(View.VISIBLE);
        contentInfoView.setVisibility(View.VISIBLE);
        contentInfoView.setText(content);
        contentInfoView.setSingleLine(true);
        contentInfoView.setEllipsize(TruncateAt.END);
        // The row is repositioned only when the switch is visible and the params are
        // RelativeLayout params; otherwise the text is just ellipsized within its current bounds.
        if (null != switchView && switchView.getVisibility() == View.VISIBLE && contentLayout.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) contentLayout.getLayoutParams();
            // Writing into the getRules() array sets a rule directly, so LEFT_OF now points at the
            // switch's id and the content ends where the switch starts.
            lp.getRules()[RelativeLayout.LEFT_OF] = switchView.getId();
            // -1 equals RelativeLayout.TRUE, so this turns ALIGN_PARENT_LEFT on rather than
            // clearing it.
            lp.getRules()[RelativeLayout.ALIGN_PARENT_LEFT] = -1;
            contentLayout.setLayoutParams(lp);
        }
    }

    /**
     * 资源id大于0时显示内容右侧图标，否则隐藏
     */
    public void setContentRightIcon(int resId) {
        // Resource ids of 0 or below hide the icon and keep its last image.
        if (resId > 0) {
            contentRightIcon.setVisibility(View.VISIBLE);
            contentRightIcon.setImageResource(resId);
        } else {
            contentRightIcon.setVisibility(View.GONE);
        }
    }

    public void setContentStat(String content) {
        // Text that StringUtil.isBlank rejects hides the stat view without changing its text.
        if (StringUtil.isBlank(content)) {
            contentStatView.setVisibility(View.GONE);
        } else {
            contentStatView.setVisibility(View.VISIBLE);
            contentStatView.setText(content);
        }
    }

    public void setContentStatBackgroundResource(int resId) {
        contentStatView.setBackgroundResource(resId);
    }

    public void setContentStatTextColor(int resId) {
        // Despite the parameter name, TextView.setTextColor(int) takes a color value, not a
        // resource id.
        contentStatView.setTextColor(resId);
    }

    public void setContentStatTextSize(int resId) {
        // Here the argument is a dimension resource id handed to ViewUtils.setTextSizeDp.
        ViewUtils.setTextSizeDp(contentStatView, resId);
    }

    public void setContentStatVisible(boolean visible) {
        contentStatView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置内容文字颜色
     */
    public void setContentTextColor(int resid) {
        contentInfoView.setTextColor(resid);
    }

    /**
     * 设置不同状态下的颜色
     */
    public void setContentTextColor(ColorStateList colors) {
        contentInfoView.setTextColor(colors);
    }

    /**
     * 设置文本框显示的字体大小
     */
    public void setContentTextSize(float size) {
        contentInfoView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 设置标题与左侧的距离
     */
    public void setContentTitleLeftMargin(int margin) {
        // Does not inflate the title, so the title must already exist. Values of 0 or below become
        // a zero margin, for example -4 gives 0.
        MarginLayoutParams lp = (MarginLayoutParams) titleView.getLayoutParams();

        if (margin > 0) {
            lp.leftMargin = margin;
        } else {
            lp.leftMargin = 0;
        }
    }

    /**
     * Same arrow as setRightArrowShown(true) but through setRightIconDrawable, which also makes
     * the icon visible.
     */
    public void setDefaultNextButton() {
        setRightIconDrawable(ResourceUtil.getDrawable(R.drawable.secondary_list_item_next));
    }

    @Override
    public void setEnabled(boolean enable) {
        // Besides the row, only the content text and the switch follow the enabled state; the
        // title, right text and icons keep theirs.
        super.setEnabled(enable);
        contentInfoView.setEnabled(enable);
        if (null != switchView) {
            switchView.setEnabled(enable);
        }
    }

    /**
     * 设置内容区是否为可用状态
     */
    public void setEnabledStyle(boolean enabled) {
        // Only alpha changes: 1.0 when enabled, 0.4 otherwise, on each direct child. Enabled state
        // and click handling are left as they are.
        for (int i = 0, cnt = getChildCount(); i < cnt; i++) {
            final View child = getChildAt(i);
            child.setAlpha(enabled ? 1.0f : 0.4f);
        }
    }

    public void setGrayCountText(int count) {
        // Same badge as setRedCountText, drawn with the gray drawables instead of the default
        // ones.
        redCountPoint.setUnreadNumber(count, R.drawable.common_red_point_big_gray_width, R.drawable.common_red_point_big_gray);
    }

    /**
     * A null listener leaves the current one in place. The portrait has to exist already, through
     * getHeadPortrait or setHeadPortrait, since this method does not inflate the stub.
     */
    public void setHeadClickListener(OnClickListener onClickListener) {
        if (onClickListener != null) {
            headPortrait.setOnClickListener(onClickListener);
        }
    }

    public void setHeadPortrait(String res) {
        if (null == headPortrait) {
            headPortraitStub.inflate();
            headPortrait = (PhotoImageView) this.findViewById(R.id.b62);
        }
        headPortrait.setContact(res);
    }

    /**
     * The 155dp width is applied only if this call does the first inflation; if the portrait
     * already exists its width is left as is.
     */
    public void setHeadPortrait(String headIcon, Boolean visableImage) {
        if (null == headPortrait) {
            headPortraitStub.inflate();
            headPortrait = (PhotoImageView) this.findViewById(R.id.b62);
            LayoutParams layoutparams = (LayoutParams) headPortrait.getLayoutParams();
            layoutparams.width = ResourceUtil.dp2px(155); // 更改宽度
            headPortrait.setLayoutParams(layoutparams);
        }

        headPortrait.setContact(headIcon);
    }

    public void setItemIconEnabled(boolean enable) {
        // Also makes the icon visible; the alpha is 1.0 when enabled and 0.4 when not.
        if (ViewUtils.setViewVisible(itemIcon, true)) {
            itemIcon.setCustomAlpha(enable ? 1.0f : 0.4f);
        }
    }

    public void setItemIconLeftMargin(int margin) {
        MarginLayoutParams lp = (MarginLayoutParams) itemIcon.getLayoutParams();

        if (margin > 0) {
            lp.leftMargin = margin;
        } else {
            lp.leftMargin = 0;
        }
    }

    public void setItemIconVisibility(int visibility) {
        itemIcon.setVisibility(visibility);
    }

    public void setItemIconWithDrawable(Drawable d) {
        // A null drawable is ignored, so the icon keeps its previous image and visibility.
        if (null != d) {
            itemIcon.setVisibility(View.VISIBLE);
            itemIcon.setImageDrawable(d);
        }
    }

    /**
     * 设置icon圆角比例
     */
    public void setLeftIconRadius(float sc) {
        if (null != itemIcon) {
            itemIcon.setRoundedCornerMode(true, sc);
        }
    }

    public void setOnPrefixIconClickListener(OnClickListener clickListener) {
        // Passing true lets the prefix icon be created from its stub if the constructor lookup
        // found nothing.
        getPrefixIcon(true).setOnClickListener(clickListener);
    }

    public void setPrefixIcon(int resId) {
        // For ids of 0 or below canCreate is false, so a prefix icon that does not exist yet is
        // not created just to be hidden.
        boolean visble = resId > 0;
        if (ViewUtils.setViewVisible(getPrefixIcon(visble), visble)) {
            getPrefixIcon(visble).setImageResource(resId);
        }
    }

    /**
     * 设置红点未读数
     */
    public void setRedCountText(int count) {
        // The default badge drawables are used here; setGrayCountText is the gray variant of the
        // same badge.
        redCountPoint.setUnreadNumber(count);
    }

    /**
     * Inflates the extra right-text stub on first use, as setRightExTextSize does too.
     */
    public void setRightExText(String text) {
        if (rightExTextView == null) {
            rightExTextView = (TextView) rightExTextStub.inflate();
        }

        rightExTextView.setText(text);
    }

    public void setRightExTextSize(int size) {
        if (rightExTextView == null) {
            rightExTextView = (TextView) rightExTextStub.inflate();
        }

        ViewUtils.setTextSizeDp(rightExTextView, size);
    }

    /**
     * Null hides the icon and keeps its last drawable.
     */
    public void setRightIconDrawable(Drawable d) {
        if (null != d) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageDrawable(d);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    public void setRightIconMargin(int leftMargin, int rightMargin) {
        MarginLayoutParams lp = (MarginLayoutParams) rightIcon.getLayoutParams();
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;

        rightIcon.setLayoutParams(lp);
    }

    public void setRightIconResource(int res) {
        // Ids of 0 or below hide the icon, the same rule as setContentRightIcon.
        if (res > 0) {
            rightIcon.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(res);
        } else {
            rightIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 1：箭头，2：开关，其他：两者都隐藏
     */
    public void setRightIconType(int type) {
        // Unlike the XML rightIconType path, each case hides the accessory it does not show. Case
        // 1 loads the arrow before showing the icon.
        switch (type) {
            case 1:
                setRightIconDrawable(ResourceUtil.getDrawable(R.drawable.secondary_list_item_next));
                ViewUtils.setViewVisible(switchView, false);
                ViewUtils.setViewVisible(rightIcon, true);
                break;
            case 2:
                ViewUtils.setViewVisible(switchView, true);
                ViewUtils.setViewVisible(rightIcon, false);
                break;
            default:
                ViewUtils.setViewVisible(switchView, false);
                ViewUtils.setViewVisible(rightIcon, false);
                break;
        }
    }

    /**
     * 控制右侧文本显示
     */
    public void setRightText(CharSequence text) {

        // Inflated even when the text turns out empty, so the hide step below always has a view.
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // Null or empty text hides the view and keeps the old text. The String overload uses
        // StringUtil.isBlank instead, and which overload runs depends on the argument's static
        // type.
        if (TextUtils.isEmpty(text)) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setRightText guarantees the view exists, so the two calls after it cannot meet a null field.
     */
    public void setRightText(CharSequence text, int minWidth) {
        setRightText(text);
        rightTextView.setEllipsize(TruncateAt.END);
        rightTextView.setMinWidth(minWidth);
    }

    /**
     * The ellipsize mode is applied even when empty text hid the view.
     */
    public void setRightText(CharSequence text, TruncateAt truncateat) {
        setRightText(text);
        rightTextView.setEllipsize(truncateat);
    }

    /**
     * 控制右侧文本显示
     */
    public void setRightText(String text) {
        // This overload runs when the argument's static type is String, so blank strings are
        // judged by StringUtil.isBlank instead of TextUtils.isEmpty.
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        if (StringUtil.isBlank(text)) {
            rightTextView.setVisibility(View.GONE);
        } else {
            rightTextView.setText(text);
            rightTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setRightTextClickListener(OnClickListener l, int viewId) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        // The id is stored as the view's tag, so one shared listener can tell items apart by
        // reading getTag().
        rightTextView.setTag(viewId);
        rightTextView.setOnClickListener(l);
        // Clickable and full-height only while a listener is set; passing null turns both off and
        // returns the height to WRAP_CONTENT.
        rightTextView.setClickable(l != null);
        setRightTextMatchParent(l != null);
    }

    public void setRightTextColor(int resid) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        rightTextView.setTextColor(resid);
    }

    /**
     * Resets the color from a color resource, undoing setRightTextColor or the clickable style
     * color.
     */
    public void setRightTextColorToDefault() {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        rightTextView.setTextColor(ResourceUtil.getColor(R.color.data_txt_small_title));
    }

    public void setRightTextDrawable(int res, boolean pos) {
        setRightTextDrawableWithPadding(res, pos, 0);
    }

    /**
     * pos true puts the drawable left of the text, false right of it. Each call replaces all four
     * compound drawables, so the opposite side is cleared.
     */
    public void setRightTextDrawable(Drawable d, boolean pos) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        if (pos) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(d, null, null, null);
        } else {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, d, null);
        }
    }

    /**
     * Compound drawable padding is in pixels, and 0 places the icon against the text.
     */
    public void setRightTextDrawableWithPadding(int res, boolean pos, int padding) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        rightTextView.setCompoundDrawablePadding(padding);

        if (pos) {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
        } else {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
        }
    }

    public void setRightTextEllipsize(TruncateAt truncateat) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        rightTextView.setEllipsize(truncateat);
    }

    public void setRightTextEnable(boolean enable) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        rightTextView.setEnabled(enable);
    }

    /**
     * The RIGHT_OF rule is changed in place so the wrapper starts after the content layout; the
     * new position shows on the next layout pass.
     */
    public void setRightTextExWarpAutoToLeft() {
        ((LayoutParams) rightTextExWrap.getLayoutParams()).removeRule(RelativeLayout.RIGHT_OF);
        ((LayoutParams) rightTextExWrap.getLayoutParams()).addRule(RelativeLayout.RIGHT_OF,
                R.id.bg2);
    }

    public void setRightTextSingleLine(boolean singleLine) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        rightTextView.setSingleLine(singleLine);
    }

    /**
     * The size argument is a dimension resource id read by ViewUtils.setTextSizeDp.
     */
    public void setRightTextSize(int size) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }

        ViewUtils.setTextSizeDp(rightTextView, size);
    }

    /**
     * The icon becomes part of the text instead of a compound drawable, so it scrolls, wraps and
     * ellipsizes with the text.
     */
    public void setRightTextWithIcon(int res, CharSequence info, boolean pos) {
        if (null == rightTextView) {
            rightTextView = (TextView) rightTextStub.inflate();
        }
        // The icon span is sized from the current text size, rounded, for example 15.6px gives
        // 16px. Set the size before calling this, since a later size change does not resize the
        // span.
        CharSequence drawableInfo = DrawableTextUtil.createIconSpan(res, Math.round(rightTextView.getTextSize()));

        // A single space separates the parts: pos true gives icon, space, text; false gives text,
        // space, icon.
        CharSequence charSeq = pos ? TextUtils.concat(drawableInfo, " ", info) : TextUtils.concat(info, " ",
                drawableInfo);
        rightTextView.setText(charSeq);
    }

    /**
     * Does not inflate the right-text stub, so the view has to exist already. Ids of 0 or below
     * clear all four compound drawables.
     */
    public void setRigthButtonTwoDrawableIcon(int drawableRes, boolean isDrawableLeft) {
        if (drawableRes > 0) {
            if (isDrawableLeft) {
                rightTextView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
            } else {
                rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
            }
        } else {
            rightTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    public void setTicked(boolean ticked) {
        // The checkbox image sits to the right of the right text, and any drawable already on that
        // text is replaced.
        int resId = ticked ? R.drawable.checkbox_selected : R.drawable.checkbox_normal;
        setRightTextDrawable(ResourceUtil.getDrawable(resId), false);
    }

    /**
     * Inflates the title stub on first use; the text may be a span-carrying CharSequence.
     */
    public void setTitle(CharSequence info) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }
        titleView.setText(info);
    }

    public void setTitleColor(int color) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        titleView.setTextColor(color);
    }

    /**
     * Inflates the stub only to hide the result, so after this the title field is non-null and
     * later title setters skip the inflation.
     */
    public void setTitleGone() {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        titleView.setVisibility(GONE);
    }

    /**
     * 设置标题与左侧的距离
     */
    public void setTitleLeftMargin(float margin) {
        // Does not inflate the title. The margin is given in dp and converted, for example 12
        // gives dp2px(12); 0 or negative gives a zero margin.
        MarginLayoutParams lp = (MarginLayoutParams) titleView.getLayoutParams();

        if (margin > 0) {
            lp.leftMargin = ResourceUtil.dp2px(margin);
        } else {
            lp.leftMargin = 0;
        }
    }

    public void setTitleMaxWidth(int width) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        titleView.setMaxWidth(width);
    }

    public void setTitleMinWidth(int minwidth) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }
        titleView.setMinWidth(minwidth);
    }

    public void setTitleSingleLine() {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        titleView.setSingleLine();
        titleView.setMaxLines(1);
        titleView.setEllipsize(TruncateAt.END);
    }

    /**
     * 设置标题位于右侧视图的左边
     */
    public void setTitleViewMarignRightIcon() {
        ((LayoutParams) titleView.getLayoutParams()).removeRule(RelativeLayout.LEFT_OF);
        ((LayoutParams) titleView.getLayoutParams()).addRule(RelativeLayout.LEFT_OF,
                2131297932);
    }

    public void setTitleVisible(boolean visbility) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        // INVISIBLE keeps the title's space in the row, unlike setTitleGone, which removes it from
        // layout.
        titleView.setVisibility(visbility ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitleWidth(int width) {
        if (null == titleView) {
            titleView = (TextView) titleStub.inflate();
        }

        titleView.setWidth(width);
    }

    /**
     * Same style numbers as setBottomDivider, with unknown values ignored; the shown cases also
     * reset the top divider's left margin to 0.
     */
    public void setTopDivider(int dividerStyle) {
        switch (dividerStyle) {
            case 0:
                setTopDividerShown(false);
                break;
            case 1:
                setTopDividerShown(true);
                setTopDividerType(0);
                break;
            case 2:
                setTopDividerShown(true);
                setTopDividerType(1);
                break;
        }
    }

    /**
     * The argument is used as a packed color value by setBackgroundColor.
     */
    public void setTopDividerColor(int colorRes) {
        if (null == topDivider) {
            return;
        }
        topDivider.setBackgroundColor(colorRes);
    }

    /**
     * 设置上边框类型
     */
    public void setTopDividerType(int type) {
        // Guard for layouts without a top divider; the margin change is written straight into the
        // divider's current params.
        if (null == topDivider) {
            return;
        }

        MarginLayoutParams lp = (MarginLayoutParams) topDivider.getLayoutParams();

        applyDividerMargin(type, lp);
    }

    /**
     * 开关开启关闭
     */
    public void toggle() {
        // Toggles only the switch; the row itself holds no checked state.
        if (null != this.switchView) {
            this.switchView.toggle();
        }
    }

    /**
     * 设置右侧红点数字，为0时隐藏
     */
    public void setRightRedPointCount(int count) {
        // Only 0 hides the badge; any other value, negatives included, shows it and passes the
        // count through.
        if (count == 0) {
            ViewUtils.hideView(headRedPoint);
        } else {
            ViewUtils.showView(headRedPoint);
            headRedPoint.setUnreadNumber(count);
        }
    }

    /**
     * Same visibility rule as setRightRedPointCount, drawn with the gray badge drawables.
     */
    public void setRightRedPointCountStyled(int count) {
        if (count == 0) {
            ViewUtils.hideView(headRedPoint);
        } else {
            ViewUtils.showView(headRedPoint);
            headRedPoint.setUnreadNumber(count, R.drawable.common_red_point_big_gray_width,
                    R.drawable.common_red_point_big_gray);
        }
    }

    /**
     * true passes -1 to setRightRedPointCount, which shows the badge; false passes 0, which hides
     * it.
     */
    public void setRightRedPointShown(boolean isShown) {
        setRightRedPointCount(isShown ? -1 : 0);
    }

    /**
     * Here the count only decides visibility (0 hides); the badge switches to its small mode with
     * a 12 font-size dimension in pixels.
     */
    public void setRightRedPointSmall(int count) {
        if (count == 0) {
            ViewUtils.hideView(headRedPoint);
        } else {
            ViewUtils.showView(headRedPoint);
            headRedPoint.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    ResourceUtil.getDimensionPixelSize(R.dimen.t_font_12));
            headRedPoint.setShowSmallRedPoint(true);

        }
    }

    /**
     * Called from setRightTextClickListener; params are null only before the view is attached to a
     * parent, and then nothing changes.
     */
    private void setRightTextMatchParent(boolean setMatch) {
        if (null != rightTextView) {
            final ViewGroup.LayoutParams lp = rightTextView.getLayoutParams();
            if (lp == null) {
                return;
            }

            // MATCH_PARENT gives the right text the row's full height while it is clickable.
            lp.height = setMatch ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            rightTextView.setLayoutParams(lp);
        }
    }

    public void hideSwitchView() {
        if (null != switchView) {
            switchView.setVisibility(View.GONE);
        }
    }


    /**
     * With canCreate false this only returns what the field already holds, possibly null. With
     * true, a missing icon is resolved once through ViewUtils.findStubChild and cached.
     */
    public ImageView getPrefixIcon(boolean canCreate) {
        if (null == prefixIcon && canCreate) {
            prefixIcon = (ImageView) ViewUtils.findStubChild(this, R.id.b8d, R.id.bg3);
        }
        return prefixIcon;
    }

    /**
     * withPadding true maps to type 0 (zero left margin) and false to type 1 (item margin). Hiding
     * leaves the margins untouched.
     */
    public void setBottomDividerShownWithType(boolean shown, boolean withPadding) {
        if (shown) {
            bottomDivider.setVisibility(View.VISIBLE);
            if (withPadding) {
                setBottomDividerType(0);
            } else {
                setBottomDividerType(1);
            }
        } else {
            bottomDivider.setVisibility(View.GONE);
        }
    }

    // The setters below are the names other screens call; each maps onto the features above.

    public void setTopDividerVisible(boolean visible) {
        // This and the two top-divider aliases after it all end in setTopDividerVisible(visible,
        // 0).
        setTopDividerShown(visible);
    }

    public void showTopDivider(boolean visible) {
        setTopDividerShown(visible);
    }

    public void setTopDividerEnabled(boolean visible) {
        setTopDividerShown(visible);
    }

    /** A group's first item also shows the top divider. */
    public void setFirstItem(boolean first) {
        // Hiding also happens when first is false, so the divider state always follows the flag.
        setTopDividerShown(first);
    }

    public void setShowIndicator(boolean first) { setFirstItem(first); }

    public void setItemFlag(boolean first) { setFirstItem(first); }

    public void setBottomDividerVisible(boolean visible) {
        setBottomDividerShown(visible);
    }

    public void setBottomDividerHidden(boolean hidden) {
        setBottomDividerShown(!hidden);
    }

    public void showBottomDivider(boolean visible) {
        setBottomDividerShown(visible);
    }

    public void setDividerVisible(boolean visible) {
        setBottomDividerShown(visible);
    }

    public void showDivider(boolean visible) {
        setBottomDividerShown(visible);
    }

    public void setShowDivider(boolean visible) {
        setBottomDividerShown(visible);
    }

    public void setDividerEnabled(boolean visible) {
        setBottomDividerShown(visible);
    }

    public void setBottomLineVisible(boolean visible) {
        setBottomDividerShown(visible);
    }

    /** The bottom divider, running the full width or starting at the text. */
    public void setDividerVisible(boolean visible, boolean fullWidth) {
        // fullWidth true goes in as withPadding, which selects type 0 and a zero left margin;
        // false selects type 1.
        setBottomDividerShownWithType(visible, fullWidth);
    }

    /** Whether the bottom divider starts at the text (type 1) or at the left edge (type 0). */
    public void setDividerLeftMargin(boolean indented) {
        // Only the left margin changes; visibility is left as it is.
        setBottomDividerType(indented ? 1 : 0);
    }

    /**
     * Top divider first, then bottom; the two settings are independent, so the order makes no
     * difference to the result.
     */
    public void setDividers(boolean top, boolean bottom) {
        setTopDividerShown(top);
        setBottomDividerShown(bottom);
    }

    public void setDividersVisible(boolean top, boolean bottom) {
        setDividers(top, bottom);
    }

    public void showDividers(boolean top, boolean bottom) {
        setDividers(top, bottom);
    }

    /** Shows or hides the accessory on the right (the arrow). */
    public void setAccessoryVisible(boolean visible) {
        setRightArrowShown(visible);
    }

    /** The accessory on the right: 0 for none, any other type shows the arrow. */
    public void setAccessoryType(int type) {
        // Every type except 0 shows the same arrow; no switch is involved.
        setRightArrowShown(type != 0);
    }

    public void setArrowVisible(boolean visible) {
        setRightArrowShown(visible);
    }

    public void setIndicatorVisible(boolean visible) { setArrowVisible(visible); }

    public void showArrow(boolean visible) {
        setRightArrowShown(visible);
    }

    public void setShowArrow(boolean visible) {
        setRightArrowShown(visible);
    }

    /** Shows only the right text: no arrow or icon beside it. */
    public void setRightTextOnly(boolean textOnly) {
        // textOnly true hides the right icon only; the right text's own visibility is not touched.
        setRightIconVisible(!textOnly);
    }

    public void setRightArrowVisible(boolean visible) {
        setRightArrowShown(visible);
    }

    public void setRightIconShown(boolean visible) {
        setRightIconVisible(visible);
    }

    public void setRightIconVisible(boolean visible) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Shows or hides the right icon; a non-zero iconResId also sets its picture. */
    public void setRightIconVisible(boolean visible, int iconResId) {
        // A zero id keeps the current picture. A negative id goes to setRightIconResource, which
        // hides the icon before the visible flag is applied.
        if (iconResId != 0) {
            setRightIconResource(iconResId);
        }
        setRightIconVisible(visible);
    }

    /**
     * The create flag is not consulted; the icon always comes from the constructor lookup.
     */
    public ImageView getRightIconView(boolean create) {
        return getRightIcon();
    }

    public void showRedPoint(boolean visible) {
        setRightRedPointShown(visible);
    }

    public void setRedPointVisible(boolean visible) {
        setRightRedPointShown(visible);
    }

    public void showRedCount(int count) {
        setRedCountText(count);
    }

    public void setCountBadge(int count) {
        setRedCountText(count);
    }

    public void setNumberBadge(int count) {
        // Same badge view as setCountBadge, drawn with the gray drawables.
        setGrayCountText(count);
    }

    public void setItemClickable(boolean clickable) {
        setClickable(clickable);
    }

    public void setItemEnabled(boolean enabled) {
        // Goes through the overridden setEnabled, so the content text and switch follow as well.
        setEnabled(enabled);
    }

    /** A non-editable item can't be tapped and shows no arrow. */
    public void setEditable(boolean editable) {
        // Clickable state and arrow visibility follow the one flag, so a non-editable row loses
        // both.
        setClickable(editable);
        setRightArrowShown(editable);
    }

    public void showSwitch(boolean visible) {
        setSwitchVisible(visible);
    }

    public void setShowSwitch(boolean visible) {
        setSwitchVisible(visible);
    }

    public void setSwitchVisible(boolean visible) {
        if (switchView != null) {
            switchView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** A checkable item shows its switch. */
    public void setCheckable(boolean checkable) {
        // Only visibility changes; the checked state is kept and is still reported by isChecked.
        setSwitchVisible(checkable);
    }

    public void setSwitchEnabled(boolean enabled) {
        if (switchView != null) {
            switchView.setEnabled(enabled);
        }
    }

    public void setAccessoryEnabled(boolean enabled) {
        setSwitchEnabled(enabled);
    }

    public void setButtonTwoVisible(boolean visible) {
        // getRightTextView inflates the stub if needed, so hiding here also creates the view.
        getRightTextView().setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The content text in its normal (enabled) colours, or greyed out. */
    public void setContentStyleEnabled(boolean enabled) {
        if (contentInfoView != null) {
            contentInfoView.setEnabled(enabled);
        }
    }

    /** The content text drawn in the title's colour, to stand out from plain content. */
    public void setHighlightContent(boolean highlight) {
        if (contentInfoView != null && highlight) {
            // Copies the title's full ColorStateList and inflates the title if it does not exist
            // yet. false leaves the current content color as it is.
            contentInfoView.setTextColor(getTitleView().getTextColors());
        }
    }

    /** A card item stands apart from the items around it: a gap above it and no top divider. */
    public void setCardStyle(boolean card) {
        // Turning card style off removes the gap but does not bring the top divider back.
        setTopGapVisible(card);
        if (card) {
            setTopDividerShown(false);
        }
    }

    /** A gap above the item, separating it from the previous group. */
    public void setTopGapVisible(boolean visible) {
        // The gap is this row's own top margin, so it only applies when the parent gave
        // MarginLayoutParams: 8dp when shown, 0 otherwise.
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).topMargin = visible ? ResourceUtil.dip2px(8.0f) : 0;
            setLayoutParams(lp);
        }
    }
}

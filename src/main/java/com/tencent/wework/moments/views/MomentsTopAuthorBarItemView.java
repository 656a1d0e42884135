/*
 * Builds a row with an avatar, a first-line text, an optional second-line description, a right
 * action button and a bottom divider, all taken from one layout inflated into this view. Each
 * setter fetches its child by id on every call. Empty description or button text hides that child.
 * There is only a Context constructor, so the row is built in code; inflating from XML needs a
 * constructor that takes an AttributeSet.
 */
package com.tencent.wework.moments.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.ClassMetadata;
import unnamed.NullChecks;
import unnamed.StringUtil;

@ClassMetadata
public final class MomentsTopAuthorBarItemView extends RelativeLayout {
    private Context mContext;
    private View mRootView;

    public MomentsTopAuthorBarItemView(Context context) {
        super(context);
        NullChecks.checkParameterNotNull(context, "context");
        initLayout(context);
    }

    /**
     * Attaches the inflated layout to this view so findViewById in the setters can reach its
     * children; it runs from the constructor, before any setter can be called.
     */
    private final void initLayout(Context inject) {
        this.mContext = inject;
        this.mRootView = LayoutInflater.from(getContext()).inflate(2131495240, this, true);
    }

    /**
     * The url must be non-null; both it and the fallback resource id go straight to
     * PhotoImageView.setContact.
     */
    public final void setAvator(String url, int defaultResId) {
        NullChecks.checkParameterNotNull(url, "url");
        ((PhotoImageView) findViewById(2131297006)).setContact(url, defaultResId);
    }

    /**
     * GONE drops the divider from layout instead of leaving a blank gap.
     */
    public final void setBottomDividerVisible(boolean visible) {
        findViewById(2131297208).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The text is set first, then empty text hides the description with GONE and non-empty text
     * makes it visible again after an earlier hide.
     */
    public final void setDescText(CharSequence text) {
        NullChecks.checkParameterNotNull(text, "text");
        ConfigurableTextView secondLineTv = (ConfigurableTextView) findViewById(2131303405);
        NullChecks.checkValueNotNull(secondLineTv, "second_line_tv");
        secondLineTv.setText(text);
        if (StringUtil.isEmpty(text)) {
            ConfigurableTextView secondLineToHide = (ConfigurableTextView) findViewById(2131303405);
            NullChecks.checkValueNotNull(secondLineToHide, "second_line_tv");
            secondLineToHide.setVisibility(View.GONE);
            return;
        }
        ConfigurableTextView secondLineToShow = (ConfigurableTextView) findViewById(2131303405);
        NullChecks.checkValueNotNull(secondLineToShow, "second_line_tv");
        secondLineToShow.setVisibility(View.VISIBLE);
    }

    /**
     * Drawable resource ids for the four sides of the description; 0 means no drawable on that
     * side.
     */
    public final void setDescTvDrawableIcons(int left, int top, int right, int bottom) {
        ((ConfigurableTextView) findViewById(2131303405)).setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public final void setRightActionBtnClickListener(View.OnClickListener listener) {
        NullChecks.checkParameterNotNull(listener, "listener");
        ((ConfigurableTextView) findViewById(2131303132)).setOnClickListener(listener);
    }

    /**
     * Same rule as the description: empty text hides the button, and any other text shows it.
     */
    public final void setRightActionBtnText(CharSequence text) {
        NullChecks.checkParameterNotNull(text, "text");
        ConfigurableTextView rightActionBtn = (ConfigurableTextView) findViewById(2131303132);
        NullChecks.checkValueNotNull(rightActionBtn, "right_action_btn");
        rightActionBtn.setText(text);
        if (StringUtil.isEmpty(text)) {
            ConfigurableTextView rightActionBtnToHide = (ConfigurableTextView) findViewById(2131303132);
            NullChecks.checkValueNotNull(rightActionBtnToHide, "right_action_btn");
            rightActionBtnToHide.setVisibility(View.GONE);
            return;
        }
        ConfigurableTextView rightActionBtnToShow = (ConfigurableTextView) findViewById(2131303132);
        NullChecks.checkValueNotNull(rightActionBtnToShow, "right_action_btn");
        rightActionBtnToShow.setVisibility(View.VISIBLE);
    }

    /**
     * maxLines is applied first. A value of 1 then turns on single-line mode and cuts the text at
     * the end with an ellipsis, so setText(name, 1) shows a long name as one line ending in an
     * ellipsis. Any other count turns single-line mode off.
     */
    public final void setText(CharSequence text, int maxLines) {
        NullChecks.checkParameterNotNull(text, "text");
        ((ConfigurableTextView) findViewById(2131299791)).setText(text);
        ConfigurableTextView firstLineTv = (ConfigurableTextView) findViewById(2131299791);
        NullChecks.checkValueNotNull(firstLineTv, "first_line_tv");
        firstLineTv.setMaxLines(maxLines);
        if (maxLines == 1) {
            ((ConfigurableTextView) findViewById(2131299791)).setSingleLine(true);
            ConfigurableTextView firstLineToEllipsize = (ConfigurableTextView) findViewById(2131299791);
            NullChecks.checkValueNotNull(firstLineToEllipsize, "first_line_tv");
            firstLineToEllipsize.setEllipsize(TextUtils.TruncateAt.END);
            return;
        }
        ((ConfigurableTextView) findViewById(2131299791)).setSingleLine(false);
    }
}

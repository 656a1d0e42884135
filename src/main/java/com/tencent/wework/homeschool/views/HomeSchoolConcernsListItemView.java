/*
 * Wraps a CommonItemView and adds optional header title and subtitle texts, forming one list row.
 * initUI inflates the layout, binds the item view and gives it a bottom divider. The header
 * setters hide their view when the text is empty or headerVisible is false. setHeaderSubtitle2
 * adds a coloured, clickable tail to its subtitle.
 */
package com.tencent.wework.homeschool.views;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.CommonItemView;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class HomeSchoolConcernsListItemView extends LinearLayout {

    private CommonItemView itemView = null;
    private TextView headerTitleView = null;
    private TextView headerSubtitleView = null;
    private TextView headerSubtitle2View = null;

    private boolean headerVisible = false;

    public HomeSchoolConcernsListItemView(Context context) {
        super(context);
        initUI();
    }

    public HomeSchoolConcernsListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    private void initUI() {
        final LayoutInflater layoutInflater = LayoutInflater.from(this.getContext());
        layoutInflater.inflate(2131493073, this, true);

        this.itemView = (CommonItemView) this.findViewById(2131300276);

        this.itemView.setBottomDividerType(1);

        this.setClickable(false);
        this.setFocusable(false);
    }

    public TextView getHeaderSubtitle2() {
        return headerSubtitle2View;
    }

    public CommonItemView getmItemView() {
        return itemView;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    public void setContentInfo(String text) {
        itemView.setContentInfo(text);
    }

    public void setContentSubText(String text) {
        this.itemView.setContentSubInfo(text);
        this.itemView.setContentSubInfoTextColor(ResourceUtil.getColor(2131100803));

    }

    public void setHeaderMarginTop(int marginTop) {
        if (this.headerTitleView == null) {
            return;
        }
        // Casts to LinearLayout.LayoutParams, so the header title must sit inside a LinearLayout.
        // marginTop is in dp and is converted to pixels, and the other three margins are set to 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.headerTitleView.getLayoutParams();
        layoutParams.setMargins(0, ResourceUtil.dp(marginTop), 0, 0);
        this.headerTitleView.setLayoutParams(layoutParams);
    }

    public void setHeaderSubtitle(String subtitle) {
        if ((TextUtils.isEmpty(subtitle)) || (!headerVisible)) {
            ViewUtils.setVisible(headerSubtitleView, false);
            return;
        }
        ViewUtils.setVisible(headerSubtitleView, true);
        headerSubtitleView.setText(subtitle);
    }


    public void setHeaderSubtitle2(String subtitle, ClickableSpan clickableSpan) {
        if ((TextUtils.isEmpty(subtitle)) || (!this.headerVisible)) {
            ViewUtils.setVisible(headerSubtitle2View, false);
            return;
        }
        ViewUtils.setVisible(headerSubtitle2View, true);
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // A resource string is appended after the subtitle. Only that appended part receives the
        // colour and the click.
        spannableStringBuilder.append(subtitle).append(ResourceUtil.getString(2131828299));
        final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ResourceUtil.getColor(2131100040));
        // Example: subtitle "abc" followed by a 4-character string gives a 7-character text, and
        // both spans cover indices 3 to 7.
        int startPosition = subtitle.length();
        final int finalPosition = spannableStringBuilder.length();
        // Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either edge of the span
        // would also be covered.
        spannableStringBuilder.setSpan(foregroundColorSpan, startPosition, finalPosition, 18);
        spannableStringBuilder.setSpan(clickableSpan, startPosition, finalPosition, 18);
        headerSubtitle2View.setText(spannableStringBuilder);
        headerSubtitle2View.setHighlightColor(ResourceUtil.getColor(2131100759));
        // LinkMovementMethod routes taps to the ClickableSpan; without it the span would not
        // respond.
        headerSubtitle2View.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setHeaderTitle(String title) {
        // An empty title or a hidden header hides the title view. A non-empty title only sets the
        // text and does not make the view visible again.
        if ((TextUtils.isEmpty(title)) || (!headerVisible)) {
            ViewUtils.setVisible(headerTitleView, false);
            return;
        }
        headerTitleView.setText(title);
    }
}

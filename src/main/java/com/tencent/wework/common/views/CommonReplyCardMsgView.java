/*
 * A reply card with a primary line, two main content lines, a sub-content line in its own
 * container and an optional icon. init inflates the layout and keeps each child. Each setter fills
 * one line, sets its line limit and makes it visible, and most return this so calls can be
 * chained. reset hides the four text lines and restores full opacity, so a reused card starts
 * blank before the needed setters run.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.resource.ResourceHelper;
import com.tencent.wework.R;

import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class CommonReplyCardMsgView extends FrameLayout {
    public CommonReplyCardMsgView(Context context) {
        super(context);
        init();
    }

    public CommonReplyCardMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommonReplyCardMsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(2131493865, this, true);

        primaryTextView = (TextView) findViewById(R.id.d9t);
        mainContentTextView = (TextView) findViewById(R.id.bca);
        mainContentText2View = (TextView) findViewById(R.id.bcb);
        subContentView = (TextView) findViewById(R.id.bfo);
        itemView = findViewById(R.id.ac7);
        iconView = (ImageView) findViewById(R.id.bfr);
        subContentContainer = findViewById(R.id.bft);
    }

    public CommonReplyCardMsgView setHighlightText(CharSequence msg, int start, int end, int  maxLine) {
        // The span is built before the checks, so an empty msg still sets the text and shows the
        // line, just without a highlight.
        SpannableString span = new SpannableString(msg);

        if (!StringUtil.isEmpty(msg)) {
            // Out-of-range indices fall back to 0. On "abcdef", start 2 and end 4 highlight
            // characters 2 and 3, while a start of 7 becomes 0 and gives the range 0 to 4.
            if (msg.length() <= start) {
                start = 0;
            }
            if (msg.length() <= end) {
                end = 0;
            }
            // Both spans cover the same range, coloring the highlighted part and setting it to 12
            // dp; when end is not after start, no span is added.
            if (end > start) {
                ResourceHelper.getDimensionPixelSize(getContext(), 2131166099);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(ResourceUtil.getColor(2131101395));
                AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(12, true);

                span.setSpan(colorSpan, start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(absoluteSizeSpan, start, end , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        primaryTextView.setText(span);
        primaryTextView.setMaxLines(maxLine);
        primaryTextView.setVisibility(VISIBLE);

        return this;
    }

    public void setSubContent(CharSequence subContent, int maxLine) {
        // Empty sub-content hides the whole container and leaves the old text in the inner view
        // until a later non-empty call replaces it.
        if (StringUtil.isEmpty(subContent)){
            subContentContainer.setVisibility(GONE);
            return;
        }

        subContentView.setText(subContent);
        subContentView.setMaxLines(maxLine);
        subContentView.setVisibility(VISIBLE);

        subContentContainer.setVisibility(VISIBLE);
    }

    public CommonReplyCardMsgView setPrimaryText(CharSequence title, int maxLine) {
        primaryTextView.setText(title);
        primaryTextView.setMaxLines(maxLine);
        primaryTextView.setVisibility(VISIBLE);

        return this;
    }

    public TextView getMainContentText2View() {
        return mainContentText2View;
    }

    public TextView getMainContentTextView() {
        return mainContentTextView;
    }

    public CommonReplyCardMsgView setMainContentText(CharSequence title, int maxLine) {
        mainContentTextView.setText(title);
        mainContentTextView.setMaxLines(maxLine);
        mainContentTextView.setVisibility(VISIBLE);

        return this;
    }

    public CommonReplyCardMsgView setMainContentText2(CharSequence title, int maxLine) {
        // Empty text hides the second main line and leaves its old text in place.
        if (StringUtil.isEmpty(title)) {
            mainContentText2View.setVisibility(GONE);
            return this;
        }

        mainContentText2View.setText(title);
        mainContentText2View.setMaxLines(maxLine);
        mainContentText2View.setVisibility(VISIBLE);

        return this;
    }

    /**
     * Only line limits, visibility and opacity are restored; the texts, the sub-content container
     * and the icon are left as they are.
     */
    public void reset() {
        primaryTextView.setMaxLines(1);
        primaryTextView.setVisibility(GONE);

        mainContentTextView.setMaxLines(1);
        mainContentTextView.setVisibility(GONE);

        mainContentText2View.setMaxLines(1);
        mainContentText2View.setVisibility(GONE);

        subContentView.setMaxLines(1);
        subContentView.setVisibility(GONE);

        itemView.setAlpha(1.0f);
    }

    public void setItemEnable(boolean enable) {
        if (itemView == null) {
            return;
        }

        if (enable) {
            itemView.setAlpha(1.0f);
        } else {
            // Half opacity marks a disabled card; reset brings back full opacity.
            itemView.setAlpha(0.5f);
        }
    }

    /**
     * 设置主内容的行数
     */
    public CommonReplyCardMsgView setMainContentLines(int line) {
        // Unlike the maxLine setters, setLines fixes the height at exactly this many lines, even
        // for shorter text.
        mainContentTextView.setLines(line);

        return this;
    }

    public CommonReplyCardMsgView setMainContentText2Lines(int line) {
        mainContentText2View.setLines(line);

        return this;
    }

    public CommonReplyCardMsgView setSubContentLines(int line) {
        subContentView.setLines(line);

        return this;
    }


    public void setIconResource(int iconRes) {
        // Resource ids above zero show the icon; 0 or any negative value hides it.
        if (iconRes > 0) {
            iconView.setImageResource(iconRes);
            iconView.setVisibility(VISIBLE);
        } else {
            iconView.setVisibility(GONE);
        }
    }

    private TextView primaryTextView;
    private TextView mainContentTextView;
    private TextView mainContentText2View;
    private TextView subContentView;
    private ImageView iconView;

    private View itemView;
    private View subContentContainer;

    /** Same as setMainContentText. */
    public CommonReplyCardMsgView setMainContent(CharSequence content, int maxLine) {
        return setMainContentText(content, maxLine);
    }
}

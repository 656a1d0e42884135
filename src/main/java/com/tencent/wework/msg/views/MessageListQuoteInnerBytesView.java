/*
 * Shows a quoted message's text beside an icon, inside a width capped by an optional maxWidth
 * attribute. Setters store the text and line limit and push them to the text view once bindView
 * has found it; earlier calls are kept and applied in initView. Each onMeasure caps the width,
 * then, unless needUpdateContent was cleared, re-splits the text at the measured width and shows
 * the lines joined by newlines.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import java.util.ArrayList;

import unnamed.ResourceUtil;
import unnamed.AttrIds;
import unnamed.SpanHelper;
import unnamed.StringUtil;

public class MessageListQuoteInnerBytesView
        extends BaseRelativeLayout {
    /**
     * Width cap in pixels; stays 32767 unless the maxWidth attribute overrides it in initData.
     */
    private int mMaxWidth = 32767;
    private TextView contentView;
    private ImageView msgIconView;
    private CharSequence quoteContent;

    private int maxLines = 2;
    private boolean needUpdateContent = true;

    /**
     * Scratch list reused by every updateContentText call and cleared at its start.
     */
    private ArrayList<CharSequence> linesBuffer = new ArrayList<>();

    public MessageListQuoteInnerBytesView(Context context) {
        super(context);
    }

    public MessageListQuoteInnerBytesView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.auf, this);

        return null;
    }

    @Override
    public void bindView() {
        contentView = findViewById(R.id.bij);
        msgIconView = findViewById(R.id.bik);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.MaxWidthLayout);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int styleId = typedArray.getIndex(i);
            // Index 0 of the MaxWidthLayout set is read as maxWidth; the dimension is in pixels
            // and rounded, e.g. 200.6 becomes 201.
            if (styleId == 0) { // maxWidth
                mMaxWidth = Math.round(typedArray.getDimension(styleId, 32767.0F));
            }
        }
        typedArray.recycle();
    }

    @Override
    public void initView() {
        applyContentToView();
    }

    public void setMsgIconImageRes(int imgRes) {
        if (msgIconView != null) {
            msgIconView.setImageResource(imgRes);
        }
    }

    public void setNeedUpdateContent(boolean need) {
        needUpdateContent = need;
    }

    public void setQuoteContent(CharSequence quoteContent) {
        setQuoteContent(quoteContent, 2);
    }

    public void setQuoteContent(CharSequence quoteContent, int maxLines) {
        this.quoteContent = quoteContent;
        this.maxLines = maxLines;

        applyContentToView();
    }

    public void setQuoteContentTextColor(int color) {
        // Requires bindView to have set contentView.
        this.contentView.setTextColor(color);
    }

    private void applyContentToView() {
        if (contentView == null) {
            return;
        }

        contentView.setMaxLines(maxLines);
        contentView.setText(quoteContent);
    }

    /**
     * The format is like
     * "content content ...".
     */
    private void updateContentText() {
        linesBuffer.clear();

        if (StringUtil.isEmpty(quoteContent)) {
            return;
        }

        // Fills linesBuffer from quoteContent for the text view's paint and its width inside
        // padding, passing maxLines as the line limit, "..." as the ellipsis and an empty suffix.
        SpanHelper.splitLines(quoteContent, getQuoteContentViewAvailableWidth(), contentView.getPaint(), maxLines, "...", "", linesBuffer);

        StringBuilder stringBuilder = new StringBuilder();
        // If no lines come back, the unsplit text is shown instead.
        if (ResourceUtil.isEmpty(linesBuffer)) {
            contentView.setText(quoteContent);
        } else {
            // A newline goes between each pair of lines and none after the last, e.g. lines ab and
            // cd... become ab, newline, cd....
            for (int i = 0; i < linesBuffer.size(); ++i) {
                stringBuilder.append(linesBuffer.get(i));
                if (i != linesBuffer.size() - 1) {
                    stringBuilder.append("\n");
                }
            }
            contentView.setText(stringBuilder);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentMaxSize = MeasureSpec.getSize(widthMeasureSpec);
        // Width becomes AT_MOST the smaller of the parent size and mMaxWidth, e.g. 1080 and 600
        // give 600; height is loosened to AT_MOST 32767 whatever the parent's spec.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(parentMaxSize, mMaxWidth), MeasureSpec.AT_MOST);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(32767, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs after super.onMeasure so the text view's measured width is current when the lines
        // are split.
        if (needUpdateContent) {
            updateContentText();
        }
    }

    private int getQuoteContentViewAvailableWidth() {
        // Measured width minus horizontal padding, e.g. 600 - 16 - 16 = 568.
        return contentView.getMeasuredWidth() - contentView.getPaddingLeft() - contentView.getPaddingRight();
    }

    @Override
    public void refreshView() {
    }
}

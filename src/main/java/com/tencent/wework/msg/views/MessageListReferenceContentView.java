/*
 * Shows a quoted message as a title above a body text, capping its width at a styled maximum and
 * re-ellipsizing the title on every measure pass. The setters store the title, body and line
 * limits in fields and push them to the two TextViews through updateTitle and updateContent. Those
 * two methods do nothing until bindView has looked the views up, and initView applies the stored
 * values again. After super.onMeasure sizes the title view, ellipsizeTitle replaces the raw title
 * with a wrapped, ellipsized copy that keeps titleSuffix (the title's last five characters, for
 * titles longer than five) visible.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseRelativeLayout;

import java.util.ArrayList;

import unnamed.AttrIds;
import unnamed.SpanHelper;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class MessageListReferenceContentView extends BaseRelativeLayout {
    private TextView mTitleView;
    private CharSequence mTitle;
    private TextView mContentView;
    private CharSequence content;
    private int contentMaxLines = 4;
    private int titleMaxLines = 2;
    /**
     * Upper width bound applied in onMeasure; initData replaces it with a dimension from the
     * layout attributes when one is given.
     */
    private int mMaxWidth = 32767;
    /**
     * Tail of the title kept visible by ellipsizeTitle; only setTitle assigns it, and only for
     * titles longer than five characters.
     */
    private CharSequence titleSuffix = "";
    CharSequence placeholder = "";

    public MessageListReferenceContentView(Context context) {
        super(context);
    }

    /**
     * Scratch list that each ellipsizeTitle call clears and refills with the wrapped title lines.
     */
    private ArrayList<CharSequence> titleLines = new ArrayList<>();

    public MessageListReferenceContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void updateContent() {
        if (mContentView == null) return;
        mContentView.setMaxLines(contentMaxLines);
        mContentView.setText(content);
    }

    private void ellipsizeTitle() {
        titleLines.clear();
        CharSequence title = mTitle;
        if (mTitle.length() != 0) {
            // The text handed to the ellipsizer drops the suffix length from the end, never goes
            // below zero and is at most one character shorter than the title; for a 12-character
            // title with a 5-character suffix, 7 characters are passed, and with an empty suffix,
            // 11.
            int e = mTitle.length() - titleSuffix.length();
            int ellipsizeLength = e < 0 ? 0 : e;
            if (ellipsizeLength > mTitle.length() - 1) {
                ellipsizeLength = mTitle.length() - 1;
            }

            title = mTitle.subSequence(0, ellipsizeLength);
        }
        // The title's tail stays visible after the ellipsis
        SpanHelper.ellipsizeLines(title, getAvailableWidth(), mTitleView.getPaint(), 2, "...", titleSuffix, titleLines);

        // Joins the wrapped lines with newlines, with none after the last line.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < titleLines.size(); i++) {
            sb.append(titleLines.get(i));
            if (i != titleLines.size() - 1) {
                sb.append("\n");
            }
        }

        // Removes everything after the first character of the last occurrence of the rename
        // string, up to the last "...", so that one character runs straight into the ellipsis;
        // with start 3 and end 8, the characters at 4 through 7 go. The cut happens only when both
        // are found past index 0 and at least one character lies between them; an exception skips
        // the cut.
        try {
            int start = sb.lastIndexOf(ResourceUtil.getString(R.string.rename));
            int end = sb.lastIndexOf("...");
            if (start > 0 && end > 0) {
                if (end - start > 1) {
                    sb = sb.replace(start + 1, end, "");
                }
            }
        } catch (Exception e) {
        }
        mTitleView.setText(sb);
    }

    /**
     * Width inside the title view's padding; it reads the measured width, so it is only meaningful
     * once the title view has been measured.
     */
    private int getAvailableWidth() {
        return this.mTitleView.getMeasuredWidth() - this.mTitleView.getPaddingLeft() - this.mTitleView.getPaddingRight();
    }

    private void updateTitle() {
        if (mTitleView == null) return;
        mTitleView.setMaxLines(titleMaxLines);
        mTitleView.setText(mTitle);
    }

    @Override
    public void bindView() {
        mTitleView = findViewById(R.id.b2p);
        mContentView = findViewById(R.id.b2o);

    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.referenceContentViewAttrs);

            for (int i = 0; i < typedArray.getIndexCount(); i++) {
                int attr = typedArray.getIndex(i);

                if (attr == 0) {
                    mMaxWidth = Math.round(typedArray.getDimension(attr, 32767.0F));
                }
            }

            typedArray.recycle();
        }
    }

    /**
     * Inflates the layout directly into this view and returns null rather than the inflated view.
     */
    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.io, this);
        return null;
    }

    @Override
    public void initView() {
        updateTitle();
        updateContent();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width becomes AT_MOST the smaller of the parent's size and mMaxWidth, e.g. min(1080,
        // 600) = 600; height is AT_MOST 32767 whatever the parent asked for.
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(Math.min(View.MeasureSpec.getSize(widthMeasureSpec), this.mMaxWidth), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(32767, View.MeasureSpec.AT_MOST));
        // Runs after super.onMeasure so getAvailableWidth sees this pass's measured width; the
        // text it sets replaces the raw title from updateTitle.
        ellipsizeTitle();
    }

    @Override
    public void refreshView() {

    }

    public void setContent(CharSequence content) {
        setContent(content, 4);
    }

    /**
     * Stores the body and its line cap, then applies them at once if the content view is bound;
     * the one-argument form uses 4 lines.
     */
    public void setContent(CharSequence content, int maxLines) {
        Logger.trace("MessageListReferenceContentView", "setContent", content, maxLines);
        this.content = content;
        contentMaxLines = maxLines;

        updateContent();
    }

    public void setContentTextColor(int color) {
        mContentView.setTextColor(color);
    }

    public void setTitle(CharSequence title) {
        setTitle(title, 2);
    }

    /**
     * The one-argument form uses 2 lines. A 21-character title sets titleSuffix to its last 5
     * characters, while a title of 5 or fewer leaves the previous suffix in place.
     */
    public void setTitle(CharSequence title, int maxLines) {
        Logger.trace("MessageListReferenceContentView", "setTitle", title, maxLines);
        mTitle = title;
        titleMaxLines = maxLines;
        if (StringUtil.lengthOf(mTitle) > 5) {
            titleSuffix = title.subSequence(title.length() - 5, title.length());
        }
        updateTitle();
    }

    public void setTitleTextColor(int color) {
        mTitleView.setTextColor(color);
    }
}

/*
 * Shows a quote block with a title and a content body, each with its own line limit, inside a
 * width capped by an optional maxWidth attribute. Setters store the text and push it raw to the
 * bound text views, hiding the title when it is empty. Each onMeasure then rewrites the shown text
 * from the measured widths: the title is always refitted with its last five characters kept as a
 * suffix, while the content is refitted only while needUpdateContent is true. Both refits share
 * linesBuffer and run one after the other.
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

import unnamed.ResourceUtil;
import unnamed.AttrIds;
import unnamed.Logger;
import unnamed.SpanHelper;
import unnamed.StringUtil;

public class MessageListQuoteInnterContentView extends BaseRelativeLayout {
    /**
     * Default line limits, replaced by whatever the two-argument setters pass.
     */
    private int contentMaxLines = 4;
    private int titleMaxLines = 2;
    private int mMaxWidth = 32767;
    private boolean needUpdateContent = true;
    private TextView mTitleView;
    private TextView mContentView;
    /**
     * Last five characters of a title longer than five, otherwise empty; set in setTitle and
     * passed to splitLines as the suffix.
     */
    private CharSequence titleSuffix = "";
    CharSequence titleTail = "";

    private CharSequence content;
    private CharSequence mTitle;

    /**
     * Scratch list shared by updateTitleText and updateContentText; each clears it before use.
     */
    private ArrayList<CharSequence> linesBuffer = new ArrayList<>();

    public MessageListQuoteInnterContentView(Context context) {
        super(context);
    }

    public MessageListQuoteInnterContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View initLayout(LayoutInflater inflater) {
        inflater.inflate(R.layout.aug, this);
        return null;
    }

    @Override
    public void initView() {
        updateTitle();
        updateContent();
    }

    @Override
    public void bindView() {
        mTitleView = (TextView) findViewById(R.id.bil);
        mContentView = (TextView) findViewById(R.id.bim);
    }

    public void setNeedUpdateContent(boolean need) {
        needUpdateContent = need;
    }

    public void setContent(CharSequence content) {
        setContent(content, 4);
    }

    public void setContent(CharSequence content, int maxLines) {
        Logger.debug("MessageListQuoteInnterContentView", "setContent", content, maxLines);
        this.content = content;
        this.contentMaxLines = maxLines;

        updateContent();
    }

    private void updateContent() {
        if (mContentView == null) {
            return;
        }

        mContentView.setMaxLines(contentMaxLines);
        mContentView.setText(content);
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
            if (styleId == 0) { // maxWidth
                mMaxWidth = Math.round(typedArray.getDimension(styleId, 32767.0F));
            }
        }
        typedArray.recycle();
    }

    public void setTitle(CharSequence title) {
        setTitle(title, 2);
    }

    public void setTitle(CharSequence title, int maxLines) {
        Logger.debug("MessageListQuoteInnterContentView", "setTitle", title, maxLines);
        mTitle = title;

        titleMaxLines = maxLines;

        // 标题长度超过5时，取最后5个字符作为titleSuffix
        if (StringUtil.length(mTitle) > 5) {
            // Example: a 16-character title gives the characters at indices 11 to 15 as
            // titleSuffix.
            titleSuffix = mTitle.subSequence(mTitle.length() - 5, mTitle.length());
        } else {
            titleSuffix = "";
        }

        updateTitle();
    }


    /**
     * Fits the title into the available lines, keeping titleSuffix at the end.
     */
    private void updateTitleText() {
        linesBuffer.clear();

        if (StringUtil.isEmpty(mTitle)) {
            return;
        }

        // 先去掉结尾与titleSuffix等长的部分，分行时再把titleSuffix拼在末尾
        CharSequence tempTitle = mTitle;
        if (mTitle.length() != 0) {
            // With L the title length and s the suffix length, this keeps the first L - s
            // characters when s > 0 and the first L - 1 when s is 0, e.g. 16 and 5 keep 11, while
            // a 3-character title keeps 2.
            tempTitle = mTitle.subSequence(0, mTitle.length() - titleSuffix.length() >= 0 ? mTitle.length() - titleSuffix.length() > mTitle.length() - 1 ? mTitle.length() - 1 : mTitle.length() - titleSuffix.length() : 0);
        }

        // The shortened title is split for the title view's paint and padded width within
        // titleMaxLines, with "..." as ellipsis and titleSuffix as suffix.
        SpanHelper.splitLines(tempTitle, getTitleViewAvailableWidth(), mTitleView.getPaint(), titleMaxLines, "...", titleSuffix, linesBuffer);

        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < linesBuffer.size(); ++i) {
            stringBuilder.append(linesBuffer.get(i));
            if (i != linesBuffer.size() - 1) {
                stringBuilder.append("\n");
            }
        }

        try {
            int firstQuotePosition = stringBuilder.lastIndexOf(ResourceUtil.getString(R.string.ba2));
            int lastTwoDotsPosition = stringBuilder.lastIndexOf("...");

            // Both positions come from lastIndexOf and must be past index 0 with at least one
            // character between them; e.g. positions 10 and 15 remove indices 11 to 14. Any
            // exception here is ignored and the joined text is still shown.
            if (firstQuotePosition > 0 && lastTwoDotsPosition > 0) {
                if ((lastTwoDotsPosition - firstQuotePosition) > 1) {
                    // 删除该字符串与"..."之间的内容
                    stringBuilder = stringBuilder.replace(firstQuotePosition + 1, lastTwoDotsPosition, "");
                }
            }
        } catch (Exception e) {

        }

        mTitleView.setText(stringBuilder);

    }

    /**
     * Same splitting as the title but with no suffix; an empty result falls back to the raw
     * content.
     */
    private void updateContentText() {
        linesBuffer.clear();

        if (StringUtil.isEmpty(content)) {
            return;
        }

        SpanHelper.splitLines(content, getContentViewAvailableWidth(), mContentView.getPaint(), contentMaxLines, "...", "", linesBuffer);

        StringBuilder stringBuilder = new StringBuilder();
        if (ResourceUtil.isEmpty(linesBuffer)) {
            mContentView.setText(content);
        } else {
            for (int i = 0; i < linesBuffer.size(); ++i) {
                stringBuilder.append(linesBuffer.get(i));
                if (i != linesBuffer.size() - 1) {
                    stringBuilder.append("\n");
                }
            }
            mContentView.setText(stringBuilder);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentMaxSize = MeasureSpec.getSize(widthMeasureSpec);
        // Example: parent 1080 and mMaxWidth 600 give AT_MOST 600; height is loosened to AT_MOST
        // 32767.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(parentMaxSize, mMaxWidth), MeasureSpec.AT_MOST);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(32767, MeasureSpec.AT_MOST);

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The title is refitted on every measure, after super.onMeasure so measured widths are
        // current; only the content refit is gated by needUpdateContent.
        updateTitleText();

        if (needUpdateContent) {
            updateContentText();
        }
    }

    private int getContentViewAvailableWidth() {
        return mContentView.getMeasuredWidth() - mContentView.getPaddingLeft() - mContentView.getPaddingRight();
    }

    private int getTitleViewAvailableWidth() {
        return mTitleView.getMeasuredWidth() - mTitleView.getPaddingLeft() - mTitleView.getPaddingRight();
    }

    @Override
    public void refreshView() {

    }

    /**
     * Shows the raw title with its line limit and makes the title view GONE when the title is
     * empty, so it takes no space.
     */
    private void updateTitle() {
        if (mTitleView == null) {
            return;
        }

        mTitleView.setMaxLines(titleMaxLines);
        mTitleView.setText(mTitle);

        if (!StringUtil.isEmpty(mTitle)) {
            mTitleView.setVisibility(VISIBLE);
        } else {
            mTitleView.setVisibility(GONE);
        }
    }


    /**
     * Requires bindView to have set the title view; setContentTextColor likewise needs the content
     * view.
     */
    public void setTitleTextColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setContentTextColor(int color) {
        mContentView.setTextColor(color);
    }

    public TextView getContentView() {
        return mContentView;
    }
}

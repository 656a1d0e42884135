package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.RedPoint;

import unnamed.ResourceUtil;

/**
 * Row of a conversation list: the avatar (one picture, or a grid of up to four for a group) with
 * its unread badge, the name (with an optional icon
 * and tag), the summary below it, and a divider at the bottom. Stickied rows get a grey
 * background. Subclasses fill it through the setters and may draw an icon before the summary in
 * refreshLastMessageIcon().
 */
public class ConversationListBaseItemView extends BaseRelativeLayout {
    private static final int STICKIED_BACKGROUND = 0xFFF5F5F5;

    // No field initialisers: the base constructor runs initLayout and bindView before them.
    protected MultiPhotoImageView photoImageView;
    protected RedPoint unreadView;
    protected TextView mainTextView;
    protected TextView tagTextView;
    protected TextView subTextView;
    protected View bottomLine;
    protected int conversationType;
    private boolean stickied;

    public ConversationListBaseItemView(Context context) {
        super(context);
    }

    public ConversationListBaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        Context context = getContext();
        int padding = ResourceUtil.dip2px(16.0f);
        setPadding(padding, 0, padding, 0);
        setMinimumHeight(ResourceUtil.dip2px(72.0f));

        FrameLayout photoFrame = new FrameLayout(context);
        photoFrame.setId(View.generateViewId());
        photoImageView = new MultiPhotoImageView(context, null);
        int photoSize = ResourceUtil.dip2px(48.0f);
        photoFrame.addView(photoImageView, new FrameLayout.LayoutParams(photoSize, photoSize, Gravity.CENTER));
        unreadView = new RedPoint(context);
        unreadView.setVisibility(View.GONE);
        photoFrame.addView(unreadView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        RelativeLayout.LayoutParams photoParams = new RelativeLayout.LayoutParams(photoSize + ResourceUtil.dip2px(8.0f), photoSize + ResourceUtil.dip2px(8.0f));
        photoParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(photoFrame, photoParams);

        LinearLayout texts = new LinearLayout(context);
        texts.setId(View.generateViewId());
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        mainTextView = newText(context, 17, Color.BLACK);
        titleRow.addView(mainTextView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        tagTextView = newText(context, 12, Color.GRAY);
        tagTextView.setVisibility(View.GONE);
        titleRow.addView(tagTextView);
        texts.addView(titleRow);
        subTextView = newText(context, 14, Color.GRAY);
        subTextView.setCompoundDrawablePadding(ResourceUtil.dip2px(4.0f));
        LinearLayout.LayoutParams subParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        subParams.topMargin = ResourceUtil.dip2px(4.0f);
        texts.addView(subTextView, subParams);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.END_OF, photoFrame.getId());
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        textParams.setMarginStart(ResourceUtil.dip2px(8.0f));
        addView(texts, textParams);

        bottomLine = new View(context);
        bottomLine.setBackgroundColor(0xFFE5E5E5);
        RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        lineParams.addRule(RelativeLayout.ALIGN_START, texts.getId());
        addView(bottomLine, lineParams);
        return this;
    }

    private static TextView newText(Context context, int sizeSp, int color) {
        TextView text = new TextView(context);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        text.setTextColor(color);
        text.setSingleLine(true);
        text.setEllipsize(TextUtils.TruncateAt.END);
        return text;
    }

    /** 0 for a plain conversation row; subclasses tell their kind of row apart. */
    public int getViewType() {
        return 0;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    /** isThumb is not used: the avatar grid loads its pictures itself. */
    public void setPhotoImage(String url, int defaultResId, boolean isThumb) {
        photoImageView.setDefaultAvataRes(defaultResId);
        photoImageView.setPhotoUrl(url);
    }

    /** A group avatar: up to four pictures in a grid. */
    public void setPhotoImage(List<String> urls, int defaultResId, boolean isThumb) {
        photoImageView.setDefaultAvataRes(defaultResId);
        photoImageView.setPhotoUrlsNormal(urls);
    }

    /** The name, an icon after it (0 for none) and a tag text (empty for none) with its colour (0 for the default). */
    public void setMainText(CharSequence text, int iconResId, String tag, int tagColor) {
        mainTextView.setText(text);
        mainTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, iconResId, 0);
        if (TextUtils.isEmpty(tag)) {
            tagTextView.setVisibility(View.GONE);
        } else {
            tagTextView.setText(tag);
            if (tagColor != 0) {
                tagTextView.setTextColor(tagColor);
            }
            tagTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setSubText(CharSequence text) {
        subTextView.setText(text);
    }

    /** Draws the icon before the summary; the base row has none. */
    protected void refreshLastMessageIcon() {
        subTextView.setCompoundDrawablesRelative(null, null, null, null);
    }

    public void setStickied(boolean stickied) {
        this.stickied = stickied;
        setBackgroundColor(stickied ? STICKIED_BACKGROUND : Color.TRANSPARENT);
    }

    public boolean isStickied() {
        return stickied;
    }

    /** 0 hides the badge. */
    public void setUnreadNumber(int unread) {
        unreadView.setUnreadNumber(unread);
        unreadView.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
    }

    /** Long names are shortened in the middle instead of at the end. */
    public void setMiddleEllipsize(boolean middle) {
        mainTextView.setEllipsize(middle ? TextUtils.TruncateAt.MIDDLE : TextUtils.TruncateAt.END);
    }

    public void setBottomLineVisible(boolean visible) {
        bottomLine.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}

/*
 * Builds a header row with an optional icon and title, followed by a row of text tags, and reports
 * clicks back through one listener. Call bind to fill the header and add one view per key. A
 * header click passes the title and a tag click passes that tag's text. setSelectState then
 * highlights tags by comparing their shown text with a key, so the tags must already be added by
 * bind.
 */
package com.tencent.wework.common.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class ButtonAndScrollKeyView extends LinearLayout {
    View headerView;
    ImageView iconView;
    TextView titleText;
    View divider;
    LinearLayout tagContainer;

    /**
     * Receives the title string when the header is clicked, or the tag's own text when a tag is
     * clicked, so implementations cannot tell the two sources apart by type.
     */
    public interface OnTagClickListener {
        public void onTagClick(String itemkey);
    }

    public ButtonAndScrollKeyView(Context context) {
        super(context);
        initView(context);
    }

    public ButtonAndScrollKeyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ButtonAndScrollKeyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with this view as its root, so the returned view is this layout
        // and every lookup below searches its children.
        View contentView = LayoutInflater.from(context).inflate(2131493648, this);
        headerView = contentView.findViewById(2131300921);
        iconView = (ImageView) contentView.findViewById(2131300914);
        titleText = (TextView) contentView.findViewById(2131300915);
        divider = contentView.findViewById(2131300910);
        tagContainer = (LinearLayout) contentView.findViewById(2131303157);
    }

    /**
     * The listener may be null, in which case clicks are ignored. The header stays clickable even
     * when the title is empty, and it then reports that empty or null title.
     */
    public void bind(final Drawable icon, final String title, final ArrayList<String> itemkeys, final OnTagClickListener listener) {
        headerView.setVisibility(VISIBLE);
        headerView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTagClick(title);
                }
            }
        });
        // Every optional header part is hidden first and shown again only when its data is
        // present, so a missing icon or title leaves no gap. The divider appears only alongside a
        // title.
        titleText.setVisibility(GONE);
        iconView.setVisibility(GONE);
        divider.setVisibility(GONE);

        if (icon != null) {
            iconView.setVisibility(VISIBLE);
            iconView.setImageDrawable(icon);
        }
        if (title != null && title.length() > 0) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(title);
            titleText.setTextColor(ResourceUtil.getColor(2131100757));
            titleText.setTextSize(15);
            divider.setVisibility(VISIBLE);
        }
        tagContainer.setVisibility(VISIBLE);
        // Each key gets its own view with an 8dp left margin and 10dp by 3dp padding, appended in
        // list order. The final listener reference is captured per tag so each view reports its
        // own text.
        for(final String tag: itemkeys) {
            LinearLayout.LayoutParams tagViewLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            tagViewLp.leftMargin = ResourceUtil.dipToPx(8);
            tagViewLp.gravity = Gravity.CENTER_VERTICAL;

            TextView tagView = new ConfigurableTextView(getContext());
            tagView.setText(tag);
            tagView.setTextSize(15);
            tagView.setTextColor(ResourceUtil.getColor(2131100401));
            tagView.setBackground(ResourceUtil.getDrawable(2131233524));
            tagView.setPadding(
                    ResourceUtil.dipToPx(10),
                    ResourceUtil.dipToPx(3),
                    ResourceUtil.dipToPx(10),
                    ResourceUtil.dipToPx(3)
            );
            tagView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(tag);
                    }
                }
            });
            tagContainer.addView(tagView, tagViewLp);
        }
    }

    /**
     * Matching is by displayed text, so every tag whose text equals the key becomes selected and
     * every other tag is reset. The pressed flag is set together with the selected flag and the
     * text colour, so the background and text reflect the choice.
     */
    public void setSelectState(String key) {
        try {
            for (int i = 0; i < tagContainer.getChildCount(); i++) {
                TextView view = (TextView) tagContainer.getChildAt(i);
                if (StringUtil.equals(key, view.getText().toString())) {
                    view.setPressed(true);
                    view.setTextColor(ResourceUtil.getColor(2131100284));
                    view.setSelected(true);
                } else {
                    view.setTextColor(ResourceUtil.getColor(2131101106));
                    view.setPressed(false);
                    view.setSelected(false);
                }
            }
        } catch (Throwable ignored) {
            // children that are not text views end the update
        }
    }
}

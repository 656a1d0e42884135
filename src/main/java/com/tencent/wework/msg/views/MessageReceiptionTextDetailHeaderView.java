/*
 * Shows a message's text in a receipt detail header, kept to two lines until the text is tapped.
 * setContent stores the text and applyContent puts it into the view, and update applies it again.
 * onMeasure marks the text as overflowing once it lays out past two lines. applyExpandState then
 * sets the line limit and shows the inherited cover only while the text is both overflowing and
 * collapsed.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import unnamed.MessageItem;

public class MessageReceiptionTextDetailHeaderView extends MessageReceiptionDetailHeaderView implements View.OnClickListener {

    private boolean overflowing = false;
    private boolean expanded;
    private TextView contentView;
    private CharSequence content;

    public MessageReceiptionTextDetailHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getContentLayout() {
        return 2131495090;
    }

    @Override
    protected void init() {
        super.init();
        contentView = (TextView) findViewById(2131301707);
        contentView.setOnClickListener(this);
        // Sets the same limit as applyExpandState, so the text starts collapsed to two lines
        // unless setExpand(true) ran earlier.
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
    }

    @Override
    public void onClick(View v) {
        setExpand(!expanded);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Line count reflects the layout just measured. Once this passes, overflowing stays true
        // for this view even if shorter text is set later.
        if (contentView.getLineCount() > 2) {
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            overflowing = true;
            applyExpandState();
            // Asks for a redraw 100 ms later so the ellipsis and cover changes made during
            // measuring become visible.
            postInvalidateDelayed(100);
        }
    }


    private void applyContent() {
        // Content can arrive before init finds the view. It is kept in the field and applied later
        // through update.
        if (contentView == null) {
            return;
        }
        contentView.setText(content);
    }

    private void applyExpandState() {
        if (contentView == null) {
            return;
        }
        contentView.setMaxLines(expanded ? Integer.MAX_VALUE : 2);
        if (overflowing) {
            mCover.setVisibility(expanded ? View.INVISIBLE : View.VISIBLE);
        } else {
            mCover.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setContent(MessageItem messageItem) {
        // A null item is ignored and the previous text stays.
        if (messageItem != null) {
            content = messageItem.getContentText();
            applyContent();
        }
    }

    public void setExpand(boolean expand) {
        this.expanded = expand;
        applyExpandState();
    }

    @Override
    protected void update() {
        super.update();
        applyContent();
    }
}

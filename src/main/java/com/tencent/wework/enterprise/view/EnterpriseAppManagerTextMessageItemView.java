/*
 * Title-only message row in the shared frame. Like the image-and-text row, it binds the title once
 * on setData and again after the children finish layout. The title is cut to two lines only once
 * the text view has a measured width.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.widget.TextView;

import unnamed.TextEllipsizer;
import unnamed.ImageTextMessage;
import unnamed.MessageBase;

public class EnterpriseAppManagerTextMessageItemView extends EnterpriseAppManagerMessageBaseItemView {
    protected TextView mTextView;

    public EnterpriseAppManagerTextMessageItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        mTextView = (TextView) getContentView().findViewById(2131299240);
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected int getContentLayoutId() {
        return 2131494230;
    }

    @Override
    protected void bindItem(MessageBase data) {
        bindMessage((ImageTextMessage) data);
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
        // This second bind applies the title again now that the text view has a width to ellipsize
        // against.
        bindMessage((ImageTextMessage) getData());
    }

    protected void bindMessage(ImageTextMessage data) {
        setText(data.getTitle());
    }

    private void setText(CharSequence text) {
        // At width 0 the full title is set as is.
        if (mTextView.getMeasuredWidth() > 0) {
            int maxLines = 2;
            text = TextEllipsizer.ellipsize(text, mTextView.getMeasuredWidth(), mTextView.getPaint(), maxLines, null, null, null);
        }
        mTextView.setText(text);
    }
}

/*
 * Shows a message title plus an optional image in the shared item frame, with the play icon
 * hidden. The title is bound twice: once on setData, when the text view may not be measured yet,
 * and again after the children finish layout, when the measured width lets the title be cut to two
 * lines. Fields are protected so the video row subclass can reuse them.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.VideoImageView;

import unnamed.TextEllipsizer;
import unnamed.ViewUtils;
import unnamed.ImageTextMessage;
import unnamed.MessageBase;

public class EnterpriseAppManagerImageTextMessageItemView extends EnterpriseAppManagerMessageBaseItemView {
    protected TextView mTextView;
    protected VideoImageView videoImageView;

    public EnterpriseAppManagerImageTextMessageItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        mTextView = (TextView) getContentView().findViewById(2131299240);
        videoImageView = (VideoImageView) getContentView().findViewById(R.id.imageView);
    }

    @Override
    public void initView() {
        super.initView();
        videoImageView.showPlayIcon(false);
    }

    @Override
    protected int getContentLayoutId() {
        return 2131494225;
    }

    @Override
    protected void bindItem(MessageBase data) {
        bindMessage((ImageTextMessage) data);
    }

    @Override
    public void onChildrenLayoutFinished() {
        super.onChildrenLayoutFinished();
        bindMessage((ImageTextMessage) getData());
    }

    protected void bindMessage(ImageTextMessage data) {
        setText(data.getTitle());
        // The image view's visibility follows whether the message has an image, and the image is
        // loaded only when setVisible returns true.
        if (ViewUtils.setVisible(videoImageView, !TextUtils.isEmpty(data.getImage()))) {
            videoImageView.setImage(data.getImage(), data.getImagePlaceholder());
        }
    }

    private void setText(CharSequence text) {
        // Before measurement the width is 0, so the full title is set unshortened; the rebind
        // after layout applies the two-line ellipsis.
        if (mTextView.getMeasuredWidth() > 0) {
            int maxLines = 2;
            text = TextEllipsizer.ellipsize(text, mTextView.getMeasuredWidth(), mTextView.getPaint(), maxLines, null, null, null);
        }
        mTextView.setText(text);
    }
}

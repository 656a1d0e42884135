/*
 * Adds a centred text overlay above the guide video player. It shows one string after init and
 * another each time the player returns to its normal UI, it is hidden while playing in clear mode,
 * and it is resized to the player on every size change.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;

import unnamed.ViewUtils;

public class WechatFriendAddApplicationAcceptGuideMaskedVideoView extends WechatFriendAddApplicationAcceptGuideVideoView {
    private TextView maskTextView;

    public WechatFriendAddApplicationAcceptGuideMaskedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // Created after super.init and added last, so it draws above the player's own children.
        maskTextView = new ConfigurableTextView(getContext());
        maskTextView.setGravity(Gravity.CENTER);
        maskTextView.setTextColor(0xbff9f9f9);
        maskTextView.setTextSize(14.f);
        maskTextView.setBackgroundResource(2131100762);
        if (ViewUtils.setVisible(maskTextView, true)) {
            maskTextView.setText(2131833979);
        }
        // Added with no layout params; onSizeChanged sets its size.
        addView(maskTextView);
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
        // The base change runs first, then the mask is hidden.
        ViewUtils.hide(maskTextView);
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        if (ViewUtils.setVisible(maskTextView, true)) {
            maskTextView.setText(2131833980);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resized on each size change so the overlay keeps covering the whole player.
        ViewUtils.resizeChild(this, maskTextView, w, h);
    }
}

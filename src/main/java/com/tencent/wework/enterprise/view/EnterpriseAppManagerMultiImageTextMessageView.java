/*
 * Card view for multi-article messages that reuses the message list card and only replaces the
 * background resource after the base setup.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.msg.views.MessageListPicTxtCardView;

public class EnterpriseAppManagerMultiImageTextMessageView extends MessageListPicTxtCardView {
    public EnterpriseAppManagerMultiImageTextMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView() {
        super.initView();

        setBackgroundResource(2131231781);
    }

}

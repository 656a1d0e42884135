/*
 * Message attachment fragment that looks up the contact view by id boq after the base class binds
 * its views, and hides it once initialized.
 */
package com.tencent.wework.msg.controller;

import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class ExternalWechatContactMsgAttachmentFragment extends MsgAttachmentFragment {

    protected TextView wechatContactView;

    @Override
    public void bindView() {
        super.bindView();
        wechatContactView = (TextView)getRootView().findViewById(R.id.boq);

    }

    @Override
    public void initView() {
        super.initView();
        ViewUtils.setViewVisible(this.wechatContactView, false);
    }

}

/*
 * Voice message row. The base frame's content view is itself a voice view: bindView casts it, and
 * initView gives it a top margin from a dimension resource. bindMessage copies the message's title
 * and voice info into it.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;

import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.MessageBase;
import unnamed.VoiceMessage;

public class EnterpriseAppManagerVoiceMessageItemView extends EnterpriseAppManagerMessageBaseItemView {
    private EnterpriseAppManagerVoiceMessageView voiceView;

    public EnterpriseAppManagerVoiceMessageItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        voiceView = (EnterpriseAppManagerVoiceMessageView) getContentView();
    }

    @Override
    public void initView() {
        super.initView();

        ViewUtils.setMargins(voiceView, -1, ResourceUtil.getDimenPx(2131166237), -1, 0);
    }

    @Override
    protected int getContentLayoutId() {
        return 2131494235;
    }

    @Override
    protected void bindItem(MessageBase data) {
        bindMessage((VoiceMessage) data);
    }

    protected void bindMessage(VoiceMessage data) {
        voiceView.setTitle(data.getTitle());
        voiceView.setInfo(data.getVoiceInfo());
    }
}

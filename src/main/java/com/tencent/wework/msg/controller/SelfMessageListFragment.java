package com.tencent.wework.msg.controller;

/**
 * Gives the self-chat list a fragment whose settings action delegates unchanged to the base list.
 */
public class SelfMessageListFragment extends MessageListFragment {

    @Override
    protected void navToGroupSetting() {
        super.navToGroupSetting();
    }
}

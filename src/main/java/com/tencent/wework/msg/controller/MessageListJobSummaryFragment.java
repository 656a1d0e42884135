/*
 * Job summary conversation fragment: fixed layout type, normal mode with the top area, group
 * settings opened through CommonAppConvMenuActivity, and an input bar that shows the edit bar and
 * the single tab switch. initView applies that input bar state after the parent setup, then
 * reports an entry and flushes IFuli usage.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.common.controller.CommonAppConvMenuActivity;
import com.tencent.wework.fuli.api.IFuli;
import com.tencent.wework.statistics.SS;

import unnamed.ViewUtils;

public class MessageListJobSummaryFragment extends MessageListFragment {

    @Override
    protected int getLayoutType() {
        return 2131236421;
    }

    @Override
    protected void navToGroupSetting() {
        CommonAppConvMenuActivity.start(getActivity(), 10060L, 100);
    }

    @Override
    protected boolean isNormalMode() {
        return true;
    }

    @Override
    protected boolean isTopAreaVisible() {
        return true;
    }

    @Override
    protected boolean updateTopbarInputState() {
        return false;
    }

    @Override
    protected void updateInputBarState() {
        ViewUtils.show(messageEditBar);
        ViewUtils.show(getMultiTabSwitch(false));
        ViewUtils.show(getSingleTabSwitch(true));
    }

    @Override
    public void initView() {
        super.initView();
        // Called after super.initView so this input bar state is the one left in place.
        updateInputBarState();

        SS.report(SS.EmCountReportItem.JS_CONV_ENTRY, 1);
        IFuli.get().forceFlushFGUse();
    }
}

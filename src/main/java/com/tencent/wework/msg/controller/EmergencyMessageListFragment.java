/*
 * Message list for emergency app notifications. It forces normal mode, the VoIP button and the top
 * area on, and adds the app control bar after the base initView. The group-setting action opens
 * EmergencyAppNotificationDetailFragment for this app, and the view cache is cleared in
 * onDestroyView.
 */
package com.tencent.wework.msg.controller;

import java.util.HashMap;

import unnamed.hmt;
import kotlin.jvm.internal.DefaultConstructorMarker;

@hmt
public final class EmergencyMessageListFragment extends MessageListFragment {
    @Deprecated
    public static final Companion companion = new Companion(null);
    private static final String TAG = "EmergencyMessageListFragment";
    private HashMap findViewCache;

    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this.findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }

    @Override // com.tencent.wework.msg.controller.MessageListFragment
    protected void navToGroupSetting() {
        // Without a loaded corpAppDetail there is no app id to open, so the action does nothing.
        if (this.corpAppDetail != null) {
            openAppDetail(null, EmergencyAppNotificationDetailFragment.class, this.corpAppDetail.id);
        }
    }

    /**
     * This and the next two overrides return true without consulting the base class.
     */
    @Override // com.tencent.wework.msg.controller.MessageListFragment
    protected boolean isNormalMode() {
        return true;
    }

    @Override // com.tencent.wework.msg.controller.MessageListFragment
    protected boolean canShowVoipButton() {
        return true;
    }

    @Override // com.tencent.wework.msg.controller.MessageListFragment
    protected boolean isTopAreaVisible() {
        return true;
    }

    @Override // com.tencent.wework.msg.controller.MessageListFragment
    public void initView() {
        super.initView();
        initAppControlBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    @hmt
    static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

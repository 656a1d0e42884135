/*
 * Message list for app notifications. It always reports the top area as visible, and it adds the
 * app control bar after the parent's initView. Any request to open an app detail screen goes to
 * WechatAppNotificationDetailActivity, whatever class the caller passes.
 */
package com.tencent.wework.msg.controller;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.support.annotation.Keep;

@Keep
public final class WechatAppNotificationMessageListFragment extends MessageListFragment {
    private static final String TAG = "WechatAppNotificationMessageListFragment";

    @Deprecated
    public static final Companion Companion = new Companion(null);
    private HashMap _$_findViewCache;

    @Keep
    static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    @Override
    protected void openAppDetailActivity(Class<? extends OpenApiDetailActivity> cls) {
        // The cls argument is ignored; this subclass always supplies the notification detail
        // activity.
        super.openAppDetailActivity(WechatAppNotificationDetailActivity.class);
    }

    @Override
    protected boolean isTopAreaVisible() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        initAppControlBar();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache after the parent has destroyed the view.
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}

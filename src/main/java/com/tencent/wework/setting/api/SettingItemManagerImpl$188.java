/*
 * A click subscribes a listener to the WxAppDebugEvent topic, then opens the account scanner. On
 * the first event for that topic, the listener unsubscribes itself. If the payload is a
 * WxAppDebugEvent, it sets shouldInterrupt and shows a confirm dialog, and the dialog's positive
 * button copies cdnUrl to the clipboard.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.mm.api.WxAppDebugEvent;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.login.api.IAccount;

import unnamed.ResourceUtil;
import unnamed.DialogUtil;
import unnamed.SettingItemManagerImpl;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;

public class SettingItemManagerImpl$188 implements ClickDebugItemFactory.IOnItemClickCallback {
    /**
     * Kept in a field so that the very same instance can be added to the event center and later
     * removed from it.
     */
    final TpfEventListener listener;
    final SettingItemManagerImpl this$0;
    /**
     * Captured at construction. The scanner and the dialog both use it instead of the activity
     * passed to onClick.
     */
    final SuperActivity val$activity;

    public SettingItemManagerImpl$188(SettingItemManagerImpl manager, SuperActivity superActivity) {
        this.this$0 = manager;
        this.val$activity = superActivity;
        this.listener = new TpfEventListener() {
            public void onTPFEvent(String topic, int type, int arg1, int arg2, Object data) {
                if ("WxAppDebugEvent".equals(topic)) {
                    // only the first debug event after scanning is handled
                    ResourceUtil.getEventCenter().removeListener(SettingItemManagerImpl$188.this.listener, new String[]{"WxAppDebugEvent"});
                    // Unsubscribing happens before this type check, so an event on the topic
                    // carrying other data still ends listening, and no dialog appears.
                    if (data instanceof WxAppDebugEvent) {
                        final WxAppDebugEvent debugEvent = (WxAppDebugEvent) data;
                        debugEvent.shouldInterrupt = true;
                        DialogUtil.showConfirmDialog(SettingItemManagerImpl$188.this.val$activity, null,
                                "\u590d\u5236 cdnUrl=" + debugEvent.cdnUrl,
                                ResourceUtil.getString(2131824552), ResourceUtil.getString(2131823783),
                                new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    ResourceUtil.copyToClipboard("debuginfo", debugEvent.cdnUrl);
                                    ToastUtil.showToastRes(2131823813, 0);
                                }
                            }
                        });
                    }
                }
            }
        };
    }

    @Override
    public void onClick(Activity activity) {
        // The listener is registered before the scanner starts, so an event sent as soon as
        // scanning begins is not missed.
        ResourceUtil.getEventCenter().addListener(this.listener, new String[]{"WxAppDebugEvent"});
        MK.service(IAccount.class).startScanner(this.val$activity);
    }
}

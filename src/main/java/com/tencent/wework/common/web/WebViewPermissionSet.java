/*
 * Holds a fixed set of JS API and event names filled in the constructor. Lookups are exact,
 * case-sensitive string matches. The entries cover sharing, voice, menu-share, history-back,
 * Bluetooth and beacon, location, screen-capture and doc notification names.
 */
package com.tencent.wework.common.web;

import java.util.HashSet;

public final class WebViewPermissionSet extends HashSet<String> {
    /**
     * Each new instance gets the same 33 distinct entries, so size() starts at 33. Callers can
     * still add or remove entries, since the set is an ordinary HashSet.
     */
    public WebViewPermissionSet() {
        add("shareWechat");
        add("shareWechatMessage");
        add("sendAppMessage");
        add("shareAppMessage");
        add("shareAppMessageEx");
        add("wwapp.shareEmoticon");
        add("wwapp.shareWxEmoticon");
        add("wwapp.shareTimelineOnlyImg");
        add("shareTimeline");
        add("wwapp.selectLocation");

        add("onVoicePlayBegin");
        add("onVoiceRecordEnd");
        add("onVoicePlayEnd");

        add("wwapp.onWxBusinessUrlBack");

        add("menu:share:appmessage");
        add("onMenuShareAppMessage");
        add("menu:share:wechat");
        add("onMenuShareWechat");
        add("menu:share:timeline");
        add("onMenuShareTimeline");

        add("onHistoryBack");

        add("notifyBLECharacteristicValueChange");
        add("onBLECharacteristicValueChange");
        add("onBLEConnectionStateChange");
        add("onBluetoothAdapterStateChange");
        add("onBluetoothDeviceFound");
        add("onBeaconUpdate");
        add("onBeaconServiceChange");

        add("onLocationChange");
        add("auto:location:report");

        add("onUserCaptureScreen");

        add("wwapp.doc.onTcntDocNotify");
        add("wwapp.doc.onKeyBoardHeightNotify");
    }
}

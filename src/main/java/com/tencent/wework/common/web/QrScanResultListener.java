/*
 * Receives the result of scanning a web image for a QR code. It records the type and content on
 * the activity, and when content was found it adds a scan action to the open image popup.
 */
package com.tencent.wework.common.web;

import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.ListItem;
import unnamed.ListPopupDialog;
import unnamed.QrScanner.QrScanCallback;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

class QrScanResultListener implements QrScanCallback {

    final JsWebActivity activity;
    final ListPopupDialog popup;
    final List items;

    QrScanResultListener(JsWebActivity activity, ListPopupDialog popup, List items) {
        this.activity = activity;
        this.popup = popup;
        this.items = items;
    }

    @Override
    public void onResult(String qrType, String qrStr) {
        // Both values are written even when the scan found nothing, so an empty result overwrites
        // any earlier scan.
        activity.qrType = qrType;
        activity.qrContent = qrStr;
        if (!StringUtil.isEmpty(qrStr)) {
            boolean isWxCodeLink = activity.isWxCodeLink();
            if (isWxCodeLink) {
                // Only the WeChat code link case sends this statistics event.
                SS.reportEvent(
                        79503255, "miniprogram_code_scan_appear_from_picpress_web", 1);
            }

            // Action id 6 is the one ImageMenuListener maps to handleQrCode. The label differs for
            // WeChat code links.
            ListItem item = new ListItem(ResourceUtil.getString(
                    isWxCodeLink ? 2131829890 : 2131829889),
                    6);
            // The contains check relies on ListItem equality, so the same entry is not added
            // twice. With no popup, nothing is added.
            if (popup != null && !items.contains(item)) {
                items.add(item);
                popup.setItems(items);
            }
        }
    }
}

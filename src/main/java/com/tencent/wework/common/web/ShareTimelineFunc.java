/*
 * Shares the page to the WeChat timeline with the JS-supplied fields and reports the outcome
 * through the JS callback id. A menu click uses this object's JS flow when the page can call
 * shareTimeline, and otherwise a fallback built from the activity's current page.
 */
package com.tencent.wework.common.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.statistics.SS;

import unnamed.FilePreviewer;
import unnamed.Logger;
import unnamed.PageInfoListener;
import unnamed.ShareFunc;
import unnamed.ShareHelper;
import unnamed.ShareHelperCallback;

class ShareTimelineFunc extends ShareFunc {

    final JsWebActivity activity;

    ShareTimelineFunc(JsWebActivity activity,
                      FilePreviewer previewer,
                      final String callbackId,
                      PageInfoListener pageListener,
                      String title) {
        super(previewer, callbackId, pageListener, title);
        this.activity = activity;
    }

    @Override
    public void onShare(FilePreviewer previewer, final String callbackId, Bundle params,
            PageInfoListener pageListener) {
        String contentIcon = imgUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            contentIcon = activity.contentIcon;
        }
        // Counted on every onShare, before the share itself is attempted.
        SS.report(SS.EmCountReportItem.STAFF_MOMENTS_H5_MOMENTS, 1);

        link = JsWebActivity.getUnSupportUrl(link);
        // The boolean passed here is true, where ShareMenuFunc and ShareLinkFunc pass false. It is
        // the only difference in the call.
        ShareHelper.shareWebPage(activity, link, title, desc, contentIcon, activity.siteIcon, true,
                new ShareHelperCallback() {
                    @Override
                    public void onCancel() {
                        notifyCancel(callbackId);
                    }

                    @Override
                    public void onFail() {
                        notifyFail(callbackId, "wechat not installed");
                    }

                    @Override
                    public void onSuccess() {
                        notifySuccess(callbackId, null);
                    }
                });
    }

    @Override
    public boolean onInterruptMenuItemClick(PageInfoListener pageListener, int menuItemId) {
        Logger.warn("JsWebActivity", "onInterruptMenuItemClick: ", menuItemId);
        report();

        if (canJsCall("shareTimeline")) {
            invokeNativeShare();
        } else {
            // Only menu id 2002 is counted on the fallback path. The JS path is counted in onShare
            // instead.
            if (menuItemId == 2002) {
                SS.report(SS.EmCountReportItem.STAFF_MOMENTS_H5_MOMENTS, 1);
            }
            // No callback is given, so the fallback share reports nothing to JS.
            ShareHelper
                    .shareWebPageFallback(activity, JsWebActivity.getUnSupportUrl(activity.getCurrentUrl()),
                            activity.getPageTitle(), activity.getShareDescription(),
                            activity.contentIcon, activity.siteIcon, true, null);
        }
        return true;
    }
}

/*
 * Shares the page to a WeChat chat. When the page can use sendAppMessage, it delegates to the
 * first entry of shareFuncs with shareType WX. Otherwise it calls ShareHelper with the JS-supplied
 * fields. A menu click prefers this object's own JS flow, then the delegate, and last a fallback
 * built from the activity's current page.
 */
package com.tencent.wework.common.web;

import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.wxapi.WXEntryActivity;

import unnamed.FilePreviewer;
import unnamed.Logger;
import unnamed.PageInfoListener;
import unnamed.ShareFunc;
import unnamed.ShareHelper;
import unnamed.ShareHelperCallback;

class ShareMenuFunc extends ShareFunc {

    final JsWebActivity activity;
    final FilePreviewer previewer;
    /**
     * Only index 0 is used, so the array must hold at least one entry when sendAppMessage is
     * callable.
     */
    final ShareFunc[] shareFuncs;

    ShareMenuFunc(final JsWebActivity activity,
                  FilePreviewer previewer,
                  final String callbackId,
                  PageInfoListener pageListener,
                  String title,
                  ShareFunc[] shareFuncs,
                  FilePreviewer shareMenuPreviewer) {
        super(previewer, callbackId, pageListener, title);
        this.activity = activity;
        this.shareFuncs = shareFuncs;
        this.previewer = shareMenuPreviewer;
    }

    @Override
    public void onShare(FilePreviewer previewer, final String callbackId, final Bundle params,
            PageInfoListener pageListener) {
        boolean isDefault = this.isDefault;
        // A default share on a page allowed to use sendAppMessage is handed to the delegate rather
        // than shared here.
        if (isDefault && canJsCall("sendAppMessage")) {
            activity.shareType = JsWebActivity.ShareType.WX;
            shareFuncs[0].invokeNativeShare();
        } else {
            // Unlike ShareLinkFunc, there is no "" default, so the icon can stay null if the
            // activity has none.
            String contentIcon = imgUrl;
            if (TextUtils.isEmpty(imgUrl)) {
                contentIcon = activity.contentIcon;
            }

            link = JsWebActivity.getUnSupportUrl(link);
            ShareHelper.shareWebPage(activity, link, title, desc, contentIcon, activity.siteIcon,
                    false, new ShareHelperCallback() {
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

            WXEntryActivity.shareSource = -2;
        }
    }

    @Override
    public boolean onInterruptMenuItemClick(PageInfoListener pageListener, int menuItemId) {
        Logger.warn("JsWebActivity", "onInterruptMenuItemClick: ", menuItemId);
        report();
        previewer.track("checkRegister");

        // jsbridge能力
        if (canJsCall("shareWechat")) {
            invokeNativeShare();
        }
        // 分享消息给微信好友
        else if (canJsCall("sendAppMessage")) {
            activity.shareType = JsWebActivity.ShareType.WX;
            shareFuncs[0].invokeNativeShare();
        }
        // 兜底
        else {
            // The fallback uses the activity's current URL, title and description rather than
            // JS-supplied fields. Its callback is null, so no JS callback is notified.
            ShareHelper
                    .shareWebPageFallback(activity, JsWebActivity.getUnSupportUrl(activity.getCurrentUrl()),
                            activity.getPageTitle(), activity.getShareDescription(),
                            activity.contentIcon, activity.siteIcon, false, null);
        }

        return true;
    }
}

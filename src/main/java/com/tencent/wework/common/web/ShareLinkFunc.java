/*
 * Builds a link share from the JS-supplied title, link, description and icon, and sends it to the
 * target chosen by the activity's shareType. The built LinkMessage is stored on the activity, and
 * several targets read it from there. Outcomes are reported back through the JS callback id. A
 * menu click routes either to the JS share flow with type WWLT, or to the activity's plain
 * forward.
 */
package com.tencent.wework.common.web;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.wxapi.WXEntryActivity;

import unnamed.FilePreviewer;
import unnamed.Logger;
import unnamed.PageInfoListener;
import unnamed.ShareCallback;
import unnamed.ShareFunc;
import unnamed.ShareHelper;
import unnamed.ShareHelperCallback;
import unnamed.StringUtil;

class ShareLinkFunc extends ShareFunc {

    final JsWebActivity activity;
    /**
     * The previewer given as shareLinkPreviewer, kept apart from the one passed to the superclass.
     * Only onInterruptMenuItemClick uses it, for tracking.
     */
    final FilePreviewer previewer;

    ShareLinkFunc(final JsWebActivity activity,
                  FilePreviewer previewer,
                  final String callbackId,
                  PageInfoListener pageListener,
                  String title,
                  final FilePreviewer shareLinkPreviewer) {
        super(previewer, callbackId, pageListener, title);
        this.activity = activity;
        this.previewer = shareLinkPreviewer;
    }

    @Override
    public void onShare(FilePreviewer previewer, final String callbackId, final Bundle params,
            PageInfoListener pageListener) {
        link = JsWebActivity.getUnSupportUrl(link);
        // The icon falls back from imgUrl to the activity's contentIcon, then to "". The UTF-8
        // encoding below is therefore never given a null icon.
        String contentIcon = imgUrl;
        if (TextUtils.isEmpty(imgUrl)) {
            contentIcon = activity.contentIcon;
        }
        if (contentIcon == null) {
            contentIcon = "";
        }

        // Cleared first, so a failure while building leaves the activity holding null, not a stale
        // message.
        activity.shareLinkMessage = null;
        WwRichmessage.LinkMessage linkMsg = new WwRichmessage.LinkMessage();
        try {
            linkMsg.title = StringUtil.utf8Bytes(title);
            Uri uri = Uri.parse(link);
            String host = null;
            if (uri != null) {
                host = uri.getHost();
            }
            // For a link whose host ends in mp.weixin.qq.com, the web view's current URL replaces
            // the given link. The replacement is used both for the message and for the WX branch
            // below.
            if (host != null && host.endsWith("mp.weixin.qq.com")) {
                link = activity.webView.getCurrentUrl();
            }
            linkMsg.linkUrl = StringUtil.utf8Bytes(link);
            linkMsg.description = StringUtil.utf8Bytes(desc);
            linkMsg.imageUrl = StringUtil.utf8Bytes(contentIcon);

            // Assigned only after every field has been encoded without an exception.
            activity.shareLinkMessage = linkMsg;
        } catch (Exception e) {
            Logger.warn("JsWebActivity", "getPageShareLinkMessage err", e);
        }

        // With delayedReload set, the message goes straight to invokeShareToWw, whatever shareType
        // is.
        if (activity.delayedReload) {
            activity.invokeShareToWw(activity.shareLinkMessage);
            return;
        }

        // If shareType matches none of these branches, nothing is shared and the JS callback gets
        // no result.
        if (activity.shareType == JsWebActivity.ShareType.WX) {
            ShareHelper.shareWebPage(activity, link, title, desc, contentIcon,
                    activity.siteIcon, false, new ShareHelperCallback() {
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
        } else if (activity.shareType == JsWebActivity.ShareType.WWSC) {
            activity.shareToWwsc();
        } else if (activity.shareType == JsWebActivity.ShareType.WWBBS) {
            activity.shareLinkToBbs(link, title, desc, contentIcon);
        } else if (activity.shareType == JsWebActivity.ShareType.WWMS) {
            // The MS and timeline targets receive the stored message, which is null if building it
            // failed.
            pageListener.shareToWwMs(activity.shareLinkMessage);
        } else if (activity.shareType == JsWebActivity.ShareType.WWTimeLine) {
            pageListener.shareToWwTimeline(activity.shareLinkMessage);
        } else if (activity.shareType == JsWebActivity.ShareType.WWLT) {
            pageListener.shareWithCallback(title, new ShareCallback() {

                @Override
                public WwRichmessage.LinkMessage getLinkMessage() {
                    // Read when the listener asks for it, so it returns whatever message the
                    // activity holds at that moment.
                    return activity.shareLinkMessage;
                }

                @Override
                public void onCancel() {
                    notifyCancel(callbackId);
                }

                @Override
                public void onFail() {
                    notifyFail(callbackId);
                }

                @Override
                public void onSuccess() {
                    notifySuccess(callbackId, null);
                }
            });
        }
    }

    @Override
    public boolean onInterruptMenuItemClick(PageInfoListener pageListener, int menuItemId) {
        Logger.warn("JsWebActivity", "onInterruptMenuItemClick: ", menuItemId);
        report();
        previewer.track("checkRegister");

        // Setting shareType before invokeNativeShare makes onShare take the WWLT branch. Pages
        // that cannot use sendAppMessage get the activity's forward instead.
        if (canJsCall("sendAppMessage")) {
            activity.shareType = JsWebActivity.ShareType.WWLT;
            invokeNativeShare();
        } else {
            activity.onForwardMsg();
        }
        return true;
    }
}

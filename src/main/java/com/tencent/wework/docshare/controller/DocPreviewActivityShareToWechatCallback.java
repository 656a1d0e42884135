/*
 * Relays a share response received through WxShareCallback to the static
 * DocPreviewActivity.onShareToWechatResult, passing the error code and message unchanged.
 */
package com.tencent.wework.docshare.controller;

import unnamed.ShareManager.WxShareCallback;

public final class DocPreviewActivityShareToWechatCallback implements WxShareCallback {
   /**
    * Holds no state, so one shared instance serves every share.
    */
   public static final DocPreviewActivityShareToWechatCallback INSTANCE = new DocPreviewActivityShareToWechatCallback();

   private DocPreviewActivityShareToWechatCallback() {
   }

   public final void onWxSdkRespCallback(int errorCode, String message) {
      DocPreviewActivity.onShareToWechatResult(errorCode, message);
   }
}

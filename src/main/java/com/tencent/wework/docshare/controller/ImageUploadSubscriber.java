/*
 * Receives the outcome of one image upload started by the activity's sendImageMessage and inserts
 * the image into the page. A returned URL is inserted at once and the progress dialog closes 500
 * ms later. On error the dialog closes right away and an error-image URL is inserted instead.
 */
package com.tencent.wework.docshare.controller;

import com.tencent.wework.docshare.model.DocManager;
import com.tencent.wework.docshare.utils.DocUtil;
import com.tencent.wework.msg.MediaSendData;

import java.util.ArrayList;

import rx.Subscriber;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ThreadUtil;

class ImageUploadSubscriber extends Subscriber<String> {

    final DocPreviewNewActivity activity;
    final MediaSendData sendData;

    ImageUploadSubscriber(DocPreviewNewActivity context, MediaSendData data) {
        activity = context;
        sendData = data;
    }

    @Override
    public void onCompleted() {
        Logger.d(TAG, "sendImageMessage() onCompleted");
        ThreadUtil.postDelayed(new ImageUploadDismissRunnable(this), 500);
    }

    @Override
    public void onError(Throwable e) {
        DialogUtil.dismissProgress(activity);
        String imgUrl = DocUtil.getPostImgErrorUrl();
        // The local path is recorded in DocManager under the error URL.
        DocManager.shareInstance().setPostImgErrorPath(imgUrl, sendData.getContentPath());
        ArrayList<String> list = new ArrayList<>();
        list.add(imgUrl);
        if (activity.webView != null) {
            activity.webView.insertImageUrl(list);
        }
        Logger.e(TAG, "sendImageMessage() onError:", imgUrl, ", path:", sendData.getContentPath());
    }

    @Override
    public void onNext(String url) {
        ThreadUtil.postDelayed(new ImageUploadDismissRunnable(this), 500);
        Logger.d(TAG, "sendImageMessage() onNext：", url);
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        if (activity.webView != null) {
            activity.webView.insertImageUrl(list);
        }
    }

    /**
     * Same tag as the activity, so upload logs appear alongside its logs.
     */
    private static final String TAG = "DocPreviewNewActivity";
}

/*
 * Closes the progress dialog on the subscriber's activity when run; ImageUploadSubscriber posts it
 * 500 ms after an upload delivers a URL or completes.
 */
package com.tencent.wework.docshare.controller;

import unnamed.DialogUtil;

class ImageUploadDismissRunnable implements Runnable {

    final ImageUploadSubscriber subscriber;

    ImageUploadDismissRunnable(ImageUploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        DialogUtil.dismissProgress(subscriber.activity);
    }
}

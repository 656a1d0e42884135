/*
 * Receives a status code back from the face privacy fragment and, when it matches the uploaded
 * code, updates the observer's owner as updateFaceInfo does for stored face data.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.view.View;

import kotlin.jvm.functions.Function1;
import unnamed.FaceStatus;
import unnamed.ResourceUtil;
import kotlin.Unit;

class FacePrivacyCallback implements Function1<Integer, Unit> {
    final FaceInfoObserver observer;

    FacePrivacyCallback(FaceInfoObserver observer) {
        this.observer = observer;
    }

    @Override
    public Unit invoke(Integer status) {
        return handleFaceStatus(status);
    }

    public Unit handleFaceStatus(Integer status) {
        // Any other status leaves the item and hasFaceInfo unchanged.
        if (status == FaceStatus.UPLOADED.getCode()) {
            observer.owner.faceItem.setVisibility(View.VISIBLE);
            observer.owner.faceItem.setRightText(ResourceUtil.getString(2131822204));
            observer.owner.hasFaceInfo = true;
        }
        return null;
    }
}

/*
 * Mirrors, onto the owning settings activity, whether the current account has face data in a map
 * keyed by vid. Each update sets owner.hasFaceInfo, shows the face item if needed, sets its right
 * text and rebinds its click. A click opens either the face detail screen or the privacy fragment,
 * whose result comes back through a FacePrivacyCallback holding this observer.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.arch.lifecycle.Observer;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.HashMap;

import unnamed.Logger;
import unnamed.ResourceUtil;

class FaceInfoObserver implements Observer<HashMap<Long, String>> {

    AttendanceSelfSettingActivity owner;

    FaceInfoObserver(AttendanceSelfSettingActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(HashMap<Long, String> longStringHashMap) {
        updateFaceInfo(longStringHashMap);
    }

    public void updateFaceInfo(HashMap<Long, String> longStringHashMap) {
        String faceInfoUrl = longStringHashMap == null ? null : longStringHashMap.get(IAccount.get().getVid());
        Logger.v("AttendanceSelfSettingActivity","updateFaceInfo,getGetFaceData,faceUrl:" + faceInfoUrl);
        // A null map, a missing vid and an empty URL all leave hasFaceInfo false.
        owner.hasFaceInfo = faceInfoUrl != null && !faceInfoUrl.isEmpty();
        // hasFaceInfo的时候认为是使用了人脸
        if (owner.hasFaceInfo && owner.faceItem.getVisibility() != View.VISIBLE) {
            Logger.v("AttendanceSelfSettingActivity","updateFaceInfo,getGetFaceData,需要展示人脸开关");
            owner.faceItem.setVisibility(View.VISIBLE);
            // The cast assumes margin layout params. The visibility check means the top margin is
            // adjusted only when the face item first becomes visible.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) owner.commonDeviceItem.getLayoutParams();
            params.topMargin = ResourceUtil.getDimensionPixelSize(2131166936);
            owner.commonDeviceItem.setLayoutParams(params);
        }
        String text = owner.hasFaceInfo ? ResourceUtil.getString(2131822204) : ResourceUtil.getString(2131822195);
        SS.report(78502610,
                owner.hasFaceInfo ? "checkin_app_face_setting_uploaded_click" : "checkin_app_face_setting_upload_click",
                1);
        
        owner.faceItem.setRightText(text);

        // The listener reads hasFaceInfo when clicked, so a later change from FacePrivacyCallback
        // is honoured without rebinding.
        owner.faceItem.setOnClickListener(view -> onFaceSettingClick(view));
    }

    void onFaceSettingClick(View view) {
        SS.report(78502610,
                owner.hasFaceInfo ? "checkin_app_face_setting_uploaded_click" : "checkin_app_face_setting_upload_click",
                1);
        owner.faceNeedRefresh = true;
        if (owner.hasFaceInfo) {
            AttendanceFaceDetailActivity.Companion.start(owner, IAccount.get().getVid() , null, false);
        } else {
            // Only reached when hasFaceInfo is false, so the third argument is always true here.
            AttendanceFacePrivacyFragment.Companion.show(owner, IAccount.get().getVid(), !owner.hasFaceInfo, new FacePrivacyCallback(this));
        }
    }
}

/*
 * Adapts ICommonResultDataISBsCallback by storing an owner of type GroupManagerActivity$5$1, a
 * Runnable and an Activity, then passing all three, followed by the error code, error string and
 * data bytes, to the static onResultReceived.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;

import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;

public final class GroupManagerActivityResultCallback implements ICommonResultDataISBsCallback {
    private final Activity activity;
    private final GroupManagerActivity$5$1 owner;
    private final Runnable runnable;

    public GroupManagerActivityResultCallback(GroupManagerActivity$5$1 owner, Runnable runnable, Activity activity) {
        this.owner = owner;
        this.runnable = runnable;
        this.activity = activity;
    }

    @Override // com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback
    public final void onResult(int errCode, String errStr, byte[] data) {
        // The stored Runnable is only passed on here, never run by this class itself.
        GroupManagerActivity$5$1.onResultReceived(this.owner, this.runnable, this.activity, errCode, errStr, data);
    }
}

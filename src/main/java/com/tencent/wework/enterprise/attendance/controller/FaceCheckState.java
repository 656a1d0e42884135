/*
 * Lists the three states a face check can be in.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.support.annotation.Keep;

@Keep
public enum FaceCheckState {
    SUCCESS,
    ERROR,
    PROGRESS,
}

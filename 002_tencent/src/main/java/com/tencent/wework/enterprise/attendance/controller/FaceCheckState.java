package com.tencent.wework.enterprise.attendance.controller;

import unnamed.Keep2;

@Keep2
public enum FaceCheckState {
    /**
     * The declaration order fixes the ordinals: SUCCESS 0, ERROR 1, PROGRESS 2.
     */
    SUCCESS,
    ERROR,
    PROGRESS,
}

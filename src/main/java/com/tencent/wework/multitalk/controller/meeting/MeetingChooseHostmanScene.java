/*
 * Two host-choosing scenes, sent through a parcel by constant name.
 */
package com.tencent.wework.multitalk.controller.meeting;

import android.support.annotation.Keep;

@Keep
public enum MeetingChooseHostmanScene {
    CHANGE_HOST,
    CHANGE_HOST_EXIT
}

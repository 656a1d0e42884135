package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.Announcement;

/**
 * Result callback that the native core invokes when the request completes: the announcements it
 * keeps, or an error code.
 */
public interface IGetAnnouncementListCallback {
    void onResult(int errorCode, Announcement[] announcements);
}

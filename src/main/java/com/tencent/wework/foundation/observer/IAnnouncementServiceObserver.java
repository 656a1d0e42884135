/*
 * Declares observer callbacks for added, deleted and updated announcements, each passed as an
 * array, and for changes in sync state.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Announcement;

/**
 * Events the native core reports to registered observers.
 */
public interface IAnnouncementServiceObserver {
    void onAddAnnouncements(Announcement[] announcements);

    void onDeleteAnnouncements(Announcement[] announcements);

    void onNotifySyncStateChanged(boolean bFinished);

    void onUpdateAnnouncements(Announcement[] announcements);
}

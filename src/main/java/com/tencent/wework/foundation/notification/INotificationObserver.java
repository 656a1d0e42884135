package com.tencent.wework.foundation.notification;

/**
 * Events the native core reports to registered observers.
 */
public interface INotificationObserver {
    void onObserve(int what, NotificationInfo info);
}

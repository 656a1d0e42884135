/*
 * Connects the notification list view model to the shared MomentsNotificationRepository instance.
 * Requests are plain Objects, and each result is a NotificationData.
 */
package com.tencent.wework.moments.controller;

import com.tencent.wework.common.list.easy.EasyViewModel;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.MomentsNotificationRepository;

@Keep
public final class MomentsNotificationListViewModel extends EasyViewModel<Object, MomentsNotificationRepository.NotificationData> {
    public EasyRepository<Object, MomentsNotificationRepository.NotificationData> initEaysRepository() {
        return MomentsNotificationRepository.lazyInstance.get();
    }
}

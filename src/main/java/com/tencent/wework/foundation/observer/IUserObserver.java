package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.User;

/**
 * Events the native core reports to registered observers.
 */
public interface IUserObserver {
    void onOnlineStatusChange(User user, int status);

    void onPropertyChanged(User user);

    void onWorkStatusChange(User user);
}

package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Remind;

/**
 * Events the native core reports to registered observers.
 */
public interface IRemindServiceObserver {
    void onNotifyAddRemind(Remind[] reminds);

    void onNotifyDeleteRemind(Remind[] reminds);

    void onNotifyUpdateRemind(Remind[] reminds);
}

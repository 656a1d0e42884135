package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Message;

/**
 * Events the native core reports to registered observers.
 */
public interface IMessageObserver {
    void onMessageStateChange(Message messageInfo, int flag);

    void onMsgUpdate(Message messageInfo);

    void onSendProgress(Message messageInfo, long progress, long total);
}

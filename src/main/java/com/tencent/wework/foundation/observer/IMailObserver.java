/*
 * Callbacks about one mail: attachment download progress and state, each with an int index beside
 * the mail, and the progress and outcome of sending it.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Mail;

/**
 * Events the native core reports to registered observers.
 */
public interface IMailObserver {
    void onAttacheDownloadProgressChanged(Mail mail, int index);

    void onAttachmentDownloadStateChanged(Mail mail, int index);

    void onSendMailProgressChanged(Mail mail);

    void onSendMailStateChanged(Mail mail, String error, String extendInfo);
}

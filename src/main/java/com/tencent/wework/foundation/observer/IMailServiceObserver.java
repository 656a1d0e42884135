/*
 * Callbacks for mail folders added, deleted or updated, each delivered as an array of folders.
 * They also report a mail being sent and a new int sync state.
 */
package com.tencent.wework.foundation.observer;

import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;

/**
 * Events the native core reports to registered observers.
 */
public interface IMailServiceObserver {
    void onNotifyAddFolders(MailFolder[] folders);

    void onNotifyDeleteFolders(MailFolder[] folders);

    void onNotifySendMail(Mail mail);

    void onNotifySyncStateChanged(int state);

    void onNotifyUpdateFolders(MailFolder[] folders);
}

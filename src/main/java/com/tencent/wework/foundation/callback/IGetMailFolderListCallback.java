package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.MailFolder;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetMailFolderListCallback {
    void onResult(int resultCode, MailFolder[] folders);
}

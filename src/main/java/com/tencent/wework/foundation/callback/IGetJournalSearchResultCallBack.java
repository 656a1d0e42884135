package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwJournal;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetJournalSearchResultCallBack {
    void onResult(int errorCode, WwJournal.GetJournalSearchDataResp getJournalSearchDataResp);
}

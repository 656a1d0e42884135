package com.tencent.wework.foundation.callback;

import java.util.List;

import com.tencent.wework.foundation.model.pb.WwJournal;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetJournalStatDataListCallBack {
    void onResult(int errorCode, int liveID, List<WwJournal.SummaryInfo> summaryInfos);
}

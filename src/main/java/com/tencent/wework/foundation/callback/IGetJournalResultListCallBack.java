package com.tencent.wework.foundation.callback;

import java.util.List;

import com.tencent.wework.foundation.model.pb.WwJournal;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetJournalResultListCallBack {
    void onResult(int result, int errorCode, List<WwJournal.WorkLogSituationResultItem> situationResults);
}

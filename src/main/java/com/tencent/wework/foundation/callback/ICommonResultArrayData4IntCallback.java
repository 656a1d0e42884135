package com.tencent.wework.foundation.callback;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface ICommonResultArrayData4IntCallback {
    void onResult(int code, byte[][] datas, int total, int taskId, int new_answer_cnt, int new_read_cnt);
}

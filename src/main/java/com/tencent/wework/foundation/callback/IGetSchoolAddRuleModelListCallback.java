package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.SchoolAddRuleModel;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetSchoolAddRuleModelListCallback {
    void onResult(int result, String errMsg, SchoolAddRuleModel[] items);
}

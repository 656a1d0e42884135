package com.tencent.wework.foundation.callback;

import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

/**
 * Result callback that the native core invokes when the request completes.
 */
public interface IGetMsgIdConfirmListCallback2 {
    void onResult(int errorCode, WwNewHomeSchool.SchoolNoticeItemList2 list, boolean finish, int count, int align);
}

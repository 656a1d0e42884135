package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.model.pb.Common;

import java.util.List;

interface IMultiDeviceLoginStateCallback {
    /**
     * total arrives separately, so nothing here ties it to the size of onlineInfoList.
     */
    void onResult(int errorCode, List<Common.OnlineInfo> onlineInfoList, int total, Common.QrCodeInfo qrCodeInfo);
}

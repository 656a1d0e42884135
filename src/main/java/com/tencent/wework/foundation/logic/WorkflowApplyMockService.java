/*
 * Lazily created singleton that answers an apply-list request with one canned entry instead of
 * real data. GetApplyList builds a CommAppListRsp with a single named item, serializes it and
 * reports success to the callback 300 ms later through a Handler.
 */
package com.tencent.wework.foundation.logic;

import android.os.Handler;

import com.tencent.wework.foundation.callback.IGetApplyListCallback;
import com.tencent.wework.foundation.model.pb.WwWorkflow;

import unnamed.StringUtil;

public class WorkflowApplyMockService {

    //使用单例
    private static volatile WorkflowApplyMockService service;

    /**
     * Created with the no-argument Handler constructor, so it binds to the looper of the thread
     * that first calls getService, and that thread must have one.
     */
    Handler handler = new Handler();

    private WorkflowApplyMockService() {
    }

    public static WorkflowApplyMockService getService() {
        if (service == null) {
            synchronized (WorkflowApplyMockService.class) {
                if (service == null)
                    service = new WorkflowApplyMockService();
            }
        }
        return service;
    }

    public void GetApplyList(final IGetApplyListCallback callback) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                WwWorkflow.CommAppListRsp rsp = new WwWorkflow.CommAppListRsp();
                rsp.createCommLink = "http://www.baidu.com";

                WwWorkflow.CommAppList list = new WwWorkflow.CommAppList();
                list.createUrl = "http://www.baidu.com";
                list.iconUrl = "";
                list.name = StringUtil.utf8Bytes("测试");
                rsp.list = new WwWorkflow.CommAppList[]{list};

                // The callback receives serialized bytes, so its reader must parse them as
                // CommAppListRsp.
                byte[] buffer = WwWorkflow.CommAppListRsp.toByteArray(rsp);
                callback.onResult(true, buffer);
            }
        }, 300);
    }
}

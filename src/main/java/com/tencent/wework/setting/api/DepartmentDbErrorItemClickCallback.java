/*
 * Debug click action that calls SimulateDBError on the department service with false. It shows a
 * "done" toast once that call has returned.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.foundation.logic.DepartmentService;

import unnamed.ToastUtil;

class DepartmentDbErrorItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{

        @Override
        public void onClick(Activity activity) {

            DepartmentService.getDepartmentService().SimulateDBError(false);
            ToastUtil.showToast("done");
        }
       
    }

/*
 * Debug click action that resets the file-type state and then shows FileTypeUtil.resultMessage as
 * a toast. The message is read only after the reset has run.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import unnamed.FileTypeUtil;
import unnamed.ToastUtil;

class ClearFileTypeItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{
        
        @Override
        public void onClick(Activity activity) {
            FileTypeUtil.resetFileTypeState();
            ToastUtil.showToast(FileTypeUtil.resultMessage);
        }
       
    }

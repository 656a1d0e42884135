/*
 * Debug click action that sets the enterprise manager's click-financial-agreement value to 0 and
 * then shows a toast saying it was reset.
 */
package com.tencent.wework.setting.api;

import android.app.Activity;

import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.ToastUtil;

class ResetFinancialAgreementItemClickCallback implements ClickDebugItemFactory.IOnItemClickCallback{

        @Override
        public void onClick(Activity activity) {
                IEnterpriseMgr.get().setClickFinanalAgreement(0);
                ToastUtil.showToast("已重置");

        }
       
    }

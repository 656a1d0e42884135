/*
 * Member selection list whose confirm override always returns false and never uses the callback it
 * is given.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.foundation.callback.ICommonResultCallback;

public class EnterpriseServicerFilterListActivity extends
        DistributionServiceMemberSelectListActivity {

    @Override
    protected boolean performConfirm(ICommonResultCallback callback) {
        return false;
    }
}

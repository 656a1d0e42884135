package com.tencent.wework.setting.controller;

import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.ViewUtil2;

public class SettingGeneralDebugActivity extends SettingTencentDebugActivity implements OnTopBarButtonClickListener {
    @Override
    public void initView() {
        super.initView();
        // All debug entries are hidden first. Then only the top bar, the message-state entries
        // that IEnterpriseMgr enables, and the receipt style item are shown again.
        ViewUtil2.hideChildren((ViewGroup) findViewById(R.id.debug_item_container));
        ViewUtil2.show(this.mTopBarView);
        if (IEnterpriseMgr.get().isShowOldMessageStateDebugEntry()) {
            ViewUtil2.show(this.oldMessageStateItem);
            ViewUtil2.show(this.oldMessageStateDivider);
        }

        if (IEnterpriseMgr.get().isShowNewMessageStateDebugEntry()) {
            ViewUtil2.show(this.newMessageStateItem);
            ViewUtil2.show(this.newMessageStateDivider);
        }
        ViewUtil2.show(this.textReceiptStyleItem);
    }
}

/*
 * Reuses the SettingTencentDebugActivity screen but shows only a few entries. initView hides every
 * child of the debug item container and shows the top bar again. Each message-state entry and its
 * divider appears only when IEnterpriseMgr enables it, and the text receipt style item is always
 * shown.
 */
package com.tencent.wework.setting.controller;

import android.view.ViewGroup;

import com.tencent.wework.R;
import com.tencent.wework.common.views.TopBarView.OnTopBarButtonClickListener;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.ViewUtils;

public class SettingGeneralDebugActivity extends SettingTencentDebugActivity implements OnTopBarButtonClickListener {
    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView() so the parent finishes its setup first; the show calls below
        // have to follow this hiding step to take effect.
        ViewUtils.hideChildren((ViewGroup) findViewById(R.id.debug_item_container));
        ViewUtils.show(this.mTopBarView);
        if (IEnterpriseMgr.get().isShowOldMessageStateDebugEntry()) {
            ViewUtils.show(this.mOldMessageStateItem);
            ViewUtils.show(this.mOldMessageStateDivider);
        }

        if (IEnterpriseMgr.get().isShowNewMessageStateDebugEntry()) {
            ViewUtils.show(this.mNewMessageStateItem);
            ViewUtils.show(this.mNewMessageStateDivider);
        }
        ViewUtils.show(this.mTextReceiptStyleItem);
    }
}

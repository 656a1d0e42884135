/*
 * Base fragment for corp settings screens, adding a helper that clears an item's red point only
 * when none of the keys in mSuperSettingCanShowRedItem still wants one shown.
 */
package com.tencent.wework.enterprisemgr.controller;

import com.tencent.wework.common.controller.SuperFragment;

public class EnterpriseBaseFragment extends SuperFragment {

    public interface RedPointCallback {
        void setItemRedClicked(String key);
        boolean ShouldDisplayRedPoint(String key);
    }

    /**
     * Calls setItemRedClicked(key) when mSuperSettingCanShowRedItem is null or empty, or when
     * ShouldDisplayRedPoint is false for each of its keys; callback must not be null, since every
     * path calls it.
     */
    protected void clickRedPointItem(String key, RedPointCallback callback) {
        if (mSuperSettingCanShowRedItem != null && mSuperSettingCanShowRedItem.length > 0) {
            // 如果mSuperSettingCanShowRedItem中有任何一个满足ShouldDisplayRedPoint则不消红点
            boolean bAllHideRedPoint = true;
            for (String i : mSuperSettingCanShowRedItem) {
                if (callback.ShouldDisplayRedPoint(i)) {
                    bAllHideRedPoint = false;
                    break;
                }
            }
            if (bAllHideRedPoint) {
                callback.setItemRedClicked(key);
            }
        } else {
            callback.setItemRedClicked(key);
        }
    }

    /** Fetches the screen's data again; each corp screen overrides it with its own reload. */
    public void onRefreshData() {
        updateData();
    }
}

/*
 * Singleton top-bar listener that answers a double click on the bar by calling the static
 * SettingDetailActivity.logCorpInfo; it keeps no state, so one shared instance is used.
 */
package com.tencent.wework.setting.controller;

import com.tencent.wework.common.views.TopBarView;

public final class SettingDetailActivityDoubleClickListener implements TopBarView.OnTopBarDoubleClickListener {
    public static final SettingDetailActivityDoubleClickListener INSTANCE = new SettingDetailActivityDoubleClickListener();

    private SettingDetailActivityDoubleClickListener() {
    }

    @Override // com.tencent.wework.common.views.TopBarView.OnTopBarDoubleClickListener
    public final void onTopBarDoubleClicked() {
        SettingDetailActivity.logCorpInfo();
    }
}

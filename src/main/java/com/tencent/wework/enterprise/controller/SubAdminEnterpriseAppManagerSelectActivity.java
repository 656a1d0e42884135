/*
 * Shows the app selection screen for sub-admins. It passes on only selectable apps and sends the
 * announcement and message flows to sub-admin activity classes from the settings module.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Intent;

import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.setting.api.ISetting$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppDetail;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class SubAdminEnterpriseAppManagerSelectActivity extends EnterpriseAppManagerSelectActivity {

    @Override
    public void initView() {
        super.initView();
        Logger.log("SubAdminEnterpriseAppManagerSelectActivity",
                "initView");
        // Both texts are cleared after super.initView, replacing whatever the parent set.
        mEmptyView.setText(EmptyViewStub.KEY_HINT, "");
        mEmptyView.setText(EmptyViewStub.KEY_DESCRIPTION, "");
    }

    @Override
    public void onAppListLoaded(int errorType, List<AppDetail> appList) {
        // Filters a copy of appList, so the parent receives only apps whose isSelectable is true.
        // An empty result is passed on as an empty list, never null.
        final List<AppDetail> subList = new ArrayList<>();
        for (final AppDetail detail : ResourceUtil.copyList(appList)) {
            if (detail instanceof AppDetail) {
                final AppDetail cur = detail;
                if (cur.isSelectable()) {
                    subList.add(cur);
                }
            }
        }
        super.onAppListLoaded(errorType, subList);
    }

    @Override
    protected Intent wrapAnnouncementIntent(Intent intent) {
        // The parent's wrapping runs first, then only the target class is replaced on the intent
        // it returns.
        final Intent fixIntet = super.wrapAnnouncementIntent(intent);
        fixIntet.setClass(this, ISetting$_CC.get().getSubAdminEnterpriseAdministrationSendAnnouncementActivityClass());
        return fixIntet;
    }

    @Override
    protected Intent wrapSendMessageIntent(Intent intent) {
        final Intent fixIntet = super.wrapSendMessageIntent(intent);
        fixIntet.setClass(this, ISetting$_CC.get().getSubAdminEnterpriseAdministrationSendMessageActivityClass());
        return fixIntet;
    }
}

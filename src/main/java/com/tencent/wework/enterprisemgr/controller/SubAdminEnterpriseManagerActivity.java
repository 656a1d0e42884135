/*
 * Sub-admin variant of the enterprise manager screen, where each wrap method retargets the
 * parent's Intent to a sub-admin screen. The contact, app-manage and app-message classes come from
 * IContact and IEnterprise, and the hardware intent is built by IHardware. The item list uses
 * SubAdminItemAdapter. Each entry-log hook reports a count of one under a sub-admin item of SS.
 */
package com.tencent.wework.enterprisemgr.controller;

import android.content.Intent;

import com.tencent.wework.common.controller.CommonGuideActivity;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.hardwaremgr.api.IHardware;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;
import unnamed.ManagerItemAdapter;
import unnamed.SubAdminItemAdapter;

public class SubAdminEnterpriseManagerActivity extends EnterpriseManagerActivity {

    @Override
    protected CommonGuideActivity.InitDataHolder prepareGuideHolder(CommonGuideActivity.InitDataHolder holder) {
        // Returns the parent's holder unchanged.
        final CommonGuideActivity.InitDataHolder ret = super.prepareGuideHolder(holder);

        return ret;
    }

    @Override
    protected Intent wrapContactIntent(Intent intent) {
        return intent.setClass(this, IContact.get().getClassSubAdminEnterpriseContactActivity());
    }

    @Override
    protected Intent wrapAppManageIntent(Intent intent) {
        return intent.setClass(this, IEnterprise.get().getSubAdminEnterpriseAppManagerActivityClass());
    }

    @Override
    protected Intent wrapAppMessageIntent(Intent intent) {
        return intent.setClass(this, IEnterprise.get().getSubAdminEnterpriseAppMessageActivityClass());
    }

    @Override
    protected Intent wrapHardwareIntent(Intent intent) {
        // The returned Intent is the one IHardware builds from this activity and the incoming
        // Intent, not the incoming one retargeted.
        return IHardware.get().obtainIntent_SubAdminHardwareModelListActivity(this, intent);
    }

    @Override
    protected Intent wrapCorpInfoIntent(Intent intent) {
        // Unlike the other wrap methods, this one runs the parent's corp-info wrapping first, so
        // its extras are kept and only the target class is replaced.
        final Intent iTmp = super.wrapCorpInfoIntent(intent);
        return iTmp.setClass(this, SubAdminCurrentEnterpriseInfoActivity.class);
    }

    @Override
    protected Intent wrapAdminIntent(Intent intent) {
        return intent.setClass(this, SubAdminEnterpriseAdminSettingActivity.class);
    }

    @Override
    protected ManagerItemAdapter createItemAdapter() {
        return new SubAdminItemAdapter(this);
    }

    @Override
    protected void logContactManageEnter() {
        SS.reportCount(SS.EmCountReportItem.SUBADMIN_MANAGE_DEPARTMENT, 1);
    }

    @Override
    protected void logContactUseEnter() {
        SS.reportCount(SS.EmCountReportItem.SUBADMIN_MANAGE_ANALYSIS, 1);
    }

    @Override
    protected void logAppManageEnter() {
        SS.reportCount(SS.EmCountReportItem.SUBADMIN_MANAGE_APP, 1);
    }

    @Override
    protected void logCorpInfoEnter() {
        SS.reportCount(SS.EmCountReportItem.SUBADMIN_CORP_INFORMATION, 1);
    }

    @Override
    protected void logBackgroundEnter() {
        SS.reportCount(SS.EmCountReportItem.SUBADMIN_MANAGE_WEB, 1);
    }

    @Override
    public void initView() {
        super.initView();

        Logger.log("SubAdminEnterpriseManagerActivity", "initView");
    }
}

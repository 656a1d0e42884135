/*
 * Shows the detail screen for the phone-account app on top of the shared custom-app manager
 * screen. The inherited visible-range row is reused as an account-info entry, and a second row
 * opens an admin guide. Both rows open screens built by the PSTN module for the current app id. On
 * each refreshView the activity asks that module to update reminder minutes and passes itself in
 * as the PstnMemberCountCallback. updateMemberCount then writes the member count onto the
 * account-info row.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.pb.pstn.api.IPstn$_CC;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param;
import com.tencent.wework.login.api.IAccount$_CC;

import unnamed.PstnAccountResult;
import unnamed.PstnMemberCountCallback;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class EnterprisePstnManagerDetailActivity extends EnterpriseCustomAppManagerActivity implements PstnMemberCountCallback {
    private CommonItemView accountInfoItem;
    private CommonItemView adminGuideItem;

    /**
     * Sub-admins get the sub-admin subclass through the same intent. A requestCode of 0 always
     * starts the screen without expecting a result. A nonzero code only uses
     * startActivityForResult when the context is an Activity. Any other context falls back to a
     * plain start, so no result comes back.
     */
    public static void start(Context context, int requestCode, EnterpriseCustomAppManagerActivity_Param param) {
        Intent intent = obtainIntent(context, EnterprisePstnManagerDetailActivity.class, param);
        if (IAccount$_CC.get().isCurrentUserEnterpriseSubAdmin()) {
            intent.setClass(context, SubAdminEnterprisePstnManagerDetailActivity.class);
        }
        if (requestCode == 0) {
            ResourceUtil.startActivity(context, intent);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            ResourceUtil.startActivity(context, intent);
        }
    }

    @Override
    public String logTag() {
        return "EnterprisePstnManagerDetailActivity";
    }

    @Override
    public void bindView() {
        super.bindView();

        // Reuses the inherited visibleRangeView instead of finding a new view, so this row takes
        // on the account-info role.
        accountInfoItem = visibleRangeView;
        adminGuideItem = findViewById(R.id.bdv);
    }

    @Override
    public void initView() {
        super.initView();
        accountInfoItem.setOnClickListener(this);
        adminGuideItem.setOnClickListener(this);

        ViewUtils.applyRipple(adminGuideItem);
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // Sets top-bar button 128 to empty text on every refresh.
        getTopBar().setButton(128, 0, "");

        accountInfoItem.setContentInfo(ResourceUtil.getString(R.string.cnw));
        adminGuideItem.setContentInfo(ResourceUtil.getString(R.string.cne));
        IPstn$_CC.get().updatePSTNRemindMinute(this, param.mId, true);
        ViewUtils.applyRipple(switchButton);
        ViewUtils.applyRipple(accountInfoItem);
    }

    /**
     * Overridden with no body, so calls to loadVisibleRange do nothing on this screen.
     */
    @Override
    protected void loadVisibleRange() {
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only a view whose id is R.id.bdu opens account info; unmatched ids go to the parent's
        // onClick.
        if (id == R.id.bdu) {
            openAccountInfo();
        } else if (id == R.id.bdv) {
            openAdminGuide();
        } else {
            super.onClick(v);
        }
    }

    private void openAccountInfo() {
        Intent intent = IPstn$_CC.get().obtainIntent_PstnAccountInfoActivity(this, param.mId);
        ResourceUtil.startActivity(this, intent);
    }

    private void openAdminGuide() {
        Intent intent = IPstn$_CC.get().obtainIntent_PstnAccountAdminGuideActivity(this, param.mId);
        ResourceUtil.startActivity(this, intent);
    }

    /**
     * errorType is not checked; a null info shows a count of 0.
     */
    public void updateMemberCount(int errorType, final PstnAccountResult info) {
        accountInfoItem.setRightText(ResourceUtil.getString(
                R.string.cnv, info == null ? 0 : info.memberCount));
    }
}

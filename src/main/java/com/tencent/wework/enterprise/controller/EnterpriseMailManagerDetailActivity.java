/*
 * Specialises the custom app manager screen to show the corp's default mail address in place of
 * the visible range. initView asks MailService for the address with this screen as the callback.
 * onResult refreshes only on result 0. refreshView reads the address back through the no-argument
 * getter and shows either the address row or a text row with a fixed message when it is empty.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.wework.R;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.setting.views.CommonItemTextView;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class EnterpriseMailManagerDetailActivity extends EnterpriseCustomAppManagerActivity implements ICommonStringCallback {

    private CommonItemView mailItem;
    private CommonItemTextView mailTextItem;

    public static void launch(Context context, int requestCode, com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param appManagerActivity_param) {
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, EnterpriseMailManagerDetailActivity.class, appManagerActivity_param));
    }

    @Override
    public void bindView() {
        super.bindView();
        mailTextItem = (CommonItemTextView) findViewById(R.id.apw);
        // Aliases the parent's visibleRangeView, so super.bindView must run first for this field
        // to be set.
        mailItem = visibleRangeView;
    }

    @Override
    protected void loadVisibleRange() {

    }

    @Override
    public void initView() {
        super.initView();
        MailService.getService().GetCorpDefaultMail(EnterpriseMailManagerDetailActivity.this);
        // Clears any listener on the reused range row, so tapping the mail address does nothing.
        mailItem.setOnClickListener(null);
    }

    @Override
    public String logTag() {
        return "EnterpriseMailManagerDetailActivity";
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // These calls follow super.refreshView so that they override what the parent set for the
        // top bar and the switch.
        getTopBar().setButton(128, 0, "");
        ViewUtils.setGone(switchButton, true);
        String corpMail = MailService.getService().GetCorpDefaultMail();
        Logger.print(TAG, "refreshView corpMail", corpMail);
        // A null or empty address shows the text row; otherwise the reused row shows the address
        // as its right text.
        if (TextUtils.isEmpty(corpMail)) {
            ViewUtils.hide(mailItem);
            ViewUtils.show(mailTextItem);
            mailTextItem.setText(ResourceUtil.getString(R.string.bdl));
        } else {
            ViewUtils.hide(mailTextItem);
            ViewUtils.show(mailItem);
            mailItem.setContentInfo(ResourceUtil.getString(R.string.be1));
            mailItem.setRightText(corpMail, 0);
            mailItem.setRightIconType(0);
        }
    }

    @Override
    public void onResult(int result, String errMsg) {
        // Any result other than 0 skips the refresh, so the view keeps what it showed before.
        if (result == 0) {
            refreshView();
        }
    }
}

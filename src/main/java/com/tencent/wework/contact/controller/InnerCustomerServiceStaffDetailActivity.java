/*
 * Detail screen for an inner customer-service staff member, built on the common inner
 * customer-service detail activity. start caches the user in the intent, adds the scene type and
 * launches for a result. The second footer button is hidden, sendMail does nothing, item clicks go
 * to handleDetailClick, and the details use an InnerServicerDetailAdapter with the watermark flag.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;
import unnamed.ContactAdapter;
import unnamed.InnerServicerDetailAdapter;
import unnamed.ContactDetailItem;

public class InnerCustomerServiceStaffDetailActivity extends InnerCustomerServiceContactDetailCommonActivity {

    /**
     * The user travels through cacheUser rather than as a plain extra; the result comes back to
     * the caller under requestCode.
     */
    public static void start(Context context, int requestCode, User user) {
        Intent intent = new Intent(context, InnerCustomerServiceStaffDetailActivity.class);
        cacheUser(intent, user);
        intent.putExtra("extra_scheme_jump_host", new UserSceneType(4, 0L));
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    @Override
    protected void updateSecondFooterButton() {
        if (footerView != null) {
            footerView.setButtonText(512, ResourceUtil.getString(2131823855), View.GONE);
        }
    }

    @Override
    protected void sendMail(ContactDetailItem item) {
    }

    @Override
    protected void onDetailItemClick(ContactDetailItem item) {
        handleDetailClick(item);
    }

    @Override
    protected ContactAdapter createDetailAdapter() {
        return new InnerServicerDetailAdapter(this, hasContactWatermark());
    }
}

/*
 * Head image screen for a customer service account, built on CommonShowHeadActivity. start() packs
 * the image URL, a top-bar flag, the editable flag and the service id into intent extras, and
 * initData reads them back; editable defaults to false and the id to 0. saveHeadImage opens the
 * avatar choice. uploadAvatar sends the chosen temporary image for the account's user and shows
 * progress until the callback. It then shows a success or failure toast and closes the screen in
 * both cases.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wework.common.controller.CommonShowHeadActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.User;

import unnamed.ResourceUtil;
import unnamed.InnerCustomerServiceManager;
import unnamed.Logger;
import unnamed.ConversationInfo;
import unnamed.ToastUtil;

public class InnerCustomerServiceServerHeadImageEditActivity extends CommonShowHeadActivity {

    /**
     * Assigned in the constructor and used as the log tag.
     */
    private final String TAG;
    private boolean editable;

    private long serviceId;

    public InnerCustomerServiceServerHeadImageEditActivity() {
        TAG = "InnerCustomerServiceServerHeadImageEditActivity";
    }

    /**
     * The extra keys here must match the keys initData reads.
     */
    public static void start(Context context, String url, long serviceId, boolean editable) {
        final Intent intent = new Intent(context, InnerCustomerServiceServerHeadImageEditActivity.class);
        intent.putExtra("extra_key_head_url", url);
        intent.putExtra("extra_key_show_top_bar", true);
        intent.putExtra("extra_key_editable", editable);
        intent.putExtra("extra_key_service_id", serviceId);
        ResourceUtil.startActivitySafely(context, intent);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        this.editable = getIntent().getBooleanExtra("extra_key_editable", false);
        this.serviceId = getIntent().getLongExtra("extra_key_service_id", 0L);
    }

    public boolean isEditable() {
        return this.editable;
    }

    public void saveHeadImage() {
        showAvatarChoice();
    }

    public void uploadAvatar() {
        // Without a network, a toast is shown and nothing is uploaded.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastWithType(R.string.nr, 2);
            Logger.debug(TAG, "modifyUserAvatar network error");
            return;
        }
        // tempAvatarUri is inherited; if no image has been chosen, the method returns quietly.
        if (this.tempAvatarUri == null) {
            Logger.debug(TAG, "modifyUserAvatar mEditImageUri is null");
            return;
        }
        final String path = this.tempAvatarUri.getPath();
        Logger.debug(TAG, "modifyUserAvatar path", path);
        User user = null;
        // If the account is not cached, user stays null and the upload still goes ahead.
        ConversationInfo info = InnerCustomerServiceManager.getInstance().getCustomerUser(this.serviceId, false);
        if (info != null) {
            user = info.getUser();
        }
        this.showProgress(ResourceUtil.getString(R.string.ya));
        InnerCustomerServiceManager.uploadAvatar(path, user, new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                dismissProgress();
                // Result 0 shows string cv5; any other result shows string cur.
                if (result != 0) {
                    ToastUtil.showToast(R.string.cur);
                } else {
                    ToastUtil.showToast(R.string.cv5);
                }
                // The screen closes whether the upload succeeded or failed.
                finish();
            }
        });
    }
}

/*
 * Lets the user view and replace a school logo shown on the multi-head image screen. initData
 * loads the school message config in the background and keeps it in msgServiceConfig. uploadAvatar
 * uploads the chosen picture, swaps the first head URL, refreshes the pages and broadcasts the
 * change, then saves the new logo into the config if it has loaded. When the config fetch has not
 * returned or has failed, an upload still updates the screen and listeners but saves nothing.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.HomeSchoolService;
import com.tencent.wework.foundation.model.pb.WwHomeschool.GetSchoolMsgConfigDataWrap;
import com.tencent.wework.foundation.model.pb.WwHomeschool.MsgServiceConfig;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.Logger;
import unnamed.MultiHeadParams;
import unnamed.ToastUtil;

public class HomeSchoolShowLogoActivity extends ShowMultiHeadActivity {
    /**
     * Stays null until GetSchoolMsgConfig succeeds and parses; uploadAvatar skips the save step
     * while it is null.
     */
    private MsgServiceConfig msgServiceConfig = null;

    /**
     * The head arrays are written only when non-null; the top-bar, more, title and edit extras are
     * always written.
     */
    public static Intent newIntent(Context context, MultiHeadParams showMultiHeadParams) {
        Intent intent = new Intent(context, HomeSchoolShowLogoActivity.class);
        if (showMultiHeadParams.headUrls != null) {
            intent.putExtra("key_head_url_array", showMultiHeadParams.headUrls);
        }
        if (showMultiHeadParams.headTexts != null) {
            intent.putExtra("key_head_text_array", showMultiHeadParams.headTexts);
        }
        intent.putExtra("key_show_top_bar", showMultiHeadParams.showTopBar);
        intent.putExtra("key_has_more", showMultiHeadParams.hasMore);
        intent.putExtra("key_title", showMultiHeadParams.title);
        intent.putExtra("key_can_edit", showMultiHeadParams.canEdit);
        return intent;
    }

    @Override
    protected void checkBindAndSelect() {
        openAlbum();
    }

    @Override
    protected void uploadAvatar() {
        SS.reportKeyCount(79505458, "commu_notice_school_edit_head", 1);
        // Without a network it shows a toast, logs a warning and returns before any upload.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.show(2131833034, 2);
            Logger.w("HomeSchoolShowLogoActivity", "modifyUserAvatar network error");
            return;
        }
        DepartmentService departmentService = DepartmentService.getDepartmentService();
        // selectedUri must already hold the picked image; an empty path ends the method without
        // uploading.
        String path = this.selectedUri.getPath();
        if (!TextUtils.isEmpty(path)) {
            departmentService.UploadAvatar(path, new IUploadImageCallback() {
                @Override
                public void onResult(int errCode, String url) {
                    if (errCode == 0 && !TextUtils.isEmpty(url)) {
                        // Only the first head URL is replaced. Listeners get 101 with arg1 = 0 after
                        // the upload, and 101 with arg1 = 1 once the config save succeeds.
                        HomeSchoolShowLogoActivity.this.headUrls[0] = url;
                        HomeSchoolShowLogoActivity.this.refreshPages();
                        ResourceUtil.getEventCenter().notify("topic_image_change", 0, 0, 0, url);
                        ResourceUtil.getEventCenter().notify(IHomeSchool.get().getEventTopic_HOME_SCHOOL_UPDATE(), 101, 0, 0, url);
                        // The save reuses the config loaded in initData, with only its logo field
                        // replaced by the new URL.
                        if (HomeSchoolShowLogoActivity.this.msgServiceConfig != null) {
                            HomeSchoolShowLogoActivity.this.msgServiceConfig.logo = url;
                            HomeSchoolService.getService().SetSchoolMsgConfig(HomeSchoolShowLogoActivity.this.msgServiceConfig, new ICommonResultCallback() {
                                @Override
                                public void onResult(int saveResult) {
                                    if (saveResult == 0) {
                                        SS.reportCount(SS.EmCountReportItem.EDU_NOTICE_EDIT_ICON, 1);
                                        ResourceUtil.getEventCenter().notify(IHomeSchool.get().getEventTopic_HOME_SCHOOL_UPDATE(), 101, 1, 0, url);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        HomeSchoolService.getService().GetSchoolMsgConfig(new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                if (errCode == 0) {
                    try {
                        // A parse error is logged; it and a non-zero errCode both leave
                        // msgServiceConfig unchanged.
                        GetSchoolMsgConfigDataWrap configWrap = GetSchoolMsgConfigDataWrap.parseFrom(data);
                        if (configWrap != null) {
                            HomeSchoolShowLogoActivity.this.msgServiceConfig = configWrap.msgServiceConfig;
                        }
                    } catch (InvalidProtocolBufferNanoException e) {
                        Logger.e("HomeSchoolShowLogoActivity", e);
                    }
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}

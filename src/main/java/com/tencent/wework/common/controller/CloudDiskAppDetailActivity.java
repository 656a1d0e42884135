/*
 * Customises the shared app detail screen for the cloud disk app. initData starts an asynchronous
 * load of the cloud settings. When the load succeeds, the result is kept and the followed row is
 * rebuilt to show used and total capacity and to open the capacity screen. The suggest row opens a
 * fixed guide of three features, and the description block shows only for the cloud disk app. The
 * mute and top rows and the enter click are switched off. Both row click handlers check
 * isCloudDiskApp again when clicked.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;

import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.CloudDiskCapacityInfoActivity_Param;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.enterprisemgr.api.MoreSettingGuideActivity_Param;
import com.tencent.wework.enterprisemgr.api.MoreSettingListAdapter_ItemData;
import com.tencent.wework.foundation.logic.CloudDiskService;

import java.util.ArrayList;
import java.util.List;

import unnamed.CloudSettingInfo;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

/**
 * 云服务界面
 */
public class CloudDiskAppDetailActivity extends CommonAppConvMenuActivity {

    /**
     * Null until the first successful load; the followed row reads it both when the row is built
     * and when it is clicked.
     */
    private CloudSettingInfo cloudSetting;

    /**
     * Builds the launch Intent with the business id as its only extra.
     */
    public static Intent createIntent(Activity activity, long businessId) {
        final Intent intent = new Intent(activity,
                CloudDiskAppDetailActivity.class);
        intent.putExtra("extra_common_app_businessid", businessId);
        return intent;
    }

    /**
     * Each guide item pairs an icon with a title and a description, both resolved to strings here,
     * while the guide's heading and step text are passed as string resource ids.
     */
    private void openSettingGuide() {
        final MoreSettingGuideActivity_Param param = new MoreSettingGuideActivity_Param();
        param.guideType = R.string.cloud_disk_myclouddisk;
        param.guideStep = R.string.cloud_disk_function_guide;
        final List<MoreSettingListAdapter_ItemData> itemList = new ArrayList<>();
        itemList.add(new MoreSettingListAdapter_ItemData(
                R.drawable.icon_cms_permission,
                ResourceUtil.getString(R.string.cloud_disk_secure),
                ResourceUtil.getString(R.string.cloud_disk_secure_info)));
        itemList.add(new MoreSettingListAdapter_ItemData(
                R.drawable.icon_cms_logo,
                ResourceUtil.getString(R.string.cloud_disk_backup),
                ResourceUtil.getString(R.string.cloud_disk_backup_info)));
        itemList.add(new MoreSettingListAdapter_ItemData(
                R.drawable.icon_cms_cloud,
                ResourceUtil.getString(R.string.cloud_disk_preview),
                ResourceUtil.getString(R.string.cloud_disk_preview_info)));
        param.items = itemList;

        this.startActivity(
                IEnterpriseMgr.get().obtainIntent_MoreSettingGuideActivity(this, param));
    }

    /**
     * refresh goes straight to the service and into the log. A failure or a null setting leaves
     * the previous value and the row untouched.
     */
    private void requestCloudSetting(final boolean refresh) {
        CloudDiskService.getService().GetCloudSetting(refresh,
                new CloudDiskService.IGetCloudSettingCallback() {
                    @Override
                    public void onResult(int errCode, CloudSettingInfo cloudSetting) {
                        Logger.error(
                                "CloudDiskAppDetailActivity",
                                "getCloudSetting()", errCode, refresh,
                                cloudSetting == null ? "null" : cloudSetting.summary);
                        if (errCode == 0 && cloudSetting != null) {
                            CloudDiskAppDetailActivity.this.cloudSetting = cloudSetting;
                            CloudDiskAppDetailActivity.this.setupFollowedListItem();
                        }
                    }
                });
    }

    @Override
    protected void updateDescriptionView() {
        final CommonDescriptionView mDescView = (CommonDescriptionView) findViewById(
                R.id.common_app_detail_desc_view);
        // Hides the block entirely for any other app, so no title or text from a previous state
        // stays visible.
        if (isCloudDiskApp()) {
            mDescView.setTitle(ResourceUtil
                    .getString(R.string.cloud_disk_description));
            mDescView.setContent(ResourceUtil
                    .getString(R.string.cloud_disk_description_info));
            mDescView.setVisibility(View.VISIBLE);
        } else {
            mDescView.setVisibility(View.GONE);
        }
    }

    /**
     * Both visibility checks ignore the group id and return false, so neither the mute row nor the
     * top row appears on this screen.
     */
    @Override
    protected boolean isMuteItemVisible(long pGroupID) {
        return false;
    }

    @Override
    protected boolean isTopItemVisible(long pGroupId) {
        return false;
    }

    @Override
    protected boolean isEnterClickDisabled() {
        return true;
    }

    @Override
    protected void setupFollowedListItem() {
        // For other apps the row is hidden rather than removed, but it is still fully configured
        // either way.
        final boolean visibility = isCloudDiskApp();

        getFollowedListItemView().setVisibility(visibility ? View.VISIBLE : View.GONE);
        getFollowedListItemView().setRightIconShown(true);
        getFollowedListItemView().setTopDividerShown(true);
        getFollowedListItemView().setBottomDividerIndent(false);
        getFollowedListItemView().setContentInfo(ResourceUtil.getString(R.string.cloud_disk_my_cloud_disk));

        // Stays empty until settings arrive. After that the capacity string gets the formatted
        // used size as its first argument and the total as its second.
        String capcacityValue = "";
        if (cloudSetting != null && cloudSetting.capacityInfo != null) {
            capcacityValue = ResourceUtil.getString(R.string.cloud_disk_capcacity_value,
                    FileUtil.formatFileSize(cloudSetting.capacityInfo.usedCapacity),
                    FileUtil.formatFileSize(cloudSetting.capacityInfo.totalCapacity));
        }
        getFollowedListItemView().setRightText(capcacityValue);
        getFollowedListItemView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 云盘设置未加载完成时不跳转
                if (isCloudDiskApp() && cloudSetting != null && cloudSetting.capacityInfo != null) {
                    // Values are copied from whatever setting is current at click time, so a later
                    // reload is reflected; a null owner name is passed through
                    // StringUtil.safeString.
                    final CloudDiskCapacityInfoActivity_Param param = new CloudDiskCapacityInfoActivity_Param();
                    param.usedCapacity = cloudSetting.capacityInfo.usedCapacity;
                    param.totalCapacity = cloudSetting.capacityInfo.totalCapacity;
                    param.ownerName = StringUtil.safeString(cloudSetting.ownerName);

                    startActivity(ICloudDisk.get()
                            .obtainIntent_CloudDiskCapacityInfoActivity(CloudDiskAppDetailActivity.this, param));
                }
            }
        });
    }

    @Override
    protected void setupSuggestItem() {
        final boolean visibility = isCloudDiskApp();

        getSuggestItemView().setVisibility(visibility ? View.VISIBLE : View.GONE);
        getSuggestItemView().setRightIconShown(true);
        getSuggestItemView().setTopDividerShown(true);
        getSuggestItemView().setBottomDividerIndent(false);
        getSuggestItemView().setContentInfo(ResourceUtil.getString(R.string.cloud_disk_more_setting));
        getSuggestItemView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCloudDiskApp()) {
                    openSettingGuide();
                }
            }
        });
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        // Loads with refresh false; the followed row is rebuilt only from the callback, and only
        // when the load succeeds.
        requestCloudSetting(false);
    }

}

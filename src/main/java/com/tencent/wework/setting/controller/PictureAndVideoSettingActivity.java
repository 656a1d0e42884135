/*
 * Shows two switches that control automatic saving of images and videos, with their starting
 * states read from the ISetting service. A click flips the switch's checked state, then reads the
 * GlobalImageAndVedioSetting stored under cMDIMAGEANDVIDEO, or creates one if nothing is stored.
 * It changes only its own field and writes the whole object back, so the other flag keeps its
 * stored value. Each change is also counted as an on or off event.
 */
package com.tencent.wework.setting.controller;

import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.AppContext;

public class PictureAndVideoSettingActivity extends CommonActivity
{
    private CommonItemView autoSaveImageItem;
    private CommonItemView autoSaveVideoItem;

    @Override
    public int baseContentLayout()
    {
        return R.layout.activity_picture_video_setting;
    }

    @Override
    public String logTag()
    {
        return "PictureAndVideoSettingActivity";
    }

    @Override
    public void bindView()
    {
        // Sets the title and looks up both items; initView depends on them being bound here first.
        super.bindView();
        getTopBar().setDefaultStyle(R.string.setting_title_picture_video_setting);
        this.autoSaveImageItem = (CommonItemView) this.findViewById(R.id.activity_picture_and_video_setting_auto_save_image_item);
        this.autoSaveVideoItem = (CommonItemView) this.findViewById(R.id.activity_picture_and_video_setting_auto_save_video_item);

    }

    @Override
    public void initView()
    {
        super.initView();
        // The starting checked state comes from ISetting, while clicks write through the profile
        // setting store.
        this.autoSaveImageItem.setAccessoryChecked(MK.service(ISetting.class).isAutoSaveImage(), (new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The listener flips the item itself; the new checked state is the value that gets
                // stored.
                PictureAndVideoSettingActivity.this.autoSaveImageItem.setChecked(!PictureAndVideoSettingActivity.this.autoSaveImageItem.isChecked());
                Common.GlobalImageAndVedioSetting globalImageAndVideoSetting = AppContext.getProfileSetting().getValueNoThrow(Common.cMDIMAGEANDVIDEO, null);
                // When nothing is stored yet, a fresh object is used, so the other flag is written
                // with that object's default value.
                if (globalImageAndVideoSetting == null)
                {
                    globalImageAndVideoSetting = new Common.GlobalImageAndVedioSetting();
                }
                globalImageAndVideoSetting.autoSaveImage = PictureAndVideoSettingActivity.this.autoSaveImageItem.isChecked();
                AppContext.getProfileSetting().setValueNoThrow(Common.cMDIMAGEANDVIDEO, globalImageAndVideoSetting);
                // The counter reported depends on the value just stored: on when true, off when
                // false.
                if (globalImageAndVideoSetting.autoSaveImage)
                {
                    SS.reportCount(SS.EmCountReportItem.PIC_VIDEO_SWITCH_PIC_ON, 1);
                }
                else
                {
                    SS.reportCount(SS.EmCountReportItem.PIC_VIDEO_SWITCH_PIC_OFF, 1);
                }
            }
        }));
        this.autoSaveVideoItem.setAccessoryChecked(MK.service(ISetting.class).isAutoSaveVideo(), (new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // Same steps as the image switch, but it writes autoSaveVedio and reports the
                // video counters.
                PictureAndVideoSettingActivity.this.autoSaveVideoItem.setChecked(!PictureAndVideoSettingActivity.this.autoSaveVideoItem.isChecked());
                Common.GlobalImageAndVedioSetting globalImageAndVideoSetting = AppContext.getProfileSetting().getValueNoThrow(Common.cMDIMAGEANDVIDEO, null);
                if (globalImageAndVideoSetting == null)
                {
                    globalImageAndVideoSetting = new Common.GlobalImageAndVedioSetting();
                }
                globalImageAndVideoSetting.autoSaveVedio = PictureAndVideoSettingActivity.this.autoSaveVideoItem.isChecked();
                AppContext.getProfileSetting().setValueNoThrow(Common.cMDIMAGEANDVIDEO, globalImageAndVideoSetting);
                if (globalImageAndVideoSetting.autoSaveVedio)
                {
                    SS.reportCount(SS.EmCountReportItem.PIC_VIDEO_SWITCH_VIDEO_ON, 1);
                }
                else
                {
                    SS.reportCount(SS.EmCountReportItem.PIC_VIDEO_SWITCH_VIDEO_OFF, 1);
                }
            }
        }));
    }
}

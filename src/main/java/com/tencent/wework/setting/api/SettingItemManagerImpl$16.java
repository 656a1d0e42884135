/*
 * Debug click handler that gathers account, device, screen, push and network identifiers into
 * labelled text lines and shows them in a list dialog. Each line is built with its own
 * StringBuilder and added in a fixed order, and a last entry stands for all of them at once.
 * Tapping a row copies that row's text to the clipboard. Tapping the last row copies a combined
 * report that FileTypeUtil.buildDebugInfo assembles from fresh service calls. Either way, a toast
 * confirms the copy.
 */
package com.tencent.wework.setting.api;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.DialogInterface;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.pushsdk.api.IPushSdk;
import com.tencent.wework.voip.api.IVoip;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import unnamed.DeviceUtil;
import unnamed.DialogUtil;
import unnamed.FileTypeUtil;
import unnamed.SettingItemManagerImpl;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;

public class SettingItemManagerImpl$16 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$16(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onClick(Activity activity) {
        Application.getInstance().testHotfixNativeCrash(true);
        // Final because the dialog listener reads rows from it by the tapped index, so the order
        // of the add calls below fixes each row's index.
        final List infos = new ArrayList();
        StringBuilder vidLine = new StringBuilder();
        vidLine.append("vid: ");
        vidLine.append(MK.service(IAccount.class).getVid());
        infos.add(vidLine.toString());
        StringBuilder uuidLine = new StringBuilder();
        uuidLine.append("uuid:");
        uuidLine.append(DeviceUtil.getUuid());
        infos.add(uuidLine.toString());
        // The height/width aspect ratio is computed in float and widened to an exact binary
        // decimal, so it is rounded next; e.g. 2340/1080 = 2.1666... becomes 2.17 with HALF_UP.
        BigDecimal bigDecimal = new BigDecimal(ResourceUtil.getScreenHeight() * 1.0f / ResourceUtil.getScreenWidth());
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        StringBuilder screenLine = new StringBuilder();
        screenLine.append("desity:");
        screenLine.append(ResourceUtil.getDensity());
        screenLine.append(" ");
        screenLine.append(ResourceUtil.getScreenWidth());
        screenLine.append("*");
        screenLine.append(ResourceUtil.getScreenHeight());
        screenLine.append(" ");
        // Appends the rounded ratio, e.g. 2.17, after the width*height pair.
        screenLine.append(bigDecimal.floatValue());
        screenLine.append(" header:");
        screenLine.append(ResourceUtil.getHeaderHeight());
        infos.add(screenLine.toString());
        StringBuilder meetingIdLine = new StringBuilder();
        meetingIdLine.append("meetingId: ");
        meetingIdLine.append(IVoip.get().getMeetingId());
        infos.add(meetingIdLine.toString());
        StringBuilder versionLine = new StringBuilder();
        versionLine.append("version:");
        versionLine.append(ResourceUtil.getVersionCode());
        infos.add(versionLine.toString());
        StringBuilder stLine = new StringBuilder();
        stLine.append("st:");
        stLine.append(MK.service(IAccount.class).getCurrentSt());
        infos.add(stLine.toString());
        StringBuilder gidLine = new StringBuilder();
        gidLine.append("gid: ");
        gidLine.append(MK.service(IAccount.class).getGid());
        infos.add(gidLine.toString());
        StringBuilder corpIdLine = new StringBuilder();
        corpIdLine.append("corpId: ");
        corpIdLine.append(MK.service(IAccount.class).getCorpId());
        infos.add(corpIdLine.toString());
        String unionid = "";
        // A missing login user or missing user info leaves unionid as the empty string it started
        // with.
        User user = MK.service(IAccount.class).getLoginUser();
        if (!(user == null || user.getInfo() == null)) {
            unionid = user.getInfo().unionid;
        }
        StringBuilder unionIdLine = new StringBuilder();
        unionIdLine.append("unionId: ");
        // When StringUtil.isEmpty reports the value empty, an empty string is appended after the
        // label.
        if (StringUtil.isEmpty(unionid)) {
            unionid = "";
        }
        unionIdLine.append(unionid);
        infos.add(unionIdLine.toString());
        StringBuilder xiaomiRegIdLine = new StringBuilder();
        xiaomiRegIdLine.append("xiaomiRegId: ");
        xiaomiRegIdLine.append(IPushSdk.get().getXiaoMiRegId());
        infos.add(xiaomiRegIdLine.toString());
        StringBuilder huaweiTokenLine = new StringBuilder();
        huaweiTokenLine.append("huaweiToken: ");
        huaweiTokenLine.append(IPushSdk.get().getHuaweiPushToken());
        infos.add(huaweiTokenLine.toString());
        StringBuilder gatewayMacLine = new StringBuilder();
        gatewayMacLine.append("gateway mac:");
        gatewayMacLine.append(NetworkUtil.getGatewayMac());
        infos.add(gatewayMacLine.toString());
        StringBuilder deviceIdLine = new StringBuilder();
        deviceIdLine.append("deviceId: ");
        deviceIdLine.append(Application.getDeviceId());
        infos.add(deviceIdLine.toString());
        StringBuilder deviceLine = new StringBuilder();
        deviceLine.append(ResourceUtil.getManufaturer());
        deviceLine.append(":");
        deviceLine.append(ResourceUtil.getModel());
        deviceLine.append(":");
        deviceLine.append(ResourceUtil.getOsVersion());
        deviceLine.append(":");
        deviceLine.append(ResourceUtil.getRomVersion());
        infos.add(deviceLine.toString());
        // Row 14, which must stay last because the listener compares against that index; adding or
        // removing a line above shifts it and breaks the check.
        infos.add("全部信息");
        DialogUtil.showListDialog(activity, null, infos, false, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The last entry (index 14) copies all fields at once
                if (which == 14) {
                    // The combined report is rebuilt from the account, push and voip services at
                    // tap time rather than from the infos rows, so it reflects values current when
                    // tapped.
                    ResourceUtil.copyToClipboard("debugInfo", FileTypeUtil.buildDebugInfo(IAccount.get().getLoginUser(), IAccount.get().getVid(), IAccount.get().getCurrentSt(), IAccount.get().getGid(), IAccount.get().getCorpId(), IPushSdk.get().getXiaoMiRegId(), IPushSdk.get().getHuaweiPushToken(), IVoip.get().getMeetingId()));
                    ToastUtil.showText(ResourceUtil.getString(R.string.bji), 0);
                    return;
                }
                // Copies the row's full text, label prefix included; the clip label here ends in a
                // full-width colon, unlike the one for the combined report.
                ResourceUtil.copyToClipboard("debugInfo：", (String) infos.get(which));
                ToastUtil.showText(ResourceUtil.getString(R.string.bji), 0);
            }
        }, null);
    }
}

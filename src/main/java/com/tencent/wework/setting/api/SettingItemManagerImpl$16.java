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

/**
 * Debug item that lists account, device and push identifiers in a dialog; tapping a row copies it
 * to the clipboard.
 */
public class SettingItemManagerImpl$16 implements ClickDebugItemFactory.IOnItemClickCallback {
    final SettingItemManagerImpl settingItemManager;

    public SettingItemManagerImpl$16(SettingItemManagerImpl settingItemManager) {
        this.settingItemManager = settingItemManager;
    }

    @Override
    public void onClick(Activity activity) {
        Application.getInstance().testHotfixNativeCrash(true);
        // Row order matters: the click handler maps dialog positions straight to indexes in this
        // list.
        final List infos = new ArrayList();
        StringBuilder sb = new StringBuilder();
        sb.append("vid: ");
        sb.append(((IAccount) MK.service(IAccount.class)).getVid());
        infos.add(sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("uuid:");
        sb2.append(DeviceUtil.getUuid());
        infos.add(sb2.toString());
        // Height-to-width ratio rounded to two places, e.g. 2340 / 1080 = 2.1666… becomes 2.17.
        // Requires a non-zero screen width, since BigDecimal does not accept the Infinity or NaN
        // that a zero divisor gives.
        BigDecimal bigDecimal = new BigDecimal(ResourceUtil.getScreenHeight() * 1.0f / ResourceUtil.getScreenWidth());
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        StringBuilder sb3 = new StringBuilder();
        sb3.append("desity:");
        sb3.append(ResourceUtil.getDensity());
        sb3.append(" ");
        sb3.append(ResourceUtil.getScreenWidth());
        sb3.append("*");
        sb3.append(ResourceUtil.getScreenHeight());
        sb3.append(" ");
        sb3.append(bigDecimal.floatValue());
        sb3.append(" header:");
        sb3.append(ResourceUtil.getHeaderHeight());
        infos.add(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("meetingId: ");
        sb4.append(IVoip.get().getMeetingId());
        infos.add(sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("version:");
        sb5.append(ResourceUtil.getVersionCode());
        infos.add(sb5.toString());
        StringBuilder sb6 = new StringBuilder();
        sb6.append("st:");
        sb6.append(((IAccount) MK.service(IAccount.class)).getCurrentSt());
        infos.add(sb6.toString());
        StringBuilder sb7 = new StringBuilder();
        sb7.append("gid: ");
        sb7.append(((IAccount) MK.service(IAccount.class)).getGid());
        infos.add(sb7.toString());
        StringBuilder sb8 = new StringBuilder();
        sb8.append("corpId: ");
        sb8.append(((IAccount) MK.service(IAccount.class)).getCorpId());
        infos.add(sb8.toString());
        // Stays empty when there is no logged-in user or the user has no info.
        String unionid = "";
        User user = ((IAccount) MK.service(IAccount.class)).getLoginUser();
        if (!(user == null || user.getInfo() == null)) {
            unionid = user.getInfo().unionid;
        }
        StringBuilder sb9 = new StringBuilder();
        sb9.append("unionId: ");
        if (StringUtil.isEmpty(unionid)) {
            unionid = "";
        }
        sb9.append(unionid);
        infos.add(sb9.toString());
        StringBuilder sb10 = new StringBuilder();
        sb10.append("xiaomiRegId: ");
        sb10.append(IPushSdk.get().getXiaoMiRegId());
        infos.add(sb10.toString());
        StringBuilder sb11 = new StringBuilder();
        sb11.append("huaweiToken: ");
        sb11.append(IPushSdk.get().getHuaweiPushToken());
        infos.add(sb11.toString());
        StringBuilder sb12 = new StringBuilder();
        sb12.append("gateway mac:");
        sb12.append(NetworkUtil.getGatewayMac());
        infos.add(sb12.toString());
        StringBuilder sb13 = new StringBuilder();
        sb13.append("deviceId: ");
        sb13.append(Application.getDeviceId());
        infos.add(sb13.toString());
        StringBuilder sb14 = new StringBuilder();
        sb14.append(ResourceUtil.getManufaturer());
        sb14.append(":");
        sb14.append(ResourceUtil.getModel());
        sb14.append(":");
        sb14.append(ResourceUtil.getOsVersion());
        sb14.append(":");
        sb14.append(ResourceUtil.getRomVersion());
        infos.add(sb14.toString());
        // Must remain the fifteenth and last row, index 14, which the handler below treats as copy
        // all.
        infos.add("全部信息");
        DialogUtil.showListDialog(activity, null, infos, false, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The last entry (index 14) copies all fields at once
                if (which == 14) {
                    // Values are fetched again at click time rather than taken from the rows. The
                    // uuid, screen, gateway, device id and device model fields are not passed.
                    ResourceUtil.copyToClipboard("debugInfo", FileTypeUtil.buildDebugInfo(IAccount.get().getLoginUser(), IAccount.get().getVid(), IAccount.get().getCurrentSt(), IAccount.get().getGid(), IAccount.get().getCorpId(), IPushSdk.get().getXiaoMiRegId(), IPushSdk.get().getHuaweiPushToken(), IVoip.get().getMeetingId()));
                    ToastUtil.showText(ResourceUtil.getString(R.string.bji), 0);
                    return;
                }
                // Any other row copies its whole text, label included, e.g. "gid: " followed by
                // the id.
                ResourceUtil.copyToClipboard("debugInfo：", (String) infos.get(which));
                ToastUtil.showText(ResourceUtil.getString(R.string.bji), 0);
            }
        }, null);
    }
}

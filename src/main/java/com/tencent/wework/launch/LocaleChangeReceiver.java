/*
 * Responds to the system locale-change broadcast by updating locale and resource state, then
 * resetting locale-dependent app state. refreshAfterLocaleChange is public and static, so other
 * code can run the same reset without a broadcast. It reports the locale to the server, sets the
 * app language, uploads and reinitializes settings, forces server refreshes, clears cached config,
 * and closes activities.
 */
package com.tencent.wework.launch;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.api.IWxAppApi$_CC;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.logic.SettingManager;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;

import unnamed.ActivityLifecycle;
import unnamed.CommonRecordSwitch;
import unnamed.LocaleUtil2;
import unnamed.Logger;
import unnamed.ResourceUtil;

public class LocaleChangeReceiver extends BroadcastReceiver {
    public static void refreshAfterLocaleChange()
    {
        // The reset steps run in this order; the activity and app-brand teardown come only after
        // settings and cached data are refreshed.
        Application.getInstance().setLocaleToSrv(CommonRecordSwitch.getServerLocale());
        ISetting$_CC.get().setAppLanguage();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().UploadToServer();
        IOpenApi$_CC.get().ForceGetNewSystemCorpAppDetailListFromServer(null);
        RedEnvelopesService.getService().ForceUpdateHongBaoConfig();
        IConversation$_CC.get().refreshConversationList();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().DoInitSetting();
        ISetting$_CC.get().clearSystemConfig();
        SettingManager.getInstance().ClearDisasterNoticeShowData();
        ActivityLifecycle.clearAllActivity();
        IWxAppApi$_CC.get().WxAppBoot_forceKillAllAppBrandInMainProc();
    }
    public void onReceive(Context context, Intent intent) {
        // Logs every action received, together with whether it matched LOCALE_CHANGED.
        Logger.d("LocaleChangeReceiver", new Object[] { "SystemLanguage switchLanguage mReceiver action", intent.getAction(),
                        Boolean.valueOf("android.intent.action.LOCALE_CHANGED".equals(intent.getAction())) });
        // Other actions are only logged.
        if ("android.intent.action.LOCALE_CHANGED".equals(intent.getAction()))
        {
            ResourceUtil.onSystemLocaleChanged();
            // Resource state is updated, then the system locale is applied to appContext, and only
            // then does the refresh run.
            CommonRecordSwitch.applyLocale(LocaleUtil2.getSystemLocale(), ResourceUtil.appContext);
            refreshAfterLocaleChange();
        }
    }
}

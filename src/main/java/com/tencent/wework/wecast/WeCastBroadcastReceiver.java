/*
 * Reacts to four cast broadcasts by driving the FloatingCallView singleton and WeCastManager.
 * Minimize shows the floating view and, the first time only, asks for the window overlay
 * permission through a dialog activity. Maximize hides the view without closing it. Exit reports
 * an end statistic chosen by the manager's state, then hides the view with close set.
 * Update-auth-code asks the manager to grant a new code for its inner SDK user and only logs the
 * result.
 */
package com.tencent.wework.wecast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.DialogActivityUtil;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import unnamed.FloatingCallView;
import unnamed.AppLog;
import unnamed.ResourceUtil;
import unnamed.WeCastManager;

public class WeCastBroadcastReceiver extends BroadcastReceiver {
    private FloatingCallView floatingView = null;

    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.v("WeCastBroadcastReceiver", "WeCastBroadcastReceiver.onReceive", intent.getAction());
        // The singleton is fetched once and kept in the field for later broadcasts this receiver
        // instance handles.
        if(floatingView == null){
            floatingView = FloatingCallView.getInstance();
        }

        if (intent.getAction().equals("action_wecast_min")) {
            floatingView.showFloatingCallView();

            // Flag 1003 is set before the permission check, so the prompt is offered at most once
            // while the flag stays set, even if the user refuses it.
            if (IVoip.get().getFlags(1003, false) == false) {
                IVoip.get().setFlags(1003, true);
                // The dialog activity is started only when the top activity lacks overlay
                // permission; its listener requests the permission from the dialog's activity.
                if (IVoip.get().hasWindowOverlayPerm(ResourceUtil.getTopActivity()) == false) {
                    DialogActivityUtil.start(new DialogActivityUtil.DialogShowListener() {
                        @Override
                        public void onDialogShow(SuperActivity superActivity) {
                            IVoip.get().requestWindowOverlayPerm(superActivity, R.string.wecam_open_floating_window_dialog_content, true);
                        }
                    });
                }
            }
        }
        else if (intent.getAction().equals("action_wecast_max")){
            floatingView.hideFloatingCallView(false);
        }
        else if (intent.getAction().equals("action_wecast_exit")){

            // State 1 is reported as an app-started cast and state 2 as a JS API-started cast,
            // each as a plain count and a per-corp count; any other state sends no report, but the
            // view is still hidden and closed.
            switch (WeCastManager.getInstanceState()){

                case 1:
                    SS.report(79503257, "castscr_app_end", 1);
                    SS.reportWithCorp(79503257, "castscr_app_end_corp", 1,IAccount.get().getCorpId());
                    break;
                case 2:
                    SS.report(79503257, "castscr_jsapi_end", 1);
                    SS.reportWithCorp(79503257, "castscr_jsapi_end_corp", 1,IAccount.get().getCorpId());
                    break;
                default:
                    break;
            }
            floatingView.hideFloatingCallView(true);
        } else if(intent.getAction().equals("action_wecast_update_auth_code")){

            WeCastManager.grantAuthCode(WeCastManager.innerSdkUser,new OpenApiService.GrantInnerSdkUserCodeCallback() {
                @Override
                public void onResult(int errorCode, String code) {
                   AppLog.v("WeCastBroadcastReceiver","WeCastBroadcastReceiver.onResult",errorCode,code);
                }
            });
        }
    }
}

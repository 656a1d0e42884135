/*
 * Opens a screen that queries the customer service status and then shows one of two fragments.
 * initView shows a progress indicator and starts the asynchronous query. The callback hides the
 * progress and reads the cached status info. A status of 0 adds the invite fragment and any other
 * value adds the cancel fragment, both into the content root.
 */
package com.tencent.wework.admin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.api.AppletAction;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.logic.OpenApiService;
import com.tencent.wework.launch.api.ILaunch$_CC;

import unnamed.LaunchMode;
import unnamed.Logger;

@LaunchMode(32)
public class OnsiteServiceActivity extends SuperActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, OnsiteServiceActivity.class);

    }

    @Override
    public void initView() {
        super.initView();
        Logger.d("OnsiteServiceActivity", "doQuery");
        showProgress("");
        // The callback's code and strings are only logged. The branch below reads the status from
        // GetCustomerServiceStatusInfo whatever code came back.
        OpenApiService.getService().QueryCustomerServiceStatus(new ICommonThreeStringCallback() {
            @Override
            public void onResult(int code, String msgId, String itemId, String extra) {
                Logger.d("OnsiteServiceActivity", "onResult", code);
                dismissProgress();
                int status = OpenApiService.getService().GetCustomerServiceStatusInfo().status;
                if (status == 0) {
                    addFragment(new OnsiteServiceInviteFragment(), android.R.id.content);
                } else {
                    addFragment(new OnsiteServiceInviteCancelFragment(), android.R.id.content);
                }
            }
        });

    }

    /**
     * Starts this activity from the given one. The caller is finished only when the launch module
     * reports it as the app-scheme launch activity, so an ordinary caller stays on the back stack.
     */
    public static class LaunchAction extends AppletAction {
        @Override
        public void run(Activity context) {
            context.startActivity(createIntent(context));
            if (ILaunch$_CC.get().isAppSchemeLaunchActivity(context)) {
                context.finish();
            }
        }
    }
}

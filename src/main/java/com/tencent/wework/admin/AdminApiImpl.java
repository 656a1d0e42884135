/*
 * Implements IAdmin by handing each request straight to the two onsite service activities: it
 * returns the activity class, a new launch action, or an intent built by each activity's own
 * createIntent factory.
 */
package com.tencent.wework.admin;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.api.AppletAction;
import com.tencent.wework.admin.api.IAdmin;

public class AdminApiImpl implements IAdmin {
    @Override
    public Class getOnsiteServiceActivityClass() {
        return OnsiteServiceActivity.class;
    }

    @Override
    public AppletAction initJumpFromHandler() {
        // Each call builds a new LaunchAction instead of sharing one instance.
        return new OnsiteServiceActivity.LaunchAction();
    }

    @Override
    public Intent obtainIntent_OnsiteServiceActivity(Context context) {
        return OnsiteServiceActivity.createIntent(context);
    }

    @Override
    public Intent obtainIntent_OnsiteServiceCenterActivity(Context context) {
        return OnsiteServiceCenterActivity.createIntent(context);
    }


}

/*
 * Declares the on-site service interface: get() reaches MK, which on first use creates the class
 * named in ImplApi through its no-argument constructor and keeps that one instance.
 */
package com.tencent.wework.admin.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.api.AppletAction;
import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

/**
 * On-site service screens.
 */
@ImplApi(name = "com.tencent.wework.admin.AdminApiImpl")
public interface IAdmin extends IApi {
    /** The registered implementation, from MK. */
    static IAdmin get() {
        // Throws IllegalStateException if the named class cannot be loaded or created, or does not
        // implement IAdmin.
        return IAdmin$_CC.get();
    }

    Class getOnsiteServiceActivityClass();
    AppletAction initJumpFromHandler();
    Intent obtainIntent_OnsiteServiceActivity(Context context);
    Intent obtainIntent_OnsiteServiceCenterActivity(Context context);
}

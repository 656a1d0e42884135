package com.tencent.wework.hotload.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

/**
 * Native libraries loaded at run time: their download and the loading-mode debug screen.
 */
@ImplApi(name = "com.tencent.wework.hotload.HotLoadApiImpl")
public interface IHotLoad extends IApi {
    /** The registered implementation, from MK. */
    static IHotLoad get() {
        return IHotLoad$_CC.get();
    }

    Runnable createlibso加载方式OnClick(Activity activity, Runnable onTypeChanged);
    Intent obtainIntent_HotLoadSoInterceptorActivity(Context context, String libName);
    void preDownloadSoLibs();
}

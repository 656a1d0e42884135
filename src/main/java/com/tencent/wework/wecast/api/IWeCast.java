/*
 * The contract for the casting feature, which other modules reach through the static get(). The
 * annotation names the class that implements it. get() hands the lookup to a generated companion
 * and keeps no instance of its own. The methods cover starting and exiting a session, registering
 * and unregistering against a Context, and showing or hiding a floating call view.
 */
package com.tencent.wework.wecast.api;

import android.app.Activity;
import android.content.Context;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;

@ImplApi(name = "com.tencent.wework.wecast.WeCastApiImpl")
public interface IWeCast extends IApi {
    /** The registered implementation, from MK. */
    static IWeCast get() {
        return IWeCast$_CC.get();
    }

    void exit(String reason);

    String get_ACTION_MIN();

    String get_ParamKey_VisitToken();

    void hideFloatingCallView(boolean isClose);

    boolean isCasting();

    boolean isTopActivityIsWecastActivity();

    void launchWeCast(Activity activity, int fromType, String dataId, boolean forceUseWeCastActivity);

    void register(Context context);

    void showFloatingCallView();

    void unRegister(Context context);
}

/*
 * Declares the moments entry points that the class named in @ImplApi implements, reached through
 * get() and MK.service. Its methods either build an Intent for the caller to start, start a screen
 * themselves, answer a yes/no question, or set a debug switch.
 */
package com.tencent.wework.moments.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.foundation.model.pb.Wxtimeline;
import com.tencent.wework.foundation.model.pb.WxtimelineModel;

/**
 * Moments: their entry screens, welcome page and debug switches.
 */
@ImplApi(name = "com.tencent.wework.moments.plugin.MomentsApiImpl")
public interface IMoments extends IApi {
    /** The registered implementation, from MK. */
    static IMoments get() {
        // Neither this method nor IMoments$_CC keeps the service, so each call looks it up again.
        return IMoments$_CC.get();
    }

    Intent obtainEnterMomentsIntentWithCheck(Context context);
    Intent obtainIntent_MomentsIndexActivity(Context context);
    void startMomentsWelcomeActivity(Context context);
    Intent obtainIntent_MomentsDetailActivity(Activity activity, WxtimelineModel.SnsOpKey key, Wxtimeline.SnsCommentInfo location);
    boolean isMomentsNeedShowTencentApplyH5();
    boolean isNeedToEnterWelcomePage();
    boolean MomentsManagerEngine_isBetaMoment();
    void MomentsUtils_setDebugEnableAlbumCover(boolean state);
    void MomentsUtils_setDebugEnableH5AndPOI(boolean state);
}

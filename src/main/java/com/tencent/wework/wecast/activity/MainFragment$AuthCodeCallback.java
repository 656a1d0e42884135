/*
 * Callback that gets the result of a user-code grant and uses it to start the TCD sender engine.
 * It fills a TCDSenderConfig with a fixed corp id, the logged-in user's name as nickname and the
 * returned code as corpAuth, then passes the config to the shared TCDEngineSender. It is a
 * stateless singleton, shared through INSTANCE.
 */
package com.tencent.wework.wecast.activity;

import com.tencent.tcd.sender.TCDEngineSender;
import com.tencent.tcd.sender.TCDSenderConfig;
import com.tencent.wework.foundation.logic.OpenApiService.GrantInnerSdkUserCodeCallback;
import com.tencent.wework.login.api.IAccount;

import unnamed.Logger;
import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
final class MainFragment$AuthCodeCallback implements GrantInnerSdkUserCodeCallback {
    public static final MainFragment$AuthCodeCallback INSTANCE = new MainFragment$AuthCodeCallback();

    public final void onResult(int ret, String authCode) {
        // The auth code itself is a credential, so only its presence is logged
        Logger.v("MainFragment", "getAuthCode", Integer.valueOf(ret), authCode != null);
        TCDEngineSender instance = TCDEngineSender.getInstance();
        TCDSenderConfig tCDSenderConfig = new TCDSenderConfig();
        tCDSenderConfig.corpId = "wxwork";
        IAccount iAccount = IAccount.get();
        // Throws if IAccount.get() returns null, before anything is started.
        Intrinsics.checkExpressionValueIsNotNull(iAccount, "IAccount.get()");
        String loginUserName = iAccount.getLoginUserName();
        // Falls back to "user" when there is no login name.
        if (loginUserName == null) {
            loginUserName = "user";
        }
        tCDSenderConfig.nickname = loginUserName;
        // A null code becomes a fixed placeholder and ret is only logged, so the engine starts
        // even when no code comes back.
        if (authCode == null) {
            authCode = "authcode";
        }
        tCDSenderConfig.corpAuth = authCode;
        instance.startTCDEngine(tCDSenderConfig);
    }
}

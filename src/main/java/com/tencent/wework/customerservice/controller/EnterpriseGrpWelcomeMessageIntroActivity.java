/*
 * Opens an intro page rendered from the local HTML asset that getHtmlAssetPath supplies, then adds
 * a back icon and a title to the top bar after base view setup. Callers use the static start,
 * which forwards to the shared Launcher instance; the Launcher builds an explicit intent for this
 * class and starts it through ResourceUtil.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.CommonLocalH5Activity;

import unnamed.AssetTextUtils;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;

@Keep
public final class EnterpriseGrpWelcomeMessageIntroActivity extends CommonLocalH5Activity {
    @Keep
    public static final class Launcher {
        /**
         * The private constructor makes the static companion field the only instance.
         */
        private Launcher() {
        }

        private final Intent createIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, EnterpriseGrpWelcomeMessageIntroActivity.class);
            return intent;
        }

        public final void start(Context context) {
            ResourceUtil.startActivity(context, createIntent(context));
        }
    }

    public static final Launcher companion = new Launcher();

    @Override
    public String getHtmlAssetPath() {
        String path = AssetTextUtils.CUSTOMER_GROUP_WELCOMEMSG_INTRO;
        return path;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
    }

    private final void initTopBarView() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131826324);
    }

    public static final void start(Context context) {
        companion.start(context);
    }

    @Override
    public String logTag() {
        return "CustomerServiceGroupSendIntroActivity";
    }
}

/*
 * Shows an introduction page loaded from a bundled HTML asset, with a top bar holding a back icon
 * and a title. Callers start it through the static launcher, which builds an explicit intent with
 * no extras.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.CommonLocalH5Activity;

import unnamed.AssetTextUtils;
import unnamed.ResourceUtil;
import android.support.annotation.Keep;
import kotlin.jvm.internal.DefaultConstructorMarker;

@Keep
public final class CustomerServiceGroupSendIntroActivity extends CommonLocalH5Activity {
    /**
     * Shared launcher; the DefaultConstructorMarker argument is ignored.
     */
    public static final IntroLauncher launcher = new IntroLauncher(null);


    @Override
    public String logTag() {
        return "CustomerServiceGroupSendIntroActivity";
    }

    @Override
    public String getHtmlAssetPath() {
        // The base local-H5 activity asks for this path to decide which asset page to display.
        String path = AssetTextUtils.htmlPath;
        return path;
    }

    @Override
    public void initView() {
        super.initView();
        // Runs after super.initView so the top bar already exists when its buttons are set.
        initTopBarView();
    }

    private void initTopBarView() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131824902);
    }

    @Keep
    public static final class IntroLauncher {

        private IntroLauncher() {
        }

        public IntroLauncher(DefaultConstructorMarker marker) {
            this();
        }

        private final Intent createIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, CustomerServiceGroupSendIntroActivity.class);
            return intent;
        }

        /**
         * Builds a new intent on every call, so repeated starts share no state.
         */
        public final void start(Context context) {
            ResourceUtil.startActivity(context, createIntent(context));
        }
    }
}

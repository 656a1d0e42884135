/*
 * Shows a bundled local HTML page about group management statistics. Companion.start builds an
 * explicit intent for this activity and launches it through ResourceUtil, and initView adds two
 * top bar buttons after the base view is set up.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.CommonLocalH5Activity;

import unnamed.ResourceUtil;
import unnamed.Template;

public final class GroupManagementStatisticIntroActivity extends CommonLocalH5Activity {
    public static final Companion companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        private final Intent createIntent(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, GroupManagementStatisticIntroActivity.class);
            return intent;
        }

        public final void start(Context context) {
            ResourceUtil.startActivity(context, createIntent(context));
        }
    }

    private final void initTopBarView() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131826196);
    }

    @Override
    public String logTag() {
        return "GroupManagementStatisticIntroActivity";
    }

    @Override
    public String getHtmlAssetPath() {
        // The page comes from a fixed Template constant, so every launch shows the same asset.
        String template = Template.GROUP_MANAGEMENT_STATISTICS_INTRO;
        return template;
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
    }
}

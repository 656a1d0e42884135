package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.login.api.IAccount;

import unnamed.ConfigFactory;

/**
 * The welcome page of customer group management. Whether the current account has seen it is kept
 * per account vid (Companion.hasShownWelcome, setMarked).
 */
public final class GroupManagementWelcomeActivity extends SuperActivity {
    public static final Companion Companion = new Companion();
    public static final Companion companion = Companion;

    public static final class Companion {
        private Companion() {
        }

        private static String key() {
            return GroupManagementWelcomeActivity.class.getSimpleName() + "_" + ((IAccount) MK.service(IAccount.class)).getVid();
        }

        public final boolean hasShownWelcome() {
            return ConfigFactory.getInstance().getPreferences().getBoolean(key(), false);
        }

        public final void setMarked(boolean marked) {
            ConfigFactory.getInstance().getPreferences().setBoolean(key(), marked);
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, GroupManagementWelcomeActivity.class);
        }
    }

    public static final Intent createIntent(Context context) {
        return companion.createIntent(context);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        super.initData(context, attributeSet);
        companion.setMarked(true);
    }
}

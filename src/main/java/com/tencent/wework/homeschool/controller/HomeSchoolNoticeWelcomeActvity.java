/*
 * Welcome screen for home-school notices, with a persisted per-account flag recording that the
 * user has passed through it. The Launcher builds the launch intent and reads and writes that
 * flag. The flag is stored in the shared preference store under a key made from a fixed prefix
 * plus the current account's vid, so each account keeps its own flag. Tapping the screen's main
 * button sets the flag, opens HomeSchoolMainActivity and closes this screen. Top-bar button type 1
 * just closes the screen and leaves the flag untouched.
 */
package com.tencent.wework.homeschool.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.login.api.IAccount;

import unnamed.ConfigFactory;
import unnamed.ResourceUtil;

public final class HomeSchoolNoticeWelcomeActvity extends SuperActivity {
    /**
     * Single Launcher shared by the static newIntent and by the button handler that writes the
     * welcome flag.
     */
    public static final Launcher launcher = new Launcher();

    public static final Intent newIntent(Context context) {
        return launcher.newIntent(context);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is installed here directly, so null is returned instead of a separately
        // inflated view.
        setContentView(2131493116);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        ((TopBarView) findViewById(2131304652)).setButton(1, 2131236417, 0);
        ((TopBarView) findViewById(2131304652)).setButton(2, 0, ResourceUtil.getString(2131828628));
        ((TopBarView) findViewById(2131304652)).setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonType) {
                // Only button type 1 is handled; other top-bar button types are ignored.
                if (buttonType == 1) {
                    HomeSchoolNoticeWelcomeActvity.this.finish();
                }
            }
        });
        ((Button) findViewById(2131303967)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is set before the next screen starts, so any later isWelcomeShown check
                // for this account returns true.
                launcher.setWelcomeShown(true);
                HomeSchoolMainActivity.companion.start(HomeSchoolNoticeWelcomeActvity.this, null);
                HomeSchoolNoticeWelcomeActvity.this.finish();
            }
        });
    }

    public static final class Launcher {
        private Launcher() {
        }

        public final boolean isWelcomeShown() {
            // The key is rebuilt on each call from the current vid, so after an account switch the
            // check reads the new account's entry; a missing entry reads as false.
            String key = "HomeSchoolNoticeWelcomeActvity_" + MK.service(IAccount.class).getVid();
            ConfigFactory configFactory = ConfigFactory.getInstance();
            return configFactory.getPreference().getBoolean(key, false);
        }

        /**
         * Writes to the same per-account key that isWelcomeShown reads, so the two must keep
         * building it the same way.
         */
        public final void setWelcomeShown(boolean welcomed) {
            String key = "HomeSchoolNoticeWelcomeActvity_" + MK.service(IAccount.class).getVid();
            ConfigFactory configFactory = ConfigFactory.getInstance();
            configFactory.getPreference().setBoolean(key, welcomed);
        }

        public final Intent newIntent(Context context) {
            return new Intent(context, HomeSchoolNoticeWelcomeActvity.class);
        }
    }
}

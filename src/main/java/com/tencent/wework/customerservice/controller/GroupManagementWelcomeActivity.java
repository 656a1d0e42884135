/*
 * Shows a vertical page of a title, a description and a start button, built in code. Pressing
 * start records in preferences that the current account has seen the page, opens the group
 * management main screen and closes this page. The Companion helpers read and write that record
 * and build the launch intent, so a caller can check hasShownWelcome before starting this screen.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.login.api.IAccount;

import unnamed.ConfigFactory;

/**
 * The welcome page of customer group management: what it is, and a button that starts it (the
 * group management screen). Whether the current account has pressed it is kept per account vid
 * (Companion.hasShownWelcome, setMarked).
 */
public final class GroupManagementWelcomeActivity extends SuperActivity {
    public static final Companion Companion = new Companion();
    /**
     * Both fields point to the same Companion instance; its constructor is private, so no other
     * instance exists.
     */
    public static final Companion companion = Companion;

    public static final class Companion {
        private Companion() {
        }

        private static String key() {
            // The key is built again on each call, so it follows the account current at that time;
            // for a vid of 123 it is "GroupManagementWelcomeActivity_123".
            return GroupManagementWelcomeActivity.class.getSimpleName() + "_" + MK.service(IAccount.class).getVid();
        }

        public final boolean hasShownWelcome() {
            // An account with no stored value reads as false, so the page counts as not yet shown.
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
    public View initLayout(LayoutInflater inflater) {
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(R.string.group_management_welcome_title);
        page.addView(title);
        TextView desc = new TextView(this);
        desc.setText(R.string.group_management_welcome_desc);
        page.addView(desc);
        Button start = new Button(this);
        start.setText(R.string.group_management_welcome_start);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is written before the main screen starts, and finish then removes this
                // page, so Back from the main screen does not return here.
                companion.setMarked(true);
                startActivity(GroupManagementMainActivity.createIntent(GroupManagementWelcomeActivity.this));
                finish();
            }
        });
        page.addView(start);
        setContentView(page);
        return page;
    }
}

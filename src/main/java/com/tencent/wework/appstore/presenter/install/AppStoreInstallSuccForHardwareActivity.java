/*
 * Shows the install-success screen for the hardware flow. The task id stored under hardwareTaskKey
 * is compared with this activity's task. When hardware is enabled or the task ids match, the
 * finish action sends a TOPIC_HARDWARE topic, opens the chat intent and finishes. Otherwise it
 * only opens the chat intent.
 */
package com.tencent.wework.appstore.presenter.install;

import android.os.Bundle;

import com.tencent.mmkv.MMKV;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ChatIntentFactory;
import unnamed.ResourceUtil;
import unnamed.AppStoreConfig;

public class AppStoreInstallSuccForHardwareActivity extends SuperActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add);

        int taskId = MMKV.s(2, null).decodeInt(AppStoreConfig.hardwareTaskKey);
        final boolean isHardwareTask = taskId == this.getTaskId();

        Runnable finishAction = new Runnable() {
            @Override
            public void run() {
                if (!AppStoreConfig.hardwareEnabled && !isHardwareTask) {
                    ResourceUtil.startIntent(ChatIntentFactory.createIntent(false, true, 3));
                } else {
                    ResourceUtil.getTopicSender().sendTopic("TOPIC_HARDWARE", 1007, 0, 0, null);
                    ResourceUtil.startIntent(ChatIntentFactory.createIntent(false, true, 3));
                    finish();
                }
            }
        };
        // The same Runnable is passed as both fragment actions, so either one ends the screen the
        // same way.
        AppStoreInstallSuccFragment fragment = AppStoreInstallSuccFragment.create(ResourceUtil.getString(R.string.c34), finishAction, finishAction, 3);
        changeToFragment(fragment, null, R.id.h_);
    }
}

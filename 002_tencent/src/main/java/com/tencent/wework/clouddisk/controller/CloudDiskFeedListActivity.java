package com.tencent.wework.clouddisk.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.FeedParam;

/** The feed list of the cloud disk: what was shared and changed, newest first. */
public class CloudDiskFeedListActivity extends SuperActivity {

    /** param may be null: the list then opens at the top. */
    public static Intent newIntent(Context context, FeedParam param) {
        Intent intent = new Intent(context, CloudDiskFeedListActivity.class);
        if (param != null) {
            intent.putExtra("extra_feed_param", param);
        }
        return intent;
    }
}

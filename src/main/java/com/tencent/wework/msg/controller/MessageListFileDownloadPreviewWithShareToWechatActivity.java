/*
 * Preview activity that uses the share-to-WeChat fragment and marks its intent with file action
 * type 1.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

public class MessageListFileDownloadPreviewWithShareToWechatActivity extends MessageListFileDownloadPreviewActivity {
    @Override
    protected FileDownloadPreviewBaseFragment createPreviewFragment() {
        return new MessageListFileDownloadPreviewWithShareToWechatFragment();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        // Written after super.initData on the activity's own intent, so later getIntent readers
        // see action type 1.
        intent.putExtra("extra_key_file_action_type", 1);
    }
}

package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperFragment;

public class CommonAppConversationDetailActivity extends OpenApiDetailActivity {
    /**
     * A null class falls back to this activity. The from type is always 100, and j is stored under
     * extra_key_open_id.
     */
    public static Intent newIntent(Context context, Class<? extends CommonAppConversationDetailActivity> cls, long j) {
        Class<? extends CommonAppConversationDetailActivity> cls2;
        if (cls != null) {
            cls2 = cls;
        } else {
            cls2 = CommonAppConversationDetailActivity.class;
        }
        Intent intent = new Intent(context, cls2);
        intent.putExtra("extra_key_from_type", 100);
        intent.putExtra("extra_key_open_id", j);
        return intent;
    }

    @Override
    protected SuperFragment createFragment() {
        return new CommonAppConversationDetailFragment();
    }
}

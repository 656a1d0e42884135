/*
 * Builds the launch intent for a conversation detail screen identified by an open id, and supplies
 * the fragment that screen shows. The message list fragment passes a null class, which opens this
 * activity itself.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.common.controller.SuperFragment;

public class CommonAppConversationDetailActivity extends OpenApiDetailActivity {
    /**
     * A null class falls back to this activity. The from type is always 100, and openId is stored under
     * extra_key_open_id.
     */
    public static Intent newIntent(Context context, Class<? extends CommonAppConversationDetailActivity> cls, long openId) {
        Class<? extends CommonAppConversationDetailActivity> activityClass;
        if (cls != null) {
            activityClass = cls;
        } else {
            activityClass = CommonAppConversationDetailActivity.class;
        }
        Intent intent = new Intent(context, activityClass);
        intent.putExtra("extra_key_from_type", 100);
        intent.putExtra("extra_key_open_id", openId);
        return intent;
    }

    /**
     * A subclass passed to newIntent can override this to show a different detail fragment.
     */
    @Override
    protected SuperFragment createFragment() {
        return new CommonAppConversationDetailFragment();
    }
}

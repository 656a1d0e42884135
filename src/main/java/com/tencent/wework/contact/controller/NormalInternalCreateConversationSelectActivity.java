/*
 * Create-conversation select activity whose only change is to host
 * NormalInnteralCreateConversationSelectFragment, built with this activity and the given params.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import android.support.annotation.Keep;

@Keep
public final class NormalInternalCreateConversationSelectActivity extends InternalCreateConversationSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new NormalInnteralCreateConversationSelectFragment(this, params);
    }
}

/*
 * Hosts a ConversationMailContactSelectListFragment and, after the base setup, gives the index-bar
 * limit a default when the caller left none.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.msg.api.IMsg$_CC;

public class ConversationMailContactSelectListActivity extends CommonSelectActivity {
    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams params) {
        return new ConversationMailContactSelectListFragment(this, params);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // Only a limit below 1 is replaced: 0 becomes 20, while a caller's 5 stays 5. The check
        // runs after super.initData, so this.params has already been read by then.
        if (this.params != null && this.params.azIndexVisibleLimit < 1) {
            // result unused; the limit below is a fixed value
            IMsg$_CC.get();
            this.params.azIndexVisibleLimit = 20;
        }
    }
}

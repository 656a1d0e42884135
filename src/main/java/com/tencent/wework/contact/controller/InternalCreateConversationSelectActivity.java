/*
 * Create-conversation selection screen that differs from its base activity only in the fragment it
 * builds: an InnteralCreateConversationSelectFragment, whose filter keeps same-corp type 1 items,
 * type 2 items and one type 4 entry.
 */
package com.tencent.wework.contact.controller;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;

import android.support.annotation.Keep;

@Keep
public class InternalCreateConversationSelectActivity extends CreateConversationSelectActivity {

    @Override
    protected CommonSelectFragment createFragment(CommonSelectFragment_CommonSelectParams commonSelectFragment_CommonSelectParams) {
        // Supplies the internal fragment so its visibility rule is used.
        return new InnteralCreateConversationSelectFragment((SuperActivity) this, commonSelectFragment_CommonSelectParams);
    }
}

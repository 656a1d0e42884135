/*
 * Incoming app store message row that supplies the base frame layout, the incoming content layout
 * and a fixed type code to MessageListAppStoreBaseItemView.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;

public class MessageListAppStoreIncomingItemView extends MessageListAppStoreBaseItemView {

    public MessageListAppStoreIncomingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.baseLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.bv_app_store_incoming;
    }

    @Override
    public int getType() {
        return 98;
    }
}

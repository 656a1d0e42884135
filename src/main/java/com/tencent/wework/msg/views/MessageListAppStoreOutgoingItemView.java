/*
 * Outgoing app store message row that supplies the alternate frame layout, the outgoing content
 * layout and a fixed type code to MessageListAppStoreBaseItemView.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;

public class MessageListAppStoreOutgoingItemView extends MessageListAppStoreBaseItemView {

    public MessageListAppStoreOutgoingItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.bv_app_store_outgoing;
    }

    @Override
    public int getType() {
        return 99;
    }
}

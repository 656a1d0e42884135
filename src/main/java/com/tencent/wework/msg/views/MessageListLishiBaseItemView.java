/*
 * Plain item view with fixed layouts and type code 55. After the inherited initView, it makes
 * itself the click listener of its content view when one exists, so taps there reach the inherited
 * onClick.
 */
package com.tencent.wework.msg.views;

import com.tencent.wework.R;
import android.content.Context;

public class MessageListLishiBaseItemView extends MessageListBaseItemView {

    public MessageListLishiBaseItemView(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.anh;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494960;
    }

    @Override
    public int getType() {
        return 55;
    }

    @Override
    public void initView() {
        super.initView();
        if (this.getContentView2() != null) {
            this.getContentView2().setOnClickListener(this);
        }

    }
}

/*
 * Relative-layout entrance row that only inflates a fixed layout into itself. It keeps no fields,
 * sets no listeners, and its bindView adds nothing beyond the base class.
 */
package com.tencent.wework.enterprisemgr.view;

import com.tencent.wework.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.views.BaseRelativeLayout;

public class EnterpriseWechatMsgPassApplyEntrance extends BaseRelativeLayout {

    public EnterpriseWechatMsgPassApplyEntrance(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.r7, this);
    }

}

/*
 * A single shared click handler that sets the welcome screen's marked flag to false and then shows
 * a short confirmation toast.
 */
package com.tencent.wework.customerservice.controller;

import android.view.View;

import unnamed.ToastUtil;

final class ClearMarkListener implements View.OnClickListener {
    public static final ClearMarkListener INSTANCE = new ClearMarkListener();

    @Override
    public final void onClick(View view) {
        GroupManagementWelcomeActivity.companion.setMarked(false);
        ToastUtil.show("测试：清除标记成功", 0);
    }
}

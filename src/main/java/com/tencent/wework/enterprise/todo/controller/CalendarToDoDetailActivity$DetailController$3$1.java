package com.tencent.wework.enterprise.todo.controller;

import android.view.View;

import unnamed.ResourceUtil;
import unnamed.ToastUtil;

/**
 * Handler of the to-do detail's locate-message row once fetching the message failed: a tap only
 * shows the failure toast.
 */
final class CalendarToDoDetailActivity$DetailController$3$1 {
    private CalendarToDoDetailActivity$DetailController$3$1() {
    }

    static void onFailedMessageClick(View view) {
        ToastUtil.showText(ResourceUtil.getString(2131823045));
    }
}

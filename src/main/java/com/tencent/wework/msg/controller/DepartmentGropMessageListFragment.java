/*
 * Redirects the intent built by the base class, when it is not null, to
 * DepartmentGroupSettingActivity and keeps its extras.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

public class DepartmentGropMessageListFragment extends MessageListFragment {
    @Override
    protected Intent decorateIntent(Intent intent) {
        Intent decorateIntent = super.decorateIntent(intent);
        if (decorateIntent != null) {
            decorateIntent.setClass(getContext(), DepartmentGroupSettingActivity.class);
        }
        return decorateIntent;
    }
}

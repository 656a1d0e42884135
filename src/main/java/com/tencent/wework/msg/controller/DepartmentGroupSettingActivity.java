/*
 * Retargets the base class's group-manager intent, when it is not null, to
 * DepartmentGroupManagerActivity and keeps its extras.
 */
package com.tencent.wework.msg.controller;

import android.content.Intent;

public class DepartmentGroupSettingActivity extends GroupSettingActivity {
    @Override
    protected Intent buildGroupManagerIntent() {
        Intent intent = super.buildGroupManagerIntent();
        if (intent != null) {
            intent.setClass(this, DepartmentGroupManagerActivity.class);
        }
        return intent;
    }
}

/*
 * Opens the enterprise visible-range screen as read-only and non-editable to show an attendance
 * rule's scope, using name as the page, member and range title. isMember true sets departments,
 * members and tags all to included; false sets all three to excluded. The screen is started for a
 * result with requestCode through the given context, and listener travels inside the params.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.content.Context;

import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.controller.EnterpriseAppManagerVisualRangeActivity;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;

import unnamed.ResourceUtil;

public class AttendanceRuleRangeDisplayActivity extends EnterpriseAppManagerVisualRangeActivity {

    public static void start(Context context, String name, OpenApiEngineKey.VisualRange range, int requestCode, boolean isMember, EnterpriseAppManagerVisualRangeActivity_Param.VisualRangeParamListener listener) {
        EnterpriseAppManagerVisualRangeActivity_Param params = new EnterpriseAppManagerVisualRangeActivity_Param();
        params.editable = false;
        params.readOnly = true;
        params.mTitle = name;
        params.memberTitle = name;
        params.rangeTitle = name;
        params.hint = "";
        params.visualRange = range;
        if (isMember) {
            params.includeDepartments = true;
            params.includeMembers = true;
            params.includeTags = true;
        } else {
            params.includeDepartments = false;
            params.includeMembers = false;
            params.includeTags = false;
        }
        params.listener = listener;
        ResourceUtil.startActivityForResult(context, requestCode, EnterpriseAppManagerVisualRangeActivity.obtainIntent(context, AttendanceRuleRangeDisplayActivity.class, params));
    }
}

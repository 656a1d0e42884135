/*
 * Adapts the untyped two-argument BiResultCallback to the holder's sendRuleGuideLink. It casts the
 * first argument to IContactItem and the second to Activity, and returns the boolean result.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;

import com.tencent.wework.contact.api.IContactItem;

import unnamed.BiResultCallback;

public final /* synthetic */ class _$$Lambda$AttendanceFragment$l$MW4EJB72TR7HbebGUmrSjtaxbxw implements BiResultCallback {
    private final /* synthetic */ AttendanceFragment.ViewHolder f$0;

    public /* synthetic */ _$$Lambda$AttendanceFragment$l$MW4EJB72TR7HbebGUmrSjtaxbxw(AttendanceFragment.ViewHolder viewHolder) {
        this.f$0 = viewHolder;
    }

    @Override
    public final boolean call(Object contactItem, Object activity) {
        // Arguments of any other type throw ClassCastException at these casts, while null
        // arguments pass through them.
        return this.f$0.sendRuleGuideLink((IContactItem) contactItem, (Activity) activity);
    }
}

/*
 * Sub-admin screen whose invalid-conversation check does nothing.
 */
package com.tencent.wework.msg.controller;

public final class GroupSubAdminFromMessageActivity extends GroupSubAdminActivity {
    @Override
    protected void finishIfInvalid() {
    }
}

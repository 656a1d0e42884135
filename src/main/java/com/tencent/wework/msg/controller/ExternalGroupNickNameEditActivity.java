/*
 * Nickname editing for external groups, with the parent's nickname action report replaced by an
 * empty method.
 */
package com.tencent.wework.msg.controller;

public class ExternalGroupNickNameEditActivity extends GroupNickNameEditActivity {
    @Override
    protected void reportNicknameAction() {
    }
}

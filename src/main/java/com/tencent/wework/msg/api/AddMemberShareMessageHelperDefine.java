/*
 * Defines the SelectType choices: default, none, select all or select recent.
 */
package com.tencent.wework.msg.api;

public interface AddMemberShareMessageHelperDefine {
    public enum SelectType {
        DEFAULT,
        NONE,
        SELECT_ALL,
        SELECT_RECENT
    }
}

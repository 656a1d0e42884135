/*
 * Lists the modes in which the compose mail screen can be opened.
 */
package com.tencent.wework.enterprise.mail.api;

public enum ComposeMailActivity_ComposeType {
    NEW,
    DRAFT,
    REPLY,
    FORWARD,
    REPLY_DRAFT,
    FORWARD_DRAFT
}

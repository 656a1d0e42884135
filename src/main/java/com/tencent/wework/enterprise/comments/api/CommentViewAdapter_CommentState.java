package com.tencent.wework.enterprise.comments.api;

/** How a comment row of a comment list is shown: as usual, or highlighted (e.g. the one a notice pointed at). */
public enum CommentViewAdapter_CommentState {
    NORMAL,
    HIGHLIGHT
}

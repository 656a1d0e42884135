/*
 * Activity result codes telling a deleted draft apart from a sent document.
 */
package com.tencent.wework.docshare.api;

public interface DocPreviewNewActivity_ResultCode {
    int RESULT_DELETE_DRAFT = 1;   // 删除草稿
    int RESULT_SEND_DOCUMENT = 2;   // 发送文档
}

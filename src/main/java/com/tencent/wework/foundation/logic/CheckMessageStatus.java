/*
 * Integer result codes for a check on whether a message may be forwarded: 0 passes, and each other
 * value names one reason to block it, such as an oversized file, video or image, or an unsupported
 * kind of forward.
 */
package com.tencent.wework.foundation.logic;

public interface CheckMessageStatus {
    //1. 检查消息是否超过大小限制
    //2.校验是否正在上传的文件能否转发出去
    //3. 校验是否为外部版的普通用户（非合作方）, 转发外部群消息是应被拦截。
    //4. 不支持转发该消息
    int CheckMessage_OK = 0;
    int CheckMessage_FileOverSize = 1;
    int CheckMessage_ToConversaton_FileMustDownload = 2;
    int CheckMessage_NotSupport_External_Forward = 3;
    int CheckMessage_NotSupportMsgForward = 4;
    int CheckMessage_NotSupport_Miniprogram_Forward = 5;
    int CheckMessage_NotSupport_Miniprogram_Forward_Multi = 6;
    int CheckMessage_VideoOverSize = 7;
    int CheckMessage_ImageOverSize = 8;

    // 合并转发时单个文件超过大小限制
    int CheckMessage_FileOverSize_Forward_File = 9;
    int CheckMessage_FileOverSize_Forward_Video = 10;
    int CheckMessage_FileOverSize_Forward_Image = 11;

}

/*
 * Integer codes for where the new preview screen was opened from.
 */
package com.tencent.wework.docshare.api;

public interface DocPreviewNewActivity_FromType {
  int NORAML = 0; // 文档助手、@消息、AIO消息
  int FAVORITE = 1; // 收藏夹入口
  int FILE_ASSISTANT = 2; // 归档文件、AIO文件
  int FAVORITE_CHAT = 3;   // 收藏夹群聊入口
}

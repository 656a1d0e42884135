/*
 * Captures every argument of a file download so the call can run later on whatever executes this
 * Runnable. When run is called, it forwards all twelve captured values to the service through
 * _access$200, in the same order.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IFtnProgressCallback;

class ConversationService$4
  implements Runnable
{
  final ConversationService this$0;
  final String checkCode;
  final IFtnDownloadCallback completeCallback;
  /**
   * The byte arrays are held by reference. Any change the caller makes to them before run executes
   * is seen by the download.
   */
  final byte[] encryptKey;
  final String fileId;
  final String filePath;
  final long fileSize;
  final String fileUrl;
  final String md5;
  final IFtnProgressCallback progressCallback;
  final byte[] randomKey;
  final byte[] sessionId;
  final boolean useWeworkFtn;
  
  /**
   * Parameters arrive in a different order from the field declarations; run reads the fields by
   * name, so only the forwarding order in run matters.
   */
  ConversationService$4(ConversationService service, String fileId, String md5, String fileUrl, boolean useWeworkFtn, long fileSize, String filePath, byte[] encryptKey, byte[] randomKey, byte[] sessionId, String checkCode, IFtnDownloadCallback completeCallback, IFtnProgressCallback progressCallback)
  {
    this.this$0 = service;
    this.fileId = fileId;
    this.md5 = md5;
    this.fileUrl = fileUrl;
    this.useWeworkFtn = useWeworkFtn;
    this.fileSize = fileSize;
    this.filePath = filePath;
    this.encryptKey = encryptKey;
    this.randomKey = randomKey;
    this.sessionId = sessionId;
    this.checkCode = checkCode;
    this.completeCallback = completeCallback;
    this.progressCallback = progressCallback;
  }
  
  @Override
  public void run()
  {
    // Both callbacks are handed on untouched; completion and progress reporting happen inside the
    // service method.
    ConversationService._access$200(this.this$0, this.fileId, this.md5, this.fileUrl, this.useWeworkFtn, this.fileSize, this.filePath, this.encryptKey, this.randomKey, this.sessionId, this.checkCode, this.completeCallback, this.progressCallback);
  }
}

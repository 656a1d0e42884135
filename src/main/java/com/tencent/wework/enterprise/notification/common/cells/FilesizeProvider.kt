/*
 * Gives the byte size of a notification's attached file message.
 */
package com.tencent.wework.enterprise.notification.common.cells

import com.tencent.wework.foundation.model.pb.WwRichmessage
import unnamed.NotificationAttachInfo

class FilesizeProvider(private val attachInfo: NotificationAttachInfo) : Function0<Long> {
    public override fun invoke(): Long {
        val fileMessage: WwRichmessage.FileMessage? = this.attachInfo.getRichMessage().fileMessage
        // With no file message the size falls back to 0, so callers cannot tell a missing
        // attachment from an empty file.
        if (fileMessage != null) {
            return fileMessage.size
        }
        return 0
    }
}

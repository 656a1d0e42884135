/*
 * Gives the file name of a notification's attached file message, or an empty string when there is
 * none.
 */
package com.tencent.wework.enterprise.notification.common.cells

import com.tencent.wework.foundation.model.pb.WwRichmessage
import unnamed.NotificationAttachInfo
import unnamed.StringUtil

class FilenameProvider(private val attachInfo: NotificationAttachInfo) : Function0<String> {
    public override fun invoke(): String {
        val fileMessage: WwRichmessage.FileMessage? = this.attachInfo.getRichMessage().fileMessage
        // The result is never null: a missing file message or a null result from StringUtil.clean
        // both become "".
        return if (fileMessage != null) StringUtil.clean(fileMessage.fileName) ?: "" else ""
    }
}

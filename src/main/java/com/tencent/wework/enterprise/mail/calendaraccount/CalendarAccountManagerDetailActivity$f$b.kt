/*
 * Runnable that passes the userAccount and userSigInfo from
 * MailAuthHelper.getQuickLoginParam(null) to RefreshPictureData on the login helper obtained from
 * Application.getInstance().
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import com.tencent.wework.enterprise.mail.model.MailAuthHelper
import com.tencent.wework.foundation.logic.Application

private object RefreshPictureRunnable1 : Runnable {
        override fun run() {
            val wloginHelper = Application.getInstance().GetWtloginHelper()
            val userAccount = MailAuthHelper.getQuickLoginParam(null).userAccount
            val userSigInfo = MailAuthHelper.getQuickLoginParam(null).userSigInfo
            wloginHelper.RefreshPictureData(userAccount, userSigInfo)
        }
    }

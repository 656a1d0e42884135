/*
 * Singleton Runnable whose run hands the userAccount and userSigInfo of
 * MailAuthHelper.getQuickLoginParam(null) to RefreshPictureData on the helper returned by
 * Application.getInstance().GetWtloginHelper().
 */
package com.tencent.wework.enterprise.mail.calendaraccount

import com.tencent.wework.enterprise.mail.model.MailAuthHelper
import com.tencent.wework.foundation.logic.Application

private object RefreshPictureRunnable2 : Runnable {
            override fun run() {
                val wloginHelper = Application.getInstance().GetWtloginHelper()
                val userAccount = MailAuthHelper.getQuickLoginParam(null).userAccount
                val userSigInfo = MailAuthHelper.getQuickLoginParam(null).userSigInfo
                wloginHelper.RefreshPictureData(userAccount, userSigInfo)
            }
        }

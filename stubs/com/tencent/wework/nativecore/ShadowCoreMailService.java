package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.model.Mail;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the core's mail service where it hands out one of its objects: the mail being composed is a new mail
 * of the core's, around a handle of its own, with blank info (no addresses, subject or body) until the program sets it.
 */
@Implements(MailService.class)
public class ShadowCoreMailService {

    @Implementation
    protected Mail nativeGetComposeMail(long handle) {
        Mail mail = NativeCore.newObject(Mail.class);
        CoreAnswers.keep(mail.mNativeHandle, "Info", new byte[0]);
        return mail;
    }
}

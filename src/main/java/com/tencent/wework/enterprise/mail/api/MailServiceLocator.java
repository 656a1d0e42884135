/*
 * Looks up the IMail service statically by its interface class.
 */
package com.tencent.wework.enterprise.mail.api;

import com.tencent.wecomponent.MK;

public final class MailServiceLocator {
    public static IMail get() {
        return MK.service(IMail.class);
    }
}

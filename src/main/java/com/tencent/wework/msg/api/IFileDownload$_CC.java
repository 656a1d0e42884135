/*
 * Returns whatever MK.service yields for IFileDownload.class, and keeps no copy of its own.
 */
package com.tencent.wework.msg.api;

import com.tencent.wecomponent.MK;

public final class IFileDownload$_CC {
    public static IFileDownload get() {
        return MK.service(IFileDownload.class);
    }
}

/*
 * Declares the print service contract: a URL check, code handling, and two print entry points. One
 * print call takes a single content string. The other takes a caption, time, type, page count,
 * ids, a key and several byte payloads. Both print calls take a PrintInterceptor, which is given
 * an int print type and returns a boolean. @ImplApi names the implementing class.
 */
package com.tencent.wework.print.api;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperActivity;

@ImplApi(name = "com.tencent.wework.print.PrintApiImpl")
public interface IPrint extends IApi {
    /** The registered implementation, from MK. */
    static IPrint get() {
        return IPrint$_CC.get();
    }

    boolean canPrint(String url);

    void handleCode(SuperActivity activity, String code, Runnable failedRunnable);

    void print(SuperActivity activity, String content, PrintInterceptor interceptor);

    void print(SuperActivity activity, String caption, String time, String printType,
               int pageCount, long safeId, long deptId, String skey, byte[] content,
               byte[] abstractContent, byte[] recentContent, String imgJsonStr, byte[] locationContent,
               PrintInterceptor interceptor);

    interface PrintInterceptor {
        boolean shouldIntercept(int printType);
    }
}

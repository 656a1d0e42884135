// Stand-in for com.tencent.mm.hardcoder.HardCoderJNI (the maker's performance SDK):
// the link to a phone maker's performance service, which is not here, so it never connects.
package com.tencent.mm.hardcoder;

import android.content.Context;

public class HardCoderJNI {
    /** initHardCoder's answer: no performance service to connect to. */
    public static final int ERROR_NO_SERVICE = -1;

    /** The thread the performance requests run on. */
    public static class HCPerfManagerThread {
    }

    public static int initHardCoder(String remote, int port, String local, HCPerfManagerThread thread, Context context) {
        return ERROR_NO_SERVICE;
    }
}

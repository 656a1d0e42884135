// Stand-in for com.tencent.pb.pblib.network.MMNativeNetJni (PhoneBook native network library, outside SDK,
// not served by a registry): the switch of the native network log.
package com.tencent.pb.pblib.network;

public class MMNativeNetJni {
    public static boolean mIsOpenNetworklog;

    public static void setNetWorkLogOpen(boolean open) {
        mIsOpenNetworklog = open;
    }
}

// Stand-in for com.tencent.pb.pblib.network.MMNativeNetJni (the maker's PhoneBook native network library):
// the switch of the native network log.
package com.tencent.pb.pblib.network;

public class MMNativeNetJni {
    public static boolean mIsOpenNetworklog;

    public static void setNetWorkLogOpen(boolean open) {
        mIsOpenNetworklog = open;
    }
}

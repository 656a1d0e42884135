/*
 * Holds a message's key material as three byte arrays and one string. Every field starts as the
 * shared empty array or the empty string.
 */
package com.tencent.wework.msg.model;

import java.io.Serializable;

public class MsgEncryptPack implements Serializable {
    /**
     * One zero-length array that every pack shares as its default.
     */
    public final static byte[] EMPTY_BYTES = new byte[0];
    public byte[] mEncryptKey;
    public byte[] mRandomKey;
    public byte[] mSessionId;
    public String mAesKey = "";

    public MsgEncryptPack() {
        mEncryptKey = EMPTY_BYTES;
        mRandomKey = EMPTY_BYTES;
        mSessionId = EMPTY_BYTES;
    }

    public static MsgEncryptPack createEmptyPack() {
        // The assignments below repeat the state the constructor already sets.
        MsgEncryptPack emptyPack = new MsgEncryptPack();
        emptyPack.mAesKey = "";
        emptyPack.mEncryptKey = EMPTY_BYTES;
        emptyPack.mRandomKey = EMPTY_BYTES;
        emptyPack.mSessionId = EMPTY_BYTES;
        return emptyPack;
    }

}

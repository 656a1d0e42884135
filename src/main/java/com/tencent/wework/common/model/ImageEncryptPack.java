/*
 * A Serializable bundle of an image's encryption fields whose strings start empty and whose byte
 * arrays start as one shared empty array; autoComplete puts those defaults back wherever a field
 * has been set to null.
 */
package com.tencent.wework.common.model;

import java.io.Serializable;

public class ImageEncryptPack implements Serializable {
    public String mKey = "";
    public long mFileEncryptSize = 0;
    public String mAeskey = "";
    /**
     * An instance field, so each pack has its own empty array, shared by its three byte fields
     * until they are reassigned.
     */
    public final byte[] EMPTY_BYTES = new byte[0];
    public byte[] mEncryptKey = EMPTY_BYTES;
    public byte[] mRandomKey = EMPTY_BYTES;
    public byte[] mSessionId = EMPTY_BYTES;

    /**
     * Call after filling fields from sources that may give null, so readers can use the strings
     * and arrays without null checks.
     */
    public void autoComplete() {
        if (mKey == null) mKey = "";
        if (mAeskey == null) mAeskey = "";
        if (mEncryptKey == null) mEncryptKey = EMPTY_BYTES;
        if (mRandomKey == null) mRandomKey = EMPTY_BYTES;
        if (mSessionId == null) mSessionId = EMPTY_BYTES;
    }
}

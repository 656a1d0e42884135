package com.tencent.wework.nativecore;

import com.tencent.wework.foundation.logic.LocalEncryptUtil;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native core's local file encryption: it holds no key, so it encrypts no file, and every file
 * is a plain one whose own path comes back unchanged.
 */
@Implements(LocalEncryptUtil.class)
public class ShadowCoreLocalEncrypt {

    @Implementation
    protected static String encryptLocalFile(String path) {
        return path;
    }

    @Implementation
    protected static String decryptLocalFileToTempPath(String path) {
        return path;
    }

    @Implementation
    protected static String getValidLocalEncryptPath(String path) {
        return path;
    }
}

package com.tencent.wework.foundation.logic;

/**
 * Local file encryption, done by the native core with the key that LocalEncryptGlobalManager set
 * up. Each call returns the path of the file to use.
 */
public class LocalEncryptUtil {

    private LocalEncryptUtil() {
    }

    /**
     * Encrypts the file in place and returns the encrypted file's path.
     */
    public static native String encryptLocalFile(String path);

    /**
     * Decrypts into the temporary decrypt directory and returns that copy's path; a plain file's
     * own path comes back unchanged.
     */
    public static native String decryptLocalFileToTempPath(String path);

    /**
     * The encrypted path when an encrypted copy exists, else the given path.
     */
    public static native String getValidLocalEncryptPath(String path);
}

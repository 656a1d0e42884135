/*
 * Stores byte arrays or file copies on disk under names made from an MD5 hash of a source key,
 * optionally encrypts them with LocalEncryptUtil, and finds them again later. Every path is
 * config.directory plus the hashed key plus a ".0" suffix. Lookups go through getValidPath, which
 * asks LocalEncryptUtil for the on-disk form of a path, so encrypted entries can still be found.
 * Writes, lookups and directory creation all run under one lock object. Unless createDirOnInit is
 * set, ensureDirectory should run before the first write so the target directory exists.
 */
package com.tencent.wework.common.cache;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import unnamed.StringUtil;
import unnamed.Logger;

public class FileCache {
    /**
     * The single monitor used by all writes, lookups and directory creation; ensureDirectory calls
     * notifyAll on it when it finishes.
     */
    private final Object lock = new Object();
    private CacheConfig config;
    private boolean dirInitializing = false;

    public FileCache(CacheConfig config) {
        applyConfig(config);
    }

    private void applyConfig(CacheConfig config) {
        this.config = config;
        if (config.createDirOnInit) {
            ensureDirectory();
        }
    }

    /**
     * The MD5 digest is returned as a hex string. If MD5 is unavailable, the key's String.hashCode
     * is used in decimal instead. key.getBytes uses the platform default charset.
     */
    public static String hashKeyForDisk(String key) {
        String cacheKey;
        try {
            final MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(key.getBytes());
            cacheKey = StringUtil.bytesToHexString(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            cacheKey = String.valueOf(key.hashCode());
        }
        return cacheKey;
    }

    /**
     * For example, key "abc" becomes the absolute path of "abc.0" inside config.directory.
     */
    private String buildFilePath(final String key) {
        StringBuilder builder = new StringBuilder(key);
        builder.append(".").append(0);
        return new File(config.directory.getPath(), builder.toString()).getAbsolutePath();
    }

    public static File getDirectory(String name) {
        StringBuffer imageCacheDirName = new StringBuffer(FileUtil.getStoragePath("filecache"));
        imageCacheDirName.append(name);
        return new File(imageCacheDirName.toString());
    }

    /**
     * sourcePath only names the entry, and data is what gets written; encryptToLocal is not read.
     * Returns the written path, or the encrypted path when encryptInCache is set. Returns null
     * when either input is null or the write fails, and a failed write deletes the partial file.
     */
    public String putBytes(boolean encryptInCache, String sourcePath, byte[] data, boolean encryptToLocal) {
        if (sourcePath == null || data == null) {
            return null;
        }

        String filename = buildFilePath(hashKeyForDisk(sourcePath));

        String destPath = null;
        synchronized (lock) {
            File file = null;
            FileOutputStream fileOutputStream = null;
            try {
                file = new File(filename);
                // A failure here is only logged, and the FileOutputStream below then creates the
                // file or throws on its own.
                if (!file.exists()) {
                    file.createNewFile();
                }
            } catch (Throwable e) {
                Logger.t("VoicemailCache", "saveToFileCache", e.getMessage());
            }

            try {
                fileOutputStream = new FileOutputStream(file);
                fileOutputStream.write(data);
                fileOutputStream.flush();
                if (encryptInCache) {
                    destPath = LocalEncryptUtil.encryptLocalFile(filename);
                } else {
                    destPath = filename;
                }
            } catch (Throwable t) {
                if (file != null) {
                    file.delete();
                }
                Logger.t("VoicemailCache", "saveToFileCache", t.getMessage());
                destPath = null;
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (Throwable e) {
                    }
                }
            }
        }
        return destPath;
    }

    public String putFileCopy(boolean encryptInCache, String sourcePath, String filename, boolean encryptToLocal) {
        if (sourcePath == null || filename == null) {
            return null;
        }

        // sourcePath is overwritten with the cache destination, while filename is the existing
        // file being copied into the cache.
        sourcePath = buildFilePath(hashKeyForDisk(sourcePath));

        String destPath = sourcePath;
        synchronized (lock) {
            try {
                if (!FileUtil.copyFile(filename, sourcePath)) {
                    return null;
                }
                if (encryptInCache) {
                    destPath = LocalEncryptUtil.encryptLocalFile(sourcePath);
                }
            } catch (Throwable e) {
                return null;
            }
        }
        return destPath;
    }

    /**
     * Creates config.directory when it is missing and ignores any error. The finally block clears
     * the flag and notifies waiters even if mkdirs throws.
     */
    public void ensureDirectory() {
        synchronized (lock) {
            dirInitializing = true;
            try {
                File directory = config.directory;
                if (!directory.exists()) {
                    directory.mkdirs();
                }
            } catch (Throwable e) {
            } finally {
                dirInitializing = false;
                lock.notifyAll();
            }
        }
    }

    public void clearCache() {
        Logger.d("VoicemailCache", "clear image cache");
        synchronized (lock) {

        }
    }

    public void flush() {
        synchronized (lock) {

        }
    }

    public void close() {
        synchronized (lock) {

        }
    }

    /**
     * Hashes url the same way the put methods hash their keys, so both find the same entry. When
     * decryptInCache is set it returns a temporary decrypted path instead of the cache file.
     * Returns null when no file exists.
     */
    public String getCachedPath(boolean decryptInCache, String url) {
        String fileName = hashKeyForDisk(url);
        String filepath = null;
        synchronized (lock) {
            File file = new File(getValidPath(fileName));
            if (file.exists()) {
                filepath = file.getAbsolutePath();
                if (decryptInCache) {
                    filepath = LocalEncryptUtil.decryptLocalFileToTempPath(filepath);
                }
            }
        }
        return filepath;
    }

    public String getValidPath(String filename) {
        final String originPath = buildFilePath(filename);
        return LocalEncryptUtil.getValidLocalEncryptPath(originPath);
    }

    /**
     * Returns null when nothing exists at the valid path, so deleteByFileId may pass null to
     * FileUtil.deleteFile.
     */
    public String getExistingPath(String filename) {
        final String validPath = getValidPath(filename);
        if (new File(validPath).exists()) {
            return validPath;
        }
        return null;
    }

    /**
     * Deletes the entry for fileId and its derived variants. Ids that start with "http", in any
     * case, also lose the "/0" variant; other ids lose "/1" and "/2". These names are not hashed
     * first. Only the last delete decides the result; an empty id counts as success, and an
     * exception returns false.
     */
    public boolean deleteByFileId(String fileId) {
        try {
            if (TextUtils.isEmpty(fileId)) {
                return true;
            }
            FileUtil.deleteFile(getExistingPath(fileId));
            boolean isUrl = fileId.toLowerCase().startsWith("http");
            if (isUrl) {
                return FileUtil.deleteFile(getExistingPath(fileId + "/" + 0));
            } else {
                FileUtil.deleteFile(getExistingPath(fileId + "/" + 1));
                return FileUtil.deleteFile(getExistingPath(fileId + "/" + 2));
            }
        } catch (Throwable e) {
            Logger.t("VoicemailCache", "deteleImageByFileId fileid: ", fileId, e);
        }
        return false;
    }

    public static class CacheConfig {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes.
         */
        public int maxSize = 10 * 1024 * 1024;
        public boolean enabled = true;
        public File directory;
        public boolean createDirOnInit = false;

        public CacheConfig() {
        }

        /**
         * The name is appended straight onto the "filecache" storage path with no separator added.
         */
        public CacheConfig(String dirName) {
            directory = getDirectory(dirName);
            Logger.d("diskCacheDirectoryName", directory);
        }

        public CacheConfig(String dirName, String label) {
            StringBuffer dirPath = new StringBuffer(FileUtil.getStoragePath(dirName));
            dirPath.append(label);
            directory = new File(dirPath.toString());
            Logger.d("diskCacheDirectoryName", directory);
        }
    }

    /**
     * setRetainInstance(true) keeps this fragment instance alive when its activity is recreated,
     * for example on rotation.
     */
    public static class RetainFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true);
        }
    }
}

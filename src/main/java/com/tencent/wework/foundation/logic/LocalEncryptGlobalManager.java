/*
 * Holds a native handle for local file encryption and gives it a fixed directory layout. The
 * static block works out the encrypt, decrypt and key paths once, when the class loads. init
 * passes those paths to native code, and deleteTempDecryptDir forwards the handle to the native
 * temp-decrypt cleanup.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.Logger;

public class LocalEncryptGlobalManager extends NativeHandleHolder {
	public static final String TAG = "LocalEncryptGlobalManager";
	public static String ROOT_PATH = "";
	public static String FILE_ENCRYPT_ROOT_PATH = "";
	public static String FILE_DECRYPT_ROOT_PATH = "";
	public static String KEY_PATH = "";
	static{
		// Both derived directories are appended directly to ROOT_PATH with no separator, so a root
		// of "/data/" gives "/data/encrypt" and "/data/.declocal". KEY_PATH adds the "/" itself
		// after the key directory.
		ROOT_PATH = FileUtil.getRootPath(null);
		FILE_ENCRYPT_ROOT_PATH = ROOT_PATH + "encrypt";
		FILE_DECRYPT_ROOT_PATH = ROOT_PATH + ".declocal";
		KEY_PATH = FileUtil.getKeyFileDir() + "/local_encrypt_key.dat";
	}

	/**
	 * The handle is stored without a zero check.
	 */
	protected LocalEncryptGlobalManager(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}

	private LocalEncryptGlobalManager mLocalEncryptGlobalManager = null;

	/**
	 * Hands the encrypted, decrypted and root directories plus the key file path to the native
	 * side.
	 */
	public void init() {
		nativeInit(mNativeHandle, FILE_ENCRYPT_ROOT_PATH, FILE_DECRYPT_ROOT_PATH, ROOT_PATH,
				KEY_PATH);

		Logger.d(TAG, "init");
	}

	public void deleteTempDecryptDir() {
		nativeDeleteTempDecryptDir(mNativeHandle);

		Logger.d(TAG, "deleteTempDecryptDir");
	}

	public native void nativeInit(long nativeHandle, String file_encrypt_path,
	                              String file_decrypt_path,
	                              String root_path_prefix,
	                              String crypto_key_file);

	public native void nativeDeleteTempDecryptDir(long nativeHandle);
}

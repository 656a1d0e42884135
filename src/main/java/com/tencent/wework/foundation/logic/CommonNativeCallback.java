/*
 * Holds a native callback handle so Java code can fire it. Both callBack overloads assert that
 * they run on the main thread before calling into native code; the second also passes a jump
 * module type and a configuration buffer.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;

public final class CommonNativeCallback extends NativeHandleHolder {

	private void init(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}

	private CommonNativeCallback(long nativeHandle) {
		init(nativeHandle);
	}

	public void callBack() {
		Check.ensureInMainThread();
		nativeCallBack();
	}

	public void callBack(int jumpModuleType, byte[] jumpConfigBuf) {
		Check.ensureInMainThread();
		nativeCallBack2(jumpModuleType, jumpConfigBuf);
	}

	private native void nativeCallBack();

	private native void nativeCallBack2(int jumpModuleType, byte[] jumpConfigBuf);
}

/*
 * Thin wrapper over a native push object. Start and Stop control the long TCP connection, and the
 * other methods forward channel reports, received package bytes and a connection query through
 * mNativeHandle. Every method except IsConnected first requires the main thread, then calls native
 * code, then writes a debug log.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.Logger;

public class PushService extends NativeHandleHolder {

	protected PushService(long nativeHandle) {
		this.mNativeHandle = nativeHandle;
	}

	/**
	 * Has no main-thread check, unlike the other methods; the answer arrives through the callback.
	 */
	public void IsConnected(final ICommonBooleanCallback callback) {
		nativeIsConnected(mNativeHandle, callback);
	}

	public void ReportSepcialPush(int channel) {
		Check.ensureInMainThread();
		
		nativeReportSepcialPush(mNativeHandle, channel);
		// Logged after the native call, so the line appears only if that call returns normally.
		Logger.d("PushService", "PushService ReportSepcialPush channel: ", channel);
	}

	public void Start() {
		Check.ensureInMainThread();

		nativeStart(mNativeHandle);
		Logger.d("PushService", "PushService Start long tcp");
	}

	public void Stop() {
		Check.ensureInMainThread();
		
		nativeStop(mNativeHandle);
		Logger.d("PushService", "PushService Stop long tcp");
	}

	public void XingeReceivedPackage(long timestamp, byte[] packageContent) {
		Check.ensureInMainThread();
		
		nativeXingeReceivedPackage(mNativeHandle, timestamp, packageContent);
		Logger.d("PushService", "PushService XingeReceivedPackage");
	}

	private native void nativeIsConnected(long native_ptr, ICommonBooleanCallback callback);

	private native void nativeReportSepcialPush(long native_ptr, int channel);

	private native void nativeStart(long native_ptr);

	private native void nativeStop(long native_ptr);

	private native void nativeXingeReceivedPackage(long native_ptr, long timestamp, byte[] packageContent);
} //PushService

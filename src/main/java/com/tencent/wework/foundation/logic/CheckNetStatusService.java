/*
 * Wraps a native network-status checker whose handle is kept in mNativeHandle, and each public
 * method passes that handle to a matching native call. getService fetches the instance from the
 * current profile's service manager and returns null if any step of that chain throws, so callers
 * must null-check the result.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.INetworkStatusCallBack;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.Logger;

public class CheckNetStatusService extends NativeHandleHolder {
	public static final String LOG_TAG = "CheckNetStatusService";

	protected CheckNetStatusService(long nativeHandle) {
		// A zero handle fails the check before it is stored, because every native call below
		// receives this value.
		Check.checkTrue(nativeHandle != 0, "");
		mNativeHandle = nativeHandle;
	}

	public static CheckNetStatusService getService() {
		CheckNetStatusService ns = null;
		try {
			ns = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getCheckNetStatusService();
		} catch (Throwable e) {
			// The throwable is logged and swallowed, so the method falls through and returns null.
			Logger.error(LOG_TAG, new Object[] { "CheckNetStatusService.getService", e });
		}
		return ns;
	}

	public void CheckNetworkStatus(INetworkStatusCallBack observer) {
		nativeCheckNetworkStatus(mNativeHandle, observer);
	}

	public void EnableCheckNetwork() {
		nativeEnableCheckNetwork(mNativeHandle);
	}

	public void StopCheckNetworkStatus() {
		nativeStopCheckNetworkStatus(mNativeHandle);
	}

	@Override
	protected void finalize() {
		long nativeHandle = mNativeHandle;
		mNativeHandle = 0;
	}

	private native void nativeCheckNetworkStatus(long nativeHandle, INetworkStatusCallBack observer);

	private native void nativeEnableCheckNetwork(long nativeHandle);

	private native void nativeStopCheckNetworkStatus(long nativeHandle);
}

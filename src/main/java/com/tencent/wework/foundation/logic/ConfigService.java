/*
 * Java front for a native configuration service reached through the current profile's service
 * manager, covering invite auto-notify, a recommended company address, relax time and starred
 * contacts. Most calls first check that the current profile is loaded and, if it is not, return
 * early with a default (false, 0, or no callback at all), so a caller cannot tell a skipped call
 * from a real negative answer. Starred-contact operations come in plain and New forms; the plain
 * forms never check the load state or log.
 */
package com.tencent.wework.foundation.logic;

import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringsCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;

import unnamed.Logger;

public class ConfigService extends NativeHandleHolder {
	private static final String TAG = "ConfigService";

	public ConfigService(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}

	public static ConfigService getService() {
		// Nothing is caught here, so an exception anywhere in the chain reaches the caller, unlike
		// CheckNetStatusService.getService.
		return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getConfigService();
	}

	public void GetInviteAutoNotifyEnable(ICommonResultCallback callback) {
		// When the profile is not loaded the callback is never invoked, so a caller waiting on it
		// gets no reply.
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return;
		}
		nativeGetInviteAutoNotifyEnable(mNativeHandle, callback);
	}

	public void GetRecommendCompanyAddress(ICommonStringsCallback callback) {
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return;
		}
		nativeGetRecommendCompanyAddress(mNativeHandle, callback);
	}

	public long[] GetStarContacts() {
		return nativeGetStarContacts(mNativeHandle);
	}

	public long[] GetStarContactsNew() {
		long[] starContracts = nativeGetStarContactsNew(mNativeHandle);
		if (null != starContracts) {
			// toString on a long[] yields the array's type-and-hash form, not its contents; the
			// length is the figure that tells how many contacts came back.
			Logger.log(TAG, new Object[] { "GetStarContactsNew", starContracts.toString(), starContracts.length });
		} else {
			Logger.log(TAG, new Object[] { "GetStarContactsNew null" });
		}
		return starContracts;
	}

	/**
	 * The false returned here for an unloaded profile looks the same as a real "not relax time"
	 * answer.
	 */
	public boolean IsRelaxTime() {
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return false;
		}
		return nativeIsRelaxTime(mNativeHandle);
	}

	public boolean IsStarContact(long vid) {
		return nativeIsStarContact(mNativeHandle, vid);
	}

	public boolean IsStarContactNew(long vid) {
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return false;
		}
		boolean isStar = nativeIsStarContactNew(mNativeHandle, vid);
		Logger.log(TAG, new Object[] { "IsStarContactNew", vid });
		return isStar;
	}

	/**
	 * Returns 0 when the profile is not loaded.
	 */
	public int RelaxEndTime() {
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return 0;
		}
		return nativeRelaxEndTime(mNativeHandle);
	}

	public void SetInviteAutoNotifyEnable(boolean isEnable) {
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return;
		}
		nativeSetInviteAutoNotifyEnable(mNativeHandle, isEnable);
	}

	public void StarContact(long vid) {
		nativeStarContact(mNativeHandle, vid);
	}

	public void StarContactNew(long vid) {
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return;
		}
		Logger.log(TAG, new Object[] { "StarContactNew", vid, vid });
		nativeStarContactNew(mNativeHandle, vid);
	}

	/**
	 * Forwards vids as given, null included, with no load check or logging.
	 */
	public void StarContacts(long[] vids) {
		nativeStarContacts(mNativeHandle, vids);
	}

	public void StarContactsNew(long[] vids) {
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return;
		}
		if (null != vids) {
			Logger.log(TAG, new Object[] { "StarContactsNew", vids.toString(), vids.length });
		} else {
			Logger.log(TAG, new Object[] { "StarContactsNew null" });
		}
		nativeStarContactsNew(mNativeHandle, vids);
	}

	public void UnStarContact(long vid) {
		nativeUnStarContact(mNativeHandle, vid);
	}

	public void UnStarContactNew(long vid) {
		// Unlike the other New methods, logging comes before the load check, so the call is logged
		// even when it is skipped.
		Logger.log(TAG, new Object[] { "UnStarContactNew ", vid });
		if (!Application.getInstance().GetProfileManager().GetCurrentProfile().isLoad()) {
			return;
		}
		nativeUnStarContactNew(mNativeHandle, vid);
	}

	private native void nativeGetInviteAutoNotifyEnable(long paramLong, ICommonResultCallback paramICommonResultCallback);

	private native void nativeGetRecommendCompanyAddress(long paramLong, ICommonStringsCallback paramICommonStringsCallback);

	private native long[] nativeGetStarContacts(long paramLong);

	private native long[] nativeGetStarContactsNew(long paramLong);

	private native boolean nativeIsRelaxTime(long paramLong);

	private native boolean nativeIsStarContact(long paramLong1, long paramLong2);

	private native boolean nativeIsStarContactNew(long paramLong1, long paramLong2);

	private native int nativeRelaxEndTime(long paramLong);

	private native void nativeSetInviteAutoNotifyEnable(long paramLong, boolean paramBoolean);

	private native void nativeStarContact(long paramLong1, long paramLong2);

	private native void nativeStarContactNew(long paramLong1, long paramLong2);

	private native void nativeStarContacts(long paramLong, long[] paramArrayOfLong);

	private native void nativeStarContactsNew(long paramLong, long[] paramArrayOfLong);

	private native void nativeUnStarContact(long paramLong1, long paramLong2);

	private native void nativeUnStarContactNew(long paramLong1, long paramLong2);
}

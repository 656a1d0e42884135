/*
 * Java side of a native room service: each public call forwards mNativeHandle and its arguments to
 * a matching native method. createPstnRoom and addPstnRoomMember wrap the caller's typed callback
 * in an ICommonCallback that parses the returned protobuf body. Native events reach one internal
 * observer, which is created lazily and subscribed through nativeSetPstncbMultiServiceObserver.
 * That observer passes each event on to the list of outside observers, so
 * addPstncbMultiServiceObserver or reinstallObserver must run before outside observers hear
 * anything. finalize releases the internal observer and zeroes the handle.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.PstnMessage;
import com.tencent.wework.foundation.observer.IPstncbMultiServiceObserver;

import unnamed.AddPstnRoomResponse;
import unnamed.CreatePstnRoomResponse;
import unnamed.Logger;

public class PstnService extends NativeHandleHolder {

	private static final String TAG = "PstnService";
	/**
	 * The single bridge object registered with native code. It stays null until
	 * initPstncbMultiServiceObserver first runs and is set back to null only in finalize.
	 */
	private PstncbMultiServiceObserverInternal mObserver;
	/**
	 * Outside listeners that receive every event the internal observer gets, held in a
	 * WeakObserverList.
	 */
	private WeakObserverList<IPstncbMultiServiceObserver> mObservers = new WeakObserverList<>();

	protected PstnService(long nativeHandle) {
		this.mNativeHandle = nativeHandle;
	}

	public interface ICreatePstnRoomCallback {
		void onResult(int retCode, int retSrvCode, CreatePstnRoomResponse response);
	} //ICreatePstnRoomCallback

	public interface IAddPstnRoomCallback {
		void onResult(int retCode, int retSrvCode, AddPstnRoomResponse response);
	} //IAddPstnRoomCallback

	abstract class PstncbMultiServiceObserverInternal extends NativeHandleHolder implements IPstncbMultiServiceObserver {
		private PstncbMultiServiceObserverInternal() {}
	} //PstncbMultiServiceObserverInternal

	/**
	 * Walks from the application through the current profile on every call, so the result follows
	 * whichever profile is current at that moment.
	 */
	public static PstnService getService() {
		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager()
				.GetPstnService();
	}

	/**
	 * Reads the corp's phone-call account from the server; the body is a CorpPstnAccount. A
	 * nonzero code is the error.
	 */
	public void GetCorpPstnAccount(final ICommonCallback callback) {
		nativeGetCorpPstnAccount(mNativeHandle, callback);
	}

	public void GetPstn1000MinGift(final ICommonCallback callback) {
		nativeGetPstn1000MinGift(mNativeHandle, callback);
	}

	public void SendPstnArrearsRemindReq(boolean bRemind, final ICommonResultCallback callback) {
		nativeSendPstnArrearsRemindReq(mNativeHandle, bRemind, callback);
	}

	/**
	 * Returns whatever the native call returns; the outcome itself arrives later through the
	 * wrapped callback.
	 */
	public boolean addPstnRoomMember(PstnMessage[] addMembers, final IAddPstnRoomCallback callback) {
		return nativeAddPstnRoomMember(mNativeHandle, addMembers, new ICommonCallback() {
			@Override public void call(int retSrvCode, long retNative, long addtion, byte[] body) {
				// The native code is narrowed to int, so a value outside int range would wrap.
				int retCode = (int) retNative;
				Logger.t(TAG, "addPstnRoomMember callback localRetCode=", retCode, " srvRetCode=", retSrvCode);

				// With a null callback the result is only logged.
				if (null != callback) {
					try {
						AddPstnRoomResponse resp = AddPstnRoomResponse.parseFrom(body);

						callback.onResult(retCode, retSrvCode, resp);
					} catch (InvalidProtocolBufferNanoException e) {
						callback.onResult(retCode, retSrvCode, null);
					} // try
				} // if
			} // call
		});
	}

	public void addPstncbMultiServiceObserver(IPstncbMultiServiceObserver observer) {
		// Passing false subscribes the internal observer only when it is first created; later
		// calls just add to the list.
		initPstncbMultiServiceObserver(false);
		this.mObservers.addObserver(observer);
	}

	/**
	 * Uses the same wrap-parse-deliver pattern as addPstnRoomMember, with CreatePstnRoomResponse
	 * as the body type.
	 */
	public boolean createPstnRoom(PstnMessage[] pstnPtoRooms, final ICreatePstnRoomCallback callback) {
		return nativeCreatePstnRoom(mNativeHandle, pstnPtoRooms, new ICommonCallback() {
			@Override public void call(int retSrvCode, long retNative, long addtion, byte[] body) {
				int retCode = (int) retNative;
				Logger.t(TAG, "createPstnRoom callback localRetCode=", retCode, " srvRetCode=", retSrvCode);

				if (null != callback) {
					try {
						CreatePstnRoomResponse resp = CreatePstnRoomResponse.parseFrom(body);

						callback.onResult(retCode, retSrvCode, resp);
					} catch (InvalidProtocolBufferNanoException e) {
						callback.onResult(retCode, retSrvCode, null);
					} // try
				} // if
			} // call
		});
	}

	public boolean enterPstnRoom(PstnMessage roomInfo) {
		return nativeEnterPstnRoom(mNativeHandle, roomInfo);
	}

	public boolean exitPstnRoom() {
		return nativeExitPstnRoom(mNativeHandle);
	}

	@Override
	protected void finalize() {
		// The internal observer is freed only while the handle is still nonzero; the handle is
		// zeroed either way.
		if (this.mNativeHandle != 0L && null != this.mObserver) {
			this.mObserver.Free(37);
			this.mObserver = null;
		} // if
		this.mNativeHandle = 0L;
	}

	public PstnMessage getCurrentActiveRoom() {
		return nativeGetCurrentActiveRoom(mNativeHandle);
	}

	/**
	 * Traced cases: with no observer and false, it creates and subscribes. With no observer and
	 * true, it creates and subscribes once through the second branch. With an observer and false,
	 * it does nothing. With an observer and true, it subscribes the existing one again.
	 */
	public void initPstncbMultiServiceObserver(boolean isModify) {
		if (null == this.mObserver) {
			this.mObserver = new PstncbMultiServiceObserverInternal() {
				@Override public void OnAddMemberSucc() {
					mObservers.Notify("OnAddMemberSucc");
				}

				@Override public void OnCreateRoomSucc() {
					mObservers.Notify("OnCreateRoomSucc");
				}

				@Override public void OnEnterRoomSucc() {
					mObservers.Notify("OnEnterRoomSucc");
				}

				@Override public void OnErr(int retCode, byte[] extra) {
					if (null == extra) {
						// Replaces a null payload with an empty array, so observers never receive
						// null here.
						extra = new byte[0];
					}							
					mObservers.Notify("OnErr", retCode, extra);
				}

				@Override public void OnInviteRoom(PstnMessage roomInfo) {
					mObservers.Notify("OnInviteRoom", roomInfo);
				}

				@Override public void OnMemberStateChange(PstnMessage msg) {
					mObservers.Notify("OnMemberStateChange", msg);
				}

				@Override public void OnTalkingMember(PstnMessage[] members) {
					// The cast keeps the whole array as one argument to Notify instead of letting
					// it be spread as separate values.
					mObservers.Notify("OnTalkingMember", (Object)members);
				}

				@Override public void OnUpdatePstnContactInfo(byte[] pstnContactInfo) {
					mObservers.Notify("OnUpdatePstnContactInfo", (Object)pstnContactInfo);
				}
			};

			if (!isModify) {
				nativeSetPstncbMultiServiceObserver(mNativeHandle, /*Subscribe*/1, mObserver);
			} // if
		} // if

		if (isModify) {
			nativeSetPstncbMultiServiceObserver(mNativeHandle, /*Subscribe*/1, mObserver);
		} // if
	}

	public native boolean nativeAddPstnRoomMember(long native_ptr, PstnMessage[] addMembers, ICommonCallback callback);

	public native boolean nativeCreatePstnRoom(long native_ptr, PstnMessage[] pstnPtoRooms, ICommonCallback callback);

	public native boolean nativeEnterPstnRoom(long native_ptr, PstnMessage roomInfo);

	public native boolean nativeExitPstnRoom(long native_ptr);

	public native PstnMessage nativeGetCurrentActiveRoom(long native_ptr);

	/**
	 * Subscribes the existing observer again, or creates it first if none exists yet.
	 */
	protected void reinstallObserver() {
		initPstncbMultiServiceObserver(/*isModify*/true);
	}

	/**
	 * Unsubscribes the observer but keeps mObserver set, so a later addPstncbMultiServiceObserver
	 * will not subscribe it again; only reinstallObserver will.
	 */
	public void removeInernalObserver() {
		if (null != this.mObserver) {
			nativeSetPstncbMultiServiceObserver(mNativeHandle, /*UnSubscribe*/0, this.mObserver);
		} // if
	}

	/**
	 * Only removes the listener from the list; the internal observer stays subscribed even when
	 * the list becomes empty.
	 */
	public void removePstncbMultiServiceObserver(IPstncbMultiServiceObserver observer) {
		this.mObservers.removeObserver(observer);
	}

	//上报欠费提醒情况
	private native void nativeSendPstnArrearsRemindReq(long native_ptr, boolean bRemind, ICommonResultCallback callback);

	//获取Pstn赠送1000分钟信息
	private native void nativeGetPstn1000MinGift(long native_ptr, ICommonCallback callback);

	private native void nativeGetCorpPstnAccount(long native_ptr, ICommonCallback callback);

	private native void nativeSetPstncbMultiServiceObserver(long native_ptr, int subscribe, IPstncbMultiServiceObserver observer);
} //PstnService

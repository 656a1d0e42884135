/*
 * Process-wide singleton that drives one native conversation-transfer session in either the server
 * or the client role. The start and init methods set mNativeHandle. addObserver registers one
 * internal observer with native code when the first external observer arrives, removeObserver
 * unregisters it after the last one leaves, and releaseNative frees the session and resets the
 * state to -1. The internal observer writes progress into the public fields and the static sState,
 * then forwards events to the weakly held external observers. Progress is throttled to about one
 * event per 50 ms, and most events are delivered 50 ms after they arrive.
 */
package com.tencent.wework.foundation.logic;

import android.os.SystemClock;

import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.observer.IConvTransferObserver;

import unnamed.Logger;
import unnamed.ThreadUtil;

public class ConvTransferHelper {

	public static final String SCHEMA = "file://";

	public static final String TAG = "tcp_chatlog_ConvTransferHelper";

	private static volatile ConvTransferHelper mInstance;
	/**
	 * -1 means no session; any other value is a State ordinal. It is static and shared by every
	 * caller through getState, setState and isWorking.
	 */
	private static int sState = -1;

	public int mCur;

	public boolean mHasConnected;

	public long mSpeed;

	/**
	 * Only a nonzero total overwrites this, so the last known total survives native reports of 0.
	 */
	public int mTotal = 0;
	private WeakObserverList<IConvTransferObserver> mExternalObserverList;
	private ConvTransferObserver mInternalObserver;
	private long mNativeHandle = 0;
	/**
	 * Uptime in ms of the last forwarded progress event or accepted state change; the 50 ms
	 * throttle measures from it.
	 */
	private long mTime;

	private ConvTransferHelper() {
		this.mCur = 0;
		this.mSpeed = 0;
		this.mHasConnected = false;
		this.mExternalObserverList = new WeakObserverList<>();
		this.mTime = 0;
	}

	public static ConvTransferHelper getSingleInstance() {
		// Double-checked locking; because mInstance is volatile, a second thread sees a fully
		// built instance.
		if (mInstance == null) {
			synchronized (ConvTransferHelper.class) {
				if (mInstance == null) {
					mInstance = new ConvTransferHelper();
				}
			}
		}
		return mInstance;
	}

	public static int getState() {
		return sState;
	}

	/**
	 * True for any State ordinal, including Unkown (0) and the error states, until releaseNative
	 * or setState(-1) runs.
	 */
	public static boolean isWorking() {
		if (sState != -1) {
			return true;
		}
		return false;
	}

	private ConvTransferObserver newInternalObserver() {
		return new ConvTransferObserver() {

			@Override
			public void OnImporting(int cur, int total, long speed) {
				if (total != 0) {
					mTotal = total;
				}
				mCur = cur;
				mSpeed = speed;
				sState = State.Importing.ordinal();
				// An event is forwarded only if it is the last one (cur == total) or if at least
				// 50 ms have passed since mTime. E.g. events 10 ms and 30 ms after the last
				// forward are dropped, while one at 60 ms goes through.
				if ((cur == total) || (SystemClock.uptimeMillis() - mTime >= 50L)) {
					Logger.info(TAG, new Object[] { "OnImporting", Integer.valueOf(cur), Integer.valueOf(total),
							Long.valueOf(speed) });
					mTime = SystemClock.uptimeMillis();
					// External observers get the values captured now, 50 ms later, on whatever
					// thread ThreadUtil posts to.
					ThreadUtil.postDelayed(new Runnable() {
						@Override
						public void run() {
							mExternalObserverList.Notify("OnImporting", Integer.valueOf(cur), Integer.valueOf(total),
									Long.valueOf(speed));
						}
					}, 50L);
				}
			}

			@Override
			public void OnStateChange(int state) {
				Logger.info(TAG, new Object[] { "OnStateChange", Integer.valueOf(state), Integer.valueOf(sState) });
				// mHasConnected is set even when the guard below then rejects the state.
				if (state == State.Connected.ordinal()) {
					mHasConnected = true;
				}
				// Once transferred, only import-phase states are accepted
				if ((sState == State.Transferred.ordinal())
						&& ((state != State.Importing.ordinal()) && (state != State.Imported.ordinal())
								&& (state != State.ImportError.ordinal()) && (state != State.SpaceError.ordinal()))) {
					// A rejected state is neither stored nor forwarded; e.g. a Connecting report
					// after Transferred is dropped.
					return;
				}
				sState = state;
				mTime = SystemClock.uptimeMillis();
				// Connected is forwarded at once; every other accepted state is posted with a 50
				// ms delay.
				if (sState == State.Connected.ordinal()) {
					mExternalObserverList.Notify("OnStateChange", Integer.valueOf(state));
				} else {
					ThreadUtil.postDelayed(new Runnable() {
						@Override
						public void run() {
							mExternalObserverList.Notify("OnStateChange", Integer.valueOf(state));
						}
					}, 50L);
				}
			}

			@Override
			public void OnTransferring(int cur, int total, long speed) {
				if (total != 0) {
					mTotal = total;
				}
				mCur = cur;
				mSpeed = speed;
				// sState is set to Transferring directly, without the Transferred guard that
				// OnStateChange applies.
				sState = State.Transferring.ordinal();
				if ((cur == total) || (SystemClock.uptimeMillis() - mTime >= 50L)) {
					Logger.info(TAG, new Object[] { "OnTransferring", Integer.valueOf(cur), Integer.valueOf(total),
							Long.valueOf(speed) });
					mTime = SystemClock.uptimeMillis();
					ThreadUtil.postDelayed(new Runnable() {
						@Override
						public void run() {
							mExternalObserverList.Notify("OnTransferring", Integer.valueOf(cur), Integer.valueOf(total),
									Long.valueOf(speed));
						}
					}, 50L);
				}
			}
		};
	}

	public static void setState(int state) {
		sState = state;
	}

	public void CancelMigration() {
		nativeCancelMigration(mNativeHandle);
	}

	public void FroceMigrationClient() {
		nativeFroceMigrationClient(mNativeHandle);
	}

	/**
	 * The returned text is a fixed URI prefix followed by the string from native code.
	 */
	public String GetQRCode() {
		StringBuilder sb = new StringBuilder();
		sb.append("wework://transfersession/");
		sb.append(nativeGetQRCode(mNativeHandle));
		return sb.toString();
	}

	public void StartMoveCast2Prof() {
		nativeStartMoveCast2Prof(mNativeHandle);
	}

	public void addObserver(IConvTransferObserver observer) {
		if (observer == null) {
			return;
		}
		// Locking on the list means concurrent callers create and register mInternalObserver only
		// once.
		synchronized (mExternalObserverList) {
			mExternalObserverList.addObserver(observer);
			if (mInternalObserver == null) {
				mInternalObserver = newInternalObserver();
				nativeAddObserver(mNativeHandle, mInternalObserver);
			}
		}
	}

	public void initClient() {
		Logger.info(TAG, new Object[] { "initClient", Integer.valueOf(sState) });
		// Unlike initServer, this has no idle check and replaces mNativeHandle whatever the state.
		mNativeHandle = nativeInit(false);
	}

	public void initServer() {
		Logger.info(TAG, new Object[] { "initServer", Integer.valueOf(sState) });
		// Server init and start are skipped while a session is active (sState != -1).
		if (sState != -1)
			return;
		mNativeHandle = nativeInit(true);
	}

	public void releaseNative() {
		Logger.info(TAG, new Object[] { "releaseNative", Integer.valueOf(sState) });
		nativeReleaseNative(mNativeHandle);
		// Clearing the internal observer makes the next addObserver register a fresh one on the
		// current handle; the external observers stay in the list.
		mInternalObserver = null;
		sState = -1;
	}

	public void removeObserver(IConvTransferObserver observer) {
		if (observer == null) {
			return;
		}
		synchronized (mExternalObserverList) {
			mExternalObserverList.removeObserver(observer);
			// Native unregistration happens only after the last external observer has been
			// removed.
			if ((mExternalObserverList.isEmpty()) && (mInternalObserver != null)) {
				nativeRemoveObserver(mNativeHandle, mInternalObserver);
				mInternalObserver = null;
			}
		}
	}

	public void startClient(String ticket) {
		Logger.info(TAG, new Object[] { "startClient", Integer.valueOf(sState) });
		// Moving from -1 to Unkown (0) makes isWorking report true before the native client
		// starts. mNativeHandle is then replaced by the value nativeStartClient returns.
		sState = State.Unkown.ordinal();
		mHasConnected = false;
		mCur = 0;
		mCur = 0;
		mSpeed = 0;
		mNativeHandle = nativeStartClient(ticket);
	}

	public void startServer() {
		Logger.info(TAG, new Object[] { "startServer", Integer.valueOf(sState) });
		if (sState != -1)
			return;
		sState = State.Unkown.ordinal();
		mCur = 0;
		mCur = 0;
		mSpeed = 0;
		mHasConnected = false;
		mNativeHandle = nativeStartServer();
	}

	private native void nativeAddObserver(long paramLong, ConvTransferObserver paramConvTransferObserver);

	private native void nativeCancelMigration(long paramLong);

	private native void nativeFroceMigrationClient(long paramLong);

	private native String nativeGetQRCode(long paramLong);

	private native long nativeInit(boolean paramBoolean);

	private native void nativeReleaseNative(long paramLong);

	private native void nativeRemoveObserver(long paramLong, ConvTransferObserver paramConvTransferObserver);

	private native long nativeStartClient(String paramString);

	private native void nativeStartMoveCast2Prof(long paramLong);

	private native long nativeStartServer();

	/**
	 * Base type of the internal observer that is passed to nativeAddObserver and
	 * nativeRemoveObserver.
	 */
	abstract class ConvTransferObserver extends NativeHandleHolder implements IConvTransferObserver {
		private ConvTransferObserver() {
		}
	}

	/**
	 * sState holds these ordinals and OnStateChange receives them as ints, so reordering or
	 * inserting constants changes the meaning of every stored and reported state.
	 */
	public static enum State {
		Unkown,
		Connecting,
		Connected,
		Transferring,
		Transferred,
		Importing,
		Imported,
		UnknowError,
		ConnectError,
		VidError,
		ImportError,
		SpaceError,
		KeyError,
		RecvBigger,
		CodeExpiredError,
		ConnectInterrupt,
		Paused,
		Cancel;
	}
}

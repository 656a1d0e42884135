/*
 * Collects the settings for the native HardCoderJNI.initHardCoder call through chained setters,
 * each of which returns this, then makes that call in initHardCoder and wraps its status code in a
 * promise. Call the setters first: initHardCoder reads remote, port, local, clientSock, the perf
 * manager thread and the context as they stand at that moment.
 */
package com.tencent.wework.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.hardcoder.HardCoderJNI;

import org.jdeferred.Promise;

import org.jdeferred.Deferred;
import org.jdeferred.impl.DeferredObject;

public class HardCoderJNICompat {
	/**
	 * Starts as "", so unless clientSock is set, initHardCoder passes local unchanged.
	 */
	private String clientSock = "";
	private String local;
    private int port;
    private String remote;
	private HardCoderJNI.HCPerfManagerThread hcPerfManagerThread = null;
	private Context context = null;

	public HardCoderJNICompat() {

    }


	public HardCoderJNICompat clientSock(String clientSock) {
		this.clientSock = clientSock;
		return this;
	}

	public HardCoderJNICompat context(Context context) {
		this.context = context;
		return this;
	}

	public HardCoderJNICompat hcPerfManagerThread(HardCoderJNI.HCPerfManagerThread hcPerfManagerThread) {
		this.hcPerfManagerThread = hcPerfManagerThread;
		return this;
	}

	/**
	 * The native call runs synchronously, so the returned promise is already settled. It resolves
	 * true only when the call returns 0.
	 */
	public Promise<Boolean, Void, Void> initHardCoder() {
		Deferred<Boolean, Void, Void> deferred = new DeferredObject<>();
		String local = "";
		// A non-empty clientSock is appended to local. Otherwise local is used alone.
		if (TextUtils.isEmpty(clientSock)) {
			local = this.local;
		} else {
			// For example, local "abc" with clientSock "_1" passes "abc_1".
			local = this.local + clientSock;
		}

		// A port that was never set goes through as 0.
		int resp = HardCoderJNI.initHardCoder(this.remote, this.port, local, this.hcPerfManagerThread, this.context);
		deferred.resolve(resp == 0);
		return deferred.promise();
	}

    public HardCoderJNICompat local(String local) {
		this.local = local;
		return this;
	}

	public HardCoderJNICompat port(int port) {
		this.port = port;
		return this;
	}

	public HardCoderJNICompat remote(String remote) {
		this.remote = remote;
		return this;
	}
}

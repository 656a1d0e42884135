/*
 * Wraps a native login engine behind one handle, and each public method forwards mNativeHandle and
 * its arguments to a matching native call. Protobuf nano arguments are serialized to bytes on the
 * way in. For the three key-exchange calls, native code answers through IInnerExchangeStCallback
 * with raw bytes, and anonymous adapters parse them into LoginKeys and UserInfo before the
 * caller's IExchangeStCallback runs. Every method that takes a callback first asserts the main
 * thread. The two methods that return bytes directly do not.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonLoginCallback;
import com.tencent.wework.foundation.callback.IExchangeStCallback;
import com.tencent.wework.foundation.callback.ILoginByQrCodeCallback;
import com.tencent.wework.foundation.callback.ILogoutCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwLoginKeys;

import unnamed.Logger;

/**
 * 登录服务相关，提供登录，登出，鉴权等功能
 */
public class LoginService extends NativeHandleHolder {
	/**
	 * The handle is stored without a zero check, so a zero handle reaches every native call
	 * unchanged.
	 */
	protected LoginService(long nativeHandle) {
		mNativeHandle = nativeHandle;
	}

	// ============================================================================================
	// 公开的接口
	// ============================================================================================
	public void Login(String account, String password, ICommonLoginCallback callback) {
		// Login and captcha calls must run on the main thread. CalcCST and AuthAesEncrypt have no
		// such check.
		Check.ensureInMainThread();
		nativeLogin(mNativeHandle, account, password, callback);
	}

	/**
	 * scan_type is forwarded as is, and nothing here ties it to the LOGIN_TYPE_* constants.
	 */
	public void LoginByQrCode(String url, int scan_type, ILoginByQrCodeCallback callback) {
		Check.ensureInMainThread();
		nativeLoginByQrCode(mNativeHandle, url, scan_type, callback);
	}

	public void LoginByWxCode(String ticket,String stat, ICommonLoginCallback callback) {
		Check.ensureInMainThread();
		nativeLoginByWxCode(mNativeHandle, ticket, stat, callback);
	}

	public void ExchangeSt(IExchangeStCallback callback) {
		Check.ensureInMainThread();
		// The native side returns raw protobuf bytes, and this adapter parses them into messages
		// before calling the caller's callback.
		nativeExchangeSt(mNativeHandle, new IInnerExchangeStCallback() {
			@Override
			public void onResult(int retCode, byte[] loginKeysData, byte[] userInfoData) {
				// With a null callback the native request still runs, but its result is dropped.
				if (callback != null) {
					WwLoginKeys.LoginKeys loginKeys = null;
					Common.UserInfo userInfo = null;

					// Parsing is all-or-partial. If loginKeys fails to parse, userInfo stays null
					// too. If only userInfo fails, loginKeys is still delivered.
					try {
						loginKeys = WwLoginKeys.LoginKeys.parseFrom(loginKeysData);
						userInfo = Common.UserInfo.parseFrom(userInfoData);
					} catch (Exception e) {
						e.printStackTrace();
						Logger.e("LOGIN", e.toString());
					}

					// The callback is always invoked, even after a parse failure, so receivers
					// must check retCode and accept null messages.
					callback.onResult(retCode, loginKeys, userInfo);
				}
			}
		});
	}

	public void ExchangeStWithBizId(String bizid, IExchangeStCallback callback) {
		Check.ensureInMainThread();
		// Uses the same parse-then-deliver adapter as ExchangeSt, with bizid sent to native code
		// ahead of it and not checked for null here.
		nativeExchangeStWithBizId(mNativeHandle, bizid, new IInnerExchangeStCallback() {
			@Override
			public void onResult(int retCode, byte[] loginKeysData, byte[] userInfoData) {
				if (callback != null) {
					WwLoginKeys.LoginKeys loginKeys = null;
					Common.UserInfo userInfo = null;

					try {
						loginKeys = WwLoginKeys.LoginKeys.parseFrom(loginKeysData);

						userInfo = Common.UserInfo.parseFrom(userInfoData);
					} catch (Exception e) {
						e.printStackTrace();
						Logger.e("LOGIN", e.toString());
					}

					callback.onResult(retCode, loginKeys, userInfo);
				}
			}
		});
	}

	/**
	 * enterrorstate reaches native code as force_logout. The ILogoutCallback goes straight through
	 * with no adapter.
	 */
	public void Logout(boolean enterrorstate, ILogoutCallback callback) {
		Check.ensureInMainThread();
		nativeLogout(mNativeHandle, enterrorstate, callback);
	}

	/**
	 * Null keys return null without calling native code.
	 */
	public byte[] CalcCST(WwLoginKeys.LoginKeys login_keys) {
		// The keys are serialized with MessageNano.toByteArray so native code gets wire-format
		// bytes, and the native byte[] result is returned unchanged.
		return login_keys == null? null : nativeCalcCST(mNativeHandle, MessageNano.toByteArray
				(login_keys));
	}

	/**
	 * Arguments go to native code unchecked.
	 */
	public byte[] AuthAesEncrypt(byte[] payload, byte[] auth_key) {
		return nativeAuthAesEncrypt(mNativeHandle, payload, auth_key);
	}

	public void GetCaptcha(Common.PhoneItem phone_item, int headtimes, ICommonLoginCallback callback) {
		Check.ensureInMainThread();
		// Only phone_item is serialized, and headtimes crosses as a plain int. Unlike login_keys
		// in CalcCST, phone_item is not null-checked before toByteArray.
		nativeGetCaptcha(mNativeHandle, MessageNano.toByteArray
				(phone_item), headtimes, callback);
	}

	public void CheckCaptcha(Common.PhoneItem phone_item, String captcha, ICommonLoginCallback callback) {
		Check.ensureInMainThread();
		// captcha travels as a String next to the serialized PhoneItem bytes.
		nativeCheckCaptcha(mNativeHandle, MessageNano.toByteArray
				(phone_item), captcha, callback);
	}

	public void CheckToken(String login_domain, String login_token, ICommonLoginCallback callback) {
		Check.ensureInMainThread();
		// CheckToken and CheckOutlook take the same domain and token arguments and differ only in
		// which native method they reach.
		nativeCheckToken(mNativeHandle, login_domain, login_token, callback);
	}

	public void RequestLoginKeys(boolean forceRefresh, IExchangeStCallback callback) {
		Check.ensureInMainThread();
		// forceRefresh is forwarded as force_request. The result passes through the same adapter
		// as ExchangeSt, so the caller may get null LoginKeys or UserInfo together with any
		// retCode.
		nativeRequestLoginKeys(mNativeHandle, forceRefresh, new IInnerExchangeStCallback() {
			@Override
			public void onResult(int retCode, byte[] loginKeysData, byte[] userInfoData) {
				if (callback != null) {
					WwLoginKeys.LoginKeys loginKeys = null;
					Common.UserInfo userInfo = null;

					try {
						loginKeys = WwLoginKeys.LoginKeys.parseFrom(loginKeysData);

						userInfo = Common.UserInfo.parseFrom(userInfoData);
					} catch (Exception e) {
						e.printStackTrace();
						Logger.e("LOGIN", e.toString());
					}

					callback.onResult(retCode, loginKeys, userInfo);
				}
			}
		});
	}

	public void CheckOutlook(String login_domain, String login_token, ICommonLoginCallback callback) {
		Check.ensureInMainThread();
		nativeCheckOutlook(mNativeHandle, login_domain, login_token, callback);
	}

	// ============================================================================================
	// native interfaces 需要和jni命名规则一致
	// ============================================================================================
	private native void nativeLogin(long nativeHandle, String username, String password, ICommonLoginCallback callback);
	private native void nativeLoginByQrCode(long nativeHandle, String scancode, int scantype, ILoginByQrCodeCallback callback);
	private native void nativeLoginByWxCode(long nativeHandle, String ticket,String stat, ICommonLoginCallback callback);
	/**
	 * These three natives take IInnerExchangeStCallback rather than IExchangeStCallback, and the
	 * public wrappers supply the adapter that turns bytes into messages.
	 */
	private native void nativeExchangeSt(long nativeHandle, IInnerExchangeStCallback callback);
	private native void nativeExchangeStWithBizId(long nativeHandle, String biz_id, IInnerExchangeStCallback callback);
	private native void nativeLogout(long nativeHandle, boolean force_logout, ILogoutCallback callback);
	private native void nativeRequestLoginKeys(long nativeHandle, boolean force_request, IInnerExchangeStCallback callback);
	/**
	 * nativeCalcCST and nativeAuthAesEncrypt are the only natives here that return a value. Every
	 * other one answers through a callback.
	 */
	private native byte[] nativeCalcCST(long nativeHandle, byte[] login_keys);
	private native byte[] nativeAuthAesEncrypt(long nativeHandle, byte[] payload, byte[] auth_key);
	private native void nativeGetCaptcha(long nativeHandle, byte[] phone_item, int headtimes, ICommonLoginCallback callback);
	private native void nativeCheckCaptcha(long nativeHandle, byte[] phone_item, String captcha, ICommonLoginCallback callback);
	private native void nativeCheckToken(long nativeHandle, String login_domain, String login_token, ICommonLoginCallback callback);
	private native void nativeCheckOutlook(long nativeHandle, String login_domain, String login_token, ICommonLoginCallback callback);


	/**
	 * Bridge type that native code calls with serialized bytes. It stays package-private because
	 * only the adapters in this class implement it.
	 */
	interface IInnerExchangeStCallback {
		/**
		 * The first array is parsed as WwLoginKeys.LoginKeys and the second as Common.UserInfo, in
		 * that order. Swapping them would hand each parser the other message's bytes.
		 */
		void onResult(int retCode, byte[] loginKeys, byte[] userInfo);
	}

	// ============================================================================================
	// obc 登录方式
	// ============================================================================================
	public final static int LOGIN_TYPE_SCAN = 1;
	/**
	 * LOGIN_TYPE_SCAN, LOGIN_TYPE_LOGIN and LOGIN_TYPE_REFUSE are 1, 2 and 3, and none of them is
	 * read within this class.
	 */
	public final static int LOGIN_TYPE_LOGIN = 2;
	public final static int LOGIN_TYPE_REFUSE = 3;
}

/*
 * Wraps a native per-profile settings store with two key styles: protobuf extensions of
 * GlobalItem, whose field number becomes an integer command, and plain string keys with bool, int
 * and string accessors. Typed writes serialize a nano message and hand its bytes to nativeSet.
 * Typed reads fetch bytes for the command, parse them as a GlobalItem, check that its cmd matches
 * and pull out the extension. The string-key setters, and some other setters, call UploadToServer
 * right after the local write, but the extension-based setValue without a callback does not
 * upload. Star-contact and relax-time calls go to the current profile's ConfigService, and
 * observers are kept in a map so their native handles stay reachable until removed.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.Extension;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Common.GlobalBool;
import com.tencent.wework.foundation.model.pb.Common.GlobalInt;
import com.tencent.wework.foundation.model.pb.Common.GlobalItem;
import com.tencent.wework.foundation.model.pb.Common.GlobalLangType;
import com.tencent.wework.foundation.model.pb.Common.GlobalStr;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger;

/**
 * Java view of one native settings object; every native call passes mNativeHandle, which is set
 * once in the constructor.
 */
public class ProfileSettings extends NativeHandleHolder {
	private static final String TAG = "ProfileSettings";

	/**
	 * Redirects certain string keys to numeric-string keys before a native lookup; several keys
	 * share one target, so checking any of them tests the same native entry. Only contains(String)
	 * reads this map.
	 */
	private static final Map<String, String> sStr2IntKeyMap = new HashMap<String, String>();
	static {
		sStr2IntKeyMap.put(ProfileSettings.KEY_REST_CONFIG_SHORT_TIME_SEC, "1011");
		sStr2IntKeyMap.put(ProfileSettings.KEY_REST_CONFIG_LONG_TIME_SEC, "1011");
		sStr2IntKeyMap.put(ProfileSettings.KEY_REST_CONFIG_WORK_TIME_SEC, "1011");
		sStr2IntKeyMap.put(ProfileSettings.KEY_REST_CONFIG_WORK_OFF_TIME_SEC, "1018");
		sStr2IntKeyMap.put(ProfileSettings.KEY_ALLOW_STAR_CONTACT_NOTIFY, "1018");
		sStr2IntKeyMap.put(ProfileSettings.KEY_OPEN_WORK_OFF_NO_DISTURB_MODE, "1018");
		sStr2IntKeyMap.put(ProfileSettings.KEY_BOOL_TODO_ENTRANCE_STICK,"1048");
	}

	public static final String KEY_NO_PUSH_AT_NIGHT = "KEY_NO_PUSH_AT_NIGHT";
	public static final String KEY_SEE_WEIXIN_AVATAR = "KEY_SEE_WEIXIN_AVATAR";
	public static final String KEY_SEE_GROUP_DEFAULT_HEAD = "KEY_SEE_GROUP_DEFAULT_HEAD";
	public static final String KEY_AUTO_PUSH = "KEY_AUTO_PUSH";
	public static final String KEY_SHOW_MESSAGE_DETAIL = "KEY_SHOW_MESSAGE_DETAIL";
	public static final String KEY_STOP_APP_PUSH = "KEY_STOP_APP_PUSH";
	public static final String KEY_ONLY_STAR_CONTACT_ALERT = "KEY_ONLY_STAR_CONTACT_ALERT";
	public static final String KEY_INT_CONTACT_LIMIT_COUNT = "KEY_INT_CONTACT_LIMIT_COUNT";
	public static final String KEY_BOOL_RECOMMEND_FRIEND = "KEY_BOOL_RECOMMEND_FRIEND";
	public static final String KEY_BOOL_ADD_FRIEND_NO_VERIFY = "KEY_BOOL_ADD_FRIEND_NO_VERIFY";
	public static final String KEY_BOOL_OTHER_CORP_SESSION_DISABLE = "KEY_BOOL_OTHER_CORP_SESSION_DISABLE";
	public static final String KEY_BOOL_SEE_WORK_CARD_ENABLE = "KEY_BOOL_SEE_WORK_CARD_ENABLE";
	public static final String KEY_BOOL_OUT_CONTACT = "KEY_BOOL_OUT_CONTACT";
	public static final String KEY_BOOL_OPEN_SHIELD_CONVERSATION = "KEY_BOOL_OPEN_SHIELD_CONVERSATION";

	public static final String KEY_REST_TIME = "KEY_REST_TIME";
	public static final String KEY_REST_TIME_OUT = "KEY_REST_TIME_OUT";

	public static final String KEY_REST_CONFIG_SHORT_TIME_SEC = "KEY_REST_CONFIG_SHORT_TIME_SEC";
	public static final String KEY_REST_CONFIG_LONG_TIME_SEC = "KEY_REST_CONFIG_LONG_TIME_SEC";
	public static final String KEY_REST_CONFIG_WORK_TIME_SEC = "KEY_REST_CONFIG_WORK_TIME_SEC";
	public static final String KEY_REST_CONFIG_WORK_DAY_DATA = "KEY_REST_CONFIG_WORK_DAY_DATA";
	public static final String KEY_REST_CONFIG_WORK_OFF_TIME_SEC = "KEY_REST_CONFIG_WORK_OFF_TIME_SEC";
	public static final String KEY_REST_CONFIG_TIME_ZONE = "KEY_REST_CONFIG_TIME_ZONE";
	public static final String KEY_REST_B_PC_OFF_WORK_OFF_AUTO = "KEY_REST_B_PC_OFF_WORK_OFF_AUTO";
	public static final String KEY_REST_CONFIG_CANCEL_AUTO_PUSH_DATA = "KEY_REST_CONFIG_CANCEL_AUTO_PUSH_DATA";

	public static final String KEY_BOOL_WORKLOG_BANNER_HAS_SHOW = "KEY_BOOL_WORKLOG_BANNER_HAS_SHOW";
	public static final String KEY_BOOL_WORKLOG_BANNER_HAS_CLICK = "KEY_BOOL_WORKLOG_BANNER_HAS_CLICK";
	public static final String KEY_BOOL_ATTENDANCE_BANNER_HAS_SHOW = "KEY_BOOL_ATTENDANCE_BANNER_HAS_SHOW";
	public static final String KEY_BOOL_ATTENDANCE_BANNER_HAS_CLICK = "KEY_BOOL_ATTENDANCE_BANNER_HAS_CLICK";
	public static final String KEY_BOOL_APPLY_BANNER_HAS_SHOW = "KEY_BOOL_APPLY_BANNER_HAS_SHOW";
	public static final String KEY_BOOL_APPLY_BANNER_HAS_CLICK = "KEY_BOOL_APPLY_BANNER_HAS_CLICK";
	public static final String KEY_BOOL_RECOMMEND_FROM_WECHAT = "KEY_BOOL_RECOMMEND_FROM_WECHAT";
	public static final String KEY_BOOL_RECOMMEND_FROM_PHONE = "KEY_BOOL_RECOMMEND_FROM_PHONE";
	public static final String KEY_BOOL_RECOMMEND_FROM_WECHAT_PHONE = "KEY_BOOL_RECOMMEND_FROM_WECHAT_PHONE";
	public static final String KEY_BOOL_RECOMMEND_WECHAT_CONTACT = "KEY_BOOL_RECOMMEND_WECHAT_CONTACT";

	public static final String KEY_BOOL_IS_FINANCIAL_TIPS_SHOWN = "KEY_BOOL_IS_FINANCIAL_TIPS_SHOWN";

	public static final String KEY_BOOL_IS_CLOSE_RECOMMAND_WECHAT_WORKMATE = "KEY_BOOL_IS_CLOSE_RECOMMAND_WECHAT_WORKMATE";

	public static final String KEY_RECV_MAIL_TIPS = "KEY_RECV_MAIL_TIPS";
	public static final String KEY_ALLOW_STAR_CONTACT_NOTIFY = "KEY_ALLOW_STAR_CONTACT_NOTIFY";
	public static final String KEY_OPEN_WORK_OFF_NO_DISTURB_MODE = "KEY_OPEN_WORK_OFF_NO_DISTURB_MODE";
	/**
	 * The stored key text is lowercase, unlike the other constants, so the constant must be used
	 * rather than retyping the name.
	 */
	public static final String KEY_REST_AUTO_REST_THRESHOLD = "key_rest_auto_rest_threshold";
	public static final String KEY_BOOL_VISITTINGCARD_MAIL = "KEY_BOOL_VISITTINGCARD_MAIL";
	public static final String KEY_BOOL_VISITTINGCARD_TELEPHONE = "KEY_BOOL_VISITTINGCARD_TELEPHONE";
	/**
	 * The key text ends in POST, not JOB, so a lookup by the constant's name would not match this
	 * entry.
	 */
	public static final String KEY_BOOL_VISITTINGCARD_JOB = "KEY_BOOL_VISITTINGCARD_POST";
	public static final String KEY_BOOL_VISITTINGCARD_MOBILE = "KEY_BOOL_VISITTINGCARD_MOBILE";
	public static final String KEY_BOOL_VISITTINGCARD_ADDRESS = "KEY_BOOL_VISITTINGCARD_ADDRESS";

	public static final String KEY_BOOL_VOICE_PLAY_RECEIVER_MODE = "KEY_BOOL_VOICE_PLAY_RECEIVER_MODE";
	public static final String KEY_BOOL_XCX_CARD_MOBILE_ENABLE = "KEY_BOOL_XCX_CARD_MOBILE_ENABLE";
	public static final String KEY_BOOL_XCX_CARD_EMAIL_ENABLE = "KEY_BOOL_XCX_CARD_EMAIL_ENABLE";
	public static final String KEY_BOOL_XCX_CARD_JOB_ENABLE = "KEY_BOOL_XCX_CARD_JOB_ENABLE";
	public static final String KEY_BOOL_XCX_CARD_SYTLE_NO = "KEY_BOOL_XCX_CARD_SYTLE_NO";
	public static final String KEY_BOOL_WX_CARD_MOBILE_ENABLE = "KEY_BOOL_WX_CARD_MOBILE_ENABLE";
	public static final String KEY_BOOL_WX_CARD_MAIL_ENABLE = "KEY_BOOL_WX_CARD_MAIL_ENABLE";
	public static final String KEY_BOOL_WX_CARD_JOB_ENABLE = "KEY_BOOL_WX_CARD_JOB_ENABLE";
	public static final String KEY_BOOL_WX_CARD_PARTY_ENABLE = "KEY_BOOL_WX_CARD_PARTY_ENABLE";
	public static final String KEY_BOOL_TODO_ENTRANCE_STICK = "KEY_BOOL_TODO_ENTRANCE_STICK";

	public static final String KEY_BOOL_SHOW_CONV_WEAPP_ENTRANCE = "KEY_BOOL_SHOW_CONV_WEAPP_ENTRANCE";
    
    public static final String KEY_BOOL_SEARCH_CONTACT_IN_WX = "KEY_BOOL_SEARCH_CONTACT_IN_WX";
    
    
	/**
	 * Command-based raw access: cmd is the extension field number and the bytes are a serialized
	 * GlobalItem.
	 */
	private native byte[] nativeGet(long handle, int cmd);
	private native void nativeSet(long handle, int cmd, byte[] data);

	private native boolean nativeContainsKey(long handle, String key);

	private native void nativeSetBool(long handle, String key, boolean value);
	private native boolean nativeGetBool(long handle, String key);

	private native void nativeSetInt(long handle, String key, int value);
	private native int nativeGetInt(long handle, String key);

	private native void nativeSetString(long handle, String key, String value);
	private native String nativeGetString(long handle, String key);

	private native void nativeUpdateFromServer(long handle);
	private native void nativeUploadToServer(long handle);
	private native void nativeUploadToServerWithCallback(long handle,
			ICommonStringCallback callback);

	private native void nativeFetchCorpInfo(long handle,
			ICommonResultDataCallback callback);

	private native Observer nativeAddObserver(long handle, int cmd,
			IObserverCallback callback);

	private native byte[] nativeGetEmotionListSetting(long handle);

	private native void nativeSetEmotionListSetting(long handle, byte[] value);

	private native RemindSetting nativeGetRemindSetting(long handle);

	private native void nativeSetRemindSetting(long handle,
			RemindSetting setting);

	private native void nativeDoInitSetting(long handle);

	/**
	 * Takes a handle already created on the native side.
	 */
	protected ProfileSettings(long handle) {
		super();
		mNativeHandle = handle;
	}

	/**
	 * Applies the redirect map first, so for example KEY_ALLOW_STAR_CONTACT_NOTIFY is looked up
	 * under its mapped numeric key, while keys absent from the map are passed through unchanged.
	 */
	public boolean contains(String key) {
		String strKey = key;
		if (sStr2IntKeyMap.containsKey(key)) {
			strKey = sStr2IntKeyMap.get(key);
		}
		return nativeContainsKey(mNativeHandle, strKey);
	}

	/**
	 * Checks presence by the extension's field number in decimal text, the same form that the
	 * redirect map targets.
	 */
	public boolean contains(Extension<GlobalItem, Common.GlobalBool> cmd) {
		// getTagFieldNumber drops the three wire-type bits of the tag; for example, tag 8034 gives
		// 8034 >>> 3 = 1004.
		int ncmd = WireFormatNano.getTagFieldNumber(cmd.tag);
		return nativeContainsKey(mNativeHandle, String.valueOf(ncmd));
	}

	/**
	 * Carries an error code from IExceptionHandler so getValueNoThrow can report why a read
	 * failed.
	 */
	public static class NativeGetException extends IllegalArgumentException {
		int errorCode = 0;

		public NativeGetException(int errorCode, String message) {
			super(message);
			this.errorCode = errorCode;
		}
	}

	/**
	 * Codes passed to handleException: 1000 when the native store returned no bytes, 1001 when the
	 * stored item's cmd differs from the requested one, and 0 for any other exception.
	 */
	public interface IExceptionHandler {
		public static final int ERROR_UNKOWN = 0;
		public static final int ERROR_NOT_FOUND = 1000;
		public static final int ERROR_CMD_CONFLICTED = 1001;

		public void handleException(int errorCode, Exception exception);
	}

	/**
	 * Receives native change notifications for a command registered through addObserver.
	 */
	public interface IObserverCallback {
		public void onValueChange(boolean newValue);
	}

	/**
	 * Stores the value locally only; nothing is uploaded, so callers that need the server updated
	 * must call UploadToServer themselves.
	 */
	public <T extends MessageNano> void setValue(Extension<GlobalItem, T> cmd,
			T value) throws Exception {
		int ncmd = WireFormatNano.getTagFieldNumber(cmd.tag);
		nativeSet(mNativeHandle, ncmd, MessageNano.toByteArray(value));
		Logger.d(TAG, "setValue cmd: ", ncmd, " value: ", value);
	}

	/**
	 * Writes locally and then starts an upload whose result goes to callback; the upload runs
	 * after the write so it carries the new value.
	 */
	public <T extends MessageNano> void setValue(Extension<GlobalItem, T> cmd,
			T value, ICommonStringCallback callback) {
		int ncmd = WireFormatNano.getTagFieldNumber(cmd.tag);
		nativeSet(mNativeHandle, ncmd, MessageNano.toByteArray(value));
		Logger.d(TAG, "setValue cmd", ncmd, "value", value);
		UploadToServerWithCallback(callback);

	}

	/**
	 * Wraps the boolean in a GlobalBool and reports success as true; any exception from setValue
	 * is swallowed and yields false.
	 */
	public boolean setValueBool(Extension<GlobalItem, Common.GlobalBool> cmd,
			boolean value) {
		try {
			final GlobalBool globalBool = new GlobalBool();
			globalBool.value = value;
			this.setValue(cmd, globalBool);
			return true;
		} catch (Exception ignore) {
		}

		return false;
	}

	/**
	 * Same pattern as setValueBool, with the number placed in GlobalInt.ivalue.
	 */
	public boolean setValueInt(Extension<GlobalItem, Common.GlobalInt> cmd,
			int value) {
		try {
			final GlobalInt globalInt = new GlobalInt();
			globalInt.ivalue = value;
			this.setValue(cmd, globalInt);
			return true;
		} catch (Exception ignore) {
		}

		return false;
	}

	/**
	 * The string is stored as bytes from getBytes(), which uses the platform default charset;
	 * getValueString decodes the same way. A null value throws inside the try and returns false.
	 */
	public boolean setValueString(Extension<GlobalItem, Common.GlobalStr> cmd,
			String value) {
		try {
			final GlobalStr globalStr = new GlobalStr();
			globalStr.svalue = value.getBytes();
			this.setValue(cmd, globalStr);
			return true;
		} catch (Exception ignore) {
		}

		return false;
	}

	/**
	 * Stores a language type code in GlobalLangType.type; failures return false.
	 */
	public boolean setValueGlobalLangType(
			Extension<GlobalItem, Common.GlobalLangType> cmd, int value) {
		try {
			final GlobalLangType globalStr = new GlobalLangType();
			globalStr.type = value;
			this.setValue(cmd, globalStr);
			return true;
		} catch (Exception ignore) {
		}

		return false;
	}

	/**
	 * Unlike the typed setters above, this logs the failure before returning false.
	 */
	public <T extends MessageNano> boolean setValueNoThrow(
			Extension<GlobalItem, T> cmd, T value) {
		try {
			this.setValue(cmd, value);
			return true;
		} catch (Exception e) {
			Logger.e(TAG, "setValueNoThrow err: ", e);
			return false;
		}
	}

	/**
	 * Throws NativeGetException on missing data or a command mismatch, and
	 * InvalidProtocolBufferNanoException if the bytes do not parse.
	 */
	public <T> T getValue(Extension<GlobalItem, T> cmd) throws Exception {
		int ncmd = WireFormatNano.getTagFieldNumber(cmd.tag);
		byte[] value = nativeGet(mNativeHandle, ncmd);
		// An empty array is treated the same as null, so a present but empty entry reads as not
		// found.
		if (value == null || value.length == 0) {
			throw new NativeGetException(IExceptionHandler.ERROR_NOT_FOUND,
					"nativeGet cmd=" + ncmd + " not found");
		}

		GlobalItem item = GlobalItem.parseFrom(value);
		// Guards against the native side returning an item stored under a different command than
		// the one requested.
		if (item.cmd != ncmd) {
			throw new NativeGetException(IExceptionHandler.ERROR_CMD_CONFLICTED,
					"nativeGet Common.GlobalItem.cmd=" + item.cmd
							+ "diff from in.cmd=" + ncmd);
		}

		return item.getExtension(cmd);
	}

	/**
	 * Returns defaultValue for any failure in getValue, including not found, command conflict and
	 * parse errors.
	 */
	public int getValueInt(Extension<GlobalItem, Common.GlobalInt> cmd,
			int defaultValue) {
		try {
			GlobalInt val = this.getValue(cmd);
			return val.ivalue;
		} catch (Exception ignore) {
			return defaultValue;
		}
	}

	public boolean getValueBool(Extension<GlobalItem, Common.GlobalBool> cmd,
			boolean defaultValue) {
		try {
			GlobalBool val = this.getValue(cmd);
			return val.value;
		} catch (Exception ignore) {
			return defaultValue;
		}
	}

	/**
	 * Decodes svalue with the platform default charset, matching setValueString; any exception
	 * returns defaultValue.
	 */
	public String getValueString(
			Extension<GlobalItem, Common.GlobalStr> cmd, String defaultValue) {
		try {
			GlobalStr val = this.getValue(cmd);
			return new String(val.svalue);
		} catch (Exception ignore) {
			return defaultValue;
		}
	}

	/**
	 * Returns null on failure and optionally reports the cause; a handler may be null.
	 */
	public <T> T getValueNoThrow(Extension<GlobalItem, T> cmd,
			IExceptionHandler handler) {
		try {
			return this.getValue(cmd);
		} catch (Exception e) {
			Logger.e(TAG, "getValueNoThrow err: ", e.getMessage());

			// Exceptions other than NativeGetException, such as parse errors, are reported with
			// code 0.
			int errorCode = IExceptionHandler.ERROR_UNKOWN;
			if (e instanceof NativeGetException) {
				errorCode = ((NativeGetException) e).errorCode;
			}

			if (handler != null) {
				handler.handleException(errorCode, e);
			}

			return null;
		}
	}

	/**
	 * Reads the threshold directly under its string key, without going through the redirect map.
	 */
	@Deprecated
	public int getAutoRestThreshold() {
		return nativeGetInt(mNativeHandle, KEY_REST_AUTO_REST_THRESHOLD);
	}

	@Deprecated
	public void setAutoRestThreshold(int threshold) {
		nativeSetInt(mNativeHandle, KEY_REST_AUTO_REST_THRESHOLD, threshold);
		UploadToServer();
	}

	/**
	 * Both relax-time queries are answered by ConfigService rather than by this store.
	 */
	public int getRelaxEndTime() {
		return getConfigService().RelaxEndTime();
	}

	public boolean isRelaxTime() {
		return getConfigService().IsRelaxTime();
	}

	/**
	 * The paired setter uploads after writing, so the server receives the new flag.
	 */
	public boolean isPcLogoutEnterRest() {
		return nativeGetBool(mNativeHandle, KEY_REST_B_PC_OFF_WORK_OFF_AUTO);
	}

	public void setIsPcLogoutEnterRest(boolean enter) {
		nativeSetBool(mNativeHandle, KEY_REST_B_PC_OFF_WORK_OFF_AUTO, enter);
		UploadToServer();
	}

	/**
	 * Ids of zero or below return false without calling ConfigService.
	 */
	public boolean isContactStar(long contactId) {
		if (contactId <= 0) {
			return false;
		}

		return getConfigService().IsStarContact(contactId);
	}

	/**
	 * Same guard as isContactStar; the false result is autoboxed to Boolean.
	 */
	public Boolean isContactStarNew(long contactId) {
		if (contactId <= 0) {
			return false;
		}

		return getConfigService().IsStarContactNew(contactId);
	}

	public long[] getContactStarList() {
		return getConfigService().GetStarContacts();
	}

	public long[] getContactStarListNew() {
		return getConfigService().GetStarContactsNew();
	}

	public void setContactStar(long contactId) {
		getConfigService().StarContact(contactId);
	}

	public void setContactStarNew(long contactId) {
		getConfigService().StarContactNew(contactId);
	}

	public void setContactStars(long[] contactIds) {
		getConfigService().StarContacts(contactIds);
	}

	public void setContactStarsNew(long[] contactIds) {
		getConfigService().StarContactsNew(contactIds);
	}

	public void setContactUnStar(long contactId) {
		getConfigService().UnStarContact(contactId);
	}

	public void setContactUnStarNew(long contactId) {
		getConfigService().UnStarContactNew(contactId);
	}

	/**
	 * Walks Application, the profile manager and the current profile on every call, so the service
	 * always belongs to whichever profile is current at that moment.
	 */
	private ConfigService getConfigService() {
		return Application.getInstance().GetProfileManager()
				.GetCurrentProfile().getServiceManager().getConfigService();
	}

	public void DoInitSetting() {
		nativeDoInitSetting(mNativeHandle);
	}

	/**
	 * Asks the native side to pull settings from the server; any results arrive through native
	 * paths, not as a return value.
	 */
	public void UpdateFromServer() {
		Logger.d(TAG, "UpdateFromServer java");
		nativeUpdateFromServer(mNativeHandle);
	}

	public void UploadToServer() {
		Logger.d(TAG, "UploadToServer java");
		nativeUploadToServer(mNativeHandle);
	}

	public void UploadToServerWithCallback(ICommonStringCallback callback) {
		Logger.d(TAG, "UploadToServer java");
		nativeUploadToServerWithCallback(mNativeHandle, callback);
	}

	/**
	 * String-key accessors pass the key straight to native code; unlike contains(String), they do
	 * not apply sStr2IntKeyMap.
	 */
	public boolean getBool(String key) {
		return nativeGetBool(mNativeHandle, key);
	}

	/**
	 * Each string-key setter writes locally and then uploads, so a run of n calls starts n
	 * uploads.
	 */
	public void setBool(String key, boolean value) {
		nativeSetBool(mNativeHandle, key, value);
		UploadToServer();
	}

	public int getInt(String key) {
		return nativeGetInt(mNativeHandle, key);
	}

	public void setInt(String key, int value) {
		nativeSetInt(mNativeHandle, key, value);
		UploadToServer();
	}

	public String getString(String key) {
		return nativeGetString(mNativeHandle, key);
	}

	public void setString(String key, String value) {
		nativeSetString(mNativeHandle, key, value);
		UploadToServer();
	}

	public void refreshCorpInfo(ICommonResultDataCallback callback) {
		nativeFetchCorpInfo(mNativeHandle, callback);
	}

	/**
	 * Owns a native observer handle created by nativeAddObserver.
	 */
	class Observer extends NativeHandleHolder {
		protected Observer(long handle) {
			super();
			mNativeHandle = handle;
		}

		/**
		 * Frees the native observer when this object is garbage collected; zeroing the handle
		 * stops a second free.
		 */
		@Override
		protected void finalize() {
			if (mNativeHandle != 0) {
				Free(63);
				mNativeHandle = 0;
			}
		}
	};
    
	/**
	 * Holds strong references to Observer objects so they are not finalized, and their native
	 * observers freed, while registered. Created lazily on the first addObserver.
	 */
	private HashMap<IObserverCallback, Observer> observerMap;

	/**
	 * A null callback is ignored. The native registration happens before the map is created or
	 * updated.
	 */
	public <T extends MessageNano> void addObserver(
			Extension<GlobalItem, T> cmd, IObserverCallback callback) {
		if (callback == null) {
			return;
		}

		int ncmd = WireFormatNano.getTagFieldNumber(cmd.tag);
		Observer observer = nativeAddObserver(mNativeHandle, ncmd, callback);
		if (observerMap == null) {
			observerMap = new HashMap<IObserverCallback, ProfileSettings.Observer>();
		}

		// Registering the same callback again replaces its entry, leaving the earlier Observer
		// unreferenced and free to be finalized.
		observerMap.put(callback, observer);
	}

	/**
	 * Only drops the map entry; the native observer is released later, when the dropped Observer
	 * is finalized.
	 */
	public void removeObserver(IObserverCallback callback) {
		if (observerMap == null || callback == null) {
			return;
		}
		observerMap.remove(callback);
	}

	/**
	 * Returns null rather than throwing when there is no application, manager, current profile or
	 * settings; the failure is logged at verbose level.
	 */
	public static ProfileSettings getService() {
		ProfileSettings profileSettings = null;
		try {
			profileSettings = Application.getInstance().GetProfileManager()
					.GetCurrentProfile().getSettings();
		} catch (Throwable t) {
			Logger.v(TAG, "GrandSettingService.getService", t);
		}

		return profileSettings;
	}

	/**
	 * Returns null both when the native side has no data and when the bytes fail to parse as
	 * GlobalEmotionList.
	 */
	public Common.GlobalEmotionList getEmotionListSetting() {
		byte[] data = nativeGetEmotionListSetting(mNativeHandle);
		if (data == null) {
			Logger.t(TAG, "getEmotionListSetting null");
			return null;
		}

		Common.GlobalEmotionList value = null;
		try {
			value = Common.GlobalEmotionList.parseFrom(data);
		} catch (InvalidProtocolBufferNanoException e) {
			Logger.t(TAG, "GlobalEmotionList parse err", e.getMessage());
		}

		return value;
	}

	public RemindSetting getRemindSetting() {
		return nativeGetRemindSetting(mNativeHandle);
	}

	/**
	 * Writes the reminder setting through native code and then uploads it.
	 */
	public void setRemindSetting(final RemindSetting value) {
		nativeSetRemindSetting(mNativeHandle, value);
		UploadToServer();
	}
}

/*
 * Wraps a native calendar-protocol engine, addressed by the handle inherited from
 * NativeHandleHolder, behind Java methods that take protobuf-nano messages. Most public methods
 * serialize their message arguments to byte arrays and pass them, with the handle, to a matching
 * native method. The engine's asynchronous (errCode, data) reply goes to a static helper that
 * parses data into the expected message only when errCode is 0, and otherwise reports null. Change
 * events flow the other way: the first addObserver registers one internal observer with the
 * engine, which forwards each event by name to the weak list of external observers, and
 * removeObserver unregisters it once that list is empty.
 */
package com.tencent.wework.foundation.logic;

import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.model.pb.WwCalendarProtocol;
import com.tencent.wework.foundation.observer.ICalendarProtocolServiceObserver;

import unnamed.Logger;

public class CalendarProtocolService extends NativeHandleHolder {

	private static final String TAG = CalendarProtocolService.class.getSimpleName();

	// 向外发通知的passiveobject.
	private WeakObserverList<ICalendarProtocolServiceObserver> mExternalObserverList = new WeakObserverList<ICalendarProtocolServiceObserver>();
	// 注册给底层或接收底层通知用的observer
	private CalendarProtocolServiceInternalObserver mInternalObserver;

	/**
	 * A zero handle is rejected through Check.checkTrue, because every native call in this class
	 * passes mNativeHandle as its first argument.
	 */
	protected CalendarProtocolService(long nativeHandle) {
		Check.checkTrue(0 != nativeHandle, "");
		mNativeHandle = nativeHandle;
	}

	/**
	 * Reaches the instance through the application, the current profile and its service manager.
	 * Any Throwable along that chain is logged and null is returned, so callers must null-check
	 * the result.
	 */
	public static CalendarProtocolService getService() {
		CalendarProtocolService service = null;
		try {
			service = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
					.getCalendarProtocolService();
		} catch (Throwable e) {
			Logger.e(TAG, new Object[] { "CalendarService.getService", e });
		}
		return service;
	}

	/**
	 * On success it receives the parsed account with errCode 0. Otherwise account is null and
	 * errCode is the engine's code, which is still 0 when a success reply fails to parse.
	 */
	public interface ProfileCallback {
		void onGetProfile(WwCalendarProtocol.CalendarAccountInfo account, int errCode);
	}

	public native void nativeImportMailAccountInfo(long nativeInstance);

	public native void nativeCreateProfile(long nativeInstance, byte[] userInfo, ICommonResultDataCallback cb,
			boolean isExchangeProfile);

	/**
	 * Returns at once without a callback, because the result is only delivered through it. The
	 * account is serialized to bytes, isExchangeProfile is passed through unchanged, and the reply
	 * is parsed back into a CalendarAccountInfo only when errCode is 0.
	 */
	public void CreateProfile(WwCalendarProtocol.CalendarAccountInfo userInfo, final boolean isExchangeProfile,
			final ProfileCallback callback) {
		if (callback == null) {
			return;
		}
		nativeCreateProfile(mNativeHandle, WwCalendarProtocol.CalendarAccountInfo.toByteArray(userInfo),
				new ICommonResultDataCallback() {

					@Override
					public void onResult(int errCode, byte[] data) {
						try {
							Logger.d(TAG, new Object[] { "##########nativeCreateProfile:", errCode, data });
							if (errCode == 0) {
								callback.onGetProfile(WwCalendarProtocol.CalendarAccountInfo.parseFrom(data), errCode);
								return;
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
						callback.onGetProfile(null, errCode);
					}
				}, isExchangeProfile);
	}

	public native void nativeCancelImportMailAccountTips(long nativeInstance);

	public void CancelImportMailAccountTips() {
		nativeCancelImportMailAccountTips(mNativeHandle);
	}

	public native String nativeGetImportMailAccountAddress(long nativeInstance);

	/**
	 * This getter and the tips-type getter below return the native value directly instead of
	 * through a callback.
	 */
	public String GetImportMailAccountAddress() {
		return nativeGetImportMailAccountAddress(mNativeHandle);
	}

	public native int nativeGetImportMailAccountTipsType(long nativeInstance);

	public int GetImportMailAccountTipsType() {
		return nativeGetImportMailAccountTipsType(mNativeHandle);
	}

	public native void nativeModifyProfile(long nativeInstance, byte[] userInfo, byte[] originInfo,
			ISuccessCallback cb);

	/**
	 * Serializes both the edited and the original account and hands cb to the native side
	 * unchanged. Unlike CreateProfile, it does not return early when the callback is null.
	 */
	public void ModifyProfile(WwCalendarProtocol.CalendarAccountInfo userInfo,
			WwCalendarProtocol.CalendarAccountInfo originInfo, ISuccessCallback cb) {
		nativeModifyProfile(mNativeHandle, WwCalendarProtocol.CalendarAccountInfo.toByteArray(userInfo),
				WwCalendarProtocol.CalendarAccountInfo.toByteArray(originInfo), cb);
	}

	public native void nativeSyncCalendars(long nativeInstance);

	/**
	 * Takes no callback, so this method reports nothing back to the caller.
	 */
	public void SyncCalendars() {
		nativeSyncCalendars(mNativeHandle);
	}

	private native boolean nativeIsCalendarAccountExist(long nativeInstance, String email);

	public boolean IsCalendarAccountExist(String email) {
		return nativeIsCalendarAccountExist(mNativeHandle, email);
	}

	public native void nativeGetProfileCalendarList(long nativeInstance, byte[] accountInfo,
			ICommonResultDataCallback cb);

	/**
	 * The anonymous callback only forwards its arguments; parsing happens in the static helper
	 * below.
	 */
	public void GetProfileCalendarList(WwCalendarProtocol.CalendarAccountInfo accountinfo,
			final AllCalendarFolderCallback callback) {
		if (callback == null) {
			return;
		}
		nativeGetProfileCalendarList(mNativeHandle, WwCalendarProtocol.CalendarAccountInfo.toByteArray(accountinfo),
				new ICommonResultDataCallback() {
					@Override
					public void onResult(int errCode, byte[] data) {
						_lambda$GetProfileCalendarList$4(callback, errCode, data);
					}

				});
	}

	/**
	 * On errCode 0 it unwraps the folder array from a CalendarFolderList. A non-zero code, or an
	 * InvalidProtocolBufferNanoException while parsing, results in one call with null.
	 */
	static void _lambda$GetProfileCalendarList$4(AllCalendarFolderCallback callback, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				callback.onGetAllCalendarFolder(
						WwCalendarProtocol.CalendarFolderList.parseFrom(data).folder);
				return;
			} catch (InvalidProtocolBufferNanoException e) {
				e.printStackTrace();
			}
		}
		callback.onGetAllCalendarFolder(null);
	}

	public native void nativeDeleteProfile(long nativeInstance, byte[] accountinfo, ISuccessCallback cb);

	/**
	 * Serializes the account and passes cb straight through, so the native side reports success or
	 * failure itself.
	 */
	public void DeleteProfile(WwCalendarProtocol.CalendarAccountInfo accountinfo, ISuccessCallback cb) {
		nativeDeleteProfile(mNativeHandle, WwCalendarProtocol.CalendarAccountInfo.toByteArray(accountinfo), cb);
	}

	public native void nativeSetProfileCalendarColor(long nativeInstance, byte[] accountInfo, String[] calendarId,
			int[] color, ISuccessCallback cb);

	/**
	 * Returns early on a null cb, so nothing is sent without a listener. The native method takes
	 * parallel arrays, so the single id and color are wrapped in one-element arrays: id "a" with
	 * color 5 becomes {"a"} and {5}, paired at index 0.
	 */
	public void SetProfileCalendarColor(WwCalendarProtocol.CalendarAccountInfo accountinfo, String calendarId,
			int color, ISuccessCallback cb) {
		if (cb == null) {
			return;
		}
		nativeSetProfileCalendarColor(mNativeHandle, WwCalendarProtocol.CalendarAccountInfo.toByteArray(accountinfo),
				new String[] { calendarId }, new int[] { color }, cb);
	}

	public native void nativeGetReminders(long nativeInstance, long start, long end, ICommonResultDataCallback cb);

	/**
	 * start and end are forwarded unchanged; no ordering or range check is made here.
	 */
	public void GetReminders(long start, long end, final ICalendarRemindersCallback cb) {
		if (cb == null) {
			return;
		}

		nativeGetReminders(mNativeHandle, start, end, new ICommonResultDataCallback() {

			@Override
			public void onResult(int errCode, byte[] data) {
				_lambda$GetReminders$2(cb, errCode, data);
			}
		});
	}

	/**
	 * On errCode 0 it returns the reminder array of a parsed CalReminderList. Otherwise, or when
	 * parsing throws, the exception is printed and the callback gets null.
	 */
	static void _lambda$GetReminders$2(ICalendarRemindersCallback cb, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				cb.onGetReminders(WwCalendar.CalReminderList.parseFrom(data).reminder);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		cb.onGetReminders(null);
	}

	public native void nativeMarkReminders(long nativeInstance, byte[] array);

	/**
	 * Wraps the array in a CalReminderList because the native method takes a single serialized
	 * message. The field is assigned, not copied, and no result is reported back.
	 */
	public void MarkReminders(WwCalendar.CalReminder[] reminders) {
		WwCalendar.CalReminderList list = new WwCalendar.CalReminderList();
		list.reminder = reminders;
		nativeMarkReminders(mNativeHandle, WwCalendar.CalReminderList.toByteArray(list));
	}

	/**
	 * Receives the occurrence parsed from the engine's reply, or null on a non-zero code or a
	 * parse error.
	 */
	public interface CalOccurrenceCallback {
		void onOptionDone(WwCalendar.CalOccurrence event);
	}

	public native void nativeAddEvent(long nativeInstance, byte[] event, ICommonResultDataCallback callback);

	/**
	 * Serializes the occurrence, and the helper below parses the reply as a CalOccurrence.
	 */
	public void AddEvent(WwCalendar.CalOccurrence event, final CalOccurrenceCallback callback) {
		if (callback == null) {
			return;
		}
		nativeAddEvent(mNativeHandle, WwCalendar.CalOccurrence.toByteArray(event),
				new ICommonResultDataCallback() {
					@Override
					public void onResult(int errCode, byte[] data) {
						_lambda$AddEvent$5(callback, errCode, data);
					}

				});
	}

	/**
	 * The parsed CalOccurrence goes to onOptionDone only for errCode 0; every other path ends in
	 * onOptionDone(null).
	 */
	static void _lambda$AddEvent$5(CalOccurrenceCallback callback, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				callback.onOptionDone(WwCalendar.CalOccurrence
						.parseFrom(data));
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callback.onOptionDone(null);
	}

	public native void nativeAddCalendar(long nativeInstance, byte[] calendar, ICommonResultDataCallback callback);

	/**
	 * AddCalendar and ModifyCalendar both use this callback, and each passes the CalendarDetail
	 * returned by the engine.
	 */
	public interface CalendarDetailOpCallback {
		void onOpDone(CalendarCgi.CalendarDetail calDetail);
	}

	/**
	 * Serializes the CalendarDetail and, after errCode 0, delivers the engine's version of it
	 * parsed from the reply.
	 */
	public void AddCalendar(CalendarCgi.CalendarDetail calendarDetail, final CalendarDetailOpCallback callback) {
		if (callback == null) {
			return;
		}
		nativeAddCalendar(mNativeHandle, CalendarCgi.CalendarDetail.toByteArray(calendarDetail),
				new ICommonResultDataCallback() {

					@Override
					public void onResult(int errCode, byte[] data) {
						_lambda$AddCalendar$8(callback, errCode, data);
					}
				});
	}

	/**
	 * Parses a CalendarDetail on errCode 0. A non-zero code or an
	 * InvalidProtocolBufferNanoException gives onOpDone(null).
	 */
	static void _lambda$AddCalendar$8(CalendarDetailOpCallback callback, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				callback.onOpDone(CalendarCgi.CalendarDetail.parseFrom(data));
				return;
			} catch (InvalidProtocolBufferNanoException e) {
				e.printStackTrace();
			}
		}
		callback.onOpDone(null);
	}

	public native void nativeModifyCalendar(long nativeInstance, byte[] calendar, ICommonResultDataCallback callback);

	/**
	 * Same flow as AddCalendar, but it goes through nativeModifyCalendar.
	 */
	public void ModifyCalendar(CalendarCgi.CalendarDetail calendarDetail, final CalendarDetailOpCallback callback) {
		if (callback == null) {
			return;
		}
		nativeModifyCalendar(mNativeHandle, CalendarCgi.CalendarDetail.toByteArray(calendarDetail),
				new ICommonResultDataCallback() {

					@Override
					public void onResult(int errCode, byte[] data) {
						_lambda$ModifyCalendar$9(callback, errCode, data);
					}

				});
	}

	/**
	 * Same handling as the AddCalendar helper: a parsed CalendarDetail on errCode 0, otherwise
	 * null.
	 */
	static void _lambda$ModifyCalendar$9(CalendarDetailOpCallback callback, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				callback.onOpDone(CalendarCgi.CalendarDetail.parseFrom(data));
				return;
			} catch (InvalidProtocolBufferNanoException e) {
				e.printStackTrace();
			}
		}
		callback.onOpDone(null);
	}

	public native void nativeRemoveCalendar(long nativeInstance, byte[] calendar, ISuccessCallback callback);

	/**
	 * Returns early on a null callback; otherwise the ISuccessCallback is handed to native code
	 * unchanged.
	 */
	public void RemoveCalendar(CalendarCgi.CalendarDetail calendarDetail, ISuccessCallback callback) {
		if (callback == null) {
			return;
		}
		nativeRemoveCalendar(mNativeHandle, CalendarCgi.CalendarDetail.toByteArray(calendarDetail), callback);
	}

	public native void nativeModifyEvent(long nativeInstance, byte[] event, ICommonResultDataCallback callback);

	public native void nativeRemoveEvent(long nativeInstance, byte[] event, ISuccessCallback callback);

	public native void nativeGetOccurrences(long nativeInstance, long start, long end, ICommonResultDataCallback cb);

	/**
	 * Overload of nativeModifyEvent that takes the old and new ScheduleDetail plus affectRange.
	 * The single-event overload above serves ModifyEvent(CalOccurrence, ...).
	 */
	public native void nativeModifyEvent(long nativeInstance, byte[] oldScheduleDetail, byte[] newScheduleDetail,
			int affectRange, ICommonResultDataCallback callback);

	public native void nativeReplyEvent(long nativeInstance, byte[] event, int replyOp, ICommonResultDataCallback cb);

	/**
	 * replyOp is passed through as given, and the caller's callback receives the raw errCode and
	 * bytes without any parsing here.
	 */
	public void ReplyEvent(WwCalendar.CalOccurrence event, final int replyOp,
			final ICommonResultDataCallback callback) {
		if (callback == null) {
			return;
		}
		nativeReplyEvent(mNativeHandle, WwCalendar.CalOccurrence.toByteArray(event), replyOp, callback);
	}

	/**
	 * Uses the occurrences callback interface declared on CalendarService, not one nested in this
	 * class.
	 */
	public void GetOccurrences(long start, long end, final CalendarService.ICalendarOccurrencesCallback callback) {
		if (callback == null) {
			return;
		}
		nativeGetOccurrences(mNativeHandle, start, end, new ICommonResultDataCallback() {
			@Override
			public void onResult(int errCode, byte[] data) {
				_lambda$GetOccurrences$1(callback, errCode, data);
			}
		});
	}

	/**
	 * On errCode 0 it delivers the calOccurrence array of a parsed CalOccurrenceList; otherwise,
	 * or on any exception while parsing, it delivers null.
	 */
	static void _lambda$GetOccurrences$1(CalendarService.ICalendarOccurrencesCallback callback, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				callback.onGetOccurrences(WwCalendar.CalOccurrenceList.parseFrom(data).calOccurrence);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callback.onGetOccurrences(null);
	}

	/**
	 * Serializes both schedule versions and forwards affectRange unchanged as an int.
	 */
	public void ModifyEvent(CalendarCgi.ScheduleDetail oldScheduleDetail, CalendarCgi.ScheduleDetail newScheduleDetail,
			int affectRange, final ScheduleDetailCallback callback) {
		if (callback == null) {
			return;
		}
		nativeModifyEvent(mNativeHandle, CalendarCgi.ScheduleDetail.toByteArray(oldScheduleDetail),
				CalendarCgi.ScheduleDetail.toByteArray(newScheduleDetail), affectRange,
				new ICommonResultDataCallback() {

					@Override
					public void onResult(int errCode, byte[] data) {
						_lambda$ModifyEvent$6(callback, errCode, data);
					}
				});
	}

	/**
	 * Parses the reply as a ScheduleDetail on errCode 0; any other outcome calls
	 * onOptionDone(null).
	 */
	static void _lambda$ModifyEvent$6(ScheduleDetailCallback callback, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				callback.onOptionDone(CalendarCgi.ScheduleDetail.parseFrom(data));
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callback.onOptionDone(null);
	}

	/**
	 * Returns early on a null callback, then passes the serialized occurrence and the callback to
	 * native code.
	 */
	public void RemoveEvent(WwCalendar.CalOccurrence event, final ISuccessCallback callback) {
		if (callback == null) {
			return;
		}
		nativeRemoveEvent(mNativeHandle, WwCalendar.CalOccurrence.toByteArray(event), callback);
	}

	public native void nativeAutoDiscover(long nativeInstance, byte[] basicUserInfo, ICommonResultDataCallback cb);

	/**
	 * Handles the reply the same way as CreateProfile: a parsed CalendarAccountInfo with errCode
	 * 0, or null with the engine's code.
	 */
	public void AutoDiscover(WwCalendarProtocol.CalendarAccountInfo basicUserInfo, final ProfileCallback callback) {
		if (callback == null) {
			return;
		}

		nativeAutoDiscover(mNativeHandle, WwCalendarProtocol.CalendarAccountInfo.toByteArray(basicUserInfo),
				new ICommonResultDataCallback() {

					@Override
					public void onResult(int errCode, byte[] data) {
						try {
							Logger.d(TAG, new Object[] { "##########nativeCreateProfile:", errCode, data });
							if (errCode == 0) {
								callback.onGetProfile(WwCalendarProtocol.CalendarAccountInfo.parseFrom(data), errCode);
								return;
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
						callback.onGetProfile(null, errCode);
					}
				});
	}

	/**
	 * Sends a serialized CalOccurrence through the two-argument native overload. The reply is
	 * parsed as a ScheduleDetail and goes to the same callback type as the other ModifyEvent.
	 */
	public void ModifyEvent(final WwCalendar.CalOccurrence event, final ScheduleDetailCallback callback) {
		if (callback == null) {
			return;
		}
		nativeModifyEvent(mNativeHandle, WwCalendar.CalOccurrence.toByteArray(event),
				new ICommonResultDataCallback() {

					@Override
					public void onResult(int errCode, byte[] data) {
						_lambda$ModifyEvent$7(callback, errCode, data);
					}
				});
	}

	/**
	 * The parsed ScheduleDetail goes to the callback on errCode 0; otherwise the callback gets
	 * null.
	 */
	static void _lambda$ModifyEvent$7(ScheduleDetailCallback callback, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				callback.onOptionDone(CalendarCgi.ScheduleDetail.parseFrom(data));
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callback.onOptionDone(null);
	}

	/**
	 * Passes calendarIds and color to native code unchanged as parallel String arrays; no length
	 * check is made here.
	 */
	public void SetProfileCalendarSwitch(WwCalendarProtocol.CalendarAccountInfo accountinfo, String[] calendarIds,
			String[] color, ISuccessCallback cb) {
		if (cb == null) {
			return;
		}
		nativeSetProfileCalendarSwitch(mNativeHandle, WwCalendarProtocol.CalendarAccountInfo.toByteArray(accountinfo),
				calendarIds, color, cb);
	}

	private native void nativeSetProfileCalendarSwitch(long nativeInstance, byte[] accountInfo, String[] calendarId,
			String[] calendar, ISuccessCallback cb);

	/**
	 * Null observers are ignored. The add and the creation of the internal observer happen under
	 * the list's lock, so however many external observers are added, the engine receives one
	 * internal observer until removeObserver drops it.
	 */
	public void addObserver(ICalendarProtocolServiceObserver observer) {
		if (null == observer) {
			return;
		}
		synchronized (mExternalObserverList) {
			mExternalObserverList.addObserver(observer);
			if (null == mInternalObserver) {
				mInternalObserver = newInternalObserver();
				nativeAddObserver(mNativeHandle, mInternalObserver);
			}
		}
	}

	private native void nativeAddObserver(long nativeHandle, CalendarProtocolServiceInternalObserver observer);

	private native void nativeRemoveObserver(long nativeHandle, CalendarProtocolServiceInternalObserver observer);

	/**
	 * Used by both ModifyEvent overloads, and receives null when the reply has a non-zero code or
	 * cannot be parsed.
	 */
	public interface ScheduleDetailCallback {
		void onOptionDone(CalendarCgi.ScheduleDetail scheduleDetail);
	}

	public interface CalendarFolderCallback {
		void onCalendarFolder(WwCalendarProtocol.CalendarFolder folder, int errCode);
	}

	public native void nativeUpdateFolderName(long nativeInstance, byte[] accountInfo, byte[] calendarFolder,
			String folderDispName, ICommonResultDataCallback callback);

	/**
	 * Serializes the account and the folder, passes the new display name as a plain string, and
	 * the helper below delivers the updated folder.
	 */
	public void UpdateFolderName(WwCalendarProtocol.CalendarAccountInfo accountInfo,
			WwCalendarProtocol.CalendarFolder calendarFolder, String folderDispName,
			final CalendarFolderCallback callback) {
		if (callback == null) {
			return;
		}
		nativeUpdateFolderName(mNativeHandle, WwCalendarProtocol.CalendarAccountInfo.toByteArray(accountInfo),
				WwCalendarProtocol.CalendarFolder.toByteArray(calendarFolder), folderDispName,
				new ICommonResultDataCallback() {

					@Override
					public void onResult(int errCode, byte[] data) {
						_lambda$UpdateFolderName$0(callback, errCode, data);
					}
				});
	}

	/**
	 * On errCode 0 it passes the parsed CalendarFolder with code 0; otherwise it passes null
	 * together with the engine's errCode.
	 */
	static void _lambda$UpdateFolderName$0(CalendarFolderCallback callback, int errCode, byte[] data) {
		if (errCode == 0) {
			try {
				callback.onCalendarFolder(WwCalendarProtocol.CalendarFolder.parseFrom(data), errCode);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callback.onCalendarFolder(null, errCode);
	}

	public native void nativeSetCalendarEventConversationId(long nativeInstance, byte[] accountInfo,
			byte[] calendarFolder, String eventId, long convId, ISuccessCallback callback);

	/**
	 * Serializes through MessageNano.toByteArray directly, and the callback is passed to native
	 * code without a null check.
	 */
	public void SetCalendarEventConversationId(WwCalendarProtocol.CalendarAccountInfo accountInfo,
			WwCalendarProtocol.CalendarFolder calendarFolder, String eventId, long convId, ISuccessCallback callback) {
		nativeSetCalendarEventConversationId(mNativeHandle, MessageNano.toByteArray(accountInfo),
				MessageNano.toByteArray(calendarFolder), eventId, convId, callback);
	}

	public native void nativeImportMailAccount(long nativeInstance, ISuccessCallback callback);

	public void ImportMailAccount(ISuccessCallback callback) {
		nativeImportMailAccount(mNativeHandle, callback);
	}

	public native void nativeGetAllProfile(long nativeInstance, ICommonResultDataCallback callback);

	public interface AllProfileCallback {
		void onGetAllProfile(WwCalendarProtocol.CalendarAccountInfo[] accountInfos);
	}

	/**
	 * Returns without calling native code when no callback is given.
	 */
	public void GetAllProfile(final AllProfileCallback callback) {

		if (callback == null) {
			return;
		}

		nativeGetAllProfile(mNativeHandle, new ICommonResultDataCallback() {

			@Override
			public void onResult(int errCode, byte[] data) {
_lambda$GetAllProfile$3(callback, errCode, data);
			}
		});
	}

	/**
	 * On errCode 0 it delivers the info array of a parsed CalendarAccountInfoList, otherwise null.
	 */
	static void _lambda$GetAllProfile$3(AllProfileCallback callback, int errCode, byte[] data) {

		if (errCode == 0) {
			try {
				callback.onGetAllProfile(WwCalendarProtocol.CalendarAccountInfoList.parseFrom(data).info);
				return;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		callback.onGetAllProfile(null);
	}

	/**
	 * The lambda captures emailAddr for the log line, then delivers a parsed CalendarAccountInfo
	 * on errCode 0, or null with the engine's code.
	 */
	public void GetCalMailInfo(String emailAddr, ProfileCallback callback) {
		nativeGetCalMailInfo(mNativeHandle, emailAddr, (errCode, data) -> {
			try {
				Log.d(TAG, "nativeGetCalMailInfo onResult: " + emailAddr + " - " + errCode);
				if (errCode == 0) {
					callback.onGetProfile(WwCalendarProtocol.CalendarAccountInfo.parseFrom(data), errCode);
					return;
				}
			} catch (InvalidProtocolBufferNanoException e) {
				e.printStackTrace();
			}
			callback.onGetProfile(null, errCode);
		});
	}

	private native void nativeGetCalMailInfo(long nativeInstance, String addr, ICommonResultDataCallback callback);

	/**
	 * Sets mNativeHandle to 0 when the object is finalized.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected void finalize() {
		long nativeHandle = mNativeHandle;
		mNativeHandle = 0;
	}

	/**
	 * Each engine event is forwarded by passing its method name as a string to
	 * mExternalObserverList.Notify. The inner instance reads the outer service's list, so it keeps
	 * that service reachable for as long as it is registered.
	 */
	private CalendarProtocolServiceInternalObserver newInternalObserver() {
		return new CalendarProtocolServiceInternalObserver() {

			@Override
			public void OnCalendarEventChange() {
				Log.d(TAG, "OnCalendarEventChange");
				mExternalObserverList.Notify("OnCalendarEventChange");
			}

			@Override
			public void OnProfileChange() {
				Log.d(TAG, "OnProfileChange");
				mExternalObserverList.Notify("OnProfileChange");
			}

			@Override
			public void OnRefreshImportMailAccountTipsType() {
				Logger.d(TAG, new Object[] { "OnProfileChange" });
				mExternalObserverList.Notify("OnRefreshImportMailAccountTipsType");
			}
		};
	}

	/**
	 * The bridge type handed to the engine is a NativeHandleHolder and implements the external
	 * observer interface. Its private constructor means only this outer class creates it, which
	 * happens in newInternalObserver.
	 */
	abstract class CalendarProtocolServiceInternalObserver extends NativeHandleHolder
			implements ICalendarProtocolServiceObserver {

		private CalendarProtocolServiceInternalObserver() {
		}
	}

	/**
	 * Once the list is empty, the internal observer is unregistered from the engine and cleared,
	 * so a later addObserver creates and registers a fresh one. This runs under the same lock as
	 * addObserver.
	 */
	public void removeObserver(ICalendarProtocolServiceObserver observer) {
		if (null == observer) {
			return;
		}
		synchronized (mExternalObserverList) {
			mExternalObserverList.removeObserver(observer);
			if (mExternalObserverList.isEmpty() && null != mInternalObserver) {
				nativeRemoveObserver(mNativeHandle, mInternalObserver);
				mInternalObserver = null;
			}
		}
	}

	/**
	 * Receives the folders, or null when the engine reports an error or the reply cannot be
	 * parsed.
	 */
	public interface AllCalendarFolderCallback {
		void onGetAllCalendarFolder(WwCalendarProtocol.CalendarFolder[] folders);
	}

	/**
	 * Receives the reminders, or null when the engine reports an error or the reply cannot be
	 * parsed.
	 */
	public interface ICalendarRemindersCallback {
		void onGetReminders(WwCalendar.CalReminder[] reminders);
	}

}

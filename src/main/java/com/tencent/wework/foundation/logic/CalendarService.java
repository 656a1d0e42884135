/*
 * Wraps a native calendar service reached through a handle inherited from NativeHandleHolder.
 * Public methods pass that handle and their arguments to native methods. Protobuf nano messages
 * are serialized to byte arrays before the call, and byte results are parsed back into CalendarCgi
 * or WwCalendar messages, either at once or inside anonymous result callbacks that forward to
 * static helpers. External observers sit in a weak list: one internal observer is registered with
 * native code when the first one is added, and it is unregistered when the list empties. Native
 * change events are then rebroadcast to the list.
 */
package com.tencent.wework.foundation.logic;

import android.util.Log;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.pb.CalendarCgi.AppointmentDetail;
import com.tencent.wework.foundation.model.pb.CalendarCgi.CalendarDetail;
import com.tencent.wework.foundation.model.pb.CalendarCgi.CalendarDetailList;
import com.tencent.wework.foundation.model.pb.CalendarCgi.GetBusyStatusRsp;
import com.tencent.wework.foundation.model.pb.CalendarCgi.MessageInfo;
import com.tencent.wework.foundation.model.pb.WwCalendar.CalAppointmentBlocks;
import com.tencent.wework.foundation.model.pb.WwCalendar.CalOccurrence;
import com.tencent.wework.foundation.model.pb.WwCalendar.CalOccurrenceList;
import com.tencent.wework.foundation.observer.ICalendarServiceObserver;

import unnamed.Logger;
import unnamed.ResourceUtil;

/**
 * Instances hold a non-zero native handle set in the constructor; every wrapper call passes the
 * current value of mNativeHandle as the first native argument.
 */
public class CalendarService extends NativeHandleHolder{
	

	private final static String TAG = "CalendarService";
	
	/**
	 * Holds external observers weakly and also serves as the lock that guards registration and
	 * clearing of mInternalObserver.
	 */
	private WeakObserverList<ICalendarServiceObserver> mExternalObserverList = new WeakObserverList<ICalendarServiceObserver>();
	/**
	 * The single bridge object registered with native code; it is null whenever no native
	 * registration is active.
	 */
	private CalendarServiceInternalObserver mInternalObserver;

	/**
	 * A zero handle fails Check.checkTrue, with an empty message, before it is stored, so a
	 * constructed service starts with a non-zero handle.
	 */
	protected CalendarService(long nativeHandle) {
        Check.checkTrue(nativeHandle != 0, "");
        mNativeHandle = nativeHandle;
    }
	
	/**
	 * Walks Application, current profile and service manager to the profile's service; if any step
	 * throws, including a null link in the chain, the Throwable is logged and null is returned, so
	 * callers must check for null.
	 */
	public static CalendarService getService() {
        CalendarService calenderService = null;
        try {
            calenderService = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getCalenderService();
        } catch (Throwable e) {
            Logger.e(TAG, "CalendarService.getService", e);
        }
        return calenderService;
    }
	
	/**
	 * The anonymous subclass captures this service, which lets a native OnCalendarChange reach
	 * mExternalObserverList and be passed on by method name to the registered external observers.
	 */
	private CalendarServiceInternalObserver newInternalObserver() {
        return new CalendarServiceInternalObserver() {
            @Override
            public void OnCalendarChange() {
            	Log.d(TAG, "OnCalendarChange: robin");
            	mExternalObserverList.Notify("OnCalendarChange");
            }
        };
    }
	
	/**
	 * A null observer is ignored. Under the list lock the observer is added, and the native bridge
	 * is created and registered only if none exists; adding A and then B gives one native
	 * registration shared by both.
	 */
	public void addObserver(ICalendarServiceObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mExternalObserverList) {
            mExternalObserverList.addObserver(observer);
            // This check keeps native code from receiving a second bridge while one is already
            // registered.
            if (mInternalObserver == null) {
                mInternalObserver = newInternalObserver();
                nativeAddObserver(mNativeHandle, mInternalObserver);
            }
        }
    }
	
	/**
	 * A null observer is ignored. When removal leaves the list empty, the bridge is unregistered
	 * and cleared, so the next addObserver registers a new one; with A and B added, removing A
	 * keeps the bridge and removing B drops it.
	 */
	public void removeObserver(ICalendarServiceObserver observer) {
        if (observer == null) {
            return;
        }
        synchronized (mExternalObserverList) {
            mExternalObserverList.removeObserver(observer);
            if (mExternalObserverList.isEmpty() && mInternalObserver != null) {
                nativeRemoveObserver(mNativeHandle, mInternalObserver);
                mInternalObserver = null;
            }
        }
    }	
	
	/**
	 * Clears the stored handle when the garbage collector finalizes this object.
	 */
	@Override
	protected void finalize() {
		mNativeHandle = 0;
	}
	
	/**
	 * Receives parsed occurrences from getOccurrences(long, long, ICalendarOccurrencesCallback);
	 * on a non-zero error code, empty data or an empty list, an empty array is passed instead of
	 * null.
	 */
	public interface ICalendarOccurrencesCallback {
		void onGetOccurrences(CalOccurrence[] occurrences);
	}
	
	/**
	 * Receives the parsed calendar, or null when the native error code is non-zero or parsing
	 * throws.
	 */
	public interface ICalendarCallback {
		void onGetCalendar(CalendarDetail calendar);
	}
	
	/**
	 * Receives the parsed calendar array, or null on a non-zero error code or a parse exception.
	 */
	public interface ICalendarListCallback {
		void onGetCalendar(CalendarDetail[] list);
	}
	
	/**
	 * errorCode is the raw native code; appointment is non-null only when that code is 0 and
	 * parsing succeeded.
	 */
	public interface AppointmentStatusCallback {
		void onLoaded(int errorCode, AppointmentDetail appointment);
	}
	
	/**
	 * Same contract as AppointmentStatusCallback, carrying a parsed GetBusyStatusRsp.
	 */
	public interface GetBusyStatusCallback {
		void onLoaded(int errorCode, GetBusyStatusRsp status);
	}
	
	/**
	 * Non-static and abstract with a private constructor, so only this service can create it;
	 * newInternalObserver supplies the anonymous subclass that is handed to native code.
	 */
	abstract class CalendarServiceInternalObserver extends NativeHandleHolder implements ICalendarServiceObserver {
		private CalendarServiceInternalObserver() {
		}
    }

    /**
     * Registers or unregisters the bridge with the native service; addObserver and removeObserver
     * call these only while holding the observer-list lock.
     */
    private native void nativeAddObserver(long nativeHandle, CalendarServiceInternalObserver observer);

    private native void nativeRemoveObserver(long nativeHandle, CalendarServiceInternalObserver calendarServiceInternalObserver);

	public native boolean nativeEnabled(long nativeHandle);
	
	public boolean enabled() {
		return nativeEnabled(mNativeHandle);
	}
	
	/**
	 * Overloads that fetch one event detail by string id or by numeric id; the result arrives as
	 * bytes through the data callback.
	 */
	private native void nativeFetchDetail(long nativeHandle, String thirdId, ICommonResultDataCallback callback);
	
	private native void nativeFetchDetail(long nativeHandle, long id, ICommonResultDataCallback callback);
	
	private native void nativeAddEvent(long nativeHandle, byte[] detail, ICommonResultDataCallback callback);
	
	/**
	 * onlySelf is passed through as an int to the update, modify, reply and remove calls.
	 */
	private native void nativeUpdateEvent(long nativeHandle, byte[] buffer, int onlySelf, ICommonResultDataCallback callback);
	
	private native void nativeModifyEvent(long nativeHandle, byte[] buffer, int onlySelf, ICommonResultDataCallback callback);
	
	private native void nativeReplyEvent(long nativeHandle, byte[] buffer, int replyType, int onlySelf, ICommonResultDataCallback callback);
	
	private native void nativeRecognizeEvent(long nativeHandle, String str, int source, ICommonResultDataCallback callback);
	
	/**
	 * Removal reports through ICommonResultCallback, which carries no result bytes.
	 */
	private native void nativeRemoveEvent(long nativeHandle, byte[] byte_eventid_list, int onlySelf, ICommonResultCallback callback);
	
	/**
	 * This overload takes a containHoliday flag and backs the raw getOccurrences; the
	 * three-time-argument overload below backs the typed one.
	 */
	private native void nativeGetOccurrences(long nativeHandle, long startTime, long endTime, boolean containHoliday, ICommonResultDataCallback callback);
	
	/// 获取日历列表events
    private native void nativeGetEvents(long nativeHandle, long start, long end, ICommonResultArrayDataCallback callback);

    private native void nativeGetOccurrences(long nativeHandle, long start, long end, ICommonResultDataCallback callback);
    
    public native void nativeSyncCalendar2(long nativeHandle, ISuccessCallback callback);
    
    public native void nativeAddCalendar(long nativeHandle, byte[] buffer, ICommonResultDataCallback callback);

    public native void nativeModifyCalendar(long nativeHandle, byte[] byteArray, ICommonResultDataCallback callback);

    public native void nativeRemoveCalendar(long nativeHandle, byte[] byteArray, ISuccessCallback callback);

    /**
     * Synchronous: these return serialized CalendarDetail bytes directly, and the Java wrappers
     * parse them on the calling thread.
     */
    public native byte[] nativeGetDefaultCalendar(long nativeHandle);

    public native byte[] nativeGetCalendarById(long nativeHandle, String id);

    public native void nativeGetCalendarList(long nativeHandle, ICommonResultDataCallback callback);

    public native void nativeGetCalendar(long nativeHandle, String[] ids, ICommonResultDataCallback native_callback);

    public native void nativeSetDefaultCalendar(long nativeHandle, String id, ISuccessCallback callback);

    public native void nativeSyncCalendarList(long nativeHandle, ISuccessCallback callback);

    private native void nativeGetReminders(long nativeHandle, long start, long end, ICommonResultArrayDataCallback callback);

    public native void nativeMarkReminders(long nativeHandle, String[] eventids, ISuccessCallback callback);
    
    public native void nativeGetAppointmentStatus(long nativeHandle, String id, ICommonResultDataCallback callback);

    public native void nativeModifyAppointmentStatus(long nativeHandle, String id, byte[] data, int replyType, ICommonResultDataCallback callback);

    public native void nativeModifyMeetingInfo(long nativeHandle, String id, long hcid, int replyType, ICommonResultDataCallback callback);

    public native void nativeGetBusyStatus(long nativeHandle, long[] rtxList, long start, long end, ICommonResultDataCallback callback);

    /**日程闹铃信息*/
    private native void nativeGetRingings(long nativeHandle, ICommonResultArrayDataCallback callback);

    /**
     * Takes serialized GetBusyStatusRsp bytes and a from value, and returns serialized
     * CalAppointmentBlocks bytes.
     */
    public native byte[] nativeLayoutEventBlocks(long nativeHandle, byte[] buffer, long from);

    public native byte[] nativeLayoutEventBlocksWithPriorities(long nativeHandle, byte[] buffer, long from, long[] priorities, int[] values);
    
    
    /**
     * Passes the numeric id straight through; the caller parses the returned bytes.
     */
    public void fetchEvent(long id, ICommonResultDataCallback callback) {
    	nativeFetchDetail(mNativeHandle, id, callback);
    }
    
    public void fetchEvent(String thirdId, ICommonResultDataCallback callback) {
    	nativeFetchDetail(mNativeHandle, thirdId, callback);
    }
	
	/**
	 * detail must already be serialized; the result bytes are given to the callback unparsed.
	 */
	public void addEvent(byte[] detail, ICommonResultDataCallback callback){
		nativeAddEvent(mNativeHandle, detail, callback);
	}

	public void updateEvent(byte[] buffer, int onlySelf, ICommonResultDataCallback callback) {
		nativeUpdateEvent(mNativeHandle, buffer, onlySelf, callback);
	}
	
	public void modifyEvent(byte[] buffer, int onlySelf, ICommonResultDataCallback callback) {
		nativeModifyEvent(mNativeHandle, buffer, onlySelf, callback);
	}
	
	public void replyEvent(byte[] buffer, int replyType, int onlySelf, ICommonResultDataCallback callback) {
		nativeReplyEvent(mNativeHandle, buffer, replyType, onlySelf, callback);
	}
	
	/**
	 * The int argument goes to the native source parameter.
	 */
	public void recognizeEvent(String text, int onlySelf,  ICommonResultDataCallback callback) {
		nativeRecognizeEvent(mNativeHandle, text, onlySelf, callback);
	}
	public void removeEvent(byte[] buffer, int onlySelf, ICommonResultCallback callback) {
		nativeRemoveEvent(mNativeHandle, buffer, onlySelf, callback);
	}
	
	/**
	 * Adapts the raw byte callback into ICalendarOccurrencesCallback; from and to are captured
	 * only so the helper can log them.
	 */
	public void getOccurrences(long from, long to, final ICalendarOccurrencesCallback callback) {
		nativeGetOccurrences(mNativeHandle, from, to, new ICommonResultDataCallback() {
			@Override
			public void onResult(int errorCode, byte[] data) {
				_lambda$getOccurrences$0(callback, from, to, errorCode, data);
			}
		});
	}

	/**
	 * A null callback ends handling at once. Occurrences are delivered only when errorCode is 0,
	 * the data is non-empty, parsing succeeds and calOccurrence is non-empty; for example, code 0
	 * with three occurrences passes an array of three, while code 5 passes an empty array.
	 */
	static void _lambda$getOccurrences$0(ICalendarOccurrencesCallback callback, long from, long to, int errorCode, byte[] data) {
		if (null == callback) {
			return;
		}
		Logger.d(TAG,  "errorCode: " + errorCode + " from: " + from + " to: " + to + "  data.len: " + data.length);
		// Both conditions must hold before parsing; otherwise control falls through to the
		// empty-array delivery at the end.
		if (0 == errorCode && !ResourceUtil.isEmptyBytes(data)) {
			try {
				CalOccurrenceList list = CalOccurrenceList.parseFrom(data);
				// Returning here skips the empty-array fallback below, so a successful parse
				// produces exactly one callback.
				if(list != null && !ResourceUtil.isEmptyArray(list.calOccurrence)) {
					callback.onGetOccurrences(list.calOccurrence);
					return;
				}
			} catch (InvalidProtocolBufferNanoException e) {
					callback.onGetOccurrences(new CalOccurrence[0]);
				e.printStackTrace();
			}
		}

		// Reached on a non-zero code, empty data, or a parsed list with no occurrences.
		callback.onGetOccurrences(new CalOccurrence[0]);
	}
	
	/**
	 * Raw variant: holiday inclusion is chosen by the caller, and the bytes reach the callback
	 * unparsed.
	 */
	public void getOccurrences(long from, long to, boolean containHoliday, ICommonResultDataCallback callback) {
		nativeGetOccurrences(mNativeHandle, from, to, containHoliday, callback);
	}
	
	/**
	 * Results arrive through an array-data callback, unparsed by this class.
	 */
	public void getEvents(long from, long to, ICommonResultArrayDataCallback callback) {
		nativeGetEvents(mNativeHandle, from, to, callback);
	}
	
    /**
     * Backed by nativeSyncCalendar2; only success is reported.
     */
    public void syncCalendar(ISuccessCallback callback) {
        nativeSyncCalendar2(mNativeHandle, callback);
    }
    
    /**
     * Serializes the calendar before the native call; the reply is parsed in the static helper
     * below.
     */
    public void AddCalendar(CalendarDetail calendarDetail, final ICalendarCallback callback) {
        byte[] byteArray = CalendarDetail.toByteArray(calendarDetail);
        nativeAddCalendar(mNativeHandle, byteArray, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                _lambda$AddCalendar$3(callback, errorCode, data);
            }
        });
    }

    /**
     * A non-zero code gives null immediately. Otherwise the finally block calls the callback once
     * with the parsed detail, or with null if parsing threw.
     */
    static void _lambda$AddCalendar$3(ICalendarCallback callback, int errorCode, byte[] data) {
        if (errorCode != 0) {
            callback.onGetCalendar(null);
            return;
        }
        CalendarDetail calendarDetail = null;
        try {
            calendarDetail = CalendarDetail.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            callback.onGetCalendar(calendarDetail);
        }
    }
    
    /**
     * Same flow as AddCalendar, through nativeModifyCalendar and its helper.
     */
    public void ModifyCalendar(CalendarDetail calendarDetail, final ICalendarCallback callback) {
        byte[] byteArray = CalendarDetail.toByteArray(calendarDetail);
        nativeModifyCalendar(mNativeHandle, byteArray, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                _lambda$ModifyCalendar$4(callback, errorCode, data);
            }
        });
    }

    /**
     * Same rules as the AddCalendar helper: a non-zero code or a parse exception gives null, and
     * the callback runs once either way.
     */
    static void _lambda$ModifyCalendar$4(ICalendarCallback callback, int errorCode, byte[] data) {
        if (errorCode != 0) {
            callback.onGetCalendar(null);
            return;
        }
        CalendarDetail calendarDetail = null;
        try {
            calendarDetail = CalendarDetail.parseFrom(data);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            callback.onGetCalendar(calendarDetail);
        }
    }
    
    /**
     * The whole calendar is serialized even for removal; only success or failure comes back.
     */
    public void RemoveCalendar(CalendarDetail calendarDetail, ISuccessCallback callback) {
        byte[] byteArray = CalendarDetail.toByteArray(calendarDetail);
        nativeRemoveCalendar(mNativeHandle, byteArray, callback);
    }
    
    public void SyncCalendarList(ISuccessCallback callback) {
        nativeSyncCalendarList(mNativeHandle, callback);
    }
    
    /**
     * ids are passed to native as the event ids to mark.
     */
    public void MarkReminders(String[] ids, ISuccessCallback callback) {
        nativeMarkReminders(mNativeHandle, ids, callback);
    }
    
    /**
     * locationId is passed to native as hcid; the reply is parsed into an AppointmentDetail by the
     * helper.
     */
    public void ModifyMeetingInfo(String id, long locationId, int replyType, final AppointmentStatusCallback callback) {
        nativeModifyMeetingInfo(mNativeHandle, id, locationId, replyType, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                _lambda$ModifyMeetingInfo$8(callback, errCode, data);
            }
        });
    }

    /**
     * Both branches call onLoaded once with the raw errCode. Code 0 with malformed bytes yields
     * onLoaded(0, null), so callers cannot treat a zero code as a guarantee of a non-null detail.
     */
    static void _lambda$ModifyMeetingInfo$8(AppointmentStatusCallback callback, int errCode, byte[] data) {
        AppointmentDetail detail = null;
        if (errCode == 0) {
            try {
                detail = AppointmentDetail.parseFrom(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                callback.onLoaded(errCode, detail);
            }
        } else {
            callback.onLoaded(errCode, detail);
        }
    }
    
    /**
     * The message info is serialized before the call, and replyType is passed through unchanged.
     */
    public void ModifyAppointmentStatus(String id, MessageInfo messageInfo, int replyType, final AppointmentStatusCallback callback) {
        byte[] byteArray = MessageInfo.toByteArray(messageInfo);
        nativeModifyAppointmentStatus(mNativeHandle, id, byteArray, replyType, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                _lambda$ModifyAppointmentStatus$6(callback, errCode, data);
            }
        });
    }

    /**
     * Same delivery rule as the meeting-info helper: the detail is non-null only for code 0 with a
     * successful parse.
     */
    static void _lambda$ModifyAppointmentStatus$6(AppointmentStatusCallback callback, int errCode, byte[] data) {
        AppointmentDetail detail = null;
        if (errCode == 0) {
            try {
                detail = AppointmentDetail.parseFrom(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                callback.onLoaded(errCode, detail);
            }
        } else {
            callback.onLoaded(errCode, detail);
        }
    }
    
    /**
     * Looks up the appointment by id; the reply is handled by the helper below.
     */
    public void GetAppointmentStatus(String id, final AppointmentStatusCallback callback) {
        nativeGetAppointmentStatus(mNativeHandle, id, new ICommonResultDataCallback() {
            public void onResult(int errCode, byte[] data) {
                _lambda$GetAppointmentStatus$5(callback, errCode, data);
            }
        });
    }

    /**
     * Same delivery rule as the other appointment helpers: one onLoaded call, with the detail
     * parsed only on code 0.
     */
    static void _lambda$GetAppointmentStatus$5(AppointmentStatusCallback callback, int errCode, byte[] data) {
        AppointmentDetail detail = null;
        if (errCode == 0) {
            try {
                detail = AppointmentDetail.parseFrom(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                callback.onLoaded(errCode, detail);
            }
        } else {
            callback.onLoaded(errCode, detail);
        }
    }
    
    /**
     * rtxList, start and end go to native unchanged; the reply is parsed into a GetBusyStatusRsp.
     */
    public void GetBusyStatus(long[] rtxList, long start, long end, final GetBusyStatusCallback callback) {
        nativeGetBusyStatus(mNativeHandle, rtxList, start, end, new ICommonResultDataCallback() {
            public void onResult(int errCode, byte[] data) {
                _lambda$GetBusyStatus$7(callback, errCode, data);
            }
        });
    }

    /**
     * One onLoaded call carrying the raw code; the response is null unless the code is 0 and
     * parsing succeeds.
     */
    static void _lambda$GetBusyStatus$7(GetBusyStatusCallback callback, int errCode, byte[] data) {
        GetBusyStatusRsp detail = null;
        if (errCode == 0) {
            try {
                detail = GetBusyStatusRsp.parseFrom(data);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                callback.onLoaded(errCode, detail);
            }
        } else {
            callback.onLoaded(errCode, detail);
        }
    }

    /**
     * Runs on the calling thread; any exception while parsing the returned bytes is printed and
     * null is returned.
     */
    public CalendarDetail GetDefaultCalendar() {
        byte[] defaultCalendar = nativeGetDefaultCalendar(mNativeHandle);
        CalendarDetail detail = null;
        try {
            detail = CalendarDetail.parseFrom(defaultCalendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Same as GetDefaultCalendar but looks the calendar up by id; a parse exception yields null.
     */
    public CalendarDetail GetCalendarById(String id) {
        byte[] defaultCalendar = nativeGetCalendarById(mNativeHandle, id);
        CalendarDetail detail = null;
        try {
            detail = CalendarDetail.parseFrom(defaultCalendar);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * Fetches every calendar asynchronously; the reply is unwrapped from CalendarDetailList by the
     * helper.
     */
    public void GetCalendarList(final ICalendarListCallback callback) {
        nativeGetCalendarList(mNativeHandle, new ICommonResultDataCallback() {
            public void onResult(int errorCode, byte[] data) {
                _lambda$GetCalendarList$1(callback, errorCode, data);
            }
        });
    }

    /**
     * A non-zero code gives null. Otherwise the list field of the parsed CalendarDetailList is
     * delivered, or null if parsing threw; the callback runs once in either case.
     */
    static void _lambda$GetCalendarList$1(ICalendarListCallback callback, int errorCode, byte[] data) {
        if (errorCode != 0) {
            callback.onGetCalendar(null);
            return;
        }
        CalendarDetail[] calendarDetails = null;
        try {
            CalendarDetailList calendarlist = CalendarDetailList.parseFrom(data);
            calendarDetails = calendarlist.list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            callback.onGetCalendar(calendarDetails);
        }
    }

    /**
     * Requests only the calendars named in ids, with the same reply handling as GetCalendarList.
     */
    public void GetCalendar(String[] ids, final ICalendarListCallback callback) {
        nativeGetCalendar(mNativeHandle, ids, new ICommonResultDataCallback() {
            public void onResult(int errorCode, byte[] data) {
                _lambda$GetCalendar$2(callback, errorCode, data);
            }
        });
    }

    /**
     * Same rules as the GetCalendarList helper.
     */
    static void _lambda$GetCalendar$2(ICalendarListCallback callback, int errorCode, byte[] data) {
        if (errorCode != 0) {
            callback.onGetCalendar(null);
            return;
        }
        CalendarDetail[] calendarDetails = null;
        try {
            CalendarDetailList calendarlist = CalendarDetailList.parseFrom(data);
            calendarDetails = calendarlist.list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            callback.onGetCalendar(calendarDetails);
        }
    }

    /**
     * The id is passed through; only success is reported back.
     */
    public void setDefaultCalendar(String id, ISuccessCallback callback) {
        nativeSetDefaultCalendar(mNativeHandle, id, callback);
    }
    
    /**
     * Reminders in the start-to-end range arrive as raw array data for the caller to parse.
     */
    public void getReminders(long start, long end, ICommonResultArrayDataCallback callback) {
        nativeGetReminders(mNativeHandle, start, end, callback);
    }
    
    /**
     * Takes no time range; the native side returns the ringing entries as array data.
     */
    public void GetRingings(ICommonResultArrayDataCallback callback) {
        nativeGetRingings(mNativeHandle, callback);
    }
    
    /**
     * Serializes the busy-status response, has native code lay it out into blocks from the given
     * value, and parses the result; any parse exception returns null.
     */
    public CalAppointmentBlocks GetLayoutEventBlocks(GetBusyStatusRsp rsp, long from) {
        byte[] byteArray = GetBusyStatusRsp.toByteArray(rsp);
        byte[] blocks = nativeLayoutEventBlocks(mNativeHandle, byteArray, from);
        CalAppointmentBlocks calAppointmentBlocks = null;
        try {
            calAppointmentBlocks = CalAppointmentBlocks.parseFrom(blocks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calAppointmentBlocks;
    }

    /**
     * Same as GetLayoutEventBlocks, with the priorities and values arrays passed to native as
     * given.
     */
    public CalAppointmentBlocks GetLayoutEventBlocksWithPriorities(GetBusyStatusRsp rsp, long from, long[] priorities, int[] values) {
        byte[] byteArray = GetBusyStatusRsp.toByteArray(rsp);
        byte[] blocks = nativeLayoutEventBlocksWithPriorities(mNativeHandle, byteArray, from, priorities, values);
        CalAppointmentBlocks calAppointmentBlocks = null;
        try {
            calAppointmentBlocks = CalAppointmentBlocks.parseFrom(blocks);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return calAppointmentBlocks;
    }
	
}

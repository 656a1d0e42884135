/*
 * Bridges Java callers to a native attendance engine held by the handle in mNativeHandle. Most
 * public methods turn protobuf-nano messages into bytes with MessageNano.toByteArray and pass
 * them, with the handle, to a matching native method. Replies come back either as return values or
 * through callback interfaces. Many callbacks are wrapped in anonymous adapters that parse the
 * returned bytes into typed messages before reaching the caller. Outer observers added on the main
 * thread live in mOutObservers; a single internal observer is registered with native code once the
 * list is non-empty, and it relays native events to that list by name. Static helpers reach the
 * current profile's instance and its management info.
 */
package com.tencent.wework.foundation.logic;

import android.os.Handler;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.Callback2;
import com.tencent.wework.foundation.callback.ICheckinReportListCallback;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback3;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.callback.ICommonStringArrayCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack;
import com.tencent.wework.foundation.callback.ICreateAttendanceCallBack2;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.callback.ISubmitLocationListCallback;
import com.tencent.wework.foundation.callback.ISubmitWifiInfoCallback;
import com.tencent.wework.foundation.callback.QueryHardwareListByAppIDCallback;
import com.tencent.wework.foundation.common.Check;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.common.WeakObserverList;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.AttendanceCheckExceptionsPromise;
import com.tencent.wework.foundation.model.AttendanceTakePhotoPromise;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class AttendanceService extends NativeHandleHolder {

    /**
     * Package-private, so only code in this package builds the service. The handle is checked to
     * be nonzero and then stored in mNativeHandle, which every native call in this class passes as
     * its first argument.
     */
    AttendanceService(long objHandle) {
        boolean bNativeHandleOK = objHandle != 0;
        Check.checkTrue(bNativeHandleOK, "");

        mNativeHandle = objHandle;
    }

    private static final String LOG_TAG = "AttendanceService";
    /**
     * Public tag that setAndroidAutoCheckinResult logs as its first value, so auto check-in
     * entries can be told apart from other entries under LOG_TAG.
     */
    public static final String LOG_TAG_AUTO_CHECKIN = "AutoCheckin";

    /**
     * Role codes 1, 2 and 3, exposed as public constants for callers that compare role values.
     */
    public static final int ROLE_SU 				= 1;
    public static final int ROLE_APP_PIC            = 2;
    public static final int ROLE_RULE_PIC           = 3;

    /**
     * Serializes the rule, sends it to native code with the ignore flag, and adapts the byte reply
     * to IAttendOptionCallback. The caller gets conflicting vids and party ids only when result is
     * 903 and the reply has a conflictRange. It gets failed device ids only when result is 0. In
     * every other case, including null or unparsable data, all three arrays are null.
     */
    public void AddAttendOption(WwAdminAttendance.CheckinRule pAttend
        , boolean bIgnoreCheckTime
        , final IAttendOptionCallback pCallback)
    {
        nativeAddAttendOption(mNativeHandle, MessageNano.toByteArray(pAttend), bIgnoreCheckTime, new ICommonResultDataCallback() {
			
			@Override
			public void onResult(int result, byte[] data) {
				WwAdminAttendance.AddAttendOptionRsp rsp = null;
				long[] conflictVids = null;
				long[] conflictPids = null;
				long[] failDeviceids = null;
				
				if(data != null) {
					try {
						// Any parse error is swallowed by the empty catch below, leaving rsp and
						// the arrays null, so the callback still fires with the raw result code.
						rsp = WwAdminAttendance.AddAttendOptionRsp.parseFrom(data);
						
						if(rsp != null) {
							// A 903 result whose reply lacks conflictRange matches neither branch,
							// because the else branch needs result 0, so all three arrays stay
							// null.
							if(rsp.conflictRange != null && result == 903) {
								conflictVids = rsp.conflictRange.vid;
								conflictPids = rsp.conflictRange.partyId;
							}
							else if(result == 0) {
								failDeviceids = rsp.failDeviceids;
							}
						}
					} catch (Throwable tr) {
						
					}
				}
				
				// The callback is optional; when it is null the parsed reply is dropped.
				if(pCallback != null) {
					pCallback.onResult(result, conflictVids, conflictPids, failDeviceids);
				}
			}
		});
    }

    /**
     * Callers are expected on the main thread, as checked by Check.ensureInMainThread. The list
     * change and the lazy native registration both run under the mOutObservers lock, so
     * RemoveObserver cannot interleave with them.
     */
    public void AddObserver(IAttendanceServiceObserver observer) {
        Check.ensureInMainThread();
        synchronized (mOutObservers) {
            mOutObservers.addObserver(observer);
            // Registers the internal native observer the first time the list is non-empty; later
            // additions reuse the one already registered.
            updateInternalObserver();
        }
    }


    /**
     * Forwards the serialized request; the reply bytes go to the caller's callback without any
     * parsing here.
     */
    public void AppSelectDayRsp(final WwAdminAttendance.AppSelectDayReq req, ICommonResultDataCallback callback) {
        nativeAppSelectDayRsp(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    public void ClearRedPointByDeviceId(long deviceId) {
        nativeClearRedPointByDeviceId(mNativeHandle, deviceId);
    }

    /**
     * Logs every non-null image cell URL with its delete flag and every non-null image entry for
     * diagnostics, then sends the serialized check-in data to native code. A null data argument
     * skips both logging loops and sends a null buffer.
     */
    public void CreateBinaryAttendance(final WwAttendance.CheckinData data) {
        Logger.verbose(AttendanceService.LOG_TAG, new Object[]{"AttendanceService.CreateBinaryAttendance", });

        if(data != null && data.celllist != null) {
            WwAttendance.ImageCell[] cells = data.celllist;

            for(WwAttendance.ImageCell cell: cells) {
                // Null entries inside celllist are skipped rather than logged; imagelist below
                // does the same.
                if (cell == null) {
                    continue;
                }

                Logger.debug("CreateAttendace", new Object[]{
                    "CreateAttendace cell url: ", StringUtil.describe(cell.imageurl), cell.imageUnableDelete
                });
            }
        }

        if(data != null && data.imagelist != null) {
            byte[][] imageList = data.imagelist;

            for(byte[] imageUrl: imageList) {
                if (imageUrl == null) {
                    continue;
                }

                Logger.debug("CreateAttendace", new Object[]{
                    "CreateAttendace image url: ", StringUtil.describe(imageUrl)
                });
            }
        }

        // Stays null when data is null, so native code receives null rather than an empty array.
        byte[] pCheckinBuf = null;
        if(data != null) {
            pCheckinBuf = MessageNano.toByteArray(data);
        }
        nativeCreateBinaryAttendance(mNativeHandle, pCheckinBuf);
    }

    /**
     * Unlike AddAttendOption and ModAttendOption, the caller's ICommonResultCallback goes to
     * native code as is, with no reply parsing in Java.
     */
    public void DelAttendOption(WwAdminAttendance.CheckinRule pAttend
        , boolean bIgnoreCheckTime
        , ICommonResultCallback pCallback)
    {
        nativeDelAttendOption(mNativeHandle, MessageNano.toByteArray(pAttend), bIgnoreCheckTime, pCallback);
    }

    /**
     * Parses the native reply into a RamdonCheckinSetting. The code and the two long values from
     * native code are ignored. The callback fires exactly once: with the parsed setting on
     * success, or with null when data is null or malformed.
     */
    public void FetchRandomRule(final IFetchRandomRule callback) {
        nativeFetchRandomRule(mNativeHandle, new ICommonCallback() {
			
			@Override
			public void call(int code, long r1, long r2, byte[] data) {
				if(data != null) {
					try {
						WwAttendanceModel.RamdonCheckinSetting setting = WwAttendanceModel.RamdonCheckinSetting.parseFrom(data);
						if(callback != null) {
							callback.onResult(setting);
						}
						// Returning here keeps the null fallback below from firing a second time
						// after a successful parse.
						return;
					} catch (InvalidProtocolBufferNanoException e) {
						e.printStackTrace();
					}
				}
				if(callback != null) {
					callback.onResult(null);
				}
			}
		});
    }
    
    
    
    
    /**
     * Sets the public hasDevices field to false before the request. The callback sets it to true
     * only when at least one device parsed, so the field reflects the most recent completed
     * request. The hasDevices() method further down asks native code instead of reading this
     * field.
     */
    public void GetAllAvailableDeviceList(final IGetDevicesListCallback callback){
    	hasDevices = false;
    	
    	nativeGetAllAvailableDeviceList(mNativeHandle, new ICommonResultArrayDataCallback() {
    		
			@Override
			public void onResult(int result, byte[][] data) {
				// Starts as an empty list, so the callback always receives a non-null list even
				// when nothing is parsed.
				List<WwAttendanceModel.OpenDeviceInfo> deviceList = new ArrayList<WwAttendanceModel.OpenDeviceInfo>();
				
				// Entries are parsed when result is 0 or data is present. Parsing stops at the
				// first malformed entry, and the list keeps only the devices before it. For
				// example, with three entries and the second one corrupt, index 0 is added, index
				// 1 throws and breaks the loop, and one device is delivered.
				if(result == 0 || data != null){
					int size = ResourceUtil.size(data);
					deviceList = new ArrayList<WwAttendanceModel.OpenDeviceInfo>(size);
					
					for(int i = 0; i < size; ++i){
						try {
							WwAttendanceModel.OpenDeviceInfo info = WwAttendanceModel.OpenDeviceInfo.parseFrom(data[i]);
							deviceList.add(info);
						} catch (InvalidProtocolBufferNanoException e) {
							e.printStackTrace();
							break;
						}
					}
				}
				
				if(deviceList.size() > 0) {
					hasDevices = true;
				}
				
				Logger.verbose(LOG_TAG, new Object[]{"AttendanceService.GetAllAvailableDeviceList.onResult", "hasDevices", hasDevices});
				
				if(callback != null){
					callback.onResult(result, deviceList);
				}
			}
		});
	}

    /**
     * Adapts the native reply (error code, total count and serialized CheckinRuleList) to
     * IGetAttendListCallback. errorCode passes through unchanged, and the rule array comes from
     * the parsed list, or null if nothing parsed. Example: errorCode 0 with count 12 and valid
     * bytes gives (0, 12, rules); errorCode 5 gives (5, 0, null) whatever count native code sent.
     */
    public void GetAttendOption(final WwAdminAttendance.GetAttendOptionReq req, final IGetAttendListCallback callback) {
        nativeGetAttendOption(mNativeHandle, MessageNano.toByteArray(req), new ICommonResultDataCallback2() {

            @Override
            public void onResult(int errorCode, int result, byte[] data) {
                WwAdminAttendance.CheckinRuleList rsp = null;
                // the total count is only reported when the list was parsed
                if (errorCode == 0) {
                    try {
                        rsp = WwAdminAttendance.CheckinRuleList.parseFrom(data);
                    } catch (Throwable tr) {
                        result = 0;
                    }
                } else {
                    result = 0;
                }

                if (callback != null) {
                    callback.onResult(errorCode, result, rsp != null ? rsp.list : null);
                } 
            }
        });
    }

    /**
     * Passes a null callback to the native today-record query and returns the array it hands back
     * directly, with no Java-side copy or filtering.
     */
    public Attendance[] GetCachedTodayAttendanceRecord()
    {
        return nativeGetTodayAttendanceRecord(mNativeHandle, null);
    }

    /**
     * The request is serialized here; the day statistics reply reaches the callback as raw bytes.
     */
    public void GetDayStatData(final WwAdminAttendance.GetDayStatDataReq req, ICommonResultDataCallback callback) {
        nativeGetDayStatData(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    public void GetOpenDevice(long openBusinessid, ICommonResultDataCallback callback){
    	nativeGetOpenDevice(mNativeHandle, openBusinessid, callback);
	}

    public boolean HasRedPointByDeviceId(long deviceId) {
        return nativeHasRedPointByDeviceId(mNativeHandle, deviceId);
    }

    /**
     * Mirrors AddAttendOption but parses a ModAttendOptionResp. Conflicting vids and party ids are
     * filled only for result 903 with a conflictRange, and failed device ids only for result 0.
     * Otherwise all three arrays are null, including when data is null or a parse error is
     * swallowed.
     */
    public void ModAttendOption(WwAdminAttendance.CheckinRule pAttend
        , boolean bIgnoreCheckTime
        , final IAttendOptionCallback pCallback)
    {
        nativeModAttendOption(mNativeHandle, MessageNano.toByteArray(pAttend), bIgnoreCheckTime, new ICommonResultDataCallback() {
			
			@Override
			public void onResult(int result, byte[] data) {
				WwAdminAttendance.ModAttendOptionResp rsp = null;
				long[] conflictVids = null;
				long[] conflictPids = null;
				long[] failDeviceids = null;
				
				if(data != null) {
					try {
						rsp = WwAdminAttendance.ModAttendOptionResp.parseFrom(data);
						
						if(rsp != null) {
							if(rsp.conflictRange != null && result == 903) {
								conflictVids = rsp.conflictRange.vid;
								conflictPids = rsp.conflictRange.partyId;
							}
							else if(result == 0) {
								failDeviceids = rsp.failDeviceids;
							}
						}
					} catch (Throwable tr) {
						
					}
				}
				
				if(pCallback != null) {
					pCallback.onResult(result, conflictVids, conflictPids, failDeviceids);
				}				
			}
		});
    }

    /**
     * Logs the window as startTime and endTime together with the target vid, then hands the
     * caller's callback straight to native code.
     */
    public void QueryAttendanceRecordDetail(int nCollectionTime, int nNowTime, long nTargetVid,
        IQueryAttendanceRecordsCallBack callback)
    {
        Logger.verbose(LOG_TAG, new Object[]{"AttendanceService.QueryAttendanceRecordDetail"
            , "startTime", nCollectionTime, "endTime", nNowTime, "vid", nTargetVid});
        nativeQueryAttendanceRecordDetail(mNativeHandle, nCollectionTime, nNowTime, nTargetVid, callback);
    }

    /**
     * Runs the real query through QueryAttendanceRecordDetail, so the window is logged twice. Each
     * result is then delivered 800 ms later via a Handler. new Handler() binds to the Looper of
     * the thread running onResult, so that thread must have one, and the caller's callback then
     * runs on that same thread with the same six values.
     */
    public void QueryAttendanceRecordDetailForMock(int nCollectionTime, int nNowTime, long nTargetVid,
        final IQueryAttendanceRecordsCallBack callback)
    {
        Logger.verbose(LOG_TAG, new Object[]{"AttendanceService.QueryAttendanceRecordDetail"
            , "startTime", nCollectionTime, "endTime", nNowTime, "vid", nTargetVid});
        QueryAttendanceRecordDetail(nCollectionTime, nNowTime, nTargetVid
            , new IQueryAttendanceRecordsCallBack() {

                @Override
                public void onResult(int errorCode, CalendarCheckinDataPairInfo[] array, int usedHours, Attendance[] attArray, byte[] spInfoList, byte[] extRangeInfo)
                {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            // A null caller callback still schedules the delayed task, which then
                            // does nothing.
                            if (null != callback)
                            {
                                callback.onResult(errorCode, array, usedHours, attArray, spInfoList, extRangeInfo);
                            } 
                        }
                    }, 800);
                }
            });
    }

    /**
     * Forwards the date range and vid to nativeQueryAttendanceExceptionRecords; the reply bytes
     * reach the callback unparsed.
     */
    public void QueryAttendanceRecordWithTimeLimit(int nStartDate, int nEndDate, long nTargetVid, ICommonResultDataCallback callback)
    {
        Logger.verbose(LOG_TAG, new Object[]{"AttendanceService.QueryAttendanceRecordWithTimeLimit"
            , "startTime", nStartDate, "endTime", nEndDate, "vid", nTargetVid});
        nativeQueryAttendanceExceptionRecords(mNativeHandle, nStartDate, nEndDate, nTargetVid, callback);
    }

    /**
     * Synchronous read of the management info. The return code written into the AtomicInteger is
     * never examined. The result is the parsed ManageInfo, or null when parsing throws, because
     * the catch swallows every exception.
     */
    public WwAttendance.ManageInfo QueryManageInfo()
    {
        AtomicInteger code = new AtomicInteger();
        byte[] data = nativeQueryManageInfo(mNativeHandle, code);

        try {
            return WwAttendance.ManageInfo.parseFrom(data);
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Fire-and-forget: takes no callback and returns nothing to the caller.
     */
    public void QueryNextCheckStateV27()
    {
        nativeQueryNextCheckState(mNativeHandle);
    }

    /**
     * getManageInfo below calls this with a no-op callback when QueryManageInfo returns null.
     */
    public void RefreshManagerInfo(IQueryAttendanceManageInfoCallBack callback)
    {
            // refresh the current time value
            nativeCorrentTime(mNativeHandle, callback);
    }

    /**
     * Removes the observer under the same lock as AddObserver. updateInternalObserver only ever
     * registers, so the internal native observer stays installed after the last outer observer
     * leaves; removeInernalObserver is what detaches it.
     */
    public void RemoveObserver(IAttendanceServiceObserver observer) {
        Check.ensureInMainThread();
        synchronized (mOutObservers) {
            mOutObservers.removeObserver(observer);
            updateInternalObserver();
        }
    }

    public void ResetOpenDevice(long mainBusinessId, ICommonResponseCallback callback) {
        nativeResetOpenDevice(mNativeHandle, mainBusinessId, callback);
    }

    /**
     * Takes openDeviceInfo already serialized by the caller, unlike most setters here, which take
     * a message and serialize it themselves.
     */
    public void SetOpenDevice(byte[] openDeviceInfo, ICommonResponseCallback callback)
    {
        nativeSetOpenDevice(mNativeHandle, openDeviceInfo, callback);
    }

    public void SetRandomRule(String location, boolean repair, boolean visibleWhenOnDuty, boolean onlyRandomRowOnMain)
    {
        nativeSetRandomRule(mNativeHandle, location, repair, visibleWhenOnDuty, onlyRandomRowOnMain);
    }

    /**
     * Copies the list into a LocationInfoList message in order. A null list leaves locationList at
     * its default and still submits the message, so native code gets a buffer and the callback is
     * passed on in both cases.
     */
    public void SubmitLocationList(List<WwAttendance.LocationInfo> locationList, ISubmitLocationListCallback callback)
    {
        WwAttendance.LocationInfoList list = new WwAttendance.LocationInfoList();
        if (locationList != null)
        {
            list.locationList = new WwAttendance.LocationInfo[locationList.size()];
            for (int i = 0; i < locationList.size(); i++)
            {
                list.locationList[i] = locationList.get(i);
            }
        }

        nativeSubmitLocationList(mNativeHandle, MessageNano.toByteArray(list), callback);

    }

    /**
     * A null list is logged as a warning and the method returns without calling native code, so
     * the callback is never handed on in that case.
     */
    public void SubmitWifiInfo(WwAttendance.WifiInfoList wifiInfoList, ISubmitWifiInfoCallback callback)
    {
        if (wifiInfoList == null) {
            Logger.warning(LOG_TAG, new Object[] {
                "AttendanceService.SubmitWifiInfo", "param list is null"
            });
            return;
        }

        nativeSubmitWifiInfo(mNativeHandle, MessageNano.toByteArray(wifiInfoList), callback);
    }

    public void addAttendanceRemindMsg(Message pMsg) {
        nativeAddAttendanceRemindMsg(mNativeHandle, pMsg);
    }

    /**
     * Logs the file id, vid and corp id, then forwards; the reply bytes reach the callback
     * unparsed.
     */
    public void addUserFace(String fileId, long vid, long corpId, ICommonResultDataCallback callback) {
        Logger.verbose(LOG_TAG, new Object[] { "addUserFace,fileId:" + fileId
            + ",vid:" + vid
            + ",corpId:" + corpId
        });
        nativeAddUserFace(mNativeHandle, fileId, vid, corpId, callback);
    }

    /**
     * Sends latitude, longitude, accuracy and serialized Wi-Fi info, then parses the reply into
     * CheckLocationWifiResult. The callback fires only when reply data is present and parses; a
     * null or malformed reply produces no callback at all. Any Throwable from serializing or from
     * the native call is logged and not rethrown.
     */
    public void checkLocationWifiException(double lat, double lng, double acc, WwAttendance.WifiInfo wifiInfo, final ICheckLocationWifiExceptionCallback callback)
    {
        Logger.verbose(LOG_TAG, new Object[] { "AttendanceService.checkLocationWifiException"
            , lat, lng, acc});
        try {
            // Missing Wi-Fi info is sent as an empty array here, unlike
            // setAndroidAutoCheckinResult, which passes null.
            byte[] buf = wifiInfo != null ? MessageNano.toByteArray(wifiInfo) : new byte[0];
            nativeCheckLocationWifiException(mNativeHandle,lat, lng, acc, buf, 
                new ICommonCallback() {
                    
                    @Override
                    public void call(int result, long r1, long r2, byte[] data) {
                        if(data != null) {
                            try {
                                WwAttendanceModel.CheckLocationWifiResult checkResult = WwAttendanceModel.CheckLocationWifiResult.parseFrom(data);
                                if(callback != null) {
                                    callback.onResult(checkResult);
                                }
                                
                            } catch (Throwable tr) {
                                tr.printStackTrace();
                            }
                        }
                    }
                });
        } catch (Throwable tr) {
            Logger.error(LOG_TAG, new Object[]{"AttendanceService.checkLocationWifiException", tr});
        }
    }

    public void clearOutsideCheckinLocationByUserSelect()
    {
        nativeClearOutsideCheckinLocationByUserSelect(mNativeHandle);
    }

    public void createCustomDateAttendance(long customDateId, final ICommonBooleanCallback2 callback) {
        nativeCreateCustomDateAttendance(mNativeHandle, customDateId, callback);
    }

    public void deleteUserFace(long vid, long corpId, ICommonResultDataCallback callback){
        Logger.verbose(LOG_TAG, new Object[] { "deleteUserFace,vid:" + vid
            + ",corpId:" + corpId
        });
        nativeDeleteUserFace(mNativeHandle, vid, corpId, callback);
    }

    /**
     * The timestamp string is forwarded as given, without parsing or validation in Java.
     */
    public void fetchManagerFixCheckinRecordDetail(String timstamp, long vid, ICommonResultDataCallback callback)
    {
        nativeFetchManagerFixCheckinRecordDetail(mNativeHandle, timstamp, vid, callback);
    }

    /**
     * Converts both id lists to arrays with ResourceUtil.toArray and delegates to the array
     * overload, keeping the queryHardware flag.
     */
    public void fetchVidsWithTagIDAndDepartmentID(List<Long> tagIDList, List<Long> departmentIDList, boolean queryHardware, final IFetchVidsWithTagIdAndDepartmentIdCallback hl)
    {
        long[] tagID = ResourceUtil.toArray(tagIDList);
        long[] departmentId = ResourceUtil.toArray(departmentIDList);
        fetchVidsWithTagIDAndDepartmentID(tagID, departmentId, queryHardware, hl);
    }

    /**
     * Shortcut for the array overload with queryHardware fixed to false.
     */
    public void fetchVidsWithTagIDAndDepartmentID(long[] tagID, long[] departmentId, final IFetchVidsWithTagIdAndDepartmentIdCallback hl)
    {
        fetchVidsWithTagIDAndDepartmentID(tagID, departmentId, false, hl);
    }

    /**
     * Logs the call, then the result code and the answer length ("null" when the array is null).
     * It relays result and the id array unchanged to hl when hl is non-null.
     */
    public void fetchVidsWithTagIDAndDepartmentID(long[] tagID, long[] departmentId, boolean queryHardware, final IFetchVidsWithTagIdAndDepartmentIdCallback hl)
    {
        Logger.verbose(LOG_TAG, new Object[] { "AttendanceService.fetchVidsWithTagIDAndDepartmentID"});
        nativeFetchVidsWithTagIDAndDepartmentID(mNativeHandle, tagID, departmentId, queryHardware, new QueryHardwareListByAppIDCallback() {
            
            
			@Override
			public void onResult(int result, long[] answer) {
				Logger.verbose(LOG_TAG, new Object[] { "AttendanceService.fetchVidsWithTagIDAndDepartmentID.onResult"
						, result, answer != null ? answer.length : "null"});
				
				if(hl != null) {
					hl.onResult(result, answer);
				}  
			}
		});
    }

    /**
     * Runs when the service is collected. If the handle is still set and an internal observer
     * exists, the observer is released with Free(33) and dropped. The handle is zeroed whether or
     * not an observer existed.
     */
    @Override
    protected void finalize() {
        if (0 != mNativeHandle) {
            if (null != mInternalObserver) {
                mInternalObserver.Free(33);
                mInternalObserver = null;
            }
        }

        mNativeHandle = 0;
    }

    public int getAddCheckinReqRepeatCount() {
        return nativeGetAddCheckinReqRepeatCount(mNativeHandle);
    }

    /**
     * Reads back the flag written by setAddCheckinResqForceFail.
     */
    public boolean getAddCheckinResqForceFail() {
        return nativeGetAddCheckinResqForceFail(mNativeHandle);
    }

    /**
     * The Java parameter order differs from the native one. The callback moves to fourth place.
     * nCollectionTime and nNowTime map to nDate and nDateRange. nRequestCount, nOrderType,
     * nExceptionType, pFilterVids, nRangeBias and nCorpTag map to the native parameters named
     * nPageData, nTargetVid, type, vids, showType and objectType.
     */
    public void getAdminMonthDetails(int nCollectionTime, int nNowTime, int nOffset, ICommonResultDataCallback2 callback, int nRequestCount, int nOrderType, int nExceptionType, long[] pFilterVids, int nRangeBias, int nCorpTag) {
        nativeGetAdminMonthDetails(mNativeHandle, nCollectionTime, nNowTime, nOffset, callback, nRequestCount, nOrderType, nExceptionType, pFilterVids, nRangeBias, nCorpTag);
    }

    /**
     * Parses the bytes the native call returns synchronously; the callback is only handed on to
     * native code. If parsing throws, the error is logged and the empty CheckInNotifyUserList made
     * beforehand is returned, so callers get an empty message instead of null.
     */
    public WwAttendanceModel.CheckInNotifyUserList getBinaryNotifyUsers(ICheckinReportListCallback pCallback) {
        byte[] bytes = nativeGetBinaryNotifyUsers(mNativeHandle, pCallback);
        WwAttendanceModel.CheckInNotifyUserList list = new WwAttendanceModel.CheckInNotifyUserList();
        try {
            list = WwAttendanceModel.CheckInNotifyUserList.parseFrom(bytes);
        }catch(Exception e){
            Logger.error(LOG_TAG, new Object[] {
                    "getBinaryNotifyUsers parse error"
            });
        }

        return list;
    }

    /**
     * Null or zero-length bytes mean nothing is cached and give null without a parse attempt;
     * malformed bytes also give null after the stack trace is printed.
     */
    public WwAttendance.GetCheckinCommonlyUsedDeviceResp getCacheCommonDevice() {
        byte[] data = nativeGetCacheCommonDevice(mNativeHandle);
        if(data != null && data.length != 0) {
            try {

                return WwAttendance.GetCheckinCommonlyUsedDeviceResp.parseFrom(data);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public int getCheckinManageRuleIndenity() {
        return nativeGetCheckinManageRuleIndenity(mNativeHandle);
    }

    /**
     * Null bytes, or any Throwable while parsing, give null.
     */
    public WwAttendanceCommon.CheckinRange getCheckinResponsibleRange() {
        byte[] data = nativeGetCheckinResponsibleRange(mNativeHandle);
        if(data != null) {
            try {
                return WwAttendanceCommon.CheckinRange.parseFrom(data);
            }catch(Throwable tr) {
                tr.printStackTrace();
            }
        }

        return null;
    }
    
    public void getCommonDevice(ICommonResultDataCallback callback) {
        nativeGetCommonDevice(mNativeHandle, callback);
    }

    /**
     * Logs the file id and forwards it; the string result arrives through the callback.
     */
    public void getCosPicDownloadUrlByFileid(String fileId, ICommonStringCallback callback) {
        Logger.verbose(LOG_TAG, new Object[]{"getCosPicDownloadUrlByFileid,fileId:" + fileId});

        nativeGetCosPicDownloadUrlByFileid(mNativeHandle, fileId, callback);
    }

    /**
     * nRange and nPersonDetail reach the native parameters named nFlowId and isSummary.
     */
    public void getMonthSummary(int nDate, int nRange, boolean nPersonDetail, ICommonResultDataCallback callback) {
        nativeGetMonthSummary(mNativeHandle, nDate, nRange, nPersonDetail, callback);
    }

    /**
     * Adapts the native four-value callback. Success means result 0. The first long is cast to int
     * as the last check-in vid, which keeps only its low 32 bits. The second long counts as auto
     * check-in support only when it equals 1. The state wrapper is null when data is null or
     * malformed. Nothing is parsed when callback is null.
     */
    public void getNextCheckinState(boolean checkState, final IGetNextCheckinStateCallback callback)
    {
        nativeGetNextCheckinState(mNativeHandle, checkState, new ICommonCallback() {
            
            @Override
            public void call(int result, long lastVid, long supportNetSelectAutoCheckin, byte[] data) {
                if(callback != null) {
                    WwAttendanceModel.NextCheckStateWrapper wrapper = null;
                    if(data != null) {
                        try {
                            wrapper = WwAttendanceModel.NextCheckStateWrapper.parseFrom(data);
                        } catch (Throwable tr) {
                            tr.printStackTrace();
                        }
                    }
                    // Example: result 0, lastVid 7 and flag 2 give (true, wrapper, 7, false),
                    // because only exactly 1 counts as supported.
                    callback.onResult(result == 0, wrapper, (int)lastVid, supportNetSelectAutoCheckin == 1);
                }
            } 
        });
    }

    /**
     * A null item returns at once and the callback never fires. Otherwise the reply is parsed into
     * RamdonCheckLocationResult, and the callback always fires, with null when parsing throws (for
     * example on null data). Errors from serializing or the native call are logged.
     */
    public void getOutsideCheckinLocation(WwAttendanceModel.RamdonCheckLocationItem item, final IGetOutsideCheckinLocationCallback callback) {
        try {
            if(item == null) {
                return ;
            }

            nativeGetOutsideCheckinLocation(mNativeHandle,MessageNano.toByteArray(item),  new ICommonCallback() {

                @Override
                public void call(int result, long lastVid, long supportNetSelectAutoCheckin, byte[] data) {
                    WwAttendanceModel.RamdonCheckLocationResult rsp = null;
                    try {
                        rsp = WwAttendanceModel.RamdonCheckLocationResult.parseFrom(data);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    if(callback != null) {
                        callback.onResult(rsp);
                    }
                }
            });
        } catch (Throwable tr) {
            Logger.error(LOG_TAG, new Object[]{"AttendanceService.getOutsideCheckinLocation", tr});
        }
    }

    /**
     * Same shape as getBinaryNotifyUsers for the random-rule list: a parse failure is logged and
     * an empty message is returned instead of null.
     */
    public WwAttendanceModel.CheckInNotifyUserList getRandomNotifyUsers(ICheckinReportListCallback callback) {
        byte[] bytes = nativeGetRandomNotifyUsers(mNativeHandle, callback);
        WwAttendanceModel.CheckInNotifyUserList list = new WwAttendanceModel.CheckInNotifyUserList();
        try {
            list = WwAttendanceModel.CheckInNotifyUserList.parseFrom(bytes);
        }catch(Exception e){
            Logger.error(LOG_TAG, new Object[] {
                    "getRandomNotifyUsers parse error"
            });
        }

        return list;
    }

    public double getServer2LocalTimeInterval()
    {
        return nativeGetServer2LocalTimeInterval(mNativeHandle);
    }

    /**
     * The callback is moved ahead of type, objectType and regionId to match the native parameter
     * order.
     */
    public void getStaffMonthDetails(int nDate, int nDateRange, long svid, int nTargetVid, int type, int objectType, int regionId, ICommonResultDataCallback callback) {
        nativeGetStaffMonthDetails(mNativeHandle,nDate, nDateRange, svid, nTargetVid, callback, type, objectType, regionId);
    }

    /**
     * Logs the vids with Arrays.toString, so a null array logs as "null", then forwards all
     * arguments unchanged.
     */
    public void getUserFace(long[] vids, long corpId, boolean forceNotUseCache, ICommonStringCallback callback){
        Logger.verbose(LOG_TAG, new Object[] { "getUserFace,vids:" + Arrays.toString(vids)
            + ",corpId:" + corpId
            + ",forceNotUseCache:" + forceNotUseCache
        });

        nativeGetUserFace(mNativeHandle, vids, corpId, forceNotUseCache, callback);
    }

    /**
     * Public field written by GetAllAvailableDeviceList. It is false when a request starts and
     * true once a reply yields at least one parsed device. It is separate from the hasDevices()
     * method.
     */
    public boolean hasDevices = false;
    
    /**
     * Asks native code on every call and logs the answer; it neither reads nor updates the
     * hasDevices field.
     */
    public boolean hasDevices(){
    	boolean jniHasDevices = this.nativeHasDevice(mNativeHandle);
    	
    	Logger.verbose(LOG_TAG, new Object[]{"AttendanceService.hasDevices"
    			, jniHasDevices});
    	
    	return jniHasDevices;
    } 
    
    /**
     * Like the other hasRight methods below, returns the native permission flag unchanged, with no
     * caching on the Java side.
     */
    public boolean hasRightCorrectOthersRecord() {
        return nativeHasRightCorrectOthersRecord(mNativeHandle);
    }

    public boolean hasRightShowBinaryRuleSettingInTab() {
        return nativeHasRightShowBinaryRuleSettingInTab(mNativeHandle);
    }

    public boolean hasRightShowDeviceInTab() {
        return nativeHasRightShowDeviceInTab(mNativeHandle);
    }

    public boolean hasRightShowRamdonRuleSettingInTab() {
        return nativeHasRightShowRamdonRuleSettingInTab(mNativeHandle);
    }

    public boolean hasRightShowStatisticsInTab() {
        return nativeHasRightShowStatisticsInTab(mNativeHandle);
    }

    /**
     * A null vid array is replaced by a one-element array holding 0, so native code always
     * receives an array; an empty array is passed on as given.
     */
    public void modifyBinaryReportList(long[] notifyVids, ICommonResultCallback callback) {
        if(notifyVids == null) {
            notifyVids = new long[1];
            notifyVids[0] = 0;
        }

        nativeModifyBinaryReportList(mNativeHandle, notifyVids, callback);
    }

    /**
     * Same null handling as modifyBinaryReportList: null becomes an array with the single value 0.
     */
    public void modifyRandomReportList(long[] notifyVids, ICommonResultCallback callback) {
        if(notifyVids == null) {
            notifyVids = new long[1];
            notifyVids[0] = 0;
        }

        nativeModifyRandomReportList(mNativeHandle, notifyVids, callback);
    }
    
    /**
     * Native entry points. Each takes the handle from mNativeHandle as its first argument; the
     * public ones can also be called directly by code that holds a handle.
     */
    public native boolean nativeNoRuleShowContactManagerButton(long nativeHandle);
    public native boolean nativeNoRuleShowMakeCheckin(long nativeHandle);
    
    private native void nativeUserManuallyCloseAutoCheckin(long nativeHandle);
    
    private native void nativeSetAndroidAutoCheckinResult(long nativeHandle, long isvid, double lat, double lng, double acc, byte[] wifiInfo, String providerName, boolean needRandomHua, int cheatingType);

    public native void nativeSetFreeSchInfo(long nativeHandle, long targetVid, int nCheckinDate, ICommonResultCallback callback);

    private native void nativeCreateBinaryAttendance(long nativeHandle, byte [] data);

    private native void nativeAddAttendanceRemindMsg(long nativeHandle, Message msg);

    private native void nativeSetRandomRule(long nativeHandle, String location, boolean repair, boolean visibleWhenOnDuty, boolean onlyRandomRowOnMain);

    private native void nativeGetDayStatData(long nativeHandle, byte[] data, ICommonResultDataCallback callback);

    private native void nativeGetAttendOption(long nativeHandle, byte[] data, ICommonResultDataCallback2 callback);

    public native boolean nativeAllManualCheckinUnified(long nativeHandle);

    private native boolean nativeHasRuleDevice(long nativeHandle);

    /**
     * Besides returning the bytes, writes a return code into outReturnCode, which QueryManageInfo
     * does not read.
     */
    private native byte[] nativeQueryManageInfo(long nativeHandle, AtomicInteger outReturnCode);

    private native byte[] nativeGetBinaryNotifyUsers(long nativeHandle, ICheckinReportListCallback callback);

    private native void nativeQueryNextCheckState(long nativeHandle);

    private native void nativeAppSelectDayRsp(long nativeHandle, byte[] data, ICommonResultDataCallback callback);

    private native void nativeSetOutsideCheckinLocationByUserSelect(long nativeHandle, byte[] data);

    private native void nativeClearOutsideCheckinLocationByUserSelect(long nativeHandle);

    private native void nativeClearRedPointByDeviceId(long nativeHandle, long deviceId);

    private native void nativeUserDidTakePhoto(long nativeHandle, long nAttendanceId, boolean bIdEnvPicNotLoc, String pPicId);

    private native int nativeGetCheckinManageRuleIndenity(long nativeHandle);

    private native int nativeGetAddCheckinReqRepeatCount(long nativeHandle);

    private native void nativeUserClickedExceptionAlert(long nativeHandle, long nAttendanceId, boolean manualCheckinNotAutoCheckin, String checkExceptionDesc, String explain);

    public native void nativeFetchManagerFixCheckinRecordDetail(long nativeHandle, String timestamp, long vid, ICommonResultDataCallback callback);

    private native boolean nativeShowDeleteOrRuleManagerOptionInRuleSettings(long nativeHandle, byte[] data);

    private native void nativeUpdateAttendance(long nativeHandle, byte[] data, boolean userOp, ICreateAttendanceCallBack callBack);

    private native void nativeUpdateAttendanceWithImageAndNote(long nativeHandle, byte[] data, ICreateAttendanceCallBack callBack);

    private native double nativeGetServer2LocalTimeInterval(long nativeHandle);

    private native void nativeAddObserver(long nativeHandle, AttendanceServiceObserverInternal observer);

    private native void nativeRemoveObserver(long nativeHandle, AttendanceServiceObserverInternal observer);

    private native void nativeFetchRandomRule(long nativeHandle, ICommonCallback fetchRandomRule);

    private native void nativeDeleteUserFace(long nativeHandle, long vid, long corpId, ICommonResultDataCallback callback);

    public native void nativeGetAllAvailableDeviceList(long nativeHandle, ICommonResultArrayDataCallback callback);

    private native void nativeGetOpenDevice(long nativeHandle, long mainBusinessId, ICommonResultDataCallback callback);

    private native void nativeSetOpenDevice(long nativeHandle, byte[] openBusinessInfo, ICommonResponseCallback callback);

    private native byte[] nativeGetCheckinResponsibleRange(long nativeHandle);

    private native boolean nativeGetAddCheckinResqForceFail(long nativeHandle);

    public native byte[] nativeGetCacheCommonDevice(long nativeHandle);

    private native byte[] nativeGetRandomNotifyUsers(long nativeHandle, ICheckinReportListCallback callback);

    private native void nativeGetMonthSummary(long nativeHandle, int nDate, int nFlowId, boolean isSummary, ICommonResultDataCallback l);

    private native void nativeAddUserFace(long nativeHandle, String fileId, long vid, long corpId, ICommonResultDataCallback callback);

    private native void nativeModifyRandomReportList(long nativeHandle, long[] notifyVids, ICommonResultCallback callback);

    private native void nativeGetUserFace(long nativeHandle, long[] vids, long corpId, boolean forceNotUseCache, ICommonStringCallback callback);

    private native void nativeGetNextCheckinState(long nativeHandle, boolean nNextCheckType, ICommonCallback l_finish);

    private native void nativeUploadImages(long nativeHandle, String[] pathArray, boolean isFileid, ICommonStringArrayCallback callback);

    private native void nativeFetchVidsWithTagIDAndDepartmentID(long nativeHandle, long[] tagID, long[] departmentId, boolean queryHardware, QueryHardwareListByAppIDCallback pCallback);

    public native void nativeGetCommonDevice(long nativeHandle, ICommonResultDataCallback pCallback);

    private native void nativeCorrentTime(long nativeHandle, IQueryAttendanceManageInfoCallBack pCallback);

    private native void nativeCreateCustomDateAttendance(long nativeHandle, long customDate, ICommonBooleanCallback2 callback);

    private native void nativeDelAttendOption(long nativeHandle, byte[] attend_option, boolean ignore_check_time, ICommonResultCallback callback);

    private native void nativeGetCosPicDownloadUrlByFileid(long nativeHandle, String fileId, ICommonStringCallback callback);

    private native void nativeAddAttendOption(long nativeHandle, byte[] attend_option, boolean ignore_check_time, ICommonResultDataCallback callback);

    private native void nativeModAttendOption(long nativeHandle, byte[] attend_option, boolean ignore_check_time, ICommonResultDataCallback callback);

    private native void nativeCheckLocationWifiException(long nativeHandle, double lat, double lng, double acc, byte[] wifiInfo, ICommonCallback callback);

    private native void nativeSubmitLocationList(long nativeHandle, byte[] data, ISubmitLocationListCallback callback);

    private native void nativeSubmitWifiInfo(long nativeHandle, byte[] data, ISubmitWifiInfoCallback callback);

    private native void nativeSetAddCheckinReqRepeatCount(long nativeHandle, int nCount);

    public native boolean nativeHasRightCorrectOthersRecord(long nativeHandle);

    public native boolean nativeHasRightShowRamdonRuleSettingInTab(long nativeHandle);

    public native boolean nativeHasRightShowStatisticsInTab(long nativeHandle);

    private native void nativeSetAddCheckinResqForceFail(long nativeHandle, boolean fail);

    private native boolean nativeHasDevice(long nativeHandle);

    private native boolean nativeHasRedPointByDeviceId(long nativeHandle, long deviceId);

    public native boolean nativeHasRightShowBinaryRuleSettingInTab(long nativeHandle);

    private native void nativeModifyBinaryReportList(long nativeHandle, long[] notifyVids, ICommonResultCallback callback);

    private native void nativeQueryAttendanceExceptionRecords(long nativeHandle, int nStartDate, int nEndDate, long nTargetVid, ICommonResultDataCallback pCallback);

    public native boolean nativeHasRightShowDeviceInTab(long nativeHandle);

    private native void nativeRemoteCheckExceptionBinary_V27(long nativeHandle, long vid, byte[] data, ICommonCallback3 callback, ITakePhotoCallback takePhotoCallback, ICommonBooleanCallback2 booleanCallback, ICheckExceptionV27Callback exceptionCallback);

    private native void nativeRemoteCheckExceptionRamdonV2815(long nativeHandle, byte[] data, ICommonCallback3 request_finish_func, ICheckExceptionV27Callback exceptionCallback, ITakePhotoCallback takePhotoCallback, ICommonBooleanCallback2 booleanCallback, ICreateAttendanceCallBack2 callback);

    private native void nativeGetAdminMonthDetails(long nativeHandle, int nDate, int nDateRange, int nOffset, ICommonResultDataCallback2 l_admin_info, int nPageData,int nTargetVid, int type, long[] vids, int showType, int objectType);

    private native void nativeUpdateUserFace(long nativeHandle, String fileId, long vid, long corpId, ICommonResultDataCallback callback);

    private native void nativeSearchAttendOption(long nativeHandle, String openapp_appid, ICommonCallback callback);

    private native void nativeResetOpenDevice(long nativeHandle, long mainBusinessId, ICommonResponseCallback callback);

    private native void nativeGetOutsideCheckinLocation(long nativeHandle, byte[] outsideCheckinLoc, ICommonCallback callback);

    private native void nativeGetStaffMonthDetails(long mNativeHandle, int nDate, int nDateRange, long svid, int nTargetVid, ICommonResultDataCallback callback, int type, int objectType, int regionId);

    private native void nativeQueryAttendanceRecordDetail(long mNativeHandle, int nCollectionTime, int nNowTime, long vid, IQueryAttendanceRecordsCallBack l);

    private native Attendance[] nativeGetTodayAttendanceRecord(long nativeHandle, IQueryAttendanceRecordsCallBack pCallback);

    public boolean noRuleShowContactManagerButton() {

        boolean rlt = nativeNoRuleShowContactManagerButton(mNativeHandle);
        return rlt;
    }

    public boolean noRuleShowMakeCheckin() {

        boolean rlt = nativeNoRuleShowMakeCheckin(mNativeHandle);
        return rlt;
        
    }

    /**
     * Creates the internal observer if none exists, then calls nativeAddObserver even when that
     * observer was already registered. Unlike updateInternalObserver, it does not look at
     * mOutObservers.
     */
    protected void reinstallObserver() {
        if (null == mInternalObserver) {
            mInternalObserver = newInternalObserver();
        }
        nativeAddObserver(mNativeHandle, mInternalObserver);
    }

    /**
     * Asserts checkinData is non-null and logs its location and Wi-Fi fields. It then sends the
     * serialized data with lastVid and the four callbacks, in parameter order, to native code. If
     * the assertion lets execution continue with null data, an empty buffer is sent.
     */
    public void remoteCheckExceptionBinary_V27(long lastVid
        , final WwAttendanceModel.SimpliedBinaryCheckinData checkinData
        , final ICommonCallback3 cb
        , ITakePhotoCallback takePhotoCallback
        , ICommonBooleanCallback2 promiseCallback
        , ICheckExceptionV27Callback exceptionCallback)
    {
        Logger.verbose(LOG_TAG, new Object[] { "AttendanceService.remoteCheckExceptionBinary_V27-----" });

        boolean bNotNull = checkinData != null;
        Check.assertTrue(bNotNull, "remoteCheckExceptionBinary_V27 param is null");

        byte[] pCheckMsgBuf = null;

        if(checkinData != null) {
            // Logging sits in its own try with an empty catch, so any Throwable while building the
            // log entry is swallowed and serialization still follows.
            try {
                Logger.verbose(LOG_TAG, new Object[]{"AttendanceService.remoteCheckExceptionBinary_V27"
                    , "acc", checkinData.accuracy, "binaryOffBreak", checkinData.binaryOffBreak
                    , "lat", checkinData.latitude
                    , "lng", checkinData.longitude
                    , "wifiname", StringUtil.describe(checkinData.wifiname)
                    , "wifimac", StringUtil.describe(checkinData.wifimac)
                    , "bssid", StringUtil.describe(checkinData.bssid)
                });
            } catch (Throwable e) {
            }

            pCheckMsgBuf = MessageNano.toByteArray(checkinData); 
        } else {
            pCheckMsgBuf = new byte[0];
        }

        nativeRemoteCheckExceptionBinary_V27(mNativeHandle,lastVid, pCheckMsgBuf,cb, takePhotoCallback, promiseCallback, exceptionCallback);
    }

    /**
     * Same flow as remoteCheckExceptionBinary_V27 for random check-in data, without a vid.
     * Callbacks reach native code in the order cb, exceptionCallback, takePhotoCallback,
     * promiseCallback, callback, which differs from the binary variant's order.
     */
    public void remoteCheckExceptionRamdon_V2815(final WwAttendanceModel.SimpliedRamdonCheckinData data
        , final ICommonCallback3 cb
        , ICheckExceptionV27Callback exceptionCallback
        , ITakePhotoCallback takePhotoCallback
        , ICommonBooleanCallback2 promiseCallback
        , ICreateAttendanceCallBack2 callback)
    {
        Logger.verbose(LOG_TAG, new Object[] { "AttendanceService.remoteCheckExceptionRamdon_V2815-----" });

        boolean bNotNull = data != null;
        Check.assertTrue(bNotNull, "remoteCheckExceptionRamdon_V2815 param is null");

        byte[] locBuf = null;

    
        if(data != null) {
            try {
                // Reads data.location fields; if location is null, the resulting exception is
                // swallowed by the catch below, and the data is still serialized and sent.
                Logger.verbose(LOG_TAG, new Object[] {
                    "AttendanceService.remoteCheckExceptionRamdon_V2815"
                    , "acc", data.location.accuracy
                    , "location.type", data.location.type
                    , "location.distance", data.location.distance
                    , "location.ramdonSourceType", data.location.ramdonSourceType
                    , "lat", data.location.latitude
                    , "lng", data.location.longitude
                    , "location.locationTitle", StringUtil.describe(data.location.locationTitle)
                    , "location.locationDetail", StringUtil.describe(data.location.locationDetail)
                    , "notes", StringUtil.describe(data.notes)
                    , "wifiname", StringUtil.describe(data.wifiname)
                    , "wifimac", StringUtil.describe(data.wifimac)
                    , "bssid", StringUtil.describe(data.bssid)
                });

                // Only the image count and the first path are logged, not every path.
                if (data.imagepathes != null && data.imagepathes.length > 0) {
                    Logger.verbose(LOG_TAG,
                            new Object[]{"AttendanceService.remoteCheckExceptionRamdon_V2815", "imagepathes", data.imagepathes.length, "url", StringUtil.describe(data.imagepathes[0])});
                }


            } catch (Throwable e) {
            }

            locBuf = MessageNano.toByteArray(data);
        }else {
            locBuf = new byte[0];
        }
        
        nativeRemoteCheckExceptionRamdonV2815(mNativeHandle,locBuf, cb, exceptionCallback, takePhotoCallback, promiseCallback, callback);
    }

    /**
     * Detaches the internal observer from native code but keeps the mInternalObserver reference.
     * reinstallObserver can therefore register the same instance again, while
     * updateInternalObserver will not, because the field is non-null.
     */
    public void removeInernalObserver(){
        if(mInternalObserver != null){
            nativeRemoveObserver(mNativeHandle, mInternalObserver);
        }
    }

    /**
     * Looks up rules by openapp_appid. It passes the raw result code and the parsed
     * CheckinRuleList to the Callback2, with null in place of the list when data is null or
     * malformed.
     */
    public void searchRule(String openapp_appid, final Callback2<Integer, WwAdminAttendance.CheckinRuleList> callback) {
        nativeSearchAttendOption(mNativeHandle, openapp_appid, new ICommonCallback() {
			
			@Override
			public void call(int result, long pHandle, long extraData, byte[] data) {
				WwAdminAttendance.CheckinRuleList rsp = null;
				if(data != null) {
					try {
						rsp = WwAdminAttendance.CheckinRuleList.parseFrom(data);
					} catch (InvalidProtocolBufferNanoException e) {
						e.printStackTrace();
					}
				}
				
				if(callback != null) {
					callback.call(result, rsp);
				}       
			}
		});
    }

    /**
     * Writes the native repeat count that getAddCheckinReqRepeatCount reads back.
     */
    public void setAddCheckinReqRepeatCount(int nCount) {
        nativeSetAddCheckinReqRepeatCount(mNativeHandle, nCount);
    }
    public void setAddCheckinResqForceFail(boolean fail) {
        nativeSetAddCheckinResqForceFail(mNativeHandle, fail);
    }

    /**
     * Logs under LOG_TAG with LOG_TAG_AUTO_CHECKIN as the first value, recording only whether
     * Wi-Fi info is present and logging providerName under the key locationDetail. It then
     * forwards everything; a null wifiinfo reaches native code as null rather than an empty array.
     */
    public void setAndroidAutoCheckinResult(long vid, double lat, double lng, double acc, WwAttendance.WifiInfo wifiinfo, String providerName, boolean needRandomHua, int cheatingType) {
        Logger.verbose(LOG_TAG, new Object[]{LOG_TAG_AUTO_CHECKIN, "AttendanceService.setAndroidAutoCheckinResult"
            , "lat", lat
            , "lng", lng
            , "acc", acc
            , "wifiinfo", wifiinfo == null? "null" : "not null"
            , "locationDetail", providerName
            , "cheatingType", cheatingType
        });
        nativeSetAndroidAutoCheckinResult(mNativeHandle, vid, lat, lng, acc, wifiinfo == null? null : MessageNano.toByteArray(wifiinfo), providerName, needRandomHua, cheatingType);
    }

    /**
     * Counterpart of clearOutsideCheckinLocationByUserSelect; a null location is logged as a
     * warning and nothing is sent.
     */
    public void setOutsideCheckinLocationByUserSelect(WwAttendanceModel.RamdonCheckLocationItem outsideLoc)
    {
        if(outsideLoc != null) {
            nativeSetOutsideCheckinLocationByUserSelect(mNativeHandle, MessageNano.toByteArray(outsideLoc));
        } else {
            Logger.warning(LOG_TAG, new Object[] {
                "AttendanceService.setOutsideCheckinLocationByUserSelect", "param is null"
            });
        }
    }

    /**
     * 检查传递过来的打卡规则是否显示删除和打卡管理员选项
     * 返回false表示不展示
     */
    public boolean showDeleteOrRuleManagerOptionInRuleSettings(WwAdminAttendance.CheckinRule rule) {
        // A null rule answers false without a native call. Serialization runs outside the try,
        // while a Throwable from the native call is caught and also yields false.
        if(rule == null) {
            return false;
        }

        byte[] data = MessageNano.toByteArray(rule);
        try {
            return nativeShowDeleteOrRuleManagerOptionInRuleSettings(mNativeHandle, data);
        } catch (Throwable tr) {
            
        }
        return false;
    }

    /**
     * The isCustomDate flag reaches the native parameter named userOp.
     */
    public void updateAttendance(final WwAttendance.CheckinData data, boolean isCustomDate, ICreateAttendanceCallBack callBack) {
        nativeUpdateAttendance(mNativeHandle, MessageNano.toByteArray(data), isCustomDate, callBack);
    }

    public void updateAttendanceWithImageAndNote(WwAttendance.CheckinData data, ICreateAttendanceCallBack callBack)
    {
        nativeUpdateAttendanceWithImageAndNote(mNativeHandle, MessageNano.toByteArray(data), callBack);
    }

    public void updateUserFace(String fileId, long vid, long corpId, ICommonResultDataCallback callback) {
        Logger.verbose(LOG_TAG, new Object[] { "updateUserFace,fileId:" + fileId
            + ",vid:" + vid
            + ",corpId:" + corpId
        });
        nativeUpdateUserFace(mNativeHandle, fileId, vid, corpId, callback);
    }

    /**
     * Logs the whole path array and the isFileid flag, then forwards; results arrive as a string
     * array through the callback.
     */
    public void uploadImages(String[] pathArray, boolean isFileid, ICommonStringArrayCallback callback) {
        Logger.verbose(LOG_TAG, new Object[]{"uploadImages,pathArray:" + Arrays.toString(pathArray) + ",isFileId:" + isFileid});

        nativeUploadImages(mNativeHandle, pathArray, isFileid, callback);
    }

    public void userClickedExceptionAlert(long attendanceEntityId, boolean manualCheckinNotAutoCheckin, String checkExceptionDesc, String explain) {
        nativeUserClickedExceptionAlert(mNativeHandle, attendanceEntityId, manualCheckinNotAutoCheckin, checkExceptionDesc,explain);
    }

    public void userDidTakePhoto(long attendanceEntityId, boolean bIdEnvPicNotLoc, String pPicId)
    {
        nativeUserDidTakePhoto(mNativeHandle, attendanceEntityId, bIdEnvPicNotLoc, pPicId);
    }

    public void userManuallyCloseAutoCheckin() {
        nativeUserManuallyCloseAutoCheckin(mNativeHandle);
    }
    
    
    /**
     * The single bridge registered with native code. It is created lazily by
     * updateInternalObserver or reinstallObserver, detached by removeInernalObserver and released
     * in finalize.
     */
    private AttendanceServiceObserverInternal mInternalObserver = null;

    /**
     * Builds the bridge whose two callbacks pass native binary check-in events on to
     * mOutObservers.Notify, giving the event name as a string together with the result and
     * attendance record.
     */
    private AttendanceServiceObserverInternal newInternalObserver() {
        return new AttendanceServiceObserverInternal() {
            // Native Observer -> Java Object
            @Override
            public void OnBinaryCheckDidMaked(int result, Attendance pAttend) {
                mOutObservers.Notify("OnBinaryCheckDidMaked", result, pAttend);
            }
            // Native Observer -> Java Object
            @Override
            public void OnBinaryCheckDidUpdate(int result, Attendance pAttend) {
                mOutObservers.Notify("OnBinaryCheckDidUpdate", result, pAttend);
            }
        };
    }
    
    /**
     * Registers at most one internal observer, and only once the outer list is non-empty.
     * AddObserver and RemoveObserver call it while holding the mOutObservers lock.
     */
    private void updateInternalObserver() {
        if(!mOutObservers.isEmpty() && mInternalObserver == null){
            mInternalObserver = newInternalObserver();
            nativeAddObserver(mNativeHandle, mInternalObserver);
        }
    }

    /**
     * 打卡状态Native监听器
     */
    abstract class AttendanceServiceObserverInternal extends NativeHandleHolder implements IAttendanceServiceObserver {
        /**
         * Private, so only the anonymous subclass in newInternalObserver creates instances; as an
         * inner class, each instance is tied to its service.
         */
        private AttendanceServiceObserverInternal() {}
    }

    /**
     * Holds the outer observers and also serves as the lock object for AddObserver and
     * RemoveObserver.
     */
    private WeakObserverList<IAttendanceServiceObserver> mOutObservers
        = new WeakObserverList<IAttendanceServiceObserver>();

    /**
     * Walks from the application instance through the current profile and its service manager;
     * getManageInfo guards against a null result.
     */
    public static AttendanceService getService()
    {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager()
                .GetAttendanceService();
    }

    /**
     * Asserts and returns null when there is no service. When QueryManageInfo gives null, it
     * asserts again, starts RefreshManagerInfo with a callback that ignores its result, and
     * returns null at once without waiting. Callers must therefore handle null.
     */
    public static WwAttendance.ManageInfo getManageInfo() {
        AttendanceService service = getService();
        boolean foundService = service != null;
        Check.assertTrue(foundService, "AttendanceService is null");
        if (service == null) {
            return null;
        }

        WwAttendance.ManageInfo manageInfo = service.QueryManageInfo();
        boolean corrtectTimeOk = manageInfo != null;
        Check.assertTrue(corrtectTimeOk, "ManageInfo is null");
        if (manageInfo == null) {
            service.RefreshManagerInfo(new IQueryAttendanceManageInfoCallBack() {
                
                @Override
                public void onResult(int result, int errCode, byte[] managerInfo) {
                    
                }
            });
            return null;
        }
        return manageInfo;
    }

    /**
     * Receives the raw result plus three arrays that are null unless filled under the result 903
     * or result 0 rules of AddAttendOption and ModAttendOption.
     */
    public interface IAttendOptionCallback {
        public void onResult(int result, long[] vid, long[] partid, long[] failDeviceids);
    }

    public interface IFetchRandomRule {
        public void onResult(WwAttendanceModel.RamdonCheckinSetting setting);
    }

    /**
     * isSuccess is true only for native result 0; getNextCheckinState shows how the other values
     * are derived.
     */
    public interface IGetNextCheckinStateCallback {
        public void onResult(boolean isSuccess, WwAttendanceModel.NextCheckStateWrapper checkState, int lastCheckinVid, boolean supportNetSelectAutocheckin);
    }

    /**
     * Passed through the remote check methods to native code; nothing in this class calls it from
     * Java.
     */
    public interface ICheckExceptionV27Callback {
        public void onCheckExceptionEvent(AttendanceCheckExceptionsPromise promise, boolean isForNormal, int type, int level, String summary, int checkExceptionFlag, String detail, int allCorrectFlag, boolean needPhotoCallback);
    }

    public interface ITakePhotoCallback {
        public void onTakePhotoEvent(AttendanceTakePhotoPromise promise, boolean isForNormal, int type);
    }

    /**
     * deviceList is never null but may be empty, even when result is 0.
     */
    public interface IGetDevicesListCallback{
    	public void onResult(int result, List<WwAttendanceModel.OpenDeviceInfo> deviceList);
    }

    public interface IFetchVidsWithTagIdAndDepartmentIdCallback {
        public void onResult(int result, long[] answer);
    }

    public interface ICheckLocationWifiExceptionCallback {
        public void onResult(WwAttendanceModel.CheckLocationWifiResult result);
    }

    public interface IGetOutsideCheckinLocationCallback {
        public void onResult(WwAttendanceModel.RamdonCheckLocationResult result);
    }

    /**
     * totalcount is 0 whenever the error code is nonzero or the reply did not parse.
     */
    public interface IGetAttendListCallback {
        public void onResult(int result,int totalcount, WwAdminAttendance.CheckinRule[] list);
    }
}

/*
 * Declares the attendance feature's service contract: Intent builders and start methods for its
 * screens, location search and display, check-in lookups, rule saving, message checks, login hooks
 * and debug switches. Callers reach it through get(), which goes to IAttendance$_CC and
 * MK.service, while the @ImplApi annotation names the implementing class. Methods that return void
 * and take a callback can give a result only through that callback, not as a return value.
 * AttendanceActivity2_Param and ShareLocationActivity_Param, both Parcelable, carry the options
 * for two of the Intent builders.
 */
package com.tencent.wework.enterprise.attendance.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.msg.api.ShowLocationActivity_OpenLocation;

import java.util.ArrayList;
import java.util.List;

import org.wwchromium.base.Callback;

import unnamed.AttendanceDeviceParams;
import unnamed.CheckInDataCallback;
import unnamed.LocationMessageData;
import unnamed.LocationSearchCallback;
import unnamed.MessageItem;
import unnamed.MessageItemContent;
import unnamed.RecordParam;
import unnamed.WifiInfoParam;

/**
 * The implementation is named here only as a string, so renaming or moving that class means
 * changing this value too.
 */
@ImplApi(name="com.tencent.wework.enterprise.attendance.AttendanceApiImpl")
public abstract interface IAttendance
  extends IApi
{
  /** The registered implementation, from MK. */
  static IAttendance get() {
    // Same lookup as IAttendance$_CC.get, which calls MK.service with this interface.
    return IAttendance$_CC.get();
  }

  /**
   * A second login and logout pair exists as onLogin and onLogout; nothing in this interface says
   * how the two pairs relate.
   */
  public abstract void attendances_onLogin();
  
  public abstract void attendances_onLogout();
  
  public abstract WwAttendance.WifiInfo buildWifiInfo();
  
  public abstract boolean checkGoToFaceUpload(Activity activity, WwRichmessage.LinkMessage linkMessage);
  
  public abstract SuperFragment createAttendanceDeviceListFragment();
  
  /**
   * Returns Object, so callers must cast, and a wrong cast shows up only at run time.
   */
  public abstract Object create强制打卡失败Item();
  
  public abstract Object create打卡请求重复次数Item();
  
  public abstract WwAttendance.CheckinReminderRule[] debug_getRecentRuleList();
  
  public abstract int getAttendanceActivity2_INDEX_MAIN();
  
  public abstract int getAttendanceActivity2_INDEX_SETTING();
  
  public abstract Intent getAttendanceIntentForNotification();
  
  public abstract boolean getDebugAutoCheckinToast();
  
  public abstract String getDebugInfo_DebugAttendanceLocalpushEggActivity();
  
  /**
   * No return value: the last check-in data, if any, reaches the caller through the callback.
   */
  public abstract void getLastCheckInData(CheckInDataCallback callback);
  
  public abstract String getMapScreenShotUrl(Intent intent);
  
  /**
   * The three id arrays and the tag array are separate parameters, and the visual range comes back
   * through the callback rather than as a return value.
   */
  public abstract void getRangeAsVisualRange(long[] firstIds, long[] secondIds, long[] thirdIds, WwAttendanceCommon.CheckinRangeTag[] rangeTags, Callback<OpenApiEngineKey.VisualRange> callback);
  
  public abstract List<User> getReportPeople();
  
  public abstract ArrayList<LocationDataItem> getSearchResultList();
  
  public abstract Class getShareLocationActivityClass();
  
  public abstract Class getShowLocationActivityClass();
  
  public abstract String getTempFilePath();
  
  public abstract String get_ACTION_CHECK_IN_LOCAL_PUSH();
  
  public abstract String get_KEY_isNeedCalendarAnimation();
  
  public abstract boolean hasWebRule(int type);
  
  public abstract Object initJumpFromAppBrand();
  
  public abstract MessageItemContent initMessageListLocationContentItemView(Context context);
  
  /**
   * Overloads take an id, a Message or a WwMessage.Message; a bare null argument does not compile,
   * because the two object overloads are equally specific.
   */
  public abstract boolean isAttendanceMessage(long messageId);
  
  public abstract boolean isAttendanceMessage(Message message);
  
  public abstract boolean isAttendanceMessage(WwMessage.Message message);
  
  public abstract boolean isCheckInResultShareLinkMessage(WwRichmessage.LinkMessage linkMessage);
  
  public abstract boolean isFirstGuide();
  
  public abstract boolean isGPSSettingOpen();
  
  public abstract boolean isInstanceOfMessageListLocationContentItemView(View view);
  
  public abstract int mapZoomMapController2TencentMap(int zoom);
  
  public abstract LocationDataItem newInstance_LocationListManager(TencentLocation location);
  
  /**
   * The param is Parcelable, so it can travel inside an Intent, as
   * AttendanceActivity2_Param.attachToIntent does under the key "data".
   */
  public abstract Intent obtainIntent_AttendanceActivity2(Context context, AttendanceActivity2_Param param);
  
  public abstract Intent obtainIntent_AttendanceCommonEditTextActivity(Context context, String title, String content, boolean option);
  
  public abstract Intent obtainIntent_AttendanceDemoStatisticsActivity(Activity activity);
  
  public abstract Intent obtainIntent_AttendanceDeviceDetailActivity(Context context, AttendanceDeviceParams params);
  
  public abstract Intent obtainIntent_AttendanceLocationToolActivity(Context context);
  
  public abstract Intent obtainIntent_AttendanceRecordActivity(Context context, RecordParam param);
  
  public abstract Intent obtainIntent_AttendanceWifiGuideActivity(Activity activity);
  
  public abstract Intent obtainIntent_AttendanceWifiInfoActivity(Context context, WifiInfoParam param);
  
  /**
   * Sibling of the overload that takes a ShareLocationActivity_Param, whose own from field
   * defaults to 1.
   */
  public abstract Intent obtainIntent_ShareLocationActivity(Context context, int from);
  
  public abstract Intent obtainIntent_ShareLocationActivity(Context context, ShareLocationActivity_Param param);
  
  public abstract Intent obtainIntent_ShowLocationActivity(Activity activity, ShowLocationActivity_OpenLocation openLocation);
  
  /**
   * Takes the place as a name, an address and a coordinate pair instead of a
   * ShowLocationActivity_OpenLocation.
   */
  public abstract Intent obtainIntent_ShowLocationActivity(Activity activity, String name, String address, double latitude, double longitude);
  
  public abstract void onLogin();
  
  public abstract void onLogout();
  
  /**
   * Returns the same LocationDataItem type that ShareLocationActivity_Param carries in its
   * location field.
   */
  public abstract LocationDataItem parseFromIntent_ShareLocationActivity(Intent intent);
  
  public abstract String parseFromResultData_AttendanceCommonEditTextActivity(Intent data);
  
  public abstract ArrayList<Integer> parseSelectedIndexFromData_AttendanceCommonTextListActivity(Intent data);
  
  public abstract void reportBluetoothAppStart();
  
  public abstract boolean sGetScheduleJSAPITestEgg();
  
  /**
   * rule and extra are typed Object, so the compiler checks nothing about what is passed; any
   * outcome can only come back through the ICommonCallback.
   */
  public abstract void saveRule(SuperActivity activity, Object rule, Object extra, ICommonCallback callback);
  
  /**
   * Results arrive through the LocationSearchCallback; suggestionWithHttp takes the same
   * parameters after a leading keyword.
   */
  public abstract void searchWithHttp(double latitude, double longitude, int radius, boolean option, int page, int pageSize, String filter, LocationSearchCallback callback);
  
  public abstract void setDebugAutoCheckinToast(boolean enabled);
  
  public abstract void setHaveShowStatisticsBubble(boolean shown);
  
  public abstract void setIsFirstGuide(boolean firstGuide);
  
  public abstract void setMessageListLocationContentItemViewInfos(View view, MessageItem item);
  
  public abstract void setNeedShowInviteGuider(boolean need);
  
  public abstract void startAttendanceAdminMonthReportActivity(Activity activity, int year, int month);
  
  public abstract void startAttendanceCommonEditTextActivity(Activity activity, String title, String content, int requestCode);
  
  public abstract void startAttendanceCommonTextListActivity(SuperActivity activity, String[] items, int selectedIndex, String title, int requestCode);
  
  public abstract void startAttendanceMockCheckinFragment(Context context);
  
  public abstract void startLocationActivity(Context context, long firstId, long secondId, long thirdId, int type, LocationDataItem location, WwRichmessage.LocationMessage locationMessage);
  
  public abstract void startMultipleMessageShowLocationActivity(Context context, LocationMessageData data, int index, LocationDataItem location);
  
  /**
   * The code is a boxed Integer, so unlike the int request codes of the other start methods it may
   * be null.
   */
  public abstract void startRecordFaceInfo(Activity activity, long id, boolean option, Integer code);
  
  public abstract void startShowLocationActivity(Context context, long firstId, long secondId, long thirdId, int type, LocationDataItem location);
  
  public abstract int stringStatus2intStatus(String status);
  
  public abstract void suggestionWithHttp(String keyword, double latitude, double longitude, int radius, boolean option, int page, int pageSize, String filter, LocationSearchCallback callback);
  
  public abstract String toString_FreeCheckinRuleExtra(WwAdminAttendance.FreeCheckinRuleExtra extra);
}

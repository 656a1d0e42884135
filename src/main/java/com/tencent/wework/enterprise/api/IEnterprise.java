package com.tencent.wework.enterprise.api;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Pair;
import android.view.View;

import com.tencent.wecomponent.IApi;
import com.tencent.wecomponent.annotation.ImplApi;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.model.pb.WwEmergency;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param.VisualRangeParamListener;

import java.util.List;

import org.jdeferred.Promise;

import unnamed.AppointmentListener;
import unnamed.CalendarNotifyInfo;
import unnamed.AppItemData;
import unnamed.ListPopupDialog;
import unnamed.TimeParseResult;
import com.tencent.wework.enterprise.todo.controller.ToDoSelectUserHelper;
import unnamed.CalendarDetailOperationCallback;

/**
 * The implementing class is named only by this string, so the compiler does not check it; moving
 * or renaming that class means changing this value with it.
 */
@ImplApi(name = "com.tencent.wework.enterprise.plugin.EnterpriseApiImpl")
public interface IEnterprise extends IApi {
    /** The registered implementation, from MK. */
    static IEnterprise get() {
        // Static interface methods are not inherited, so this must be called as IEnterprise.get(),
        // not through an implementing class or an instance.
        return IEnterprise$_CC.get();
    }


    void clickCalendarConfig();

    void clear();

    /**
     * The raw Class return type carries no compile-time bound, unlike
     * getCalendarToDoDetailActivityClass below, which returns Class<? extends Activity>; a caller
     * that casts the result does its own type check.
     */
    Class getEnterpriseAppManagerActivityClass();

    Intent obtainIntent_EnterpriseAppManagerActivity(Context context, boolean isSubAdmin);

    Class getSubAdminEnterpriseAppManagerActivityClass();

    void startEnterpriseManagerJobSummarySetttingActivity(Context context);

    void startEnterpriseAppAuthorityActivity(Context context, int enterpriseid, String helpurl, int appid);

    byte[] getUsernameByAppid_EnterpriseAppBrandListActivity(Common.AppletInfo appletInfo);

    /**
     * This overload and the next differ only in parameter order: (int, long, long) here against
     * (long, long, int). A call such as (activity, 1, 2L, 3L) picks this one and (activity, 1L,
     * 2L, 3) picks the next. Three plain int literals fit both by widening and neither is more
     * specific, so that call does not compile; one argument needs an L suffix or a cast.
     */
    void startEnterpriseSystemAppManagerDetailActivity(Activity activity, int nViewType, long dwEntID, long dwAppID);

    void startEnterpriseSystemAppManagerDetailActivity(Activity activity, long appId, long corpId, int nStatus);

    void startEnterpriseThirdPartyAppManagerDetailActivity(Activity activity, long appId, long corpId, int nStatus);

    void startEnterpriseExternalContactPermissionSelectActivity(Context context);

    void startExternalCustomerServiceLeaderManagerActivity(Activity activity);

    /**
     * visualRange is typed Object, so any reference compiles here; this overload and the one
     * taking (Context, int, EnterpriseAppManagerVisualRangeActivity_Param) are told apart by their
     * argument lists.
     */
    void startEnterpriseAppManagerVisualRangeActivity(Activity activity, boolean appSubAdmin, boolean bWriteRange, Object visualRange, String desc, int appid);

    OpenApiEngineKey.VisualRange getVisualRange_EnterpriseAppManagerVisualRangeActivity(Activity activity);

    void updateView_EnterpriseAppManagerVisualRangeActivity(Activity activity, OpenApiEngineKey.VisualRange visualRange);

    Class getSubAdminEnterpriseAppMessageActivityClass();

    Class getEnterpriseAppMessageActivityClass();

    Class getEnterpriseAppBrandListActivityClass();

    Class getEnterpriseAppBrandListEditActivityClass();

    Class getEnterpriseExternalAppSelectActivityClass();

    boolean instanceofEnterpriseAppManagerVisualRangeActivity(Activity activity);

    /**
     * appItemData is typed Object, while open_EnterpriseAppInfoActivity below takes a
     * AppItemData. The two are separate methods, not overloads.
     */
    void openEnterpriseAppInfoActivity(Activity activity, Object appItemData);

    void open_EnterpriseAppInfoActivity(Context context, AppItemData appItemData);

    void bringToFront_EnterpriseAppBrandListEditActivity(Activity activity);

    /**
     * Two overloads build an AppItemData, one from a Corpinfo.DefaultApplication message and one
     * from a bare long appid; an int argument widens to long and selects the second.
     */
    AppItemData obtainAppItemData_EnterpriseAppInfoActivity(Corpinfo.DefaultApplication appItem);

    AppItemData obtainAppItemData_EnterpriseAppInfoActivity(long appid);

    /**
     * The jdeferred Promise resolves with Void on success, rejects with a CgiError and reports no
     * progress, so callers attach done and fail callbacks instead of reading a return value.
     */
    Promise<Void, CgiError, Void> addChatShortcutItem_EnterpriseAppBrandListEditActivity(Activity activity, WwOpenapi.CorpAppWxaInfo.ChatShortcutItem appletInfo);

    void startEnterpriseAppManagerVisualRangeActivity(Context context, int nAppid, EnterpriseAppManagerVisualRangeActivity_Param params);

    /**
     * Has the same parameter list as startEnterpriseAppAuthorityActivity above but is a distinct
     * abstract method, so every implementation must supply both.
     */
    void start_EnterpriseAppAuthorityActivity(Context context, int enterpriseid, String helpurl, int appid);

    /**
     * Uses the same Promise shape as addChatShortcutItem_EnterpriseAppBrandListEditActivity: Void
     * on success, CgiError on failure.
     */
    Promise<Void, CgiError, Void> onExternalAppSelected_EnterpriseExternalAppSelectActivity(Activity activity, WwOpenapi.CorpAppWxaInfo.ChatShortcutItem appletInfo);

    void start_EnterpriseExternalAppSelectActivity(Context context, int nForwardSource, EnterpriseExternalAppSelectActivity_Param params);

    boolean onInterruptPstnCall(Activity activity, String number);

    /**
     * The four reminder methods starting here share the (allDay, bRemindBefore, nRemindTimeData)
     * inputs; only this notification variant and the dialog variant also take an eventTime long.
     */
    String getRemindNotificationStringByTime(boolean allDay, boolean bRemindBefore, int nRemindTimeData, long eventTime);

    String getRemindStringByTime(boolean allDay, boolean bRemindBefore, int nRemindTimeData);

    String getRemindNotificationDialogStringByTime(boolean allDay, boolean bRemindBefore, int nRemindTimeData, long eventTime);

    /**
     * Returns a long, which is the same type that getRemindStringByType takes.
     */
    long getRemindTypeByTime(boolean allDay, boolean bRemindBefore, int nRemindTimeData);

    int getTAB_RIGHT_CalendarActivity();

    String getRepeatStringByType(int nRepeatType, int nIntervalType);

    String get_RemindAheadTypeData_None();

    String getRemindStringByType(long remindType);

    int get_BIT_SHIFT();

    void CalendarNotificationManager_showNotification(String sLockScreenTicker);

    void showSystemNotification_CalendarNotificationManager(long eventID, String sLockScreenTicker, String sNotification, int nRepeatType, boolean enableRing, long alarmTime, long eventTime);

    void CalendarNotificationManager_showDialog(Activity activity);

    void CalendarNotificationManager_dismissDialog();

    void showDialog_CalendarNotificationManager(Activity activity, CalendarNotifyInfo color);

    long CalendarUtil_getCurrentTime();

    boolean hasUnreadRedPoint_ZoneManager();

    void loadFromHardCode(boolean isBigEnterprise);

    String formatDuration(long startTime);

    String formatDurationWithFlag(long startTime);

    String getDurationStringByTime(int time);

    void startAttendanceRuleRangeDisplayActivity(Context context, String title, OpenApiEngineKey.VisualRange visualRange, int type, boolean isReadOnly, VisualRangeParamListener listener);

    OpenApiEngineKey.VisualRange getVisualRange_AttendanceRuleRangeDisplayActivity(Activity activity);

    /**
     * Takes the same parameters as startAttendanceRuleRangeDisplayActivity but is declared as its
     * own method, which implementations must also provide.
     */
    void start_AttendanceRuleRangeDisplayActivity(Context context, String title, OpenApiEngineKey.VisualRange visualRange, int type, boolean isReadOnly, VisualRangeParamListener listener);

    boolean isEnableInviteColleageGetHongBao();

    /**
     * Takes the same arguments as the (Context, int,
     * EnterpriseAppManagerVisualRangeActivity_Param) overload of
     * startEnterpriseAppManagerVisualRangeActivity but is declared as a separately named method.
     */
    void startInNonMainProcEnterpriseAppManagerVisualRangeActivity(Context context, int nAppid, EnterpriseAppManagerVisualRangeActivity_Param params);

    Intent obtainIntent_EnterpriseAppBrandListEditActivity(Context context, EnterpriseAppBrandListEditActivity_Params params);

    Intent obtainIntent_EnterpriseAppBrandListActivity(Context context, EnterpriseAppBrandListActivity_Params params);

    /**
     * The argument order here is (param, context), the reverse of most obtainIntent methods;
     * obtainIntent_GroupCreateMeetingActivity and obtainIntent_MsgAttachCalendarCreateActivity
     * follow the same order.
     */
    Intent obtainIntent_AppointmentCalendarCreateActivity(Object param, Context context);

    /**
     * Overloaded on Activity and Context. Java picks the overload from the argument's static type,
     * so an Activity held in a Context variable reaches the Context version.
     */
    Intent obtainIntent_CalendarActivity(Activity activity, TodoListFragment_ToDoListParam todoImportWithTodoListFragment);

    Intent obtainIntent_CalendarActivity(Context context, TodoListFragment_ToDoListParam todoImportWithTodoListFragment);

    boolean instanceofCalendarActivity(Activity activity);

    boolean instanceofCalendarActivity_TodoListFragment(Activity activity);

    Intent obtainIntent_ToDoListActivity(Context context, ToDoListParam todoImport);

    Intent obtainIntent_ToDoListActivity(Context context, int fromType);

    Intent obtainIntent_RelaxModeToDoListActivity(Context context, ToDoListParam todoImport);

    /**
     * instanceofToDoListActivity and instanceOfToDoListActivity differ only in the case of one
     * letter; Java names are case-sensitive, so these are two methods and every implementation
     * must provide both.
     */
    boolean instanceofToDoListActivity(Activity activity);

    boolean instanceOfToDoListActivity(Activity activity);

    Intent obtainIntent_ToDoDetailActivity(Context context, ToDoDetailParam todoDetailImport);

    ToDoSelectUserHelper initToDoSelectUserHelper();

    boolean isBigWechatInterflowEnterprise();

    boolean instanceofToDoDetailActivity(Activity activity);

    Intent obtainIntent_ToDoConfirmActivity(Context context, ToDoCreateParam todoImport);

    Intent obtainIntent_ToDoCreateActivity(Context context, ToDoCreateParam todoImport);

    boolean instanceofToDoConfirmActivity(Activity activity);

    boolean instanceofToDoCreateActivity(Activity activity);

    Intent obtainIntent_EnterpriseManagerFuLiSettingActivity(Context context, int corpId);

    /**
     * Overload choice works as it does for obtainIntent_CalendarActivity: an argument with static
     * type Activity selects this version, and any other Context selects the next.
     */
    Intent obtainIntent_EnterpriseExternalAppSelectActivity(Activity activity);

    Intent obtainIntent_EnterpriseExternalAppSelectActivity(Context context);

    int getCalendarTabIndex();

    void StartCalendarAlarm();

    void refreshCalendarUI();

    boolean isSelfInChatRecordRange();

    void setSelfInChatRecordRange(boolean isInRange);

    Intent obtainIntent_CalendarCreateSettingActivity(Context activity, boolean isNew, String SelectListIds, int maxCount);

    /**
     * The final modifier on a parameter of an abstract method has no effect on implementations.
     */
    View createAppointView(final Context context, long id, AppointmentListener appointInfo);

    String getAppointmentTimeInfo(long time);

    List<Pair<TimeParseResult, TimeParseResult>> parse(long day, String data);

    String getDayPreAfterDesc(long shareTime);

    boolean CalendarConfig_topInChat();

    /**
     * In both overloads needConfirm comes last; the six-argument form adds isMultiSelect, limitNum
     * and filterExistData between users and needConfirm.
     */
    CommonSelectFragment_CommonSelectParams getParam_ToDoSelectUserHelper(long fromId, List<User> users, boolean needConfirm);

    CommonSelectFragment_CommonSelectParams getParam_ToDoSelectUserHelper(long fromId, List<User> users, boolean isMultiSelect, int limitNum, boolean filterExistData, boolean needConfirm);

    String getCurrentDayOfMonth();

    Intent obtainIntent_CalendarEventDetailActivity(Activity activity, long eventOriginId, String eventOriginCallId, CalendarDetailOperationCallback updateInviteStatusCallBack);

    Intent obtainIntent_GroupCreateMeetingActivity(Object param, Context context);

    Intent obtainIntent_CalendarBookDetail(Context context, CalendarCgi.CalendarDetail d);

    Intent obtainIntent_MsgAttachCalendarCreateActivity(Object arg, Context context);

    Class getCalendarSystemAlarmServiceClass();

    Intent obtainIntent_CalendarCreateActivity(Context context, CalendarCreateActivity_Params params);

    void start_CalendarCreateActivity(Context activity, CalendarCreateActivity_Params params);

    void start_CalendarEventDetailActivity(Context activity, CalendarEventDetailActivity_Params params);

    /**
     * Unlike start_CalendarEventDetailActivity, this takes a raw WwCalendar.CalOccurrence and a
     * tab index instead of a CalendarEventDetailActivity_Params object.
     */
    void start_CalendarEventDetailActivity_Params(Context activity, WwCalendar.CalOccurrence occurrenceData, int nTabIndex);

    /**
     * The return type is bounded, unlike the raw Class getters above, so the compiler knows the
     * result names an Activity subclass.
     */
    Class<? extends Activity> getCalendarToDoDetailActivityClass();

    Class<? extends Activity> getCalendarEventDetailActivityClass();

    Intent obtainIntent_EmergencyNotificationCreateMsgActivity(Context context);

    ListPopupDialog showTodoListDialogWithOperation(Context activity, String title, List<WwTodo.TodoRecord> dataList, String positiveText, String negativeText, final DialogInterface.OnClickListener listener);

    Intent obtainAttendListIntent(Context activity, CalendarCgi.Attendees[] attendees);

    Intent obtainIntent_MedicalSentNotificationActivity(Context context);

    Intent obtainIntent_MedicalNotificationMainActivity(Context activity);

    Intent obtainIntent_CustomerServiceIntroActivity(Context context);

    void start_EmergencyNotificationDetailFragment(Activity activity, WwEmergency.EmergencyMsg msg);
}

/*
 * Routes the IEnterprise interface to the enterprise module's screens, formatters and notifiers,
 * so callers outside the module can open those screens without referring to their classes. Nearly
 * every method forwards its arguments to a static starter, an intent factory or a singleton and
 * returns what that gives back. A few methods carry logic of their own: onInterruptPstnCall and
 * the third-party app detail launcher decide from app data whether and what to show, parse turns
 * date-time parser output into TimeParseResult pairs, and showTodoListDialogWithOperation builds
 * and shows a list dialog. The class holds only two pieces of state: a per-instance chat-record
 * flag and a static loading flag read by the third-party detail launch. The instanceof helpers let
 * callers test an activity before calling the accessors that cast it without checking, which throw
 * ClassCastException on any other activity type.
 */
package com.tencent.wework.enterprise.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.enterprise.api.AttachmentCreateCalendarActivity_Param;
import com.tencent.wework.enterprise.api.CalendarCreateActivity_Params;
import com.tencent.wework.enterprise.api.CalendarEventDetailActivity_Params;
import com.tencent.wework.enterprise.api.EnterpriseAppBrandListActivity_Params;
import com.tencent.wework.enterprise.api.EnterpriseAppBrandListEditActivity_Params;
import com.tencent.wework.enterprise.api.EnterpriseCustomAppManagerActivity_Param;
import com.tencent.wework.enterprise.api.EnterpriseExternalAppSelectActivity_Param;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.api.ToDoCreateParam;
import com.tencent.wework.enterprise.api.ToDoDetailParam;
import com.tencent.wework.enterprise.api.ToDoListParam;
import com.tencent.wework.enterprise.api.TodoListFragment_ToDoListParam;
import com.tencent.wework.enterprise.attendance.controller.AttendanceRuleRangeDisplayActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppAuthorityActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppBrandListActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppBrandListEditActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppInfoActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppManagerActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppManagerVisualRangeActivity;
import com.tencent.wework.enterprise.controller.EnterpriseAppMessageActivity;
import com.tencent.wework.enterprise.controller.EnterpriseExternalAppSelectActivity;
import com.tencent.wework.enterprise.controller.EnterpriseExternalContactPermissionSelectActivity;
import com.tencent.wework.enterprise.controller.EnterpriseManagerFuLiSettingActivity;
import com.tencent.wework.enterprise.controller.EnterpriseManagerJobSummarySetttingActivity;
import com.tencent.wework.enterprise.controller.EnterpriseSystemAppManagerDetailActivity;
import com.tencent.wework.enterprise.controller.EnterpriseThirdPartyAppManagerDetailActivity;
import com.tencent.wework.enterprise.controller.ExternalCustomerServiceLeaderManagerActivity;
import com.tencent.wework.enterprise.controller.SubAdminEnterpriseAppManagerActivity;
import com.tencent.wework.enterprise.controller.SubAdminEnterpriseAppMessageActivity;
import com.tencent.wework.enterprise.customerservice.controller.CustomerServiceIntroActivity;
import com.tencent.wework.enterprise.notification.emergency.EmergencyNotificationCreateMsgActivity;
import com.tencent.wework.enterprise.notification.emergency.EmergencyNotificationDetailFragment;
import com.tencent.wework.enterprise.notification.emergency.MedicalNotificationMainActivity;
import com.tencent.wework.enterprise.notification.emergency.MedicalSentNotificationActivity;
import com.tencent.wework.enterprise.todo.calendar.CalendarActivity;
import com.tencent.wework.enterprise.todo.calendar.CalendarParticipantActivity;
import com.tencent.wework.enterprise.todo.calendar.CalendarSystemAlarmService;
import com.tencent.wework.enterprise.todo.calendarbook.CalendarBookDetailFragment;
import com.tencent.wework.enterprise.todo.calendarchat.AppointmentTimeLayout;
import com.tencent.wework.enterprise.todo.controller.AppointmentCalendarCreateActivity;
import com.tencent.wework.enterprise.todo.controller.CalendarCreateActivity;
import com.tencent.wework.enterprise.todo.controller.CalendarCreateSettingActivity;
import com.tencent.wework.enterprise.todo.controller.CalendarEventDetailActivity;
import com.tencent.wework.enterprise.todo.controller.CalendarToDoDetailActivity;
import com.tencent.wework.enterprise.todo.controller.GroupCreateMeetingActivity;
import com.tencent.wework.enterprise.todo.controller.MsgAttachCalendarCreateActivity;
import com.tencent.wework.enterprise.todo.controller.RelaxModeToDoListActivity;
import com.tencent.wework.enterprise.todo.controller.ToDoConfirmActivity;
import com.tencent.wework.enterprise.todo.controller.ToDoCreateActivity;
import com.tencent.wework.enterprise.todo.controller.ToDoDetailActivity;
import com.tencent.wework.enterprise.todo.controller.ToDoListActivity;
import com.tencent.wework.enterprise.todo.controller.ToDoSelectUserHelper;
import com.tencent.wework.enterprise.todo.controller.TodoListFragment;
import com.tencent.wework.foundation.callback.CgiError;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.CalendarCgi;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwCalendar;
import com.tencent.wework.foundation.model.pb.WwEmergency;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwTodo;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.meeting.api.CreateMeetingActivity_Param;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.ISetting;

import java.util.ArrayList;
import java.util.List;

import org.jdeferred.Promise;

import unnamed.AppDetail;
import unnamed.AppItemData;
import unnamed.AppManagerCallback;
import unnamed.AppointmentListener;
import unnamed.AlarmIdStore;
import unnamed.CalendarBookType;
import unnamed.CalendarDateUtil;
import unnamed.CalendarDetailOperationCallback;
import unnamed.CalendarFormatUtil;
import unnamed.CalendarNotifier;
import unnamed.CalendarNotifyInfo;
import unnamed.CastUtil;
import unnamed.TimeParseResult;
import unnamed.DateTimeParser;
import unnamed.DialogUtil;
import unnamed.DurationFormatter;
import unnamed.Logger;
import unnamed.ListPopupDialog;
import unnamed.ResourceUtil;
import unnamed.TodoRecordAdapter;
import com.tencent.wework.enterprise.todo.controller.ToDoSelectUserHelper;
import unnamed.ToastUtil;
import unnamed.ZoneManager;

public class EnterpriseApiImpl implements IEnterprise {

    /**
     * Log tag passed to Logger in parse and in the to-do dialog builder; it is static but not
     * final, so it can be reassigned.
     */
    private static String TAG = "EnterpriseApiImpl";
    /**
     * Per-instance flag read and written only through isSelfInChatRecordRange and
     * setSelfInChatRecordRange; it starts as false and nothing else in this class changes it.
     */
    private boolean selfInChatRecordRange = false;

    /**
     * Has an empty body, so calling it leaves selfInChatRecordRange and the static loading flag as
     * they are.
     */
    public void clear() {
    }

    /**
     * Builds a new CalendarSystemAlarmService object on each call and runs its StartCalendarAlarm
     * directly on that instance, without going through a Context service start.
     */
    @Override
    public void StartCalendarAlarm() {
        CalendarSystemAlarmService calendarSystemAlarmService = new CalendarSystemAlarmService();
        calendarSystemAlarmService.StartCalendarAlarm();
    }

    /**
     * Returns true when the caller should stop the call and false when it may go ahead. Example:
     * with no app item for the id, it shows the given toast and returns true; with an item whose
     * isOpen is false, it opens that app's info page and returns true; only an item that is open
     * returns false.
     */
    public boolean onInterruptPstnCall(Activity inActivity, String toast) {
        // Looks up the app item by a fixed id through the info activity's static lookup; a null
        // result means the item was not found and takes the toast branch.
        AppItemData appItem = EnterpriseAppInfoActivity.findAppItemById(10007L);

        if (appItem == null) {
            // The second argument 0 is passed to ToastUtil.show as given; the toast text comes
            // from the caller.
            ToastUtil.show(toast, 0);
            return true;
        } else {
            if (!appItem.isOpen) {
                // Takes the user to the app info page so the app can be switched on there, instead
                // of letting the call proceed.
                EnterpriseAppInfoActivity.start(inActivity, appItem);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Asks the open API for the list of apps the user can manage and opens the third-party app
     * detail screen only if inAppId is in that list. Otherwise it shows a confirm dialog. The
     * launch happens inside the callback, so it runs whenever the list arrives, not before this
     * method returns.
     */
    public void startEnterpriseThirdPartyAppManagerDetailActivity(final Activity inActivity, final long inAppId, final long vid, final int inCode) {
        // Returns at once without any request while the shared static loading flag is true. The
        // callback sets the flag back to false, on launch or when the dialog button is clicked.
        if (thirdPartyDetailLoading) return;

        // param is declared final so that the anonymous callback can capture it and hand it to
        // launch later.
        final EnterpriseCustomAppManagerActivity_Param param = new EnterpriseCustomAppManagerActivity_Param();
        param.mId = inAppId;
        param.corpId = vid;

        // Marks the request as coming from the plugin path; the four-argument overload of the
        // system-app launcher below does not set this field.
        param.fromPlugin = true;

        // the callback may be delivered more than once; only the first answer is handled
        final boolean[] responded = new boolean[]{false};

        // A one-element array is used as the responded holder because an anonymous class can
        // capture only effectively final locals, and the array's slot can still change after
        // capture.
        AppManagerCallback subAdminCallback = new AppManagerCallback() {
            @Override
            public void onGetManageAppList(int errCode, List<AppDetail> appList) {
                // Any call after the first returns here, so the dialog or the launch happens at
                // most once per request.
                if (responded[0]) return;

                responded[0] = true;

                // A null result from the helper means inAppId was not found in the returned list;
                // errCode is not checked, so a failed request is treated the same way as an app
                // that is missing from the list.
                if (ISetting.get().findData_EnterpriseAppManagerHelper(inAppId, appList) == null) {
                    // The dialog has an empty title and resource-id strings for message and
                    // button. It cannot be cancelled by back or outside touch, so the loading flag
                    // is cleared only when its button is clicked.
                    DialogUtil.showConfirmDialog(inActivity, "", ResourceUtil.getString(2131827633), ResourceUtil.getString(2131824089), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            EnterpriseApiImpl.thirdPartyDetailLoading = false;
                        }
                    }).setCancelable(false);
                } else {
                    // Launches with inCode as the request code, then clears the loading flag so
                    // the next call is not turned away.
                    EnterpriseThirdPartyAppManagerDetailActivity.launch(inActivity, inCode, param);
                    EnterpriseApiImpl.thirdPartyDetailLoading = false;
                }
            }
        };

        // The request is only started here; everything else happens in the callback above.
        IOpenApi.get().getEnterpriseManageAppList(subAdminCallback);
    }

    /**
     * Plugin-path launcher for the system app detail screen: argument order is activity, app id,
     * enterprise id, request code, and fromPlugin is set to true. The overridden four-argument
     * overload further down takes the request code second and leaves fromPlugin unset.
     */
    public void startEnterpriseSystemAppManagerDetailActivity(final Activity inActivity, final long inAppId, final long enterpriseId, final int inCode) {

        final EnterpriseCustomAppManagerActivity_Param param = new EnterpriseCustomAppManagerActivity_Param();
        param.mId = inAppId;
        param.corpId = enterpriseId;

        param.fromPlugin = true;

        EnterpriseSystemAppManagerDetailActivity.launch(inActivity, inCode, param);
    }


    /**
     * Static and package-private, so it is shared by every instance of this class and visible to
     * other classes in the package; startEnterpriseThirdPartyAppManagerDetailActivity reads it and
     * its callback resets it.
     */
    static boolean thirdPartyDetailLoading = false;

    public void open_EnterpriseAppInfoActivity(Context inContext, AppItemData item) {
        EnterpriseAppInfoActivity.start(inContext, item);
    }

    /**
     * Accepts any Object but does nothing unless it is an AppItemData, so null or another type is
     * ignored silently.
     */
    public void openEnterpriseAppInfoActivity(Activity context, Object object) {
        if (object instanceof AppItemData) {
            EnterpriseAppInfoActivity.start(context, (AppItemData) object);
        }
    }

    /**
     * Returns whatever the info activity's lookup finds for appId, which the code above treats as
     * possibly null.
     */
    public AppItemData obtainAppItemData_EnterpriseAppInfoActivity(long appId) {
        return EnterpriseAppInfoActivity.findAppItemById(appId);
    }

    /**
     * Builds an AppItemData from a corp default-application message rather than looking it up by
     * id.
     */
    public AppItemData obtainAppItemData_EnterpriseAppInfoActivity(Corpinfo.DefaultApplication app) {
        return EnterpriseAppInfoActivity.buildAppItem(app);
    }

    public void start_EnterpriseAppAuthorityActivity(Context context, int type, String key, int resultCode) {
        EnterpriseAppAuthorityActivity.launch(context, type, key, resultCode);
    }

    public void start_EnterpriseExternalAppSelectActivity(Context context, int resultCode, EnterpriseExternalAppSelectActivity_Param param) {
        EnterpriseExternalAppSelectActivity.startForResult(context, resultCode, param);
    }

    /**
     * Only works when the given activity is the shortcut edit screen; for any other activity or
     * null it returns null instead of a Promise, so callers must check before adding callbacks.
     */
    public Promise<Void, CgiError, Void> addChatShortcutItem_EnterpriseAppBrandListEditActivity(Activity activity, WwOpenapi.CorpAppWxaInfo.ChatShortcutItem item) {
        if (activity instanceof EnterpriseAppBrandListEditActivity) {
            EnterpriseAppBrandListEditActivity editActivity = (EnterpriseAppBrandListEditActivity) activity;
            return editActivity.addShortcutItem(item);
        }

        return null;
    }

    /**
     * Same pattern as the edit-screen method above: the item is submitted only when the activity
     * is the external-app select screen, and otherwise null is returned.
     */
    public Promise<Void, CgiError, Void> onExternalAppSelected_EnterpriseExternalAppSelectActivity(Activity activity, WwOpenapi.CorpAppWxaInfo.ChatShortcutItem item) {
        if (activity instanceof EnterpriseExternalAppSelectActivity) {
            EnterpriseExternalAppSelectActivity selectActivity = (EnterpriseExternalAppSelectActivity) activity;
            return selectActivity.submitShortcut(item);
        }

        return null;
    }

    /**
     * Both overloads build the same intent; this one accepts an Activity so callers holding one do
     * not need a widening cast.
     */
    public Intent obtainIntent_EnterpriseExternalAppSelectActivity(Activity context) {
        return EnterpriseExternalAppSelectActivity.createIntent(context);
    }

    public Intent obtainIntent_EnterpriseExternalAppSelectActivity(Context context) {
        return EnterpriseExternalAppSelectActivity.createIntent(context);
    }

    /**
     * Builds the attendee list intent with three fixed boolean flags, false, false and true, in
     * the order that newIntent takes them.
     */
    @Override
    public Intent obtainAttendListIntent(Context context, CalendarCgi.Attendees[] participants) {
        return CalendarParticipantActivity.Companion.newIntent(context, participants, false, false, true);
    }

    public void start_CalendarEventDetailActivity(Context context, CalendarEventDetailActivity_Params params) {
        CalendarEventDetailActivity.start(context, params);
    }

    /**
     * Serialises the occurrence with MessageNano.toByteArray so that the params carry plain bytes
     * together with type, instead of the message object.
     */
    public void start_CalendarEventDetailActivity_Params(Context context, WwCalendar.CalOccurrence occurrence, int type) {
        CalendarEventDetailActivity.start(context, new CalendarEventDetailActivity_Params(MessageNano.toByteArray(occurrence), type));
    }

    public void start_CalendarCreateActivity(Context context, CalendarCreateActivity_Params params) {
        CalendarCreateActivity.startActivity(context, params);
    }

    public Class<? extends Activity> getCalendarEventDetailActivityClass() {
        return CalendarEventDetailActivity.class;
    }

    public Class<? extends Activity> getCalendarToDoDetailActivityClass() {
        return CalendarToDoDetailActivity.class;
    }

    public void start_EmergencyNotificationDetailFragment(Activity inActivity, WwEmergency.EmergencyMsg inEmergencyMsg) {
        EmergencyNotificationDetailFragment.start(inActivity, inEmergencyMsg);
    }

    public Intent obtainIntent_CustomerServiceIntroActivity(Context context) {
        return CustomerServiceIntroActivity.createIntent(context);
    }

    public Intent obtainIntent_ToDoListActivity(Context context, ToDoListParam toDoListParam) {
        return ToDoListActivity.newIntent(context, toDoListParam);
    }

    public Intent obtainIntent_ToDoListActivity(Context context, int type) {
        ToDoListParam toDoListParam = new ToDoListParam(type);
        return ToDoListActivity.newIntent(context, toDoListParam);
    }

    public Intent obtainIntent_ToDoCreateActivity(Context context, ToDoCreateParam param) {
        return ToDoCreateActivity.createIntent(context, param);
    }

    public Intent obtainIntent_ToDoDetailActivity(Context context, ToDoDetailParam param) {
        return ToDoDetailActivity.newIntent(context, param);
    }

    public Intent obtainIntent_ToDoConfirmActivity(Context context, ToDoCreateParam param) {
        return ToDoConfirmActivity.createIntent(context, param);
    }

    /**
     * Both CalendarActivity overloads call the same IntentFactory; they differ only in whether a
     * Context or an Activity is passed.
     */
    public Intent obtainIntent_CalendarActivity(Context context, TodoListFragment_ToDoListParam toDoListParam) {
        return CalendarActivity.IntentFactory.createIntent(context, toDoListParam);
    }

    public Intent obtainIntent_CalendarActivity(Activity activity, TodoListFragment_ToDoListParam toDoListParam) {
        return CalendarActivity.IntentFactory.createIntent(activity, toDoListParam);
    }

    /**
     * Posts to the calendar event topic on the shared event bus with three zero arguments and a
     * null payload; any screen subscribed to that topic refreshes itself.
     */
    @Override
    public void refreshCalendarUI() {
        ResourceUtil.getEventBus().post("event_topic_calendar_event", 0, 0, 0, null);
    }

    /**
     * Returns false when no corp config is available. Otherwise it tests a single bit of the
     * config's reserved0 field.
     */
    public boolean isBigWechatInterflowEnterprise() {
        boolean bigCorp = false;
        // The false argument is passed to getCorpInfo as given, and a null result is handled just
        // below.
        Corpinfo.CorpConfig config = ISetting.get().getCorpInfo(false);
        if (config != null) {
            // The mask is built as (long)0x01 << 4, which is 16, that is bit 4. The cast comes
            // before the shift so the mask is a long that matches the width of reserved0.
            bigCorp = ResourceUtil.hasFlag(config.reserved0, (long)0x01 << 4);    //大微信互通标志位
        }

        return bigCorp;
    }

    public String getAppointmentTimeInfo(long millisecond) {
        return CalendarDateUtil.INSTANCE.getAppointmentTimeInfo(millisecond);
    }

    /**
     * Reads the stored tab index from the AlarmIdStore singleton's store field rather than from a
     * live calendar screen.
     */
    public int getCalendarTabIndex() {
        return AlarmIdStore.store.getCalendarTabIndex();
    }

    public byte[] getUsernameByAppid_EnterpriseAppBrandListActivity(Common.AppletInfo appletInfo) {
        return EnterpriseAppBrandListActivity.getUsername(appletInfo);
    }

    public boolean hasUnreadRedPoint_ZoneManager() {
        return ZoneManager.getInstance().hasUnreadRedPoint();
    }

    /**
     * Converts the untyped param through CastUtil into the attachment-calendar param type before
     * building the intent; the appointment variant below does the same.
     */
    public Intent obtainIntent_MsgAttachCalendarCreateActivity(Object param, Context context) {
        AttachmentCreateCalendarActivity_Param calendarParam = CastUtil.cast(param, AttachmentCreateCalendarActivity_Param.class);
        return MsgAttachCalendarCreateActivity.createIntent(calendarParam, context);
    }

    public Intent obtainIntent_AppointmentCalendarCreateActivity(Object param, Context context) {
        AttachmentCreateCalendarActivity_Param calendarParam = CastUtil.cast(param, AttachmentCreateCalendarActivity_Param.class);
        return AppointmentCalendarCreateActivity.createIntent(calendarParam, context);
    }

    public void start_AttendanceRuleRangeDisplayActivity(Context context, String title,
                                                         OpenApiEngineKey.VisualRange visualRange, int type, boolean withUserGroup, EnterpriseAppManagerVisualRangeActivity_Param.VisualRangeParamListener callback) {
        AttendanceRuleRangeDisplayActivity.start(context, title, visualRange, type, withUserGroup, callback);
    }

    /**
     * Returns null for a null activity or any activity that is not the rule range display screen,
     * so it is safe to call without checking the type first.
     */
    public OpenApiEngineKey.VisualRange getVisualRange_AttendanceRuleRangeDisplayActivity(Activity activity) {
        if (activity == null || !(activity instanceof AttendanceRuleRangeDisplayActivity))
            return null;
        AttendanceRuleRangeDisplayActivity rangeActivity = (AttendanceRuleRangeDisplayActivity) activity;
        return rangeActivity.getVisualRange();
    }

    public Intent obtainIntent_CalendarBookDetail(Context context, CalendarCgi.CalendarDetail calendarDetail) {
        return CalendarBookDetailFragment.newIntent(context, calendarDetail, CalendarBookType.INSTANCE.getCurrentType());
    }

    public Intent obtainIntent_EnterpriseAppBrandListActivity(Context context, EnterpriseAppBrandListActivity_Params mEnterpriseAppBrandListActivity_Params) {
        return EnterpriseAppBrandListActivity.newIntent(context, mEnterpriseAppBrandListActivity_Params);
    }

    public Intent obtainIntent_EnterpriseAppBrandListEditActivity(Context context, EnterpriseAppBrandListEditActivity_Params mEnterpriseAppBrandListEditActivity_Params) {
        return EnterpriseAppBrandListEditActivity.newIntent(context, mEnterpriseAppBrandListEditActivity_Params);
    }

    /**
     * Casts without checking: passing any activity that is not the visual range screen throws
     * ClassCastException, and null throws NullPointerException. Callers should check with
     * instanceofEnterpriseAppManagerVisualRangeActivity first.
     */
    public void updateView_EnterpriseAppManagerVisualRangeActivity(Activity activity, OpenApiEngineKey.VisualRange visualRange) {
        EnterpriseAppManagerVisualRangeActivity visualRangeActivity = (EnterpriseAppManagerVisualRangeActivity) activity;
        visualRangeActivity.onVisualRangeLoaded(visualRange);
    }

    /**
     * Has the same unchecked cast and the same precondition as
     * updateView_EnterpriseAppManagerVisualRangeActivity.
     */
    public OpenApiEngineKey.VisualRange getVisualRange_EnterpriseAppManagerVisualRangeActivity(Activity activity) {
        EnterpriseAppManagerVisualRangeActivity visualRangeActivity = (EnterpriseAppManagerVisualRangeActivity) activity;
        return visualRangeActivity.getVisualRange();
    }

    /**
     * The null test is redundant because instanceof is already false for null; the result is true
     * only for the visual range screen or one of its subclasses. The other instanceof helpers
     * below follow the same shape.
     */
    public boolean instanceofEnterpriseAppManagerVisualRangeActivity(Activity activity) {
        boolean result = false;
        if (activity != null && activity instanceof EnterpriseAppManagerVisualRangeActivity) {
            result = true;
        }

        return result;
    }

    public boolean instanceofCalendarActivity(Activity activity) {
        boolean result = false;
        if (activity != null && activity instanceof CalendarActivity) {
            result = true;
        }

        return result;
    }

    public boolean instanceofCalendarActivity_TodoListFragment(Activity activity) {
        if (activity != null && activity instanceof CalendarActivity) {
            CalendarActivity calendarActivity = (CalendarActivity) activity;
            // getmCurrentFragment() returning null also gives false here, because instanceof is
            // false for null.
            if (calendarActivity.getmCurrentFragment() instanceof TodoListFragment) {
                return true;
            }
        }

        return false;
    }


    /**
     * Despite the method name, it returns the to-do tab index from the calendar activity's tab
     * constants.
     */
    public int getTAB_RIGHT_CalendarActivity() {
        return CalendarActivity.TabConstants.indexes.getTodoTabIndex();
    }

    /**
     * A null activity still triggers showDeleteHint with null; a non-null activity of any other
     * type does nothing.
     */
    public void bringToFront_EnterpriseAppBrandListEditActivity(Activity activity) {
        if (activity == null) {
            EnterpriseAppBrandListEditActivity.showDeleteHint(null);
        } else if (activity instanceof EnterpriseAppBrandListEditActivity) {
            EnterpriseAppBrandListEditActivity.showDeleteHint(((EnterpriseAppBrandListEditActivity) activity));
        }
    }

    public String getCurrentDayOfMonth() {
        return CalendarDateUtil.INSTANCE.getCurrentDayOfMonth();
    }

    public String getDayPreAfterDesc(long when) {
        return CalendarDateUtil.INSTANCE.getDayPreAfterDesc(when);
    }

    public void startEnterpriseExternalContactPermissionSelectActivity(Context mcontext) {
        EnterpriseExternalContactPermissionSelectActivity.start(mcontext);
    }

    /**
     * Reads topInChat from the config object returned by AlarmIdStore.getConfig().
     */
    public boolean CalendarConfig_topInChat() {

        return AlarmIdStore.getConfig().topInChat;

    }

    /**
     * Shows the four period start values, for morning, noon, afternoon and night, as one toast
     * string, for example "amStartSec:… noonStartSec:… pmStartSec:… nightStartSec:…".
     */
    public void clickCalendarConfig() {
        ToastUtil.showText("amStartSec:" + AlarmIdStore.getAmStartSec()
                + " noonStartSec:" + AlarmIdStore.getNoonStartSec()
                + " pmStartSec:" + AlarmIdStore.getPmStartSec()
                + " nightStartSec:" + AlarmIdStore.getNightStartSec());
    }

    public long CalendarUtil_getCurrentTime() {
        return CalendarDateUtil.INSTANCE.getCurrentTime();
    }

    /**
     * Returns the NONE constant of the remind-ahead type data, for callers that compare against
     * the 'no reminder' value.
     */
    public String get_RemindAheadTypeData_None() {
        return DurationFormatter.RemindAheadTypeData.NONE;
    }


    public void CalendarNotificationManager_showNotification(String msg) {
        CalendarNotifier.INSTANCE.showNotification(msg);
    }

    public void CalendarNotificationManager_showDialog(Activity fragmentActivity) {
        CalendarNotifier.INSTANCE.showDialog(fragmentActivity);
    }

    /**
     * Always passes false as the third argument of showNotifyDialog.
     */
    public void showDialog_CalendarNotificationManager(Activity fragmentActivity, CalendarNotifyInfo notifyInfo) {
        CalendarNotifier.INSTANCE.showNotifyDialog(fragmentActivity, notifyInfo, false);
    }

    public void CalendarNotificationManager_dismissDialog() {
        CalendarNotifier.INSTANCE.dismissDialog();
    }

    /**
     * Interface overload: unlike the plugin-path launcher above, it takes the request code second
     * and does not set fromPlugin on the param.
     */
    @Override
    public void startEnterpriseSystemAppManagerDetailActivity(Activity activity, int requestCode, long id, long orgId) {
        final EnterpriseCustomAppManagerActivity_Param param = new EnterpriseCustomAppManagerActivity_Param();
        param.mId = id;
        param.corpId = orgId;

        EnterpriseSystemAppManagerDetailActivity.launch(activity, requestCode, param);
    }

    public void startEnterpriseAppAuthorityActivity(Context context, int id, String name, int errCode) {
        EnterpriseAppAuthorityActivity.launch(context, id, name, errCode);
    }

    /**
     * Goes through launchSubAdminAware; startInNonMainProcEnterpriseAppManagerVisualRangeActivity
     * uses plain launch instead.
     */
    @Override
    public void startEnterpriseAppManagerVisualRangeActivity(Context context, int requestCode, EnterpriseAppManagerVisualRangeActivity_Param param) {

        EnterpriseAppManagerVisualRangeActivity.launchSubAdminAware(context, requestCode, param);

    }

    /**
     * Packs the loose arguments into a visual range param and launches it the same sub-admin-aware
     * way as the interface overload.
     */
    public void startEnterpriseAppManagerVisualRangeActivity(Activity context, boolean isShowAppList, boolean visualRangeMustNotEmpty, Object visualRange, String prompt, int requestCode) {

        EnterpriseAppManagerVisualRangeActivity_Param param = new EnterpriseAppManagerVisualRangeActivity_Param();
        param.showAppList = isShowAppList;
        param.visualRangeMustNotEmpty = visualRangeMustNotEmpty;
        // The Object argument is cast to VisualRange without checking: null passes through, and
        // any other type throws ClassCastException.
        param.visualRange = (OpenApiEngineKey.VisualRange) visualRange;
        param.prompt = prompt;

        EnterpriseAppManagerVisualRangeActivity.launchSubAdminAware(context, requestCode, param);
    }

    /**
     * Same target as start_AttendanceRuleRangeDisplayActivity, forwarding the same six arguments
     * in the same order.
     */
    public void startAttendanceRuleRangeDisplayActivity(Context context, String name, OpenApiEngineKey.VisualRange visualRange, int withSuperAdmin, boolean withUserGroup, EnterpriseAppManagerVisualRangeActivity_Param.VisualRangeParamListener callback) {

        AttendanceRuleRangeDisplayActivity.start(context, name, visualRange, withSuperAdmin, withUserGroup, callback);
    }

    /**
     * Forwards the event id, name, type, all-day flag and time range unchanged to the notifier,
     * which builds the system notification.
     */
    public void showSystemNotification_CalendarNotificationManager(long notifyId, String eventId, String name, int type, boolean isAllDay, long startTime, long endTime) {

        CalendarNotifier.INSTANCE.showSystemNotification(notifyId, eventId, name, type, isAllDay, startTime, endTime);
    }

    public String formatDuration(long durationMinutes) {
        return DurationFormatter.formatDuration(durationMinutes);
    }

    /**
     * The argument is in milliseconds, while formatDuration above takes minutes, so the two must
     * not be swapped.
     */
    public String formatDurationWithFlag(long millisecond) {
        return DurationFormatter.formatDurationWithFlag(millisecond);
    }

    /**
     * Turns every usable parser hit into a pair of TimeParseResult start and end values. The
     * indices refer to positions in content and the time is in timeMillis. Null or empty content
     * gives an empty list, and entries the parser could not resolve are skipped.
     */
    public List<Pair<TimeParseResult, TimeParseResult>> parse(long serialTime, String content) {
        List<Pair<TimeParseResult, TimeParseResult>> links = new ArrayList<>();
        // TextUtils.isEmpty is true for both null and "", so neither reaches the parser.
        if (TextUtils.isEmpty(content)) {
            return links;
        }

        // Every hyphen becomes "=" before parsing. Because one character replaces one character,
        // the string keeps its length and the returned indices still line up with the caller's
        // text. Example: "3-5pm" becomes "3=5pm", and both strings have 5 characters.
        content = content.replaceAll("-", "=");

        // serialTime is passed to the parser with the rewritten text; an empty result list skips
        // the loop and returns the empty links list.
        List<Pair<DateTimeParser.ParseResult, DateTimeParser.ParseResult>> list = DateTimeParser.parse(serialTime, content);
        if (list.size() > 0) {
            Pair<DateTimeParser.ParseResult, DateTimeParser.ParseResult> it;
            DateTimeParser.ParseResult first;
            DateTimeParser.ParseResult second;
            for (Pair<DateTimeParser.ParseResult, DateTimeParser.ParseResult> item : list) {
                it = item;
                // Null pairs in the parser's list are skipped, not turned into empty results.
                if (it == null) {
                    continue;
                }

                // Each entry is converted inside its own try, so one entry that throws is logged
                // and skipped while the remaining entries are still converted.
                try {
                    first = it.first;
                    second = it.second;
                    // A start part is needed: a missing part, a missing result, or a negative
                    // startIndex drops the whole pair, even if the end part is valid.
                    if (first == null || first.result == null || first.startIndex < 0) {
                        Logger.log(TAG, "gatherDateTimeLinks: null or invalid ParseResult");
                        continue;
                    }

                    // Copies the parser's value field into timeMillis and keeps the start and end
                    // indices and the result object unchanged.
                    TimeParseResult start = new TimeParseResult();
                    start.startIndex = first.startIndex;
                    start.timeMillis = first.value;
                    start.endIndex = first.endIndex;
                    start.result = first.result;

                    // When the parser gives no end part, the pair still carries a TimeParseResult
                    // with its default field values rather than null. Callers should read the end
                    // fields with that in mind.
                    TimeParseResult end = new TimeParseResult();
                    if (second != null) {
                        end.startIndex = second.startIndex;
                        end.timeMillis = second.value;
                        end.endIndex = second.endIndex;
                        end.result = second.result;
                    }
                    // Pairs are added in the parser's order, so the output keeps the order of the
                    // hits that were kept.
                    links.add(new Pair<TimeParseResult, TimeParseResult>(start, end));
                } catch (Throwable t) {
                    // Only the throwable's message is logged; the entry is dropped and the loop
                    // continues.
                    Logger.log(TAG, "tryToParseContentAutoGenTime", t.getMessage());
                }

            }
        }

        // Returns the list even when every entry was skipped, so callers get an empty list and
        // never null.
        return links;
    }

    /**
     * Forwards the isSrc flag to the parser's loader; parse uses whatever rules that loader has
     * put in place.
     */
    public void loadFromHardCode(boolean isSrc) {
        DateTimeParser.loadFromHardCode(isSrc);
    }

    @Override
    public boolean isEnableInviteColleageGetHongBao() {
        return EnterpriseManagerFuLiSettingActivity.isEnableInviteColleageGetHongBao();
    }

    @Override
    public void startEnterpriseManagerJobSummarySetttingActivity(Context context) {
        EnterpriseManagerJobSummarySetttingActivity
                .startActivity(context, new EnterpriseManagerJobSummarySetttingActivity.Param());
    }

    public void startExternalCustomerServiceLeaderManagerActivity(Activity context) {
        ExternalCustomerServiceLeaderManagerActivity.launch(context, new EnterpriseAppMessageActivity.Param());
    }

    /**
     * Passes a fixed 0 as the second argument of the formatter, so only value affects the result.
     */
    public String getRemindStringByType(long value) {
        return DurationFormatter.getRemindStringByType(value, 0);
    }

    public String getRepeatStringByType(int inRepeatType, int calType) {
        return DurationFormatter.getRepeatStringByType(inRepeatType, calType);
    }

    /**
     * Takes the duration in seconds, unlike formatDuration, which takes minutes, and
     * formatDurationWithFlag, which takes milliseconds.
     */
    public String getDurationStringByTime(int durationSeconds) {
        return DurationFormatter.getDurationStringByTime(durationSeconds);
    }

    /**
     * Returns this instance's flag, so a different instance of the class can hold a different
     * value.
     */
    public boolean isSelfInChatRecordRange() {
        return selfInChatRecordRange;
    }

    public void setSelfInChatRecordRange(boolean selfInChatRecordRange) {
        this.selfInChatRecordRange = selfInChatRecordRange;
    }

    /**
     * Short form: forwards only the corp id, the selected users and the flag to buildSelectParams.
     */
    public CommonSelectFragment_CommonSelectParams getParam_ToDoSelectUserHelper(long corpId, List<User> selectedUsers, boolean bifeishangzhifabu) {
        return ToDoSelectUserHelper.buildSelectParams(corpId, selectedUsers, bifeishangzhifabu);
    }

    /**
     * Full form: adds the oversee, mode and to-do options, and also passes the current account's
     * vid as a one-element array.
     */
    public CommonSelectFragment_CommonSelectParams getParam_ToDoSelectUserHelper(long corpId, List<User> selectedUsers, boolean isOverseeConfigurable, int mode, boolean isTodo, boolean bifeishangzhifabu) {
        // The vid is read from the account service at call time, so the params reflect whichever
        // account is current when this runs.
        return ToDoSelectUserHelper.buildSelectParamsFull(corpId, selectedUsers, isOverseeConfigurable, mode, isTodo, bifeishangzhifabu,
                new long[]{MK.service(IAccount.class).getCurrentVid()});
    }

    /**
     * Returns the constant 31 on every call; it does not depend on any state.
     */
    public int get_BIT_SHIFT() {
        return 31;
    }

    /**
     * The dialog and notification variants take the same four arguments and differ only in which
     * formatter method builds the string.
     */
    public String getRemindNotificationDialogStringByTime(boolean isAllDay, boolean inTimeZone, int timeZone, long time) {

        return DurationFormatter.getRemindNotificationDialogStringByTime(isAllDay, inTimeZone, timeZone, time);
    }

    public String getRemindNotificationStringByTime(boolean isAllDay, boolean inTimeZone, int timeZone, long time) {

        return DurationFormatter.getRemindNotificationStringByTime(isAllDay, inTimeZone, timeZone, time);
    }

    public String getRemindStringByTime(boolean isAllDay, boolean inTimeZone, int timeZone) {

        return CalendarFormatUtil.getRemindStringByTime(isAllDay, inTimeZone, timeZone);
    }

    /**
     * Forwards the all-day and time-zone flags together with the remind type to the formatter and
     * returns its long result.
     */
    public long getRemindTypeByTime(boolean inAllDay, boolean inTimeZone, int remindType) {
        return DurationFormatter.getRemindTypeByTime(inAllDay, inTimeZone, remindType);
    }

    /**
     * Builds and shows a dialog that lists the to-do records. The caller's listener receives the
     * negative-button, neutral-button and item clicks, and for an item click the which argument is
     * the item's position. Returns the shown dialog, or null if building it threw.
     */
    public ListPopupDialog showTodoListDialogWithOperation(Context inContext, String senderName, List<WwTodo.TodoRecord> todoRecordList, String cancelTxt, String confirmTxt, DialogInterface.OnClickListener onClickListener) {
        try {
            // dialog is final so the item-click listener below can pass it to onClick as the
            // DialogInterface.
            final ListPopupDialog dialog = new ListPopupDialog(inContext);
            // Touching outside does not close the dialog; it closes only through its buttons or
            // through the listener's own handling.
            dialog.setCanceledOnTouchOutside(false);
            // Sets the cancel listener to null explicitly, so cancelling the dialog produces no
            // callback.
            dialog.setOnCancelListener(null);

            final TodoRecordAdapter adapter = new TodoRecordAdapter(inContext);
            final DialogInterface.OnClickListener listener = onClickListener;
            // A null onClickListener makes item taps do nothing, because of the null check inside.
            AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (listener != null) {
                        listener.onClick(dialog, position);
                    }
                }
            };

            dialog.setTitleText(senderName);
            // The cancel button always receives the caller's listener; the neutral button is added
            // only in the multi-record case below.
            dialog.setNegativeButton(cancelTxt, onClickListener);

            adapter.setCheckable(false);
            adapter.setRecords(todoRecordList);
            // With more than one record, the adapter switches to mode 2 and a neutral button with
            // confirmTxt appears. A single record gets no confirm button. A null list ends in the
            // catch when its size is read, which makes the method return null.
            if (todoRecordList.size() > 1) {
                adapter.setMode(2);
                dialog.setNeutralButton(confirmTxt, onClickListener);
            }

            // The adapter is attached after its records and mode are set, so the first layout
            // already uses them.
            dialog.setAdapter(adapter, itemClickListener);
            dialog.show();

            return dialog;
        } catch (Exception e) {
            // Logs only the exception message and returns null without showing anything further,
            // so callers must handle a null dialog.
            Logger.log(TAG, e.getMessage());
            return null;
        }
    }

    public boolean instanceOfToDoListActivity(Activity activity) {
        boolean result = false;
        if (activity != null && activity instanceof ToDoListActivity) {
            result = true;
        }

        return result;
    }

    /**
     * These four methods return the activity classes themselves, so callers can build intents or
     * compare against a running activity's class without importing them.
     */
    @Override
    public Class getEnterpriseAppManagerActivityClass() {
        return EnterpriseAppManagerActivity.class;
    }

    @Override
    public Class getEnterpriseAppMessageActivityClass() {
        return EnterpriseAppMessageActivity.class;
    }

    @Override
    public Class getSubAdminEnterpriseAppManagerActivityClass() {
        return SubAdminEnterpriseAppManagerActivity.class;
    }

    @Override
    public Class getSubAdminEnterpriseAppMessageActivityClass() {
        return SubAdminEnterpriseAppMessageActivity.class;
    }

    @Override
    public Intent obtainIntent_EnterpriseAppManagerActivity(Context context, boolean superAdmin) {
        return EnterpriseAppManagerActivity.newIntent(context, superAdmin);
    }

    @Override
    public Intent obtainIntent_EnterpriseManagerFuLiSettingActivity(Context context, int id) {
        return EnterpriseManagerFuLiSettingActivity.createIntent(context, id);
    }

    /**
     * Returns a new helper on each call; nothing is cached or shared between callers.
     */
    @Override
    public ToDoSelectUserHelper initToDoSelectUserHelper() {
        return new ToDoSelectUserHelper();
    }

    /**
     * Uses plain launch rather than launchSubAdminAware, which is the difference from
     * startEnterpriseAppManagerVisualRangeActivity.
     */
    public void startInNonMainProcEnterpriseAppManagerVisualRangeActivity(Context context, int requestCode, EnterpriseAppManagerVisualRangeActivity_Param param) {
        EnterpriseAppManagerVisualRangeActivity.launch(context, requestCode, param);
    }

    public Intent obtainIntent_CalendarCreateSettingActivity(Context context, boolean isAddAttendee, String pinyin, int id) {
        return CalendarCreateSettingActivity.createIntent(context, isAddAttendee, pinyin, id);
    }

    /**
     * The factory takes the event id first and then cid, which is the reverse of this method's own
     * argument order.
     */
    public Intent obtainIntent_CalendarEventDetailActivity(Activity mContext, long cid, String cEventId, CalendarDetailOperationCallback calendarEventInfo) {
        return CalendarEventDetailActivity.createIntent(cEventId, cid, calendarEventInfo);
    }

    public Intent obtainIntent_CalendarCreateActivity(Context context, CalendarCreateActivity_Params params) {
        return CalendarCreateActivity.createIntent(context, params);
    }

    /**
     * Converts the untyped param with CastUtil into the meeting param type before building the
     * group meeting intent.
     */
    public Intent obtainIntent_GroupCreateMeetingActivity(Object param, Context context) {
        return GroupCreateMeetingActivity.createIntent(CastUtil.cast(param, CreateMeetingActivity_Param.class), context);
    }

    /**
     * The to-do screen checks that follow each return true only for their own activity type or a
     * subclass, and false for null.
     */
    public boolean instanceofToDoConfirmActivity(Activity activity) {
        boolean result = false;
        if (activity != null && activity instanceof ToDoConfirmActivity) {
            result = true;
        }

        return result;
    }

    public boolean instanceofToDoDetailActivity(Activity activity) {
        boolean result = false;
        if (activity != null && activity instanceof ToDoDetailActivity) {
            result = true;
        }

        return result;
    }

    public boolean instanceofToDoCreateActivity(Activity activity) {
        boolean result = false;
        if (activity != null && activity instanceof ToDoCreateActivity) {
            result = true;
        }

        return result;
    }

    public boolean instanceofToDoListActivity(Activity activity) {
        boolean result = false;
        if (activity != null && activity instanceof ToDoListActivity) {
            result = true;
        }

        return result;
    }

    public Intent obtainIntent_RelaxModeToDoListActivity(Context context, ToDoListParam toDoListParam) {
        return RelaxModeToDoListActivity.createIntent(context, toDoListParam);
    }

    public Class getCalendarSystemAlarmServiceClass() {
        return CalendarSystemAlarmService.class;
    }

    public Class getEnterpriseExternalAppSelectActivityClass() {
        return EnterpriseExternalAppSelectActivity.class;
    }

    public Class getEnterpriseAppBrandListActivityClass() {
        return EnterpriseAppBrandListActivity.class;
    }

    public Class getEnterpriseAppBrandListEditActivityClass() {
        return EnterpriseAppBrandListEditActivity.class;
    }

    /**
     * Returns a new appointment time view that already has its conversation id and listener set.
     * The caller still has to add it to a layout.
     */
    public View createAppointView(Context context, long cid, AppointmentListener listener) {
        AppointmentTimeLayout view = new AppointmentTimeLayout(context);
        // Sets cid and the listener before the view is returned, so both are in place before the
        // caller attaches it.
        view.setConversationId(cid);
        view.setAppointmentListener(listener);
        return view;
    }

    /**
     * The three emergency and medical notification intents come from three different factory
     * styles, a companion object, a static method and a factory field, so each needs its own call.
     */
    public Intent obtainIntent_EmergencyNotificationCreateMsgActivity(Context context) {
        return EmergencyNotificationCreateMsgActivity.Companion.createIntent(context);
    }

    public Intent obtainIntent_MedicalNotificationMainActivity(Context context) {
        return MedicalNotificationMainActivity.createIntent(context);
    }

    public Intent obtainIntent_MedicalSentNotificationActivity(Context context) {
        return MedicalSentNotificationActivity.factory.createIntent(context);
    }

}

/*
 * Hosts an admin web page for editing attendance schedules and turns the page's answer into a
 * FreeCheckinRuleExtra message. Callers build the launch intent through Companion.createIntent,
 * which also stores the rule being edited in a static field, and may supply shift lookups through
 * setSchedule beforehand. Pressing the save button runs a script in the page. The page answers by
 * writing a prefixed JSON line to the console, and onConsoleMessage parses that line. When an edit
 * target was given, the result is saved at once through IAttendance; otherwise it is returned to
 * the caller as encoded bytes for parseResult to decode.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;

import com.google.protobuf.nano.MessageNano;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.sdk.WebView;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebActivity;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.model.pb.WwAdminAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.BundleUtil;
import unnamed.ScheduleJsApi;
import unnamed.FilePreviewer;
import unnamed.KotlinClass;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.NullChecks;
import unnamed.StringUtil;

@KotlinClass
public final class AttendanceScheduleJsWebActivity extends JsWebActivity {
    public static final Companion Companion = new Companion(null);
    /**
     * Set by createIntent and cleared in finish. While it is non-null, a parsed reply is saved
     * directly through IAttendance instead of being returned with setResult.
     */
    private static Object editTarget = null;
    /**
     * Shift details keyed by schedule id, filled by setSchedule. parseOneDaySchedules resolves
     * each day's schedule_id against this map, so without it every day gets a null schedule.
     */
    private static SparseArray<WwAdminAttendance.ScheduleInfo> scheduleMap = null;
    /**
     * Filled by setSchedule and read back through getScheduleDataToH5; this class only stores and
     * returns it.
     */
    private static JSONObject scheduleDataToH5 = null;

    private boolean isEdit;
    private int groupId;

    /**
     * Save flow states. IDLE accepts a console reply, and DONE is set once a reply has been
     * handled. SAVING is set by the save timeout so that a reply arriving later is ignored.
     */
    private final int STATE_IDLE = 1;
    private final int STATE_SAVING = 2;
    private final int STATE_DONE = 3;

    /**
     * Runs the save timeout; it is bound to the looper of the thread that creates the activity.
     */
    private final Handler mHandler = new Handler();
    private int mState = STATE_IDLE;

    @KotlinClass
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a web launch intent for the schedule page with the More menu hidden, adds the
         * group id and edit flag as extras, and points it at this class with setClass. As a side
         * effect, target goes into the static editTarget, so it governs whichever instance next
         * handles a reply until finish clears it.
         */
        public final Intent createIntent(Context context, boolean isEdit, int groupId, Object target) {
            NullChecks.checkNotNullParameter(context, "context");
            JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
            param.url = "https://admin.example/wework_admin/vue_router/#/attendance/schedule";
            param.hideMore = true;
            Intent intent = JsWebLauncher.buildWebIntent(context, param);
            intent.putExtra("AttendanceScheduleJsWebActivity_KEY_GROUP_ID", groupId);
            intent.putExtra("AttendanceScheduleJsWebActivity_KEY_IS_EDIT", isEdit);
            intent.setClass(context, AttendanceScheduleJsWebActivity.class);

            setEditTarget(target);

            return intent;
        }

        /**
         * Both arguments must be non-null. They replace the static map and page data for every
         * later instance.
         */
        public final void setSchedule(SparseArray<WwAdminAttendance.ScheduleInfo> schedules, JSONObject dataToH5) {
            NullChecks.checkNotNullParameter(schedules, "scheduleMap");
            NullChecks.checkNotNullParameter(dataToH5, "scheduleDataToH5");

            setScheduleMap(schedules);
            setScheduleDataToH5(dataToH5);
        }

        public final JSONObject getScheduleDataToH5() {
            return getScheduleDataToH5Static();
        }

        /**
         * Decodes the bytes that onConsoleMessage stored under the result key when no edit target
         * was set. Malformed bytes surface as IllegalArgumentException instead of a checked
         * exception.
         */
        public final WwAdminAttendance.FreeCheckinRuleExtra parseResult(Intent intent) {
            NullChecks.checkNotNullParameter(intent, "intent");
            byte[] bytes = intent.getByteArrayExtra("AttendanceScheduleJsWebActivity_KEY_RESULT_DATA");
            WwAdminAttendance.FreeCheckinRuleExtra extra;
            try {
                extra = WwAdminAttendance.FreeCheckinRuleExtra.parseFrom(bytes);
            } catch (com.google.protobuf.nano.InvalidProtocolBufferNanoException e) {
                throw new IllegalArgumentException(e);
            }
            NullChecks.checkNotNullExpressionValue(extra, "WwAdminAttendance.FreeCh\u2026uleExtra.parseFrom(bytes)");
            return extra;
        }
    }

    /**
     * Shows a progress dialog, arms a 5000 ms timeout, then asks the page to save by evaluating
     * window.attendanceSaveSchedule(). The answer comes back through onConsoleMessage, not through
     * the evaluate callback, which is null here.
     */
    private final void saveSchedule() {
        SS.e(78502610, "checkin_mobile_range_sure_click", 1);
        // Only the flow without an edit target reports this second statistics event.
        if (editTarget == null) {
            SS.f(78502610, "checkin_app_schedule_rule_setting_edit_shift_save", 1);
        }
        showProgress(ResourceUtil.getString(2131822490));
        // If no reply has been handled after five seconds, the state is still IDLE. The timeout
        // then shows a toast, dismisses the dialog and moves the state to SAVING, so
        // onConsoleMessage drops any reply that arrives afterwards.
        mHandler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                if (getState() == getIdleState()) {
                    ToastUtil.showToast(2131822489, 0);
                    dismissProgress();
                    setState(getSavingState());
                }
            }
        }, 5000);
        BundleUtil.evaluateJs((WebView) AttendanceScheduleJsWebActivity.this.webView, "window.attendanceSaveSchedule();", null);
        // Puts the state back to IDLE so the coming reply is accepted, even if an earlier timeout
        // left it at SAVING.
        mState = STATE_IDLE;
    }

    /**
     * Converts each JSON entry into a OneDaySchedule, keeping input order. Each entry needs an int
     * workdate and a schedule object with an int schedule_id, or JSONException is thrown. Example:
     * [{workdate: 1, schedule: {schedule_id: 7}}] yields one day whose schedule is
     * scheduleMap.get(7). That schedule is null when id 7 is absent or the map was never set.
     */
    private final WwAdminAttendance.OneDaySchedule[] parseOneDaySchedules(JSONArray oneDayScheduleList) throws org.json.JSONException {
        List list = new ArrayList();

        WwAdminAttendance.OneDaySchedule unusedSchedule = new WwAdminAttendance.OneDaySchedule();
        int length = oneDayScheduleList.length();
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            int nextIndex = i + 1;
            JSONObject scheduleData = oneDayScheduleList.getJSONObject(i);
            WwAdminAttendance.OneDaySchedule daySchedule = new WwAdminAttendance.OneDaySchedule();
            daySchedule.workdate = scheduleData.getInt("workdate");

            daySchedule.schedule = new WwAdminAttendance.ScheduleInfo();
            // look up the shift by the id the page sent
            int scheduleId = scheduleData.getJSONObject("schedule").getInt("schedule_id");
            SparseArray schedules = scheduleMap;
            daySchedule.schedule = schedules != null ? (WwAdminAttendance.ScheduleInfo) schedules.get(scheduleId) : null;

            list.add(daySchedule);
            i = nextIndex;
        }
        // An empty input array yields an empty array, not null.
        Object[] array = list.toArray(new WwAdminAttendance.OneDaySchedule[list.size()]);
        NullChecks.checkNotNullExpressionValue(array, "list.toArray(arr)");
        return (WwAdminAttendance.OneDaySchedule[]) array;
    }

    /**
     * Copies every id of "vid" into the range, in order. An empty "vid" array gives an empty vid.
     */
    private final WwAttendanceCommon.CheckinRange parseFreeRange(JSONObject freeRangeData) throws org.json.JSONException {
        WwAttendanceCommon.CheckinRange range = new WwAttendanceCommon.CheckinRange();

        // A missing freerange object or vid array throws JSONException, and each vid entry must be
        // convertible to long.
        JSONObject freeRange = freeRangeData.getJSONObject("freerange");
        JSONArray ids = freeRange.getJSONArray("vid");
        range.vid = new long[ids.length()];
        for (int k = 0; k < ids.length(); k++) {
            range.vid[k] = ids.getLong(k);
        }

        return range;
    }

    /**
     * Accessors for the save state, used by the timeout Runnable in saveSchedule.
     */
    public final void setState(int value) {
        mState = value;
    }

    public final int getIdleState() {
        return STATE_IDLE;
    }

    public final int getSavingState() {
        return STATE_SAVING;
    }

    public final int getState() {
        return mState;
    }

    /**
     * Turns on the save button (id 8), which onBeforeInit adds in the disabled state.
     */
    public final void enableSaveButton() {
        topBar.setButtonEnabled(8, true);
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        // Button 8 is the save button. It stays disabled until enableSaveButton runs, and onCreate
        // routes its clicks to saveSchedule.
        topBar.setButton(8, 0, ResourceUtil.getString(2131824047));
        topBar.setButtonEnabled(8, false);
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared after super.finish, so a later launch without a target returns its result
        // instead of saving to this rule.
        editTarget = null;
    }

    @Override
    public void registerJsApi(FilePreviewer filePreviewer) {
        super.registerJsApi(filePreviewer);

        if (filePreviewer != null) {
            // Gives the page a schedule JS API bound to this activity's group id and edit flag.
            // Nothing is registered when the previewer is null.
            filePreviewer.addJsApi(new ScheduleJsApi(filePreviewer, groupId, isEdit));
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // the page hands over the schedule data as a console message with this prefix
        String message = consoleMessage != null ? consoleMessage.message() : null;
        // Only replies that arrive in IDLE and carry the exact prefix are parsed. Other console
        // messages are skipped, as are replies after the timeout or after a first reply moved the
        // state on. All of them are still reported as consumed by the return of true.
        if (mState == STATE_IDLE && message != null && StringUtil.startsWith(message, "KV://androidLogSetData/attendanceSchedule/", false, 2, null)) {
            try {
            String jsonData = message.substring(42);
            NullChecks.checkNotNullExpressionValue(jsonData, "(this as java.lang.String).substring(startIndex)");
            Logger.verbose("AttendanceScheduleJsWebActivity", "onConsoleMessage jsonData: ", jsonData.length(), jsonData);

            // Expected shape: {"data": {"groupId": int, "schedule": {"freeCheckinDate": [...]}}}.
            // A missing key or a wrong type throws JSONException, which is rethrown below as
            // IllegalStateException.
            JSONObject jsObj = new JSONObject(jsonData);
            JSONObject jsData = jsObj.getJSONObject("data");
            jsData.getInt("groupId");
            JSONObject scheduleInfo = jsData.getJSONObject("schedule");
            JSONArray freeCheckinDate = scheduleInfo.getJSONArray("freeCheckinDate");
            Logger.verbose("AttendanceScheduleJsWebActivity", "onConsoleMessage freeCheckinDate length: ", freeCheckinDate.length());

            List<WwAdminAttendance.FreeCheckinDate> freeCheckinDateList = new ArrayList<>();

            Logger.verbose("AttendanceScheduleJsWebActivity", "---------------------------------");
            int length = freeCheckinDate.length();
            int i = 0;
            while (i < length) {
                int nextIndex = i + 1;

                JSONObject item = freeCheckinDate.getJSONObject(i);
                NullChecks.checkNotNullExpressionValue(item, "freeCheckinDate.getJSONObject(i)");
                Logger.verbose("AttendanceScheduleJsWebActivity", Integer.valueOf(i), item.toString());

                // Each month entry must carry an int yearmonth, a freerange object and a
                // schedule_list array.
                WwAdminAttendance.FreeCheckinDate date = new WwAdminAttendance.FreeCheckinDate();
                date.yearmonth = item.getInt("yearmonth");
                date.freerange = parseFreeRange(item);
                JSONArray scheduleList = item.getJSONArray("schedule_list");
                NullChecks.checkNotNullExpressionValue(scheduleList, "item.getJSONArray(\"schedule_list\")");
                date.oneDayScheduleList = parseOneDaySchedules(scheduleList);

                freeCheckinDateList.add(date);
                i = nextIndex;
            }

            WwAdminAttendance.FreeCheckinRuleExtra extra = new WwAdminAttendance.FreeCheckinRuleExtra();
            extra.freecheckindate = freeCheckinDateList.toArray(new WwAdminAttendance.FreeCheckinDate[freeCheckinDateList.size()]);
            Logger.verbose("AttendanceScheduleJsWebActivity", "onConsoleMessage data handle finished!", IAttendance.get().toString_FreeCheckinRuleExtra(extra));

            // The state moves to DONE before the save starts. A second reply is then not parsed
            // again, and the pending timeout finds a non-IDLE state and does nothing.
            mState = STATE_DONE;
            dismissProgress();
            if (editTarget != null) {
                SS.f(78502610, "checkin_app_schedule_rule_edit_shift_save", 1);
                // The callback finishes the activity whatever errorCode it receives.
                IAttendance.get().saveRule((SuperActivity) AttendanceScheduleJsWebActivity.this, editTarget, extra, new ICommonCallback() {
                    @Override
                    public final void call(int errorCode, long flag, long reserved, byte[] data) {
                        finish();
                    }
                });
            } else {
                // Without an edit target, the message is serialized to bytes and returned with
                // RESULT_OK. Callers read it back with Companion.parseResult.
                Intent intent = new Intent();
                intent.putExtra("AttendanceScheduleJsWebActivity_KEY_RESULT_DATA", MessageNano.toByteArray(extra));
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
            } catch (org.json.JSONException e) {
                // A reply that is not the expected JSON fails as it would unchecked.
                throw new IllegalStateException(e);
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        groupId = getIntent().getIntExtra("AttendanceScheduleJsWebActivity_KEY_GROUP_ID", 0);
        isEdit = getIntent().getBooleanExtra("AttendanceScheduleJsWebActivity_KEY_IS_EDIT", false);

        topBar.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public final void onTopBarViewButtonClicked(View view, int buttonId) {
                // Button 1 asks for confirmation before leaving, and button 8 starts the save.
                // Other ids are ignored.
                if (buttonId != 1) {
                    if (buttonId == 8) {
                        saveFromTopBar(AttendanceScheduleJsWebActivity.this);
                    }
                } else {
                    DialogUtil.showDialog(AttendanceScheduleJsWebActivity.this, null, (CharSequence) ResourceUtil.getString(2131822452), ResourceUtil.getString(2131823811), ResourceUtil.getString(2131823867), new DialogInterface.OnClickListener() {
                        public final void onClick(DialogInterface dialog, int which) {
                            // Only the negative button closes the activity; any other choice just
                            // closes the dialog.
                            if (which != DialogInterface.BUTTON_NEGATIVE) {
                                dialog.dismiss();
                            } else {
                                finish();
                            }
                        }
                    }, null);
                }
            }
        });
    }

    /**
     * Static bridge the top bar listener uses to reach the private saveSchedule.
     */
    public static final void saveFromTopBar(AttendanceScheduleJsWebActivity thiz) {
        thiz.saveSchedule();
    }

    public static final JSONObject getScheduleDataToH5Static() {
        return scheduleDataToH5;
    }

    public static final void setEditTarget(Object value) {
        editTarget = value;
    }

    public static final void setScheduleMap(SparseArray schedules) {
        scheduleMap = schedules;
    }

    public static final void setScheduleDataToH5(JSONObject dataToH5) {
        scheduleDataToH5 = dataToH5;
    }
}

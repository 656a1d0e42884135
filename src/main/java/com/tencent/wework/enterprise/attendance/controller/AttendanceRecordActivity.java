/*
 * Shows a month calendar and, for the selected day, a list of check-in records for the current
 * user or for another user chosen by vid. onCreate reads the intent into viewState, builds the
 * calendar and list, then asks AttendanceManager for the month's day statuses and starts an
 * AnyDayRequest for the day's records; replies land in onMonthStatusResult and
 * handleAnyDayCheckinRecords. Day results are cached in dayCache under yyyyMMdd-style int keys and
 * month statuses in monthStatusCache under yyyyMM keys, so a revisited day shows cached rows at
 * once while a fresh request runs. Only the task held in `request` may change the visible list;
 * older tasks still fill the cache. Selecting a day, changing month and returning from the detail
 * screen with RESULT_OK each start new requests.
 */
package com.tencent.wework.enterprise.attendance.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.RelativeLayout;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.tencent.mail.calendar.model.MonthStatus;
import com.tencent.mail.calendar.view.CalendarScrollView;
import com.tencent.mail.calendar.view.TimePicker;
import com.tencent.mm.api.AppletAction;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.base.ActivityBackStack;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.IQueryAttendanceManageInfoCallBack;
import com.tencent.wework.foundation.callback.IQueryAttendanceRecordsCallBack;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.CalendarCheckinDataPairInfo;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendance.CalendarCheckinDataPair;
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.Logger;
import unnamed.AttendanceListAdapter;
import unnamed.AttendanceListItem;
import unnamed.AttendanceManager;
import unnamed.CalendarAdapter;
import unnamed.CalendarDay;
import unnamed.CancelableTask;
import unnamed.DateFormatter;
import unnamed.DateFormatter;
import unnamed.OnItemClickListener;
import unnamed.RecordParam;
import unnamed.ResourceUtil;
import unnamed.ResultHelper;
import unnamed.StringUtil;

/**
 * OA 打卡记录的日历界面
 */
public class AttendanceRecordActivity extends SuperActivity implements View.OnClickListener, CalendarScrollView.DateActionListener, CalendarScrollView.TimeLineViewListener, TimePicker.OnTimeChangedListener, TopBarView.OnTopBarButtonClickListener {
    private static final String TAG = "AttendanceRecordActivity";

    private Views views = new Views();
    /**
     * Holds the shown year, month and day plus the RecordParam fields (vid, name, from,
     * showMonthReportEntry) that parseIntent copies in; onSelectDate and onChangeMonth overwrite
     * year, month and day.
     */
    private ViewState viewState = new ViewState();
    /**
     * One instance is reused for every month switch; animateHeight must set its delta before each
     * start.
     */
    private DayHeightAnimation heightAnimation = new DayHeightAnimation();

    private CalendarAdapter calendarAdapter = null;
    private AttendanceListAdapter recordAdapter = null;

    private AttendanceManager attendanceManager = AttendanceManager.getInstance();

    /**
     * The newest AnyDayRequest; callbacks compare themselves against it to decide whether they
     * belong to the day on screen.
     */
    private AnyDayRequest request = null;
    /**
     * Keyed by buildMonthKey, so year 1 and month 2 give the text 000102 and the key 102.
     */
    private HashMap<Integer, MonthStatus> monthStatusCache = new HashMap<>();
    /**
     * Keyed by buildDayKey; entries are created empty by onSelectDate and filled by
     * handleAnyDayCheckinRecords.
     */
    private HashMap<Integer, DayCache> dayCache = new HashMap<>();
    private ItemEventListener itemListener = new ItemEventListener();

    /**
     * Calendar container height in pixels as last applied, set in onWindowFocusChanged and on
     * every animation frame; onChangeMonth compares it with the new month's height.
     */
    private int currentHeight = 0;
    /**
     * Time of the last accepted or debounced list click; 0 means no click yet, which lets the
     * first click through.
     */
    private long lastClickTime = 0L;

    /**
     * When param is null the intent carries no record extras; otherwise the intent returned by
     * putIntent is used, which may be a different object from the one passed in.
     */
    public static Intent buildIntent(final Context context, final RecordParam param) {
        Intent intent = new Intent();
        intent.setClass(context, AttendanceRecordActivity.class);
        if (param != null) {
            intent = param.putIntent(intent);
        }
        return intent;
    }

    /**
     * Opens the record screen with no RecordParam, then finishes the launching activity when it is
     * an app-scheme launch activity, so that activity is not left under the record screen.
     */
    public static class AppLaunchAction extends AppletAction {

        @Override
        public void run(Activity activity) {
            Intent intent = AttendanceRecordActivity.buildIntent(activity, null);
            activity.startActivity(intent);

            if (ILaunch.get().isAppSchemeLaunchActivity(activity)) {
                activity.finish();
            }
        }
    }

    /**
     * currentDay is the DayCache whose rows the list shows; mostEarlyOnTime and mostLateOffTime
     * are handed to the detail screen when a record is clicked.
     */
    static final class ViewState extends RecordParam {
        DayCache currentDay = new DayCache();
        boolean isLoading = false;
        boolean cacheCleared = true;
        int mostEarlyOnTime = 0;
        int mostLateOffTime = 0;
    }

    /**
     * Returns the cache's stored rows unless they are missing or empty or needRebuild is set, in
     * which case DayCache.buildList runs and its result is stored back into cachedList. A null
     * cache gives an empty list. Handlers pass true after replacing the raw data, because the old
     * rows would otherwise be shown; onSelectDate passes false to reuse what is there.
     */
    private List<AttendanceListItem> buildListData(DayCache cache, boolean needRebuild) {
        List<AttendanceListItem> items = new ArrayList<>();

        if (cache != null) {
            List<AttendanceListItem> cacheList = cache.cachedList;
            if (cacheList == null || cacheList.size() == 0 || needRebuild) {
                final long start = System.currentTimeMillis();
                items = cache.buildList();
                Logger.v(TAG, "buildListData no cache, build, cost time: " + (System.currentTimeMillis() - start));
                cache.cachedList = items;
            } else {
                Logger.v(TAG, "buildListData cache hit!");
                items = cacheList;
            }
        }

        return items;
    }

    private void requestAnyDayCheckinRecords(final int year, final int month, final int day, final IQueryAttendanceRecordsCallBack callback) {
        // The date is parsed in the Beijing time zone and cut to whole seconds, so the range
        // always starts at Beijing midnight of that date, whatever the device's zone.
        final int localTs = (int) (DateFormatter.parse("yyyy-MM-dd", year + "-" + month + "-" + day, DateFormatter.beijingTimeZone()) / 1000);
        // 86400 - 1 = 86399, so the queried range is start through start + 86399, the day's last
        // second included.
        final int offset = 24 * 60 * 60 - 1; // 当天最后一秒
        final boolean isSelfData = isSelfData();

        Logger.v(TAG, "AttendanceRecordActivity.requestAnyDayCheckinRecords", year, month, day, "isSelfData=", isSelfData,
                "localStartTime", DateFormatter.formatLocal(localTs * 1000L), "localEndTime", DateFormatter.formatLocal((localTs + offset) * 1000L),
                "bjStartTime", DateFormatter.format(localTs * 1000L, DateFormatter.beijingTimeZone()), "bjEndTime", DateFormatter.format((localTs + offset) * 1000L, DateFormatter.beijingTimeZone()));

        boolean shouldRequestBukaBuffer = shouldRequestBukaBuffer();
        Logger.v(TAG, "isSelfData:" + isSelfData + " shouldRequestBukaBuffer:" + shouldRequestBukaBuffer);
        // The viewed user's vid is sent when looking at someone else or when
        // shouldRequestBukaBuffer holds; otherwise 0 is sent for the user's own data.
        if (!isSelfData || shouldRequestBukaBuffer) {
            AttendanceService.getService().QueryAttendanceRecordDetail(localTs, localTs + offset, viewState.vid, callback);
        } else {
            AttendanceService.getService().QueryAttendanceRecordDetail(localTs, localTs + offset, 0, callback);
        }
    }

    /**
     * Decodes each payload, then writes the results to viewState.currentDay and refreshes the list
     * only when isResponseForSelf is true, but always stores them in dayCache under the request's
     * own date. An empty byte array leaves staffDayDataItem null, and so does a null one, whose
     * exception is caught by the catch below.
     */
    private void handleAnyDayCheckinRecords(final int year, final int month, final int day, CalendarCheckinDataPairInfo[] pairData, Attendance[] noValidRecords, WwAttendance.ClientCommSpInfoList spInfoList, final byte[] staffDayDataItem_bytearray, final boolean isResponseForSelf) {
        Logger.v(TAG, "handleAnyDayCheckinRecords date:", year, month, day, "isCallbackCorrespondUI", isResponseForSelf);
        WwAttendanceCgi.StaffDayDataItem staffDayDataItem = null;
        try {
            if (staffDayDataItem_bytearray.length > 0) {
                staffDayDataItem = WwAttendanceCgi.StaffDayDataItem.parseFrom(staffDayDataItem_bytearray);
                Logger.v(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", Attendances.CheckinLogFormatter.format(staffDayDataItem));
            } else {
                Logger.v(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", "staffDayDataItem null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Logger.v(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", "------------ Pair Checkin Data", pairData == null ? "null" : pairData.length);
        List<CalendarCheckinDataPair> pairs = new ArrayList<>();
        if (pairData != null) {
            // Each pair is decoded on its own; one that fails to parse is logged and dropped while
            // the rest are kept.
            for (CalendarCheckinDataPairInfo pairInfo : pairData) {
                try {
                    final byte[] bytes = pairInfo.nativeGetInfo();
                    CalendarCheckinDataPair pair = CalendarCheckinDataPair.parseFrom(bytes);
                    Logger.v(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", Attendances.CheckinLogFormatter.format(pair));
                    pairs.add(pair);

                } catch (InvalidProtocolBufferNanoException e) {
                    Logger.t(TAG, "handleAnyDayCheckinRecords ", e);
                }
            }
        }

        Logger.v(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", "------------ Not Valid Data", noValidRecords == null ? "null" : noValidRecords.length);
        List<WwAttendance.CheckinData> noValidList = new ArrayList<>();
        if (noValidRecords != null) {
            for (Attendance record : noValidRecords) {
                // Null entries and records whose bytes fail to decode are skipped, so noValidList
                // holds only decoded records.
                if (record == null) {
                    continue;
                }

                try {
                    final byte[] bytes = record.nativeGetInfo();
                    final WwAttendance.CheckinData checkinData = WwAttendance.CheckinData.parseFrom(bytes);
                    if (checkinData == null) {
                        continue;
                    }
                    Logger.v(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", "no valid record:", Attendances.CheckinLogFormatter.formatCheckinData(checkinData));
                    noValidList.add(checkinData);
                } catch (Throwable e) {
                    Logger.t(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", e);
                }
            }
        }
        Logger.v(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", "no valid recrod:", noValidList.size());

        Logger.v(TAG, "AttendanceRecordActivity.handleAnyDayCheckinRecords", "------------ ShenPi Data", (spInfoList == null || spInfoList.list == null) ? "null" : spInfoList.list.length);
        List<WwAttendance.ClientCommSpInfo> shenpis = new ArrayList<>();
        if (spInfoList != null && spInfoList.list != null) {
            // Copies the array into a list so it can be stored in DayCache and read by buildList.
            Collections.addAll(shenpis, spInfoList.list);
        }

        // Runs for every reply, including ones for a day no longer on screen, so these two
        // viewState fields follow whichever reply came last.
        findOutMostEarlyOnCheckinTimeAndMostLaterOffCheckinTime(pairData);
        if (isResponseForSelf) {
            viewState.isLoading = false;
            Logger.v(TAG, "handleAnyDayCheckinRecords isSameDay true, update list");
            viewState.currentDay.staffDayItem = staffDayDataItem;
            viewState.currentDay.checkinPairs = pairs;
            viewState.currentDay.invalidRecords = noValidList;
            viewState.currentDay.shenpiRecords = shenpis;

            // true forces a rebuild, since the raw lists on currentDay were just replaced.
            recordAdapter.setData(buildListData(viewState.currentDay, true));
            recordAdapter.notifyDataSetChanged();

        } else {
            Logger.v(TAG, "handleAnyDayCheckinRecords isSameDay false, don't update list");
        }

        // A key of 0 needs year, month and day all equal to 0; any real date gives a nonzero key.
        final int key = buildDayKey(year, month, day);
        if (key != 0) {
            Logger.v(TAG, "handleAnyDayCheckinRecords generated cache key:", key);
            // Filling an existing entry keeps it the same object onSelectDate stored as
            // viewState.currentDay, so both views of the day stay in step.
            DayCache cache = dayCache.get(key);
            if (cache == null) {
                Logger.v(TAG, "handleAnyDayCheckinRecords key:", key, "current cache is empty, new a empty data");
                cache = new DayCache();
            } else {
                Logger.v(TAG, "handleAnyDayCheckinRecords key:", key, "current cache is not empty");
            }

            cache.staffDayItem = staffDayDataItem;
            cache.checkinPairs = pairs;
            cache.invalidRecords = noValidList;
            cache.shenpiRecords = shenpis;

            // Builds the rows now, so a later onSelectDate with needRebuild false finds them
            // ready.
            buildListData(cache, true);
            dayCache.put(key, cache);

        } else {
            Logger.v(TAG, "handleAnyDayCheckinRecords generated key was 0, don't add in cache");
        }
        updateView();
    }

    /**
     * Splits daytime (seconds) into year, month and day, drops items outside the requested month,
     * and maps status 0, 1 and 2 to OK, EXCEPTION and NONE in slot day - 1, so day 1 goes to slot
     * 0. Any other status leaves the slot as it was.
     */
    private void setDayStatus(final int year, final int month, final WwAttendanceCgi.StaffDayDataItem statusDayItem, final MonthStatus monthStatus) {
        if (statusDayItem != null) {
            final int[] integers = DateFormatter.splitDate(statusDayItem.daytime * 1000L);
            final int iYear = integers[0];
            final int iMonth = integers[1];
            final int iDay = integers[2];

            if (year != iYear || month != iMonth) {
                Logger.t(TAG, "setStatus, some dirty data!!");
                return;
            }

            switch (statusDayItem.status) {
                case 0:// ok
                    monthStatus.dayStatus[iDay - 1] = MonthStatus.Status.OK;
                    break;
                case 1:// exception
                    monthStatus.dayStatus[iDay - 1] = MonthStatus.Status.EXCEPTION;
                    break;
                case 2:// none
                    monthStatus.dayStatus[iDay - 1] = MonthStatus.Status.NONE;
                    break;
            }
        }
    }

    /**
     * Pairs whose onData has checkinType 3 are skipped; a pair with no onData is counted. The
     * first counted pair seeds both values and later ones keep the smaller onWorktime and the
     * larger offWorktime: pairs (100, 200) and (300, 400) give 100 and 400. With null input or no
     * counted pair the old values stay.
     */
    private void findOutMostEarlyOnCheckinTimeAndMostLaterOffCheckinTime(CalendarCheckinDataPairInfo[] pairData) {
        if (pairData != null) {
            boolean have = false;
            for (int index = 0; index < pairData.length; index++) {
                try {
                    final CalendarCheckinDataPair pair = CalendarCheckinDataPair.parseFrom(pairData[index].nativeGetInfo());

                    if (pair.onData == null || pair.onData.checkinType != 3/*不记录外勤的earlyTime和laterTime*/) {
                        if (!have) {
                            viewState.mostEarlyOnTime = pair.onWorktime;
                            viewState.mostLateOffTime = pair.offWorktime;
                            have = true;
                            continue;
                        }

                        viewState.mostEarlyOnTime = viewState.mostEarlyOnTime > pair.onWorktime ? pair.onWorktime : viewState.mostEarlyOnTime;
                        viewState.mostLateOffTime = viewState.mostLateOffTime < pair.offWorktime ? pair.offWorktime : viewState.mostLateOffTime;
                    }

                } catch (Throwable e) {
                    Logger.v(TAG, "findOutMostEarlyOnCheckinTimeAndMostLaterOffCheckinTime ", e);
                }
            }
        }

        Logger.v(TAG, "AttendanceRecordActivity.findOutMostEarlyOnCheckinTimeAndMostLaterOffCheckinTime", viewState.mostEarlyOnTime, viewState.mostLateOffTime);
    }

    /**
     * Cancels the previous task before replacing it. Replacing `request` also means any late
     * callback from the old task sees request != this and stores its data in the cache only.
     */
    private void startAnyDayRequest(final int year, final int month, final int day) {
        if (request != null) {
            request.cancel();
        }

        request = new AnyDayRequest();
        request.setDate(year, month, day);
        request.start();
    }

    /**
     * Zero-pads to yyyyMMdd and parses the text, so year 1, month 2 and day 3 give 00010203, which
     * becomes 10203.
     */
    private int buildDayKey(final int year, final int month, final int day) {
        final String dayText = String.format("%04d%02d%02d", year, month, day);
        return Integer.parseInt(dayText);
    }

    /**
     * ec 0 means success: the summary is parsed, the cached MonthStatus for that month is reused
     * or a new one is made, each item is applied, and the result is cached. Parse failures are
     * printed and dropped. Any nonzero ec is only reported through SS.e.
     */
    void onMonthStatusResult(final int year, final int month, final int ec, byte[] data) {
        final boolean isSuccess = ec == 0;

        if (isSuccess) {
            try {
                final WwAttendanceCgi.GetStaffDayDataSummaryResp resp = WwAttendanceCgi.GetStaffDayDataSummaryResp.parseFrom(data);
                final WwAttendanceCgi.StaffDayDataItem[] items = resp.itemlist;

                if (!viewState.cacheCleared) {
                    viewState.cacheCleared = false;
                    dayCache.clear();
                }

                MonthStatus monthStatus = monthStatusCache.get(buildMonthKey(year, month));
                monthStatus = monthStatus != null ? monthStatus : newMonthStatus(year, month);

                if (items != null) {
                    // A bad item is logged and skipped, so the rest of the month's statuses are
                    // still applied.
                    for (final WwAttendanceCgi.StaffDayDataItem item : items) {
                        try {
                            setDayStatus(year, month, item, monthStatus);
                        } catch (Exception e) {
                            Logger.t(TAG, "onResult ", e);
                        }
                    }
                }

                Logger.v(TAG, "AttendanceRecordActivity.onResult", "calculate out: ", monthStatus.toLogString());

                monthStatusCache.put(buildMonthKey(monthStatus.year, monthStatus.month), monthStatus);
                // The user may have moved to another month while this reply was pending; in that
                // case the status is only cached, and onChangeMonth reads it from the cache later.
                if (viewState.year == year && viewState.month == month) {
                    calendarAdapter.setMonthStatus(monthStatus);
                    calendarAdapter.updateDays();
                    calendarAdapter.notifyDataSetChanged();
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        } else {
            SS.e(78502376, "attendance_checkin_errorcode", ec);
        }
    }

    /**
     * Copies the RecordParam fields read from the intent into viewState. If any of year, month or
     * day is -1, all three are replaced with the current date formatted as yyyy-MM-dd.
     */
    private void parseIntent() {
        final RecordParam param = new RecordParam();
        param.readFromIntent(getIntent());

        viewState.year = param.year;
        viewState.month = param.month;
        viewState.day = param.day;
        viewState.vid = param.vid;
        viewState.name = param.name;
        viewState.showMonthReportEntry = param.showMonthReportEntry;
        viewState.from = param.from;

        Logger.v(TAG, "AttendanceRecordActivity.parseIntent", viewState.year, viewState.month, viewState.day, viewState.vid, viewState.name);

        // 设置默认值
        if (viewState.year == -1 || viewState.month == -1 || viewState.day == -1) {
            String[] split = DateFormatter.format("yyyy-MM-dd", System.currentTimeMillis()).split("-");
            viewState.year = Integer.valueOf(split[0]);
            viewState.month = Integer.valueOf(split[1]);
            viewState.day = Integer.valueOf(split[2]);

        }

        Logger.v(TAG, "AttendanceRecordActivity.parseIntent after standardize", viewState.year, viewState.month, viewState.day);
    }

    /**
     * True only when three things hold. The user is an admin (full admin, or sub-admin with
     * supervisor permission) or has the right to correct others' records. from equals "from_stat".
     * The task's activity list holds no AttendanceMonthReportActivity directly after an
     * AttendanceRecordActivity.
     */
    private boolean shouldRequestBukaBuffer() {
        boolean isAdmin = IAccount.get().isCurrentUserEnterpriseAdmin()
                || (IAccount.get().isCurrentUserEnterpriseSubAdmin() && AttendanceManager.hasSupervisorPermission());
        boolean isSupervisor = AttendanceService.getService().hasRightCorrectOthersRecord();

        Logger.v(TAG, "isAdmin:" + isAdmin + " isSupervisor:" + isSupervisor);

        if (!(isAdmin || isSupervisor)) {
            return false;
        }

        final boolean fromStat = "from_stat".equals(viewState.from);

        Logger.v(TAG, "shouldRequestBukaBuffer fromStat:" + fromStat);

        if (fromStat) {
            // Raw cast of the back-stack class list, so it can be walked by index and each entry
            // compared with the one before it.
            ArrayList<Class<? extends Activity>> activities = (ArrayList) ActivityBackStack.getTaskActivityClasses(getTaskId());
            for (int i = 0; i < activities.size(); i++) {
                Class<? extends Activity> cls = activities.get(i);
                if (cls == AttendanceMonthReportActivity.class) {
                    if (i > 0 && activities.get(i - 1) == AttendanceRecordActivity.class) {
                        //如果是从个人打卡记录页面的月报统计页面进来，则无需补卡buff
                        Logger.v(TAG, "从个人打卡记录的月报统计页面进来，shouldRequestBukaBuffer false");
                        return false;
                    }
                }
            }

            Logger.v(TAG, "shouldRequestBukaBuffer true");

            return true;
        }

        return false;
    }

    /**
     * vid 0 means no user was given, so that and the signed-in account's own vid both count as
     * self data.
     */
    private boolean isSelfData() {
        if (viewState.vid == 0/*未指定vid*/ || viewState.vid == MK.service(IAccount.class).getVid()/*当前用户*/) {
            return true;
        }
        return false;
    }

    /**
     * Animates over 500 ms from the current height by the difference to the new month's height;
     * going from 300 to 360 gives a delta of 60.
     */
    private void animateHeight() {
        Logger.v(TAG, "__AnimationLayout month height:", views.calendarView.getCurrentMonthHeight(), "height:", currentHeight);

        heightAnimation.setDuration(500);
        heightAnimation.setTargetHeightDelta(views.calendarView.getCurrentMonthHeight() - currentHeight);
        views.calendarContainer.startAnimation(heightAnimation);
    }

    private MonthStatus newMonthStatus(int year, int month) {
        return new MonthStatus(year, month);
    }

    /**
     * The lambda captures the requested year and month, so the reply is stored under that month
     * even if the user has moved on by the time it arrives.
     */
    private void requestMonthCheckInRecord(final int year, final int month) {
        Logger.v(TAG, "requestMonthCheckInRecord year:", year, "month:", month);
        System.currentTimeMillis();
        attendanceManager.requestMonthRecords(year, month, viewState.vid,
                (ec, data) -> onMonthStatusResult(year, month, ec, data));
    }

    /**
     * Same zero-padding as buildDayKey: year 1 and month 2 give 000102, which becomes 102.
     */
    private int buildMonthKey(int year, int month) {
        final String monthText = String.format("%04d%02d", year, month);
        return Integer.parseInt(monthText);
    }

    /**
     * Top-bar button types 1, 8 and 2 match the cases in onTopBarViewButtonClicked; type 8 is
     * added only when showMonthReportEntry is set, and type 2 only for another user's data. For
     * another user, BELOW rules pin the month title under the top bar and the next view under the
     * title; if that fails, the layout is left as it is.
     */
    private void initUI() {
        views.topBarView = findViewById(R.id.ffs);
        views.topBarView.setButton(1, R.drawable.ap6, 0);
        if (viewState.showMonthReportEntry) {
            views.topBarView.setButton(8, 0, R.string.buk);
        }
        views.topBarView.setOnButtonClickedListener(this);

        views.monthTitleView = findViewById(R.id.d9b);

        if (!isSelfData()) {
            // 看别人的数据时
            // 要固定顶部的TopBar+带有月份的标题
            // 再下面滑动的是 日历 列表之类
            try {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) views.monthTitleView.getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.ffs);

                params = (RelativeLayout.LayoutParams) findViewById(R.id.d9f).getLayoutParams();
                params.addRule(RelativeLayout.BELOW, R.id.d9b);

                views.topBarView.setButton(2, 0, viewState.name + getString(R.string.but));
            } catch (Throwable ignore) {
            }
        }

        views.calendarView = findViewById(R.id.vm);

        calendarAdapter = new CalendarAdapter(this);
        // The calendar view takes the adapter's item clicks itself and reports back through the
        // DateActionListener set just below.
        calendarAdapter.setOnItemClickListener(views.calendarView);
        calendarAdapter.setType(3);
        views.calendarView.setAdapter(calendarAdapter);
        views.calendarView.setDateActionListener(this);
        views.calendarView.setTimeLineViewListener(this);
        views.calendarView.setSeletedDayChangeAuto(false);

        views.recyclerView = findViewById(R.id.cfh);
        views.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recordAdapter = new AttendanceListAdapter();
        recordAdapter.setListener(itemListener);
        views.recyclerView.setAdapter(recordAdapter);

        views.calendarContainer = findViewById(R.id.ve);

        views.loadingView = findViewById(R.id.bz8);
        views.emptyView = findViewById(R.id.vj);
    }

    /**
     * While loading, the spinner is shown and the list and empty view are hidden; otherwise the
     * empty view is shown only when the adapter has no items. The list is made INVISIBLE, not
     * GONE, so it keeps its space in the layout.
     */
    private void updateView() {
        views.monthTitleView.setText(ResourceUtil.getString(R.string.bsa, viewState.year, viewState.month));
        if (viewState.isLoading) {
            views.loadingView.setVisibility(View.VISIBLE);
            views.emptyView.setVisibility(View.GONE);
            views.recyclerView.setVisibility(View.INVISIBLE);
        } else {
            views.loadingView.setVisibility(View.GONE);
            views.recyclerView.setVisibility(View.VISIBLE);

            if (recordAdapter.getItems() == null || recordAdapter.getItems().size() == 0) {
                views.emptyView.setVisibility(View.VISIBLE);
            } else {
                views.emptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");

        setContentView(R.layout.a4s);
        parseIntent();

        initUI();

        calendarAdapter.setYearMonth(viewState.year, viewState.month);
        calendarAdapter.setSelectedDate(viewState.year, viewState.month, viewState.day);
        calendarAdapter.updateDays();
        calendarAdapter.notifyDataSetChanged();

        requestMonthCheckInRecord(viewState.year, viewState.month);

        viewState.isLoading = true;
        startAnyDayRequest(viewState.year, viewState.month, viewState.day);

        recordAdapter.setData(buildListData(viewState.currentDay, true));
        recordAdapter.notifyDataSetChanged();

        updateView();

        AttendanceService.getService().RefreshManagerInfo(new IQueryAttendanceManageInfoCallBack() {
            @Override
            public void onResult(int retCode, int manageInfoTime, byte[] manageInfoBytes) {
                Logger.v(TAG, "AttendanceRecordActivity.onCreate.onResult", retCode);
                if (retCode == 0 && manageInfoBytes != null) {
                    // The service reports seconds; AttendanceManager is given milliseconds.
                    AttendanceManager.getInstance().setManageInfoTime(manageInfoTime * 1000L);
                    try {
                        WwAttendance.ManageInfo info = WwAttendance.ManageInfo.parseFrom(manageInfoBytes);
                        // The decoded ManageInfo is only logged; nothing else here reads it.
                        Logger.v(TAG, "AttendanceRecordActivity.onCreate.onResult", Attendances.CheckinLogFormatter.formatManageInfo(info));
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        ViewGroup.LayoutParams params = views.calendarContainer.getLayoutParams();
        params.height = views.calendarView.getCurrentMonthHeight();
        views.calendarContainer.setLayoutParams(params);

        currentHeight = views.calendarView.getCurrentMonthHeight();
    }

    @Override
    public void onDateClick(CalendarDay day, View view) {

    }

    @Override
    public void onDateLongClick(int year, int month, CalendarDay day, View view) {

    }

    @Override
    public void onSelectDate(int year, int month, CalendarDay day, View view) {
        Logger.v(TAG, "onSelectDate", Attendances.CheckinLogFormatter.formatDate(year, month, day.getDay()));

        viewState.year = year;
        viewState.month = month;
        viewState.day = day.getDay();

        String[] split = DateFormatter.format("yyyy-MM-dd", System.currentTimeMillis()).split("-");
        // Compares the chosen date with today's device date and reports a statistic when they
        // differ.
        if (Integer.valueOf(split[0]) != viewState.year || Integer.valueOf(split[1]) != viewState.month || Integer.valueOf(split[2]) != viewState.day) {
            SS.e(78502610, "check_data_notoday", 1);
        }

        final int hashKey = buildDayKey(year, month, day.getDay());
        DayCache dayCache = this.dayCache.get(hashKey);
        // The new empty entry is stored right away, so the later reply fills this same object,
        // which is also viewState.currentDay.
        if (dayCache == null) {
            viewState.isLoading = true;
            dayCache = new DayCache();
            this.dayCache.put(hashKey, dayCache);
            Logger.v(TAG, "onSelectDate", hashKey, "data from cache is " + "null");
        } else {
            Logger.v(TAG, "onSelectDate", hashKey, "data from cache is not " + "null");
            viewState.isLoading = false;
        }
        viewState.currentDay = dayCache;
        recordAdapter.setData(buildListData(viewState.currentDay, false));
        recordAdapter.notifyDataSetChanged();

        updateView();
        startAnyDayRequest(year, month, day.getDay());
    }

    @Override
    public void onTimeChanged(TimePicker picker, int hourOfDay, int minute) {
        Logger.v(TAG, "onTimeChanged");
    }

    @Override
    public void onChangeMonth(int month, int year) {
        Logger.v(TAG, "onChangeMonth month:", month, "year:", year, "height:", views.calendarView.getCurrentMonthHeight());

        SS.e(78502610, "slide_month_view", 1);

        viewState.year = year;
        viewState.month = month;

        // The height animates only when the new month's height differs from the last one applied.
        if (views.calendarView.getCurrentMonthHeight() != currentHeight) {
            animateHeight();
        }

        updateView();

        MonthStatus monthStatus = monthStatusCache.get(buildMonthKey(year, month));
        calendarAdapter.setMonthStatus(monthStatus);
        calendarAdapter.updateDays();
        calendarAdapter.notifyDataSetChanged();

        requestMonthCheckInRecord(year, month);
    }

    @Override
    public void onScrollPosition(int position) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the startActivityForResult call in ItemEventListener; RESULT_OK
        // there means the record changed, so the selected day is loaded again.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            Logger.v(TAG, "AttendanceRecordActivity.onActivityResult", "record has been changed!!!");
            startAnyDayRequest(viewState.year, viewState.month, viewState.day);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v(TAG, "onDestroy");

        // Cancels the pending day request and empties both caches when the screen is destroyed.
        request.cancel();
        monthStatusCache.clear();
        dayCache.clear();
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonType) {
        switch (buttonType) {
            case 1:
                finish();
                break;
            case 2:
                views.calendarView.scrollToToday();
                break;
            case 8:
                SS.f(78502610, "checkin_app_person_month_enter_click", 1);
                if (Attendances.isFirstGuideLaunchedActivity()) {
                    SS.f(78502610, "checkin_app_newcorp_menu_records_month_click", 1);
                }
                AttendanceMonthReportActivity.Companion.start(this, viewState.year, viewState.month);
                break;
        }
    }

    /**
     * One task per requested day. work issues the query, and onResult may be called once with
     * source 0 (ignored) and again with source 1. Results from a dead task are dropped; results
     * from a live task that is no longer `request` only update the cache.
     */
    class AnyDayRequest extends CancelableTask implements IQueryAttendanceRecordsCallBack {
        private long startTime;
        private int mYear;
        private int mMonth;
        private int mDay;

        @Override
        public void work() {
            Logger.v(TAG, "ReqAnyDayCheckinRecord.work", mYear, mMonth, mDay);
            requestAnyDayCheckinRecords(mYear, mMonth, mDay, this);
            // startTime is taken after the query call returns, and the logged cost is measured
            // from that point.
            startTime = System.currentTimeMillis();
        }

        public void setDate(int year, int month, int day) {
            mYear = year;
            mMonth = month;
            mDay = day;
        }

        @Override
        public void onResult(int ec, CalendarCheckinDataPairInfo[] pair_data, int source, Attendance[] noValidRecords, byte[] spCommInfoList_bytearray, byte[] staffDayDataItem_bytearray) {
            Logger.v(TAG, String.format(Locale.CHINA, "ReqAnyDayCheckinRecord.onResult ec: %s ymd: %s sour: %s", ec, Attendances.CheckinLogFormatter.formatDate(mYear, mMonth, mDay), source));

            WwAttendance.ClientCommSpInfoList spInfoList = null;
            try {
                if (spCommInfoList_bytearray != null) {
                    spInfoList = WwAttendance.ClientCommSpInfoList.parseFrom(spCommInfoList_bytearray);
                }
            } catch (Throwable t) {
                Logger.t(TAG, "ReqAnyDayCheckinRecord.onResult", t);
            }

            Logger.v(TAG, "ReqAnyDayCheckinRecord.onResult", "noValidRecords:", (noValidRecords == null ? 0 : noValidRecords.length), "spInfoList:", Attendances.CheckinLogFormatter.format(spInfoList));
            Logger.v(TAG, "ReqAnyDayCheckinRecord.onResult", "cost:", (System.currentTimeMillis() - startTime));

            if (isDead()) {
                Logger.v(TAG, "ReqAnyDayCheckinRecord.onResult", "isDead, skip");
                return;
            }

            if (source == 0/* from db */) {
                Logger.v(TAG, "ReqAnyDayCheckinRecord.onResult db callback skip");
                return;

            } else if (source == 1/* from net */) {
                Logger.v(TAG, "ReqAnyDayCheckinRecord.onResult", "net callback");
                finishDelayed(200);
            }

            // True only if no newer request has replaced this one, so stale replies never
            // overwrite the list on screen.
            boolean correspondUI = request == this;

            if (ec == 0) {
                handleAnyDayCheckinRecords(mYear, mMonth, mDay, pair_data, noValidRecords, spInfoList, staffDayDataItem_bytearray, correspondUI);
            } else {
                SS.e(78502376, "attendance_checkin_errorcode", ec);
                // On error, only the current request clears the spinner; a stale one leaves the
                // state alone.
                if (correspondUI) {
                    viewState.isLoading = false;
                    updateView();
                }
            }
        }

        @Override
        public void onTimeout() {
        }
    }

    /**
     * Clicks within 1000 ms of the last one are dropped, and each dropped click restarts the
     * window. Types 0 and 4 open the detail screen unless headerStyle is 2 or the item is not
     * clickable, type 6 opens the approval page, and type 1 does nothing.
     */
    class ItemEventListener implements OnItemClickListener {
        @Override
        public void onItemClick(final int position, final View view, final View v) {
            Logger.v(TAG, "RecordItemEventListener.onItemClick", position);

            if (recordAdapter != null && recordAdapter.getItems() != null
                    && recordAdapter.getItems().size() > position) {
                // With lastClickTime at 1000, a click at 1800 is 800 ms later and is dropped,
                // moving lastClickTime to 1800; a click at 2900 is 1100 ms later and goes through.
                if (lastClickTime != 0L && (System.currentTimeMillis() - lastClickTime) <= 1000L) {
                    lastClickTime = System.currentTimeMillis();
                    return;
                }

                AttendanceListItem listItem = recordAdapter.getItems().get(position);
                if (listItem != null) {
                    switch (listItem.type) {
                        case 0:
                        case 4: {
                            // This return, like the one for type 1, skips the timestamp update at
                            // the end, so it does not start a new debounce window.
                            if (listItem.headerStyle == 2) {
                                return;
                            }
                            // 不可点击的 Item
                            if (!listItem.clickable) {
                                break;
                            }
                            final Intent intent;
                            final AttendanceRecordDetailActivity.IntentParams param = new AttendanceRecordDetailActivity.IntentParams();
                            param.checkinData = listItem.checkinData;
                            // The earliest on-work and latest off-work times come from the last
                            // reply handled, not from the clicked item.
                            param.onWorkTime = viewState.mostEarlyOnTime;
                            param.offWorkTime = viewState.mostLateOffTime;
                            param.correctCheckInTime = listItem.correctCheckInTime;
                            param.from = viewState.from;

                            Logger.v(TAG, "RecordItemEventListener.onItemClick", Attendances.CheckinLogFormatter.formatCheckinData(param.checkinData));
                            Logger.v(TAG, "RecordItemEventListener.onItemClick", param.onWorkTime, param.offWorkTime, param.correctCheckInTime);
                            intent = AttendanceRecordDetailActivity.createIntent(AttendanceRecordActivity.this, param);
                            startActivityForResult(intent, 1);

                            SS.e(78502610, "check_attendance_detalis", 1);
                            break;
                        }
                        case 6: {
                            if (listItem.approvalInfo != null) {
                                SS.f(78502610, "checkin_app_history_approval_click", 1);
                                // The approval's detailUrl bytes are turned into a string and
                                // opened with an empty title.
                                JsWebLauncher.startWebActivityDefault(AttendanceRecordActivity.this, "", StringUtil.bytesToString(listItem.approvalInfo.detailUrl));
                            }
                            break;
                        }
                        case 1:
                            return;
                    }
                }
            }

            lastClickTime = System.currentTimeMillis();
        }

        @Override
        public boolean onItemLongClick(final int position, final View view, final View v) {
            if (!AppConfig.IS_PUBLISH && recordAdapter != null
                    && recordAdapter.getItems() != null && recordAdapter.getItems().size() > position) {
                AttendanceListItem item = recordAdapter.getItems().get(position);
                if (item != null) {

                    switch (item.type) {
                        case 0:
                        case 4: {
                            ResultHelper.show(AttendanceRecordActivity.this, Attendances.CheckinLogFormatter.formatCheckinData(item.checkinData));
                            break;
                        }
                        case 6: {
                            ResultHelper.show(AttendanceRecordActivity.this, Attendances.CheckinLogFormatter.format(item.approvalInfo));
                            break;
                        }
                    }
                }
            }

            return false;
        }
    }

    /**
     * On the frame with interpolatedTime 0 it captures the container's layout params and start
     * height; each frame then sets height = start + delta * time and copies it into currentHeight.
     * Start 300, delta 60 and time 0.5 give 330.
     */
    class DayHeightAnimation extends Animation {
        private float targetHeightDelta = 0.0f;
        private int startHeight = 0;
        private ViewGroup.LayoutParams layoutParams = null;

        private DayHeightAnimation() {
        }

        public void setTargetHeightDelta(float slideDistance) {
            targetHeightDelta = slideDistance;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            if (interpolatedTime == 0.0f) {
                layoutParams = views.calendarContainer.getLayoutParams();
                startHeight = layoutParams.height;
            }

            // currentHeight follows every frame, so after the animation it equals the target
            // height that onChangeMonth compares against.
            currentHeight = layoutParams.height = (int) (startHeight + targetHeightDelta * interpolatedTime);
            views.calendarContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Raw records for one day plus cachedList, the rows built from them; buildListData keeps
     * cachedList filled.
     */
    public static final class DayCache {
        WwAttendanceCgi.StaffDayDataItem staffDayItem;
        List<CalendarCheckinDataPair> checkinPairs;
        List<WwAttendance.CheckinData> invalidRecords;
        List<WwAttendance.ClientCommSpInfo> shenpiRecords;
        List<AttendanceListItem> cachedList = null;

        /**
         * Row order is approvals first; then a type-9 work-time summary, if staffDayItem is set,
         * followed by the check-ins not of type 3; then a type-1 header and type-4 rows for type-3
         * check-ins; then a header, rows and a footer for invalid records. A trailing type-2 row
         * is added only when any row exists.
         */
        public List<AttendanceListItem> buildList() {
            final List<AttendanceListItem> items = new ArrayList<>();

            // 审批the first
            if (shenpiRecords != null) {
                for (WwAttendance.ClientCommSpInfo shenpi : shenpiRecords) {
                    items.add(AttendanceListItem.fromSpInfo(shenpi));
                }
            }

            final List<AttendanceListItem> dakas = new ArrayList<>();
            final List<WwAttendance.CheckinData> waichus = new ArrayList<>();

            if (checkinPairs != null) {
                // Sorts checkinPairs in place by the offData time, or the onData time when there
                // is no offData, or 0 when there is neither.
                Collections.sort(checkinPairs, new Comparator<CalendarCheckinDataPair>() {
                    @Override
                    public int compare(CalendarCheckinDataPair o1, CalendarCheckinDataPair o2) {
                        int leftTime = o1 != null && o1.onData != null ? o1.onData.checkinTime : 0;
                        leftTime = o1 != null && o1.offData != null ? o1.offData.checkinTime : leftTime;

                        int rightTime = o2 != null && o2.onData != null ? o2.onData.checkinTime : 0;
                        rightTime = o2 != null && o2.offData != null ? o2.offData.checkinTime : rightTime;

                        return leftTime - rightTime;
                    }
                });

                // Each pair adds up to two rows: non-type-3 halves go to dakas and type-3 halves
                // to waichus.
                for (CalendarCheckinDataPair pair : checkinPairs) {
                    if (pair.onData != null && pair.onData.checkinType != 3) {
                        dakas.add(AttendanceListItem.create(0, pair.onData, pair.onWorktime));
                    }
                    if (pair.offData != null && pair.offData.checkinType != 3) {
                        dakas.add(AttendanceListItem.create(0, pair.offData, pair.offWorktime));
                    }

                    if (pair.onData != null && pair.onData.checkinType == 3) {
                        waichus.add(pair.onData);
                    }
                    if (pair.offData != null && pair.offData.checkinType == 3) {
                        waichus.add(pair.offData);
                    }
                }
            }

            //这里的dakas需要再排序一次
            Collections.sort(dakas, new Comparator<AttendanceListItem>() {
                @Override
                public int compare(AttendanceListItem lhs, AttendanceListItem rhs) {
                    // Types that isUnrestrainCheckinType accepts sort by the actual checkinTime;
                    // all others sort by correctCheckInTime.
                    int lhsTime = Attendances.isUnrestrainCheckinType(lhs.checkinData.checkinType) ? lhs.checkinData.checkinTime : lhs.correctCheckInTime;
                    int rhsTime = Attendances.isUnrestrainCheckinType(rhs.checkinData.checkinType) ? rhs.checkinData.checkinTime : rhs.correctCheckInTime;

                    return lhsTime - rhsTime;
                }
            });

            // 外勤打卡按打卡时间排序
            Collections.sort(waichus, new Comparator<WwAttendance.CheckinData>() {
                @Override
                public int compare(WwAttendance.CheckinData lhs, WwAttendance.CheckinData rhs) {
                    return lhs.checkinTime - rhs.checkinTime;
                }
            });

            if (staffDayItem != null) {
                AttendanceListItem workTimeItem = AttendanceListItem.create(9, null, 0)
                        .setTitle(ResourceUtil.getString(R.string.bs9));
                // Seconds are rounded up to whole minutes, so 61 seconds becomes 2 minutes; a
                // negative workduration is shown as "-".
                int totalMinutes = staffDayItem == null ? 0 : (int) Math.ceil(staffDayItem.workduration / 60.0f);

                String totalTime;
                if (staffDayItem.workduration < 0) {
                    totalTime = "-";
                } else {
                    if (totalMinutes < 60) {
                        totalTime = ResourceUtil.getString(R.string.bsl, totalMinutes);
                    } else {
                        // 62 gives 62 / 60 = 1 via bsj and 62 % 60 = 2 via bsl. A remainder of 0
                        // drops the bsl part.
                        final int minutes = totalMinutes % 60;
                        totalTime = minutes == 0 ? ResourceUtil.getString(R.string.bsj, totalMinutes / 60) : ResourceUtil.getString(R.string.bsj, totalMinutes / 60) + ResourceUtil.getString(R.string.bsl, minutes);
                    }
                }

                // A missing or empty group name falls back to a default resource string.
                final String groupName = staffDayItem == null || staffDayItem.groupname == null || staffDayItem.groupname.length == 0 ? ResourceUtil.getString(R.string.dh4) : StringUtil.bytesToString(staffDayItem.groupname);
                workTimeItem.detailText = ResourceUtil.getString(R.string.bsf, groupName) + "  |  " + ResourceUtil.getString(R.string.bse) + totalTime;

                // 当天考勤总时长
                dakas.add(0, workTimeItem);
            }

            items.addAll(dakas);

            // 添加外勤打卡的头部
            if (!waichus.isEmpty()) {
                items.add(AttendanceListItem.create(1, null, 0)
                        .setTitle(ResourceUtil.getString(R.string.bkt)));
            }

            // 绘制外勤打卡内容
            for (final WwAttendance.CheckinData waichu : waichus) {
                items.add(AttendanceListItem.create(4, waichu, 0));
            }

            // 添加异常打卡的头部
            if (invalidRecords != null) {
                if (invalidRecords.size() > 0) {
                    items.add(AttendanceListItem.create(1, null, 0)
                            .setTitle(ResourceUtil.getString(R.string.bjp)));
                }

                // 绘制异常打卡内容
                for (WwAttendance.CheckinData record : invalidRecords) {
                    items.add(AttendanceListItem.fromInvalidRecord(record));
                }
                if (invalidRecords.size() > 0) {
                    items.add(AttendanceListItem.createFooter(2131231181, ResourceUtil.getString(R.string.bjr)));
                }
            }

            // With no rows at all, nothing is added and the list stays empty, so updateView shows
            // the empty view.
            if (items.size() > 0) {
                items.add(AttendanceListItem.create(2, null, 0));
            }

            return items;
        }
    }

    /**
     * View references filled by initUI; all are null before it runs.
     */
    class Views {
        TopBarView topBarView;
        ConfigurableTextView monthTitleView;
        CalendarScrollView calendarView;
        RecyclerView recyclerView;
        View calendarContainer;
        View loadingView;
        View emptyView;

        private Views() {
        }
    }
}

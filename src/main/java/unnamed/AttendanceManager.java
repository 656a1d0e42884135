/*
 * Keeps process-wide attendance state in one instance that is created on first use, and offers
 * static helpers over AttendanceService. The server clock is stored as an offset from the device
 * clock. The offset is set directly or derived from the last check-in time, and getCheckinDate
 * reads time through it. Screens store the next check states, free schedule info, report people
 * and entry values through setters and read them back through getters. The list setters replace
 * null with an empty list, so readers need no null check. release clears the cache and the media
 * list and drops the instance, so the next getInstance builds fresh state.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.controller.AttendanceActivity2;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDataManager;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.Attendance;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.msg.MediaSendData;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Process-wide state of the check-in screens, kept over the foundation's AttendanceService: the
 * server clock offset, the next check states, report people, the shared media list and a small
 * cache that screens use to keep their state across recreation.
 */
public class AttendanceManager {

    /**
     * Log tag for the parse failure in getLastCheckInData.
     */
    private static final String TAG = "AttendanceManager";

    /**
     * Created by the first getInstance call and set back to null by release.
     */
    private static AttendanceManager instance;

    /**
     * Milliseconds added to System.currentTimeMillis to get server time. It starts at 0, so until
     * it is set the server clock equals the device clock.
     */
    private long serverTimeOffset;
    private long currentTime;
    private long manageInfoTime;
    private long workTime;
    private long offWorkTime;
    private long animationTime;
    private long recentRuleTime;
    private WwAttendance.CheckinReminderRule[] recentRuleList;
    /**
     * Times are only added here, by setAnimationPlayed. A new instance after release starts with
     * an empty set.
     */
    private final Set<Long> playedAnimations = new HashSet<Long>();
    private boolean showAutoCheckinOpen;
    /**
     * getNextCheckState treats the first element as the next state. The setter keeps the list it
     * is given rather than a copy, and swaps null for an empty list, so this field is never null.
     */
    private List<WwAttendanceModel.NextCheckState> nextCheckStates = new ArrayList<WwAttendanceModel.NextCheckState>();
    private WwAttendanceModel.FreeSchInfo freeSchInfo;
    /**
     * These lists are never null because their setters replace null with an empty list. The
     * getters return the stored list itself, so a caller that changes it changes the shared state.
     */
    private List<User> reportPeople = new ArrayList<User>();
    private List<User> workReportPeople = new ArrayList<User>();
    private List<User> reportUsers = new ArrayList<User>();
    private int supplyUsedCount;
    private int supplyLimitCount;
    private int supplyEntryFlag;
    private int entryScene;
    /**
     * Final and shared: getMediaList returns this same list for callers to fill, and release
     * empties it.
     */
    private final ArrayList<MediaSendData> mediaList = new ArrayList<MediaSendData>();
    /**
     * Values of any type, so callers must cast what they read. release clears it, and a key that
     * was never put returns null.
     */
    private final Map<String, Object> cache = new HashMap<String, Object>();

    /**
     * Synchronized so that two threads calling it first at the same time still get a single
     * instance.
     */
    public static synchronized AttendanceManager getInstance() {
        if (instance == null) {
            instance = new AttendanceManager();
        }
        return instance;
    }

    /** Drops the shared instance; the next getInstance starts with fresh state. */
    public synchronized void release() {
        // Clearing before dropping the reference also empties the cache and media list for any
        // caller still holding the old instance.
        cache.clear();
        mediaList.clear();
        // Only the static reference is dropped. The next getInstance builds an instance with a
        // zero offset and empty lists.
        instance = null;
    }

    public long getCurrentServerTime() {
        // Example: a device clock of 1,000,000 ms and an offset of 5,000 give 1,005,000.
        return System.currentTimeMillis() + serverTimeOffset;
    }

    public void setServerTimeOffset(long offset) {
        this.serverTimeOffset = offset;
    }

    /** Server time of the last check-in; moves the offset so the clock shows that time. */
    public void syncCheckinTime(int checkinTimeSec) {
        // A zero or negative time leaves the offset unchanged.
        if (checkinTimeSec > 0) {
            // 1000L widens to long before multiplying, so large second values do not overflow int.
            // Example: a check-in at 1,700,000,000 s with a device clock of 1,699,999,990,000 ms
            // gives an offset of 10,000 ms, so right after this call getCurrentServerTime returns
            // the check-in moment.
            serverTimeOffset = checkinTimeSec * 1000L - System.currentTimeMillis();
        }
    }

    /** Start of the current server day, in seconds. */
    public int getCheckinDate() {
        // Takes element 0 of DateFormatter.getDayBounds for the server-adjusted time, which is in
        // milliseconds, and divides by 1000 before the int cast.
        return (int) (DateFormatter.getDayBounds(getCurrentServerTime())[0] / 1000L);
    }

    public void setCurrentTime(long time) {
        this.currentTime = time;
    }

    public void setManageInfoTime(long time) {
        this.manageInfoTime = time;
    }

    public void setWorkTime(long time) {
        this.workTime = time;
    }

    public void setOffWorkTime(long time) {
        this.offWorkTime = time;
    }

    public boolean hasPlayedAnimation(long time) {
        // True only for a value passed earlier to setAnimationPlayed.
        return playedAnimations.contains(time);
    }

    public long getAnimationTime() {
        return animationTime;
    }

    public void setAnimationPlayed(long time) {
        // Adds the time to the played set and also stores it as the value getAnimationTime
        // returns.
        playedAnimations.add(time);
        animationTime = time;
    }

    public void setShowAutoCheckinOpen(boolean show) {
        this.showAutoCheckinOpen = show;
    }

    public boolean isAutoCheckinSupported() {
        return showAutoCheckinOpen;
    }

    public boolean isWorkCheckinEnabled() {
        // Fetches the manage info from AttendanceService on every call; returns false while none
        // is loaded.
        WwAttendance.ManageInfo info = AttendanceService.getManageInfo();
        return info != null && info.workCheckin;
    }

    /** No setting turns mode switching on yet. */
    public boolean isModeSwitchEnabled() {
        return false;
    }

    public boolean canCheckin(WwAttendanceModel.NextCheckState state) {
        // A null state gives false without calling AttendanceDataManager.
        return state != null && AttendanceDataManager.hasCheckin(state);
    }

    public void setNextCheckStates(List<WwAttendanceModel.NextCheckState> states) {
        this.nextCheckStates = states != null ? states : new ArrayList<WwAttendanceModel.NextCheckState>();
    }

    public List<WwAttendanceModel.NextCheckState> getNextCheckStates() {
        return nextCheckStates;
    }

    /**
     * Returns the same list as getNextCheckStates.
     */
    public List<WwAttendanceModel.NextCheckState> getNextCheckStateList() {
        return nextCheckStates;
    }

    public WwAttendanceModel.NextCheckState getNextCheckState() {
        // Null when the list is empty; otherwise the first state in list order.
        return nextCheckStates.isEmpty() ? null : nextCheckStates.get(0);
    }

    public void setFreeScheduleInfo(WwAttendanceModel.FreeSchInfo info) {
        this.freeSchInfo = info;
    }

    public WwAttendanceModel.FreeSchInfo getFreeSchInfo() {
        return freeSchInfo;
    }

    public boolean hasFreeSchInfo() {
        return freeSchInfo != null;
    }

    public List<User> getReportPeople() {
        return reportPeople;
    }

    public void setReportPeople(List<User> people) {
        this.reportPeople = people != null ? people : new ArrayList<User>();
    }

    public List<User> getWorkReportPeople() {
        return workReportPeople;
    }

    public void setWorkReportPeople(List<User> people) {
        this.workReportPeople = people != null ? people : new ArrayList<User>();
    }

    public void setReportUsers(List<User> users) {
        this.reportUsers = users != null ? users : new ArrayList<User>();
    }

    public int getSupplyUsedCount() {
        return supplyUsedCount;
    }

    public int getSupplyLimitCount() {
        return supplyLimitCount;
    }

    public void setSupplyEntryFlag(int flag) {
        this.supplyEntryFlag = flag;
    }

    public int getEntryScene() {
        return entryScene;
    }

    public void setEntranceType(int type) {
        // The entrance type and the entry scene share one field, so getEntryScene returns the
        // value set here.
        this.entryScene = type;
    }

    public ArrayList<MediaSendData> getMediaList() {
        return mediaList;
    }

    public Object getCache(String key) {
        return cache.get(key);
    }

    public void putCache(String key, Object value) {
        cache.put(key, value);
    }

    public long getRecentRuleTime() {
        return recentRuleTime;
    }

    public WwAttendance.CheckinReminderRule[] debug_getRecentRuleList() {
        return recentRuleList;
    }

    public Intent getAttendanceIntentForNotification() {
        // Builds a new intent with default parameters on every call.
        return AttendanceActivity2.createIntent(ResourceUtil.getAppContext(), new AttendanceActivity2_Param());
    }

    /** Hands the latest of today's cached records to the callback, or null when there is none. */
    public void getLastCheckInData(CheckInDataCallback callback) {
        WwAttendance.CheckinData last = null;
        Attendance[] records = AttendanceService.getService().GetCachedTodayAttendanceRecord();
        // Only the last cached record is read. A null array, an empty array or a null last element
        // leaves last as null.
        if (records != null && records.length > 0 && records[records.length - 1] != null) {
            try {
                last = WwAttendance.CheckinData.parseFrom(records[records.length - 1].nativeGetInfo());
            } catch (Exception e) {
                Logger.e(TAG, "getLastCheckInData", e);
            }
        }
        // The callback runs at most once, on the calling thread, before this method returns.
        if (callback != null) {
            callback.onResult(last);
        }
    }

    /** Records of one month (month is 1-based) for the given user; the callback gets the raw reply. */
    public void requestMonthRecords(int year, int month, long vid, ICommonResultDataCallback callback) {
        // Uses DateFormatter's time zone, so the range covers the month in that zone.
        Calendar calendar = Calendar.getInstance(DateFormatter.getTimeZone());
        // Clearing first zeroes the hour, minute, second and millisecond fields. Calendar months
        // are 0-based, hence month - 1.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int start = (int) (calendar.getTimeInMillis() / 1000L);
        calendar.add(Calendar.MONTH, 1);
        // The end is one second before the next month starts. For month 12, add rolls over to the
        // first month of year + 1, so the end is the year's last second.
        int end = (int) (calendar.getTimeInMillis() / 1000L) - 1;
        AttendanceService.getService().QueryAttendanceRecordWithTimeLimit(start, end, vid, callback);
    }

    public static String getTempFilePath() {
        // Returns the same file name in the app cache directory on every call, so callers share
        // one path and each new write replaces the previous photo.
        return new File(ResourceUtil.getAppContext().getCacheDir(), "attendance_temp.jpg").getAbsolutePath();
    }

    public static void loadPhoto(String url, PhotoImageView view) {
        if (view != null) {
            view.setImage(url, null);
        }
    }

    /** Resolves the file id to its download URL, then shows it. */
    public static void loadImageByFileId(String fileId, final PhotoImageView view) {
        // A null id or view returns without calling the service.
        if (fileId == null || view == null) {
            return;
        }
        AttendanceService.getService().getCosPicDownloadUrlByFileid(fileId, new ICommonStringCallback() {
            @Override
            public void onResult(int errorCode, String url) {
                // The image is set only for errorCode 0; on any other code the view keeps its
                // current image.
                if (errorCode == 0) {
                    view.setImage(url, null);
                }
            }
        });
    }

    public static void setImageByFileId(String fileId, PhotoImageView view) {
        loadImageByFileId(fileId, view);
    }

    public static void loadFaceImage(String fileId, PhotoImageView view) {
        loadImageByFileId(fileId, view);
    }

    public static boolean canManageCheckinApp() {
        // Any identity value above zero counts as manage permission. isSubAdminAllowed and
        // hasSupervisorPermission return the same answer.
        return AttendanceService.getService().getCheckinManageRuleIndenity() > 0;
    }

    public static boolean isSubAdminAllowed() {
        return canManageCheckinApp();
    }

    public static boolean hasSupervisorPermission() {
        return canManageCheckinApp();
    }

    /** No tip is configured; returns false so the caller goes on itself. */
    public static boolean showTipIfNeeded(boolean notice, Context context, DialogInterface.OnClickListener listener) {
        return false;
    }

    public static boolean showNoticeIfNeeded(boolean notice, Context context, DialogInterface.OnClickListener listener) {
        // Returns the same value as showTipIfNeeded, which is false.
        return showTipIfNeeded(notice, context, listener);
    }

    /** Check-in refused by the server (code 900). */
    public static void handleCheckinForbidden(Activity activity) {
        showErrorTip(activity);
    }

    public static void showErrorDialog(Activity activity) {
        showErrorTip(activity);
    }

    public static void showErrorTip(Activity activity) {
        // No toast is shown for a null or finishing activity. The toast itself goes through
        // ToastUtil, not through the activity.
        if (activity != null && !activity.isFinishing()) {
            ToastUtil.showToast(ERROR_TIP_RES_ID);
        }
    }

    /** The generic check-in failure toast the check-in screen shows. */
    private static final int ERROR_TIP_RES_ID = 2131822057;
}

package unnamed;

import android.text.format.DateFormat;

import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IModifyUserInfoCallback;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;

import java.util.Calendar;
import java.util.Collection;

/**
 * The user's rest: when it ends (ProfileSettings.KEY_REST_TIME, seconds since the epoch, 0 when
 * not resting) and whether rest after work is on.
 */
public final class RelaxModeHelper {

    private static final String TAG = "RelaxModeHelper";

    /** Types of rest: none, a coffee break, off duty until work starts, vacation. */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_RELAX = 1;
    public static final int TYPE_OFF_DUTY = 2;
    public static final int TYPE_VACATION = 3;

    private static final String KEY_SELF_TYPE = "relax_mode_self_type";

    private static final RelaxModeHelper INSTANCE = new RelaxModeHelper();

    private RelaxModeHelper() {
    }

    public static RelaxModeHelper getInstance() {
        return INSTANCE;
    }

    /** Asks the core for the holiday (rest) state of these users. */
    public void batchFetchHolidayInfo(Collection<User> users) {
        batchFetchHolidayInfo(users == null ? null : users.toArray(new User[0]));
    }

    public void batchFetchHolidayInfo(User[] users) {
        if (users == null || users.length == 0) {
            return;
        }
        long[] ids = new long[users.length];
        for (int i = 0; i < users.length; ++i) {
            ids[i] = users[i] == null ? 0 : users[i].getRemoteId();
        }
        DepartmentService.getDepartmentService().batchGetHolidyInfo(ids, new IGetUserByIdCallback() {
            @Override
            public void onResult(int errorCode, User[] result) {
                Logger.d(TAG, "batchFetchHolidayInfo", errorCode, result == null ? 0 : result.length);
            }
        });
    }

    public static boolean isRelaxModeEnabled() {
        return AppContext.isGoHomeNoDisturbMode();
    }

    public static boolean isInRest() {
        return AppContext.isInRestMode();
    }

    public static void doRelax(IModifyUserInfoCallback callback) {
        startRest(TYPE_RELAX, callback);
    }

    public static void doOffDuty(IModifyUserInfoCallback callback) {
        startRest(TYPE_OFF_DUTY, callback);
    }

    public static void doVacation(IModifyUserInfoCallback callback) {
        startRest(TYPE_VACATION, callback);
    }

    private static void startRest(int type, IModifyUserInfoCallback callback) {
        setSelfRelaxModeType(type, null);
        setRelaxTime(getRestTime(type), type, callback);
    }

    /**
     * When a rest of this type would end (seconds since the epoch): a coffee break lasts the short
     * rest, off duty lasts until work next starts, a vacation lasts the long rest.
     */
    public static int getRestTime(int type) {
        long now = System.currentTimeMillis() / 1000L;
        switch (type) {
            case TYPE_RELAX:
                return (int) (now + AppContext.getShortTimeHour() * 3600L);
            case TYPE_OFF_DUTY: {
                int[] start = AppContext.getWorkTimeHourMinArray(new int[]{9, 0});
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, start[0]);
                calendar.set(Calendar.MINUTE, start[1]);
                calendar.set(Calendar.SECOND, 0);
                if (calendar.getTimeInMillis() / 1000L <= now) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }
                return (int) (calendar.getTimeInMillis() / 1000L);
            }
            case TYPE_VACATION:
                return (int) (now + longRestSeconds());
            default:
                return 0;
        }
    }

    private static int longRestSeconds() {
        ProfileSettings settings = AppContext.getProfileSetting();
        int seconds = 0;
        try {
            seconds = settings == null ? 0 : settings.getInt(ProfileSettings.KEY_REST_CONFIG_LONG_TIME_SEC);
        } catch (Throwable t) {
            Logger.w(TAG, "longRestSeconds", t);
        }
        return seconds > 0 ? seconds : 24 * 3600;
    }

    /** The label of a rest option: when that rest would end. */
    public static String getRelaxModeInfo(int type) {
        int end = getRestTime(type);
        return end <= 0 ? "" : formatTime(end, type == TYPE_VACATION);
    }

    /** The current rest: when it ends, or "" when not resting. */
    public static String getRelaxModeSummary(boolean isSelfShow) {
        if (!isInRest()) {
            return "";
        }
        int end = AppContext.getRelaxEndTime();
        return end <= 0 ? "" : formatTime(end, getRelaxModeType() == TYPE_VACATION);
    }

    private static String formatTime(int seconds, boolean withDate) {
        return DateFormat.format(withDate ? "MM-dd HH:mm" : "HH:mm", seconds * 1000L).toString();
    }

    public static int getRelaxModeType() {
        return isInRest() ? AppContext.store().getInt(KEY_SELF_TYPE, TYPE_NONE) : TYPE_NONE;
    }

    /** The type of rest of a user; only the login user's own is known here. */
    public static int getRelaxModeType(User user) {
        User self = DepartmentService.getDepartmentService().LoginUser();
        if (user != null && self != null && user.getRemoteId() == self.getRemoteId()) {
            return getRelaxModeType();
        }
        return TYPE_NONE;
    }

    public static void setSelfRelaxModeType(int type, IModifyUserInfoCallback callback) {
        AppContext.store().setInt(KEY_SELF_TYPE, type);
        finish(0, callback);
    }

    public static String getSelfHeadUrl() {
        User self = DepartmentService.getDepartmentService().LoginUser();
        return self == null ? "" : self.getHeadUrl();
    }

    /** Rests until endTime (seconds since the epoch); the type of rest is logged. */
    public static void setRelaxTime(long endTime, int type, IModifyUserInfoCallback callback) {
        Logger.i(TAG, "setRelaxTime", endTime, type);
        finish(storeRestTime((int) endTime), callback);
    }

    /** Ends the rest now. */
    public static void stopRest(IModifyUserInfoCallback callback) {
        finish(storeRestTime(0), callback);
    }

    public static void setRelaxModeEnabled(boolean enabled) {
        AppContext.setGoHomeNoDisturbMode(enabled);
    }

    private static int storeRestTime(int endTime) {
        ProfileSettings settings = AppContext.getProfileSetting();
        if (settings == null) {
            return -1;
        }
        try {
            settings.setInt(ProfileSettings.KEY_REST_TIME, endTime);
            return 0;
        } catch (Throwable t) {
            Logger.w(TAG, "storeRestTime", t);
            return -1;
        }
    }

    private static void finish(int errorCode, IModifyUserInfoCallback callback) {
        if (callback != null) {
            callback.onResult(errorCode);
        }
    }
}

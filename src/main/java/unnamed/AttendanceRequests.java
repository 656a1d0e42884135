/*
 * Wraps AttendanceService's month statistics calls behind Kotlin function callbacks. Each year and
 * 1-based month is turned into the month's first second in the default time zone, and for two of
 * the calls into its day count as well. Every reply is parsed from protobuf bytes before the
 * callback is invoked. The admin detail and month overview requests only log failures, so their
 * callback is not invoked then. getDepartName joins the department names found in a user's info.
 */
package unnamed;

import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback2;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendanceCgi;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import java.util.Calendar;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The month statistics requests of the attendance screens. A month is passed to the service as
 * its first second (local time) and its number of days. Answers that fail or cannot be parsed
 * reach only the error callback (when there is one).
 */
public final class AttendanceRequests {

    private static final String TAG = "AttendanceRequests";
    private static final int ADMIN_PAGE_SIZE = 20;

    private AttendanceRequests() {
    }

    /** The names of the user's departments, joined by commas ("" when none is loaded). */
    public static void getDepartName(User user, final Function1<? super String, Unit> callback) {
        // The errorCode is not checked; a null info or a null department list gives an empty
        // string.
        UserInfo.getUserInfoFromUser(user, new Function2<Integer, UserInfo, Unit>() {
            @Override
            public Unit invoke(Integer errorCode, UserInfo info) {
                StringBuilder names = new StringBuilder();
                List<UserInfo.DepartmentItem> departments = info == null ? null : info.getDepartments(0);
                if (departments != null) {
                    for (UserInfo.DepartmentItem item : departments) {
                        String name = item.getContentInfo();
                        // Empty names are skipped, so the result has no empty entries between
                        // commas.
                        if (!name.isEmpty()) {
                            // A comma goes before every name except the first. Example: the names
                            // A, an empty one and B give A,B.
                            names.append(names.length() == 0 ? "" : ",").append(name);
                        }
                    }
                }
                callback.invoke(names.toString());
                return Unit.INSTANCE;
            }
        });
    }

    public static void getStaffMonthDetail(int year, int month, long userId, int selectedFlags, Integer rejoinReason,
            Function1<? super WwAttendanceModel.StatisticsDayDisplayData[], Unit> callback) {
        // This overload passes no error callback, so failures are only logged.
        getStaffMonthDetail(year, month, userId, selectedFlags, rejoinReason, callback, null);
    }

    public static void getStaffMonthDetail(int year, int month, long userId, int selectedFlags, Integer rejoinReason,
            final Function1<? super WwAttendanceModel.StatisticsDayDisplayData[], Unit> callback,
            final Function2<? super Integer, Object, Unit> errorCallback) {
        // A null rejoinReason is sent as 0.
        AttendanceService.getService().getStaffMonthDetails(monthStart(year, month), daysOf(year, month), userId, 0,
                selectedFlags, rejoinReason == null ? 0 : rejoinReason, 0, new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] bytes) {
                        WwAttendanceModel.StatisticsDayDisplayDataList list = null;
                        // A nonzero errCode or null bytes skip parsing and leave list as null, so
                        // the failure path runs.
                        if (errCode == 0 && bytes != null) {
                            try {
                                list = WwAttendanceModel.StatisticsDayDisplayDataList.parseFrom(bytes);
                            } catch (Exception e) {
                                Logger.e(TAG, "getStaffMonthDetail", e);
                            }
                        }
                        // A parse exception also leaves list as null and reaches fail with the
                        // original errCode, which can then be 0.
                        if (list != null) {
                            callback.invoke(list.list);
                        } else {
                            fail(errorCallback, errCode, "getStaffMonthDetail");
                        }
                    }
                });
    }

    /** The first page (ADMIN_PAGE_SIZE rows) of the admin's month detail. */
    public static void getAdminMonthDetail(int year, int month, long[] selectDepartIdList, int selectedFlags,
            Integer rejoinReason, int paichuIncrement, final Function1<? super AdminMonthDetail, Unit> callback) {
        // Passes the current device time, in seconds, as the second time argument.
        AttendanceService.getService().getAdminMonthDetails(monthStart(year, month),
                (int) (System.currentTimeMillis() / 1000L), 0, new ICommonResultDataCallback2() {
                    @Override
                    public void onResult(int errcode, int seq, byte[] ba) {
                        if (errcode != 0 || ba == null) {
                            Logger.w(TAG, "getAdminMonthDetail", errcode);
                            return;
                        }
                        try {
                            WwAttendanceModel.AdminStatisticsDayDisplayDataList list =
                                    WwAttendanceModel.AdminStatisticsDayDisplayDataList.parseFrom(ba);
                            // The reply's seq is carried along with the rows.
                            callback.invoke(new AdminMonthDetail(seq, list.list));
                        } catch (Exception e) {
                            Logger.e(TAG, "getAdminMonthDetail", e);
                        }
                    }
                }, ADMIN_PAGE_SIZE, 0, selectedFlags, selectDepartIdList, paichuIncrement,
                rejoinReason == null ? 0 : rejoinReason);
    }

    /** The month overview, the whole team's (isAdmin) or the user's own. */
    public static void getMonthStat(int year, int month, boolean isAdmin,
            final Function1<? super WwAttendanceCgi.GetMonthSummaryOverviewResp, Unit> callback) {
        // The service receives !isAdmin, so an admin call sends false.
        AttendanceService.getService().getMonthSummary(monthStart(year, month), daysOf(year, month), !isAdmin,
                new ICommonResultDataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] bytes) {
                        // Failures and parse errors are only logged; the callback is not invoked.
                        if (errCode != 0 || bytes == null) {
                            Logger.w(TAG, "getMonthStat", errCode);
                            return;
                        }
                        try {
                            callback.invoke(WwAttendanceCgi.GetMonthSummaryOverviewResp.parseFrom(bytes));
                        } catch (Exception e) {
                            Logger.e(TAG, "getMonthStat", e);
                        }
                    }
                });
    }

    /**
     * Logs the failure, then passes the code and the operation name as the error object. A null
     * errorCallback means the failure is only logged.
     */
    private static void fail(Function2<? super Integer, Object, Unit> errorCallback, int errCode, String what) {
        Logger.w(TAG, what, errCode);
        if (errorCallback != null) {
            errorCallback.invoke(errCode, what);
        }
    }

    /** The month's first second, local time; month is 1-based. */
    private static int monthStart(int year, int month) {
        // Uses the default time zone. Clearing zeroes the time fields, so the result is midnight
        // at the start of day 1. Example: month 1 sets Calendar month 0.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return (int) (calendar.getTimeInMillis() / 1000L);
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // getActualMaximum gives the real length of the month, for example 29 for month 2 of a
        // leap year and 28 otherwise.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}

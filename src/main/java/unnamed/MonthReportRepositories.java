/*
 * Gives list screens their repositories through Provider objects instead of shared instances.
 * DETAIL's get builds a fresh repository on each call. That repository forwards a
 * MonthReportDetailRequest's fields, with both callbacks, to
 * AttendanceRequests.getStaffMonthDetail.
 */
package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** The repositories of the month report lists. */
public final class MonthReportRepositories {

    /** Makes a repository for one list screen. */
    public interface Provider<R> {
        R get();
    }

    /** A member's days of one month, filtered by the statistic type and subtype. */
    public static final Provider<EasyRepository<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]>> DETAIL =
            new Provider<EasyRepository<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]>>() {
                @Override
                public EasyRepository<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]> get() {
                    // A new anonymous repository per get, so screens do not share one; it keeps no
                    // state of its own.
                    return new EasyRepository<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]>() {
                        @Override
                        public void requestData(MonthReportDetailRequest param,
                                Function1<? super WwAttendanceModel.StatisticsDayDisplayData[], Unit> callback,
                                Function2<? super Integer, Object, Unit> errorCallback) {
                            // Results and errors come only through the callbacks passed here; the
                            // request object is only read.
                            AttendanceRequests.getStaffMonthDetail(param.getYear(), param.getMonth(), param.getVid(),
                                    param.getType(), param.getSelectedSubType(), callback, errorCallback);
                        }
                    };
                }
            };

    private MonthReportRepositories() {
    }
}

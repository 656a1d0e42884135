package com.tencent.wework.enterprise.attendance.viewmodel;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import unnamed.EasyRepository;
import unnamed.Keep2;
import unnamed.MonthReportDetailRequest;
import unnamed.MonthReportRepositories;

/**
 * Uses the shared detail repository, so this view model loads StatisticsDayDisplayData arrays for
 * each MonthReportDetailRequest.
 */
@Keep2
public final class MonthReportDetailViewModel extends
		EasyViewModel<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]> {
    @Override
    public EasyRepository<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]> initEaysRepository() {
        return MonthReportRepositories.DETAIL.get();
    }
}

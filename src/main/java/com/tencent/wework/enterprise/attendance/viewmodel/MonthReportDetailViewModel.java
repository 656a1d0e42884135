/*
 * A view model whose requests are MonthReportDetailRequest and whose results are
 * StatisticsDayDisplayData arrays; initEaysRepository supplies the repository by returning what
 * MonthReportRepositories.DETAIL.get() gives.
 */
package com.tencent.wework.enterprise.attendance.viewmodel;

import com.tencent.wework.common.list.easy.EasyViewModel;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

import unnamed.EasyRepository;
import android.support.annotation.Keep;
import unnamed.MonthReportDetailRequest;
import unnamed.MonthReportRepositories;

@Keep
public final class MonthReportDetailViewModel extends
		EasyViewModel<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]> {
    @Override
    public EasyRepository<MonthReportDetailRequest, WwAttendanceModel.StatisticsDayDisplayData[]> initEaysRepository() {
        return MonthReportRepositories.DETAIL.get();
    }
}

package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendanceModel;

/**
 * One page of the admin's month statistics: the rows of the page and the offset of the next page
 * (negative when there is none).
 */
public class AdminMonthDetail {

    private final int nextOffset;
    private final WwAttendanceModel.AdminStatisticsDayDisplayData[] dataList;

    public AdminMonthDetail(int nextOffset, WwAttendanceModel.AdminStatisticsDayDisplayData[] dataList) {
        this.nextOffset = nextOffset;
        this.dataList = dataList;
    }

    public int getNextOffset() {
        return nextOffset;
    }

    public WwAttendanceModel.AdminStatisticsDayDisplayData[] getDataList() {
        return dataList;
    }
}

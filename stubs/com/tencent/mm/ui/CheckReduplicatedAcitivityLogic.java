// Stand-in for com.tencent.mm.ui.CheckReduplicatedAcitivityLogic (the maker's WeChat UI library):
// reports activities started twice in a task to the callback the app installs.
package com.tencent.mm.ui;

public class CheckReduplicatedAcitivityLogic {
    public interface ReportCallBack {
        void reportReduplicatedActivityEvent(long count, String intentComponentName, String taskAffinity);
    }

    private static volatile ReportCallBack sReportCallBack;

    public static void setReportCallBack(ReportCallBack callBack) {
        sReportCallBack = callBack;
    }
}

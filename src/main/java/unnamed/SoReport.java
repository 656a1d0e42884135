package unnamed;

import com.tencent.wework.statistics.SS;

/**
 * Reports the system library path that the native core found (Application.mDefaultSystemSoPath):
 * set the path, then report() logs it and records it to SS.
 */
public class SoReport {

    private static final String TAG = "SoReport";

    private String soPath;

    public void setSoPath(String soPath) {
        this.soPath = soPath;
    }

    public void report() {
        if (StringUtil.isEmpty(soPath)) {
            return;
        }
        Logger.d(TAG, "report soPath: ", soPath);
        SS.addCommonRecordByVid(SS.EM_COUNT_REPORT_ID, "system_so_path", soPath);
    }
}

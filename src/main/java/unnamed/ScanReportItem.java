package unnamed;

import com.tencent.wework.statistics.SS;

/**
 * One scanner statistic (type 1 exit of the scanner, 2 a card read), with the time it took, the
 * user's corp and vid and the phone model: set the fields, then report() records them to SS.
 */
public class ScanReportItem {

    private long type;
    private long exitCost;
    private long successCost;
    private long corpId;
    private long vid;
    private String model = "";

    public void setType(long type) {
        this.type = type;
    }

    public void setExitCost(long exitCost) {
        this.exitCost = exitCost;
    }

    public void setSuccessCost(long successCost) {
        this.successCost = successCost;
    }

    public void setCorpId(long corpId) {
        this.corpId = corpId;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }

    public void setModel(String model) {
        this.model = StringUtil.nullToEmpty(model);
    }

    public void report() {
        String value = "type=" + type + ",exitcost=" + exitCost + ",successcost=" + successCost + ",corpid=" + corpId
                + ",vid=" + vid + ",model=" + model;
        Logger.d("ScanReportItem", "report", value);
        SS.addCommonRecordByVid(SS.EM_COUNT_REPORT_ID, "scan_report", value);
    }
}

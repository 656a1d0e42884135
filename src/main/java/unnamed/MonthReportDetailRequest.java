/*
 * Immutable holder of a month detail query's arguments, read field by field when the detail
 * repository sends its request.
 */
package unnamed;

/** Which member's month detail to show: the month, the member, the statistic type and its subtype. */
public final class MonthReportDetailRequest {

    private final int year;
    private final int month;
    private final long vid;
    private final int type;
    /**
     * Boxed and may be null; it is passed on unchanged.
     */
    private final Integer selectedSubType;

    public MonthReportDetailRequest(int year, int month, long vid, int type, Integer selectedSubType) {
        this.year = year;
        this.month = month;
        this.vid = vid;
        this.type = type;
        this.selectedSubType = selectedSubType;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public long getVid() {
        return vid;
    }

    public int getType() {
        return type;
    }

    public Integer getSelectedSubType() {
        return selectedSubType;
    }
}

package unnamed;

import com.tencent.wework.foundation.model.pb.WwAttendanceCommon;

/**
 * What the face list shows: the members, departments and tags of a range. expand asks for the
 * range to be resolved first; once it is, rangeResolved is set and expand cleared.
 */
public class FaceListParam {

    public WwAttendanceCommon.CheckinRange range;
    public boolean expand;
    public final boolean useRange;
    private boolean rangeResolved;

    public FaceListParam(WwAttendanceCommon.CheckinRange range, boolean expand, boolean useRange) {
        this.range = range == null ? new WwAttendanceCommon.CheckinRange() : range;
        this.expand = expand;
        this.useRange = useRange;
    }

    public boolean isRangeResolved() {
        return rangeResolved;
    }

    public void setRangeResolved(boolean rangeResolved) {
        this.rangeResolved = rangeResolved;
    }
}

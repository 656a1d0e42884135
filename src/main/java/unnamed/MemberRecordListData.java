package unnamed;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.ArrayList;
import java.util.List;

/** The task records of the corp's members, as the timeline service gave them. */
public final class MemberRecordListData {

    private final List<Wxtimeline.MemberTaskRecord> records;

    public MemberRecordListData(List<Wxtimeline.MemberTaskRecord> records) {
        this.records = records != null ? records : new ArrayList<Wxtimeline.MemberTaskRecord>();
    }

    public List<Wxtimeline.MemberTaskRecord> getRecords() {
        return records;
    }
}

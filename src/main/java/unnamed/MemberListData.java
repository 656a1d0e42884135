package unnamed;

import com.tencent.wework.foundation.model.pb.Wxtimeline;

import java.util.ArrayList;
import java.util.List;

/** One page of the members of a corp post: the members, the cursor of the next page, whether one follows. */
public final class MemberListData {

    private final List<Wxtimeline.MemberInfo> members;
    private final String nextSeq;
    private final boolean hasMore;

    public MemberListData(List<Wxtimeline.MemberInfo> members, String nextSeq, boolean hasMore) {
        this.members = members != null ? members : new ArrayList<Wxtimeline.MemberInfo>();
        this.nextSeq = nextSeq != null ? nextSeq : "";
        this.hasMore = hasMore;
    }

    public List<Wxtimeline.MemberInfo> getMembers() {
        return members;
    }

    public String getNextSeq() {
        return nextSeq;
    }

    public boolean hasMore() {
        return hasMore;
    }
}

package unnamed;

import android.view.View;

import com.tencent.wework.foundation.model.pb.WwPvmerge;

import java.util.Set;

/**
 * The tag of a member's item view in the call screen's grid: whose item it is and the member's
 * state as last shown.
 */
public class MemberTag {

    private final View view;
    private final long vid;
    private WwPvmerge.PVMergeMember member;
    private int state;

    public MemberTag(View view, long vid) {
        this.view = view;
        this.vid = vid;
    }

    public long getVid() {
        return vid;
    }

    public void bindMember(WwPvmerge.PVMergeMember member, boolean inGrid) {
        this.member = member;
    }

    /** Keeps the member's state; the item is selected while the member talks. */
    public void updateState(long vid, int state, boolean multiTalk, Set<Long> talkingVids, boolean compact, boolean single) {
        this.state = state;
        view.setSelected(talkingVids != null && talkingVids.contains(vid));
    }

    public static class MemberTagHelper {

        /** Disables the item, for a room whose members can't be used any more. */
        public static void disable(View view) {
            view.setEnabled(false);
        }
    }
}

package unnamed;

import com.tencent.wework.foundation.model.pb.WwPvmerge;

import org.jdeferred.Promise;
import org.jdeferred.impl.DeferredObject;

import java.util.Comparator;

/**
 * A member of a meeting as its layout sees it: the member, and whether it has entered, is invited,
 * is being rung and has its video on.
 */
public class MeetingMember {

    /** Whether members who have not entered yet (invited or ringing) are shown too. */
    public static boolean showNotEntered;

    /** Members with their video on come first. */
    public static final Comparator<MeetingMember> DEFAULT_COMPARATOR = new Comparator<MeetingMember>() {
        @Override
        public int compare(MeetingMember a, MeetingMember b) {
            return Boolean.compare(b.isVideoOn, a.isVideoOn);
        }
    };

    /** Members who have entered come first, then those with their video on. */
    public static final Comparator<MeetingMember> ADMIN_COMPARATOR = new Comparator<MeetingMember>() {
        @Override
        public int compare(MeetingMember a, MeetingMember b) {
            int entered = Boolean.compare(b.isEntered, a.isEntered);
            return entered != 0 ? entered : DEFAULT_COMPARATOR.compare(a, b);
        }
    };

    public final WwPvmerge.PVMergeMember member;
    public boolean isEntered;
    public boolean isInvited;
    public boolean isRinging;
    public boolean isVideoOn;
    /** Whether the member is in the room now, talks now, runs the meeting, may speak. */
    public boolean isInRoom;
    public boolean isSpeaking;
    public boolean isHostman;
    public boolean isSpokesman;

    public MeetingMember(WwPvmerge.PVMergeMember member) {
        this.member = member;
    }

    /** Whether the member has entered the room. */
    public boolean isJoined() {
        return isEntered;
    }

    public WwPvmerge.PVMergeMember getPvMember() {
        return member;
    }

    public String getDisplayName() {
        return member.username;
    }

    public String getCorpName() {
        return member.corpname;
    }

    /** The member's corp name, as it is known now. */
    public Promise<String, String, Void> corpNamePromise() {
        return new DeferredObject<String, String, Void>().resolve(member.corpname == null ? "" : member.corpname);
    }

    /** The member's avatar url, as it is known now. */
    public Promise<String, String, Void> avatarPromise() {
        return new DeferredObject<String, String, Void>().resolve(member.headurl);
    }

    /** The member's account info. */
    public WwPvmerge.PVMergeMember getUserInfo() {
        return member;
    }
}

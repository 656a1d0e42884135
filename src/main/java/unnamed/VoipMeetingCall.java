/*
 * A MeetingRoom marked as a group, multi-talk call from construction.
 */
package unnamed;

/**
 * A multi-party meeting call.
 */
public class VoipMeetingCall extends MeetingRoom {

    public VoipMeetingCall() {
        mGroupCall = true;
    }

    @Override
    public boolean isMultiTalkType() {
        return true;
    }
}

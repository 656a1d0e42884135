/*
 * Sets up the conference call state by registering which fragments play each call role, and names
 * MeetingMainFragment as the call's own screen.
 */
package unnamed;

import com.tencent.wework.multitalk.controller.meeting.MeetingMainFragment;
import com.tencent.wework.multitalk.controller.meeting.MeetingShareDocFragment;

/**
 * A conference: the meeting's main screen, and its shared-document screen.
 */
public class ConferenceCallState extends VoipCallState {

    public ConferenceCallState() {
        // The meeting role takes both screens; every other role takes only one of them.
        register(ROLE_MEETING, MeetingMainFragment.class, MeetingShareDocFragment.class);
        register(ROLE_TALKING, MeetingMainFragment.class);
        register(ROLE_CONTROL_BAR, MeetingMainFragment.class);
        register(ROLE_PRIMARY, MeetingMainFragment.class);
        register(ROLE_SHARE, MeetingShareDocFragment.class);
    }

    @Override
    public Class<? extends VoipCallListener> getCallFragmentClass() {
        // The main meeting screen serves as the call screen, the same class registered for the
        // talking, control bar and primary roles.
        return MeetingMainFragment.class;
    }
}

package unnamed;

/**
 * A call between two people; ownerPid is the process that runs it, 0 when none does.
 */
public class VoipP2pCall extends MeetingRoom {

    public int ownerPid;
}

package unnamed;

/** What the "more" popup of a call screen acts on: the room, and whether it is a remote-control call. */
public class MorePopupConfig {

    public final MeetingRoom room;
    public final boolean remoteCtrl;

    public MorePopupConfig(MeetingRoom room, boolean remoteCtrl) {
        this.room = room;
        this.remoteCtrl = remoteCtrl;
    }
}

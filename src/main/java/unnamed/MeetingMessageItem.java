package unnamed;

/**
 * A message about a meeting (an appointment or a missed call); its meeting is getMeetingAppoint.
 */
public class MeetingMessageItem extends MessageItem {

    /** The line under the card: the appointment's note; "" when it has none. */
    public CharSequence getExtraText() {
        com.tencent.wework.foundation.model.pb.VoipConference.MeetingAppoint appoint = getMeetingAppoint();
        return appoint == null || appoint.remark == null ? "" : StringUtil.decodeString(appoint.remark);
    }
}

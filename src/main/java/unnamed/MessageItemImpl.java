package unnamed;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;
import java.util.List;

/**
 * The plain message item of a conversation. Besides the text it may carry an appointment (a
 * schedule or a meeting made from the message), which is read from the message's app info.
 */
public class MessageItemImpl extends MessageItem {
    private MessageItem messageItem;
    private WwRichmessage.RichMessage richMessage;
    private WwMessage.ExtraMakeAppointmentMsg appointmentMsg;
    private boolean contentParsed;
    private String scheduleId;
    private long meetingId;
    private int meetingDetailExtra;
    private long[] vids = new long[0];
    private final List<Long> acceptedVids = new ArrayList<>();
    private String appointStatus;
    private String appointStatusExtra;

    public MessageItem getMessageItem() {
        return messageItem;
    }

    /**
     * Takes over the message and conversation of the given item.
     */
    public void setMessageItem(MessageItem item) {
        this.messageItem = item;
        if (item == null) {
            return;
        }
        if (item.getMessage() != null) {
            setMessage(item.getMessage());
        }
        setConversationId(item.getConversationId());
    }

    @Override
    public Object getRichMessage() {
        return richMessage != null ? richMessage : super.getRichMessage();
    }

    public void setRichMessage(WwRichmessage.RichMessage richMessage) {
        this.richMessage = richMessage;
    }

    /**
     * Parses the appointment out of the message's app info once.
     */
    public void ensureContentParsed() {
        if (contentParsed) {
            return;
        }
        contentParsed = true;
        WwMessage.Message info = getInfo();
        if (info == null || info.appinfo == null || info.appinfo.length == 0) {
            return;
        }
        try {
            appointmentMsg = MessageNano.mergeFrom(new WwMessage.ExtraMakeAppointmentMsg(), info.appinfo);
        } catch (Exception e) {
            Logger.w("MessageItemImpl", "ensureContentParsed", e);
            appointmentMsg = null;
        }
    }

    public WwMessage.ExtraMakeAppointmentMsg getAppointmentMsg() {
        ensureContentParsed();
        return appointmentMsg;
    }

    /**
     * In seconds.
     */
    public long getStartTime() {
        WwMessage.ExtraMakeAppointmentMsg msg = getAppointmentMsg();
        return msg == null ? 0L : msg.time;
    }

    public String getScheduleId() {
        return scheduleId;
    }

    public long getMeetingId() {
        return meetingId;
    }

    public int getMeetingDetailExtra() {
        return meetingDetailExtra;
    }

    public long[] getVids() {
        return vids;
    }

    public long getSenderUin() {
        return getSenderVid();
    }

    public List<Long> getAcceptedVids() {
        return acceptedVids;
    }

    public String getAppointStatus() {
        return appointStatus;
    }

    public String getAppointStatusExtra() {
        return appointStatusExtra;
    }

    private final List<Long> rejectedVids = new ArrayList<>();

    /** The users who turned the appointment down. */
    public List<Long> getRejectedVids() {
        return rejectedVids;
    }

    /** The text shown for the message: its rich message's text when it has one, else its content. */
    public CharSequence getDisplayContent() {
        return richMessage != null ? formatRichMessage(getConversationId(), richMessage, null, false, false) : getContent();
    }
}

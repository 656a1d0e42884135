package unnamed;

import com.google.protobuf.nano.MessageNano;

/**
 * A message that carries a group's chat history: its content, the text formatted from it, and
 * the history's control message when it has one.
 */
public class RoomHistoryMessageItem extends MessageItem {

    private CharSequence formattedText = "";
    private MessageNano roomHistoryControlMsg;

    public CharSequence getFormattedText() {
        return formattedText;
    }

    public void setFormattedText(CharSequence formattedText) {
        this.formattedText = formattedText == null ? "" : formattedText;
    }

    /** The history's control message; null when it has none. */
    public MessageNano getRoomHistoryControlMsg() {
        return roomHistoryControlMsg;
    }

    public void setRoomHistoryControlMsg(MessageNano roomHistoryControlMsg) {
        this.roomHistoryControlMsg = roomHistoryControlMsg;
    }
}

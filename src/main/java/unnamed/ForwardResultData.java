package unnamed;

import com.google.protobuf.nano.MessageNano;

/**
 * What the forward dialog hands back: the button pressed (-1 is the positive one; which, buttonId
 * and resultCode all hold it) and the message the user typed to go with the forward.
 */
public class ForwardResultData {

    public int which;
    public int buttonId;
    public int resultCode;
    /** The typed message, serialized; null when none was typed. */
    public byte[] inputMessageBytes;

    public void setButton(int button) {
        which = button;
        buttonId = button;
        resultCode = button;
    }

    /** Keeps message as the text sent with the forward. */
    public void addMessage(MessageNano message) {
        inputMessageBytes = message == null ? null : MessageNano.toByteArray(message);
    }

    public byte[] getExtraData() {
        return inputMessageBytes;
    }

    public byte[] getExtraInfo() {
        return inputMessageBytes;
    }

    /** The text the user typed, "" when none was typed. */
    public String getInputText() {
        if (inputMessageBytes == null) {
            return "";
        }
        try {
            return MessageManager.plainTextOf(
                    com.tencent.wework.foundation.model.pb.WwRichmessage.RichMessage.parseFrom(inputMessageBytes));
        } catch (Exception e) {
            return "";
        }
    }

    /** A forward callback that tells the listener of a common dialog: the button and the typed text. */
    public static ForwardCallback toForwardCallback(final DialogButtonListener listener) {
        return new ForwardCallback() {
            @Override
            public void onDialogButtonClick(ForwardResultData data) {
                if (listener == null || data == null) {
                    return;
                }
                DialogEvent event = new DialogEvent();
                event.buttonId = data.buttonId;
                event.inputText = data.getInputText();
                listener.onDialogButtonClick(event);
            }
        };
    }
}

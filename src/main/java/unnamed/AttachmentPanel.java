package unnamed;

/** The attachment panel of a chat. */
public class AttachmentPanel {

    /** Hears which attachment type was tapped in the panel. */
    public interface ChatSettingsListener {
        void onAttachmentClicked(int type);
    }

    /** Hears the attachment type picked in a panel, and when the panel shows or hides. */
    public interface AttachmentCallback {
        void onAttachmentSelected(int type);

        void onVisibilityChanged(boolean visible);
    }
}

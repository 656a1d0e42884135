package unnamed;

/** The attachment panel of a chat. */
public class AttachmentPanel {

    /** Hears which attachment type was tapped in the panel. */
    public interface ChatSettingsListener {
        void onAttachmentClicked(int type);
    }
}

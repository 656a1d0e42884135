package unnamed;

/**
 * A request to pick a file from a chat: its title, the message content types offered, the size
 * limit, and the request code of the screen. The picked message (a MessageItem) goes to the
 * callback. This build has no chat file picker, so sending logs and picks nothing.
 */
public class ActionConfig extends ActionRequest {

    private static final String TAG = "ActionConfig";

    private CompleteCallback callback;
    private int requestCode;
    private long maxFileSize;
    private String title;
    private boolean multiSelect;
    private int[] contentTypes = new int[0];

    public void setCallback(CompleteCallback callback) {
        this.callback = callback;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setContentTypes(int[] contentTypes) {
        this.contentTypes = contentTypes == null ? new int[0] : contentTypes;
    }

    @Override
    public void sendToTarget() {
        Logger.w(TAG, "sendToTarget: no chat file picker", requestCode, title, multiSelect, maxFileSize,
                contentTypes.length, callback != null);
    }
}

package unnamed;

import android.support.v7.widget.RecyclerView;

import com.tencent.wework.common.controller.SuperActivity;

import java.util.List;

/**
 * Supplies the attachments of a group-send editor (CustomerServiceCreateGroupSendMsgView): picks
 * them, shows them in the editor's list and hands them over serialized.
 */
public interface AttachmentInjector {

    /** Told when the user opens one of the attachments to look at it. */
    void setPreviewListener(OnImagePreviewListener listener);

    /** Opens the attachment picker. */
    void openPicker();

    /** Shows the attachments of data in the list; the callback gets their count (0: none). */
    void loadAttachments(SuperActivity activity, RecyclerView list, AttachmentData data, ResultCallback callback);

    int getAttachmentDataSize();

    /** Replaces the attachments with the files at the paths. */
    void setAttachments(List<String> paths);

    /** The attachments, each serialized. */
    byte[][] getAttachmentBytesList();
}

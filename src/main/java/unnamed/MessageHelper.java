package unnamed;

import android.app.Activity;
import android.text.Spannable;
import android.widget.TextView;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.IMsg;

/**
 * What message texts need from the message layer, which hands in its implementation (see
 * MessageItemTextView.setMessageItemTextView): the link click handling of a screen and the
 * drawing of emoticon codes. Also small builders of message contents.
 */
public abstract class MessageHelper {

    /** The handling of links tapped in message texts shown on activity. */
    public abstract MessageLinkClickListener initSimpleOnMessageLinkClickListener(Activity activity);

    /** Replaces the emoticon codes in text by their pictures, sized for view. */
    public abstract void formatExpressionText(Spannable text, TextView view);

    /** The document a link message points to, or null when it is no document link. */
    public static WwRichmessage.DocumentMessage getDocumentMessage(WwRichmessage.LinkMessage link) {
        return link == null ? null : IMsg.get().getDocumentMessage(link);
    }

    /** A file message content for a file of the cloud: its id, name, size and md5. */
    public static WwRichmessage.FileMessage buildFileMessage(int contentType, String fileId, String name, long size,
                                                           byte[] md5) {
        WwRichmessage.FileMessage file = new WwRichmessage.FileMessage();
        file.fileId = StringUtil.utf8Bytes(fileId == null ? "" : fileId);
        file.fileName = StringUtil.utf8Bytes(name == null ? "" : name);
        file.size = size;
        if (md5 != null) {
            file.md5 = md5;
        }
        return file;
    }
}

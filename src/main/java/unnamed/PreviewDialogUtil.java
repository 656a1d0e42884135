/*
 * Fills a CommonDialogUtil.Param for confirming that a document is sent. It holds one photo entry
 * for the target conversation (left out when convItem is null), a fixed title, confirm and cancel
 * texts, and a message made of a type-dependent prefix followed by the document title. A single
 * shared instance is exposed.
 */
package unnamed;

import android.text.TextUtils;

import com.tencent.wework.common.utils.CommonDialogUtil;
import com.tencent.wework.foundation.model.pb.Tcntdoc;

/** Builds the confirm dialog that sends a previewed document to one conversation. */
public class PreviewDialogUtil {

    public static final PreviewDialogUtil instance = new PreviewDialogUtil();

    /**
     * The conversation's photo and name, and a text naming the document; shareCodeInfo decides the
     * kind of document before docItem does.
     */
    public CommonDialogUtil.Param initPreviewParam(Tcntdoc.ShareCodeInfo shareCodeInfo, Tcntdoc.QQDocItem docItem,
                                                   ConversationItem convItem, String docTitle) {
        CommonDialogUtil.Param param = new CommonDialogUtil.Param();
        if (convItem != null) {
            CommonDialogUtil.Param.PhotoImageKeys keys = new CommonDialogUtil.Param.PhotoImageKeys(
                    convItem.getPhotoUrls(), convItem.isGroup(), convItem.getDefaultPhotoResId());
            // The photo entry carries the conversation id and shows the conversation's name as its
            // text.
            keys.setConversationID(convItem.getConversationID());
            keys.setDesc(convItem.getName());
            param.addPhotoImageKeys(keys);
        }
        // docType stays 0 when neither source is given, which picks the same prefix as any type
        // other than 1.
        int docType = 0;
        if (shareCodeInfo != null) {
            docType = shareCodeInfo.docType;
        } else if (docItem != null) {
            docType = docItem.doctype;
        }
        String prefix = ResourceUtil.getString(docType == 1 ? 2131824543 : 2131824541);
        param.setTitle(ResourceUtil.getString(2131823716));
        param.setConfirmText(ResourceUtil.getString(2131823715));
        param.setCancelText(ResourceUtil.getString(2131834335));
        // A null title adds nothing after the prefix.
        param.setMessage(TextUtils.concat(prefix, StringUtil.nullToEmpty(docTitle)).toString());
        return param;
    }
}

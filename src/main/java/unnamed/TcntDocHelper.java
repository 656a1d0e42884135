/*
 * Forwards each static call to the doc util object that DocUtilFactory.getTnctDocUtil() returns,
 * looked up again on each call, so the class keeps no state of its own. The one added step is a
 * null check in the url test. Contact sorting alone goes to WeDocUtil instead of that util.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.wedoc.model.api.ICreateDocDialogListener;
import com.tencent.wework.wedoc.model.api.IKeyBoardVisibleListener;
import com.tencent.wework.wedoc.model.api.TcntDocShareCallback;
import com.tencent.wework.wedoc.utils.DocUtilFactory;
import com.tencent.wework.wedoc.utils.WeDocUtil;

import java.util.List;

/** Static front of the Tencent document util, for the screens of the Tencent document list. */
public class TcntDocHelper {

    /**
     * A null url gives false without asking the util; any other url is judged by the util's mail
     * doc url test.
     */
    public static boolean isTcntUrl(String url) {
        return url != null && DocUtilFactory.getTnctDocUtil().isMailDocUrl(url);
    }

    /**
     * Unlike isTcntUrl, there is no null check here, so the url reaches the util's share code
     * lookup exactly as given.
     */
    public static String getTcntUrlShareCode(String url) {
        return DocUtilFactory.getTnctDocUtil().getMailDocUrlShareCode(url);
    }

    /**
     * The returned boolean is the util's own answer, passed back unchanged; the callback is handed
     * to the util as is.
     */
    public static boolean getJumpUrl(boolean fromGroup, String sourceUrl, String logParam, int logAction, ICommonStringCallback callback) {
        return DocUtilFactory.getTnctDocUtil().getJumpUrl(fromGroup, sourceUrl, logParam, logAction, callback);
    }

    /**
     * Builds the share url from a source url and receiver vids; the overload below starts from a
     * doc item instead.
     */
    public static boolean getShareUrl(boolean fromGroup, String sourceUrl, String receiverVids, ICommonThreeStringCallback callback) {
        return DocUtilFactory.getTnctDocUtil().getShareUrl(fromGroup, sourceUrl, receiverVids, callback);
    }

    public static boolean getShareUrl(Tcntdoc.QQDocItem docItem, ICommonThreeStringCallback callback) {
        return DocUtilFactory.getTnctDocUtil().getShareUrl(docItem, callback);
    }

    public static void preFetchDocRealUrl(String encryptedUrl, String logParams) {
        DocUtilFactory.getTnctDocUtil().preFetchDocRealUrl(encryptedUrl, logParams);
    }

    public static void addOnSoftKeyBoardVisibleListener(Activity activity, IKeyBoardVisibleListener listener) {
        DocUtilFactory.getTnctDocUtil().addOnSoftKeyBoardVisibleListener(activity, listener);
    }

    public static void cancelFavoriteDoc(Activity activity, int messageId) {
        DocUtilFactory.getTnctDocUtil().cancelFavoriteDoc(activity, messageId);
    }

    public static void syncTcntDoc() {
        DocUtilFactory.getTnctDocUtil().syncTcntDoc();
    }

    public static boolean isTcntDocCreateOpen() {
        return DocUtilFactory.getTnctDocUtil().isTcntDocCreateOpen();
    }

    /** The dialog that offers the kinds of document to create. */
    public static void showAddDocDialog(Context context, ICreateDocDialogListener listener) {
        // Calls the util's showCreateDocDialog under a different name.
        DocUtilFactory.getTnctDocUtil().showCreateDocDialog(context, listener);
    }

    /** Builds the link message that shares the document; the callback hears the steps. */
    public static boolean requestLinkMessage(Tcntdoc.QQDocItem docItem, TcntDocShareCallback callback) {
        // Calls the util's buildLinkMessage and passes its boolean back unchanged.
        return DocUtilFactory.getTnctDocUtil().buildLinkMessage(docItem, callback);
    }

    /**
     * Calls WeDocUtil directly rather than the util from DocUtilFactory, sorting the given list by
     * name and building its A to Z index.
     */
    public static void sortByNameAndBuildAZIndex(List<IContactItem> contacts) {
        WeDocUtil.sortByNameAndBuildAZIndex(contacts);
    }
}

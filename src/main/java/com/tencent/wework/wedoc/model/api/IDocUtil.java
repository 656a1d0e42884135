/*
 * Declares the document helpers a caller gets through this interface. They cover soft-keyboard
 * listening, building link messages from doc items, favorite cancelling and doc-creation
 * confirmation. They also cover login with URL refresh via OnUrlReady, parsing mail-doc URLs,
 * fetching jump and share URLs through string callbacks, card-content extraction, reporting, the
 * create dialog, doc syncing and cookie updates from a DocAccount. Results of the asynchronous
 * calls arrive through the callback interfaces passed in, and @Keep stops shrinking tools from
 * renaming or removing the interface.
 */
package com.tencent.wework.wedoc.model.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.protobuf.nano.Extension;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.util.ArrayList;

import android.support.annotation.Keep;

@Keep
public interface IDocUtil {
    void addOnSoftKeyBoardVisibleListener(Activity activity, IKeyBoardVisibleListener listener);

    /**
     * The LinkMessage itself comes back through the callback's onComplete, or an int code comes
     * back through onError; only a boolean is returned directly.
     */
    boolean buildLinkMessage(Tcntdoc.QQDocItem docItem, TcntDocShareCallback callback);

    void cancelFavoriteDoc(Activity activity, int favoriteLocalId);

    void doCreateDocConfirm(Activity activity, Intent intent, Tcntdoc.QQDocItem docItem);

    void doLoginAndRefreshSt(String url, OnUrlReady onUrlReady);

    String getBitMapBase65(Bitmap bitmap);

    ArrayList<String> getExcelCardContent(String content);

    boolean getJumpUrl(boolean flag, String key, String url, int type, ICommonStringCallback callback);

    Extension<WwRichmessage.LinkMessage, WwRichmessage.TcntDocumentMessage> getLinkMsgExt();

    int getMailDocType(String url);

    String getMailDocUrlDocId(String url);

    String getMailDocUrlShareCode(String url);

    int getMsgProviderType();

    int getReportId();

    boolean getShareUrl(Tcntdoc.QQDocItem docItem, ICommonThreeStringCallback callback);

    boolean getShareUrl(boolean flag, String key, String url, ICommonThreeStringCallback callback);

    String getWordCardContent(String content);

    boolean isFastDoubleClick();

    boolean isMailDocUrl(String url);

    boolean isTcntDocCreateOpen();

    void preFetchDocRealUrl(String key, String url);

    void reportOssLog(int type, String key, String message);

    void showCreateDocDialog(Context context, ICreateDocDialogListener listener);

    void syncTcntDoc();

    void updateCookie(DocAccount account, String url);
}

/*
 * Specialises PreviewMoreMenuHelper with fixed answers: provider type 3, the document utility from
 * DocUtilFactory's getTnctDocUtil, and the nEWTCNTDOCUMENTMESSAGE extension for the link message.
 * getDocUtil ignores its docId argument, and the constructor passes all of its arguments unchanged
 * to the superclass.
 */
package com.tencent.wework.wedoc.utils;

import com.google.protobuf.nano.Extension;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.wedoc.model.api.IDocUtil;

public final class TcntPreviewMoreMenuHelper extends PreviewMoreMenuHelper {
  public TcntPreviewMoreMenuHelper(Tcntdoc.ShareCodeInfo info, Tcntdoc.QQDocItem qqDocItem,
      long id, String docTitle) {
    super(info, qqDocItem, id, docTitle);
  }

  @Override
  public int getMsgProviderType() {
    return 3;
  }

  @Override
  public IDocUtil getDocUtil(String docId) {
    return DocUtilFactory.Companion.getTnctDocUtil();
  }

  @Override
  public Extension<WwRichmessage.LinkMessage, WwRichmessage.TcntDocumentMessage> getLinkMsgExt() {
    Extension<WwRichmessage.LinkMessage, WwRichmessage.TcntDocumentMessage> extension =
        WwRichmessage.nEWTCNTDOCUMENTMESSAGE;
    return extension;
  }
}

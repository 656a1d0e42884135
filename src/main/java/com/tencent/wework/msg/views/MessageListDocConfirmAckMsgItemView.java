/*
 * Shows a document read-confirmation system message and opens the linked document when a span in
 * its text is tapped. initView registers the view as the span click listener, and handleSpanClick
 * sends every tap to openDoc. openDoc reads the URL bytes from the bound item's entity, decodes
 * them, and hands the URL to the first doc util that accepts it. That util refreshes login state
 * and calls back with a URL. The callback builds an intent carrying that URL, the conversation's
 * remote and local ids and the item's info, then starts the preview. The item and conversation
 * come from the base class and are read again inside the callback.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;

import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc;
import com.tencent.wework.wedoc.api.IWeDoc$_CC;
import com.tencent.wework.wedoc.model.api.OnUrlReady;

import unnamed.ConversationItem;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.DocConfirmAckMessageItem;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.StringUtil;

@Keep
public final class MessageListDocConfirmAckMsgItemView extends MessageListSystemInfoItemView<DocConfirmAckMessageItem> {
  /**
   * Companion instance with no members; the marker constructor only delegates to the private one.
   */
  public static final MessageListDocConfirmAckMsgItemView.Companion Companion = new MessageListDocConfirmAckMsgItemView.Companion(null);
  
  public MessageListDocConfirmAckMsgItemView(Context context) {
    super(context);
  }
  
  /**
   * A missing item or entity gives null URL bytes. If utf8String then returns null, the check
   * throws. WeDoc is tried before TnctDoc, and a URL that neither accepts is only logged.
   */
  private final void openDoc() {
    // The first log marks entry into openDoc; the second, under the base view tag, records the
    // decoded URL.
    Logger.log("MessageListDocConfirmAckMsgItemView", new Object[] { "openDoc" });
    DocConfirmAckMessageItem docConfirmAckMessageItem = getMessageItem();
    byte[] docUrl;
    WwRichmessage.DocReadMsgConfirmMsg docReadMsgConfirmMsg;
    // The entity is cast to DocReadMsgConfirmMsg, so an entity of another type throws a
    // ClassCastException here.
    if (docConfirmAckMessageItem != null && (docReadMsgConfirmMsg = (WwRichmessage.DocReadMsgConfirmMsg)docConfirmAckMessageItem.getMessageEntity()) != null) {
      docUrl = docReadMsgConfirmMsg.docUrl;
    } else {
      docUrl = null;
    } 
    String docUrlText = StringUtil.utf8String(docUrl);
    Intrinsics.checkExpressionValueIsNotNull(docUrlText, "StringUtil.utf8String(me\u2026m?.messageEntity?.docUrl)");
    Logger.log("MessageListBaseItemView", new Object[] { "openDoc url", docUrlText });
    // Each IWeDoc$_CC.get() result is null-checked before use, so a null service throws rather
    // than skipping the open.
    IWeDoc iWeDoc = IWeDoc$_CC.get();
    Intrinsics.checkExpressionValueIsNotNull(iWeDoc, "IWeDoc.get()");
    if (iWeDoc.getWeDocUtil().isMailDocUrl(docUrlText)) {
      IWeDoc weDoc = IWeDoc$_CC.get();
      Intrinsics.checkExpressionValueIsNotNull(weDoc, "IWeDoc.get()");
      weDoc.getWeDocUtil().doLoginAndRefreshSt(docUrlText, new OnUrlReady() {
        @Override
        public void onReady(String url) {
          Intrinsics.checkParameterIsNotNull(url, "url");
          Logger.log("MessageListBaseItemView", new Object[] { "openDoc onReady url", url });
          // The entry count is reported once per ready callback, before any intent is built.
          SS.reportCount(SS.EmCountReportItem.MSG_ENTER, 1);
          IWeDoc doc = IWeDoc$_CC.get();
          Context context = MessageListDocConfirmAckMsgItemView.this.getContext();
          ConversationItem conversationItem = MessageListDocConfirmAckMsgItemView.this.getConversationItem();
          Intrinsics.checkExpressionValueIsNotNull(conversationItem, "conversationItem");
          long remoteId = conversationItem.getRemoteId();
          // The conversation item is fetched twice, once for each id, and both reads happen at
          // callback time with their own null check.
          ConversationItem conversationForLocalId = MessageListDocConfirmAckMsgItemView.this.getConversationItem();
          Intrinsics.checkExpressionValueIsNotNull(conversationForLocalId, "conversationItem");
          long localId = conversationForLocalId.getLocalId();
          // The message item is read when the callback runs, not when the tap happened.
          DocConfirmAckMessageItem messageItem = MessageListDocConfirmAckMsgItemView.this.getMessageItem();
          Intrinsics.checkExpressionValueIsNotNull(messageItem, "messageItem");
          // The URL from the callback, not the original decoded one, goes into the intent.
          Intent intent = doc.createIntentForMailDoc_DocReadPreviewActivity(context, url, remoteId, localId, messageItem.getInfo());
          IWeDoc$_CC.get().startDocPreviewActivity(intent, MessageListDocConfirmAckMsgItemView.this.getActivity());
        }
      });
    } else {
      // Reached only when the WeDoc util rejects the URL; the TnctDoc util is given the same
      // decoded string.
      iWeDoc = IWeDoc$_CC.get();
      Intrinsics.checkExpressionValueIsNotNull(iWeDoc, "IWeDoc.get()");
      if (iWeDoc.getTnctDocUtil().isMailDocUrl(docUrlText)) {
        iWeDoc = IWeDoc$_CC.get();
        Intrinsics.checkExpressionValueIsNotNull(iWeDoc, "IWeDoc.get()");
        iWeDoc.getTnctDocUtil().doLoginAndRefreshSt(docUrlText, new OnUrlReady() {
          @Override
          public void onReady(String url) {
            Intrinsics.checkParameterIsNotNull(url, "url");
            Logger.log("MessageListBaseItemView", new Object[] { "openDoc onReady url", url });
            SS.reportCount(SS.EmCountReportItem.MSG_ENTER, 1);
            IWeDoc doc = IWeDoc$_CC.get();
            Context context = MessageListDocConfirmAckMsgItemView.this.getContext();
            ConversationItem conversationItem = MessageListDocConfirmAckMsgItemView.this.getConversationItem();
            Intrinsics.checkExpressionValueIsNotNull(conversationItem, "conversationItem");
            long remoteId = conversationItem.getRemoteId();
            ConversationItem conversationForLocalId = MessageListDocConfirmAckMsgItemView.this.getConversationItem();
            Intrinsics.checkExpressionValueIsNotNull(conversationForLocalId, "conversationItem");
            long localId = conversationForLocalId.getLocalId();
            DocConfirmAckMessageItem messageItem = MessageListDocConfirmAckMsgItemView.this.getMessageItem();
            Intrinsics.checkExpressionValueIsNotNull(messageItem, "messageItem");
            // This branch differs from the WeDoc one only in the intent builder. Both start
            // through startDocPreviewActivity.
            Intent intent = doc.createIntentForMailDoc_Tcnt2DocReadPreviewActivity(context, url, remoteId, localId, messageItem.getInfo());
            IWeDoc$_CC.get().startDocPreviewActivity(intent, MessageListDocConfirmAckMsgItemView.this.getActivity());
          }
        });
      } 
    } 
  }
  
  @Override
  public boolean handleSpanClick(Intent intent, String text) {
    // Every span tap opens the same document, and the intent and text arguments are ignored.
    openDoc();
    // Always true, whether or not a doc util accepted the URL.
    return true;
  }
  
  @Override
  public void initView() {
    super.initView();
    // Routes span taps in the content text to handleSpanClick.
    getContentItemView().setMessageIntentSpanClickLisener(this);
  }
  
  @Override
  public int getType() {
    // Type id of this view, distinct from the 169 used by the doc assistant card view.
    return 172;
  }
  
  @Keep
  public static final class Companion {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}

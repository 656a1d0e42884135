/*
 * Renders a message-list card for a document-assistant mention and opens the linked document when
 * the card is tapped. Binding stores the item, then fills the avatar, the title lines and the body
 * text from the item's raw card. If pre-fetching is enabled, binding also starts resolving the
 * document URL. A click reads the same stored item, lets the matching document helper log in and
 * refresh, and then starts a preview activity with the URL it returns.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.foundation.model.pb.Tcntdoc;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.wedoc.api.IWeDoc$_CC;
import com.tencent.wework.wedoc.model.api.OnUrlReady;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DebugFlags;
import unnamed.DocAssistantCardItem;
import kotlin.jvm.internal.Intrinsics;
import android.support.annotation.Keep;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.StringUtil;
import kotlin.text.StringsKt;

/**
 * List item view for DocAssistantCardItem messages, with long-press turned off and clicks handled
 * in onContentClick.
 */
@Keep
public final class MessageListDocAssistantCardItemView extends MessageListBaseItemView<DocAssistantCardItem> {
  /**
   * Set only by bindConversationItem and read back by onContentClick, so a click before a
   * successful bind reaches Intrinsics.throwNpe.
   */
  private DocAssistantCardItem messageItem;
  
  public MessageListDocAssistantCardItemView(Context context) {
    super(context);
  }
  
  public MessageListDocAssistantCardItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  /**
   * Fills the card's views from the item's DocAssistantAtCard. A null item or one of another type
   * returns right after the base bind, and messageItem keeps whatever it held before.
   */
  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> item) {
    Intrinsics.checkParameterIsNotNull(conversationItem, "conversationItem");
    super.bindConversationItem(conversationItem, item);
    if (item == null)
      return; 
    if (!(item instanceof DocAssistantCardItem))
      return; 
    this.messageItem = (DocAssistantCardItem)item;
    // These views come from the content layout that getContentLayoutRes names, so the ids must
    // exist in that layout.
    PhotoImageView photoImageView = (PhotoImageView)getContentView2().findViewById(2131302438);
    TextView titleView = (TextView)getContentView2().findViewById(2131304482);
    TextView title2View = (TextView)getContentView2().findViewById(2131304485);
    TextView contentTextView = (TextView)getContentView2().findViewById(2131298133);
    Tcntdoc.AtTitleMsg atTitleMsg = null;
    IUserManager iUserManager = IUserManager$_CC.get();
    DocAssistantCardItem docAssistantCardItem = this.messageItem;
    if (docAssistantCardItem == null)
      Intrinsics.throwNpe();
    Tcntdoc.DocAssistantAtCard docAssistantAtCard = docAssistantCardItem.getMessageRaw();
    if (docAssistantAtCard == null)
      Intrinsics.throwNpe();
    // The avatar loads through a callback: CardAvatarCallback receives the user looked up by the
    // card's vid and is given photoImageView to draw into.
    iUserManager.getUserByIdWithScene(docAssistantAtCard.vid, 4, 0L, new CardAvatarCallback(photoImageView));
    DocAssistantCardItem boundItem = this.messageItem;
    if (boundItem != null) {
      if (boundItem == null)
        Intrinsics.throwNpe();
      docAssistantCardItem = boundItem;
      docAssistantAtCard = docAssistantCardItem.getMessageRaw();
      if (docAssistantAtCard != null) {
        atTitleMsg = docAssistantAtCard.titleMsg;
      } else {
        atTitleMsg = null;
      } 
      // Both title lines are written only when the card carries a titleMsg. Without one, setText
      // is not called on them during this bind.
      if (atTitleMsg != null) {
        Intrinsics.checkExpressionValueIsNotNull(titleView, "title");
        DocAssistantCardItem titleItem = this.messageItem;
        if (titleItem == null)
          Intrinsics.throwNpe();
        Tcntdoc.DocAssistantAtCard titleCard = titleItem.getMessageRaw();
        if (titleCard != null) {
          atTitleMsg = titleCard.titleMsg;
        } else {
          atTitleMsg = null;
        } 
        if (atTitleMsg == null)
          Intrinsics.throwNpe();
        // Only element 0 of titleMsg.content is shown, so that array needs at least one entry.
        titleView.setText(StringUtil.utf8String(atTitleMsg.content[0]));
        Intrinsics.checkExpressionValueIsNotNull(title2View, "title2");
        DocAssistantCardItem cardTitleItem = this.messageItem;
        if (cardTitleItem == null)
          Intrinsics.throwNpe();
        titleCard = cardTitleItem.getMessageRaw();
        // The second title line uses the card's raw title bytes, and it stays null when
        // getMessageRaw returns null.
        byte[] titleBytes = null;
        if (titleCard != null)
          titleBytes = titleCard.title; 
        title2View.setText(StringUtil.utf8String(titleBytes));
      } 
    } 
    DocAssistantCardItem contentItem = this.messageItem;
    if (contentItem == null)
      Intrinsics.throwNpe();
    docAssistantAtCard = contentItem.getMessageRaw();
    if (docAssistantAtCard == null)
      Intrinsics.throwNpe();
    // The body text is set on every bind that gets this far, whether or not a title exists.
    String content = StringUtil.utf8String(docAssistantAtCard.content);
    Intrinsics.checkExpressionValueIsNotNull(content, "StringUtil.utf8String(mM\u2026etMessageRaw()!!.content)");
    Intrinsics.checkExpressionValueIsNotNull(contentTextView, "content");
    contentTextView.setText(content);
    // Pre-fetching is gated by a debug flag. The WeDoc helper is tried first and the Tcnt helper
    // second. A URL that neither helper accepts as a mail doc URL is not pre-fetched.
    if (DebugFlags.enableDocPreFetch) {
      DocAssistantCardItem docUrlItem = this.messageItem;
      if (docUrlItem == null)
        Intrinsics.throwNpe();
      Tcntdoc.DocAssistantAtCard docUrlCard = docUrlItem.getMessageRaw();
      if (docUrlCard == null)
        Intrinsics.throwNpe();
      String docUrl = StringUtil.utf8String(docUrlCard.docUrl);
      Intrinsics.checkExpressionValueIsNotNull(docUrl, "StringUtil.utf8String(mM\u2026getMessageRaw()!!.docUrl)");
      if (IWeDoc$_CC.get().getWeDocUtil().isMailDocUrl(docUrl)) {
        // The share code and doc id are both parsed from the same docUrl by the helper that
        // accepted it.
        IWeDoc$_CC.get().getWeDocUtil().preFetchDocRealUrl(IWeDoc$_CC.get().getWeDocUtil().getMailDocUrlShareCode(docUrl), IWeDoc$_CC.get().getWeDocUtil().getMailDocUrlDocId(docUrl));
        Logger.log("MessageListBaseItemView", new Object[] { "sdk doc preFetchDocRealUrl(link message) shareCode: ", IWeDoc$_CC.get().getWeDocUtil().getMailDocUrlShareCode(docUrl) });
      } else if (IWeDoc$_CC.get().getTnctDocUtil().isMailDocUrl(docUrl)) {
        IWeDoc$_CC.get().getTnctDocUtil().preFetchDocRealUrl(IWeDoc$_CC.get().getTnctDocUtil().getMailDocUrlShareCode(docUrl), IWeDoc$_CC.get().getTnctDocUtil().getMailDocUrlDocId(docUrl));
        Logger.log("MessageListBaseItemView", new Object[] { "sdk doc preFetchDocRealUrl(link message) shareCode: ", IWeDoc$_CC.get().getTnctDocUtil().getMailDocUrlShareCode(docUrl) });
      } 
    } 
  }
  
  /**
   * Layout inflated as the card's content; the view lookups in bindConversationItem depend on it.
   */
  @Override
  protected int getContentLayoutRes() {
    return 2131494110;
  }
  
  @Override
  protected int getLayoutRes() {
    // Outer layout taken from ViewIds.secondaryLayoutRes rather than a literal id.
    return ViewIds.secondaryLayoutRes;
  }
  
  /**
   * Returning false keeps long-press handling off for this card type.
   */
  @Override
  protected boolean isLongClickEnabled() {
    return false;
  }
  
  /**
   * Opens the card's document. The URL goes to whichever helper recognises it, and that helper's
   * doLoginAndRefreshSt calls back with a ready URL. The preview intent is then built with this
   * view's conversationRemoteId and started from the hosting activity. A URL that neither helper
   * recognises does nothing beyond the log line.
   */
  @Override
  protected void onContentClick() {
    DocAssistantCardItem docAssistantCardItem = this.messageItem;
    if (docAssistantCardItem == null)
      Intrinsics.throwNpe();
    Tcntdoc.DocAssistantAtCard docAssistantAtCard = docAssistantCardItem.getMessageRaw();
    if (docAssistantAtCard == null)
      Intrinsics.throwNpe();
    Logger.log("MessageListBaseItemView", new Object[] { "onclick", StringUtil.utf8String(docAssistantAtCard.docUrl) });
    docAssistantCardItem = this.messageItem;
    if (docAssistantCardItem == null)
      Intrinsics.throwNpe();
    docAssistantAtCard = docAssistantCardItem.getMessageRaw();
    if (docAssistantAtCard == null)
      Intrinsics.throwNpe();
    final String docUrl = StringUtil.utf8String(docAssistantAtCard.docUrl);
    Intrinsics.checkExpressionValueIsNotNull(docUrl, "StringUtil.utf8String(mM\u2026getMessageRaw()!!.docUrl)");
    if (IWeDoc$_CC.get().getWeDocUtil().isMailDocUrl(docUrl)) {
      IWeDoc$_CC.get().getWeDocUtil().doLoginAndRefreshSt(docUrl, new OnUrlReady() {
        @Override
        public void onReady(String url) {
          Intrinsics.checkParameterIsNotNull(url, "url");
          // The intent is created with the application context, but it is started from
          // getActivity().
          Intent intent = IWeDoc$_CC.get().createIntentForMailDoc_DocPreviewActivity(ResourceUtil.appContext, url, MessageListDocAssistantCardItemView.this.conversationRemoteId);
          IWeDoc$_CC.get().startDocPreviewActivity(intent, MessageListDocAssistantCardItemView.this.getActivity());
        }
      });
    } else if (IWeDoc$_CC.get().getTnctDocUtil().isMailDocUrl(docUrl)) {
      IWeDoc$_CC.get().getTnctDocUtil().doLoginAndRefreshSt(docUrl, new OnUrlReady() {
        @Override
        public void onReady(String url) {
          Intrinsics.checkParameterIsNotNull(url, "url");
          // The match is case-sensitive because the last argument is false. A docUrl containing
          // "word" reports "wxdoc_open_doc_at"; any other URL, for example one holding only
          // "sheet", reports "wxdoc_open_xls_at".
          if (StringsKt.contains(docUrl, "word", false)) {
            SS.reportEvent(79505456, "wxdoc_open_doc_at", 1);
          } else {
            SS.reportEvent(79505456, "wxdoc_open_xls_at", 1);
          } 
          Intent intent = IWeDoc$_CC.get().createIntentForMailDoc_TcntDocPreviewActivity(ResourceUtil.appContext, url, MessageListDocAssistantCardItemView.this.conversationRemoteId);
          IWeDoc$_CC.get().startTcntDocPreviewActivity(intent, MessageListDocAssistantCardItemView.this.getActivity());
        }
      });
    } 
  }
  
  /**
   * Returns the same constant for every instance, whatever the bound message holds.
   */
  @Override
  public int getType() {
    return 169;
  }
}

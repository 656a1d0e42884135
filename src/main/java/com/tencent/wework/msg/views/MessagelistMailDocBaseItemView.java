/*
 * Shows a mail-document chat message either as the inherited file card or as a content card with a
 * word summary or a spreadsheet grid, and opens the document when tapped. bindView looks up the
 * card's child views, and bindConversationItem must follow it, because it reads the mail document
 * message from linkMessage and hands it to setTcntDocContent, which uses those views. The
 * spreadsheet rows are built once by fillExcelCards and refilled by updateExcelCards on later
 * binds, so the container's child count marks whether the rows already exist. openDocument sends
 * the URL down one of two login-then-preview paths, chosen by which document utility recognises
 * it.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.wedoc.api.IWeDoc;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DebugFlags;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.DocMessageUtil;
import unnamed.StringUtil;

public abstract class MessagelistMailDocBaseItemView extends MessageListTcntDocBaseItemView {
  private RelativeLayout wordSummaryContainer;
  
  private TextView wordSummaryView;
  
  private ImageView noSummaryIcon;
  
  private LinearLayout excelCardContainer;
  
  private TextView mTitle;
  
  private LinearLayout docContentContainer;
  
  private ImageView docTypeIcon;
  
  private TextView senderNameView;
  
  public MessagelistMailDocBaseItemView(Context context) {
    super(context);
  }
  
  /**
   * Differs from openMailDocPreview only in the intent factory it calls; both pass the bound
   * conversation's remote id.
   */
  private void openTcntMailDocPreview(String url) {
    Intent intent = IWeDoc.get().createIntentForMailDoc_TcntDocPreviewActivity(getContext(), url, getConversationItem().getRemoteId());
    IWeDoc.get().startDocPreviewActivity(intent, getActivity());
  }
  
  /** The first URL callback: the mail doc preview. */
  static void handleFirstUrlReady(MessagelistMailDocBaseItemView view, String url) {
    view.openMailDocPreview(url);
  }

  /** The second URL callback: the Tencent doc mail preview. */
  static void handleSecondUrlReady(MessagelistMailDocBaseItemView view, String url) {
    view.openTcntMailDocPreview(url);
  }

  private void openMailDocPreview(String url) {
    Intent intent = IWeDoc.get().createIntentForMailDoc_DocPreviewActivity(getContext(), url, getConversationItem().getRemoteId());
    IWeDoc.get().startDocPreviewActivity(intent, getActivity());
  }
  
  /**
   * Callback for the user lookup in setTcntDocContent; errorCode is not read and user is
   * dereferenced, so it must be non-null.
   */
  void showSenderName(int errorCode, User user) {
    this.senderNameView.setText(user.getDisplayName("", true, 2131824167, false, false));
  }
  
  private void fillExcelCards(WwRichmessage.TcntDocumentMessage docMessage) {
    if (docMessage.excelData.length > 0)
      Logger.d("MessagelistMailDocBaseItemView", new Object[] { "excel summary: ", StringUtil.asString(docMessage.excelData[0]) }); 
    // Clearing first means a second fill replaces the rows instead of appending to them.
    this.excelCardContainer.removeAllViews();
    Logger.d("MessagelistMailDocBaseItemView", new Object[] { "excel data row num ", Integer.valueOf(docMessage.excelData.length) });
    int rowCount = docMessage.excelRow;
    // default row count when the message does not specify one
    if (rowCount == 0)
      rowCount = 7; 
    // Every row shows its top divider and hides its bottom one. Only
    // the last row turns its bottom divider on, which closes the list.
    for (byte row = 0; row < rowCount; row++) {
      // For example, with excelRow 3 rows 0, 1 and 2 are added, and only row 2 ends with its
      // bottom divider visible.
      ExcelCardItemView excelCardItemView = new ExcelCardItemView(getContext());
      excelCardItemView.setTopDividerVisibility(View.VISIBLE);
      excelCardItemView.setBottomDividerVisibility(View.GONE);
      this.excelCardContainer.addView(excelCardItemView);
      if (row == rowCount - 1)
        excelCardItemView.setBottomDividerVisibility(View.VISIBLE); 
    } 
    // The new rows are filled with cell text right after they are built.
    updateExcelCards(docMessage);
  }
  
  private void updateExcelCards(WwRichmessage.TcntDocumentMessage docMessage) {
    // The row count comes from the existing children, so a later message with a different excelRow
    // keeps the row count of the first build.
    for (byte row = 0; row < this.excelCardContainer.getChildCount(); row++) {
      ExcelCardItemView excelCardItemView = (ExcelCardItemView)this.excelCardContainer.getChildAt(row);
      // Any out-of-range index, such as excelData holding fewer than excelCln * row + 3 cells,
      // blanks the whole row and logs it instead of failing; rows already filled keep their text.
      try {
        // Each row reads the three cells starting at excelCln * row. For example, with excelCln 4, row
        // 2 reads cells 8, 9 and 10. Columns after the third are never shown.
        int firstCell = docMessage.excelCln * row;
        excelCardItemView.setText1(StringUtil.asString(docMessage.excelData[firstCell]));
        excelCardItemView.setText2(StringUtil.asString(docMessage.excelData[firstCell + 1]));
        excelCardItemView.setText3(StringUtil.asString(docMessage.excelData[firstCell + 2]));
      } catch (Exception exception) {
        excelCardItemView.setText1("");
        excelCardItemView.setText2("");
        excelCardItemView.setText3("");
        Logger.t("MessagelistMailDocBaseItemView", new Object[] { exception });
      } 
    } 
  }
  
  @Override
  public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
    super.bindConversationItem(conversationItem, messageItem);
    // This can be null, and setTcntDocContent then returns without changing the card.
    this.tcntDocMessage = DocMessageUtil.getMailDocumentMessage(this.linkMessage);
    setTcntDocContent(this.tcntDocMessage);
    // The URL is prefetched only when the debug flag is on and the provider type is 1, using the
    // share code with an empty second argument.
    if (this.tcntDocMessage != null && DebugFlags.prefetchDocUrl && this.tcntDocMessage.providerType == 1) {
      Logger.d("new doc preFetchDocRealUrl(link message)", new Object[] { "shareCode: ", StringUtil.asString(this.tcntDocMessage.docShareCode) });
      IWeDoc.get().getWeDocUtil().preFetchDocRealUrl(StringUtil.asString(this.tcntDocMessage.docShareCode), "");
    } 
  }
  
  @Override
  public void bindView() {
    super.bindView();
    // Every lookup goes through getContentView2, and it must run before setTcntDocContent, which
    // dereferences these fields.
    this.mTitle = (TextView)getContentView2().findViewById(2131304482);
    this.senderNameView = (TextView)getContentView2().findViewById(2131296989);
    this.excelCardContainer = (LinearLayout)getContentView2().findViewById(2131299368);
    this.wordSummaryContainer = (RelativeLayout)getContentView2().findViewById(2131305561);
    this.docContentContainer = (LinearLayout)getContentView2().findViewById(2131302039);
    this.wordSummaryView = (TextView)getContentView2().findViewById(2131298133);
    this.noSummaryIcon = (ImageView)getContentView2().findViewById(2131299137);
    this.docTypeIcon = (ImageView)getContentView2().findViewById(2131298920);
  }
  
  @Override
  protected void onPrimaryAction() {
    Logger.d("MessagelistMailDocBaseItemView", new Object[] { "onAddDocConfirm" });
    MessageItem messageItem = getMessageItem();
    // Without a message item the confirm step is skipped and nothing happens.
    if (messageItem != null)
      IWeDoc.get().onAddDocConfirm(getActivity(), messageItem, this.linkMessage, this.conversationLocalId); 
  }
  
  @Override
  protected void hideBottomBar() {}
  
  @Override
  protected boolean shouldShowSourceAppIcon() {
    return false;
  }
  
  /**
   * Provider type 1 checks enterprise support for type 1, and every other provider type checks
   * type 3; the result is true only when that support holds, the conversation exists and it allows
   * doc confirm. For example, provider type 2 with type 3 supported and an allowing conversation
   * gives true.
   */
  protected boolean isDocConfirmSupported() {
    ConversationItem conversationItem = getConversationItem();
    boolean type1Default = false;
    if (this.tcntDocMessage.providerType == 1) {
      boolean type1Supported = false;
      if (IEnterpriseMgr.get().isSupportDocConfirm(1)) {
        type1Supported = type1Default;
        if (conversationItem != null) {
          type1Supported = type1Default;
          if (conversationItem.allowsDocConfirm())
            type1Supported = true; 
        } 
      } 
      return type1Supported;
    } 
    boolean type3Default = false;
    boolean type3Supported = type3Default;
    if (IEnterpriseMgr.get().isSupportDocConfirm(3)) {
      type3Supported = type3Default;
      if (conversationItem != null) {
        type3Supported = type3Default;
        if (conversationItem.allowsDocConfirm())
          type3Supported = true; 
      } 
    } 
    return type3Supported;
  }
  
  @Override
  protected void openDocument() {
    // An empty preview URL falls back to linkUrl; here both are the same field, so the fallback
    // matters only when getDocPreviewUrl is overridden.
    String previewUrl = getDocPreviewUrl();
    String url = previewUrl;
    if (StringUtil.isEmpty(previewUrl))
      url = StringUtil.asString(this.linkMessage.linkUrl); 
    // The WeDoc utility is asked first, so a URL that both utilities accept takes the mail-doc
    // path, and a URL that neither accepts does nothing.
    if (IWeDoc.get().getWeDocUtil().isMailDocUrl(url)) {
      IWeDoc.get().getWeDocUtil().doLoginAndRefreshSt(url, this::openMailDocPreview);
    } else if (IWeDoc.get().getTnctDocUtil().isMailDocUrl(url)) {
      IWeDoc.get().getTnctDocUtil().doLoginAndRefreshSt(url, this::openTcntMailDocPreview);
    } 
  }
  
  protected String getDocPreviewUrl() {
    return StringUtil.asString(this.linkMessage.linkUrl);
  }
  
  /**
   * When the check passes, 123 is placed ahead of the base class's operation types; otherwise the
   * base list is returned unchanged.
   */
  @Override
  public int[] getMoreOperationTypes() {
    // the doc-confirm operation is offered only within a day of sending
    return (isDocConfirmSupported() && getSendElapseTime() < 86400L) ? Ints.concat(new int[][] { { 123 }, super.getMoreOperationTypes() }) : super.getMoreOperationTypes();
  }
  
  @Override
  protected void setTcntDocContent(WwRichmessage.TcntDocumentMessage docMessage) {
    // A message with isNewMsg 0 gets the inherited file card, and the content card is hidden.
    if (docMessage != null && docMessage.isNewMsg == 0) {
      this.docContentContainer.setVisibility(View.GONE);
      getFileContentItemView().setVisibility(View.VISIBLE);
      super.setTcntDocContent(docMessage);
      return;
    } 
    if (docMessage == null)
      return; 
    this.docContentContainer.setVisibility(View.VISIBLE);
    getFileContentItemView().setVisibility(View.GONE);
    // Type 0 shows the word summary and type 1 the spreadsheet grid; any other type leaves both
    // containers as they were but still sets the icon-free title and the sender.
    int docType = docMessage.docType;
    if (docType == 0) {
      this.wordSummaryContainer.setVisibility(View.VISIBLE);
      this.excelCardContainer.setVisibility(View.GONE);
      ResourceUtil.getString(2131832857);
      // A blank summary shows the placeholder icon instead of empty text.
      if (StringUtil.isBlank(StringUtil.asString(docMessage.wordSummary))) {
        this.noSummaryIcon.setVisibility(View.VISIBLE);
        this.wordSummaryView.setVisibility(View.GONE);
      } else {
        this.noSummaryIcon.setVisibility(View.GONE);
        this.wordSummaryView.setVisibility(View.VISIBLE);
        this.wordSummaryView.setText(StringUtil.asString(docMessage.wordSummary));
      } 
      this.docTypeIcon.setImageDrawable(ResourceUtil.getDrawable(2131236260));
    } else if (docType == 1) {
      this.wordSummaryContainer.setVisibility(View.GONE);
      this.excelCardContainer.setVisibility(View.VISIBLE);
      ResourceUtil.getString(2131832860);
      // No children means this view has not built its rows yet.
      if (this.excelCardContainer.getChildCount() == 0) {
        fillExcelCards(docMessage);
      } else {
        updateExcelCards(docMessage);
      } 
      this.docTypeIcon.setImageDrawable(ResourceUtil.getDrawable(2131236264));
    } 
    this.mTitle.setText(StringUtil.asString(docMessage.title));
    // The sender name is filled in later by showSenderName when the lookup calls back.
    IUserManager.get().getUserByIdWithScene(docMessage.creatorId, 4, 0L, this::showSenderName);
  }
}

/*
 * Renders a share-approval card in the message list and handles taps on it. Content type 531 means
 * the card carries serialized file-forward info rather than a document link. For that type, the
 * icon comes from a file message item rebuilt by buildFileMessageItem. For any other type, the
 * icon comes from the "type" query parameter of the doc URL. A tap on a 531 card either opens an
 * image viewer or a file download preview, depending on the file extension. Other cards hand their
 * doc URL to the WeDoc login and refresh call.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.controller.FileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.MessageListFileDownloadPreviewActivity;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.wedoc.api.IWeDoc;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.DebugFlags;
import unnamed.FilePathUtil;
import unnamed.BytesToHex;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ShareApproveMessageItem;
import unnamed.MessageItem;
import unnamed.FileForwardInfoParser;

public final class MessageListDocShareApproveItemView extends MessageListCommonItemView<ShareApproveMessageItem> {
    // region - Constructor -
    public MessageListDocShareApproveItemView(Context context) {
        super(context);
    }
    // endregion

    // region - Init view -
    @Override
    public void initView() {
        super.initView();
    }
    // endregion

    // region - Bind data -
    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem<?> messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        ShareApproveMessageItem msgItem = getMessageItem();
        ImageView ivIcon = (ImageView) getContentView2().findViewById(2131298920);
        TextView tvCardTitle = (TextView) getContentView2().findViewById(2131297617);
        TextView tvDocTitle = (TextView) getContentView2().findViewById(2131298918);
        TextView tvAuthor = (TextView) getContentView2().findViewById(2131296989);
        // Without a card, the icon and the three text rows keep whatever they showed before. Only
        // the highlight animation still runs.
        if (msgItem != null && msgItem.getShareApproveCard() != null) {
            // Content type 531 carries a forwarded file instead of a doc link
            if (msgItem.getContentType() == 531) {
                Object entity = msgItem.getMessageEntity();
                WwRichmessage.ShareApproveCard card = entity instanceof WwRichmessage.ShareApproveCard ? (WwRichmessage.ShareApproveCard) entity : null;
                MessageItem<?> fileItem = buildFileMessageItem(card);
                // If the forward info is absent or fails to parse, buildFileMessageItem returns
                // null and a fallback file icon is shown.
                ivIcon.setImageResource(fileItem != null ? fileItem.getIconResId() : 2131234800);
            } else {
                try {
                    // For example, a URL ending in "?type=1" gives 1 and the first icon. A missing
                    // parameter makes parseInt(null) throw, which is logged and falls back to the
                    // default icon.
                    int docType = Integer.parseInt(Uri.parse(StringUtil.utf8String(msgItem.getShareApproveCard().docUrl)).getQueryParameter("type"));
                    ivIcon.setImageResource(docType == 1 ? 2131236264 : 2131236260);
                } catch (Exception e) {
                    Logger.error("MessageListBaseItemView", new Object[]{e});
                    ivIcon.setImageResource(2131236260);
                }
            }

            tvCardTitle.setText(StringUtil.utf8String(msgItem.getShareApproveCard().row1));
            tvDocTitle.setText(StringUtil.utf8String(msgItem.getShareApproveCard().row2));
            tvAuthor.setText(StringUtil.utf8String(msgItem.getShareApproveCard().row3));
        }
        startHighlightAnimation(true);
    }

    /**
     * Returns null when the card or its forward info is null, or when parsing throws. Note the
     * swap: the parsed fileKey goes into fileId, and the parsed fileId goes into extra.
     */
    private MessageItem<?> buildFileMessageItem(WwRichmessage.ShareApproveCard msg) {
        if (msg != null && msg.fileForwardInfo != null) {
            try {
                byte[] fileForwardInfoBytes = msg.fileForwardInfo;
                FileForwardInfoParser parser = FileForwardInfoParser.parseFrom(fileForwardInfoBytes);
                WwRichmessage.FileMessage fm = new WwRichmessage.FileMessage();
                fm.fileId = parser.info.fileKey;
                fm.extra = parser.info.fileId;
                fm.fileName = parser.info.name;
                fm.size = parser.info.size;
                fm.md5 = parser.info.md5;
                fm.qyFileLinkCoverUrl = parser.linkInfo.coverUrl;
                // The raw forward bytes are kept on the message as well as the parsed fields.
                fm.qyFileForwardInfo = fileForwardInfoBytes;

                // Content type 221 is used normally. A debug build with the debug switch on uses
                // 20 instead. The tap handler repeats the same rule.
                int fileContentType = 221;
                if (DebugFlags.isDebugBuild && DebugHelperProxy.isDebugSwitchOn()) {
                    fileContentType = 20;
                }

                return MessageItem.create(fileContentType, (MessageNano) fm);
            } catch (Exception e) {
                Logger.error("MessageListBaseItemView", new Object[]{"updateDataItem() parse Exception. ", e});
            }
        }
        return null;
    }

    @Override
    protected int getLayoutRes() {
        return MessageListBaseItemView.ViewIds.secondaryLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131494908;
    }

    @Override
    protected void onContentClick() {
        ShareApproveMessageItem msgItem = getMessageItem();
        if ((msgItem != null ? msgItem.getContentType() : 0) == 531) {
            Object entity = msgItem != null ? msgItem.getMessageEntity() : null;
            WwRichmessage.ShareApproveCard msg = entity instanceof WwRichmessage.ShareApproveCard ? (WwRichmessage.ShareApproveCard) entity : null;

            try {
                byte[] fileForwardInfoBytes = msg != null ? msg.fileForwardInfo : null;
                FileForwardInfoParser parser = FileForwardInfoParser.parseFrom(fileForwardInfoBytes);

                // The name is null if any link in the parser, info or name chain is missing.
                String fileName = parser != null && parser.info != null && parser.info.name != null ? BytesToHex.bytesToString(parser.info.name) : null;
                String oFileExtension = FileUtil.getFileExtension(fileName);
                // Previewable image extensions open the image viewer, keyed by the card's
                // conversation id, message id and sub id. Any other extension goes to the download
                // preview.
                if (FilePathUtil.isImageTypeCanPreview(oFileExtension)) {
                    Intent intent = ShowImageController.obtainIntentByImageMsgId(msgItem != null ? msgItem.getConversationId() : 0L, msgItem != null ? msgItem.getId() : 0L, 0L, msgItem != null ? msgItem.getSubId() : 0L, 20);
                    intent.putExtra("popupAnimation", false);
                    intent.putExtra("animate_type", 1);
                    intent.putExtra("launch_action_type", 4);
                    intent.putExtra("extra_nav_to_edit", false);

                    int fileContentType = 221;
                    if (DebugFlags.isDebugBuild && DebugHelperProxy.isDebugSwitchOn()) {
                        fileContentType = 20;
                    }

                    intent.putExtra("file_contenttype", fileContentType);
                    intent.putExtra("has_top_bar", true);
                    intent.putExtra("original_file_name", fileName);
                    ResourceUtil.startActivity((Context) getActivity(), intent);
                } else {
                    // The forward info is parsed a second time here to get size, keys and URL. A
                    // null result makes the tap do nothing.
                    MessageItem<?> fileItem = buildFileMessageItem(msg);
                    if (fileItem != null) {
                        FileDownloadPreviewActivity.openPreviewOfClass(this.getActivity(), MessageListFileDownloadPreviewActivity.class, getMessageItem().getConversationId(), getMessageItem().getId(), 0L, getMessageItem().getSubId(), fileItem.getFileIconResource(), fileName, fileItem.getFileSize(), fileItem.getEncryptFileSize(), fileItem.getFileId(), 20, fileItem.getFileUrl(), fileItem.getContentType(), fileItem.getEncryptKey(), fileItem.getRandomKey(), fileItem.getSessionId(), fileItem.getMd5(), null);
                    }
                }
            } catch (Exception e) {
                // Any parse or launch failure is only logged, so the tap has no visible effect.
                Logger.error("MessageListBaseItemView", new Object[]{"onItemClick() parse Exception. ", e});
            }
        } else {
            IWeDoc weDoc = IWeDoc.get();
            WwRichmessage.ShareApproveCard card = getMessageItem().getShareApproveCard();
            // Non-file cards pass their doc URL to the login and refresh call with the fixed
            // arguments 0L and 0.
            weDoc.doLoginAndRefreshSt(StringUtil.utf8String(card != null ? card.docUrl : null), 0L, 0);
        }
    }

    @Override
    protected boolean isLongClickEnabled() {
        return false;
    }

    @Override
    protected boolean canShowCheckBox() {
        return false;
    }

    @Override
    public int getType() {
        return 189;
    }
    // endregion

}

/*
 * Renders a file message in the message list and drives the actions offered on it.
 * bindConversationItem copies the message's file fields into this view's fields, fills the child
 * MessageListFileView and subscribes to two event topics. onTPFEvent then reacts to highlight
 * requests and load-progress events. refreshDownloadStatus finds the tracked load for the file, by
 * file id and then by URL, and either shows the child's progress ring with a loading status view
 * or hides both. It runs on receipt updates, outgoing-status changes and progress events. Tapping
 * the content reports statistics and opens the file, while menu hooks route to favorites, two disk
 * forwards, printing and copy.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.google.common.primitives.Ints;
import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MessageCommonStateView;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.controller.MessageListWechatFileDownloadPreviewActivity;
import com.tencent.wework.print.api.IPrint;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.DebugFlags;
import unnamed.DownloadManager;
import unnamed.DownloadPathUtil;
import unnamed.DownloadTaskPool.Adapter;
import unnamed.DownloadTaskPool.Adapter.AdapterItem;
import unnamed.FileMessageItem;
import unnamed.FileMessageOpener;
import unnamed.FilePathUtil;
import unnamed.FilePreviewReporter;
import unnamed.Logger;
import unnamed.MessageClipboard;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;
import unnamed.ViewUtils;
import unnamed.WechatFileMessageItem;

public abstract class MessageListFileBaseItemView extends MessageListCommonItemView<FileMessageItem> implements View.OnLongClickListener, TpfEventListener {
    /**
     * Subscribed on every bind; onTPFEvent compares against these same two strings, so a new topic
     * needs a matching branch there.
     */
    private static final String[] TOPICS = {"event_topic_message_item_operation", "file_load_progress"};
    /**
     * These file fields are overwritten together by bindFileInfo on each bind; reportFilePreview
     * reads fileId, mFileSize and contentType from them.
     */
    protected String fileTitle = null;
    protected int fileType = 0;
    protected long mFileSize = 0;
    protected long mFileEncryptSize = 0;
    protected String fileId = null;
    protected String mAesKey = null;
    protected int contentType = 0;
    public byte[] mEncryptKey;
    public byte[] fileKey;
    public byte[] mSessionId;
    public byte[] fileMd5;
    /**
     * Filled by getFileContentItemView on first use and reused afterwards.
     */
    private MessageListFileView fileContentItemView = null;
    /**
     * Set in bindConversationItem; getMoreOperationTypes dereferences it, so that method needs a
     * prior bind.
     */
    private MessageItem messageItem;

    public MessageListFileBaseItemView(Context context) {
        super(context);
    }


    /**
     * Sends an SS report, then passes the view's conversation, local and sub ids to the favorites
     * service; the context must be an Activity or the cast throws.
     */
    private void addFileToCollection() {
        SS.reportEvent(78502618, "collect_right_mouse", 1);
        final ICollectionFile favoriteImpl = ICollectionFile.get();
        favoriteImpl.addSingleFavoriteItem(conversationLocalId, messageLocalId, messageSubId, (Activity) this.getContext());
    }

    /**
     * Incoming messages are always checked, and outgoing ones only once they have failed; any
     * other outgoing message leaves the load UI as it is.
     */
    private void refreshDownloadStatus() {
        FileMessageItem fileMessageItem;
        try {
            // If getMessageItem throws, the exception is logged and handled like a missing
            // message, so the refresh stops.
            fileMessageItem = getMessageItem();
        } catch (Exception e) {
            Logger.warn("MessageListFileBaseItemView", "refreshDownloadStatus", e);
            fileMessageItem = null;
        }
        if (fileMessageItem == null) {
            return;
        }
        if (isOutgoing() && isFailedStatus() == false) {
            return;
        }

        final Adapter info = getLoadInfo();
        // Stays null unless a load is tracked, unfinished and below 1.0. For example, a progress
        // of 0.42 is passed on and shows as 42 on the ring, while a finished load gives null and
        // hides the ring.
        Float enableTransition = null;
        if (info != null && !info.isDone() && info.getProgress() < 1.0f) {
            enableTransition = info.getProgress();
        }

        // updateDownloadProgress returns whether the ring is visible. The status view switches to
        // loading, with this view as its click handler, only when the ring shows and load info
        // exists.
        if (getFileContentItemView().updateDownloadProgress(enableTransition) && info != null) {
            Logger.info("MessageListFileBaseItemView", "refreshDownloadStatus", fileMessageItem.getFileId(), "info", info);
            if (ViewUtils.show(getStatusView(true))) {
                getStatusView(true).setState(MessageCommonStateView.CommonState.COMMON_STATE_LOADING);
                getStatusView(true).setOnClickListener(this);
            }
        } else {
            // Otherwise a visible status view is hidden and its click handler is cleared.
            if (ViewUtils.isVisible(getStatusView(false))) {
                ViewUtils.hide(getStatusView(false));
                getStatusView(false).setOnClickListener(null);
            }
        }
    }

    /**
     * Tries the file id first and falls back to the file URL; returns null when there is no
     * message or when neither key is tracked.
     */
    private Adapter getLoadInfo() {
        Adapter info = null;
        final FileMessageItem fileMessageItem = getMessageItem();
        if (fileMessageItem != null) {
            info = DownloadManager.getInstance().findLoadInfo(new AdapterItem(fileMessageItem.getFileId()));
            if (info == null) {
                info = DownloadManager.getInstance().findLoadInfo(new AdapterItem(fileMessageItem.getUrl()));
            }
        }

        return info;
    }

    @Override
    protected void updateReceiptState(int receiptFlag, CharSequence itemSubString, boolean isVisibleReceiptView, boolean receiptOption, CharSequence allReadButtonString, int readReceiptNumber, Message readReceiptUserList, boolean isMultiReadMsgBox, int receiptViewMsgBoxCount, long readUinLastTime, boolean isForwardMode, int receiptViewType, boolean showBatch, boolean showSnapChatReadReceipt, boolean showDeliveringReceipt) {
        super.updateReceiptState(receiptFlag, itemSubString, isVisibleReceiptView, receiptOption, allReadButtonString, readReceiptNumber, readReceiptUserList, isMultiReadMsgBox, receiptViewMsgBoxCount, readUinLastTime, isForwardMode, receiptViewType, showBatch, showSnapChatReadReceipt, showDeliveringReceipt);
        // Receipt updates also re-check the load-progress UI.
        refreshDownloadStatus();
    }

    /**
     * Stores the file fields and pushes the type icon, the title and the formatted size to the
     * child view. getMessageItem must be non-null here, because its isWeDriveFile result decides
     * whether the second bottom bar is filled and shown or hidden.
     */
    protected void bindFileInfo(
            int fileType, String title, long fileSize, long fileSizeEncrypt,
            String fileId, String fileAesKey, int contentType, byte[] encryptKey,
            byte[] fileKey, byte[] sessionId, byte[] fileMd5) {
        this.fileType = fileType;
        this.fileTitle = title;
        this.mFileSize = fileSize;
        this.mFileEncryptSize = fileSizeEncrypt;
        this.fileId = fileId;
        this.mAesKey = fileAesKey;
        this.contentType = contentType;
        this.mEncryptKey = encryptKey;
        this.fileKey = fileKey;
        this.mSessionId = sessionId;
        this.fileMd5 = fileMd5;
        getFileContentItemView().setFileTypeImage(fileType);
        getFileContentItemView().setFileTitle(title);
        getFileContentItemView().setFileDetail(FileUtil.formatFileSize(fileSize));

        if (getMessageItem().isWeDriveFile()) {
            getBottomBar2(true).setContent(2131235583, ResourceUtil.getString(2131826232));
            ViewUtils.show(getBottomBar2(false));
        } else {
            ViewUtils.hide(getBottomBar2(false));
        }
    }

    @Override
    public void bindConversationItem(final ConversationItem conversationItem, final MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);

        // Kept for getMoreOperationTypes, which reads its restriction flags.
        this.messageItem = messageItem;

        // The title is the message content as a string, and the file key string is converted to
        // UTF-8 bytes before it is stored.
        bindFileInfo(
                messageItem.getFileType(),
                messageItem.getContent().toString(),
                messageItem.getFileSize(),
                messageItem.getEncryptFileSize(), messageItem.getFileId(),
                messageItem.getAesKey(), messageItem.getContentType(),
                messageItem.getEncryptKey(), StringUtil.utf8Bytes(messageItem.getFileKey()),
                messageItem.getSessionId(), messageItem.getMd5());

        // Subscribing to both TOPICS is what lets onTPFEvent receive highlight and load-progress
        // events.
        ResourceUtil.getEventCenter().subscribe(this, TOPICS);

        startHighlightAnimation(true);
    }

    @Override
    protected void onForwardClicked() {
        super.onForwardClicked();
        final MessageItem msg = getMessageItem();
        // Besides the inherited forward handling, WeDrive files send an extra SS report.
        if (msg != null && msg.isWeDriveFile()) {
            SS.reportEvent(79505456, "wedrive_file_forward_ww", 1);
        }

    }

    @Override
    protected void onFavorite() {
        addFileToCollection();
    }

    /**
     * Forwards through ICloudDisk; canOpenAction asks that same service whether this is allowed.
     */
    @Override
    protected void onExtraAction2() {
        ICloudDisk.get().forwardToCloudDisk((Activity) getContext(), getMessageItem());
    }

    /**
     * Forwards through IQyDisk; canForward asks that same service whether this is allowed.
     */
    @Override
    protected void onForwardAction() {
        final MessageItem messageItem = getMessageItem();
        IQyDisk.get().forwardToCloudDisk(getActivity(), messageItem);
    }

    /**
     * Runs on a content tap in this order: debug content-type toast, preview statistics, then
     * opening the file; because the method is final, subclasses can only override the three steps.
     */
    protected final void handleFileAction() {
        reportFileContentType();
        reportFilePreview();
        openFilePreviewPage();
    }

    @Override
    protected void doCopy() {
        super.doCopy();
        // After the inherited copy, the message itself is put on MessageClipboard.
        MessageClipboard.getInstance().copy(false, getMessageItem());
    }

    /**
     * The print entry appears only when a message exists and IPrint accepts its title, which is
     * the message content as text.
     */
    @Override
    protected boolean canShowExtraEntry() {
        FileMessageItem fileMessageItem = getMessageItem();

        return fileMessageItem == null ? false : IPrint.get().canPrint(fileMessageItem.getContent().toString());
    }

    /**
     * While a load is tracked for the file, the operation click suspends it, using a download type
     * derived from the content type; with no tracked load the inherited handling runs.
     */
    @Override
    protected void handleOperationClick() {
        final Adapter info = getLoadInfo();
        if (info == null) {
            super.handleOperationClick();
        } else {
            Logger.d("MessageListFileBaseItemView", "onCommonStatusViewClick FileLoadInfo", info);

            final FileMessageItem fileMessageItem = getMessageItem();
            if (fileMessageItem != null) {
                FilePathUtil.getInstance().suspendDownload(fileMessageItem.getFileId(), fileMessageItem.getFileUrl(),
                        DownloadPathUtil.getDownloadType(fileMessageItem.getContentType()));
            }
        }
    }

    /**
     * Acts only in debug builds that are not publish builds, where it shows a toast naming the
     * content type; other builds, and types not listed, do nothing.
     */
    protected void reportFileContentType() {
        if (DebugFlags.IS_DEBUG && !DebugFlags.IS_PUBLISH) {
            switch (contentType) {
                case 8:
                    ToastUtil.showDebugToast("kContentFile");
                    break;
                case 15:
                    ToastUtil.showDebugToast("kContentFileCDN");
                    break;
                case 34:
                    ToastUtil.showDebugToast("kContentFileP2P");
                    break;
                case 20:
                    ToastUtil.showDebugToast("kContentFileWWFTN");
                    break;
                case 221:
                    ToastUtil.showDebugToast("kContentFileWWFTNQyDisk");
                    break;
                case 49:
                    ToastUtil.showDebugToast("kContentFileWWFTNEncrypt");
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Builds a report carrying the file id and size. Complex messages always report, with the
     * event chosen by whether contentType is 34. Other messages report only for 34, so a plain
     * message of type 8 sends nothing.
     */
    protected void reportFilePreview() {
        final FilePreviewReporter reporter = new FilePreviewReporter();
        reporter.setFileId(fileId).setFileSize(mFileSize);
        // Looks the message up again by the view's conversation, local and sub ids; a message that
        // is not found counts as not complex.
        final MessageItem foundMessage = MessageManager.getInstance().findMessage(conversationLocalId, messageLocalId, messageSubId);
        if (foundMessage != null && foundMessage.isComplex()) {
            // 34: peer-to-peer file content type
            if (contentType == 34) {
                reporter.setEvent("complex_ptop_filemsg_preview").report();
            } else {
                reporter.setEvent("complex_offline_filemsg_preview").report();
            }
        } else {
            if (contentType == 34) {
                reporter.setEvent("ptop_filemsg_preview").report();
            }
        }
    }

    protected void openFilePreviewPage() {
        // Opens the file as a non-forward through the static openFileMessage, which delegates to
        // FileMessageOpener.
        openFileMessage(getActivity(), false, getMessageItem());
    }

    @Override
    protected void onMessageExtra() {
        // Without a message nothing is printed.
        final FileMessageItem fileMessageItem = getMessageItem();
        if (fileMessageItem == null) {
            return;
        }
        // Print gets the same file fields that bindFileInfo stores, read fresh from the message,
        // with the file key again converted to UTF-8 bytes.
        IPrint.get().print((SuperActivity) getActivity(), fileMessageItem.getFileId(), null,
                fileMessageItem.getContent().toString(), fileMessageItem.getContentType(),
                fileMessageItem.getFileSize(), fileMessageItem.getEncryptFileSize(), fileMessageItem.getAesKey(), fileMessageItem.getEncryptKey(),
                StringUtil.utf8Bytes(fileMessageItem.getFileKey()), fileMessageItem.getSessionId(), null, fileMessageItem.getMd5(), null);
    }

    @Override
    protected boolean canOpenAction() {
        return ICloudDisk.get().isCanForwardToCloudDisk(getMessageItem());
    }

    @Override
    protected boolean canForward() {
        return IQyDisk.get().isCanForwardToCloudDisk(getMessageItem());
    }

    @Override
    protected void onContentClick() {
        handleFileAction();
    }

    /**
     * Finds the child by ViewIds.fileContentViewId on first call and caches it; it returns
     * whatever findViewById gives, so the layout must contain that id.
     */
    protected final MessageListFileView getFileContentItemView() {
        if (fileContentItemView == null) {
            fileContentItemView = (MessageListFileView) findViewById(ViewIds.fileContentViewId);
        }
        return fileContentItemView;
    }

    @Override
    public int[] getMoreOperationTypes() {
        int[] types = super.getMoreOperationTypes();
        // append the file-specific action types to the inherited ones
        if (!(messageItem.isForwardRestricted() || messageItem.isOperationRestricted())) {
            types = Ints.concat(types, new int[]{100, 101, 111, 124, 102, 121, 105});
        } else {
            // Forward-restricted or operation-restricted messages get this shorter list, which
            // lacks 111 and 124.
            types = Ints.concat(types, new int[]{100, 101, 102, 121, 105});
        }
        // A failed message also gets 108; for example, an unrestricted failed message ends with
        // the inherited types followed by eight more.
        if (isFailedStatus()) {
            types = Ints.concat(types, new int[]{108});
        }
        return types;
    }

    @Override
    protected void onCopy() {
        doCopy();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Each layout pass restarts the highlight animation, as each bind does.
        startHighlightAnimation(true);
    }

    @Override
    public void onTPFEvent(String tpfEventName, int eventCode, int argOne, int targetHash, Object argOther) {
        // Highlight events are ignored unless targetHash equals this view's context hash. Code 104
        // restarts the highlight only when argOther is a MessageID carrying this item's remote id.
        if (TextUtils.equals(tpfEventName, "event_topic_message_item_operation")) {
            if (getContext().hashCode() != targetHash) {
                return;
            }
            switch (eventCode) {
                case 104: {
                    Logger.d("MessageListFileBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION",
                            mRemoteId, argOther);

                    if (argOther instanceof MessageID) {
                        if (((MessageID) argOther).getRemoteId() == mRemoteId) {
                            startHighlightAnimation(true);
                        }
                    }
                }
                break;
            }
        } else if (TextUtils.equals(tpfEventName, "file_load_progress")) {
            switch (eventCode) {
                case 100: {
                    refreshDownloadStatus();
                }
                break;
            }
        }
    }

    /**
     * Starts MessageListWechatFileDownloadPreviewActivity for the item and ignores a null item.
     * The file URL and auth key go both as explicit arguments and as extras on the intent passed
     * along.
     */
    public static void openFilePreview(Activity activity, WechatFileMessageItem messageItem) {
        if (messageItem == null) {
            return;
        }
        final Intent intent = new Intent();
        intent.putExtra("extra_key_file_url", messageItem.getFileUrl());
        intent.putExtra("extra_key_auth_key", messageItem.getAuthKey());
        MessageListWechatFileDownloadPreviewActivity.startPreview(activity, messageItem.getConversationId(),
                messageItem.getId(), messageItem.getRemoteId(), messageItem.getSubId(),
                messageItem.getFileType(), StringUtil.asString(messageItem.getContent()), messageItem.getFileSize(),
                messageItem.getFileUrl(), 1, messageItem.getAesKey(),
                messageItem.getContentType(),
                messageItem.getAuthKey(), messageItem.getMd5(), intent);
    }

    public static void openFileMessage(Activity activity, boolean isForward, MessageItem messageItem) {
        FileMessageOpener.open(activity, isForward, messageItem, null);

    }

    /**
     * Refreshes after every status change because refreshDownloadStatus skips outgoing messages
     * unless they have failed, so a new status can show or hide the progress UI.
     */
    @Override
    protected void setOutgoingStatus(int status) {
        super.setOutgoingStatus(status);
        refreshDownloadStatus();
    }

    /**
     * Adds the id that getFileContentItemView uses to find the child file view.
     */
    public interface ViewIds extends MessageListBaseItemView.ViewIds {
        int fileContentViewId = R.id.auw;
    }
}

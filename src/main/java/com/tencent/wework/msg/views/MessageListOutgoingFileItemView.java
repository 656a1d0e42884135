/*
 * Outgoing file-message item. After the base fills in the file info, it adds a size-limit note to
 * the detail text for conversations with WeChat members when the file exceeds the downloader's
 * limit. setStatus ties the content view's download mode to the send status and listens for upload
 * events only while the status is 1. While it listens, upload event 108 for this message's local
 * id refreshes whether the upload can still be cancelled.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageManager;
import unnamed.TpfEventListener;
import unnamed.VideoDownloader;

public class MessageListOutgoingFileItemView extends MessageListFileBaseItemView implements TpfEventListener {
    public MessageListOutgoingFileItemView(Context context) {
        super(context);
    }

    @Override
    protected void bindFileInfo(final int status, final String fileName, final long fileSize, final long expireTime, final String url, final String fileMd5, final int fileLocalId, final byte[] pbVideoASKey, final byte[] pbVideoASIv, final byte[] pbVideoKey, final byte[] pbVideoScrc) {
        super.bindFileInfo(status, fileName, fileSize, expireTime, url, fileMd5, fileLocalId, pbVideoASKey, pbVideoASIv, pbVideoKey, pbVideoScrc);

        final ConversationItem conversationItem = getConversationItem();
        // Conversations without WeChat members keep the detail text from the base class.
        if (null != conversationItem && conversationItem.hasWechatMember()) {
            CharSequence fileDetail = getFileContentItemView().getFileDetail();

            // The note is appended only to a non-empty detail, as detail, a space, then the
            // formatted string.
            if (!TextUtils.isEmpty(fileDetail)) {
                // 超出文件大小限制
                if (fileSize > VideoDownloader.getFileSizeLimit()) {
                    fileDetail = TextUtils.concat(fileDetail, " ", ResourceUtil.getString(2131823781, ResourceUtil.getString(2131826669)));
                }
            }

            // Written back even when unchanged.
            getFileContentItemView().setFileDetail(fileDetail);
        }
    }

    @Override
    protected boolean shouldHideOutgoingState() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return ViewIds.alternateLayoutRes;
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495004;
    }

    @Override
    public Activity getActivity() {
        try {
            // A context that is not an Activity throws ClassCastException, which is caught and
            // turns into null.
            return (Activity) getContext();
        } catch (Throwable t) {
            return null;
        }
    }

    @Override
    public int getType() {
        return 2;
    }

    @Override
    public void onTPFEvent(final String topic, final int what, final int arg1, final int arg2, final Object data) {
        // Only what 108 on the upload topic is handled here; every event still goes to super
        // first.
        super.onTPFEvent(topic, what, arg1, arg2, data);
        if (TextUtils.equals(topic, "topic_message_list_file_upload")) {
            switch (what) {
                case 108:
                    if (data instanceof MessageManager.MessageManagerItem) {
                        final MessageManager.MessageManagerItem messageManagerItem = (MessageManager.MessageManagerItem) data;
                        // Every listening item shares the topic, so events carrying another
                        // message's local id are ignored.
                        if (messageManagerItem.getMessageLocalId() == messageLocalId) {
                            // Runs only while already in download mode, so an event can turn that
                            // mode off but never back on.
                            if (getFileContentItemView().isDownloadMode()) {
                                final boolean canCancel = MessageManager.getInstance().canCancel(messageLocalId);
                                getFileContentItemView().setDownloadMode(canCancel);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void setStatus(final int status) {
        super.setStatus(status);

        // Switches on the sendStatus field as it stands after super.setStatus, not on the status
        // argument.
        switch (sendStatus) {
            case 1:
                final boolean canCancel = MessageManager.getInstance().canCancel(messageLocalId);
                getFileContentItemView().setDownloadMode(canCancel);
                // The listener is added each time status 1 is set. Any other status clears
                // download mode and removes the listener.
                ResourceUtil.getEventCenter().addEventListener(this, TOPICS);
                break;
            case 3:
                getFileContentItemView().setDownloadMode(false);
                ResourceUtil.getEventCenter().removeEventListener(TOPICS, this);
                break;
            default:
                getFileContentItemView().setDownloadMode(false);
                ResourceUtil.getEventCenter().removeEventListener(TOPICS, this);
                break;
        }
    }

    /**
     * The one topic used for both adding and removing the listener.
     */
    private static String[] TOPICS = new String[]{"topic_message_list_file_upload"};

}

package com.tencent.wework.msg.views;

import android.content.Context;
import android.media.AudioManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.Logger;

/**
 * A voice message row: the wave animation and the length of the voice in the bubble; a tap plays
 * it (playVoiceMessage, by the incoming or outgoing row). The bubble and the voice-to-text view
 * take the resources the row names.
 */
public abstract class MessageListVoiceBaseItemView extends MessageListCommonItemView {

    /** The voice file of the bound message. */
    protected String fileId;
    /** Where the voice file is kept on the device. */
    protected String mFileName;
    protected long mFileSize;
    protected long mFileEncryptSize;
    protected String mAesKey;
    protected byte[] mEncryptKey;
    protected String fileKey;
    protected byte[] mSessionId;
    protected byte[] md5;

    private TextView voiceTimeTextView;
    private VoiceAnimComponetView vComponetView;

    public MessageListVoiceBaseItemView(Context context) {
        super(context);
    }

    /** Plays (or stops) the bound voice message. */
    protected abstract void playVoiceMessage();

    protected abstract int getMessageContentContainerViewBackgroundResource();

    protected abstract int getMessageContentTVBackgroundResource();

    /** The background of the voice-to-text view. */
    protected abstract int getTransformViewBackground();

    /** The icon of the voice-to-text result. */
    protected abstract int getTransformResultIcon();

    protected abstract int getTransformResultTextColor();

    private ViewGroup contentGroup() {
        return getContentView2() instanceof ViewGroup ? (ViewGroup) getContentView2() : null;
    }

    /** The wave animation in the bubble, made on first use. */
    public VoiceAnimComponetView getvComponetView() {
        if (vComponetView == null) {
            vComponetView = new VoiceAnimComponetView(getContext(), null);
            ViewGroup group = contentGroup();
            if (group != null) {
                group.addView(vComponetView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return vComponetView;
    }

    /** The length of the voice, beside the wave, made on first use. */
    public TextView getVoiceTimeTextView() {
        if (voiceTimeTextView == null) {
            voiceTimeTextView = new TextView(getContext());
            ViewGroup group = contentGroup();
            if (group != null) {
                group.addView(voiceTimeTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        return voiceTimeTextView;
    }

    @Override
    public void initView() {
        super.initView();
        getvComponetView();
        getVoiceTimeTextView();
        if (getContentView2() != null) {
            getContentView2().setBackgroundResource(getMessageContentContainerViewBackgroundResource());
        }
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        if (messageItem == null) {
            return;
        }
        fileId = messageItem.getFileId();
        mFileName = messageItem.getLocalPath();
        mFileSize = messageItem.getFileSize();
        mFileEncryptSize = messageItem.getEncryptFileSize();
        mAesKey = messageItem.getAesKey();
        mEncryptKey = messageItem.getEncryptKey();
        fileKey = messageItem.getFileKey();
        mSessionId = messageItem.getSessionId();
        md5 = messageItem.getMd5();
        getVoiceTimeTextView().setText(messageItem.getDuration() + "\"");
    }

    @Override
    protected void onContentClick() {
        super.onContentClick();
        playVoiceMessage();
    }

    /** The player tells of a voice by its conversation and message: true when it is this row's. */
    protected boolean isSameVoice(long localConversationId, long localMessageId, int messageState) {
        return localConversationId == conversationLocalId && localMessageId == messageLocalId;
    }

    /** Notes when the media volume is off, so a silent play can be told from a broken one. */
    protected void showNoVolumeTip() {
        AudioManager audio = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        if (audio != null && audio.getStreamVolume(AudioManager.STREAM_MUSIC) == 0) {
            Logger.w("MessageListVoiceBaseItemView", "showNoVolumeTip", "media volume is 0");
        }
    }

    /** A play was started from this row: the row no longer shows the voice as unplayed. */
    protected void notifyPlayClicked() {
        setVoiceUnRead(false);
    }
}

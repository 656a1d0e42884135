/*
 * A variant of the dynamic-emoji content view that binds its own GIF view, gifView2, from the same
 * view id and returns it from getEmojiViewControl, so the inherited progress, handler and
 * URL-filter code act on it. It repeats the parent's size thresholds in setEmojiInfo but uses its
 * own private showEmojiContent, which sets the callback again before handing over the info.
 * onProgress and onDecodeResult both end in showDecodedEmoji, which always hides the download
 * controls and shows gifView2.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.common.utils.FileUtil;

import unnamed.MessageManager;
import unnamed.ViewUtils;

public class MessageListDynamicExpressionGifFrameContentView extends MessageListDynamicExpressionContentView {
    /**
     * Bound from the same id the base uses for its GIF view; getEmojiViewControl returns this one.
     */
    private EmojiGifView gifView2;

    public MessageListDynamicExpressionGifFrameContentView(Context context) {
        super(context);
    }

    public MessageListDynamicExpressionGifFrameContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Private, so it does not override the base method; only this class's setEmojiInfo calls it.
     */
    private void showEmojiContent(EmojiInfo info, boolean skipAutoLoad) {
        if (info != null && info.isDecoded()) {
            ViewUtils.hide(getProgressBarView(false));
            ViewUtils.show(gifView2);
        } else {
            ViewUtils.show(getProgressBarView(true));
            ViewUtils.hide(gifView2);
        }
        gifView2.setCallback(MessageListDynamicExpressionGifFrameContentView.this);
        gifView2.setEmojiInfo(info);
        coverImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(EmojiInfo info, int received, int total) {

        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            updateProgress(received, total);
            MessageManager.getInstance().notifyProgress(emojiInfo.getEmoUrl(), received, total, MessageListDynamicExpressionGifFrameContentView.this);
        }
        // A finished transfer switches to the emoji even if the ring is hidden: 2097152 received
        // of 2097152 total with size 2097152 switches, while 1048576 of 2097152, or a total that
        // differs from info.getSize(), does not.
        if (received == total && received == info.getSize()) {
            showDecodedEmoji(info);
        }

    }

    @Override
    public void onDecodeResult(EmojiInfo info, boolean hasDownloadIcon) {
        // The flag is ignored; showDecodedEmoji always hides the download icon.
        showDecodedEmoji(info);
    }

    private void showDecodedEmoji(EmojiInfo info) {
        ViewUtils.hide(progressBar);
        ViewUtils.hide(coverImage);
        ViewUtils.hide(getProgressBarView(false));
        MessageManager.getInstance().onEmojiLoaded(info);
        if (downloadIcon != null) {
            downloadIcon.setVisibility(View.GONE);
        }
        ViewUtils.show(gifView2);
    }

    @Override
    public void setPlaying(boolean playing) {
        if (gifView2 == null) {
            return;
        }
    }

    @Override
    public void bindView() {
        gifView2 = findViewById(2131301537);
        progressBar = findViewById(2131298943);
        coverImage = findViewById(2131301535);
        downloadIcon = findViewById(2131298976);
        sizeText = findViewById(2131299124);
    }

    @Override
    protected EmojiGifView getEmojiViewControl() {
        return gifView2;
    }

    @Override
    public void setEmojiInfo(final EmojiInfo info, boolean skipAutoLoad) {

        gifView2.setCallback(MessageListDynamicExpressionGifFrameContentView.this);
        sizeText.setVisibility(View.GONE);
        // The thresholds match the base class: 1048576 bytes, decoded, skipAutoLoad or non-GIF go
        // straight to this class's private showEmojiContent.
        if (info.getSize() < 1048576 || info.isDecoded() || skipAutoLoad || (!info.isGif())) {
            showEmojiContent(info, skipAutoLoad);
        } else {
            if (info.getSize() >= 1048576) {
                ViewUtils.hide(getProgressBarView(false));
                gifView2.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setMax(info.getSize());

                downloadIcon.setVisibility(View.VISIBLE);
                downloadIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        downloadIcon.setVisibility(View.GONE);
                        gifView2.setEmojiInfo(info);
                    }
                });

                try {
                    coverImage.setVisibility(View.VISIBLE);
                    coverImage.setImage(info.getCoverUrl(), null);
                    coverImage.setRoundedCornerModeNotInvalid(false, 2);
                    coverImage.setMaxWidth(info.getDisplayWidth());
                    coverImage.setMaxHeight(info.getDisplayHeight());
                } catch (Throwable e) {
                }
                sizeText.setVisibility(View.VISIBLE);
                sizeText.setText(FileUtil.getFileSizeDesc(info.getSize()));

                MessageManager.getInstance().addListener(info.getEmoUrl(), this);
            }
        }

        // Stored for the inherited handler, whose decode message runs the base showEmojiContent,
        // which reaches gifView2 through getEmojiViewControl.
        this.emojiInfo = info;
        this.skipAutoLoad = skipAutoLoad;
    }
}

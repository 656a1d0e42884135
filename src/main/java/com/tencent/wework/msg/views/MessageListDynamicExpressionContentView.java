/*
 * Displays an animated emoji inside a chat message and manages its download display. setEmojiInfo
 * either hands the emoji straight to the emoji view or, for a large undecoded GIF, shows a
 * manual-download state: a cover image, a size label, a progress ring and a download icon. It also
 * registers with MessageManager for that emoji's URL. The URL-based callbacks onProgressByUrl and
 * onEmojiDecoded are filtered against the stored emojiInfo and posted to a main-looper Handler,
 * which then runs updateProgress or showEmojiContent. The emoji view gets this object as its
 * callback. The loading indicator is a lazily inflated ViewStub.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.BaseRelativeLayout;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RoundProgressBarThreeCircle;

import unnamed.AttrIds;
import unnamed.EmojiFileLoadListener;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class MessageListDynamicExpressionContentView extends BaseRelativeLayout implements EmojiFileLoadListener, MessageManager.EmojiDownloadListener {
    private static final String TAG = MessageListDynamicExpressionContentView.class.getSimpleName();

    /**
     * Last flag passed to setEmojiInfo; the decode message replays it into showEmojiContent.
     */
    protected boolean skipAutoLoad = false;
    protected RoundProgressBarThreeCircle progressBar;
    protected PhotoImageView coverImage;
    protected ImageView downloadIcon;
    protected TextView sizeText;
    /**
     * Emoji currently bound, stored at the end of setEmojiInfo; the URL-based callbacks compare
     * against its URL and dereference it, so they expect setEmojiInfo to have run first.
     */
    protected EmojiInfo emojiInfo;
    /**
     * Layout inflated by initLayout; initData sets the default and an XML attribute may replace
     * it.
     */
    protected int layoutRes;

    private EmojiGifView gifView;
    /**
     * Loading indicator inflated from a ViewStub by getProgressBarView(true); null until then.
     */
    protected View mProgressBar;

    /**
     * Created only by the two-argument constructor; onProgressByUrl and onEmojiDecoded check it
     * for null and post nothing without it.
     */
    protected Handler mHandler = null;
    /**
     * Handler message codes: the progress message carries received and total in arg1 and arg2,
     * while the decoded message carries nothing.
     */
    private final int MSG_PROGRESS = 100;
    private final int MSG_DECODED = 101;

    public MessageListDynamicExpressionContentView(Context context) {
        super(context);
    }

    public MessageListDynamicExpressionContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    @Override
    public void bindView() {
        gifView = findViewById(2131301537);
        progressBar = findViewById(2131298943);
        coverImage = findViewById(2131301535);
        downloadIcon = findViewById(2131298976);
        sizeText = findViewById(2131299124);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        layoutRes = 2131494914;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.expressionContentView);
            int n = ta.getIndexCount();
            for (int i = 0; i < n; ++i) {
                int attr = ta.getIndex(i);
                // Only index 0 of the expressionContentView styleable is read, and it replaces the
                // default layout; other attributes are ignored.
                if (attr == 0) {
                    layoutRes = ta.getResourceId(attr, layoutRes);
                }
            }
            ta.recycle();
        }
    }

    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(layoutRes, this);
        return view;
    }

    @Override
    public void refreshView() {
    }

    public boolean isLoading() {
        // Loading means the lazily inflated indicator is visible; it is fetched without creating
        // it, so checking never inflates anything.
        return ViewUtils.isVisible(getProgressBarView(false));
    }

    public void updateProgress(int bytes_per_second, int total_bytes) {
        // Negative counts reset the ring to zero and show the download icon again with the image
        // set here.
        if (bytes_per_second < 0 || total_bytes < 0) {
            progressBar.setProgress(0);
            downloadIcon.setVisibility(View.VISIBLE);
            downloadIcon.setImageResource(2131235786);
            return;
        }
        // 下载完成
        if (bytes_per_second > 0 && bytes_per_second == total_bytes) {
            if (sizeText != null) {
                sizeText.setVisibility(View.GONE);
            }
        }
        if (downloadIcon != null && downloadIcon.getVisibility() != View.GONE) {
            downloadIcon.setVisibility(View.GONE);
        }
        // Progress uses the same units as the max set from info.getSize(), e.g. 524288 against a
        // 2097152 max fills a quarter of the ring.
        progressBar.setProgress(bytes_per_second);
    }

    public void setPlaying(boolean playing) {
    }

    /**
     * 最终的显示界面
     */
    protected EmojiGifView getEmojiViewControl() {
        return gifView;
    }

    public void setEmojiInfo(final EmojiInfo info, boolean skipAutoLoad) {
        getEmojiViewControl().setCallback(MessageListDynamicExpressionContentView.this);
        sizeText.setVisibility(View.GONE);
        // Shown at once when smaller than 1048576 bytes (1 MiB), already decoded, skipAutoLoad is
        // set, or not a GIF; e.g. an undecoded 3145728-byte GIF with skipAutoLoad false takes the
        // manual-download branch, while a 500000-byte one does not.
        if (info.getSize() < 1048576 || info.isDecoded() || skipAutoLoad || (!info.isGif())) {
            showEmojiContent(info, skipAutoLoad);
        } else {
            if (info.getSize() >= 1048576) {
                ViewUtils.hide(getProgressBarView(false));
                getEmojiViewControl().setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                // The ring's max is the file size, so updateProgress can be given raw byte counts.
                progressBar.setMax(info.getSize());

                downloadIcon.setVisibility(View.VISIBLE);
                // Loading waits for a tap: the info reaches the emoji view only when the user taps
                // the icon.
                downloadIcon.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        downloadIcon.setVisibility(View.GONE);
                        getEmojiViewControl().setEmojiInfo(info);
                    }
                });

                // Any Throwable from the cover setup is caught, so the size label and listener
                // registration below still run.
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

                // Registers for events keyed by the emoji URL, which the URL-based callbacks below
                // filter on.
                MessageManager.getInstance().addListener(info.getEmoUrl(), this);
            }
        }
        // Stored after the display branch, so the handler's decode message replays this same info
        // and flag.
        this.emojiInfo = info;
        this.skipAutoLoad = skipAutoLoad;
    }

    public void onProgress(EmojiInfo info, int received, int total) {
        // Acts only while the ring is visible, that is, in the manual-download state; the counts
        // then go to MessageManager keyed by the bound URL, with this view as sender.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            updateProgress(received, total);
            MessageManager.getInstance().notifyProgress(emojiInfo.getEmoUrl(), received, total, MessageListDynamicExpressionContentView.this);
        }
    }

    public void onProgressByUrl(String url, int received, int total) {

        if (StringUtil.isEmpty(url)) {
            return;
        }
        // Events for any other emoji URL are dropped, so a view bound to a new emoji ignores the
        // old one's progress.
        if (!StringUtil.equals(url, emojiInfo.getEmoUrl())) {
            return;
        }
        if (mHandler != null && !emojiInfo.isDecoded()) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_PROGRESS;
            msg.arg1 = received;
            msg.arg2 = total;
            // Pending progress is removed first so only the latest counts reach updateProgress;
            // e.g. 100000, 200000, 300000 posted in quick succession may draw only 300000.
            mHandler.removeMessages(MSG_PROGRESS);
            mHandler.sendMessage(msg);
        }
    }

    public void onEmojiDecoded(EmojiInfo emojiInfo) {
        if (emojiInfo == null) {
            return;
        }
        if (StringUtil.isEmpty(emojiInfo.getEmoUrl())) {
            return;
        }
        // The parameter shadows the field: the URL is matched against the bound emoji, and the
        // decoded check below reads the field, not the argument.
        if (!StringUtil.equals(emojiInfo.getEmoUrl(), this.emojiInfo.getEmoUrl())) {
            return;
        }
        if (mHandler != null && this.emojiInfo.isDecoded()) {
            Message msg = mHandler.obtainMessage();
            msg.what = MSG_DECODED;
            // On the main thread the handler calls showEmojiContent with the stored info and
            // skipAutoLoad flag.
            mHandler.sendMessage(msg);
        }
    }

    public void onDecodeResult(EmojiInfo emojiInfo, boolean hideDownloadIcon) {
        if (emojiInfo != null) {
            // An undecoded result is only logged; the emoji view is shown either way.
            if (!emojiInfo.isDecoded()) {
                Logger.d(TAG, "onResult", emojiInfo, "isgif", emojiInfo.isGif());
            }

            ViewUtils.hide(progressBar);
            ViewUtils.hide(coverImage);
            ViewUtils.hide(getProgressBarView(false));
            ViewUtils.show(getEmojiViewControl());
            MessageManager.getInstance().onEmojiLoaded(emojiInfo);
            // The download icon is hidden only when the caller asks for it and the icon exists.
            if (hideDownloadIcon && downloadIcon != null) {
                downloadIcon.setVisibility(View.GONE);
            }
        }
    }

    protected View getProgressBarView(boolean create) {
        // The stub is inflated only on the first call with create true; later calls reuse that
        // view, and calls with false never inflate.
        if ((mProgressBar == null) && create) {
            mProgressBar = ViewUtils.inflateViewStub(this, 2131305332, 2131301536);
        }

        return mProgressBar;
    }

    private void initHandler() {
        // Bound to the main looper, so updateProgress and showEmojiContent touch views on the UI
        // thread whatever thread posted the message.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_PROGRESS:
                        MessageListDynamicExpressionContentView.this.updateProgress(msg.arg1,
                                msg.arg2);
                        break;
                    case MSG_DECODED:
                        MessageListDynamicExpressionContentView.this.showEmojiContent(
                                MessageListDynamicExpressionContentView.this.emojiInfo, MessageListDynamicExpressionContentView.this.skipAutoLoad);
                        break;
                }
            }
        };
    }

    private void showEmojiContent(EmojiInfo info, boolean skipAutoLoad) {
        // A decoded emoji is shown directly; otherwise the loading indicator is inflated if needed
        // and shown in place of the emoji view.
        if (info != null && info.isDecoded()) {
            ViewUtils.hide(getProgressBarView(false));
            ViewUtils.show(getEmojiViewControl());
        } else {
            ViewUtils.show(getProgressBarView(true));
            ViewUtils.hide(getEmojiViewControl());
        }
        // The info is handed over in both cases, and the manual-download controls are hidden
        // because this path needs no tap.
        getEmojiViewControl().setEmojiInfo(info);
        coverImage.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        downloadIcon.setVisibility(View.GONE);
    }
}

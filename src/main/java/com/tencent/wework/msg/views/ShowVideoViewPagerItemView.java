/*
 * Shows one video as a page inside a ViewPager: the cover image, the video player, and a progress
 * bar while the file downloads. setVideoInfo copies a ShowImageData into fields. It then loads the
 * thumbnail and sets which widgets are visible from getFileState. Playback starts only once a
 * local file exists; otherwise downloadFile hands the job to FilePathUtil. Progress and results
 * come back through onTPFEvent and drive updateViewState. A long press opens a menu that forwards,
 * collects or saves the video or sends it to a cloud disk, with branches chosen by fromType. All
 * methods share the message fields that setVideoInfo fills and release clears.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.JZVideoPlayerStandard2;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.RoundProgressBar;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.foundation.model.pb.WwRichmessage.VideoMessage;
import com.tencent.wework.foundation.notification.WeworkNotificationListener;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.controller.MessageListActivity;
import com.tencent.wework.qydisk.api.IQyDisk;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionEntity;
import unnamed.TpfEventListener;
import unnamed.FilePathUtil;
import unnamed.ImageLoadCallback;
import unnamed.DownloadPathUtil;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ListMenuDialog;
import unnamed.ShowImageData;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.MediaSelectManager;
import unnamed.OnPagerItemEventListener;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.VideoPlayerManager;

/**
 * Acts as its own click, download-progress-bar, event-bus and page-change listener, so each
 * callback below reads the fields of the one video this page holds.
 */
public class ShowVideoViewPagerItemView extends RelativeLayout implements View.OnClickListener, DownloadProgressBar.ProgressBarListener, TpfEventListener, ViewPager.OnPageChangeListener {
    protected long chatId;
    /**
     * Chooses the thumbnail source in loadVideoCover and refreshView and the download type passed
     * to FilePathUtil.
     */
    protected int contentType;
    protected long conversationId;

    private Context mContext;
    private long extra;

    /**
     * Key for downloads, file-state queries and event matching; stays null until setVideoInfo runs
     * and is reset to null by release.
     */
    private String videoId = null;
    protected String mAesKey;
    protected String mImagePath = null;
    /**
     * Local file that getFileState and getVideoPath prefer over the download path whenever it
     * names an existing file.
     */
    protected String mVideoPath = null;

    private int fromType;
    private RoundProgressBar progressBar;
    private ImageView playButton;
    private PhotoImageView photoView;
    private JZVideoPlayerStandard2 videoPlayer;
    private int imageWidth;
    private int imageHeight;

    /**
     * Plain size, compared with the size of the downloaded file; videoEncryptSize is used instead
     * while no matching local file exists (see getFileState).
     */
    protected long videoSize;
    private long videoEncryptSize;

    /**
     * Crypto material copied from the item's crypto info and passed unchanged to the thumbnail
     * loader and to downloadFile.
     */
    private byte[] mEncryptKey;
    private byte[] randomKey;
    private byte[] mSessionId;
    protected byte[] md5;

    private ShowImageData videoItem;

    protected long msgSeq;
    protected long senderId;
    private TextView deleteButton;

    private WeworkNotificationListener notificationListener = null;
    /**
     * Set by updateNetworkState: 0 when offline, 1 on Wi-Fi, 2 on any other connection; callers
     * only test for 0.
     */
    private int networkState;
    private boolean silentPlay;
    /**
     * Page index compared with key1 of "topic_show_image_video_selected" events, so only the
     * addressed page reacts.
     */
    private int mPosition;
    private OnPagerItemEventListener pagerItemEventListener = null;
    private String ftnFileId;
    protected String authKey;
    /**
     * True from construction; event 263 clears it, and while it is false a finished download
     * refreshes the view without starting playback.
     */
    private boolean autoPlayEnabled;
    private int lastState;

    public ShowVideoViewPagerItemView(final Context context) {
        this(context, null);
    }

    /**
     * Defaults are set before setupView, which inflates the layout and assigns every view field
     * that later methods dereference without null checks.
     */
    public ShowVideoViewPagerItemView(final Context context, final AttributeSet attributeSet) {
        super(context, attributeSet);

        networkState = 0;
        lastState = -1;
        autoPlayEnabled = true;

        mContext = context;
        setupView();
    }

    /**
     * Passes -1 as progress, which fails the 0..1 check in updateViewState, so the progress bar
     * keeps its last value.
     */
    private void refreshStateView(int state) {
        updateViewState(state, -1.0f);
    }

    /**
     * Only the play button is bound here; the photo view and delete button get their listeners in
     * refreshView and setupView.
     */
    private void bindClickListeners() {
        playButton.setOnClickListener(this);
    }

    /**
     * Acts on the current file state: 256 or 259 start a download if any network is up, else show
     * a retry toast; 257 plays the local file; any other state, such as 258, does nothing.
     */
    private void onPlayClick() {
        Logger.info("ShowVideoViewPagerItemView", new Object[]{"play", getFileState()});

        switch (getFileState()) {
            case 256:
            case 259:
                updateNetworkState();
                if (networkState != 0) {
                    downloadFile();
                } else {
                    ToastUtil.showToast(R.string.network_error_retry_later, 1);
                }
                break;

            case 257:
                playLocalVideo();
                break;
        }
    }

    /**
     * Same as onPlayClick but without the 257 branch, so a file that is already local is not
     * started here.
     */
    private void autoPlay() {
        final int becomeState = getFileState();

        if (becomeState == 256
                || becomeState == 259) {
            updateNetworkState();
            if (networkState != 0) {
                downloadFile();
            } else {
                ToastUtil.showToast(R.string.network_error_retry_later, 1);
            }
        }
    }

    /**
     * Every listed state hides the photo view; an unlisted state leaves its visibility as it was.
     */
    private void updateImageVisibility() {
        final int fileState = getFileState();

        switch (fileState) {
            case 256:
                ViewUtils.hide(photoView);
                break;
            case 257:
                ViewUtils.hide(photoView);
                break;
            case 258:
                ViewUtils.hide(photoView);
                break;
            case 259:
                ViewUtils.hide(photoView);
                break;
        }
    }

    /**
     * The player is visible only for states 256 and 257; every other value, including unknown
     * ones, hides it.
     */
    private void updatePlayerVisibility() {
        final int fileState = getFileState();

        switch (fileState) {
            case 256:
                ViewUtils.show(videoPlayer);
                break;
            case 257:
                ViewUtils.show(videoPlayer);
                break;
            case 258:
                ViewUtils.hide(videoPlayer);
                break;
            case 259:
                ViewUtils.hide(videoPlayer);
                break;
            default:
                ViewUtils.hide(videoPlayer);
                break;
        }
    }

    /**
     * UI click id 1 is rebroadcast on the event bus as a replay topic; long-press listeners are
     * attached only to player sub-views that exist.
     */
    private void initPlayer() {
        videoPlayer = (JZVideoPlayerStandard2) findViewById(R.id.avl);
        videoPlayer.setSelfViewClickListener(this);
        videoPlayer.setOnUIClickListener(new JZVideoPlayerStandard2.OnUIClickListener() {

            @Override
            public void onClick(int id) {
                if (id == 1) {
                    ResourceUtil.getEventBus().publish("ShowVideoViewPagerItemView_TOPIC_VIDEO_RE_PLAY", 0, 0, 0, null);
                }
            }
        });

        final ItemLongClickListener itemLongClickListener = new ItemLongClickListener();
        if (videoPlayer.thumbImageView != null) {
            videoPlayer.thumbImageView.setOnLongClickListener(itemLongClickListener);
        }
        if (videoPlayer.textureViewContainer != null) {
            videoPlayer.textureViewContainer.setOnLongClickListener(itemLongClickListener);
        }
    }

    /**
     * loadVideoCover must run first because it calls setUp with the path that startVideo then
     * plays.
     */
    private void playLocalVideo() {
        loadVideoCover();
        videoPlayer.startVideo();
    }

    /**
     * Points the player at getVideoPath and loads its thumbnail from one of three sources picked
     * by contentType. Each loader's synchronous result is shown at once, and its callback replaces
     * it when a later result arrives.
     */
    private void loadVideoCover() {
        Logger.d("ShowVideoViewPagerItemView", new Object[]{"is video exist ", FileUtil.isFileExist(getVideoPath())});

        // Keeps the shared ShowImageData's local path in step with the file the player is given.
        if (videoItem != null) {
            videoItem.setLocalPath(getVideoPath());
        }
        if (this.silentPlay) {
            videoPlayer.setSilentPlay();
        }

        videoPlayer.setUp(getVideoPath(), 0,
                new Object[0]);
        // File-id thumbnails apply only when videoId is non-empty and contentType is a file-id
        // thumbnail type; otherwise the WeChat or local-image branch runs.
        if (!TextUtils.isEmpty(videoId) && MessageItem.isFileIdModeVideoThumbnailPic(contentType)) {
            // The two file-id calls differ in the id (ftnFileId or videoId), the AES key (null or
            // mAesKey) and the mode argument (0 or 1); size, keys and md5 are shared.
            if (MessageItem.isFtnVideoThumbnailPic(contentType)) {
                final BitmapDrawable drawableFtn = ImageLoader2.getInstance()
                        .loadFileIdThumbnail(ftnFileId, videoEncryptSize, null, 0,
                                mEncryptKey, randomKey, mSessionId, md5, new ImageLoadCallback() {

                                    @Override
                                    public void onCallBack(Object key, int result, BitmapDrawable drawable) {
                                        videoPlayer.thumbImageView.setImageDrawable(drawable);
                                    }

                                });
                videoPlayer.thumbImageView.setImageDrawable(drawableFtn);
            } else {
                final BitmapDrawable drawable = ImageLoader2.getInstance()
                        .loadFileIdThumbnail(videoId, videoEncryptSize, mAesKey, 1,
                                mEncryptKey, randomKey, mSessionId, md5, new ImageLoadCallback() {

                                    @Override
                                    public void onCallBack(Object key, int result, BitmapDrawable drawable) {
                                        videoPlayer.thumbImageView.setImageDrawable(drawable);
                                    }

                                });
                videoPlayer.thumbImageView.setImageDrawable(drawable);
            }
        } else if (MessageItem.isWechatVideo(contentType)) {
            // The WeChat branch needs videoItem for the URL, auth key and ticket, so it loads no
            // thumbnail when videoItem is null.
            if (videoItem != null) {
                final BitmapDrawable drawable = ImageLoader2.getInstance()
                        .loadWechatThumbnail(videoItem.getWechatThumbUrl(), videoItem.getWechatThumbInfo(), md5, videoItem.getAuthKey(),
                                videoItem.getWechatAuthTicket(), new ImageLoadCallback() {

                                    @Override
                                    public void onCallBack(Object key, int result, BitmapDrawable drawable) {
                                        videoPlayer.thumbImageView.setImageDrawable(drawable);
                                    }

                                });
                if (drawable != null) {
                    videoPlayer.thumbImageView.setImageDrawable(drawable);
                }
            }
        } else {
            final BitmapDrawable drawable = ImageLoader2.getInstance()
                    .loadLocalThumbnail(mImagePath, md5, new ImageLoadCallback() {

                        @Override
                        public void onCallBack(Object key, int result, BitmapDrawable drawable) {
                            videoPlayer.thumbImageView.setImageDrawable(drawable);
                        }

                    });
            if (drawable != null) {
                videoPlayer.thumbImageView.setImageDrawable(drawable);
            }
        }
        videoPlayer.setFullScreenShow(false);
    }

    /**
     * Needs the cloud-disk app to be enabled and canForwardCurrent to approve; the long-press menu
     * uses this to decide whether to add entry 4.
     */
    private boolean isCloudDiskEnabled() {
        if (!ICloudDisk.get().isCloudDiskAppEnabled()) {
            return false;
        }
        return canForwardCurrent();
    }

    private boolean isQyDiskEnabled() {
        if (!IQyDisk.get().isCloudDiskAppEnabled()) {
            return false;
        }
        return canForwardCurrent();
    }

    /**
     * Wi-Fi is checked only after general connectivity, so 1 always implies connected.
     */
    private void updateNetworkState() {
        if (NetworkUtil.isNetworkConnected()) {
            if (NetworkUtil.isWifiConnected()) {
                networkState = 1;
            } else {
                networkState = 2;
            }
        } else {
            networkState = 0;
        }
    }

    /**
     * Suspends the download before showing state 259, so the view does not show 259 while the
     * download is still running.
     */
    private void onDownloadInterrupt() {
        Logger.d("ShowVideoViewPagerItemView", new Object[]{"onDownloadInterupt onBackClick"});

        suspendDownload();
        refreshStateView(259);
    }

    /**
     * For fromType 1, 2 and 5 the message is looked up and rejected only if it is revoked or
     * expired; a missing message counts as forwardable. For 3 and 4 only an expired source message
     * of the selected collection entity blocks it. Any other fromType returns false. Example:
     * fromType 5 with no stored message returns true.
     */
    private boolean canForwardCurrent() {

        if (fromType == 2 || fromType == 5 || fromType == 1) {

            final MessageItem item = MessageManager.getInstance().getMessageItem(conversationId, chatId, (int) msgSeq);

            if (item != null && (item.isRevoked() || item.isExpired())) {
                return false;
            }
            return true;
        } else if (fromType == 3 || fromType == 4) {
            final CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            final boolean isRevoke = (null != entity && entity.getSourceMessageItem() != null && entity.getSourceMessageItem().isExpired());
            if (isRevoke == true) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * fromType 3 forwards the selected collection entity's message; fromType 4 first builds a
     * video-file message from the selected item, using its hex video id. A null entity or item
     * does nothing; other types forward the chat message.
     */
    private void forwardToCloudDisk5() {
        if (fromType == 3) {

            final CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity != null) {
                ICloudDisk.get().forwardToCloudDisk((Activity) mContext, entity.getMessageItem());
            }
        } else if (fromType == 4) {

            final MessageItem item = ICollectionFile.get().getSelectedImageItem();
            if (item != null) {

                final VideoMessage videoMessage = item.getVideoMessage();
                final MessageItem videoFileMessage = ICloudDisk.get()
                        .buildVideoFileMessageItem(StringUtil.toHex(videoMessage.videoId), videoMessage, item.getContentType());
                ICloudDisk.get().forwardToCloudDisk((Activity) mContext, videoFileMessage);
            }
        } else {
            onMessageToCloudDisk();
        }
    }

    /**
     * Same branches as forwardToCloudDisk5, sending to IQyDisk; the fromType 4 message is still
     * built through ICloudDisk.
     */
    private void forwardToQyDisk() {
        if (fromType == 3) {

            final CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity != null) {
                IQyDisk.get().forwardToCloudDisk((Activity) mContext, entity.getMessageItem());
            }
        } else if (fromType == 4) {

            final MessageItem item = ICollectionFile.get().getSelectedImageItem();
            if (item != null) {

                final VideoMessage videoMessage = item.getVideoMessage();
                final MessageItem videoFileMessage = ICloudDisk.get()
                        .buildVideoFileMessageItem(StringUtil.toHex(videoMessage.videoId), videoMessage, item.getContentType());
                IQyDisk.get().forwardToCloudDisk((Activity) mContext, videoFileMessage);
            }
        } else {
            onMessageToQyDisk();
        }
    }

    /**
     * Falls back to the download path without checking that it exists, so the player may be set up
     * with a file that is not there yet.
     */
    private String getVideoPath() {
        if (!TextUtils.isEmpty(mVideoPath) && FileUtil.isFileExist(mVideoPath)) {
            return mVideoPath;
        }
        return getVideoLocalPath();
    }

    /**
     * Loads photoView from the same three-way source choice as loadVideoCover, then wires
     * listeners, the player cover and the play button. It reads the fields that setVideoInfo must
     * have filled first.
     */
    private void refreshView() {
        if (!TextUtils.isEmpty(videoId) && MessageItem.isFileIdModeVideoThumbnailPic(contentType)) {
            if (MessageItem.isFtnVideoThumbnailPic(contentType)) {
                photoView.setImageByFileId(ftnFileId, videoEncryptSize, null, 0,
                        mEncryptKey, randomKey, mSessionId, md5);
            } else {
                photoView.setImageByFileId(videoId, videoEncryptSize, mAesKey, 1,
                        mEncryptKey, randomKey, mSessionId, md5);
            }
        } else if (MessageItem.isWechatVideo(contentType)) {
            photoView.setImage(videoItem.getWechatThumbUrl(), PhotoImageView.URL_IMAGE_TYPE, true, true, md5,
                    videoItem.getAuthKey(), videoItem.getWechatAuthTicket());
        } else {
            photoView.setImage(mImagePath, md5);
        }
        photoView.setFromType(fromType);
        photoView.setOnClickListener(this);
        photoView.setOnLongClickListener(new ItemLongClickListener());
        loadVideoCover();
        bindClickListeners();
    }

    /**
     * Inflates into this layout with attachToRoot true, so the found views are children of this
     * item.
     */
    private void setupView() {
        LayoutInflater.from(getContext()).inflate(R.layout.qr, this, true);

        photoView = (PhotoImageView) findViewById(R.id.d0v);
        playButton = (ImageView) findViewById(R.id.axz);
        progressBar = (RoundProgressBar) findViewById(R.id.bbc);

        photoView.setCircularMode(false);

        deleteButton = (TextView) findViewById(R.id.v0);
        deleteButton.setOnClickListener(this);

        initPlayer();
    }

    /**
     * Player and photo visibility come from the current file state, not from the argument. The
     * argument only drives the play button and the progress bar. Progress is applied as a
     * truncated percentage only for 0 <= progress < 1. Example: 0.456 gives 45, while 1.0 leaves
     * the bar unchanged.
     */
    private void updateViewState(final int state, final float progress) {
        Logger.trace("ShowVideoViewPagerItemView", new Object[]{"refreshView", state});

        updatePlayerVisibility();
        updateImageVisibility();
        switch (state) {
            case 256:
                ViewUtils.hide(playButton);
                ViewUtils.hide(progressBar);
                break;

            case 257:
                ViewUtils.hide(playButton);
                ViewUtils.hide(progressBar);
                break;

            case 258:
                ViewUtils.hide(playButton);
                ViewUtils.show(progressBar);
                if (progress >= 0.0f && progress < 1.0f) {
                    progressBar.setProgress((int) (progress * 100));
                }
                break;

            case 259:
                ViewUtils.hide(playButton);
                ViewUtils.hide(progressBar);
                break;

            default:
                break;
        }
    }

    /**
     * Callback from the download progress bar; stopping there pauses the download the same way
     * tapping the photo does.
     */
    public void onStopClicked() {
        onDownloadInterrupt();
    }

    /**
     * Returns 0 when ConversationManager has no conversation for the id.
     */
    private long resolveConversationId(long chatId) {
        final ConversationItem conversationItem = ConversationManager.getInstance().getConversation(chatId);
        if (conversationItem != null) {
            return conversationItem.getId();
        }
        return 0;
    }

    /**
     * msgSeq is narrowed to int here, as in every message lookup in this class, so values above
     * Integer.MAX_VALUE wrap.
     */
    public void onMessageCollect() {
        Logger.d("ShowVideoViewPagerItemView", new Object[]{"onMessageCollect"});
        ICollectionFile.get().addSingleFavoriteItem(conversationId, chatId, (int) msgSeq, null);
    }

    /**
     * Suspends by videoId with an empty second argument and the download type derived from
     * contentType, matching the key downloadFile uses.
     */
    protected void suspendDownload() {
        final FilePathUtil filePathUtil = FilePathUtil.getInstance();
        filePathUtil.suspendDownload(videoId, "", DownloadPathUtil
                .getDownloadType(contentType));
    }

    /**
     * Prefers the download path and falls back to mVideoPath when no file is there. The media
     * lookup runs on a background thread, and the toast choice is posted back to the main thread
     * because toasts need the UI thread.
     */
    public void saveVideoToMediaStore() {
        String path = FilePathUtil.getDownloadFilePath(videoId, MessageItem.getVideoName(videoId));
        Logger.d("ShowVideoViewPagerItemView", new Object[]{"saveVideoToMediaStroe tempPath", path});
        if (!FileUtil.isFileExist(path)) {
            path = mVideoPath;
            Logger.d("ShowVideoViewPagerItemView", new Object[]{"saveVideoToMediaStroe mVideoPath", path});
        }
        final String filePath = StringUtil.toLocalPath(path);
        ThreadUtil.runInBackground(new Runnable() {

            @Override
            public void run() {
                String realPath = filePath;
                // Checked again on the background thread because the file may have been moved or
                // removed since the main-thread check.
                if (!FileUtil.isFileExist(realPath)) {
                    realPath = StringUtil.toLocalPath(mVideoPath);
                }
                final boolean isLocalExists = MediaSelectManager.findMediaItem(realPath) != null;
                ThreadUtil.runOnMainThread(new Runnable() {

                    @Override
                    public void run() {
                        if (isLocalExists) {
                            ToastUtil.showToast(R.string.cj3, 1);
                        } else {
                            ToastUtil.showToast(R.string.arh, 1);
                        }
                    }
                });
            }
        });
    }

    /**
     * Starts a download keyed by videoId, sized by videoEncryptSize and checked against the hex
     * md5. The listener republishes on "topic_download": type 1 carries progress and total, and
     * type 2 carries the result code.
     */
    protected void downloadFile() {
        Logger.detail("ShowVideoViewPagerItemView", new Object[]{"downloadFile mVideoId", videoId, "mContentType",
                contentType, "mVideoEncryptSize", videoEncryptSize, "mMd5", StringUtil.toHex(md5)});

        FilePathUtil.getInstance().downloadFile(videoId, MessageItem.getVideoName(videoId),
                DownloadPathUtil.getDownloadType(contentType), videoEncryptSize, mAesKey,
                mEncryptKey, randomKey, mSessionId, "", StringUtil.toHexString(md5), new DownloadPathUtil.DownloadListener() {
            @Override
            public void onDownloadResult(String key, int result) {
                ResourceUtil.getEventBus().publish("topic_download", 2, result, 0, key);

                // A non-zero result is logged only for fromType 3 and 4; other types only get the
                // republished event.
                if (result != 0) {
                    if (fromType == 3 || fromType == 4) {
                        Logger.e("ShowVideoViewPagerItemView", new Object[]{"FILE_LOAD_OR_DOWNLOAD video item error, callback null, and src key", key});
                    }
                }
            }

            @Override
            public void onProgressChanged(final String key, final int progress, final int total) {
                ResourceUtil.getEventBus().publish("topic_download", 1, progress, total, key);
            }
        });
    }

    /**
     * The first lookup argument goes through resolveChatId, which maps it to a conversation's id
     * only when fromType is 5.
     */
    public void onMessageToCloudDisk() {
        Logger.d("ShowVideoViewPagerItemView", new Object[]{"onMessageToCloudDisk"});

        final MessageItem item = MessageManager.getInstance().getMessageItem(resolveChatId(conversationId), chatId, (int) msgSeq);
        ICloudDisk.get().forwardToCloudDisk((Activity) mContext, item);
    }

    public void onMessageToQyDisk() {
        Logger.d("ShowVideoViewPagerItemView", new Object[]{"onMessageToQyDisk"});

        final MessageItem item = MessageManager.getInstance().getMessageItem(resolveChatId(conversationId), chatId, (int) msgSeq);
        IQyDisk.get().forwardToCloudDisk((Activity) mContext, item);
    }

    /**
     * A null key never matches; with videoId null, any non-null key also fails equals, so events
     * are ignored until setVideoInfo sets an id.
     */
    protected boolean isCurrentVideo(final Object key) {
        return key != null ? key.equals(videoId) : false;
    }

    /**
     * Returns 257 at once when mVideoPath exists. Otherwise it picks the size FilePathUtil should
     * expect. The encrypted size is used when it is positive and no download file of exactly
     * videoSize bytes exists. Example: videoSize 1000 and encrypted size 1024: a 1000-byte file
     * gives 1000, no file gives 1024.
     */
    protected int getFileState() {
        if (!StringUtil.isEmpty(mVideoPath) && FileUtil.isFileExist(mVideoPath)) {
            return 257;
        }

        // Despite its name, this flag compares file length only; no digest is computed.
        boolean checkMd5True = FileUtil.isFileExist(getVideoLocalPath())
                && FileUtil.getFileSize(getVideoLocalPath()) == videoSize;
        long size = videoEncryptSize > 0 && !checkMd5True ? videoEncryptSize : videoSize;
        final FilePathUtil filePathUtil = FilePathUtil.getInstance();
        return filePathUtil.getFileState(videoId, videoId, MessageItem.getVideoName(videoId), size, mAesKey);
    }

    protected String getVideoLocalPath() {
        return FilePathUtil.getDownloadFilePath(videoId, MessageItem.getVideoName(videoId));
    }

    /**
     * Only fromType 5 maps the id through ConversationManager; every other type returns the
     * argument unchanged.
     */
    protected final long resolveChatId(long chatId) {
        if (fromType == 5) {
            return resolveConversationId(chatId);
        }
        return chatId;
    }

    /**
     * Dispatches by view id: the play button, the photo view, the id-fk view, or the delete
     * button.
     */
    @Override
    public void onClick(View v) {
        final int id = v.getId();

        if (id == R.id.axz) {
            onPlayClick();
        } else if (id == R.id.d0v) {
            // Tapping the photo while no local file is reported stops any running download before
            // the tap is handled.
            if (getFileState() != 257) {
                onDownloadInterrupt();
            }

            // The tap reaches the pager listener only while the player is hidden, so the player's
            // own controls are not overridden.
            if (videoPlayer.getVisibility() != View.VISIBLE) {
                if (pagerItemEventListener != null) {
                    pagerItemEventListener.onItemImageSingleTapEvent(v);
                }
            }
        } else if (id == R.id.fk) {
            if (pagerItemEventListener != null) {
                // Any exception from the rewind or release is printed and swallowed so the
                // listener is still notified.
                try {
                    VideoPlayerManager.getCurrentPlayer().mediaPlayer.seekTo(0L);
                    videoPlayer.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                pagerItemEventListener.onItemImageSingleTapEvent(v);
            }
        } else if (id == R.id.v0) {
            if (pagerItemEventListener != null) {
                pagerItemEventListener.onItemImageSingleTapEvent(v);
            }
        }
    }

    /**
     * When scrolling settles (state 0 is ViewPager's idle state), a page whose visible rectangle
     * does not span exactly 0 to the screen width releases its player. Example: a page swiped away
     * with left -1080 stops playing.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        final Rect mRect = new Rect();
        getGlobalVisibleRect(mRect);
        Logger.v("ShowVideoViewPagerItemView", new Object[]{"ShowVideoViewPagerItemView.onPageScrollStateChanged",
                state, mRect.toShortString()});

        if (state == 0
                && (mRect.left != 0 || mRect.right != ResourceUtil.getScreenWidth())) {
            if (videoPlayer != null) {
                videoPlayer.release();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        Logger.v("ShowVideoViewPagerItemView", new Object[]{
                "ShowVideoViewPagerItemView.onPageScrolled", position});
    }

    @Override
    public void onPageSelected(int position) {
        Logger.v("ShowVideoViewPagerItemView", new Object[]{"ShowVideoViewPagerItemView.onPageSelected", position});
    }

    /**
     * Handles two topics: download updates matched by video key, and page-selection commands
     * matched by mPosition.
     */
    @Override
    public void onTPFEvent(final String topic, final int type, final int key1, final int key2, final Object obj) {
        if (TextUtils.equals(topic, "topic_show_image_video_download")) {

            switch (type) {
                // key1/key2 gives a progress fraction, and key2 > 0 rules out division by zero.
                // Example: 30 of 120 gives 0.25, which shows as 25.
                case 256:
                    if (isCurrentVideo(obj) && key2 > 0) {
                        updateViewState(258, (float) key1 / (float) key2);
                    }
                    break;
                // Playback starts before the view refresh; with auto play disabled only the
                // refresh happens.
                case 257:
                    if (isCurrentVideo(obj)) {
                        if (autoPlayEnabled) {
                            playLocalVideo();
                        }
                        refreshStateView(257);
                    }
                    break;
                case 258:
                    final String key = (String) obj;
                    // Accepts a match on either videoId or mVideoPath; code 2020 gets its own
                    // toast. Otherwise an offline device or code 15 pick a toast. Every match ends
                    // in state 259.
                    if (TextUtils.equals(key, videoId) || TextUtils.equals(key, mVideoPath)) {
                        if (key1 == 2020) {
                            ToastUtil.showToast(1, R.string.dgk, new Object[0]);
                        } else {
                            if (!NetworkUtil.isNetworkConnected()) {
                                ToastUtil.showToast(R.string.qq, 1);
                            } else if (key1 == 15) {
                                ToastUtil.showToast(R.string.dz6);
                            }
                        }

                        refreshStateView(259);
                    }
                    break;
                case 259:
                    if (TextUtils.equals((String) obj, videoId)) {
                        refreshStateView(259);
                    }
                    break;
            }
        } else if (TextUtils.equals(topic, "topic_show_image_video_selected")) {

            switch (type) {
                case 260:
                    if (mPosition == key1) {
                        onPlayClick();
                    }
                    break;
                // Clearing autoPlayEnabled before autoPlay means the download it starts will not
                // begin playback when event 257 arrives.
                case 263:
                    if (mPosition == key1) {
                        autoPlayEnabled = false;
                        autoPlay();
                    }
                    break;
                case 264:
                    if (mPosition == key1) {
                        saveVideoToMediaStore();
                    }
                    break;
            }
        }
    }

    /**
     * Clears the message fields; mVideoPath becomes "" rather than null, which the empty checks
     * treat the same way. Keys, fromType, contentType and ftnFileId keep their values until the
     * next setVideoInfo.
     */
    public void release() {
        videoItem = null;
        mImagePath = null;
        videoId = null;
        mVideoPath = "";
        conversationId = 0;
        chatId = 0;
        msgSeq = 0;
        videoSize = 0;
        videoEncryptSize = 0;
        imageHeight = 0;
        imageWidth = 0;
        extra = 0;
    }

    public void setDeleteBtnVisiable(boolean v) {
        ViewUtils.setVisible(deleteButton, v);
    }

    public void setOnPagerItemEventListener(OnPagerItemEventListener listener) {
        pagerItemEventListener = listener;
    }

    public void setPosition(int position) {
        mPosition = position;
    }

    /**
     * Must run before any refresh or download, since those read the fields copied here. A null
     * path returns early, so fields from a previous item remain and no refresh happens.
     */
    public void setVideoInfo(ShowImageData videoItem) {
        this.videoItem = videoItem;
        mImagePath = videoItem.getPath();
        if (mImagePath == null) {
            return;
        }

        videoId = videoItem.getFileId();
        ftnFileId = videoItem.getFtnFileId();
        mVideoPath = videoItem.getVideoPath();
        Logger.d("ShowVideoViewPagerItemView", new Object[]{"setVideoInfo mImagePath: ", mImagePath, " mVideoPath: ", mVideoPath});
        conversationId = videoItem.getConversationId();
        chatId = videoItem.getChatId();
        senderId = videoItem.getSenderId();
        msgSeq = videoItem.getMsgSeq();
        videoSize = videoItem.getVideoSize();
        videoEncryptSize = videoItem.getVideoEncryptSize();
        imageHeight = videoItem.getImageHeight();
        imageWidth = videoItem.getImageWidth();
        extra = videoItem.getExtra();
        fromType = videoItem.getFromType();
        authKey = videoItem.getAuthKey();

        // The AES key from the crypto info wins; the item's own key is used only when that one is
        // empty.
        mAesKey = videoItem.getCryptoInfo().mAesKey;
        if (TextUtils.isEmpty(mAesKey)) {
            mAesKey = videoItem.getAesKey();
        }

        mEncryptKey = videoItem.getCryptoInfo().mEncryptKey;
        randomKey = videoItem.getCryptoInfo().mRandomKey;
        mSessionId = videoItem.getCryptoInfo().mSessionId;
        md5 = videoItem.getMd5();
        contentType = videoItem.getContentType();
        silentPlay = videoItem.isSilentPlay();
        // The thumbnail and listeners are set up before the state refresh, which then picks widget
        // visibility from the file state.
        refreshView();
        refreshStateView(getFileState());
    }

    /**
     * Builds and shows the long-press action menu. Each ListItem's numeric id selects the branch
     * in the dialog callback.
     */
    class ItemLongClickListener implements View.OnLongClickListener {

        private ItemLongClickListener() {
        }

        @Override
        public boolean onLongClick(View view) {
            ToastUtil.showToast("on long press", 1);
            // No menu at all when fromType is 1 and conversationId is 0.
            if (!(conversationId == 0 && fromType == 1)) {

                // For fromType 5 the chat message is registered with the collection module first,
                // so the favorite check and later actions see it.
                if (fromType == 5) {
                    ICollectionFile.get().setSelectedChatImageEntity(chatId, msgSeq);
                }

                final boolean isFavorited = ICollectionFile.get().checkSelectMessageFavoriteState(chatId);

                // The capacity is only a starting size; up to six entries can be added.
                final List<ListItem> selectItems = new ArrayList<ListItem>(
                        2);

                selectItems.add(new ListItem(ResourceUtil
                        .getString(R.string.bx5), 0));

                // fromType 4 gets no collect entry; fromType 3 with an existing favorite gets a
                // different label for the same id 2.
                if (fromType != 4) {
                    if (fromType == 3 && isFavorited) {
                        selectItems.add(new ListItem(ResourceUtil
                                .getString(R.string.aml),
                                2));
                    } else {
                        selectItems.add(new ListItem(ResourceUtil
                                .getString(R.string.cbd), 2));
                    }
                }

                if (isCloudDiskEnabled()) {
                    selectItems.add(new ListItem(ResourceUtil.getString(R.string.bjt), 4));
                }
                if (isQyDiskEnabled()) {
                    selectItems.add(new ListItem(ResourceUtil.getString(R.string.dky), 6));
                }

                // Only fromType 2 and 5 offer id 3, which opens the source conversation.
                if (fromType == 2 || fromType == 5) {
                    selectItems.add(new ListItem(ResourceUtil.getString(R.string.cxe), 3));
                }

                selectItems.add(new ListItem(ResourceUtil.getString(R.string.bo3), 1));

                DialogUtil.showListDialog(mContext, null, selectItems,
                        new ListMenuDialog.ListItemClickListener() {

                            @Override
                            public void onListItemClick(final ListItem item) {
                                // Each menu id maps to its action: 0 forward, 1 save, 2 collect or
                                // uncollect, 3 open the conversation, 4 and 6 cloud disks, 5
                                // silent playback.
                                switch (item.id) {
                                    case 0: {
                                        CharSequence title = ResourceUtil.getString(2131824544);
                                        // fromType 2, 3 and 5 use selector mode 102 without a
                                        // conversation. fromType 4 uses 103. Any other type uses
                                        // 101 with conversationId, msgSeq and the message's
                                        // forward title when that title is non-empty.
                                        if (fromType != 3 && fromType != 2 && fromType != 5) {
                                            if (fromType == 4) {
                                                ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) mContext,
                                                        103, 1, 0L, chatId, null, "", title, null);
                                                break;
                                            }
                                            final MessageItem messageItem = MessageManager.getInstance().getMessageItem(conversationId, chatId, (int) msgSeq);
                                            final CharSequence forwardTitle = MessageItem.getForwardTitle(conversationId, messageItem);
                                            if (!TextUtils.isEmpty(forwardTitle)) {
                                                title = forwardTitle;
                                            }
                                            ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) mContext,
                                                    101, 1, conversationId, chatId, String.valueOf(msgSeq), "", title, null);
                                            break;
                                        }
                                        ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) mContext,
                                                102, 1, 0L, chatId, null, "", title, null);
                                        break;
                                    }
                                    case 1: {
                                        saveVideoToMediaStore();
                                        break;
                                    }
                                    case 2: {
                                        // For fromType 3 the entry toggles: an existing favorite
                                        // is cancelled and the activity is closed and told to
                                        // refresh; otherwise the entity is added.
                                        if (fromType == 3) {
                                            final CollectionEntity entity = ICollectionFile.get()
                                                    .getSelectedMessageEntity();
                                            if (entity == null) {
                                                Logger.info("ShowVideoViewPagerItemView", new Object[]{"invalid entity!"});
                                                return;
                                            }
                                            if (isFavorited) {
                                                ICollectionFile.get()
                                                        .cancelFavoriteByLocalId((int) entity.getLocalId());
                                                if (mContext instanceof Activity) {
                                                    ((Activity) mContext).finish();
                                                    ResourceUtil.getEventBus().publish("topic_refresh_detail_page", 100, 0, 0, null);
                                                }
                                            } else {
                                                ICollectionFile.get().addSingleFavoriteItem(entity,
                                                        1, (Activity) getContext());
                                            }
                                            break;
                                        }
                                        // Types other than 18 and 19 collect the chat message
                                        // directly; those two have no stored message, so one is
                                        // built from this view's fields.
                                        if (fromType != 18 && fromType != 19) {
                                            onMessageCollect();
                                            ToastUtil.showToast(R.string.csz, 3);
                                            break;
                                        }
                                        try {

                                            final VideoMessage videoMessage = new VideoMessage();
                                            videoMessage.videoId = StringUtil.utf8Bytes(videoId);
                                            videoMessage.previewImgUrl = StringUtil
                                                    .utf8Bytes(videoItem.getPath());
                                            // Integer division truncates, so a duration of 65400
                                            // becomes 65.
                                            videoMessage.videoDuration = (int) (videoPlayer
                                                    .getDuration() / 1000L);
                                            videoMessage.size = videoSize;
                                            videoMessage.md5 = md5;

                                            final MessageItem msgItem = IMsg.get().newMessageItem();
                                            msgItem.setContentType(22);
                                            IMsg.get().setVideoContent(msgItem, videoMessage);
                                            msgItem.setSenderId(IAccount.get().getCurrentVid());

                                            final CollectionEntity entity = ICollectionFile.get()
                                                    .initCollectionEntity(msgItem, 1);
                                            ICollectionFile.get().addSingleFavoriteItem(entity, 1, (Activity) mContext);

                                        } catch (final Throwable e) {
                                            // collecting is best effort; failures are ignored
                                        }
                                        break;
                                    }
                                    case 3: {
                                        MessageListActivity.startActivityByConversation(
                                                resolveChatId(conversationId), chatId, senderId, false);
                                        break;
                                    }
                                    case 4: {
                                        forwardToCloudDisk5();
                                        break;
                                    }
                                    case 5: {
                                        // Silent mode is set before starting either way; a visible
                                        // start button is clicked so the player runs its own start
                                        // path.
                                        if (ViewUtils.isVisible(videoPlayer.startButton)) {
                                            videoPlayer.setSilentPlay();
                                            videoPlayer.startButton.performClick();
                                        } else {
                                            videoPlayer.setSilentPlay();
                                            videoPlayer.startVideo();
                                        }
                                        break;
                                    }
                                    case 6: {
                                        forwardToQyDisk();
                                        break;
                                    }
                                    default:
                                        break;
                                }
                            }
                        });
            }
            // Returning false leaves the long click unconsumed, so Android treats it as not
            // handled.
            return false;
        }

    }
}

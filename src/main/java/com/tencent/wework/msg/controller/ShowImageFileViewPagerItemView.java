/*
 * Displays one image file as a page of a swipeable viewer. setImageInfo copies a ShowImageData
 * record into fields, and for load modes 3 and 4 checks whether the file is on disk. A file on
 * disk is shown in a SubsamplingScaleImageView or a GIF view; otherwise a download panel appears
 * and small files may start downloading. downloadFile picks one of several download paths, and all
 * of them report through reportDownloadProgress and onDownloadCompletion, which drop callbacks for
 * any id other than activeFileId. A long press builds an action menu whose entries depend on
 * fromType, and event-bus topics drive progress polling and background changes.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.DebugHelperProxy;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.common.views.DownloadProgressBar;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.bigimage.bigimagenew.subscaleview.SubsamplingScaleImageView;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonThreeStringCallback;
import com.tencent.wework.foundation.callback.IFtnDownloadCallback;
import com.tencent.wework.foundation.callback.IProgressCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;
import com.tencent.wework.foundation.logic.MailService;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.foundation.observer.IMailObserver;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.print.api.IPrint;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.IQyDiskFile;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.CollectionEntity;
import unnamed.EmojiFileLoadListener;
import unnamed.EmojiCollectListener;
import unnamed.ImageTypeUtil;
import unnamed.TpfEventListener;
import unnamed.DebugFlags;
import unnamed.FilePathUtil;
import unnamed.DownloadTaskPool;
import unnamed.DownloadManager;
import unnamed.DownloadPathUtil;
import unnamed.ImageLoader2;
import unnamed.FileReadyChecker;
import unnamed.DialogUtil;
import unnamed.EncryptConfig;
import unnamed.FileTypeUtil;
import unnamed.ListItem;
import unnamed.BitmapUtil;
import unnamed.QrScanner;
import unnamed.PictureFileUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ImageEventHelper;
import com.davemorrissey.labs.subscaleview.ImageSource;
import unnamed.ListDialog;
import unnamed.ShowImageData;
import unnamed.ImageConfig;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.EmojiUtil;
import unnamed.OnPagerItemEventListener;
import unnamed.ForwardCache;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ImageProgressManager;
import unnamed.VideoDownloader;
import unnamed.QyDiskProto;
import unnamed.ShareManager;

/**
 * Also acts as the listener for emoji collection, the download progress bar's stop button, top-bar
 * buttons and event-bus topics, so those callbacks arrive directly on this view.
 */
public class ShowImageFileViewPagerItemView extends RelativeLayout implements EmojiCollectListener, DownloadProgressBar.ProgressBarListener, TopBarView.OnTopBarButtonClickListener, TpfEventListener {
    private RelativeLayout tapArea;
    private ImageView previewView;
    protected long conversationId;
    protected long messageId;
    protected long messageSeqId;
    private long createTime;
    private int fromType;
    private int contentType;
    protected long messageSeq;
    private long fileSize;
    private long downloadSize;
    private int imageHeight;
    private int imageWidth;
    private boolean hasOriginal;
    /**
     * Key used for most download, state and cache lookups; setImageInfo fills it from the URL
     * instead of the file id for content types that MessageItem.isWechatFile accepts.
     */
    private String fileId;
    private String extraFileId;
    private String ftnFileId;
    private String mAesKey;
    private byte[] mEncryptKey;
    private byte[] randomKey;
    private byte[] mSessionId;
    private byte[] md5;
    /**
     * Written by the event with what 262 before a download starts; nothing else here reads it.
     */
    private int pendingIndex;
    /**
     * Decides in showByLoadMode whether the page loads at all (only 3 and 4 do) and, in
     * setImageBackground, whether the background color applies (2, 3 or 4).
     */
    private int loadMode;
    /**
     * Id that progress and completion callbacks must match to update this page; set to fileId in
     * setImageInfo and replaced by the cloud-disk or disk-service id when those downloads start.
     */
    private String activeFileId;
    private SubsamplingScaleImageView largeImageView;
    private ImageEventHelper imageEventListener;
    /**
     * Set once a large image has been given to largeImageView; onLargeImageLoaded then ignores
     * later bitmaps, so the first load wins.
     */
    private boolean largeImageLoaded;
    private TextView mTextView;
    private ImageView coverView;
    private ProgressBar mProgressBar;
    private Bitmap mBitmap;
    private RelativeLayout downloadPanel;
    private TextView sizeText;
    private TextView downloadButton;
    private DownloadProgressBar downloadProgressBar;
    private EmojiGifView gifView;
    private ImageView whiteBgIcon;
    private Bitmap cachedBitmap;
    private String mObjectId;
    private ICloudDiskFile cloudDiskFile;
    private IQyDiskFile qyDiskFile;
    /**
     * Whether the large image gets the light or the dark background; changed by
     * setImageWhiteBgShow or the event with what 261.
     */
    private boolean whiteBgShow;
    private String fileTitle;
    private boolean largeImageReady;
    private boolean downloadActive;
    /**
     * Created lazily by ensureMailObserver; downloadFile attaches it to the mail and
     * suspendDownloadTask or recycle detach it.
     */
    private IMailObserver mailObserver;
    private ImageLoader2 fileCacheManager;
    private ImageProgressManager imageManager;
    private String downloadUrl;
    private ShowImageData showImageData;
    private String qrCodeUrl;
    private String qrCodeContent;
    /**
     * Guards updatePercentText: the percent text changes only while this is true and the text view
     * is visible.
     */
    private boolean progressTextShown;
    /**
     * Controls only whether a long press opens the menu; the long-click listener consumes the
     * event either way.
     */
    private boolean longClickEnabled = true;
    private int mPosition;
    private Context mContext = null;
    /**
     * Main-thread handler for delayed UI changes: message 1 hides the percent text, 2 hides the
     * spinner and 3 shows it. hideProgress removes a pending 3 before sending 2, so a delayed show
     * cannot undo a hide.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    ShowImageFileViewPagerItemView.this.progressTextShown = false;
                    ShowImageFileViewPagerItemView.this.mTextView.setVisibility(GONE);
                    return;
                case 2:
                    ShowImageFileViewPagerItemView.this.mProgressBar.setVisibility(GONE);
                    return;
                case 3:
                    ShowImageFileViewPagerItemView.this.mProgressBar.setVisibility(VISIBLE);
                    break;
            }
        }
    };
    private String mImagePath = null;
    /**
     * Tick for the simulated peer-to-peer progress; onProgressTick posts this runnable again after
     * each tick, so it keeps running until the network drops.
     */
    private Runnable progressRunnable = new Runnable() {
        public void run() {
            ShowImageFileViewPagerItemView.this.onProgressTick();
        }
    };
    private OnPagerItemEventListener pagerItemEventListener = null;
    /**
     * Current step of the simulated progress, reset to 0 when a peer-to-peer download starts or
     * the panel returns to the not-downloaded layout.
     */
    int mProgress = 0;
    /**
     * With a 60000 ms duration and 1000 ms interval, totalProgressSteps is 60000 / 1000 * 10 = 600
     * and progressCap is 600 / 10 = 60, so the simulated bar stops at 60 / 600 = 10 percent after
     * one minute.
     */
    int totalProgressDurationMs = 60000;
    int progressIntervalMs = 1000;
    int totalProgressSteps = ((this.totalProgressDurationMs / this.progressIntervalMs) * 10);
    int progressCap = (this.totalProgressSteps / 10);

    public ShowImageFileViewPagerItemView(Context context) {
        this(context, null);
    }

    public ShowImageFileViewPagerItemView(Context context, AttributeSet attrs) {
        // Both constructors end here; managers are fetched before setupView inflates the layout
        // and subscribes this view to the event bus.
        super(context, attrs);
        this.mContext = context;
        initManagers();
        setupView();
    }

    private void initManagers() {
        // Both are singletons; these fields hold them, but the methods below call getInstance
        // directly again.
        this.fileCacheManager = ImageLoader2.getInstance();
        this.imageManager = ImageProgressManager.getInstance();
    }

    private void setupView() {
        // Inflates the page layout into this view and binds every child used later; each
        // findViewById result is cast, so the layout must hold views of these types.
        LayoutInflater.from(getContext()).inflate(2131495738, this, true);
        this.tapArea = (RelativeLayout) findViewById(2131302313);
        this.tapArea.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                ShowImageFileViewPagerItemView.this.onSingleTap();
            }
        });
        this.previewView = (ImageView) findViewById(2131302311);
        this.largeImageView = (SubsamplingScaleImageView) findViewById(2131297091);
        this.gifView = (EmojiGifView) findViewById(2131299403);
        this.mTextView = (TextView) findViewById(2131303820);
        this.coverView = (ImageView) findViewById(2131298939);
        this.mProgressBar = (ProgressBar) findViewById(2131302624);
        this.downloadPanel = (RelativeLayout) findViewById(2131303812);
        this.sizeText = (TextView) findViewById(2131303816);
        this.downloadButton = (TextView) findViewById(2131303813);
        this.downloadProgressBar = (DownloadProgressBar) findViewById(2131303814);
        this.whiteBgIcon = (ImageView) findViewById(2131303815);
        // Subscribes only to the file_load_progress topic; onTPFEvent also handles other topic
        // names in case they are delivered.
        ResourceUtil.getEventBus().register(this, new String[]{"file_load_progress"});
    }

    /**
     * Central layout switch driven by file state: 256 shows the download button, 257 shows the
     * loaded image and hides the panel, 258 shows the progress bar with a fraction, and 259 shows
     * the stopped layout. Any other value only logs.
     */
    private void refreshView(int fileState, float progress) {
        Logger.v("ShowImageFileViewPagerItemView", new Object[]{"refreshView fileState: ", Integer.valueOf(fileState), " progress: ", Float.valueOf(progress), " mProgress/mTotalProgress: ", Float.valueOf(((float) this.mProgress) / ((float) this.totalProgressSteps)), " isP2PNow: ", Boolean.valueOf(isP2PNow())});
        setMoreOperation(fileState);
        switch (fileState) {
            case 256:
                showNotDownload();
                return;
            case 257:
                // showDownLoaded can itself call refreshView with 256 when the file is missing,
                // which then switches to the download-button layout.
                showDownLoaded();
                this.sizeText.setText(FileUtil.formatSize(this.fileSize));
                ViewUtils.hideView(this.downloadPanel);
                return;
            case 258:
                showDownloading(progress);
                return;
            case 259:
                notDownLoad();
                return;
            default:
                return;
        }
    }

    private void setMoreOperation(int fileState) {
        switch (fileState) {
            default:
                isP2pContentType();
        }
    }

    /**
     * Layout for a file that has not been downloaded: download button and total size visible,
     * progress bar hidden.
     */
    private void showNotDownload() {
        this.downloadButton.setText(2131827063);
        this.sizeText.setText(FileUtil.formatSize(this.fileSize));
        ViewUtils.showView(this.downloadButton);
        ViewUtils.hideView(this.downloadProgressBar);
    }

    /**
     * Reads the file state again rather than trusting the caller. When the state is 257 it
     * recomputes the local path, replaces it with a decrypted temporary copy, and checks that file
     * exists. A GIF is shown in the GIF view and ends the method; other images go to
     * largeImageView, or the download panel is shown if no file is present.
     */
    private void showDownLoaded() {
        boolean fileExist;
        if (getFileState() == 257) {
            refreshImagePath();
            this.mImagePath = LocalEncryptUtil.decryptLocalFileToTempPath(this.mImagePath);
            fileExist = FileUtil.isFileExist(this.mImagePath);
        } else {
            fileExist = false;
        }
        if (fileExist && displayGifIfNeed()) {
            return;
        }
        initLargeImageView();
        // A bitmap already loaded through setUpImageView means the page is showing an image, so
        // nothing else is done.
        if (this.mBitmap != null) {
            return;
        }
        if (this.showImageData != null) {
            this.showImageData.setLocalPath(this.mImagePath);
        }
        // Passing a null drawable only hides the spinner here, because setUpImageView returns
        // before touching any bitmap.
        setUpImageView(null, this.mImagePath);
        setImageBackground(this.whiteBgShow);
        if (fileExist) {
            loadSrcImage();
            this.downloadPanel.setVisibility(View.GONE);
        } else {
            // Missing file: the panel is set up for a manual download, the layout switches to the
            // not-downloaded state, and autoDownLoad may then start the download without a tap.
            this.downloadProgressBar.setProgressBarListener(this);
            this.downloadPanel.setVisibility(View.VISIBLE);
            this.sizeText.setText(FileUtil.formatSize(this.fileSize));
            this.downloadButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    ShowImageFileViewPagerItemView.this.downloadFile();
                }
            });
            refreshView(256, -1.0f);
            autoDownLoad();
        }
    }

    /**
     * Layout after a stop or failure. The button label depends on whether the message currently
     * has content type 34, checked by isP2PNow. The simulated counter is reset so a retry starts
     * from zero.
     */
    private void notDownLoad() {
        this.sizeText.setText(FileUtil.formatSize(this.fileSize));
        this.mProgress = 0;
        TextView textView = this.downloadButton;
        int i = isP2PNow() ? 2131827063 : 2131827045;
        textView.setText(i);
        ViewUtils.showView(this.downloadButton);
        ViewUtils.hideView(this.downloadProgressBar);
    }

    /**
     * Size text shows downloaded and total sizes, computed as fileSize times the fraction; for
     * example 0.25 of a 4 MB file shows 1 MB of 4 MB.
     */
    private void showDownloading(float progress) {
        this.sizeText.setText(ResourceUtil.getString(2131827055, FileUtil.formatSize(((float) this.fileSize) * progress), FileUtil.formatSize(this.fileSize)));
        ViewUtils.hideView(this.downloadButton);
        ViewUtils.showView(this.downloadProgressBar);
        // The bar moves only for fractions from 0 up to, but not including, 1; completion sets 1.0
        // separately in onDownloadCompletion. Outside peer-to-peer mode the fraction must also be
        // at least the spinner's integer progress.
        if (progress >= 0.0f && progress < 1.0f && (isP2PNow() || progress >= this.mProgressBar.getProgress())) {
            this.downloadProgressBar.setProgress(progress);
        }
    }

    /**
     * Shared progress sink for every download path. It drops callbacks for other ids and for a
     * zero total, then turns bytes into a fraction; for example 512 of 2048 becomes 0.25 under
     * state 258.
     */
    private void reportDownloadProgress(String fileId, int downloadSize, int totalSize) {
        if (TextUtils.equals(fileId, this.activeFileId) && downloadSize >= 0 && totalSize > 0) {
            Logger.v("ShowImageFileViewPagerItemView", new Object[]{"callbackDownloadProgress fileId: ", fileId, " progress: ", Integer.valueOf(downloadSize), " total: ", Integer.valueOf(totalSize)});
            refreshView(258, ((float) downloadSize) / ((float) totalSize));
        }
    }

    /**
     * Shows a whole-number percent such as 42%, but only while the text view is visible and
     * progressTextShown is set.
     */
    private void updatePercentText(int downloadPercent) {
        if (this.mTextView.getVisibility() == View.VISIBLE && this.progressTextShown) {
            this.mTextView.setText(downloadPercent + "%");
        }
    }

    /**
     * Shared completion sink. Only the active id is handled. Error 0 fills the bar, resolves the
     * final path, shows the image and posts the download topic. Codes -5103059 and 15 show the
     * same toast, 2020 another, 410 only posts the topic, and 411 posts it and returns to the
     * not-downloaded layout. Any other code toasts when offline and switches to the stopped
     * layout.
     */
    private void onDownloadCompletion(String url, int errorCode) {
        Logger.d("ShowImageFileViewPagerItemView", new Object[]{"callbackCompletion errorCode", Integer.valueOf(errorCode), " fileId: ", url, this.activeFileId});
        if (TextUtils.equals(url, this.activeFileId)) {
            if (errorCode == 0) {
                this.downloadProgressBar.setProgress(1.0f);
                refreshImagePath();
                showDownLoaded();
                notifyDownloadTopic(errorCode, url);
            } else if (errorCode == -5103059) {
                ToastUtil.showToastRes(2131827047, 1);
            } else if (errorCode == 2020) {
                ToastUtil.showToastFormatted(1, 2131827483, new Object[0]);
            } else if (errorCode == 15) {
                ToastUtil.showToastRes(2131827047, 1);
            } else if (errorCode == 410) {
                notifyDownloadTopic(errorCode, url);
            } else if (errorCode != 411) {
                if (!NetworkUtil.isNetworkConnected()) {
                    ToastUtil.showToastRes(2131827046, 1);
                }
                refreshView(259, -1.0f);
            } else {
                notifyDownloadTopic(errorCode, url);
                refreshView(256, -1.0f);
            }
        }
    }

    /**
     * Rebuilds a file message from an approval card's embedded forward info: media id, disk file
     * id, name, size, md5 and cover URL are copied from the parsed record. It returns null when
     * the card or its forward info is missing, or when parsing throws.
     */
    private MessageItem convertApproveCardToMessage(WwRichmessage.ShareApproveCard approveCard) {
        try {
            if (approveCard == null || approveCard.fileForwardInfo == null) {
                return null;
            }
            QyDiskProto.FileForwardInfo parser = QyDiskProto.FileForwardInfo.parse(approveCard.fileForwardInfo);
            WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
            fileMessage.fileId = parser.fileInfo.mediaId;
            fileMessage.extra = parser.fileInfo.fileId;
            fileMessage.fileName = parser.fileInfo.name;
            fileMessage.size = parser.fileInfo.size;
            fileMessage.md5 = parser.fileInfo.md5;
            fileMessage.qyFileLinkCoverUrl = parser.linkInfo.coverUrl;
            fileMessage.qyFileForwardInfo = approveCard.fileForwardInfo;
            // Content type 221 is used unless both debug switches are on, in which case type 20 is
            // used.
            if (!DebugFlags.debugMode || !DebugHelperProxy.isDebugEnabled()) {
                return MessageItem.create(221, fileMessage);
            }
            return MessageItem.create(20, fileMessage);
        } catch (Exception e) {
            Logger.w("ShowImageFileViewPagerItemView", new Object[]{"updateDataItem() parse Exception. ", e});
            return null;
        }
    }

    /**
     * Posts the download outcome with the status as the event code and this page's position, so a
     * listener can tell which page finished.
     */
    private void notifyDownloadTopic(int statusCode, String fileId) {
        ResourceUtil.getEventBus().post("ShowImageFileViewPagerItemView_TOPIC_IMAGE_FILE_DOWNLOAD", statusCode, this.mPosition, 0, fileId);
    }

    /**
     * Hides the spinner, then keeps the drawable's bitmap in mBitmap and hands it to
     * onLargeImageLoaded. A null drawable or bitmap stops right after the spinner is hidden.
     */
    private void setUpImageView(BitmapDrawable bitmap, String key) {
        hideProgress();
        if (bitmap == null) {
            return;
        }
        this.mBitmap = bitmap.getBitmap();
        if (this.mBitmap == null) {
            return;
        }
        if (this.mBitmap == null) {
            return;
        }
        onLargeImageLoaded(bitmap, key, 0);
        setImageBackground(this.whiteBgShow);
    }

    /**
     * Works only once the view reports ready and a drawable is given; a non-zero error only shows
     * a warning toast. The bitmap is scaled to screen width, keeping its aspect ratio, and the
     * height is capped at ImageConfig.maxHeight. Example: a 2000x3000 image on a 1080-pixel-wide
     * screen becomes 1080x1620 unless the cap is lower.
     */
    private void onLargeImageLoaded(BitmapDrawable drawable, String imagePath, int error) {
        this.largeImageView.setVisibility(View.VISIBLE);
        if (this.largeImageView.isViewReady() && drawable != null) {
            if (error != 0) {
                ToastUtil.showWarningToast(ResourceUtil.getString(2131829123), 3);
            } else if (this.largeImageLoaded) {
                Logger.w("ShowImageFileViewPagerItemView", new Object[]{"loadLargeImageCallback largeImageLoaded"});
            } else {
                boolean keepsSourceBitmap;
                hideProgress();
                if (drawable != null) {
                    int width = ResourceUtil.getScreenWidth();
                    int height = (int) ((((float) width) * ((float) drawable.getIntrinsicHeight())) / ((float) drawable.getIntrinsicWidth()));
                    if (height >= ImageConfig.maxHeight) {
                        height = ImageConfig.maxHeight;
                    }
                    Bitmap newbmp = Bitmap.createScaledBitmap(drawable.getBitmap(), width, height, false);
                    // createScaledBitmap returns the source bitmap when the size already matches;
                    // that case is wrapped as a cached bitmap source instead of a plain bitmap
                    // source.
                    if (newbmp == drawable.getBitmap()) {
                        keepsSourceBitmap = true;
                    } else {
                        keepsSourceBitmap = false;
                    }
                    if (keepsSourceBitmap) {
                        this.largeImageView.setImage(ImageSource.cachedBitmap(newbmp));
                    } else {
                        this.largeImageView.setImage(ImageSource.bitmap(newbmp));
                    }
                } else if (FileUtil.isFileExist(imagePath)) {
                    this.largeImageView.setImage(ImageSource.uri(Uri.fromFile(new File(imagePath))));
                }
            }
        }
    }

    /**
     * Uses the URL and text stored when the long-press QR scan found a code; until a scan succeeds
     * both fields are null.
     */
    private void handleQrCode() {
        IAccount.get().handleQrRecognized(this.qrCodeUrl, this.qrCodeContent, this.mContext, null, null);
    }

    /**
     * Runs on a worker thread because it decrypts and copies a file. File-id images look up the
     * cached original first and fall back to another cache entry, using ftnFileId for the FTN
     * variant. Path-based images look up by mImagePath with type 3, then type 2. The decrypted
     * copy goes to a gallery export path and the media scanner is told about it.
     */
    private void saveImageToGallery() {
        ThreadUtil.execute(new Runnable() {
            public void run() {
                String localPath;
                if (MessageItem.isFileIdModePic(ShowImageFileViewPagerItemView.this.contentType)) {
                    if (MessageItem.isFtnPic(ShowImageFileViewPagerItemView.this.contentType)) {
                        localPath = ImageLoader2.getInstance().getLocalPath(ShowImageFileViewPagerItemView.this.fileId, 0, true);
                        if (!FileUtil.isFileExist(localPath)) {
                            localPath = ImageLoader2.getInstance().getLocalPath(ShowImageFileViewPagerItemView.this.ftnFileId, 0, true);
                        }
                    } else {
                        localPath = ImageLoader2.getInstance().getLocalPath(ShowImageFileViewPagerItemView.this.fileId, 3, true);
                        if (!FileUtil.isFileExist(localPath)) {
                            localPath = ImageLoader2.getInstance().getLocalPath(ShowImageFileViewPagerItemView.this.fileId, 2, true);
                        }
                    }
                } else {
                    localPath = ImageLoader2.getInstance().getLocalPath(ShowImageFileViewPagerItemView.this.mImagePath, 3, false);
                    if (!FileUtil.isFileExist(localPath)) {
                        localPath = ImageLoader2.getInstance().getLocalPath(ShowImageFileViewPagerItemView.this.mImagePath, 2, false);
                    }
                }
                Logger.d("ShowImageFileViewPagerItemView", new Object[]{localPath});
                String decryptedPath = LocalEncryptUtil.decryptLocalFileToTempPath(localPath);
                try {
                    String extType;
                    // The extension comes from the file name when it ends in jpg, png, bmp or gif;
                    // otherwise BitmapUtil.getImageExt is asked. An empty result aborts with a
                    // failure toast.
                    if (decryptedPath.toLowerCase().endsWith(".jpg")) {
                        extType = "jpg";
                    } else if (decryptedPath.toLowerCase().endsWith(".png")) {
                        extType = "png";
                    } else if (decryptedPath.toLowerCase().endsWith(".bmp")) {
                        extType = "bmp";
                    } else if (decryptedPath.toLowerCase().endsWith(".gif")) {
                        extType = "gif";
                    } else {
                        extType = BitmapUtil.getImageExt(decryptedPath);
                    }
                    if (StringUtil.isEmpty(extType)) {
                        ToastUtil.showToastMsg(ResourceUtil.getString(2131826798), 1);
                        Logger.e("ShowImageFileViewPagerItemView", new Object[]{"goSaveImage error", "no extType"});
                        return;
                    }
                    Logger.d("ShowImageFileViewPagerItemView", new Object[]{"goSaveImage", extType});
                    String path = PictureFileUtil.getExportImagePath(extType);
                    if (FileUtil.copyFile(decryptedPath, path)) {
                        PictureFileUtil.refreshMediaScanner(path, ResourceUtil.appContext);
                        ToastUtil.showToastMsg(ResourceUtil.getString(2131828948), 1);
                        return;
                    }
                    ToastUtil.showToastMsg(ResourceUtil.getString(2131826798), 1);
                } catch (Exception e) {
                    Logger.e("ShowImageFileViewPagerItemView", new Object[]{e});
                }
            }
        });
    }

    /**
     * Starts a download through the cloud-disk path. activeFileId is switched to the given id
     * first, so the progress and completion callbacks below pass the filter in
     * reportDownloadProgress and onDownloadCompletion. Success and failure are each counted in
     * statistics.
     */
    private void downloadCloudDiskFile(String fileId, String objid) {
        Logger.d("ShowImageFileViewPagerItemView", new Object[]{"handleDownloadCloudDiskFile()", fileId, objid});
        this.activeFileId = fileId;
        FilePathUtil.getInstance().downloadFileForCloudDisk(fileId, this.mObjectId, this.fileTitle, DownloadPathUtil.convertFileType(this.contentType), 0L, this.mAesKey, this.mEncryptKey, this.randomKey, this.mSessionId, "", this.md5, new DownloadPathUtil.DownloadListener() {
            public void onDownloadResult(String fileId, int err) {
                ShowImageFileViewPagerItemView.this.onDownloadCompletion(fileId, err);
                if (err != 0 && (ShowImageFileViewPagerItemView.this.fromType == 3 || ShowImageFileViewPagerItemView.this.fromType == 4)) {
                    Logger.e("ShowImageFileViewPagerItemView", new Object[]{"FILE_LOAD_OR_DOWNLOAD File item error, callback null, and src key", fileId});
                }
                if (err == 0) {
                    SS.report(78503102, "Filedisk_Download_suc", 1);
                } else {
                    SS.report(78503102, "Filedisk_Download_fail", 1);
                }
            }

            public void onProgressChanged(String fileId, int downloadSize, int totalSize) {
                ShowImageFileViewPagerItemView.this.reportDownloadProgress(fileId, downloadSize, totalSize);
            }
        });
    }

    /**
     * Forwarding to the cloud disk needs the cloud-disk app enabled. fromType 1, 2, 5 and 7 are
     * allowed only when local encryption is off; 3, 4, 9, 10 and 11 are always allowed; every
     * other type is refused.
     */
    private boolean canForwardToCloudDisk() {
        boolean enable = ICloudDisk.get().isCloudDiskAppEnabled();
        if (!enable) {
            return false;
        }
        if (this.fromType == 2 || this.fromType == 5 || this.fromType == 1 || this.fromType == 7) {
            return !EncryptConfig.IsEncryptEnable();
        } else {
            return this.fromType == 3 || this.fromType == 4 || this.fromType == 10 || this.fromType == 9 || this.fromType == 11;
        }
    }

    /**
     * Same rules as canForwardToCloudDisk, but asks the disk service behind IQyDisk whether its
     * app is enabled.
     */
    private boolean canForwardToQyDisk() {
        boolean enable = IQyDisk.get().isCloudDiskAppEnabled();
        if (!enable) {
            return false;
        }
        if (this.fromType == 2 || this.fromType == 5 || this.fromType == 1 || this.fromType == 7) {
            return !EncryptConfig.IsEncryptEnable();
        } else {
            return this.fromType == 3 || this.fromType == 4 || this.fromType == 10 || this.fromType == 9 || this.fromType == 11;
        }
    }

    /**
     * Creates the mail observer once. It reacts only to the attachment at this page's index. State
     * 0 reports now/total as progress, state 4 shows the loaded image and posts the topic, and
     * states 1 and 3 show a network toast and the stopped layout.
     */
    private void ensureMailObserver() {
        if (this.mailObserver == null) {
            this.mailObserver = new IMailObserver() {
                public void onSendMailStateChanged(Mail mail, String error, String value) {
                }

                public void onSendMailProgressChanged(Mail mail) {
                }

                public void onAttachmentDownloadStateChanged(Mail mail, int index) {
                    if (index == ShowImageFileViewPagerItemView.this.showImageData.getAttachIndex()) {
                        WwMail.MailAttachment mailAttachment = mail.getInfo().attachList[index];
                        Logger.e("DEBUGTEST", new Object[]{"onAttachmentDownloadStateChanged, state = " + mailAttachment.downloadState});
                        if (mailAttachment.downloadState == 0) {
                            ShowImageFileViewPagerItemView.this.refreshView(258, ((float) mailAttachment.now) / ((float) mailAttachment.total));
                        } else if (mailAttachment.downloadState == 4) {
                            ShowImageFileViewPagerItemView.this.showDownLoaded();
                            ShowImageFileViewPagerItemView.this.notifyDownloadTopic(0, "");
                            ShowImageFileViewPagerItemView.this.downloadProgressBar.setProgress(1.0f);
                            ShowImageFileViewPagerItemView.this.refreshView(257, 1.0f);
                        } else if (mailAttachment.downloadState == 3 || mailAttachment.downloadState == 1) {
                            ToastUtil.showToastRes(2131827046, 1);
                            ShowImageFileViewPagerItemView.this.refreshView(259, -1.0f);
                        }
                    }
                }

                // Progress events for the watched attachment become state 258 with now divided by
                // total; for example 300 of 1200 gives 0.25.
                public void onAttacheDownloadProgressChanged(Mail mail, int index) {
                    if (index == ShowImageFileViewPagerItemView.this.showImageData.getAttachIndex()) {
                        WwMail.MailAttachment mailAttachment = mail.getInfo().attachList[index];
                        ShowImageFileViewPagerItemView.this.refreshView(258, ((float) mailAttachment.now) / ((float) mailAttachment.total));
                    }
                }
            };
        }
    }

    /**
     * Shows a toast, then forwards the tap to the pager listener with the large image view, if a
     * listener is set.
     */
    private void onSingleTap() {
        ToastUtil.showToast("on single tap", 1);
        if (this.pagerItemEventListener != null) {
            this.pagerItemEventListener.onItemImageSingleTapEvent(this.largeImageView);
        }
    }

    /**
     * Content type 34 is the peer-to-peer type; this variant checks the stored field, while
     * isP2PNow asks the message store.
     */
    private boolean isP2pContentType() {
        if (this.contentType == 34) {
            return true;
        }
        return false;
    }

    /**
     * Looks the message up again on each call, so the answer follows the message's current content
     * type; a missing message counts as not peer-to-peer.
     */
    private boolean isP2PNow() {
        MessageItem message = MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSeq);
        int type = -1;
        if (message != null) {
            type = message.getContentType();
        }
        Logger.d("ShowImageFileViewPagerItemView", new Object[]{"isP2PNow type: ", Integer.valueOf(type)});
        if (type == 34) {
            return true;
        }
        return false;
    }

    /**
     * A cloud-disk file needs fromType 12 or 14, a non-empty object id and a cloud-disk file
     * object; all three must hold.
     */
    private boolean isCloudDiskFile() {
        if ((this.fromType != 12 && this.fromType != 14) || StringUtil.isEmpty(this.mObjectId) || this.cloudDiskFile == null) {
            return false;
        }
        return true;
    }

    /**
     * A disk-service file needs fromType 17 and a disk-service file object.
     */
    private boolean isQyDiskFile() {
        if (this.fromType != 17 || this.qyDiskFile == null) {
            return false;
        }
        return true;
    }

    private boolean isQyDiskMessageFile() {
        MessageItem message = MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSeq);
        if (message != null) {
            return message.isQyDiskFileMessage();
        }
        return false;
    }

    private void openCloudDiskComment() {
        Intent intent = ICloudDisk.get().obtainIntent_CloudDiskCommentActivity(this.mContext, this.mObjectId, "");
        ResourceUtil.startActivity(this.mContext, intent);
    }

    /**
     * A pager listener that returns true takes over the long press. A page with conversation id 0
     * and fromType 1 gets no menu. Otherwise a menu is built: forward and save are always present,
     * and the other entries depend on fromType, favorite state, message status, service
     * availability and printability.
     */
    private void onLongPressMenu() {
        ToastUtil.showToast("on long press", 1);
        if (this.pagerItemEventListener == null || !this.pagerItemEventListener.onItemImageLongPress(this.largeImageView)) {
            if (this.conversationId != 0 || this.fromType != 1) {
                if (this.fromType == 5) {
                    ICollectionFile.get().setSelectedChatImageEntity(this.messageId, this.messageSeq);
                }
                if (this.fromType == 17) {
                    SS.report(79505456, "file_menu_show_longpress", 1);
                }
                final boolean isFavorited = ICollectionFile.get().checkSelectMessageFavoriteState(this.messageId);
                final List<ListItem> items = new ArrayList<>(2);
                items.add(new ListItem(ResourceUtil.getString(2131827057), 1));
                MessageItem currentMessage = MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSeq);
                // Favorite or cancel-favorite entries appear only when the message is not in the
                // store or has status 2, and never for fromType 4. fromType 3 with an
                // already-favorited message offers cancel; all other cases offer add.
                if (currentMessage == null || 2 == currentMessage.getStatus()) {
                    if (this.fromType != 4) {
                        if (this.fromType != 3 || !isFavorited) {
                            items.add(new ListItem(ResourceUtil.getString(2131829754), 4));
                        } else if (this.fromType == 3 && isFavorited) {
                            items.add(new ListItem(ResourceUtil.getString(2131823223), 3));
                        }
                    }
                }
                if (canForwardToCloudDisk()) {
                    items.add(new ListItem(ResourceUtil.getString(2131823514), 11));
                }
                if (canForwardToQyDisk()) {
                    items.add(new ListItem(ResourceUtil.getString(2131831146), 13));
                }
                items.add(new ListItem(ResourceUtil.getString(2131824049), 2));
                if (this.fromType == 2 || this.fromType == 5) {
                    items.add(new ListItem(ResourceUtil.getString(2131829112), 5));
                }
                if (IPrint.get().canPrint(getImageLocalPathForPrint())) {
                    items.add(new ListItem(ResourceUtil.getString(2131830394), 12));
                }
                if (!(this.fromType == 12 || this.fromType == 14 || this.fromType == 17)) {
                    items.add(new ListItem(ResourceUtil.getString(2131820746), 10));
                }
                if (ShareManager.getInstance().isSharable()) {
                    items.add(new ListItem(ResourceUtil.getString(2131824075), 7));
                }
                // Each menu entry carries an item type, and this click handler routes on it: 1
                // forward, 2 save, 3 cancel favorite, 4 favorite, 5 open the conversation, 6 QR
                // code, 7 share, 8 collect as emoji, 9 comments, 10 mark, 11 and 13 disk
                // forwarding, 12 print.
                final ListDialog listDialog = DialogUtil.createListDialog(this.mContext, null, items, new ListDialog.ListItemClickListener() {
                    public void onListItemClick(final ListItem item) {
                        String title = ResourceUtil.getString(2131824521);
                        switch (item.itemType) {
                            case 1:
                                if (ShowImageFileViewPagerItemView.this.isQyDiskFile() || ShowImageFileViewPagerItemView.this.isQyDiskMessageFile() || ShowImageFileViewPagerItemView.this.fromType == 20) {
                                    SS.report(79505456, "wedrive_file_forward_ww", 1);
                                }
                                // Forwarding goes through the contact selector with a different
                                // request code per source: 102 for fromType 2, 3 and 5 using the
                                // selected collection entity, 103 for 4 and 7, 111 for approval
                                // cards, and 101 for messages with a positive id or plain local
                                // files.
                                if (ShowImageFileViewPagerItemView.this.fromType == 3 || ShowImageFileViewPagerItemView.this.fromType == 2 || ShowImageFileViewPagerItemView.this.fromType == 5) {
                                    // When the shown image exists on disk, the forward key points
                                    // at that local file with resource type 7, so the file is
                                    // forwarded rather than only the message reference.
                                    ResourceKey resourceKey = new ResourceKey(ICollectionFile.get().getSelectedMessageEntity());
                                    if (FileUtil.isFileExist(ShowImageFileViewPagerItemView.this.showImageData.getLocalPath())) {
                                        resourceKey.mPath = ShowImageFileViewPagerItemView.this.showImageData.getLocalPath();
                                        resourceKey.mResourceType = 7;
                                    }
                                    ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) ShowImageFileViewPagerItemView.this.mContext, 102, 1, 0L, ShowImageFileViewPagerItemView.this.messageId, null, "", title, ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey));
                                } else if (ShowImageFileViewPagerItemView.this.fromType == 4 || ShowImageFileViewPagerItemView.this.fromType == 7) {
                                    ResourceKey resourceKey = new ResourceKey(ICollectionFile.get().getSelectedImageItem());
                                    ForwardCache.getInstance().remove(resourceKey.message);
                                    if (FileUtil.isFileExist(ShowImageFileViewPagerItemView.this.showImageData.getLocalPath())) {
                                        resourceKey.mPath = ShowImageFileViewPagerItemView.this.showImageData.getLocalPath();
                                        resourceKey.mResourceType = 7;
                                    }
                                    ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) ShowImageFileViewPagerItemView.this.mContext, 103, 1, 0L, ShowImageFileViewPagerItemView.this.messageId, null, "", title, ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey));
                                } else if (ShowImageFileViewPagerItemView.this.fromType == 20) {
                                    // For fromType 20 the message is rebuilt from the approval
                                    // card. Its resource type is set to 1 and it is sent with the
                                    // card message's conversation, id and sequence; an empty
                                    // summary falls back to the default title.
                                    MessageItem messageItem = ShowImageFileViewPagerItemView.this.getQyDiskFileMessageFromApproveMessage();
                                    ResourceKey resourceKey = new ResourceKey(messageItem);
                                    ForwardCache.getInstance().remove(resourceKey.message);
                                    resourceKey.mResourceType = 1;
                                    if (FileUtil.isFileExist(ShowImageFileViewPagerItemView.this.showImageData.getLocalPath())) {
                                        resourceKey.mPath = ShowImageFileViewPagerItemView.this.showImageData.getLocalPath();
                                    }
                                    CharSequence forwardTitle = MessageItem.buildSummary(ShowImageFileViewPagerItemView.this.conversationId, messageItem);
                                    ISelectFactory factory = ISelectFactory.get();
                                    Activity activity = (Activity) ShowImageFileViewPagerItemView.this.mContext;
                                    long forwardConversationId = ShowImageFileViewPagerItemView.this.conversationId;
                                    long forwardMessageId = ShowImageFileViewPagerItemView.this.messageId;
                                    long forwardMessageSeq = ShowImageFileViewPagerItemView.this.messageSeq;
                                    if (TextUtils.isEmpty(forwardTitle)) {
                                        forwardTitle = ResourceUtil.getString(2131824521);
                                    }
                                    factory.openSelectForMsgForwardSurpportMulti(activity, 111, 1, forwardConversationId, forwardMessageId, String.valueOf(forwardMessageSeq), "", forwardTitle, ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey));
                                } else if (ShowImageFileViewPagerItemView.this.messageId > 0) {
                                    MessageItem messageItem = MessageManager.getInstance().getMessage(ShowImageFileViewPagerItemView.this.conversationId, ShowImageFileViewPagerItemView.this.messageId, (int) ShowImageFileViewPagerItemView.this.messageSeq);
                                    ResourceKey resourceKey = new ResourceKey(messageItem);
                                    ForwardCache.getInstance().remove(resourceKey.message);
                                    if (FileUtil.isFileExist(ShowImageFileViewPagerItemView.this.showImageData.getLocalPath())) {
                                        resourceKey.mPath = ShowImageFileViewPagerItemView.this.showImageData.getLocalPath();
                                        resourceKey.mResourceType = 7;
                                    }
                                    ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) ShowImageFileViewPagerItemView.this.mContext, 101, 1, ShowImageFileViewPagerItemView.this.conversationId, ShowImageFileViewPagerItemView.this.messageId, String.valueOf(ShowImageFileViewPagerItemView.this.messageSeq), "", MessageItem.buildSummary(ShowImageFileViewPagerItemView.this.conversationId, messageItem), ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey));
                                } else {
                                    // Without a message id, a bare key of type 7 carries only the
                                    // local path, and the collection forward flag is passed in
                                    // place of a message id.
                                    ResourceKey resourceKey = new ResourceKey(7, "");
                                    String localPath = "";
                                    if (ShowImageFileViewPagerItemView.this.showImageData != null) {
                                        localPath = ShowImageFileViewPagerItemView.this.showImageData.getLocalPath();
                                    }
                                    resourceKey.mPath = localPath;
                                    ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) ShowImageFileViewPagerItemView.this.mContext, 101, 1, 0L, ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null, title, title, ISelectFactory.get().fillForwardIntent(new Intent(), resourceKey));
                                }
                                break;
                            case 2:
                                ShowImageFileViewPagerItemView.this.saveImageToGallery();
                                break;
                            case 3:
                                ShowImageFileViewPagerItemView.this.cancelFavoriteMessage();
                                break;
                            case 4:
                                ShowImageFileViewPagerItemView.this.addToFavorites();
                                break;
                            case 5:
                                // For fromType 2 and 5 the stored id is mapped to a conversation
                                // id before the message list opens at this message.
                                MessageListActivity.startActivityByConversation(ShowImageFileViewPagerItemView.this.resolveConversationId(ShowImageFileViewPagerItemView.this.conversationId), ShowImageFileViewPagerItemView.this.messageId, ShowImageFileViewPagerItemView.this.messageSeqId, false);
                                break;
                            case 6:
                                ShowImageFileViewPagerItemView.this.handleQrCode();
                                break;
                            case 7:
                                ShowImageFileViewPagerItemView.this.shareToWechat();
                                break;
                            case 8:
                                // Emoji collection runs only when the hosting activity is still
                                // valid; the loading dialog shown here is dismissed in
                                // onEmojiItemCollected.
                                if (EmojiUtil.isActivityValid((Activity) ShowImageFileViewPagerItemView.this.getContext())) {
                                    ShowImageFileViewPagerItemView.this.setLoading(true);
                                    EmojiUtil.getInstance().collectEmoji(ShowImageFileViewPagerItemView.this.conversationId, ShowImageFileViewPagerItemView.this.messageId, ShowImageFileViewPagerItemView.this);
                                    break;
                                }
                                break;
                            case 9:
                                ShowImageFileViewPagerItemView.this.openCloudDiskComment();
                                break;
                            case 10:
                                SS.report(78502618, "mark_pic_view", 1);
                                if (ShowImageFileViewPagerItemView.this.pagerItemEventListener != null) {
                                    ShowImageFileViewPagerItemView.this.pagerItemEventListener.onMarkClicked();
                                    break;
                                }
                                break;
                            case 11:
                                ShowImageFileViewPagerItemView.this.forwardFileToCloudDisk();
                                break;
                            case 12:
                                // Printing gets a decrypted temporary copy of the same local file
                                // that canPrint approved when the menu was built.
                                IPrint.get().print((SuperActivity) ShowImageFileViewPagerItemView.this.getContext(), LocalEncryptUtil.decryptLocalFileToTempPath(ShowImageFileViewPagerItemView.this.getImageLocalPathForPrint()), null);
                                break;
                            case 13:
                                ShowImageFileViewPagerItemView.this.forwardFileToQyDisk();
                                break;
                        }
                    }
                });
                try {
                    // The QR scan uses the bitmap set by setUpImageView, or else the large view's
                    // private bitmap field read by reflection. Any failure is only logged, so the
                    // menu still works without the QR entry.
                    Bitmap mBitmap = this.mBitmap == null ? (Bitmap) ReflecterHelper.getProperty(this.largeImageView, "bitmap") : this.mBitmap;
                    // Adds a QR code menu entry once the scan finds one
                    QrScanner.scanQrCode(mBitmap, new QrScanner.QrScanCallback() {
                        // The URL and content are stored even when empty. The QR entry is added
                        // and the dialog list refreshed only for a non-empty URL that is not
                        // already in the list.
                        public void onScanResult(String content, String url) {
                            ShowImageFileViewPagerItemView.this.qrCodeUrl = url;
                            ShowImageFileViewPagerItemView.this.qrCodeContent = content;
                            if (!StringUtil.isEmpty(url)) {
                                ListItem listItem = new ListItem(ResourceUtil.getString(2131829889), 6);
                                if (!items.contains(listItem)) {
                                    items.add(listItem);
                                    listDialog.setItems(items);
                                }
                            }
                        }
                    });
                } catch (Throwable t) {
                    Logger.w("ShowImageFileViewPagerItemView", new Object[]{"QBarUtil asyncScan", t.getMessage()});
                }
            }
        }
    }

    /**
     * fromType 2 and 3 forward the selected collection entity's message, and nothing is sent when
     * none is selected. fromType 4, 7, 9, 10 and 11 forward a decrypted, time-named copy of the
     * local file. Any other type forwards the message found by conversation, id and sequence.
     */
    private void forwardFileToCloudDisk() {
        if (this.fromType == 3 || this.fromType == 2) {
            CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity != null) {
                ICloudDisk.get().forwardToCloudDisk((Activity) this.mContext, entity.getMessage());
            }
        } else if (this.fromType == 4 || this.fromType == 7 || this.fromType == 10 || this.fromType == 9 || this.fromType == 11) {
            if (this.showImageData != null && !StringUtil.isEmpty(this.showImageData.getLocalPath())) {
                String forwardPath = copyDecryptedToTempCache(this.showImageData.getLocalPath());
                ICloudDisk.get().forwardToCloudDisk((Activity) this.mContext, forwardPath, ICloudDisk.get().generateImageFileName(forwardPath));
            }
        } else {
            onMessageToCloudDisk();
        }
    }

    /**
     * Same routing as forwardFileToCloudDisk, but sends to the disk service; the file name for the
     * local-copy case still comes from ICloudDisk.generateImageFileName.
     */
    private void forwardFileToQyDisk() {
        if (this.fromType == 3 || this.fromType == 2) {
            CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity != null) {
                IQyDisk.get().forwardToCloudDisk((Activity) this.mContext, entity.getMessage());
            }
        } else if (this.fromType == 4 || this.fromType == 7 || this.fromType == 10 || this.fromType == 9 || this.fromType == 11) {
            if (this.showImageData != null && !StringUtil.isEmpty(this.showImageData.getLocalPath())) {
                String forwardPath = copyDecryptedToTempCache(this.showImageData.getLocalPath());
                IQyDisk.get().forwardToCloudDisk((Activity) this.mContext, forwardPath, ICloudDisk.get().generateImageFileName(forwardPath));
            }
        } else {
            onMessageToQyDisk();
        }
    }

    /**
     * Removes the favorite by the entity's local id, cast to int. When the context is an activity
     * it closes that activity and posts a refresh to the detail page.
     */
    private void cancelFavoriteMessage() {
        CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
        if (entity != null) {
            ICollectionFile.get().cancelFavoriteByLocalId((int) entity.getLocalId());
            Context c = this.mContext;
            if (c instanceof Activity) {
                ((Activity) c).finish();
                ResourceUtil.getEventBus().post("topic_refresh_detail_page", 100, 0, 0, null);
            }
        }
    }

    /**
     * Ends the loading dialog started by menu item 8. On success it also posts an
     * expression-update event so other screens reload their emoji list.
     */
    public void onEmojiItemCollected(boolean success, int flag, EmojiInfo emojiInfo) {
        setLoading(false);
        if (success) {
            ToastUtil.showSuccessToast(2131823668);
            ResourceUtil.getEventBus().post("event_topic_expression_update", 100, 0, 0, null);
            return;
        }
        ToastUtil.showErrorToast(ResourceUtil.getString(2131823667), 2131234278);
    }

    /**
     * Branch order matters: explicit fromType cases come first, then disk-service files, then
     * messages with a positive id, then mail attachments, and last a local-path favorite once
     * FileTypeUtil allows it. Only the first matching branch runs.
     */
    private void addToFavorites() {
        if (this.fromType == 3 || this.fromType == 2 || this.fromType == 5) {
            CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity == null) {
                Logger.w("ShowImageFileViewPagerItemView", new Object[]{"invalid entity!"});
                return;
            }
            ICollectionFile.get().addSingleFavoriteItem(entity, 1, (Activity) getContext());
            ToastUtil.showToastRes(2131826994, 3);
        } else if (this.fromType == 7) {
            MessageItem item = ICollectionFile.get().getSelectedImageItem();
            if (item != null) {
                CollectionEntity entity = ICollectionFile.get().initCollectionEntity(item, 0);
                ICollectionFile.get().addSingleFavoriteItem(entity, 0, (Activity) getContext());
            }
        } else if (this.fromType == 12 || this.fromType == 14) {
            ICloudDisk.get().addCloudDiksFileToCollection((SuperActivity) getContext(), this.cloudDiskFile.getFileInfo(), null);
        } else if (this.fromType == 20) {
            // Approval-card favorites rebuild the file message and stamp this page's conversation
            // plus fixed sender and receiver ids on it before building a collection entity of type
            // 5.
            MessageItem messageItem = getQyDiskFileMessageFromApproveMessage();
            if (messageItem != null) {
                messageItem.setConversationId(this.conversationId);
                messageItem.setReceiverId(10081L);
                messageItem.setSenderId(10081L);
                CollectionEntity entity = ICollectionFile.get().initCollectionEntity(messageItem, 5);
                ICollectionFile.get().addSingleFavoriteItem(entity, 5, (Activity) getContext());
            }
        } else if (isQyDiskFile()) {
            IQyDisk.get().addCloudDiksFileToCollection((SuperActivity) getContext(), this.qyDiskFile, null);
        } else if (this.messageId > 0) {
            collectMessage();
        } else if (FileTypeUtil.checkFileAllowed(getContext())) {
            boolean mailFile = this.showImageData != null && this.showImageData.getMail() != null;
            if (mailFile) {
                IMail.get().collectMailAttach((Activity) getContext(), this.showImageData.getMail(), this.showImageData.getAttachIndex());
                return;
            }
            // The progress dialog needs a SuperActivity; any failure to show it is swallowed so
            // the favorite request still goes out.
            try {
                ((SuperActivity) getContext()).showProgress("");
            } catch (Throwable th) {
            }
            ICollectionFile.get().addSingleFavoriteImageItemByLocalPath((SuperActivity) getContext(), this.showImageData != null ? this.showImageData.getLocalPath() : "");
        }
    }

    /**
     * The download bar's stop button routes here and suspends whichever download path is active.
     */
    public void onStopClicked() {
        suspendDownloadTask();
    }

    /**
     * Stats are reported for fromType 12, 14 and 17 before sharing. Then one path runs: approval
     * cards and disk-service messages share the message, disk-service files share the file when
     * the debug switch allows it, and anything else shares the local image file with its title and
     * formatted size.
     */
    private void shareToWechat() {
        if (this.fromType == 12 || this.fromType == 14 || this.fromType == 17) {
            SS.report(78502971, "netdisk_share_wx", 1);
        }
        if (this.fromType == 20) {
            MessageItem messageItem = getQyDiskFileMessageFromApproveMessage();
            if (messageItem != null) {
                IQyDisk.get().doWechatShareByQyDiskFileMessage((Activity) getContext(), messageItem);
            }
        } else if (isQyDiskMessageFile()) {
            MessageItem messageItem = MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSeq);
            if (messageItem != null) {
                IQyDisk.get().doWechatShareByQyDiskFileMessage((Activity) getContext(), messageItem);
            }
        } else if (DebugFlags.wechatShareEnabled && isQyDiskFile()) {
            IQyDisk.get().doWechatShare((Activity) getContext(), this.qyDiskFile, DebugFlags.wechatShareEnabled);
        } else {
            ShareManager.getInstance().shareFile(getContext(), FilePathUtil.toUriString(this.mImagePath), this.fileTitle, FileUtil.formatSize(FileUtil.getFileSize(this.mImagePath)), 2131234797, false, null);
        }
    }

    public void collectMessage() {
        Logger.d("ShowImageFileViewPagerItemView", new Object[]{"onMessageCollect"});
        ICollectionFile.get().addSingleFavoriteItem(this.conversationId, this.messageId, (int) this.messageSeq, null);
    }

    public void onMessageToCloudDisk() {
        Logger.d("ShowImageFileViewPagerItemView", new Object[]{"onMessageToCloudDisk"});
        ICloudDisk.get().forwardToCloudDisk((Activity) this.mContext, MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSeq));
    }

    public void onMessageToQyDisk() {
        Logger.d("ShowImageFileViewPagerItemView", new Object[]{"onMessageToQyDisk"});
        IQyDisk.get().forwardToCloudDisk((Activity) this.mContext, MessageManager.getInstance().getMessage(this.conversationId, this.messageId, (int) this.messageSeq));
    }

    /**
     * Must run before most other methods: getFileState, suspendDownloadTask and the mail observer
     * read showImageData without a null check. Crypto parameters are copied from
     * data.getCryptoParams(), and a download size of 0 falls back to the file size.
     */
    public void setImageInfo(ShowImageData data) {
        ShowImageData showImageData = data;
        this.showImageData = showImageData;
        this.mImagePath = showImageData.getPath();
        Logger.d("ShowImageFileViewPagerItemView", new Object[]{"setImageInfo url: ", this.mImagePath, data.getFileId()});
        this.conversationId = data.getConversationId();
        this.messageId = data.getMessageId();
        this.messageSeqId = data.getMessageSeqId();
        this.messageSeq = data.getMessageSeq();
        this.fileSize = data.getFileSize();
        this.downloadSize = data.getDownloadSize();
        if (this.downloadSize == 0) {
            this.downloadSize = this.fileSize;
        }
        this.imageHeight = data.getImageHeight();
        this.imageWidth = data.getImageWidth();
        this.createTime = data.getCreateTime();
        this.fromType = data.getFromType();
        this.contentType = data.getContentType();
        // For file types MessageItem.isWechatFile accepts, the URL serves as the file id, so it
        // also becomes activeFileId and matches the progress reported under downloadUrl.
        this.fileId = MessageItem.isWechatFile(this.contentType) ? data.getUrl() : data.getFileId();
        this.extraFileId = data.getExtraFileId();
        this.ftnFileId = data.getFtnFileId();
        this.mAesKey = data.getCryptoParams().mAesKey;
        this.mEncryptKey = data.getCryptoParams().mEncryptKey;
        this.randomKey = data.getCryptoParams().mRandomKey;
        this.mSessionId = data.getCryptoParams().mSessionId;
        this.md5 = data.getMd5();
        this.hasOriginal = data.isHasOriginal();
        this.loadMode = data.getLoadMode();
        this.mObjectId = data.getObjectId();
        this.fileTitle = data.getTitle();
        this.cloudDiskFile = (ICloudDiskFile) data.getCloudDiskFile();
        this.qyDiskFile = (IQyDiskFile) data.getQyDiskFile();
        this.downloadUrl = data.getUrl();
        this.activeFileId = this.fileId;
        // A disk-service file without a download URL asks the service for a storage id; the
        // callback later writes the returned id into the file object's name.
        if (isQyDiskFile() && StringUtil.isEmpty(this.qyDiskFile.getFileUrl())) {
            QyDiskService.getService().ChangeStorageIdForDownload(this.fileId, 3, new ICommonThreeStringCallback() {
                public void onResult(int errorCode, String originFileId, String fileId, String fileKey) {
                    Logger.e("ShowImageFileViewPagerItemView", new Object[]{"setImageInfo()->ChangeStorageIdForDownload()->onResult:", Integer.valueOf(errorCode), originFileId, fileId, fileKey});
                    ShowImageFileViewPagerItemView.this.qyDiskFile.setName(fileId);
                }
            });
        }
        showByLoadMode();
    }

    /**
     * Only load modes 4 and 3 display anything here. Mode 3 first creates the mail observer so
     * that downloadFile has one to attach.
     */
    private void showByLoadMode() {
        if (this.loadMode == 4) {
            showDownLoaded();
        } else if (this.loadMode == 3) {
            ensureMailObserver();
            showDownLoaded();
        }
    }

    // Starts downloading automatically only for small files on the current network
    private void autoDownLoad() {
        // Network type is 0 when offline, 1 on Wi-Fi and 2 on any other connection.
        int networkType;
        if (NetworkUtil.isNetworkConnected()) {
            if (NetworkUtil.isWifiConnected()) {
                networkType = 1;
            } else {
                networkType = 2;
            }
        } else {
            networkType = 0;
        }
        // Size level: under 2 MB is 1, 2 to under 10 MB is 2, and 10 MB and up is 3. Example: a 5
        // MB file is level 2, so it starts on Wi-Fi but not on mobile data; a 12 MB file never
        // starts by itself.
        int sizeMB = (int) (this.fileSize / 1048576);
        int level = sizeMB < 2 ? 1 : (sizeMB < 2 || sizeMB >= 10) ? 3 : 2;
        if (networkType == 2) {
            if (level == 1) {
                downloadFile();
            }
        } else if (networkType == 1 && level != 3) {
            downloadFile();
        }
    }

    /**
     * Prefers the stored name that combines size and extension when that file exists; otherwise it
     * returns the path built from the plain title, whether or not that file exists.
     */
    private String getDownloadFilePath(String fileId, String title, long size) {
        String path = FilePathUtil.getDownloadFilePath(fileId, FilePathUtil.joinFileSizeAndExtName(title, size));
        if (FileUtil.isFileExist(path)) {
            return path;
        }
        return FilePathUtil.getDownloadFilePath(fileId, title);
    }

    /**
     * Chooses one download path in order: mail attachment, then for non-WechatFile types an HTTP
     * URL, simulated peer-to-peer progress, cloud disk, disk service or generic download.
     * WechatFile content types go to VideoDownloader instead. Every path ends by showing state 258
     * with any progress already saved on disk.
     */
    private void downloadFile() {
        if (this.showImageData != null && this.showImageData.getMail() != null) {
            this.showImageData.getMail().AddObserver(this.mailObserver);
            getMailService().LoadMailAttachment(this.showImageData.getAttachIndex(), this.showImageData.getMail());
        } else if (this.showImageData == null || !MessageItem.isWechatFile(this.contentType)) {
            final String fileIdCopy;
            if (!TextUtils.isEmpty(this.downloadUrl) && this.downloadUrl.startsWith("http")) {
                fileIdCopy = this.fileId;
                final String title = this.fileTitle;
                final long size = this.downloadSize;
                // HTTP downloads run through the FTN path with the file id, title, size and crypto
                // keys; on success completion waits until FileReadyChecker reports the target file
                // ready.
                FilePathUtil.getInstance().downloadFile(fileIdCopy, title, this.downloadUrl, null, "", size, this.mEncryptKey, this.randomKey, this.mSessionId, "", this.md5, new IFtnDownloadCallback() {
                    public void onResult(final int errorCode, final String fileId) {
                        if (errorCode == 0) {
                            String path;
                            if (StringUtil.isBlank("")) {
                                path = DownloadPathUtil.getDownloadFilePath(fileIdCopy, title, false);
                            } else {
                                path = DownloadPathUtil.getDownloadFilePath(fileIdCopy, FilePathUtil.joinFileSizeAndExtName(title, size), false);
                            }
                            // Completion is delayed until the file is ready so that showDownLoaded
                            // finds it. The checker's own code is ignored and the download's error
                            // code is passed on.
                            FileReadyChecker.checkReady(path, new ICommonStringCallback() {
                                public void onResult(int errCode, String ignore) {
                                    ShowImageFileViewPagerItemView.this.onDownloadCompletion(fileId, errorCode);
                                }
                            });
                            return;
                        }
                        ShowImageFileViewPagerItemView.this.onDownloadCompletion(fileId, errorCode);
                    }
                }, new DownloadPathUtil.DownloadUrlListener() {
                    // When the server switches URLs, later requests use the new one, while
                    // progress is still reported under the old URL and passes the filter only if
                    // that equals activeFileId.
                    public void onUrlChanged(String oldUrl, String newUrl, int downloadSize, int totalSize) {
                        ShowImageFileViewPagerItemView.this.downloadUrl = newUrl;
                        ShowImageFileViewPagerItemView.this.reportDownloadProgress(oldUrl, downloadSize, totalSize);
                    }
                });
            } else if (isP2PNow()) {
                // Peer-to-peer transfers have no byte callbacks here, so the simulated ticker
                // restarts from zero after removing any tick still pending.
                this.mProgress = 0;
                this.mHandler.removeCallbacks(this.progressRunnable);
                this.mHandler.postDelayed(this.progressRunnable, (long) this.progressIntervalMs);
            } else if (isCloudDiskFile()) {
                downloadCloudDiskFile(this.fileId, this.fileId);
            } else if (isQyDiskFile()) {
                QyDiskService.getService().QyDiskReport(6, new String[]{this.qyDiskFile.getFileId()});
                SS.report(79505456, "file_download_clicked", 1);
                downloadCloudDiskFile(this.qyDiskFile.getFileUrl(), this.qyDiskFile.getFileUrl());
            } else {
                // Registers the task with DownloadManager so onTPFEvent can find it by fileId when
                // file_load_progress events arrive.
                DownloadManager.getInstance().addTask(new DownloadTaskPool.Adapter.AdapterItem(this.fileId));
                fileIdCopy = this.fileId;
                final String title = this.fileTitle;
                FilePathUtil.getInstance().downloadFile(fileIdCopy, title, DownloadPathUtil.convertFileType(this.contentType), this.downloadSize, this.mAesKey, this.mEncryptKey, this.randomKey, this.mSessionId, "", StringUtil.bytesToHex(this.md5), new DownloadPathUtil.DownloadListener() {
                    public void onDownloadResult(final String fileId, final int errorCode) {
                        if (errorCode == 0) {
                            FileReadyChecker.checkReady(DownloadPathUtil.getDownloadFilePath(fileIdCopy, title, false), new ICommonStringCallback() {
                                public void onResult(int errCode, String ignore) {
                                    ShowImageFileViewPagerItemView.this.onDownloadCompletion(fileId, errorCode);
                                }
                            });
                            return;
                        }
                        ShowImageFileViewPagerItemView.this.onDownloadCompletion(fileId, errorCode);
                        if (errorCode != 0 && (ShowImageFileViewPagerItemView.this.fromType == 3 || ShowImageFileViewPagerItemView.this.fromType == 4)) {
                            Logger.e("ShowImageFileViewPagerItemView", new Object[]{"FILE_LOAD_OR_DOWNLOAD File item error, callback null, and src key", fileId});
                        }
                    }

                    public void onProgressChanged(String fileId, int downloadSize, int totalSize) {
                        ShowImageFileViewPagerItemView.this.reportDownloadProgress(fileId, downloadSize, totalSize);
                    }
                });
            }
        } else {
            // Task registration uses the URL because onTPFEvent falls back to a URL lookup when no
            // task matches fileId.
            DownloadManager.getInstance().addTask(new DownloadTaskPool.Adapter.AdapterItem(this.showImageData.getUrl()));
            final String path = FilePathUtil.getWechatFileDownloadPath(this.downloadUrl, this.fileTitle);
            VideoDownloader.DownloadFile(this.contentType, this.showImageData.getUrl(), this.showImageData.getAesKey(), this.showImageData.getAuthKey(), this.downloadSize, path, StringUtil.toHexString(this.md5), new IProgressCallback() {
                public void onProgress(long now, long total) {
                    Logger.debug("ShowImageFileViewPagerItemView", new Object[]{"doDownloadFile progress", Long.valueOf(now), "total", Long.valueOf(total)});
                    // Progress is keyed by downloadUrl, which for these types equals activeFileId
                    // as set in setImageInfo.
                    ShowImageFileViewPagerItemView.this.reportDownloadProgress(ShowImageFileViewPagerItemView.this.downloadUrl, (int) now, (int) total);
                }
            }, new ICommonResultCallback() {
                public void onResult(final int errorCode) {
                    Logger.info("ShowImageFileViewPagerItemView", new Object[]{"doDownloadFile onResult errorCode", Integer.valueOf(errorCode)});
                    if (errorCode == 0) {
                        FileReadyChecker.checkReady(path, new ICommonStringCallback() {
                            public void onResult(int errCode, String ignore) {
                                ShowImageFileViewPagerItemView.this.onDownloadCompletion(ShowImageFileViewPagerItemView.this.downloadUrl, errorCode);
                            }
                        });
                    } else {
                        ShowImageFileViewPagerItemView.this.onDownloadCompletion(ShowImageFileViewPagerItemView.this.downloadUrl, errorCode);
                    }
                }
            });
        }
        refreshView(258, getInitFileDownloadProgress());
    }

    /**
     * Stops the active transfer, detaching the mail observer for attachments, and always ends in
     * the stopped layout, state 259.
     */
    private void suspendDownloadTask() {
        if (this.showImageData.getMail() != null) {
            this.showImageData.getMail().RemoveObserver(this.mailObserver);
            getMailService().StopDownloadingAttachment(this.showImageData.getAttachIndex(), this.showImageData.getMail(), null);
            refreshView(259, -1.0f);
            return;
        } else if (isQyDiskFile()) {
            FilePathUtil.getInstance().suspendDownload(this.qyDiskFile.getFileUrl(), this.downloadUrl, DownloadPathUtil.convertFileType(this.contentType));
            refreshView(259, -1.0f);
            return;
        } else {
            FilePathUtil.getInstance().suspendDownload(this.fileId, this.downloadUrl, DownloadPathUtil.convertFileType(this.contentType));
            refreshView(259, -1.0f);
            return;
        }
    }

    /**
     * Non-mail files ask FilePathUtil by object id, file URL or fileId depending on the source.
     * For mail, the attachment at the page's index is used if it is in range. A missing or absent
     * save path means 256; otherwise download state 1 gives 259, 4 gives 257, and anything else
     * gives 256.
     */
    private int getFileState() {
        if (this.showImageData.getMail() == null || this.showImageData.getMail().getInfo() == null) {
            if (isCloudDiskFile()) {
                return FilePathUtil.getInstance().getFileState(this.mObjectId, this.mObjectId, this.fileTitle, this.fileSize, this.mAesKey);
            }
            if (isQyDiskFile()) {
                return FilePathUtil.getInstance().getFileState(this.qyDiskFile.getFileUrl(), this.fileId, this.fileTitle, this.fileSize, this.mAesKey);
            }
            return FilePathUtil.getInstance().getFileState(this.fileId, this.fileId, this.fileTitle, this.fileSize, this.mAesKey);
        }
        WwMail.MailAttachment attachment;
        WwMail.MailAttachment[] attachmentArray = this.showImageData.getMail().getInfo().attachList;
        if (attachmentArray == null || attachmentArray.length <= this.showImageData.getAttachIndex()) {
            attachment = null;
        } else {
            attachment = attachmentArray[this.showImageData.getAttachIndex()];
        }
        String path = getMailService().GetMailAttachmentSavePath(attachment);
        if (TextUtils.isEmpty(path) || !FileUtil.isFileExist(path)) {
            return 256;
        }
        int state = 256;
        if (attachment != null) {
            switch (attachment.downloadState) {
                case 0:
                case 3:
                    state = 256;
                    break;
                case 1:
                    return 259;
                case 4:
                    return 257;
            }
        }
        return state;
    }

    /**
     * Returns the saved partial-download fraction so a resumed download starts its bar where it
     * stopped; cloud-disk files are looked up by object id, all others by fileId.
     */
    private float getInitFileDownloadProgress() {
        if (isCloudDiskFile()) {
            return FilePathUtil.getInstance().getDownloadFileProgress(this.mObjectId, this.fileTitle, this.fileSize);
        }
        if (isQyDiskFile()) {
            return FilePathUtil.getInstance().getDownloadFileProgress(this.fileId, this.fileTitle, this.fileSize);
        }
        return FilePathUtil.getInstance().getDownloadFileProgress(this.fileId, this.fileTitle, this.fileSize);
    }

    /**
     * Clears the preview image. The cached bitmap is recycled only if it is still live; when there
     * is none, the method returns right after clearing the field, so the observer and large-view
     * cleanup below run only after a recycle.
     */
    public void recycle() {
        this.previewView.setImageBitmap(null);
        if (this.cachedBitmap == null || this.cachedBitmap.isRecycled()) {
            this.cachedBitmap = null;
            return;
        }
        this.cachedBitmap.recycle();
        this.cachedBitmap = null;
        if (this.mailObserver != null && this.showImageData.getMail() != null) {
            this.showImageData.getMail().RemoveObserver(this.mailObserver);
            this.mailObserver = null;
        }
        if (this.largeImageView != null) {
            this.largeImageView.recycle();
        }
    }

    /**
     * Resolves the mail service from the current profile on each call rather than caching it.
     */
    private MailService getMailService() {
        return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService();
    }

    /**
     * Returns a message only when the conversation is an approval conversation and the message's
     * extra is a ShareApproveCard; the card is then converted into a file message.
     */
    private MessageItem getQyDiskFileMessageFromApproveMessage() {
        ConversationItem conversation = ConversationManager.getInstance().getConversation(this.conversationId);
        if (conversation != null && conversation.isApproval()) {
            MessageItem messageItem = MessageManager.getInstance().getMessageInConversation(this.conversationId, this.messageId);
            if (messageItem != null && (messageItem.getExtra() instanceof WwRichmessage.ShareApproveCard)) {
                return convertApproveCardToMessage((WwRichmessage.ShareApproveCard) messageItem.getExtra());
            }
        }
        return null;
    }

    private void hideProgress() {
        this.mHandler.removeMessages(3);
        this.mHandler.sendEmptyMessage(2);
    }

    /**
     * Sets tiling and scale options and installs tap and long-press handlers. The event listener
     * is created once and reused, but the tap and long-click listeners are replaced on every call.
     */
    private void initLargeImageView() {
        this.largeImageView.setMinimumTileDpi(160);
        if (this.imageEventListener == null) {
            this.imageEventListener = new ImageEventHelper(this.largeImageView);
            this.imageEventListener.setTileMode(1);
        }
        this.largeImageView.setOnImageEventListener(this.imageEventListener);
        this.largeImageView.setMinimumScaleType(1);
        this.largeImageView.setOnSingleTapListener(new SubsamplingScaleImageView.OnSingleTapListener() {
            public void onTap(boolean b) {
                ShowImageFileViewPagerItemView.this.onSingleTap();
            }
        });
        this.largeImageView.setOnLongClickListener(new OnLongClickListener() {
            public boolean onLongClick(View v) {
                if (ShowImageFileViewPagerItemView.this.longClickEnabled) {
                    ShowImageFileViewPagerItemView.this.onLongPressMenu();
                }
                // Returning true consumes the long click even when the menu is turned off.
                return true;
            }
        });
    }

    /**
     * Both cloud-disk and disk-service files resolve by object id; mail attachments use the mail
     * service's save path for the attachment at this page's index.
     */
    private void refreshImagePath() {
        if (isCloudDiskFile()) {
            this.mImagePath = getDownloadFilePath(this.mObjectId, this.fileTitle, this.fileSize);
        } else if (isQyDiskFile()) {
            this.mImagePath = getDownloadFilePath(this.mObjectId, this.fileTitle, this.fileSize);
        } else if (this.showImageData == null || this.showImageData.getMail() == null) {
            this.mImagePath = getDownloadFilePath(this.fileId, this.fileTitle, this.fileSize);
        } else {
            this.mImagePath = getMailService().GetMailAttachmentSavePath(this.showImageData.getMail().getInfo().attachList[this.showImageData.getAttachIndex()]);
        }
    }

    /**
     * Loads the full image only when the current path exists; initLargeImage is true so the
     * percent text and cover are hidden instead of shown.
     */
    private void loadSrcImage() {
        Logger.d("ShowImageFileViewPagerItemView", new Object[]{"loadSrcLargeImage", Integer.valueOf(this.contentType), this.fileId});
        String path = this.mImagePath;
        if (FileUtil.isFileExist(path)) {
            showIntensifyImage(path, 0, true);
        }
    }

    /**
     * Prefers the path BitmapUtil.getBmpPath gives when that file exists, otherwise getNotBmpPath;
     * errors there only log. Nothing is shown unless the chosen path is non-empty and the view is
     * ready. A non-zero errCode shows a warning instead of the image.
     */
    private void showIntensifyImage(final String filePath, int errCode, boolean initLargeImage) {
        Logger.w("ShowImageFileViewPagerItemView", new Object[]{"IntensifyImageView", filePath, Boolean.valueOf(initLargeImage)});
        this.largeImageView.setVisibility(View.VISIBLE);
        String bmpPicPath = "";
        try {
            bmpPicPath = BitmapUtil.getBmpPath(filePath);
            if (!FileUtil.isFileExist(bmpPicPath)) {
                bmpPicPath = BitmapUtil.getNotBmpPath(filePath);
            }
        } catch (Throwable e) {
            Logger.w("ShowImageFileViewPagerItemView", new Object[]{"loadLargeImageCallback getNotBmpPath err", e.getMessage()});
        }
        if (!StringUtil.isEmpty(bmpPicPath) && this.largeImageView.isViewReady()) {
            if (errCode != 0) {
                ToastUtil.showWarningToast(ResourceUtil.getString(2131829123), 3);
                return;
            }
            if (initLargeImage) {
                this.progressTextShown = false;
                this.mTextView.setVisibility(View.GONE);
                this.coverView.setVisibility(View.GONE);
            } else {
                this.coverView.setVisibility(View.GONE);
                this.mTextView.setText(2131829887);
                this.progressTextShown = false;
                this.mHandler.sendEmptyMessageDelayed(1, 3000);
            }
            hideProgress();
            showLargeImageFromPath(bmpPicPath);
        }
    }

    private void showLargeImageFromPath(String path) {
        // Image dimensions are read up front and passed with the file URI, so the view knows the
        // full size when it starts tiling.
        Point imageSize = BitmapUtil.getImageSize(path);
        this.largeImageView.setImage(ImageSource.uri(Uri.fromFile(new File(path))).dimensions(imageSize.x, imageSize.y));
        this.largeImageLoaded = true;
        this.largeImageReady = true;
        // The unconverted mImagePath, not the bmp variant path, is recorded as the local path and
        // sent to the listener with the load flag and error code.
        String imagePath = this.mImagePath;
        if (this.showImageData != null) {
            this.showImageData.setLocalPath(imagePath);
            Logger.d("ShowImageFileViewPagerItemView", new Object[]{"initLargeImageViewParam mShowImageData.mLocalPath", this.showImageData.getLocalPath()});
            if (this.pagerItemEventListener != null) {
                this.pagerItemEventListener.onInitLargeImage(imagePath, this.showImageData.getLoadFlag(), this.showImageData.getErrorCode());
            }
        }
    }

    /**
     * Uses mImagePath, or the cache path for fileId when that file is missing, and returns false
     * unless the file is a GIF. For a GIF it hides the download panel, schedules the spinner after
     * 500 ms and shows the GIF view; the spinner is hidden once the GIF loads.
     */
    private boolean displayGifIfNeed() {
        String path = this.mImagePath;
        if (!FileUtil.isFileExist(this.mImagePath)) {
            path = ImageLoader2.getInstance().getPathForCache(this.fileId, MessageItem.isFileIdModePic(this.contentType));
            if (!FileUtil.isFileExist(path)) {
                return false;
            }
        }
        if (ImageTypeUtil.getImageType(path) != EmojiInfo.TYPE_GIF) {
            return false;
        }
        this.downloadPanel.setVisibility(View.GONE);
        this.mHandler.sendEmptyMessageDelayed(3, 500);
        this.gifView.setVisibility(View.VISIBLE);
        EmojiInfo info = EmojiUtil.parseEmojiInfo(path);
        // If parsing fails the GIF view is already visible, but false lets showDownLoaded continue
        // with the large image view.
        if (info == null) {
            return false;
        }
        info.setDisplayScaleToScreen();
        this.gifView.setEmojiInfo(info);
        this.gifView.setMinimumHeight(info.getDisplayHeight());
        this.gifView.setMinimumWidth(info.getDisplayWidth());
        this.gifView.setCallback(new EmojiFileLoadListener() {
            public void onProgress(EmojiInfo request, int total, int loaded) {
            }

            public void onLoaded(EmojiInfo request, boolean success) {
                if (success) {
                    ShowImageFileViewPagerItemView.this.hideProgress();
                }
            }
        });
        return true;
    }

    /**
     * Does nothing for fromType 3, 4, 7, 10 and 11, or for load modes other than 2, 3 and 4;
     * otherwise the background color and icon follow the light or dark choice.
     */
    public void setImageBackground(boolean whiteImage) {
        if (this.fromType != 11 && this.fromType != 7 && this.fromType != 3 && this.fromType != 10 && this.fromType != 4) {
            if (this.loadMode == 2 || this.loadMode == 4 || this.loadMode == 3) {
                this.largeImageView.setBackgroundColor(ResourceUtil.getColor(whiteImage ? 2131101760 : 2131101677));
                this.whiteBgIcon.setImageResource(whiteImage ? 2131236086 : 2131236087);
                Logger.d("ShowImageFileViewPagerItemView", new Object[]{"on single tap image file " + whiteImage});
            }
        }
    }

    public void setImageWhiteBgShow(boolean whiteBgShow) {
        this.whiteBgShow = whiteBgShow;
    }

    public void setOnPagerItemEventListener(OnPagerItemEventListener listener) {
        this.pagerItemEventListener = listener;
    }

    /**
     * fromType 2 and 5 store a target id that must be mapped to a conversation id; other types
     * pass it through unchanged.
     */
    private long resolveConversationId(long conversationId) {
        if (this.fromType == 2 || this.fromType == 5) {
            return ConversationManager.getInstance().getConversationIdByTarget(conversationId);
        }
        return conversationId;
    }

    /**
     * mock progress: the tracker's fraction times 100 updates the percent text when above 0; for
     * example 0.37 shows 37%. Image events: 261 sets the background from a Boolean payload, and
     * 262 starts a download only on the page whose position matches. file_load_progress: the task
     * is looked up by fileId, then by URL, and routed to completion or progress.
     */
    public void onTPFEvent(String event, int what, int position, int index, Object obj) {
        if (TextUtils.equals(event, "event_topic_mock_progress")) {
            if (what == 100) {
                int progress = (int) (ImageProgressManager.getInstance().getProgress(this.messageId) * 100.0f);
                if (progress > 0) {
                    updatePercentText(progress);
                }
            }
        } else if (TextUtils.equals(event, "topic_show_image_image_event")) {
            switch (what) {
                case 261:
                    this.whiteBgShow = ((Boolean) obj).booleanValue();
                    setImageBackground(this.whiteBgShow);
                    return;
                case 262:
                    if (this.mPosition == position) {
                        this.pendingIndex = index;
                        downloadFile();
                        return;
                    }
                    return;
                default:
                    return;
            }
        } else if (TextUtils.equals("file_load_progress", event) && what == 100) {
            DownloadTaskPool.Adapter task = DownloadManager.getInstance().findTask(new DownloadTaskPool.Adapter.AdapterItem(this.fileId));
            if (task == null && this.showImageData != null) {
                task = DownloadManager.getInstance().findTask(new DownloadTaskPool.Adapter.AdapterItem(this.showImageData.getUrl()));
            }
            if (task != null) {
                if (task.isDone()) {
                    // A finished task reports its stored error code under its own id, which still
                    // has to match activeFileId to change the page.
                    onDownloadCompletion(task.getItem().getID(), task.mErrorCode);
                } else {
                    reportDownloadProgress(task.getItem().getID(), (int) task.downloadedSize, (int) task.mTotalSize);
                }
            }
        }
    }

    /**
     * Top-bar button type 1 is forwarded to the pager listener as a single tap on the large image;
     * other types are ignored.
     */
    public void onTopBarViewButtonClicked(View v, int type) {
        switch (type) {
            case 1:
                if (this.pagerItemEventListener != null) {
                    this.pagerItemEventListener.onItemImageSingleTapEvent(this.largeImageView);
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void setShowLongClickMenu(boolean enable) {
        this.longClickEnabled = enable;
    }

    /**
     * Decrypts the source to a temporary file, then copies it into the cloud-disk temp cache under
     * a name built from the current millisecond time. An empty source returns an empty string.
     */
    private String copyDecryptedToTempCache(String srcPath) {
        if (StringUtil.isEmpty(srcPath)) {
            return "";
        }
        long currentTime = System.currentTimeMillis();
        String fullName = LocalEncryptUtil.decryptLocalFileToTempPath(srcPath);
        String fileNewLoc = ICloudDisk.get().getTempCacheImagePath(String.valueOf(currentTime));
        FileUtil.copyFile(fullName, fileNewLoc);
        return fileNewLoc;
    }

    /**
     * Position is compared with event payloads in onTPFEvent and sent with the download topic, so
     * it must match the pager index.
     */
    public void setPosition(int position) {
        this.mPosition = position;
    }

    /**
     * Same lookup order as saveImageToGallery: for file-id images the fileId entry first, then the
     * FTN or alternate entry; for path images type 3, then type 2.
     */
    private String getImageLocalPathForPrint() {
        if (MessageItem.isFileIdModePic(this.contentType)) {
            if (MessageItem.isFtnPic(this.contentType)) {
                String path = ImageLoader2.getInstance().getLocalPath(this.fileId, 0, true);
                if (!FileUtil.isFileExist(path)) {
                    return ImageLoader2.getInstance().getLocalPath(this.ftnFileId, 0, true);
                }
                return path;
            }
            String path = ImageLoader2.getInstance().getLocalPath(this.fileId, 3, true);
            if (FileUtil.isFileExist(path)) {
                return path;
            }
            return ImageLoader2.getInstance().getLocalPath(this.fileId, 2, true);
        }
        String path = ImageLoader2.getInstance().getLocalPath(this.mImagePath, 3, false);
        if (FileUtil.isFileExist(path)) {
            return path;
        }
        return ImageLoader2.getInstance().getLocalPath(this.mImagePath, 2, false);
    }

    /**
     * Shows or dismisses the hosting screen's progress dialog; other context types get no dialog.
     */
    private void setLoading(boolean loading) {
        if (getContext() instanceof SuperActivity) {
            SuperActivity superActivity = (SuperActivity) getContext();
            if (loading) {
                superActivity.showProgress(ResourceUtil.getString(2131823969));
            } else {
                superActivity.dismissProgress();
            }
        }
    }

    // Simulated progress while a peer-to-peer transfer is running
    private void onProgressTick() {
        // Each tick while online adds one step, capped at progressCap, and reports it against
        // totalProgressSteps under fileId. Example: after 30 ticks 30/600 = 0.05 is shown, and
        // from tick 60 on it stays at 0.1.
        if (NetworkUtil.isNetworkConnected()) {
            this.mProgress++;
            if (this.mProgress >= this.progressCap) {
                this.mProgress = this.progressCap;
            }
            reportDownloadProgress(this.fileId, this.mProgress, this.totalProgressSteps);
            this.mHandler.removeCallbacks(this.progressRunnable);
            this.mHandler.postDelayed(this.progressRunnable, (long) this.progressIntervalMs);
            return;
        }
        // Going offline shows a toast and the stopped layout; the runnable is not posted again, so
        // ticking stops until downloadFile restarts it.
        ToastUtil.showToastRes(2131827046, 1);
        refreshView(259, -1.0f);
    }
}

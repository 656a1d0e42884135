/*
 * Shows one page of an album pager: a still photo, a video thumbnail with its size, duration and
 * play button, or an animated GIF. setMediaData or setImagePath sets the source paths and calls
 * reload, which takes the encrypted route when an encrypted thumbnail path is set, the GIF route
 * for GIF paths, and otherwise loads by path. Loaders can return a drawable at once and also
 * report later through callbacks; both paths go through setPhotoBitmap, which hands the image to
 * the zoom helper, and the loading view is hidden when an image arrives. Clicks are forwarded to
 * OnPagerItemClickListener, and play button visibility is also driven by TPF events.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.pb.emoji.ui.EmojiGifView;
import com.tencent.wework.R;
import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.login.api.IAccount;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.EmojiDownloadManager;
import unnamed.EmojiFileLoadListener;
import unnamed.EmojiDownloadCallback;
import unnamed.TpfEventListener;
import unnamed.VideoSurfaceHelper;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoadSourceCallback;
import unnamed.ImageLoadSourceCallback.LoadSource;
import unnamed.MediaKeyUtil;
import unnamed.ImageLoader2;
import unnamed.BitmapUtil;
import unnamed.ShowImageHelper;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ImageMediaData;
import unnamed.MediaSelectManager;
import unnamed.EmojiUtil;
import unnamed.ImageZoomHelper;

public class AlbumViewPagerItemView extends RelativeLayout implements View.OnClickListener, TpfEventListener {
    /**
     * Path of the still image to show; for videos setMediaData replaces it with a generated
     * thumbnail path. isGif and every loader read it.
     */
    private String mImagePath = null;
    private ImageMediaData mediaData;
    private ImageEncryptPack encryptPack;
    private ImageZoomHelper imageZoomHelper;
    private ShowImageHelper zoomHelper;
    private VideoSurfaceHelper surfaceHelper;
    private EmojiGifView gifView;
    /**
     * Set once the origin image has been applied; the thumbnail callback checks it so a thumbnail
     * arriving later does not replace the larger image.
     */
    private boolean largeImageLoaded;
    /**
     * When false, reload leaves the loading view as it is.
     */
    private boolean loadingEnabled;
    /**
     * Last non-null bitmap applied by setPhotoBitmap; returned by getDownloadedBitmap and cleared
     * by recycle.
     */
    private Bitmap mBitmap = null;

    private String mVideoPath = null;

    /**
     * Copied from the media data; 3 is handled as a photo, with the video controls hidden, and any
     * other value as a video.
     */
    private int mediaType;

    private Context mContext;
    private ImageView mImageView = null;
    private ImageView playButton;
    private SurfaceView mSurfaceView;
    private TextView sizeText;
    private TextView durationText;

    private ZoomHelperType zoomHelperType;

    private OnPagerItemClickListener pagerItemClickListener = null;
    private ShowImageHelper.AlbumClickListener gestureListener;
    private OnZoomHelperCreatedListener zoomHelperCallback;
    /**
     * When non-null, reload takes the encrypted loading route instead of loading by mImagePath.
     */
    private String encryptedThumbPath = null;
    private String encryptedOriginPath = null;
    private View mLoadingView;

    public AlbumViewPagerItemView(Context context) {
        this(context, null);
    }

    public AlbumViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.encryptPack = new ImageEncryptPack();
        this.zoomHelperType = ZoomHelperType.SHOW_IMAGE_HELPER;
        this.largeImageLoaded = false;

        mContext = context;

        setupView();
    }

    /**
     * Unlike the two-argument constructor, this one stores the listener before setupView runs, so
     * onZoomHelperCreated fires during construction.
     */
    public AlbumViewPagerItemView(Context context, ZoomHelperType type, OnZoomHelperCreatedListener listener) {
        super(context);

        this.encryptPack = new ImageEncryptPack();
        this.zoomHelperType = ZoomHelperType.SHOW_IMAGE_HELPER;
        this.largeImageLoaded = false;

        mContext = context;

        zoomHelperType = type;
        zoomHelperCallback = listener;

        setupView();
    }

    private void showEmojiGif(String path) {
        EmojiInfo emojiInfo = EmojiUtil.getEmojiInfo(path);

        // A path that yields no emoji info ends with a failure toast, and the GIF view is given
        // nothing.
        if (emojiInfo == null) {
            ToastUtil.showToast(R.string.rich_image_load_failed_tip);
            return;
        }

        emojiInfo.setDisplayScale(3.0f);

        gifView.setCallback(new EmojiFileLoadListener() {
            @Override
            public void onGifInfoLoaded(EmojiInfo in, int gifFrameCount, int fps) {
            }

            // The loading view is hidden once the emoji file has loaded, not when frame info
            // arrives.
            @Override
            public void onEmojiFileLoaded(EmojiInfo emojiInfo, boolean isCache) {
                ViewUtils.setVisibility(mLoadingView, View.GONE);
            }
        });

        gifView.setEmojiInfo(emojiInfo);
    }

    private void setPhotoBitmap(BitmapDrawable d, boolean isReload) {
        // A null drawable, as a failed load callback may deliver, leaves the current image
        // untouched.
        if (d == null) {
            return;
        }

        Bitmap b = d.getBitmap();
        // A drawable without a bitmap still reaches the helpers below, but mBitmap keeps the
        // previous bitmap.
        if (b != null) {
            mBitmap = b;
        }

        try {
            // imageZoomHelper takes precedence over zoomHelper; setupView creates only one of
            // them, and the plain ImageView branch runs only if neither exists.
            if (imageZoomHelper != null) {
                // With isReload, the rotation read from the image file at mImagePath is applied
                // before the image is refreshed.
                if (isReload) {
                    int degree = BitmapUtil.getRotationDegree(mImagePath);
                    imageZoomHelper.setRotationTo(degree);
                }

                mImageView.setImageBitmap(mBitmap);
                // update runs after the new bitmap is set so the helper works from the new image.
                imageZoomHelper.update();
            } else if (zoomHelper != null) {
                zoomHelper.setDrawable(d);

                if (isReload) {
                    int degree = BitmapUtil.getRotationDegree(mImagePath);
                    zoomHelper.rotateTo(degree);
                }

                zoomHelper.refreshImage();
            } else {
                mImageView.setImageBitmap(mBitmap);
            }
        } catch (Exception e) {
            Logger.error("AlbumViewPagerItemView", "setPhotoImageView", e);
        }
    }

    /**
     * Swaps the still image for the GIF view and looks for a playable file in order: the path
     * itself as a local file, then the loader's two cache paths, then a download.
     */
    private void tryShowGif() {
        try {
            mImageView.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);

            // Captured so the download callback can tell whether its key is still the path that
            // was requested.
            final String imagePath = mImagePath;

            ViewUtils.setVisibility(mLoadingView, View.VISIBLE);
            if (FileUtil.isFileExist(imagePath)) {// 本地的GIF文件存在
                showEmojiGif(imagePath);
                return;
            }

            if (FileUtil.isFileExist(ImageLoader2.getInstance().getCachePath(imagePath, false))) {

                return;
            }

            if (FileUtil.isFileExist(ImageLoader2.getInstance().getCachePath(mImagePath, true))) {

                return;
            }

            // download can hand back a path immediately, and the callback covers a later
            // completion; either one leads to showEmojiGif once the file exists.
            String outPath = EmojiDownloadManager.getInstance().download(mImagePath, new EmojiDownloadCallback() {
                @Override
                public void onDownloaded(String key, String filePath) {
                    if (StringUtil.isEmpty(filePath)) {
                        return;
                    }

                    // Ignores results whose key differs from the captured path, such as a download
                    // started for an earlier path.
                    if (FileUtil.isFileExist(filePath) && StringUtil.equals(key, imagePath)) {
                        showEmojiGif(filePath);
                    }
                }
            });

            if (StringUtil.isEmpty(outPath)) {
                return;
            }

            if (FileUtil.isFileExist(outPath)) {
                showEmojiGif(outPath);
                return;
            }
        } catch (Throwable e) {
            Logger.warn("AlbumViewPagerItemView", "tryToShowGif err", mImagePath);
        }
    }

    /**
     * Starts two encrypted loads with the same key pack, one for the origin and one for the
     * thumbnail. Each callback applies whatever arrives, so the later of the two is what stays on
     * screen; results returned at once are applied with the thumbnail preferred over the origin.
     */
    private void loadEncryptedImage() {
        BitmapDrawable originThumbBitmapDrawable = ImageLoader2.getInstance().loadEncrypted(encryptedOriginPath,
                encryptPack.mFileEncryptSize, encryptPack.mAeskey, 0, encryptPack.mEncryptKey,
                encryptPack.mRandomKey, encryptPack.mSessionId, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                        setPhotoBitmap(drawable, false);
                        ViewUtils.setVisibility(mLoadingView, View.GONE);
                    }
                });

        BitmapDrawable thumbnailBitmapDrawable = ImageLoader2.getInstance().loadEncrypted(encryptedThumbPath,
                encryptPack.mFileEncryptSize, encryptPack.mAeskey, 0, encryptPack.mEncryptKey,
                encryptPack.mRandomKey, encryptPack.mSessionId, null, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int status, BitmapDrawable drawable) {
                        setPhotoBitmap(drawable, false);
                        ViewUtils.setVisibility(mLoadingView, View.GONE);
                    }
                });

        if (thumbnailBitmapDrawable != null) {
            setPhotoBitmap(thumbnailBitmapDrawable, false);
            ViewUtils.setVisibility(mLoadingView, View.GONE);
        } else if (originThumbBitmapDrawable != null) {
            setPhotoBitmap(originThumbBitmapDrawable, false);
            ViewUtils.setVisibility(mLoadingView, View.GONE);
        }
    }

    /**
     * Non-GIF paths issue a thumbnail request and an origin request for the same path;
     * largeImageLoaded stops a thumbnail that comes second from replacing the origin image.
     */
    private void loadImageByPath() {
        if (isGif()) {
            tryShowGif();
            return;
        }

        // Reset on each load so a flag left from an earlier path does not block this path's
        // thumbnail.
        largeImageLoaded = false;

        Logger.info("AlbumViewPagerItemView", "imageAsyncLoadByPath", mImagePath);

        BitmapDrawable thumbnailBitmapDrawable = ImageLoader2.getInstance().loadImage(mImagePath, 1, null, new ImageLoadSourceCallback() {
            @Override
            public void onImageLoaded(Object tag, BitmapDrawable drawable, ImageLoadSourceCallback.LoadSource source) {
                Logger.info("AlbumViewPagerItemView", "imageAsyncLoadByPath onCallBack", "small", tag);
                if (!largeImageLoaded) {
                    setPhotoBitmap(drawable, false);
                }
                ViewUtils.setVisibility(mLoadingView, View.GONE);
            }
        });

        BitmapDrawable originBitmapDrawable = ImageLoader2.getInstance().loadImage(mImagePath, 3, null, new ImageLoadSourceCallback() {
            @Override
            public void onImageLoaded(Object tag, BitmapDrawable drawable, ImageLoadSourceCallback.LoadSource source) {
                Logger.info("AlbumViewPagerItemView", "imageAsyncLoadByPath onCallBack", "large", tag, (drawable != null));
                setPhotoBitmap(drawable, false);
                ViewUtils.setVisibility(mLoadingView, View.GONE);
                largeImageLoaded = true;

                // A failed origin load falls back to loadDefaultImage for the same path.
                if (drawable == null) {
                    loadDefaultImage();
                }
            }
        });

        // Handles drawables the loader returned at once. Example: origin cached and thumbnail not,
        // so the origin is shown and the flag set; only the thumbnail cached, so it is shown
        // unless an origin callback already set the flag.
        if (originBitmapDrawable != null) {
            setPhotoBitmap(originBitmapDrawable, false);
            ViewUtils.setVisibility(mLoadingView, View.GONE);
            largeImageLoaded = true;
        } else if (thumbnailBitmapDrawable != null) {
            if (!largeImageLoaded) {
                setPhotoBitmap(thumbnailBitmapDrawable, false);
            }
            ViewUtils.setVisibility(mLoadingView, View.GONE);
        }
    }

    /**
     * Third request for the same path, made only after the origin load failed; both the immediate
     * result and the callback go through setPhotoBitmap.
     */
    private void loadDefaultImage() {
        BitmapDrawable bitmapDrawable = ImageLoader2.getInstance().loadImage(mImagePath, 0, null, new ImageLoadSourceCallback() {
            @Override
            public void onImageLoaded(Object tag, BitmapDrawable drawable, LoadSource source) {
                Logger.info("AlbumViewPagerItemView", "imageAsyncLoadByPath onCallBack", "default", tag, (drawable != null));
                setPhotoBitmap(drawable, false);
            }
        });
        if (bitmapDrawable != null) {
            setPhotoBitmap(bitmapDrawable, false);
        }
    }

    /**
     * Common entry for loading: setImagePath and setMediaData both end here.
     */
    private void reload() {
        if (loadingEnabled && mLoadingView != null) {
            // bringToFront keeps the loading view above the image and GIF views that share this
            // layout.
            mLoadingView.bringToFront();
            mLoadingView.setVisibility(VISIBLE);
        }

        if (encryptedThumbPath != null) {
            loadEncryptedImage();
        } else {
            loadImageByPath();
        }
    }

    /**
     * Checks only the suffix and only in these two spellings, so "a.gif" and "a.GIF" count but
     * "a.Gif" does not; a null or empty path is never a GIF.
     */
    private boolean isGif() {
        if (StringUtil.isEmpty(mImagePath)) {
            return false;
        }

        return (mImagePath.endsWith("gif") || mImagePath.endsWith("GIF"));
    }

    private void setupView() {
        final Context context = getContext();
        final LayoutInflater from = LayoutInflater.from(context);
        from.inflate(R.layout.view_album_viewpager_item, this, true);

        mImageView = (ImageView) this.findViewById(R.id.vavi_imageview);
        playButton = (ImageView) findViewById(R.id.vavi_btn_play);
        sizeText = (TextView) this.findViewById(R.id.vavi_size);
        durationText = (TextView) findViewById(R.id.vavi_duration);
        mSurfaceView = (SurfaceView) this.findViewById(R.id.vavi_surface_view);
        surfaceHelper = new VideoSurfaceHelper(mContext, mSurfaceView);
        gifView = (EmojiGifView) findViewById(R.id.vavi_gif_view);

        mImageView.setOnClickListener(this);
        playButton.setOnClickListener(this);

        zoomHelperType = ZoomHelperType.IMAGE_VIEW_ZOOM_HELPER;

        if (ZoomHelperType.IMAGE_VIEW_ZOOM_HELPER == zoomHelperType) {
            imageZoomHelper = new ImageZoomHelper(mImageView);
            imageZoomHelper.setZoomable(true);
            imageZoomHelper.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // zoomHelperCallback is non-null here only when the three-argument constructor
            // supplied it; a listener set later is not called for this helper.
            if (zoomHelperCallback != null) {
                zoomHelperCallback.onZoomHelperCreated(imageZoomHelper, mImageView);
            }
        } else {
            zoomHelper = new ShowImageHelper(mImageView);
        }

        // May be null; reload checks for that before showing it.
        mLoadingView = findViewById(R.id.mnsv_loading_view);
    }

    /**
     * Returns the last applied bitmap, or null before any load or after recycle.
     */
    public Bitmap getDownloadedBitmap() {
        if (mImagePath != null && mImagePath.startsWith("http") || encryptedThumbPath != null) {
            return mBitmap;
        }
        return mBitmap;
    }

    /**
     * Asks the loader where the image is kept locally: the encrypted thumbnail path when one is
     * set, otherwise the origin request made for mImagePath.
     */
    public String getDownloadedPath() {
        if (encryptedThumbPath != null) {
            return ImageLoader2.getInstance().getLocalImagePath(encryptedThumbPath, 0, true);
        } else {
            return ImageLoader2.getInstance().getLocalImagePath(mImagePath, 3, false);
        }
    }

    public ImageMediaData getMediaData() {
        return mediaData;
    }

    @Override
    public void onClick(View v) {
        // Without a listener, clicks are dropped; views with other ids are ignored as well.
        if (pagerItemClickListener == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.vavi_imageview:
                pagerItemClickListener.onAlbumImageClick(v);
                break;

            case R.id.vavi_btn_play:
                pagerItemClickListener.onAlbumPlayButtonClick(v);
                break;
        }
    }

    @Override
    public void onTPFEvent(String nType, int data1, int data2, int data3,
                           Object ret) {
        // Reacts only to the play-button topic: data1 of 256 shows the button, 257 hides it, and
        // other values change nothing.
        if (TextUtils.equals(nType, "topic_show_play_btn")) {

            // 如果是照片，永远不需要显示播放按钮
            if (mediaType == 3) {
                return;
            }

            switch (data1) {
                case 256:
                    playButton.setVisibility(VISIBLE);
                    break;

                case 257:
                    playButton.setVisibility(GONE);
                    break;
            }
        }
    }

    /**
     * Clears the displayed image and drops the bitmap reference; the video surface helper is
     * released only when the held bitmap was present and not recycled.
     */
    public void recycle() {
        //清掉已经显示的图片
        mImageView.setImageBitmap(null);

        if (mBitmap != null && !mBitmap.isRecycled()) {
            mBitmap = null;

            //释放资源
            if (surfaceHelper != null) {
                surfaceHelper.release();
            }
        } else {
            mBitmap = null;
        }
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
        reload();
    }

    public void setLoadingEnabled(boolean enabled) {
        loadingEnabled = enabled;
    }

    /**
     * A null argument is ignored, leaving the previous media in place. The GIF view is hidden
     * first, and tryShowGif shows it again if the new path is a GIF.
     */
    public void setMediaData(ImageMediaData data) {
        if (data == null) {
            return;
        }

        mediaData = data;

        mediaType = mediaData.type;

        mVideoPath = mediaData.mVideoPath;

        gifView.setVisibility(GONE);

        // Photo: the paths and key pack come from the media data, so a non-null encryptedThumbPath
        // sends reload to the encrypted loader.
        if (mediaType == 3) {

            playButton.setVisibility(GONE);
            sizeText.setVisibility(GONE);
            durationText.setVisibility(GONE);

            mImagePath = mediaData.mImagePath;
            encryptedThumbPath = mediaData.encryptedThumbPath;
            encryptedOriginPath = mediaData.encryptedOriginPath;
            encryptPack = mediaData.encryptPack;
            reload();
        } else {
            playButton.setVisibility(VISIBLE);
            sizeText.setVisibility(VISIBLE);
            sizeText.setText(FileUtil.formatSize(mediaData.mSize));

            durationText.setVisibility(VISIBLE);
            // The duration is divided by 1000 before formatting, so 65000 becomes 65.
            durationText.setText(MediaSelectManager.formatDuration(mediaData.mDuration / 1000L));

            // The still shown for a video is a thumbnail path built from the image id, the video
            // path and the current account's vid.
            mImagePath = MediaKeyUtil.getThumbnailPath(mediaData.mImageId, mediaData.mVideoPath, IAccount.get().getVid());
            reload();
        }
    }

    public void setOnCreateImageViewZoomHelperCallback(OnZoomHelperCreatedListener listener) {
        zoomHelperCallback = listener;
    }

    public void setOnImageHeplerGestureListener(ShowImageHelper.AlbumClickListener listener) {
        // null is ignored, so an existing listener can't be cleared; it reaches only a
        // ShowImageHelper, which setupView may not have created.
        if (listener == null) {
            return;
        }

        gestureListener = listener;

        if (zoomHelper != null) {
            zoomHelper.setGestureListener(gestureListener);
        }
    }

    public void setOnPagerItemClickListener(OnPagerItemClickListener listener) {
        // null is ignored, so a listener, once set, stays.
        if (listener == null) {
            return;
        }

        pagerItemClickListener = listener;
    }

    public void setZoomHelperType(ZoomHelperType zoomHelperType) {
        // Only stores the value; the helpers are created in setupView during construction and are
        // not rebuilt here.
        this.zoomHelperType = zoomHelperType;
    }

    public enum ZoomHelperType {
        SHOW_IMAGE_HELPER,
        IMAGE_VIEW_ZOOM_HELPER,
    }

    public interface OnPagerItemClickListener {
        void onAlbumImageClick(View view);

        void onAlbumPlayButtonClick(View view);
    }

    public interface OnZoomHelperCreatedListener {
        void onZoomHelperCreated(ImageZoomHelper helper, ImageView imageView);
    }
}

/*
 * Shows one page of a swipeable image viewer and the actions a user can take on that image.
 * setImageInfo copies a ShowImageData into fields and starts loadImageAsync, which plays the file
 * as a GIF if it is one; otherwise it draws a cached preview and then fetches a bigger or source
 * version through ImageLoader2 or ImageUrlLoader. The load callbacks (onSrcImageLoaded,
 * onBigImageLoaded, onLargeImageLoaded) draw into a SubsamplingScaleImageView, write the resolved
 * local path back into the shared ShowImageData and report to the OnPagerItemEventListener. A
 * Handler applies delayed visibility changes to the progress bar and status text. A long press
 * builds a menu of forward, favourite, save, disk, print, remark and QR actions chosen by fromType
 * and contentType, all of which read the fields setImageInfo fills.
 */
package com.tencent.wework.msg.controller;

import com.tencent.wework.R;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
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
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.clouddisk.api.ICloudDiskFile;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.ReflecterHelper;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.bigimage.bigimagenew.subscaleview.SubsamplingScaleImageView;
import com.tencent.wework.contact.api.IContactManager;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Contact;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.print.api.IPrint;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.qydisk.api.IQyDiskFile;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.CollectionEntity;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.DownloadCallback;
import unnamed.UploadManager;
import unnamed.EmojiCollectListener;
import unnamed.EmojiFileLoadListener;
import unnamed.EmojiUtil;
import unnamed.EncryptConfig;
import unnamed.FilePathUtil;
import unnamed.FileTypeUtil;
import unnamed.ForwardCache;
import unnamed.ImageConfig;
import unnamed.ImageEventHelper;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoadState;
import unnamed.ImageLoader2;
import unnamed.ImageOrientation;
import unnamed.ShowImageData;
import com.davemorrissey.labs.subscaleview.ImageSource;
import unnamed.ImageTypeUtil;
import unnamed.ImageUrlLoader;
import unnamed.ListDialog;
import unnamed.PictureFileUtil;
import unnamed.ListItem;
import unnamed.ListPopupDialog;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.OnPagerItemEventListener;
import unnamed.QrScanner;
import unnamed.ShareManager;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ImageProgressManager;
import unnamed.ToastUtil;
import unnamed.TpfEventListener;

public class ShowImageViewPagerItemView extends RelativeLayout implements EmojiCollectListener, TopBarView.OnTopBarButtonClickListener, TpfEventListener {
    /**
     * Passed to MessageItem.isFileIdModePic and isFtnPic. These choose whether the image is
     * addressed by fileId, by ftnFileId/ftnThumbFileId, or by mImagePath/originPath.
     */
    private int contentType;
    private Context mContext = null;

    private RelativeLayout rootLayout = null;
    private ImageView placeholderView = null;

    private SubsamplingScaleImageView bigImageView = null;

    /**
     * Built lazily the first time initLargeImageViewListeners runs and reused on later runs, so
     * repeated loads do not stack new helpers on the view.
     */
    private ImageEventHelper imageEventListener = null;

    private EmojiGifView gifView;

    private TextView mTextView = null;
    private ImageView errorIconView = null;
    private ProgressBar mProgressBar = null;

    /**
     * Copied from ShowImageData.getPath. It is the download URL when it starts with "http", and
     * otherwise the key for path-mode cache lookups and GIF detection.
     */
    protected String mImagePath = null;

    protected long conversationId;
    /**
     * Besides identifying the message for menus and favourites, this becomes the progress/timeout
     * key for every fromType except 7 (see updateTimeoutKey).
     */
    protected long localMsgId = 0;
    protected long remoteMsgId;
    protected long remoteChatId;
    protected long fileSize;
    /**
     * Size passed to the loaders; setImageInfo falls back to fileSize when the data gives zero.
     */
    private long fileSizeHint;
    protected String originPath;
    private long mediaDuration;
    private int imageWidth;
    private int imageHeight;

    protected ShowImageData imageData = null;
    private boolean loadDone;
    protected byte[] md5;
    private Bitmap cachedBitmap;
    /**
     * Flipped by each toggleBackground call that passes its guards, so the next call picks the
     * other background colour.
     */
    private boolean whiteBgShown = true;
    private int fromType;
    private int imageSource;
    private String fileId;
    private String ftnThumbFileId;
    private String ftnFileId;
    protected boolean isOriginal;
    private String mObjectId = null;
    /**
     * Set once a source image has been drawn. The fallback request in loadSourceImageAsync checks
     * it so a late lower-quality result does not replace the source image.
     */
    private boolean bigLoadStarted = false;

    private ICloudDiskFile cloudDiskFile = null;
    private IQyDiskFile qyDiskFile = null;

    private CharSequence extraText = null;

    /**
     * Key into the shared ImageProgressManager singleton, used both for timeouts and for reading
     * mock download progress in onTPFEvent.
     */
    private long timeoutKey = 0;
    /**
     * Checked only by the long-click listener on bigImageView; the GIF view's long press ignores
     * it.
     */
    private boolean longClickEnabled = true;
    protected ImageLoader2 imageLoader = null;
    private ImageProgressManager timeoutManager = null;

    private ImageLoadState loadState = null;

    /**
     * Set when the user taps the size text to start a download, and cleared when the status text
     * is hidden. showDownloadPercent writes percentages only while it is true.
     */
    private boolean loadingFlag = false;

    /**
     * These four key fields are copied from ShowImageData's encrypt info in setImageInfo and
     * passed unchanged to the ImageLoader2 and ImageUrlLoader calls.
     */
    private byte mEncryptKey[];
    private String mAesKey;
    private byte mSessionId[];
    private byte randomKey[];

    public ShowImageViewPagerItemView(Context context) {
        this(context, null);
    }

    /**
     * Only grabs the loader singletons and inflates the layout. Nothing loads until setImageInfo
     * supplies data.
     */
    public ShowImageViewPagerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initManagers();
        setupView();
    }

    /**
     * Message codes: 1 hides the status text and clears loadingFlag, 2 hides the progress bar, 3
     * shows it. Loads post 3 with a 500 ms delay and hideProgress removes any pending 3 before
     * posting 2, so loads that finish quickly never flash the bar. The no-argument Handler binds
     * to the constructing thread's looper, which is the UI thread for a view.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadingFlag = false;
                    mTextView.setVisibility(View.GONE);
                    break;
                case 2:
                    mProgressBar.setVisibility(View.GONE);
                    break;
                case 3:
                    mProgressBar.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Writes progress as a percentage string, e.g. 42 becomes "42%". It only does so while the
     * text is visible and a user-started download is running, so the size prompt is not
     * overwritten before the user taps it.
     */
    private void showDownloadPercent(int progress) {
        if (mTextView.getVisibility() == View.VISIBLE && loadingFlag) {
            mTextView.setText(progress + "%");
        }
    }

    /**
     * Callback for the source-quality image, called directly with isAsync false when the loader
     * returned a cached drawable, or later from the loader callback. On success it stops the
     * timeout, shows a status text and hides it after three seconds, draws the bitmap and marks
     * bigLoadStarted. On failure it turns the text back into a tap-to-retry size prompt. Either
     * way it reports the id it used to pagerListener.
     */
    private void onSrcImageLoaded(Object key, BitmapDrawable bitmapDrawable, boolean isAsync) {
        Logger.d("ShowImageViewPagerItemView", "loadSrcImageCallback key: ", key, " bitmapDrawable: ", bitmapDrawable, " isAsync: ", isAsync);
        String imageFileID = "";
        if (bitmapDrawable != null) {
            // The image arrived, so the pending timeout for timeoutKey must go or it would still
            // fire.
            cancelTimeout();

            hideProgress();
            errorIconView.setVisibility(View.GONE);
            mTextView.setText(2131829887);
            // Message 1 hides the status text three seconds after it is shown.
            mHandler.sendEmptyMessageDelayed(1, 3000);
            fitBitmapInScreen(bitmapDrawable, getSrcPath());
            // From here on the fallback request in loadSourceImageAsync will not overwrite this
            // image.
            bigLoadStarted = true;

            // Local-path level picked the same way the request was made: ftn images use level 0
            // with fileId when original else ftnFileId; other fileId images use fileId with level
            // 3 when original else 2; path images use mImagePath at level 3.
            if (imageData != null) {
                if (MessageItem.isFileIdModePic(contentType)) {
                    if (MessageItem.isFtnPic(contentType)) {
                        imageFileID = isOriginal ? fileId : ftnFileId;
                        imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(imageFileID, 0, true));
                    } else {
                        imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(fileId, isOriginal ? 3 : 2, true));
                        imageFileID = fileId;
                    }
                } else {
                    imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(mImagePath, 3, false));
                    imageFileID = mImagePath;
                }
                Logger.d("ShowImageViewPagerItemView", "loadSrcImageCallback mShowImageData.mLocalPath", imageData.getLocalPath());
            }
        } else {
            // Failure branch: the text view is re-enabled so the retry listener set in loadImage
            // can fire again.
            Logger.e("ShowImageViewPagerItemView", "loadSrcImage error, callback null, and src path :", mImagePath, "key", key);

            cancelTimeout();

            mTextView.setEnabled(true);
            errorIconView.setVisibility(View.GONE);
            // The string resource takes the formatted file size as its single argument.
            mTextView.setText(String.format(ResourceUtil.getString(2131829892), "" + FileUtil.formatSize(fileSize)));
            hideProgress();
            imageData.setLoadSuccess(false);

            if (MessageItem.isFileIdModePic(contentType)) {
                if (MessageItem.isFtnPic(contentType)) {
                    imageFileID = isOriginal ? fileId : ftnFileId;
                } else {
                    imageFileID = fileId;
                }
            } else {
                imageFileID = mImagePath;
            }
        }

        // Set on both success and failure.
        loadDone = true;

        // The listener receives the same id that chose the cache path above, plus the success flag
        // and error code held in imageData.
        if (pagerListener != null && imageData != null) {
            pagerListener.onImageLoaded(imageFileID, imageData.isLoadSuccess(), imageData.getErrorCode());
        }
    }

    /**
     * Hands the decoded file to SubsamplingScaleImageView as a file URI with explicit dimensions
     * from BitmapUtil.getImageSize, so the view can tile-decode regions instead of loading the
     * whole bitmap. It then records the matching local path in imageData and notifies
     * pagerListener.
     */
    private void initLargeImageView(final String path, BitmapRegionDecoder decoder) {
        final Point point = BitmapUtil.getImageSize(path);
        Logger.trace("ShowImageViewPagerItemView", "initLargeImageViewParam", path, point.x, point.y);

        bigImageView.setImage(ImageSource.uri(Uri.fromFile(new File(path))).dimensions(point.x, point.y));

        loadDone = true;
        boolean isfileIdMode = false;
        String imageFileID = "";
        // type is the ImageLoader2 path level and isfileIdMode the last getLocalPath argument. The
        // choice mirrors onSrcImageLoaded: ftn uses 0, other fileId images use 3 when original
        // else 2, path images use 3 with fileId mode off.
        int type = 0;
        if (MessageItem.isFileIdModePic(contentType)) {
            if (MessageItem.isFtnPic(contentType)) {
                type = 0;
                imageFileID = isOriginal ? fileId : ftnFileId;
            } else {
                type = isOriginal ? 3 : 2;
                imageFileID = fileId;
            }
            isfileIdMode = true;
        } else {
            type = 3;
            imageFileID = mImagePath;
        }
        if (imageData != null) {
            imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(imageFileID, type, isfileIdMode));
            Logger.d("ShowImageViewPagerItemView", "initLargeImageViewParam mShowImageData.mLocalPath", imageData.getLocalPath());
        }

        if (pagerListener != null && imageData != null) {
            pagerListener.onImageLoaded(imageFileID, imageData.isLoadSuccess(), imageData.getErrorCode());
        }
    }

    /**
     * Decides whether the image may be sent to a disk. One group of fromType values checks the
     * live message: it is refused when local encryption is on or the message is
     * forward-restricted. Another group checks the collection's currently selected entity. Every
     * other fromType returns false.
     */
    private boolean canForwardToDisk() {
        if (fromType == 2 || fromType == 5 || fromType == 1 || fromType == 7) {
            if (EncryptConfig.IsEncryptEnable()) {
                return false;
            }
            // remoteChatId is a long narrowed to int for the lookup, matching every other
            // getMessage call here.
            MessageItem m = MessageManager.getInstance().getMessage(conversationId, localMsgId, (int) remoteChatId);
            if (m != null && m.isForwardRestricted()) {
                return false;
            }
            return true;
        }

        if (fromType == 3 || fromType == 4 || fromType == 10 || fromType == 11) {
            CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity != null && entity.getMessage() != null && entity.getMessage().isForwardRestricted()) {
                return false;
            }
            return true;
        }
        return false;
    }

    private static MessageItem findMessageByImage(ShowImageData data) {
        MessageItem msg = ForwardCache.findMessage(data);
        return msg;
    }

    private boolean isMiniProgramCode() {
        if (qrCodeType != null && qrCodeType.toLowerCase().equals("wx_code")) {
            if (StringUtil.isEmpty(qrCodeContent)) {
                return false;
            }
            try {
                return !qrCodeContent.toLowerCase().startsWith("http");
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    /**
     * Requires the cloud-disk app to be enabled before applying the shared fromType and
     * restriction rules of canForwardToDisk.
     */
    private boolean canForwardCloudDisk() {
        if (!ICloudDisk.get().isCloudDiskAppEnabled()) {
            return false;
        }
        return canForwardToDisk();
    }

    /**
     * Same as canForwardCloudDisk but gated by the IQyDisk app switch.
     */
    private boolean canForwardQyDisk() {
        if (!IQyDisk.get().isCloudDiskAppEnabled()) {
            return false;
        }
        return canForwardToDisk();
    }

    /**
     * Builds and shows the long-press menu. isView is true from the scale view and false from the
     * GIF view, and only true allows the mark item. The listener may consume the press first. Each
     * ListItem carries an action id that the click switch below dispatches on. After the dialog is
     * shown, a QR scan runs on the displayed bitmap and may append one more item.
     */
    protected void showLongPressMenu(boolean isView) {
        ToastUtil.showDebugToast("on long press", 1);

        if (pagerListener != null) {
            boolean isConsumed = pagerListener.onItemImageLongClick(bigImageView);
            if (isConsumed) {
                return;
            }
        }

        // With fromType 1 and no conversation id there is nothing to act on, so no menu is shown.
        if (conversationId == 0 && fromType == 1) {
            return;
        }

        if (fromType == 5) {
            // Must run before checkSelectMessageFavoriteState and before the dialog's actions read
            // the selected collection entity.
            ICollectionFile.get().setSelectedChatImageEntity(localMsgId, remoteChatId);
        }

        final boolean isFavorite = ICollectionFile.get().checkSelectMessageFavoriteState(localMsgId);
        final List dialogList = new ArrayList(2);

        if (!isTextMode()) {
            dialogList.add(new ListItem(ResourceUtil.getString(2131827057), 1));
        }

        MessageItem message = MessageManager.getInstance().getMessage(conversationId, localMsgId, (int) remoteChatId);
        // The favourite entry appears only when the message is missing or has status 2. fromType 4
        // gets none. fromType 3 with an already-favourited item gets cancel (3), and every other
        // case gets add (4).
        if (message == null || 2 == message.getStatus()) {
            if (fromType != 4) {
                if (fromType == 3 && isFavorite) {
                    dialogList.add(new ListItem(ResourceUtil.getString(2131823223), 3));
                } else {
                    dialogList.add(new ListItem(ResourceUtil.getString(2131829754), 4));
                }
            }
        }

        if (canForwardCloudDisk()) {
            dialogList.add(new ListItem(ResourceUtil.getString(2131823514), 11));
        }
        if (canForwardQyDisk()) {
            dialogList.add(new ListItem(ResourceUtil.getString(2131831146), 14));
        }

        // Save (action 2) is offered in every menu that is shown.
        dialogList.add(new ListItem(ResourceUtil.getString(2131824049), 2));
        if (fromType == 2
                || fromType == 5) {
            dialogList.add(new ListItem(ResourceUtil.getString(2131829112), 5));
        }
        if (IPrint.get().canPrint(getLocalPathForPrint())) {
            dialogList.add(new ListItem(ResourceUtil.getString(2131830394), 12));
        }
        // The mark entry is left out for three fromType values and whenever the menu came from the
        // GIF view.
        if (fromType != 12
                && fromType != 14
                && fromType != 17
                && isView) {
            dialogList.add(new ListItem(ResourceUtil.getString(2131820746), 10));
        }
        if (ShareManager.getInstance().isShareToWxEnabled() && !isTextMode()) {
            dialogList.add(new ListItem(ResourceUtil.getString(2131824075), 7));
        }

        // The remark entry needs a single chat whose peer can take a remark, plus an existing
        // message. remarkUserId stays 0 otherwise and is captured final for the click listener.
        long userId = 0;
        final ConversationItem convItem = ConversationManager.getInstance().getConversation(conversationId);
        if (convItem != null && convItem.isSingleChat() && convItem.canAddRemark()) {
            message = MessageManager.getInstance().getMessage(conversationId, localMsgId, (int) remoteChatId);
            try {
                ConversationManager.getInstance().getUserItem(convItem.getRemoteId()).getUser().getGender();
            } catch (Throwable ex) {
            }
            if (message != null) {
                dialogList.add(new ListItem(ResourceUtil.getString(2131820696), 13));
                userId = convItem.getRemoteId();
                SS.report(79505689, "click_picture_press", 1);
            }
        }
        final long remarkUserId = userId;

        // The returned dialog is kept so the QR callback can update its items after it is already
        // on screen.
        final ListPopupDialog dlg = DialogUtil.showListDialog(mContext, null, dialogList, new ListDialog.ListItemClickListener() {
            @Override
            public void onListItemClick(ListItem data) {
                Intent intent = new Intent();
                switch (data.actionId) {
                    // Forward. Each branch builds a ResourceKey from a different source: the
                    // selected collection entity, the selected image item, the chat message, or a
                    // bare path. When the decoded local file exists, each branch points the key at
                    // it as resource type 7. It then opens the multi-select forward picker with a
                    // branch-specific request code.
                    case 1: {
                        String text = ResourceUtil.getString(2131824521);
                        if (fromType == 3 || fromType == 2 || fromType == 5) {
                            ResourceKey key = new ResourceKey(ICollectionFile.get().getSelectedMessageEntity());
                            if (FileUtil.isFileExist(imageData.getLocalPath())) {
                                key.mPath = imageData.getLocalPath();
                                key.mResourceType = 7;
                            }
                            ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) mContext,
                                    102, 1, 0L, localMsgId, null, "", text,
                                    ISelectFactory.get().fillForwardIntent(new Intent(), key));
                        } else if (fromType == 4 || fromType == 7) {
                            ResourceKey key = new ResourceKey(ICollectionFile.get().getSelectedImageItem());
                            if (FileUtil.isFileExist(imageData.getLocalPath())) {
                                key.mPath = imageData.getLocalPath();
                                key.mResourceType = 7;
                            }
                            // A message cached for this image data is preferred over the one
                            // inside the key; ForwardCache must hold it before the picker opens.
                            MessageItem item = findMessageByImage(imageData);
                            item = item != null ? item : key.message;
                            ForwardCache.getInstance().setForwardMessage(item);
                            int flag = fromType == 4 ? 103 : 109;
                            ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) mContext, flag,
                                    1, 0L, localMsgId, null, "", text,
                                    ISelectFactory.get().fillForwardIntent(new Intent(), key));
                        } else if (localMsgId > 0) {
                            MessageItem item = MessageManager.getInstance().getMessage(conversationId, localMsgId, (int) remoteChatId);
                            ResourceKey key = new ResourceKey(item);
                            if (FileUtil.isFileExist(imageData.getLocalPath())) {
                                key.mPath = imageData.getLocalPath();
                                key.mResourceType = 7;
                            }
                            ForwardCache.getInstance().setForwardMessage(item);
                            ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) mContext,
                                    101, 1, conversationId, localMsgId, String.valueOf(remoteChatId), "",
                                    MessageItem.getForwardSummary(conversationId, item),
                                    ISelectFactory.get().fillForwardIntent(new Intent(), key));
                        } else {
                            // No message is known, so the key is just the local path with type 7.
                            // Both the title and summary use the forward text.
                            ResourceKey key = new ResourceKey(7, "");
                            key.mPath = (imageData != null ? imageData.getLocalPath() : "");
                            ISelectFactory.get().openSelectForMsgForwardSurpportMulti((Activity) mContext,
                                    101, 1, 0L, ICollectionFile.get().get_COLLECTION_FORWARD_FLAG(), null, text, text,
                                    ISelectFactory.get().fillForwardIntent(new Intent(), key));
                        }
                    }
                    break;
                    case 2: {
                        saveImage();
                    }
                    break;
                    case 3: {
                        cancelFavorite();
                    }
                    break;
                    case 4: {
                        addToFavorite();
                    }
                    break;
                    case 5: {
                        // For fromType 1 the viewer closes and an event asks the message view to
                        // show the original message. Otherwise the message list is opened with a
                        // conversation id from resolveMessageId.
                        if (fromType == 1) {
                            getActivity().finish();
                            MessageID msgId = new MessageID();
                            msgId.setLocalId(localMsgId);
                            msgId.setRemoteId(remoteMsgId);
                            ResourceUtil.getEventCenter().publish("TOPIC_MESSAGE_VIEW_ORIGIN_MSG_BY_MEDIA", 0, 0, 0, msgId);
                        } else {
                            long localConvId = resolveMessageId(conversationId);
                            MessageListActivity.startActivityByConversation(localConvId, localMsgId,
                                    remoteMsgId, false);
                        }
                    }
                    break;
                    case 6: {
                        onQrRecognized();
                    }
                    break;
                    case 7: {
                        shareImageToWx();
                    }
                    break;
                    case 8: {
                        // Progress is shown only if the emoji limit check passes.
                        // onEmojiItemCollected hides it when this view, passed as listener, is
                        // called back.
                        if (EmojiUtil.checkEmojiLimit((Activity) getContext())) {
                            setLoading(true);
                            EmojiUtil.getInstance().addEmojiFromMessage(conversationId, localMsgId, ShowImageViewPagerItemView.this);
                        }
                    }
                    break;
                    case 9: {
                        openCloudDiskComment();
                    }
                    break;
                    case 10: {
                        SS.report(78502618, "mark_pic_view", 1);
                        if (pagerListener != null) {
                            pagerListener.onMarkPicture();
                        }
                    }
                    break;
                    case 11: {
                        forwardToCloudDisk3();
                    }
                    break;
                    case 12: {
                        IPrint.get().print((SuperActivity) getContext(), getLocalPathForPrint(), null);
                    }
                    break;
                    case 13: {
                        addRemark(remarkUserId);
                    }
                    break;
                    case 14: {
                        forwardToQyDisk();
                    }
                    break;
                    default:
                        break;
                }
            }
        });

        // The bitmap is read by reflection from the scale view's "bitmap" property. Any Throwable,
        // such as a missing property, only logs, and the menu then has no QR entry.
        try {
            Bitmap bmp = (Bitmap) ReflecterHelper.getProperty(bigImageView, "bitmap");
            QrScanner.asyncScan(bmp, new QrScanner.QrScanCallback() {
                @Override
                public void onScanResult(String type, String code) {
                    // Stored with nulls turned to empty strings so isMiniProgramCode and
                    // onQrRecognized read the latest scan.
                    qrCodeType = StringUtil.nullToEmpty(type);
                    qrCodeContent = StringUtil.nullToEmpty(code);
                    if (!StringUtil.isEmpty(code)) {
                        boolean isMp = isMiniProgramCode();
                        if (isMp) {
                            SS.report(79503255, "miniprogram_code_scan_appear_from_picpress_meg", 1);
                        }
                        String qrText = isMp ? ResourceUtil.getString(2131829890)
                                : ResourceUtil.getString(2131829889);
                        ListItem qrCodeItem = new ListItem(qrText, 6);
                        // Keeps the QR entry from being added twice if the scan reports more than
                        // once; updateItems refreshes the already shown dialog.
                        if (!dialogList.contains(qrCodeItem)) {
                            dialogList.add(qrCodeItem);
                            dlg.updateItems(dialogList);
                        }
                    }

                }
            });
        } catch (Throwable t) {
            Logger.trace("ShowImageViewPagerItemView", "QBarUtil asyncScan", t.getMessage());
        }
    }

    /**
     * Result of the last QR scan, filled only by the scan callback in showLongPressMenu.
     */
    private String qrCodeContent;
    private String qrCodeType;

    /**
     * Looks up the chat peer by id, takes the first non-null User, and picks an image path. It
     * tries the source path, then the big path, then the thumbnail path, then the share path. If
     * the contact already has a remark picture, a confirm dialog asks first and only the positive
     * button replaces it; otherwise it goes straight to addRemarkUrl.
     */
    private void addRemark(final long userId) {
        SS.report(79505689, "click_picture_press_add", 1);
        IUserManager.get().getUserByIdWithScene(
                new long[]{userId}, 3, 0, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        if (errorCode != 0) {
                            Logger.trace("ShowImageViewPagerItemView", "addRemarkUrl getUserByIdWithScene errorCode: ", errorCode, userId);
                            return;
                        }

                        if (users == null || users.length == 0) {
                            Logger.trace("ShowImageViewPagerItemView", "addRemarkUrl getUserByIdWithScene users is null", userId);
                            return;
                        }

                        User user = null;
                        for (User u : users) {
                            if (u == null) {
                                continue;
                            }

                            user = u;
                            break;
                        }

                        Logger.d("ShowImageViewPagerItemView", "addRemarkUrl updateContactRemarkInfo", userId);
                        String srcPath = ShowImageViewPagerItemView.this.getSrcPath();
                        if (TextUtils.isEmpty(srcPath)) {
                            srcPath = ShowImageViewPagerItemView.this.getBigPath();
                            if (TextUtils.isEmpty(srcPath)) {
                                srcPath = ShowImageViewPagerItemView.this.getThumbPath();
                                if (TextUtils.isEmpty(srcPath)) {
                                    srcPath = ShowImageViewPagerItemView.this.getLocalPathForWxShare();
                                }
                            }
                        }
                        final Contact.ContactRemarkInfo remarkInfo = IContactManager.get().userChangeToContactRemarkInfo(user);
                        if (remarkInfo.remarkUrl != null && remarkInfo.remarkUrl.length != 0) {
                            SS.report(79505689, "click_picture_press_add_already", 1);
                            final String path = srcPath;
                            final User lastUser = user;
                            DialogUtil.showConfirmDialog(
                                    mContext, null, ResourceUtil.getString(2131820701),
                                    ResourceUtil.getString(2131823994), ResourceUtil.getString(2131823783), new
                                            DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                                        addRemarkUrl(path, lastUser, remarkInfo);
                                                        SS.report(79505689, "click_picture_press_add_already_replace", 1);
                                                    } else {
                                                        SS.report(79505689, "click_picture_press_add_already_fail", 1);
                                                    }
                                                }
                                            }, null);

                        } else {
                            addRemarkUrl(srcPath, user, remarkInfo);
                        }
                    }
                });
    }

    /**
     * The remark URL is first set to the local path bytes, then overwritten with the uploaded URL
     * once the upload succeeds. The contact update is sent only when the upload returns 0, so a
     * failed upload changes nothing on the server.
     */
    private void addRemarkUrl(String srcPath, final User user, final Contact.ContactRemarkInfo remarkInfo) {
        remarkInfo.remarkUrl = StringUtil.localPathToBytes(srcPath);
        uploadRemarkPicture(srcPath, new IUploadImageCallback() {
            @Override
            public void onResult(int errCode, String url) {
                Logger.d("ShowImageViewPagerItemView", "addRemarkUrl doUploadPictureRemarkPic errorCode: ", errCode, " url: ", url);
                if (errCode == 0) {
                    remarkInfo.remarkUrl = StringUtil.urlToBytes(url);
                    IContactManager.get().updateContactRemarkInfo(user, remarkInfo, new ICommonStringCallback() {
                        @Override
                        public void onResult(int ret, String errMsg) {
                            Logger.trace("ShowImageViewPagerItemView", "addRemarkUrl updateContactRemarkInfo errorCode: ", ret);
                            if (ret == 0) {
                                ToastUtil.showToast(ResourceUtil.getString(2131820712), 1);
                                SS.report(79505689, "click_picture_press_add_success", 1);
                                if (mContext instanceof Activity) {
                                    IContactManager.get().checkShowAddRemarkGuideDialog((Activity) mContext);
                                }
                            }
                        }
                    }, false);

                }
            }
        });
    }

    /**
     * Three outcomes. An empty path reports success with an empty URL. An http URL is passed back
     * unchanged. Anything else is shrunk by compressPicturePath and uploaded, and a failure or
     * empty URL shows an error toast before the caller's callback runs.
     */
    private void uploadRemarkPicture(String path, final IUploadImageCallback callback) {
        if (StringUtil.isEmpty(path)) {
            if (callback != null) {
                callback.onResult(0, "");
            }
            Logger.trace("ShowImageViewPagerItemView", "doUploadPictureRemarkPic no picselected");
            return;
        }

        // 如果网路图片且未被修改则直接使用
        if (ResourceUtil.isHttpUrl(path)) {
            if (callback != null) {
                callback.onResult(0, path);
            }
            Logger.trace("ShowImageViewPagerItemView", "doUploadPictureRemarkPic url exits and not changed");
            return;
        }

        IUploadImageCallback innerCallback = new IUploadImageCallback() {
            @Override
            public void onResult(int errorCode, String url) {
                if (errorCode != 0 || StringUtil.isEmpty(url)) {
                    ToastUtil.showErrorToast(ResourceUtil.getString(2131824390), 3);
                }

                if (callback != null) {
                    callback.onResult(errorCode, url);
                }
            }
        };

        String filePath = compressPicturePath(path);
        DepartmentService.getDepartmentService().UploadImage(filePath, innerCallback);
    }

    /**
     * Hands the last scan's content and type to the account module, which decides what the code
     * opens.
     */
    private void onQrRecognized() {
        IAccount.get().handleQrRecognized(qrCodeContent, qrCodeType, mContext, null, null);
    }

    /**
     * Stores the drawable's bitmap in mBitmap before drawing. A non-null mBitmap is what makes
     * later loadImageAsync calls stop after the GIF check. Drawing errors are logged, not thrown,
     * and the background is toggled after each bitmap that reaches this point.
     */
    private void fitBitmapInScreen(BitmapDrawable bitmapDrawable, String currentURLPath) {
        hideProgress();
        if (bitmapDrawable == null) {
            Logger.trace("ShowImageViewPagerItemView", "fitInScreen no bitmapDrawable First load");
            return;
        }
        mBitmap = bitmapDrawable.getBitmap();
        if (mBitmap == null) {
            Logger.trace("ShowImageViewPagerItemView", "fitInScreen no bitmap First load");
            return;
        }

        try {
            doFitInScreen(bitmapDrawable, currentURLPath);
        } catch (Throwable t) {
            Logger.e("ShowImageViewPagerItemView", "doFitInScreen", t);
        }

        toggleBackground();
    }

    /**
     * Draws a copy scaled to the screen width with the drawable's aspect ratio, with the height
     * capped at ImageConfig.MAX_HEIGHT. Example: screen width 1080 and a 2000x1500 drawable give
     * 1080*1500/2000 = 810, so a 1080x810 bitmap. It does nothing until the scale view reports it
     * is ready.
     */
    private void doFitInScreen(BitmapDrawable drawable, String pathString) {
        Logger.trace("ShowImageViewPagerItemView", "doFitInScreen drawable path", pathString, drawable != null, fileSize, imageWidth, imageHeight, bigImageView.isViewReady());
        if (!bigImageView.isViewReady()) {
            return;
        }

        if (drawable == null) {
            return;
        }
        bigImageView.setVisibility(View.VISIBLE);
        hideProgress();

        Bitmap tempBitmap;
        int widthInvalid = ResourceUtil.getScreenWidth();
        int heightInvalid = (int) ((float) widthInvalid * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
        if (heightInvalid >= ImageConfig.MAX_HEIGHT) {
            heightInvalid = ImageConfig.MAX_HEIGHT;
        }

        tempBitmap = Bitmap.createScaledBitmap(drawable.getBitmap(), widthInvalid, heightInvalid, false);
        Logger.trace("ShowImageViewPagerItemView", "doFitInScreen tempBitmap not null", widthInvalid, heightInvalid, tempBitmap != null ? tempBitmap.getWidth() : "null",
                tempBitmap != null ? tempBitmap.getHeight() : "null", (float) drawable.getIntrinsicHeight(), (float) drawable.getIntrinsicWidth(), tempBitmap == drawable.getBitmap());
        bigImageView.setImage(ImageSource.bitmap(tempBitmap));
    }

    /**
     * Disabling the text blocks repeated taps until onSrcImageLoaded re-enables it on failure; the
     * timeout restarts for the new attempt.
     */
    private void onRetryClick() {
        mTextView.setEnabled(false);
        scheduleTimeout();
    }

    /**
     * fromType 7 uses the current time plus fileSize, e.g. 1,000,000 ms and 2,048 bytes give
     * 1,002,048; every other fromType uses localMsgId. It must run after fromType, fileSize and
     * localMsgId are set, which setImageInfo ensures.
     */
    private void updateTimeoutKey() {
        if (fromType == 7) {
            timeoutKey = System.currentTimeMillis() + fileSize;
        } else {
            timeoutKey = localMsgId;
        }
    }

    /**
     * Removing before starting means a retry restarts the timer instead of leaving an older one
     * under the same key.
     */
    private void scheduleTimeout() {
        timeoutManager.remove(timeoutKey);
        timeoutManager.start(timeoutKey, fileSize);
    }

    private void cancelTimeout() {
        timeoutManager.remove(timeoutKey);
    }

    /**
     * Skipped for five fromType values, and only applies when imageSource is 2 or 3. Each call
     * sets the colour chosen by the current flag and then inverts the flag.
     */
    private void toggleBackground() {
        if (fromType == 11
                || fromType == 7
                || fromType == 3
                || fromType == 10
                || fromType == 4) {
            return;
        }
        if (imageSource == 2
                || imageSource == 3) {
            bigImageView.setBackgroundColor(ResourceUtil.getColor(whiteBgShown ? 2131101760 : 2131101677));
            whiteBgShown = !whiteBgShown;
            Logger.d("ShowImageViewPagerItemView", "on single tap image file " + whiteBgShown);
        }
    }

    /**
     * Shares a decrypted temporary copy. A path ending in "gif" goes through the file-share route
     * with its name and formatted size; anything else goes through the image-share route.
     */
    private void shareImageToWx() {
        String path = LocalEncryptUtil.decryptLocalFileToTempPath(getLocalPathForWxShare());
        if (StringUtil.isEmpty(path)) {
            Logger.trace("ShowImageViewPagerItemView", "onShareImageToWx path is empty");
            return;
        }

        boolean isGif = path.toLowerCase().endsWith("gif");
        if (isGif) {
            ShareManager.getInstance().shareFileToWx(getActivity(), FilePathUtil.getSharePath(path), FileUtil.getFileName(path),
                    FileUtil.formatSize(FileUtil.getFileSize(path)), 2131234797, false, null);
        } else {
            SS.reportOnce(78502564, "share_pic_wx");
            boolean isSuccess = ShareManager.getInstance().shareImageToWx(getContext(), path, null, null,
                    false, null);
            Logger.d("ShowImageViewPagerItemView", "onShareImageToWx", isSuccess);
        }
    }

    /**
     * Local path of the mid-size (level 2) copy. ftn images use ftnFileId at level 0, other fileId
     * images use fileId at level 2, and path images pick between mImagePath and originPath.
     */
    private String getBigPath() {
        if (MessageItem.isFileIdModePic(contentType)) {
            if (MessageItem.isFtnPic(contentType)) {
                return ImageLoader2.getInstance().getLocalPath(ftnFileId, 0, true);
            } else {
                return ImageLoader2.getInstance().getLocalPath(fileId, 2, true);
            }
        } else {
            // the image path is used only when both paths are http urls
            String path = mImagePath;
            if (StringUtil.isEmpty(path) || !path.startsWith("http")
                    || StringUtil.isEmpty(originPath) || !originPath.startsWith("http")) {
                path = originPath;
            }
            return ImageLoader2.getInstance().getLocalPath(path, 2, false);
        }
    }

    /**
     * Tries the source level first, then the big level when that file is missing, and finally
     * mImagePath at level 0. The result may still point at a missing file, and IPrint.canPrint
     * decides what happens with that path.
     */
    private String getLocalPathForPrint() {
        String path = "";
        if (MessageItem.isFileIdModePic(contentType)) {
            if (MessageItem.isFtnPic(contentType)) {
                path = ImageLoader2.getInstance().getLocalPath(fileId, 0, true);
                if (!FileUtil.isFileExist(path)) {
                    path = ImageLoader2.getInstance().getLocalPath(ftnFileId, 0, true);
                }
            } else {
                path = ImageLoader2.getInstance().getLocalPath(fileId, 3, true);
                if (!FileUtil.isFileExist(path)) {
                    path = ImageLoader2.getInstance().getLocalPath(fileId, 2, true);
                }
            }
        } else {
            path = ImageLoader2.getInstance().getLocalPath(mImagePath, 3, false);
            if (!FileUtil.isFileExist(path)) {
                path = ImageLoader2.getInstance().getLocalPath(mImagePath, 2, false);
            }
        }
        if (!FileUtil.isFileExist(path)) {
            path = ImageLoader2.getInstance().getLocalPath(mImagePath, 0, false);
        }
        return path;
    }

    /**
     * Prefers the resolved local path, then the original path from the data, else an empty string,
     * which shareImageToWx treats as nothing to share.
     */
    private String getLocalPathForWxShare() {
        if (!StringUtil.isEmpty(imageData.getLocalPath())) {
            return imageData.getLocalPath();
        } else if (!StringUtil.isEmpty(imageData.getPath())) {
            return imageData.getPath();
        }
        return "";
    }

    /**
     * Local path of the source-quality copy. fromType 14 always uses fileId at level 0. Otherwise
     * the same original/non-original level rules as the loaders apply, and path images use level
     * 3.
     */
    private String getSrcPath() {
        String srcPath = "";
        if (fromType == 14) {
            srcPath = ImageLoader2.getInstance().getLocalPath(fileId, 0, true);
        } else {
            if (MessageItem.isFileIdModePic(contentType)) {
                if (MessageItem.isFtnPic(contentType)) {
                    srcPath = ImageLoader2.getInstance().getLocalPath(isOriginal ? fileId : ftnFileId, 0, true);
                } else {
                    srcPath = ImageLoader2.getInstance().getLocalPath(fileId, isOriginal ? 3 : 2, true);
                }
            } else {
                String path = mImagePath;
                if (StringUtil.isEmpty(path) || !path.startsWith("http")
                        || StringUtil.isEmpty(originPath) || !originPath.startsWith("http")) {
                    path = originPath;
                }
                srcPath = ImageLoader2.getInstance().getLocalPath(path, 3, false);
            }
        }
        return srcPath;
    }

    /**
     * Local path of the thumbnail (level 1) copy. For fromType 14 the thumbnail is the "256*256"
     * scaled variant of fileId, whose derived id comes from ConversationService.
     */
    private String getThumbPath() {
        String thumbPath = "";
        if (fromType == 14) {
            String spec = "256*256";
            String scaledFileId = ConversationService.getService().FTNDownloadScaleImageFileId(fileId, spec);
            thumbPath = ImageLoader2.getInstance().getLocalPath(scaledFileId, 0, true);
        } else {
            if (MessageItem.isFileIdModePic(contentType)) {
                if (MessageItem.isFtnPic(contentType)) {
                    thumbPath = ImageLoader2.getInstance().getLocalPath(ftnThumbFileId, 0, true);
                } else {
                    thumbPath = ImageLoader2.getInstance().getLocalPath(fileId, 1, true);
                }
            } else {
                String path = mImagePath;
                if (StringUtil.isEmpty(path) || !path.startsWith("http")
                        || StringUtil.isEmpty(originPath) || !originPath.startsWith("http")) {
                    path = originPath;
                }
                thumbPath = ImageLoader2.getInstance().getLocalPath(path, 1, false);
            }
        }
        return thumbPath;
    }

    /**
     * Only fromType 15 with non-empty extra text counts. In that mode the forward and share
     * entries are left out of the menu.
     */
    private boolean isTextMode() {
        return fromType == 15 && !TextUtils.isEmpty(extraText);
    }

    /**
     * Adds to favourites by source. Collection-backed types favourite the selected entity.
     * fromType 7 favourites the cached or selected image message. The two disk types favourite the
     * disk file, and chat messages go through collectMessage. With no message, the local file is
     * uploaded first, then wrapped in a new file message and favourited.
     */
    private void addToFavorite() {
        if (fromType == 3
                || fromType == 2
                || fromType == 5) {
            CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity == null) {
                Logger.trace("ShowImageViewPagerItemView", "invalid entity!");
                return;
            }
            ICollectionFile.get().addSingleFavoriteItem(entity, 1, (Activity) getContext());
            ToastUtil.showResToast(2131826994, 3);
        } else if (fromType == 7) {
            MessageItem item = findMessageByImage(imageData);
            if (item == null) {
                item = ICollectionFile.get().getSelectedImageItem();
            }
            if (item == null) {
                return;
            }
            CollectionEntity imgItem = ICollectionFile.get().initCollectionEntity(item, 0);
            ICollectionFile.get().addSingleFavoriteItem(imgItem, 0, (Activity) getContext());
        } else if (fromType == 12
                || fromType == 14) {
            ICloudDisk.get().addCloudDiksFileToCollection((SuperActivity) getContext(), cloudDiskFile.getFileInfo(), null);
        } else if (fromType == 17) {
            IQyDisk.get().addCloudDiksFileToCollection((SuperActivity) getContext(), qyDiskFile, null);
        } else if (localMsgId > 0) {
            collectMessage();
        } else {
            if (!FileTypeUtil.checkAvailable(getContext())) {
                return;
            }
            try {
                ((SuperActivity) getContext()).showProgress("");
            } catch (Throwable e) {
                // do nothing
            }
            // onUploadCompleted treats a non-zero size argument as failure and only shows a toast.
            // Otherwise it builds a content type 14 message whose send time is in seconds.
            UploadManager.getInstance().uploadFile(UploadManager.getUploadScene(14), this.imageData.getLocalPath(), new UploadManager.FileUploadListener() {
                @Override
                public void onProgressChanged(int total, int writen) {

                }

                @Override
                public void onUploadCompleted(int size, String fileId, String aesKey, String md5Hex) {
                    try {
                        ((SuperActivity) getContext()).dismissProgress();
                    } catch (Throwable e) {
                        // do nothing
                    }
                    if (size != 0) {
                        ToastUtil.showIconToast(ResourceUtil.getString(2131829736), 2131234278);
                        return;
                    }
                    MessageItem message = new MessageItem();
                    message.setSenderId(MK.service(IAccount.class).getLoginUserId());
                    message.setSendTime((int) (System.currentTimeMillis() / 1000));
                    message.setContentType(14);
                    WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                    // Any error reading the file's name or size is ignored, and the message still
                    // carries the upload's key, id and md5.
                    try {
                        fileMessage.url = StringUtil.utf8Bytes(imageData.getLocalPath());
                        fileMessage.fileName = StringUtil.utf8Bytes(FileUtil.getFileName(imageData.getLocalPath()));
                        fileMessage.size = FileUtil.getFileSize(imageData.getLocalPath());
                    } catch (Throwable t) {
                        // do nothing
                    }
                    fileMessage.aesKey = StringUtil.utf8Bytes(aesKey);
                    fileMessage.fileId = StringUtil.utf8Bytes(fileId);
                    fileMessage.md5 = StringUtil.utf8Bytes(md5Hex);
                    message.setFileMessage(fileMessage);
                    ICollectionFile.get().addSingleFavoriteItem(message, (Activity) getContext(), null);
                    ToastUtil.showTypeResToast(3, 2131826994);
                }
            });
        }
    }

    /**
     * Collection types forward the selected entity's file item. Image-list types forward a copy of
     * the local file placed in the disk's temp cache. Everything else forwards the chat message.
     */
    private void forwardToCloudDisk3() {
        if (fromType == 3
                || fromType == 5) {
            CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity != null) {
                ICloudDisk.get().forwardToCloudDisk((Activity) mContext, entity.getFileItem());
            }
        } else if (fromType == 4
                || fromType == 7
                || fromType == 10
                || fromType == 11) {
            if (imageData != null && !StringUtil.isEmpty(imageData.getLocalPath())) {
                String localPath = copyToCacheForCloud(imageData.getLocalPath());
                ICloudDisk.get().forwardToCloudDisk((Activity) mContext, localPath,
                        ICloudDisk.get().generateImageFileName(localPath));
            }
        } else {
            forwardMessageToCloudDisk();
        }
    }

    /**
     * Same branching as forwardToCloudDisk3 but sends to IQyDisk; the file name still comes from
     * ICloudDisk's image name generator.
     */
    private void forwardToQyDisk() {
        if (fromType == 3
                || fromType == 5) {
            CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
            if (entity != null) {
                IQyDisk.get().forwardToCloudDisk((Activity) mContext, entity.getFileItem());
            }
        } else if (fromType == 4
                || fromType == 7
                || fromType == 10
                || fromType == 11) {
            if (imageData != null && !StringUtil.isEmpty(imageData.getLocalPath())) {
                String localPath = copyToCacheForCloud(imageData.getLocalPath());
                IQyDisk.get().forwardToCloudDisk((Activity) mContext, localPath,
                        ICloudDisk.get().generateImageFileName(localPath));
            }
        } else {
            forwardMessageToQyDisk();
        }
    }

    /**
     * Only acts on a selected entity. The viewer closes and a refresh event is published only when
     * the context is an Activity.
     */
    private void cancelFavorite() {
        CollectionEntity entity = ICollectionFile.get().getSelectedMessageEntity();
        if (entity != null) {
            ICollectionFile.get().cancelFavoriteByLocalId((int) entity.getLocalId());
            if (mContext instanceof Activity) {
                ((Activity) mContext).finish();
                ResourceUtil.getEventCenter().publish("topic_refresh_detail_page", 100, 0, 0, null);
            }
        }
    }

    /**
     * For fromType 5 the stored id is treated as a remote conversation id and mapped to the local
     * one, giving 0 when no conversation matches. Other types pass it through.
     */
    private long resolveMessageId(long value) {
        if (fromType == 5) {
            return getRemoteIdFromLocal(value);
        }
        return value;
    }

    private void openCloudDiskComment() {
        Intent intent = ICloudDisk.get().obtainIntent_CloudDiskCommentActivity(mContext, mObjectId, "");
        ResourceUtil.startActivity(mContext, intent);
    }

    private long getRemoteIdFromLocal(long value) {
        ConversationItem item = ConversationManager.getInstance().getConversationByRemoteId(value);
        if (item != null) {
            return item.getId();
        }
        return 0;
    }

    /**
     * Pairs the cached preview drawable, which may be null, with whether the source-level file is
     * already on disk; built only by prepareImageLoad.
     */
    public class LoadResult {
        public BitmapDrawable drawable;
        public boolean isImageExisted;

        protected LoadResult() {
        }
    }

    /**
     * Picks how to load after the preview. An original image that is not cached and for which
     * isLargeImage() returns false loads only the big preview and shows a size prompt that
     * downloads the source when tapped. Example: 4000x3000 and 3 MB makes isLargeImage() false, so
     * the user must tap. Otherwise fromType 14 loads the source directly and the rest go through
     * loadSrcLargeImage.
     */
    private void loadImage(boolean isImageExisted) {
        if (isOriginal && !isImageExisted
                && !isLargeImage()) {
            loadBigImage();
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(String.format(ResourceUtil.getString(2131829892), "" + FileUtil.formatSize(fileSize)));
            mTextView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingFlag = true;
                    onRetryClick();
                    loadSrcLargeImage();
                }
            });
            return;
        }

        if (fromType == 14) {
            loadSourceImage();
        } else {
            loadSrcLargeImage();
        }
    }

    /**
     * Copies to a temp cache path named by the current time in milliseconds, so the disk upload
     * works on its own copy. An empty input returns "" without copying.
     */
    private String copyToCacheForCloud(String localPath) {
        if (StringUtil.isEmpty(localPath)) {
            return "";
        }
        long time = System.currentTimeMillis();
        final String dstTmpImagePath = ICloudDisk.get().getTempCacheImagePath(String.valueOf(time));
        FileUtil.copyFile(localPath, dstTmpImagePath);
        return dstTmpImagePath;
    }

    /**
     * Shrinks only when the longest side exceeds the screen width. Example: 3000x2000 on a
     * 1080-wide screen is compressed with 1080 as the target, while 800x600 is returned as is. A
     * missing file or any error returns the input path.
     */
    private String compressPicturePath(String filePath) {
        String smallPath = filePath;
        try {
            if (!FileUtil.isFileExist(filePath)) {
                return filePath;
            }

            Point point = BitmapUtil.getImageSize(filePath);
            Logger.trace("ShowImageViewPagerItemView", "getSmallPicturePath before compress", point, FileUtil.getFileSize(filePath));
            if (Math.max(point.x, point.y) > ResourceUtil.getScreenWidth()) {
                smallPath = ImageLoader2.compressImage(filePath, ImageLoader2.getCompressPath(filePath), ResourceUtil.getScreenWidth());
            } else {
                return filePath;
            }

            Logger.trace("ShowImageViewPagerItemView", "getSmallPicturePath after compress", FileUtil.getFileSize(smallPath));

            return smallPath;
        } catch (Throwable t) {
            Logger.trace("ShowImageViewPagerItemView", "createImageThumbnailPath t: ", t);
        }
        return filePath;
    }

    /**
     * Only a SuperActivity context can show the blocking progress dialog; other contexts get no
     * feedback.
     */
    private void setLoading(boolean isLoading) {
        if (getContext() instanceof SuperActivity) {
            SuperActivity activity = (SuperActivity) getContext();
            if (isLoading) {
                activity.showProgress(ResourceUtil.getString(2131823969));
            } else {
                activity.dismissProgress();
            }
        }
    }

    /**
     * Inflates the page layout into this view and caches its child views. The single-tap listener
     * set here is set again by initLargeImageViewListeners.
     */
    private void setupView() {
        LayoutInflater.from(getContext()).inflate(2131495738, this, true);
        rootLayout = findViewById(R.id.show_image_item_container);
        placeholderView = findViewById(R.id.show_image_item_placeholder);
        bigImageView = findViewById(R.id.show_image_item_image_view);
        gifView = findViewById(R.id.gif_view);
        mTextView = findViewById(R.id.show_image_item_text_view);
        errorIconView = findViewById(R.id.show_image_item_error);
        mProgressBar = findViewById(R.id.show_image_item_progress_bar);

        bigImageView.setVisibility(View.VISIBLE);
        bigImageView.setOnSingleTapListener(new SubsamplingScaleImageView.OnSingleTapListener() {
            @Override
            public void onTap(boolean b) {
                onSingleTap();
            }
        });
    }

    /**
     * Returns true after switching the page to the GIF view, and false when no GIF is found.
     * mImagePath is tried first, then the raw cached file for fileId. Each candidate is decrypted
     * to a temp file before its type is checked, because the cached file may be stored encrypted.
     */
    private boolean showGifIfNeeded() {
        String gifPath = null;

        gifPath = mImagePath;
        if (!FileUtil.isFileExist(gifPath)) {
            gifPath = ImageLoader2.getInstance().getRawFilePath(fileId, MessageItem.isFileIdModePic(contentType));
            if (!FileUtil.isFileExist(gifPath)) {
                return false;
            }
            gifPath = LocalEncryptUtil.decryptLocalFileToTempPath(gifPath);
            if (ImageTypeUtil.getImageType(gifPath) != EmojiInfo.TYPE_GIF) {
                return false;
            }
        } else {
            gifPath = LocalEncryptUtil.decryptLocalFileToTempPath(gifPath);
            if (ImageTypeUtil.getImageType(gifPath) != EmojiInfo.TYPE_GIF) {
                gifPath = ImageLoader2.getInstance().getRawFilePath(fileId, MessageItem.isFileIdModePic(contentType));
                if (!FileUtil.isFileExist(gifPath)) {
                    return false;
                }
                gifPath = LocalEncryptUtil.decryptLocalFileToTempPath(gifPath);
                if (ImageTypeUtil.getImageType(gifPath) != EmojiInfo.TYPE_GIF) {
                    return false;
                }
            }

        }

        // Same delayed progress pattern as loadImageAsync; the GIF view's load callback calls
        // hideProgress on success.
        mHandler.sendEmptyMessageDelayed(3, 500);
        gifView.setVisibility(View.VISIBLE);
        EmojiInfo info = EmojiUtil.createGifEmojiInfo(gifPath);
        if (info == null) {
            return false;
        }
        // The emoji view draws the GIF at three times its natural scale.
        info.setDisplayScale(3.0f);

        gifView.setCallback(new EmojiFileLoadListener() {
            @Override
            public void onLoadError(EmojiInfo info, int errType, int errCode) {

            }

            @Override
            public void onLoadResult(EmojiInfo md5Set, boolean isSuccess) {
                if (isSuccess) {
                    hideProgress();
                }
            }
        });
        gifView.setEmojiInfo(info);
        gifView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                showLongPressMenu(false);
                return true;
            }
        });

        // The scale view is hidden only after the GIF view is fully set up.
        bigImageView.setVisibility(View.GONE);
        return true;
    }

    /**
     * Callback from the emoji add started by menu action 8. It always hides progress, then either
     * publishes an expression update event or shows a failure toast.
     */
    public void onEmojiItemCollected(boolean isSuccess, int errCode, EmojiInfo info) {
        setLoading(false);
        if (isSuccess) {
            ToastUtil.showSuccessToast(2131823668);
            ResourceUtil.getEventCenter().publish("event_topic_expression_update", 100, 0, 0, null);
        } else {
            ToastUtil.showIconToast(ResourceUtil.getString(2131823667), 2131234278);
        }
    }

    /**
     * Runs the cache lookups for the first paint and records in imageData the local path the
     * source image will occupy. Each loader call here passes a null callback, so only the drawable
     * the loader returns immediately is used. isImageExisted checks the source (or ftn) level,
     * which loadImage uses to decide whether a download must be tapped.
     */
    protected LoadResult prepareImageLoad() {
        BitmapDrawable srcDrawable = null;
        boolean isImageExisted = false;

        if (fromType == 14) {
            // fromType 14 previews with the "256*256" scaled variant and always reports the source
            // as missing.
            srcDrawable = ImageLoader2.getInstance().loadScaledImage(fileId, "256*256", null);
            if (imageData != null) {
                imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(fileId, 0, true));
            }
            isImageExisted = false;
        } else if (MessageItem.isFileIdModePic(contentType)) {
            if (MessageItem.isFtnPic(contentType)) {
                isImageExisted = imageLoader.isLocalExist(isOriginal ? fileId : ftnFileId, 0, true);
                srcDrawable = imageLoader.loadImage(ftnThumbFileId, fileSizeHint, null,
                        0, mEncryptKey, randomKey, randomKey, md5, null);
                if (imageData != null) {
                    imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(isOriginal ? fileId : ftnFileId, 0, true));
                }
            } else {
                isImageExisted = imageLoader.isLocalExist(fileId, isOriginal ? 3 : 2, true);
                srcDrawable = imageLoader.loadImage(fileId, fileSizeHint, mAesKey,
                        1, mEncryptKey,
                        randomKey, randomKey, md5, null);
                if (imageData != null) {
                    imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(fileId, isOriginal ? 3 : 2, true));
                }
            }
        } else {
            // An http originPath is preferred over mImagePath for path-mode images.
            if (originPath != null && originPath.startsWith("http")) {
                isImageExisted = imageLoader.isLocalExist(originPath, 3, false);
                srcDrawable = imageLoader.loadUrlImage(originPath, 1, md5, null);
                if (imageData != null) {
                    imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(originPath, 3, false));
                }
            } else {
                isImageExisted = imageLoader.isLocalExist(mImagePath, 3, false);
                srcDrawable = imageLoader.loadUrlImage(mImagePath, 1, md5, null);
                if (imageData != null) {
                    imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(mImagePath, 3, false));
                }
            }
        }

        LoadResult loadResult = new LoadResult();
        loadResult.isImageExisted = isImageExisted;
        loadResult.drawable = srcDrawable;
        return loadResult;
    }

    /**
     * Sets up the scale view for tiled display: tiles at a minimum of 160 dpi, minimum scale type
     * 1, and tap and long-press handlers. The long press shows the menu only when
     * longClickEnabled, but always returns true so the event is consumed.
     */
    private void initLargeImageViewListeners() {
        bigImageView.setMinimumTileDpi(160);
        if (imageEventListener == null) {
            imageEventListener = new ImageEventHelper(bigImageView);
            imageEventListener.setMode(1);
        }
        bigImageView.setOnImageEventListener(imageEventListener);
        bigImageView.setMinimumScaleType(1);
        bigImageView.setOnSingleTapListener(new SubsamplingScaleImageView.OnSingleTapListener() {
            @Override
            public void onTap(boolean b) {
                onSingleTap();
            }
        });
        bigImageView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickEnabled) {
                    showLongPressMenu(true);
                }
                return true;
            }
        });
    }

    private void initManagers() {
        imageLoader = ImageLoader2.getInstance();
        timeoutManager = ImageProgressManager.getInstance();
    }

    /**
     * Final step for a downloaded source file. It prefers an orientation-corrected copy from
     * BitmapUtil.getTransedPath, falling back to the compat variant when that file is missing.
     * With no usable path it falls back to loadSourceImage, which returns true in every branch, so
     * it returns there. Otherwise it shows an error toast on a non-zero code unless
     * shouldSuppressError says not to, or hands the path to initLargeImageView.
     */
    protected final void onLargeImageLoaded(final String imagePath, int errorCode, boolean fileIdModel) {
        Logger.trace("ShowImageViewPagerItemView", "loadLargeImageCallback only path", imagePath, errorCode, fileIdModel);

        String transedPath = imagePath;
        Logger.trace("ShowImageViewPagerItemView", "IntensifyImageView", imagePath, fileIdModel);

        bigImageView.setVisibility(View.VISIBLE);
        try {
            transedPath = BitmapUtil.getTransedPath(imagePath);
            if (!FileUtil.isFileExist(transedPath)) {
                transedPath = BitmapUtil.getTransedPathCompat(imagePath);
            }

        } catch (Throwable t) {
            Logger.trace("ShowImageViewPagerItemView", "loadLargeImageCallback only path newInstance ", t);
        }
        if (StringUtil.isEmpty(transedPath) && loadSourceImage()) {
            Logger.trace("ShowImageViewPagerItemView", "loadLargeImageCallback only path transedPath null");
            return;
        }

        Logger.trace("ShowImageViewPagerItemView", "loadLargeImageCallback only path transedpath", imagePath, transedPath,
                errorCode, fileIdModel, bigImageView.isViewReady());
        // Placed after the fallback so a missing path still triggers loadSourceImage while the
        // view is not ready.
        if (!bigImageView.isViewReady()) {
            return;
        }

        if (errorCode != 0) {
            hideProgress();
            if (!shouldSuppressError(errorCode)) {
                ToastUtil.showErrorToast(ResourceUtil.getString(2131829123), 3);
            }
            return;
        }

        // When fileIdModel is true the status text is hidden at once; when false it shows a status
        // text and hides it three seconds later via message 1.
        if (fileIdModel) {
            loadingFlag = false;
            mTextView.setVisibility(View.GONE);
            errorIconView.setVisibility(View.GONE);
        } else {
            errorIconView.setVisibility(View.GONE);
            mTextView.setText(2131829887);
            loadingFlag = false;
            mHandler.sendEmptyMessageDelayed(1, 3000);
        }

        hideProgress();
        initLargeImageView(transedPath, null);

    }

    /**
     * Subclasses can override where path-mode big images are cached; onBigImageLoaded uses it for
     * the local path.
     */
    protected String buildBigImagePath(String fileId) {
        return ImageLoader2.getInstance().getLocalPath(fileId, 2, false);
    }

    /**
     * Callback for the big (mid-size) image, called directly with a cached drawable or later from
     * the loader. On success it draws the bitmap and calls loadImageAsync. Because mBitmap is now
     * set, that call only re-runs the GIF check. It then records the level-2 path. On failure it
     * stores the error in imageData. Both paths report to pagerListener.
     */
    protected final void onBigImageLoaded(Object key, BitmapDrawable bitmapDrawable,
                                          boolean isAsync, int errorCode) {
        Logger.d("ShowImageViewPagerItemView", "loadBigImageCallback key: ", key,
                " bitmapDrawable: ", bitmapDrawable, " isAsync: ", isAsync, " errorCode: ", errorCode);
        String imageFileID = "";
        if (bitmapDrawable != null) {
            fitBitmapInScreen(bitmapDrawable, getBigPath());
            loadImageAsync();
            if (imageData != null) {
                if (MessageItem.isFileIdModePic(contentType)) {
                    if (MessageItem.isFtnPic(contentType)) {
                        imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(ftnFileId, 0, true));
                        imageFileID = ftnFileId;
                    } else {
                        imageData.setLocalPath(ImageLoader2.getInstance().getLocalPath(fileId, 2, true));
                        imageFileID = fileId;
                    }
                } else {
                    imageData.setLocalPath(buildBigImagePath(mImagePath));
                    imageFileID = mImagePath;
                }
                Logger.d("ShowImageViewPagerItemView", "loadBigImageCallback mShowImageData.mLocalPath", imageData.getLocalPath());
            }
        } else {
            Logger.e("ShowImageViewPagerItemView", "loadBigImage error, callback null, and src path :", mImagePath, "key", key);
            hideProgress();
            if (imageData != null) {
                imageData.setLoadSuccess(false);
                imageData.setErrorCode(errorCode);
            }

            if (MessageItem.isFileIdModePic(contentType)) {
                if (MessageItem.isFtnPic(contentType)) {
                    imageFileID = ftnFileId;
                } else {
                    imageFileID = fileId;
                }
            } else {
                imageFileID = mImagePath;
            }
        }
        loadDone = true;

        if (pagerListener != null && imageData != null) {
            pagerListener.onImageLoaded(imageFileID, imageData.isLoadSuccess(), imageData.getErrorCode());
        }
    }

    /**
     * Entry point of the load pipeline. The GIF check runs first and wins. A non-null mBitmap
     * stops the rest, so the pipeline runs only until some bitmap has been drawn. The preview is
     * then drawn, the progress bar is scheduled for 500 ms later, and loadImage decides what to
     * fetch next.
     */
    private void loadImageAsync() {
        Logger.d("ShowImageViewPagerItemView", "imageAsyncLoad start");
        if (showGifIfNeeded()) {

            return;
        }

        if (mBitmap != null) {
            return;
        }

        initLargeImageViewListeners();
        LoadResult loadResult = prepareImageLoad();
        Logger.d("ShowImageViewPagerItemView", "imageAsyncLoad isSrcImageExist", loadResult.isImageExisted, getThumbPath());
        fitBitmapInScreen(loadResult.drawable, getThumbPath());

        mHandler.sendEmptyMessageDelayed(3, 500);
        loadImage(loadResult.isImageExisted);
    }

    /**
     * Fetches the source file by id or URL. The loader may return a path at once and may also call
     * back later. Any returned path whose file exists is passed straight to onLargeImageLoaded.
     * Path images that are not http URLs get no download here.
     */
    protected void loadSrcLargeImage() {
        Logger.d("ShowImageViewPagerItemView", "loadSrcLargeImage", contentType, fileId, mImagePath);
        String path = mImagePath;
        if (fromType == 14) {
            Logger.d("ShowImageViewPagerItemView", "loadSrcLargeImage TYPE_FROM_CLOUD_FEED_LIST");
            path = ImageLoader2.getInstance().getLocalPath(fileId, 0, true);
        } else {
            if (MessageItem.isFileIdModePic(contentType)) {
                if (MessageItem.isFtnPic(contentType)) {
                    Logger.d("ShowImageViewPagerItemView", "loadSrcLargeImage isFtnPic");
                    path = ImageUrlLoader.getInstance().downloadImage(isOriginal ? fileId : ftnFileId,
                            fileSizeHint, null, 0, mEncryptKey, randomKey,
                            mSessionId, md5, new DownloadCallback() {
                                @Override
                                public void onDownloaded(String key, String path, int error) {
                                    onLargeImageLoaded(path, error, false);
                                }
                            });
                } else {
                    Logger.d("ShowImageViewPagerItemView", "loadSrcLargeImage isCdnPic");
                    path = ImageUrlLoader.getInstance().downloadImage(fileId,
                            fileSizeHint, mAesKey, isOriginal ? 3 : 2, mEncryptKey, randomKey, mSessionId, md5,
                            new DownloadCallback() {
                                @Override
                                public void onDownloaded(String key, String path, int error) {
                                    onLargeImageLoaded(path, error, false);
                                }
                            });
                }
            } else {
                if (!StringUtil.isEmpty(mImagePath) && mImagePath.startsWith("http")) {
                    Logger.d("ShowImageViewPagerItemView", "loadSrcLargeImage isHttpPic");
                    // A one-element array so the anonymous callbacks can change the shared count.
                    // It starts at 1, so the first callback is always delivered.
                    final int[] retryCount = new int[1];
                    retryCount[0] = 1;
                    path = ImageUrlLoader.getInstance().downloadUrlImage(mImagePath, 0L,
                            3, null, null,
                            md5, new DownloadCallback() {
                                @Override
                                public void onDownloaded(String key, String path, int error) {
                                    retryCount[0]--;
                                    if (!FileUtil.isFileExist(path)
                                            && retryCount[0] > 0) {
                                        return;
                                    }

                                    retryCount[0] = 3;
                                    onLargeImageLoaded(path, error, true);
                                }
                            });
                    // If the level-3 request gave no file yet, a level-0 request is also made and
                    // the count goes to 2. The first failed callback drops it to 1 and is ignored,
                    // and the next drops it to 0 and is delivered. Any callback with an existing
                    // file is delivered at once, and the count is reset to 3.
                    if (FileUtil.getFileSize(path) < 1) {
                        retryCount[0] = 2;
                        path = ImageUrlLoader.getInstance().downloadUrlImage(mImagePath, 0L,
                                0, null, null,
                                md5, new DownloadCallback() {
                                    @Override
                                    public void onDownloaded(String key, String path, int error) {
                                        retryCount[0]--;
                                        if (!FileUtil.isFileExist(path)
                                                && retryCount[0] > 0) {
                                            return;
                                        }

                                        retryCount[0] = 3;
                                        onLargeImageLoaded(path, error, true);
                                    }
                                });
                    }
                } else {
                    Logger.d("ShowImageViewPagerItemView", "loadSrcLargeImage no match case");
                }
            }
        }
        if (FileUtil.isFileExist(path)) {
            onLargeImageLoaded(path, 0, true);
        }
    }

    /**
     * Order matters: removing a pending show (3) first keeps a delayed show from re-displaying the
     * bar after the hide (2).
     */
    private void hideProgress() {
        mHandler.removeMessages(3);
        mHandler.sendEmptyMessage(2);
    }

    protected final Activity getActivity() {
        return ResourceUtil.findActivity(getContext());
    }

    /**
     * Requests the big (mid-size) image: ftn images by ftnFileId at level 0, other fileId images
     * at level 2, path images at URL level 2. A drawable returned immediately is delivered with
     * isAsync false, and later results come through the callback.
     */
    protected void loadBigImage() {
        Logger.d("ShowImageViewPagerItemView", "loadBigImage", contentType, fileId, mImagePath, ftnFileId);
        if (MessageItem.isFileIdModePic(contentType)) {
            if (MessageItem.isFtnPic(contentType)) {
                BitmapDrawable srcDrawable = imageLoader.loadImage(ftnFileId, fileSizeHint, null,
                        0, mEncryptKey, randomKey, mSessionId, md5,
                        new ImageLoadCallback() {
                            @Override
                            public void onCallBack(Object key, int errorCode, BitmapDrawable bitmapDrawable) {
                                onBigImageLoaded(key, bitmapDrawable, true, errorCode);
                            }
                        });
                if (srcDrawable != null) {
                    onBigImageLoaded(fileId, srcDrawable, false, 0);
                }
            } else {
                BitmapDrawable srcDrawable = imageLoader.loadImage(fileId, fileSizeHint,
                        mAesKey, 2, mEncryptKey, randomKey,
                        mSessionId, md5,
                        new ImageLoadCallback() {
                            @Override
                            public void onCallBack(Object key, int errorCode, BitmapDrawable bitmapDrawable) {
                                onBigImageLoaded(key, bitmapDrawable, true, errorCode);
                            }
                        });
                if (srcDrawable != null) {
                    onBigImageLoaded(fileId, srcDrawable, false, 0);
                }
            }
        } else {
            BitmapDrawable bigImage = imageLoader.loadUrlImage(mImagePath, 2,
                    md5, new ImageLoadCallback() {
                        @Override
                        public void onCallBack(Object key, int errorCode, BitmapDrawable bitmapDrawable) {
                            onBigImageLoaded(key, bitmapDrawable, true, errorCode);
                        }
                    });
            if (bigImage != null) {
                onBigImageLoaded(mImagePath, bigImage, false, 0);
            }
        }
    }

    /**
     * Requests the source-quality image and routes results to onSrcImageLoaded. Path images go
     * through loadSourceImageAsync. It returns true in every branch, and onLargeImageLoaded relies
     * on that return to stop after falling back here.
     */
    protected boolean loadSourceImage() {
        Logger.d("ShowImageViewPagerItemView", "loadSrcImage", contentType, fileId, mImagePath, ftnFileId, isOriginal);
        if (fromType == 14) {
            BitmapDrawable bitmapDrawable = imageLoader.loadImage(fileId, fileSizeHint, null,
                    0, mEncryptKey, randomKey, mSessionId, md5,
                    new ImageLoadCallback() {
                        @Override
                        public void onCallBack(Object key, int errorCode, BitmapDrawable bitmapDrawable) {
                            onSrcImageLoaded(key, bitmapDrawable, true);
                        }
                    });
            if (bitmapDrawable != null) {
                onSrcImageLoaded(fileId, bitmapDrawable, false);
            }
        } else if (MessageItem.isFileIdModePic(contentType)) {
            if (MessageItem.isFtnPic(contentType)) {
                BitmapDrawable bitmapDrawable = imageLoader.loadImage(isOriginal ? fileId : ftnFileId, fileSizeHint, null,
                        0, mEncryptKey, randomKey, mSessionId, md5,
                        new ImageLoadCallback() {
                            @Override
                            public void onCallBack(Object key, int errorCode, BitmapDrawable bitmapDrawable) {
                                onSrcImageLoaded(key, bitmapDrawable, true);
                            }
                        });
                if (bitmapDrawable != null) {
                    onSrcImageLoaded(fileId, bitmapDrawable, false);
                }
            } else {
                BitmapDrawable bitmapDrawable = imageLoader.loadImage(fileId, fileSizeHint,
                        mAesKey, isOriginal ? 3 : 2, mEncryptKey, randomKey, mSessionId, md5,
                        new ImageLoadCallback() {
                            @Override
                            public void onCallBack(Object key, int errorCode, BitmapDrawable bitmapDrawable) {
                                onSrcImageLoaded(key, bitmapDrawable, true);
                            }
                        });
                if (bitmapDrawable != null) {
                    onSrcImageLoaded(fileId, bitmapDrawable, false);
                }
            }
        } else {
            loadSourceImageAsync();
        }
        return true;
    }

    /**
     * Requests the URL at level 3 for the source. If nothing is returned at once, it also requests
     * level 0 and routes that result to onBigImageLoaded, but only while no source image has been
     * drawn. Both callbacks share retryCount, so a failed result is ignored while another request
     * may still succeed.
     */
    private void loadSourceImageAsync() {
        final int[] retryCount = new int[1];
        retryCount[0] = 1;
        BitmapDrawable bitmapDrawable = imageLoader.loadUrlImage(mImagePath,
                3, md5, new ImageLoadCallback() {
                    @Override
                    public void onCallBack(Object key, int errorCode, BitmapDrawable bitmapDrawable) {
                        retryCount[0]--;
                        if (bitmapDrawable == null && retryCount[0] > 0) {
                            return;
                        }

                        retryCount[0] = 3;
                        onSrcImageLoaded(key, bitmapDrawable, true);
                    }
                });
        if (bitmapDrawable != null) {
            onSrcImageLoaded(mImagePath, bitmapDrawable, false);
        } else {
            // Raising the count to 2 means one failed callback is skipped before a failure is
            // reported; the reset to 3 after any delivery keeps later callbacks counting from
            // there.
            retryCount[0] = 2;
            BitmapDrawable bigImage = imageLoader.loadUrlImage(mImagePath,
                    0, md5, new ImageLoadCallback() {
                        @Override
                        public void onCallBack(Object key, int errorCode, BitmapDrawable bitmapDrawable) {
                            Logger.d("ShowImageViewPagerItemView", "loadSrcImage onCallBack:", errorCode);
                            retryCount[0]--;
                            if (bitmapDrawable == null && retryCount[0] > 0) {
                                return;
                            }

                            retryCount[0] = 3;
                            if (!bigLoadStarted) {
                                onBigImageLoaded(key, bitmapDrawable, true, errorCode);
                            }
                        }
                    });
            if (bigImage != null) {
                onBigImageLoaded(mImagePath, bigImage, false, 0);
            }
        }
    }

    /**
     * For the mock-progress topic, only sender 100 counts. The progress fraction for timeoutKey is
     * shown as a percentage when positive, e.g. 0.37 becomes 37. For the selection topic, only
     * sender 264 counts, and only the page whose position matches the subject saves its image.
     */
    public void onTPFEvent(final String topic, final int senderId,
                           final int subject, final int code, Object object) {
        if (TextUtils.equals(topic, "event_topic_mock_progress")) {
            if (senderId == 100) {
                int percent = (int) (ImageProgressManager.getInstance().getProgress(timeoutKey) * 100);
                if (percent > 0) {
                    showDownloadPercent(percent);
                }
            }

        } else if (TextUtils.equals(topic, "topic_show_image_video_selected")) {
            if (senderId == 264 && mPosition == subject) {
                saveImage();
            }
        }
    }

    /**
     * Only button type 1 is handled; it is forwarded as a single tap on the image.
     */
    public void onTopBarViewButtonClicked(View view, int type) {
        if (type == 1) {
            if (pagerListener != null) {
                pagerListener.onItemImageSingleTapEvent(bigImageView);
            }
        }
    }

    /**
     * Clears the placeholder. The scale view is recycled only when a cached bitmap was still live,
     * and the field is nulled in both cases.
     */
    public void recycle() {
        placeholderView.setImageBitmap(null);
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
            if (bigImageView != null) {
                bigImageView.recycle();
            }
        } else {
            cachedBitmap = null;
        }
    }

    /**
     * Notifies the pager first, then flips the background and tells the scale view about the tap.
     */
    private void onSingleTap() {
        ToastUtil.showDebugToast("on single tap", 1);
        if (pagerListener != null) {
            pagerListener.onItemImageSingleTapEvent(bigImageView);
        }
        toggleBackground();
        if (bigImageView != null) {
            bigImageView.notifyTap(true);
        }
    }

    /**
     * Must be called before any load or menu action, since they all read the fields set here.
     * fileSizeHint falls back to fileSize when zero, e.g. hint 0 and size 5000 give 5000.
     * updateTimeoutKey runs only after fromType, localMsgId and fileSize are set, and loading
     * starts last so every field is ready.
     */
    public void setImageInfo(ShowImageData data) {
        imageData = data;
        mImagePath = data.getPath();
        Logger.d("ShowImageViewPagerItemView", "setImageInfo url: ", mImagePath, data.getFileId());
        conversationId = data.getConversationId();
        localMsgId = data.getLocalMsgId();
        remoteMsgId = data.getRemoteMsgId();
        remoteChatId = data.getRemoteChatId();
        fileSize = data.getFileSize();
        fileSizeHint = data.getFileSizeHint();
        fileSizeHint = fileSizeHint == 0 ? fileSize : fileSizeHint;
        imageHeight = data.getImageHeight();
        imageWidth = data.getImageWidth();
        mediaDuration = data.getMediaDuration();
        fromType = data.getFromType();
        contentType = data.getContentType();
        fileId = data.getFileId();
        ftnThumbFileId = data.getFtnThumbFileId();
        ftnFileId = data.getFtnFileId();
        mAesKey = data.getEncryptInfo().mAesKey;
        mEncryptKey = data.getEncryptInfo().mEncryptKey;
        randomKey = data.getEncryptInfo().mRandomKey;
        mSessionId = data.getEncryptInfo().mSessionId;
        md5 = data.getMd5();
        isOriginal = data.isOriginal();
        imageSource = data.getImageSource();
        mObjectId = data.getObjectId();
        cloudDiskFile = (ICloudDiskFile) data.getCloudDiskFile();
        qyDiskFile = (IQyDiskFile) data.getQyDiskFile();
        originPath = data.getOriginPath();
        extraText = data.getExtraText();
        updateTimeoutKey();

        loadImageAsync();
    }

    public void setImageWhiteBgShow(boolean whiteBgShown) {
        this.whiteBgShown = whiteBgShown;
    }

    /**
     * Hook for subclasses; returning true hides the error toast in onLargeImageLoaded.
     */
    protected boolean shouldSuppressError(int errorCode) {
        return false;
    }

    /**
     * Runs on a background thread. It finds the best local copy (source level, then big, then
     * mImagePath at level 0), decrypts it to a temp file, and picks an extension. The extension
     * comes from a known suffix, or else from BitmapUtil sniffing the format. It then copies the
     * file to the export path and refreshes the media scanner. An empty extension or a failed copy
     * shows the failure toast.
     */
    public void saveImage() {
        ThreadUtil.runInBackground(new Runnable() {
            @Override
            public void run() {
                String srcPath = "";
                if (MessageItem.isFileIdModePic(contentType)) {
                    if (MessageItem.isFtnPic(contentType)) {
                        srcPath = ImageLoader2.getInstance().getLocalPath(fileId, 0, true);
                        if (!FileUtil.isFileExist(srcPath)) {
                            srcPath = ImageLoader2.getInstance().getLocalPath(ftnFileId, 0, true);
                        }
                    } else {
                        srcPath = ImageLoader2.getInstance().getLocalPath(fileId, 3, true);
                        if (!FileUtil.isFileExist(srcPath)) {
                            srcPath = ImageLoader2.getInstance().getLocalPath(fileId, 2, true);
                        }
                    }
                } else {
                    srcPath = ImageLoader2.getInstance().getLocalPath(mImagePath, 3, false);
                    if (!FileUtil.isFileExist(srcPath)) {
                        srcPath = ImageLoader2.getInstance().getLocalPath(mImagePath, 2, false);
                    }
                }
                if (!FileUtil.isFileExist(srcPath)) {
                    srcPath = ImageLoader2.getInstance().getLocalPath(mImagePath, 0, false);
                }
                Logger.d("ShowImageViewPagerItemView", srcPath);
                final String decryptPath = LocalEncryptUtil.decryptLocalFileToTempPath(srcPath);

                try {
                    String ext = null;
                    if (decryptPath.toLowerCase().endsWith(".jpg")) {
                        ext = "jpg";
                    } else if (decryptPath.toLowerCase().endsWith(".png")) {
                        ext = "png";
                    } else if (decryptPath.toLowerCase().endsWith(".bmp")) {
                        ext = "bmp";
                    } else if (decryptPath.toLowerCase().endsWith(".gif")) {
                        ext = "gif";
                    } else {
                        ext = BitmapUtil.getImageFormat(decryptPath);
                    }
                    if (StringUtil.isEmpty(ext)) {
                        ToastUtil.showToast(ResourceUtil.getString(2131826798), 1);
                        Logger.e("ShowImageViewPagerItemView", "goSaveImage error", "no extType");
                        return;
                    }
                    Logger.d("ShowImageViewPagerItemView", "goSaveImage", ext);
                    String savePath = PictureFileUtil.getExportImagePath(ext);
                    boolean copyResult = FileUtil.copyFile(decryptPath, savePath);
                    if (copyResult) {
                        PictureFileUtil.refreshMediaScanner(savePath, ResourceUtil.appContext);
                        ToastUtil.showToast(ResourceUtil.getString(2131828948), 1);
                    } else {
                        ToastUtil.showToast(ResourceUtil.getString(2131826798), 1);
                    }
                } catch (Exception e) {
                    Logger.e("ShowImageViewPagerItemView", e);
                }
            }
        });

    }

    /**
     * Favourites the chat message identified by conversation, local id and remote chat id, with no
     * completion callback.
     */
    public void collectMessage() {
        Logger.d("ShowImageViewPagerItemView", "onMessageCollect");
        ICollectionFile.get().addSingleFavoriteItem(conversationId, localMsgId, (int) remoteChatId, null);
    }

    public void resetImageView() {
        bigImageView.resetView();
    }

    /**
     * Forwards the whole chat message to the cloud disk; used by forwardToCloudDisk3 when fromType
     * falls outside its listed groups.
     */
    public void forwardMessageToCloudDisk() {
        Logger.d("ShowImageViewPagerItemView", "onMessageToCloudDisk");
        MessageItem item = MessageManager.getInstance().getMessage(conversationId, localMsgId, (int) remoteChatId);
        ICloudDisk.get().forwardToCloudDisk((Activity) mContext, item);
    }

    public void forwardMessageToQyDisk() {
        Logger.d("ShowImageViewPagerItemView", "onMessageToQyDisk");
        MessageItem item = MessageManager.getInstance().getMessage(conversationId, localMsgId, (int) remoteChatId);
        IQyDisk.get().forwardToCloudDisk((Activity) mContext, item);
    }

    /**
     * Returns false only when either side exceeds 1280 and the file is at least 102400 bytes.
     * Example: 2000x1000 at 200000 bytes gives false, and the same size at 50000 bytes or any
     * 800x600 image gives true. In loadImage, false makes an uncached original wait for a tap.
     */
    protected boolean isLargeImage() {
        if ((imageHeight > 1280 || imageWidth > 1280) && fileSize >= 102400) {
            return false;
        }
        return true;
    }

    /**
     * Last bitmap passed to fitBitmapInScreen. A non-null value makes loadImageAsync skip the rest
     * of the pipeline after the GIF check.
     */
    private Bitmap mBitmap;

    public void setOnPagerItemEventListener(OnPagerItemEventListener listener) {
        pagerListener = listener;
    }

    /**
     * Receives load results, single taps, long presses and mark requests. It may be null, and
     * every use checks for that.
     */
    protected OnPagerItemEventListener pagerListener = null;

    public void setPosition(int position) {
        mPosition = position;

    }

    /**
     * Index of this page in the pager; onTPFEvent compares it with the event subject so only the
     * selected page saves.
     */
    private int mPosition = 0;

    public void setShowLongClickMenu(boolean showLongClickMenu) {
        longClickEnabled = showLongClickMenu;
    }

    /**
     * Applies only 90, 180 or 270 degrees from ImageOrientation; any other value, or a missing
     * file, leaves the orientation unchanged.
     */
    protected final void processImageOrientation(String imagePath) {
        if (FileUtil.isFileExist(imagePath)) {

            int degree = ImageOrientation.getDegree(imagePath);
            Logger.d("ShowImageViewPagerItemView", "processImageOrientation degree", degree);
            switch (degree) {
                case 90:
                    bigImageView.setOrientation(90);
                    break;
                case 180:
                    bigImageView.setOrientation(180);
                    break;
                case 270:
                    bigImageView.setOrientation(270);
                    break;
                default:
                    break;
            }
        }
    }
}

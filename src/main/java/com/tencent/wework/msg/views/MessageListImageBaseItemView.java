/*
 * Renders an image or video message as a chat list item: it sizes and loads the picture, opens the
 * preview screen, and handles the item's menu and long-press actions. When a message is bound,
 * bindConversationItem stores the item and passes its size and key material to bindImageData. That
 * method clamps the size with calcScaledImageSize, resizes the picture view and loads it through
 * setImageContent. The fields saved at bind time are read later by openPreview and by the emoji
 * and action handlers. The view also listens on an event topic so it can replay its highlight
 * animation, and it can show a bottom bar naming the app the message came from.
 */
package com.tencent.wework.msg.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.common.primitives.Ints;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.clouddisk.api.ICloudDisk$_CC;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.msg.controller.ShowImageController;
import com.tencent.wework.qydisk.api.IQyDisk$_CC;
import com.tencent.wework.statistics.SS;

import java.util.List;

import unnamed.EmojiCollectListener;
import unnamed.TpfEventListener;
import unnamed.DebugFlags;
import unnamed.ImageLoadCallback;
import unnamed.TextViewUtil;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.EncryptConfig;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.HashUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.ShowImageData;
import unnamed.MessageCopyHelper;
import unnamed.ConversationManager;
import unnamed.ConversationItem;
import unnamed.EmojiUtil;
import unnamed.ImageMessageItem;
import unnamed.MessageItem;
import unnamed.MessageShowImageData;
import unnamed.MessageManager;
import unnamed.ImageDataManager;
import unnamed.ImagePreviewLauncher;
import unnamed.VideoMessageItem;
import unnamed.WechatImageMessageItem;
import unnamed.WechatVideoMessageItem;

public abstract class MessageListImageBaseItemView<T extends MessageItem> extends MessageListCommonItemView<T> implements EmojiCollectListener, TpfEventListener {
    /**
     * Topics this view registers for on the event center at each bind; onTPFEvent acts only on
     * this one.
     */
    private static final String[] TOPICS = new String[]{"event_topic_message_item_operation"};
    /**
     * Display bounds read once when the class loads. A maximum argument of zero or less in
     * calcScaledImageSize falls back to these defaults.
     */
    protected static final int defaultMaxWidth = ResourceUtil.getDimensionPixelSize(2131166517);
    protected static final int defaultMaxHeight = ResourceUtil.getDimensionPixelSize(2131166515);
    protected static final int minWidth = ResourceUtil.getDimensionPixelSize(2131166519);
    protected static final int minHeight = ResourceUtil.getDimensionPixelSize(2131166518);
    protected PhotoImageView pictureView;
    protected long mediaDuration;
    protected String localPath = null;
    protected long fileSize = 0;
    /**
     * Clamped display size, replaced at every bind; the constructor sets it to (0,0) so it is
     * never null before the first bind.
     */
    private Point scaledSize;
    protected MessageItem messageItem;
    /**
     * Key material and remote locators captured in bindImageData and passed unchanged to the
     * preview screen.
     */
    String fileId;
    boolean isEncrypted;
    byte[] mRandomKey;
    byte[] mEncryptKey;
    protected String mAesKey;
    byte[] mSessionId;
    String cdnUrl;
    String cdnKey;
    /**
     * Source-app bar, looked up lazily by getBottomBar; only that method should read this field.
     */
    private TextView bottomBar7;

    public MessageListImageBaseItemView(Context context) {
        super(context);
        this.localPath = null;
        this.mediaDuration = 0;
        // Starts at (0,0) so getScaledImageSize returns a non-null point even if no message has
        // been bound yet.
        scaledSize = new Point(0, 0);
    }

    /**
     * Returns the on-screen size for an image, clamped between the min constants and the max (the
     * arguments when above zero, else the defaults). A zero width or height is first replaced by a
     * square of the max width. Wide images (height below width) are fitted on height when too
     * short, else on width when too wide. Tall or square images are fitted on width when too
     * narrow, else on height when too tall. Example: 200x300 with max 300x400, and mins below 200,
     * keeps 200x300.
     */
    public static Point calcScaledImageSize(int imageWidth, int imageHeight, int maxWidth, int maxHeight) {
        Point size;
        int width = imageWidth;
        int height = imageHeight;
        // A zero product means at least one dimension is unknown, so a square placeholder the
        // width of the max is used instead.
        if (0 == width * height) {
            width = maxWidth > 0 ? maxWidth : defaultMaxWidth;
            height = width;
        }
        // Landscape branch; a square image (equal sides) goes to the portrait branch below.
        if (height < width) {
            if (height < minHeight) {
                size = BitmapUtil.scaleToFit((float) width, (float) height, minHeight, false);
            } else {
                if (width > (maxWidth > 0 ? maxWidth : defaultMaxWidth)) {
                    float floatWidth = (float) width;
                    float floatHeight = (float) height;
                    if (maxWidth <= 0) {
                        maxWidth = defaultMaxWidth;
                    }
                    size = BitmapUtil.scaleToFit(floatWidth, floatHeight, maxWidth, true);
                } else {
                    size = new Point();
                    size.x = width;
                    size.y = height;
                }
            }
        } else if (width < minWidth) {
            size = BitmapUtil.scaleToFit((float) width, (float) height, minWidth, false);
        } else {
            if (height > (maxHeight > 0 ? maxHeight : defaultMaxHeight)) {
                float floatWidth = (float) width;
                float floatHeight = (float) height;
                if (maxHeight <= 0) {
                    maxHeight = defaultMaxHeight;
                }
                size = BitmapUtil.scaleToFit(floatWidth, floatHeight, maxHeight, true);
            } else {
                size = new Point();
                size.x = width;
                size.y = height;
            }
        }
        // Final clamps run max-then-min on each axis, so if a minimum exceeded the maximum the
        // maximum would win. Scaling does not need to be exact before this point.
        size.x = Math.max(size.x, minWidth);
        size.x = Math.min(size.x, maxWidth > 0 ? maxWidth : defaultMaxWidth);
        size.y = Math.max(size.y, minHeight);
        size.y = Math.min(size.y, maxHeight > 0 ? maxHeight : defaultMaxHeight);
        Logger.info("MessageListImageBaseItemView", "getScaledImageSize", Integer.valueOf(size.x), Integer.valueOf(size.y));
        return size;
    }

    /**
     * Picks the best known size for a WechatImageMessageItem: thumbnail dimensions scaled by twice
     * the screen density, else the origin size, else the item's image size. Example: a 100x50
     * thumbnail at density 3 gives 600x300. Any other item type returns (0,0), which
     * calcScaledImageSize turns into a square.
     */
    protected static Point getWechatImageSize(MessageItem item) {
        Point point = new Point();
        if (item instanceof WechatImageMessageItem) {
            WechatImageMessageItem wechatImageMessageItem = (WechatImageMessageItem) ResourceUtil.safeCast(item);
            // The thumbnail is used only when both sides are positive; the origin size has the
            // same rule.
            if (wechatImageMessageItem.getThumbWidth() <= 0 || wechatImageMessageItem.getThumbHeight() <= 0) {
                if (wechatImageMessageItem.getOriginSize().x <= 0 || wechatImageMessageItem.getOriginSize().y <= 0) {
                    point.set(item.getImageWidth(), item.getImageHeight());
                } else {
                    point.set(wechatImageMessageItem.getOriginSize().x, wechatImageMessageItem.getOriginSize().y);
                }
            } else {
                point.set(wechatImageMessageItem.getThumbWidth(), wechatImageMessageItem.getThumbHeight());
                point.x = (int) (((float) point.x) * (ResourceUtil.getDensity() * 2.0f));
                point.y = (int) (((float) point.y) * (ResourceUtil.getDensity() * 2.0f));
            }
        }
        return point;
    }

    /**
     * Opens the full image preview for one message. The preview items come from the message's
     * conversation, not from this message alone. The controller argument is not read here. The
     * sizes of the key material are computed for the log line and the debug toast. When options
     * are given, their useOriginal flag is copied onto every MessageShowImageData item before
     * launch.
     */
    public static void previewImage(Context context,
                                    Class<? extends ShowImageController> controller,
                                    boolean fullScreen,
                                    MessageID messageID,
                                    int contentType,
                                    String fileId,
                                    String aesKey,
                                    byte[] encrypt_key,
                                    byte[] random_key,
                                    byte[] session_id,
                                    boolean isEncryptMessage,
                                    boolean isDecryptSucc,
                                    ClickOptions options) {
        int aesKeySize;
        if (aesKey == null) {
            aesKeySize = 0;
        } else {
            aesKeySize = aesKey.length();
        }
        int encryptKeySize;
        if (encrypt_key == null) {
            encryptKeySize = 0;
        } else {
            encryptKeySize = encrypt_key.length;
        }
        int randomKeySize;
        if (random_key == null) {
            randomKeySize = 0;
        } else {
            randomKeySize = random_key.length;
        }
        int sessionIdSize;
        if (session_id == null) {
            sessionIdSize = 0;
        } else {
            sessionIdSize = session_id.length;
        }
        StringBuffer ctx_debug = new StringBuffer();
        // Runs only in debug builds that are not publish builds; it toasts the content type label
        // and the key sizes so they can be checked on the device.
        if (!(!DebugFlags.DEBUG || DebugFlags.IS_PUBLISH)) {
            if (14 == contentType) {
                ctx_debug.append("kContentImageCDN_VALUE");
            } else if (7 == contentType) {
                ctx_debug.append("kContentImage_VALUE");
            } else if (17 == contentType) {
                ctx_debug.append("kVideoCDN");
            } else if (23 == contentType) {
                ctx_debug.append("kVideoFullCDN");
            } else if (48 == contentType) {
                ctx_debug.append("kContentImageWWFTNEncrypt");
            } else if (19 == contentType) {
                ctx_debug.append("kContentImageWWFTN");
            } else if (22 == contentType) {
                ctx_debug.append("kContentVideoWWFTN");
            } else if (5 == contentType) {
                ctx_debug.append("kVideo");
            } else if (51 == contentType) {
                ctx_debug.append("kContentVideoWWFTNEncrypt");
            }
            StringBuilder append = new StringBuilder().append("|");
            ctx_debug.append(append.append(aesKeySize).append("|").append(encryptKeySize).append("|").append(randomKeySize).append("|").append(sessionIdSize).append("|").append(EncryptConfig.IsEncryptEnable()).append("|").append(isEncryptMessage).append("|").append(isDecryptSucc).toString());
            ToastUtil.showText(ctx_debug.toString());
        }
        Logger.debug("MessageListImageBaseItemView", "previewImage contentType", Integer.valueOf(contentType), "messageID", messageID, "fileId", fileId, "asekeySize", Integer.valueOf(aesKeySize), "encryptKeySize", "encryptKeySize", Integer.valueOf(encryptKeySize), "randomKeySize", Integer.valueOf(randomKeySize), "sessionIdSize", Integer.valueOf(sessionIdSize), "IsEncryptEnable", Boolean.valueOf(EncryptConfig.IsEncryptEnable()), "isEncryptMessage", Boolean.valueOf(isEncryptMessage), "isDecryptSucc", Boolean.valueOf(isDecryptSucc));
        ImagePreviewLauncher.Builder them = ImagePreviewLauncher.newBuilder(context);
        // Fixed launcher settings for a message preview: editing and the gallery are off, and the
        // remote id is left as 0, so the local ids and the sub id identify the message.
        them.previewType = 1;
        them.sourceType = 1;
        them.enableEdit = false;
        them.enableGallery = false;
        them.selectMode = 1;
        them.conversationLocalId = messageID.getConversationLocalId();
        them.messageLocalId = messageID.getLocalId();
        them.messageRemoteId = 0L;
        them.subId = messageID.getSubId();
        them.fullScreen = fullScreen;
        them.contentType = contentType;
        // The conversation is looked up by its local id; the previewer receives all preview items
        // of that conversation for the chosen source and preview types.
        them.previewItems = ImageDataManager.getInstance().getPreviewItems(MessageManager.getInstance().findConversation(them.conversationLocalId), them.sourceType, them.previewType);
        // A null options leaves each item's useOriginal as ImageDataManager built it;
        // previewImageFromMessage relies on this.
        if (options != null) {
            for (ShowImageData imageRequest : (List<ShowImageData>) (List) ResourceUtil.castList(them.previewItems)) {
                if (imageRequest instanceof MessageShowImageData) {
                    ((MessageShowImageData) imageRequest).setUseOriginal(options.useOriginal);
                }
            }
        }
        them.build().start();
    }

    /**
     * Null-safe shortcut that reads every preview argument from an ImageMessageItem and passes no
     * click options.
     */
    public static void previewImageFromMessage(Context context, Class controller, boolean fullScreen, ImageMessageItem item) {
        if (item == null) {
            return;
        }
        previewImage(context, controller, fullScreen, item.getMessageID(), item.getContentType(), item.getFileId(), item.getAesKey(), item.getEncryptKey(), item.getRandomKey(), item.getSessionId(), item.isEncryptMessage(), item.isDecryptSucc(), null);
    }

    /**
     * Stores the message's location and key fields for later preview and emoji actions, then
     * resizes the picture view and loads its content. refreshImageContent reads this.messageItem,
     * so the caller must set that field first.
     */
    private void bindImageData(String localPath,
                               int imageWidth,
                               int imageHeight,
                               long fileSize,
                               long duration,
                               String fileId,
                               String cdnUrl,
                               String cdnKey,
                               long cdnCheck,
                               String aesKey,
                               byte[] encryptKey,
                               byte[] randomKey,
                               byte[] sessionId,
                               byte[] md5,
                               boolean isEncryptMessage) {
        this.fileSize = fileSize;
        this.localPath = localPath;
        this.mediaDuration = duration;
        this.fileId = fileId;
        this.cdnUrl = cdnUrl;
        this.cdnKey = cdnKey;
        this.mAesKey = aesKey;
        this.mEncryptKey = encryptKey;
        this.mRandomKey = randomKey;
        this.mSessionId = sessionId;
        this.isEncrypted = isEncryptMessage;
        // Copied into a new Point so the stored size is independent of the one computeImageSize
        // returned.
        this.scaledSize = new Point(computeImageSize(imageWidth, imageHeight));
        Point imageSize = getScaledImageSize();
        ViewUtils.setSize(getPictureView(), imageSize.x, imageSize.y);
        refreshImageContent();
    }

    /**
     * Sizes with the default maxima, because zero maxima make calcScaledImageSize use
     * defaultMaxWidth and defaultMaxHeight.
     */
    public static Point computeImageSize(int imageWidth, int imageHeight) {
        return calcScaledImageSize(imageWidth, imageHeight, 0, 0);
    }

    /**
     * Finds the bar in the content view on first use and hides it. Later calls return the cached
     * view, so a later show is not undone here.
     */
    private TextView getBottomBar() {
        if (this.bottomBar7 == null) {
            this.bottomBar7 = (TextView) getContentView2().findViewById(2131301542);
            this.bottomBar7.setVisibility(View.GONE);
        }
        return this.bottomBar7;
    }

    /**
     * Chooses how to load a message image, in a fixed order: file-id mode first, then P2P, then
     * WechatImageMessageItem, else the local path. Nothing happens when either argument is null.
     */
    public static void setImageContent(PhotoImageView photoImageView, MessageItem message) {
        if (photoImageView != null && message != null) {
            if (MessageItem.isFileIdModePic(message.getContentType())) {
                // FTN pictures are fetched by cdn key with no AES key and mode 0; other file-id
                // pictures use the file id, the AES key and mode 1.
                if (MessageItem.isFtnPic(message.getContentType())) {
                    photoImageView.setImageByFileId(PhotoImageView.DEFAULT_IMAGE, message.getCdnKey(), message.getCdnCheck(), null, 0, message.getEncryptKey(), message.getRandomKey(), message.getSessionId(), message.getMd5());
                } else {
                    photoImageView.setImageByFileId(PhotoImageView.DEFAULT_IMAGE, message.getFileId(), message.getCdnCheck(), message.getAesKey(), 1, message.getEncryptKey(), message.getRandomKey(), message.getSessionId(), message.getMd5());
                }
            } else if (MessageItem.isP2PImage(message.getContentType())) {
                // P2P images pass an empty path with the P2P placeholder, so only the md5
                // identifies the image.
                photoImageView.setImage("", PhotoImageView.P2P_IMAGE, message.getMd5());
            } else if (message instanceof WechatImageMessageItem) {
                setWechatContent(photoImageView, (WechatImageMessageItem) message);
            } else {
                photoImageView.setImage(message.getLocalPath(), PhotoImageView.DEFAULT_IMAGE, message.getMd5());
            }
        }
    }

    /**
     * Same branching as setImageContent, applied to a video's thumbnail; there is no P2P case, and
     * a WechatVideoMessageItem loads its thumbnail URL.
     */
    public static void setVideoContent(PhotoImageView photoImageView, VideoMessageItem item) {
        if (photoImageView != null && item != null) {
            if (MessageItem.isFileIdModeVideoThumbnailPic(item.getContentType())) {
                if (MessageItem.isFtnVideoThumbnailPic(item.getContentType())) {
                    photoImageView.setImageByFileId(PhotoImageView.DEFAULT_IMAGE, item.getCdnKey(), item.getCdnCheck(), null, 0, item.getEncryptKey(), item.getRandomKey(), item.getSessionId(), item.getMd5());
                } else {
                    photoImageView.setImageByFileId(PhotoImageView.DEFAULT_IMAGE, item.getFileId(), item.getCdnCheck(), item.getAesKey(), 1, item.getEncryptKey(), item.getRandomKey(), item.getSessionId(), item.getMd5());
                }
            } else if (item instanceof WechatVideoMessageItem) {
                setWechatContent(photoImageView, (WechatVideoMessageItem) item);
            } else {
                photoImageView.setImage(item.getLocalPath(), PhotoImageView.DEFAULT_IMAGE, item.getMd5());
            }
        }
    }

    public static void setWechatContent(PhotoImageView photoImageView, WechatImageMessageItem wechatImageMessageItem) {
        if (photoImageView != null && wechatImageMessageItem != null) {
            // The file key is converted with String.getBytes, which uses the platform default
            // charset.
            photoImageView.setImage(wechatImageMessageItem.getImageUrl(), PhotoImageView.DEFAULT_IMAGE, false, true, wechatImageMessageItem.getImageFileKey().getBytes(), wechatImageMessageItem.getImageAuthKey(), wechatImageMessageItem.getImageAesKey());
        }
    }

    public static void setWechatContent(PhotoImageView photoImageView, WechatVideoMessageItem item) {
        if (photoImageView != null && item != null) {
            // Unlike the image variant, this passes true as the third flag and runs the auth and
            // AES keys through StringUtil.asString.
            photoImageView.setImage(item.getThumbUrl(), PhotoImageView.DEFAULT_IMAGE, true, true, item.getThumbFileKey().getBytes(), StringUtil.asString(item.getThumbAuthKey()), StringUtil.asString(item.getThumbAesKey()));
        }
    }

    /**
     * Hook for subclasses to supply the raw image size; the base reads the message's image
     * dimensions, and a null message gives (0,0).
     */
    protected Point getImageSizeOf(MessageItem message) {
        Point point = new Point();
        if (message != null) {
            point.set(message.getImageWidth(), message.getImageHeight());
        }
        return point;
    }

    /**
     * Does nothing until a message is bound. A null options becomes a default ClickOptions with
     * both flags false. The preview receives the ids and keys captured at the last bind, not
     * values read fresh from the message.
     */
    protected final void openPreview(ClickOptions clickOptions) {
        if (this.messageItem != null) {
            if (clickOptions == null) {
                clickOptions = new ClickOptions();
            }
            ConversationItem conversation = ConversationManager.getInstance().getConversation(this.conversationLocalId);
            // A count is reported only for external group conversations; a missing conversation
            // skips the report but still opens the preview.
            if (conversation != null && conversation.isGroup() && conversation.isExternal()) {
                SS.reportCount(79505689, "click_picture", 1);
            }
            previewImage(getContext(), null, clickOptions.fullScreen, this.messageItem.getMessageID(),
                    this.contentType, this.fileId, this.mAesKey, this.mEncryptKey, this.mRandomKey,
                    this.mSessionId, this.isEncrypted, this.messageItem.isDecryptSucc(), clickOptions);
        }
    }

    protected abstract PhotoImageView getPictureView();

    /**
     * Returns the stored Point itself rather than a copy, so callers must not change it.
     */
    protected final Point getScaledImageSize() {
        return this.scaledSize;
    }

    /**
     * The order matters: messageItem must be set before bindImageData, because its final
     * refreshImageContent call reads that field. Registration comes after the data is bound, so
     * events arrive only for a bound view.
     */
    @Override
    public void bindConversationItem(ConversationItem conversation, MessageItem message) {
        super.bindConversationItem(conversation, message);
        this.messageItem = message;
        Point point = getImageSizeOf(message);
        bindImageData(message.getLocalPath(), point.x, point.y, message.getFileSize(), message.getDuration(), message.getFileId(), message.getCdnUrl(), message.getCdnKey(), message.getCdnCheck(), message.getAesKey(), message.getEncryptKey(), message.getRandomKey(), message.getSessionId(), message.getMd5(), message.isEncryptMessage());
        ResourceUtil.getEventCenter().register(this, TOPICS);
        startHighlightAnimation(true);
    }

    /**
     * Callback for the emoji add begun in onRemindClick; it always clears the loading state that
     * was set before the request. On success it also publishes an expression update so other
     * screens can refresh.
     */
    public void onEmojiItemCollected(boolean addedToCollection, int customId, EmojiInfo emojiInfo) {
        setLoading(false);
        if (addedToCollection) {
            ToastUtil.showTextRes(2131823668);
            ResourceUtil.getEventCenter().publish("event_topic_expression_update", 100, 0, 0, null);
            return;
        }
        // The failure toast matches the one handleMessage shows for message 100.
        ToastUtil.showTextWithIcon(ResourceUtil.getString(2131823667), 2131234278);
    }

    @Override
    protected void onExtraAction() {
        super.onExtraAction();
        SS.reportCount(78502618, "mark_pic_press", 1);
        // Unlike a plain content click, this path forces the preview to open full screen.
        ClickOptions o = new ClickOptions();
        o.fullScreen = true;
        openPreview(o);
    }

    @Override
    protected void onFavorite() {
        collectMessage();
    }

    @Override
    protected void onExtraAction2() {
        super.onExtraAction2();
        // Casts the context to Activity, so this view must be hosted by an Activity or the cast
        // fails.
        ICloudDisk$_CC.get().forwardToCloudDisk((Activity) getContext(), getMessageItem());
    }

    @Override
    protected void onForwardAction() {
        IQyDisk$_CC.get().forwardToCloudDisk((Activity) getContext(), getMessageItem());
    }

    protected void refreshImageContent() {
        setImageContent(getPictureView(), this.messageItem);
    }

    @Override
    protected boolean onItemLongClick() {
        super.onItemLongClick();
        return true;
    }

    @Override
    protected void doCopy() {
        super.doCopy();
        MessageCopyHelper.getInstance().copyToClipboard(true, getMessageItem());
    }

    /**
     * Offers the add-as-emoji reminder only for image-type items that carry a file message and are
     * not yet in the emoji collection. The md5 key falls back to a hash of the message URL when
     * the md5 bytes are empty.
     */
    @Override
    protected boolean canRemind() {
        MessageItem item = getMessageItem();
        if (item != null) {
            WwRichmessage.FileMessage msg = item.getFileMessage();
            if (msg != null) {
                String md5 = StringUtil.bytesToString(msg.md5);
                if (StringUtil.isEmpty(md5)) {
                    md5 = HashUtil.hashBytes(msg.url);
                }
                if (!EmojiUtil.getInstance().isEmojiAdded(md5) && item.isImageType()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected boolean shouldHideOutgoingState() {
        return true;
    }

    @Override
    protected View getClickTarget() {
        return getPictureView();
    }

    /**
     * Adds the image to the emoji collection after the permission and file-size checks pass.
     * Encrypted messages must use a locally cached decrypted file; others are added from the file
     * message. Each branch that starts a request turns loading on, and onEmojiItemCollected turns
     * it off.
     */
    @Override
    protected void onRemindClick() {
        super.onRemindClick();
        MessageItem item = getMessageItem();
        if (item != null) {
            WwRichmessage.FileMessage msg = item.getFileMessage();
            if (msg != null && EmojiUtil.checkCanAdd((Activity) getContext()) && EmojiUtil.checkFileSize((Activity) getContext(), msg.size)) {
                if (this.isEncrypted) {
                    boolean isVideoCaptureImage = true;
                    String fileIdOrCdnUrl = StringUtil.bytesToString(msg.fileId);
                    // Content type 7 is cached by its URL with the flag false; every other
                    // encrypted type is looked up by its file id with the flag true.
                    if (this.contentType == 7) {
                        isVideoCaptureImage = false;
                        fileIdOrCdnUrl = StringUtil.bytesToString(msg.url);
                    }
                    String path = ImageLoader2.getInstance().getCachedPath(fileIdOrCdnUrl, isVideoCaptureImage);
                    // With no cached copy an alert is shown and no request starts; a cached path
                    // that yields no EmojiInfo also returns without a request.
                    if (!TextUtils.isEmpty(path)) {
                        EmojiInfo info = EmojiUtil.buildEmojiInfo(path, true);
                        if (info != null) {
                            setLoading(true);
                            EmojiUtil.getInstance().addEmoji(info, this);
                        }
                        return;
                    }
                    DialogUtil.showAlert(getContext(), ResourceUtil.getString(2131825894), null, ResourceUtil.getString(2131823994), null);
                    return;
                }
                setLoading(true);
                EmojiUtil.getInstance().addEmojiFromFile(msg, this);
            }
        }
    }

    /**
     * Fills the key only for WechatImageMessageItem, using its URL, keys and size; for any other
     * item the key keeps its defaults.
     */
    protected final ResourceKey getResourceKey2() {
        ResourceKey key = new ResourceKey();
        MessageItem item = getMessageItem();
        if (item instanceof WechatImageMessageItem) {
            WechatImageMessageItem wechatImageMessageItem = (WechatImageMessageItem) ResourceUtil.safeCast(item);
            key.mResourceType = wechatImageMessageItem.getContentType();
            key.mValue = wechatImageMessageItem.getImageUrl();
            key.mAesKey = wechatImageMessageItem.getImageAesKey();
            key.mHashKey = wechatImageMessageItem.getImageAuthKey().getBytes();
            key.mSize = wechatImageMessageItem.getImageFileSize();
            key.fileKey = wechatImageMessageItem.getImageFileKey().getBytes();
        }
        return key;
    }

    @Override
    protected boolean canOpenAction() {
        return ICloudDisk$_CC.get().isCanForwardToCloudDisk(getMessageItem());
    }

    @Override
    protected boolean canForward() {
        return IQyDisk$_CC.get().isCanForwardToCloudDisk(getMessageItem());
    }

    @Override
    protected void onContentClick() {
        openPreview(new ClickOptions());
    }

    protected final int getDefaultMaskResId() {
        return 2131234860;
    }

    @Override
    protected View getHighlightView() {
        return getPictureView();
    }

    /**
     * Appends this view's codes to the inherited list. Encrypted or restricted messages get four
     * codes; the others get two more. Reads messageItem without a null check, so it must be called
     * only after a bind.
     */
    @Override
    public int[] getMoreOperationTypes() {
        int[] types = super.getMoreOperationTypes();
        if (!this.messageItem.isEncryptMessage() && !this.messageItem.isRestricted()) {
            types = Ints.concat(types, new int[]{101, 102, 111, 124, 105, 112});
        } else {
            types = Ints.concat(types, new int[]{101, 102, 105, 112});
        }
        // Operation 108 is offered for images, and for animated images only when the flag is on
        if ((this.messageItem.isImageType() || (this.messageItem.isAnimatedImage() && DebugFlags.ENABLE_ANIMATED_IMAGE)) && isFailedStatus()) {
            return Ints.concat(types, new int[]{108});
        }
        return types;
    }

    protected final int getSendingMaskResId() {
        return 2131101689;
    }

    /**
     * Message 100 is handled here as an emoji-add failure; every other message goes to the
     * superclass.
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean handled;
        switch (msg.what) {
            case 100:
                handled = true;
                setLoading(false);
                ToastUtil.showTextWithIcon(ResourceUtil.getString(2131823667), 2131234278);
                break;
            default:
                handled = false;
                break;
        }
        if (!handled) {
            return super.handleMessage(msg) || false;
        }
        return handled;
    }

    @Override
    public void initView() {
        super.initView();
        getPictureView().setBorderWidth(1);
        getPictureView().setBorderColor(ResourceUtil.getColor(2131100199));
        // Called after super.initView; it draws a one-pixel border and 5 dp rounded corners on the
        // picture view.
        getPictureView().setRoundedCornerModeNotInvalid(true, ResourceUtil.dpToPx(5.0f));
    }

    /**
     * Reports the copy first, then calls doCopy, which runs the inherited copy before putting the
     * message on the clipboard.
     */
    @Override
    protected void onCopy() {
        super.onCopy();
        SS.report(78502564, "copy_pic");
        doCopy();
    }

    /**
     * Every layout pass restarts the highlight animation and, one millisecond later, adds a side
     * margin to the content: on the right for outgoing messages, on the left for incoming ones.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        startHighlightAnimation(true);
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (MessageListImageBaseItemView.this.isOutgoing()) {
                    ViewUtils.setMargins(MessageListImageBaseItemView.this.getContentView2(), -1, -1, ResourceUtil.getDimensionPixelSize(2131166562), -1);
                } else {
                    ViewUtils.setMargins(MessageListImageBaseItemView.this.getContentView2(), ResourceUtil.getDimensionPixelSize(2131166562), -1, -1, -1);
                }
            }
        }, 1);
    }

    /**
     * Replays the highlight only for the operation topic with event code 104. The event must come
     * from the same context, matched by hash code, and carry a MessageID whose remote id equals
     * this item's.
     */
    @Override
    public void onTPFEvent(String topic, int eventCode, int flag, int orignHashCode, Object obj) {
        if (TextUtils.equals(topic, "event_topic_message_item_operation")) {
            if (getContext().hashCode() == orignHashCode && eventCode == 104) {
                Logger.debug("MessageListImageBaseItemView", "onTPFEvent", "EVENT_CODE_ADD_HIGHLIGHT_ANIMATION", Long.valueOf(this.mRemoteId), obj);
                if ((obj instanceof MessageID) && ((MessageID) obj).getRemoteId() == this.mRemoteId) {
                    startHighlightAnimation(true);
                }
            }
        }
    }

    /**
     * P2P images never allow long click, whatever the caller asks.
     */
    @Override
    public void setEnableLongClick(boolean enable) {
        if (MessageItem.isP2PImage(this.contentType)) {
            enable = false;
        }
        super.setEnableLongClick(enable);
    }

    /**
     * Shows which app a message came from in the bottom bar. With an icon URL, the bar is made
     * visible as part of the condition and the icon loads in the background. Otherwise two
     * specific app ids get a fixed icon and text, and anything else hides the bar. A null source
     * app counts as an empty app id and ends in the hidden state.
     */
    @Override
    public void setSourceApp(final WwMessage.ExtraSourceApp sourceApp, long deviceInfo) {
        String appid;
        Logger.info("MessageListImageBaseItemView", "setSourceApp", sourceApp, "deviceInfo", Long.valueOf(deviceInfo));
        if (sourceApp == null) {
            appid = "";
        } else {
            appid = sourceApp.appid;
        }
        if (sourceApp == null || TextUtils.isEmpty(sourceApp.iconurl) || !ViewUtils.setVisible(getBottomBar(), true)) {
            if (TextUtils.equals(appid, "APP_ID_PLACEHOLDER_1") && ViewUtils.setVisible(getBottomBar(), true)) {
                getBottomBar().setCompoundDrawablesWithIntrinsicBounds(2131234867, 0, 0, 0);
                getBottomBar().setText(2131829928);
            } else if (TextUtils.equals(appid, "APP_ID_PLACEHOLDER_2") && ViewUtils.setVisible(getBottomBar(), true)) {
                getBottomBar().setCompoundDrawablesWithIntrinsicBounds(2131234867, 0, 0, 0);
                getBottomBar().setText(2131829927);
            } else {
                ViewUtils.hide(getBottomBar());
            }
        } else {
            // The local id is captured now so the callback can tell whether the view still shows
            // the same message.
            final long localId = this.messageLocalId;
            BitmapDrawable bmp = ImageLoader2.getInstance().loadDrawable(sourceApp.iconurl, 3, null, new ImageLoadCallback() {
                public void onCallBack(Object bindInfo, int id, BitmapDrawable bmp) {
                    // Ignore results that arrive after the view was rebound to another message
                    if (localId == MessageListImageBaseItemView.this.messageLocalId && bmp != null) {
                        TextViewUtil.setLeftDrawable(MessageListImageBaseItemView.this.getBottomBar(), bmp, 0, true);
                        TextViewUtil.setText(MessageListImageBaseItemView.this.getBottomBar(), sourceApp.name);
                    }
                }
            });
            // Any drawable the loader returns right away is wrapped in a new BitmapDrawable over
            // the same bitmap before use; a null result sets no icon until the callback runs.
            if (bmp != null) {
                bmp = new BitmapDrawable(bmp.getBitmap());
            }
            TextViewUtil.setLeftDrawable(getBottomBar(), bmp, 0, true);
            TextViewUtil.setText(getBottomBar(), sourceApp.name);
        }
    }

    /**
     * Options for one preview launch; both flags default to false. The protected constructor
     * limits creation to subclasses and the same package.
     */
    public static class ClickOptions {
        public boolean fullScreen;
        public boolean useOriginal;

        protected ClickOptions() {
        }
    }
}

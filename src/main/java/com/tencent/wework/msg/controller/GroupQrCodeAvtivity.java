/*
 * Shows a group conversation's QR code and lets the user save it, forward it in chat, or share it
 * to WeChat. onCreate resolves the conversation from the launch intent, fills in the name and
 * avatar, and requests the QR image, which comes back as bytes in onResult. refreshView works out
 * from the conversation state and the last error whether to show a status message, or to show the
 * expiry text and enable the top-bar menu. Every menu action first goes through ensureQrCodeSaved,
 * which captures the QR view once into savePath and reuses that file after that. Conversation
 * update events re-render the screen and can retry one failed load, and subclasses adjust layout,
 * sizes, watermarking and statistics through the protected hooks.
 */
package com.tencent.wework.msg.controller;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.BitmapUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DebugFlags;
import unnamed.DialogUtil;
import unnamed.DropdownMenu;
import unnamed.DropdownMenuItem;
import unnamed.FilePathUtil;
import unnamed.ImageLoader2;
import unnamed.PictureFileUtil;
import unnamed.Logger;
import unnamed.MessageManager;
import unnamed.ShareManager;
import unnamed.ShareManager.WxSdkRespListener;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.WatermarkHelper;

/**
 * 展示单个群二维码
 *
 */
public class GroupQrCodeAvtivity extends SuperActivity implements TopBarView.OnTopBarButtonClickListener, ICommonResultDataISBsCallback {

    /**
     * Built on the first menu tap and reused after that, so its items are set up only once.
     */
    private DropdownMenu mDropdownMenu;

    protected View mRootLayout;
    protected View qrCodeView;
    protected TopBarView topBarView;
    /**
     * Remote ID of the conversation. refreshView, onShareClick and onResult look the conversation
     * item up again by this value each time instead of keeping the item.
     */
    protected long conversationId;

    protected ViewGroup contentContainer;
    private View loadingProgressView;

    /**
     * Path of the captured QR image, null until the first capture is written. ensureQrCodeSaved
     * skips a new capture while a file exists at this path, so later actions reuse the same image.
     */
    private String savePath = null;

    /**
     * Error code from the last onResult. A nonzero value makes refreshView show an error text and
     * keep the menu disabled, and lets onTPFEvent retry once.
     */
    private int mErrorCode = 0;
    private String mErrorMsg = "";

    /**
     * One-shot retry: onTPFEvent posts it and then sets it to null, so at most one automatic
     * reload happens per activity.
     */
    private Runnable retryLoadTask;

    /**
     * Registered in onCreate and unregistered in onRelease. onTPFEvent ignores any other event
     * type.
     */
    private String[] TOPICS = new String[]{
            "event_topic_conversation_updata",
    };

    protected int getLayoutResId() {
        return R.layout.activity_view_group_qrcode;
    }

    /**
     * 确保二维码截图已保存，然后回调执行。<br>
     * 如果已经保存则直接执行。
     */
    private void ensureQrCodeSaved(final Runnable callback) {
        // The check is on the file, not on savePath being non-null, so a file that has been
        // deleted is captured again.
        if (FileUtil.isFileExist(savePath)) {
            if (callback != null) {
                callback.run();
            }
        } else {
            this.showProgress("");

            // 截图期间开启截图模式，截图完成后关闭
            setQrCaptureMode(true);

            // The drawing cache stays enabled until the main-thread callback after the file is
            // written. Disabling the cache destroys its bitmap, which the background thread is
            // still compressing.
            qrCodeView.setDrawingCacheEnabled(true);
            Bitmap bitmap = qrCodeView.getDrawingCache();
            // getDrawingCache renders synchronously, so capture mode only has to cover that one
            // call.
            setQrCaptureMode(false);

            // Only subclasses that return true from needsWatermark get here. The captured bitmap
            // is replaced by a new one of the same size with the enterprise text watermark drawn
            // over it.
            if (bitmap != null && needsWatermark() == true) {
                WatermarkHelper watermark = new WatermarkHelper(bitmap.getWidth(), bitmap.getHeight());
                watermark.setText(IEnterpriseMgr.get().getTextWatermark());
                watermark.setImage(BitmapUtil.encodeBitmap(bitmap));
                bitmap = watermark.getWatermarkBitmap();
            }

            final Bitmap finalBitmap = bitmap;
            ThreadUtil.runOnBackground(new Runnable() {

                @Override
                public void run() {
                    // The progress shown before the capture is dismissed before the write begins.
                    dismissProgress();

                    // saveQrBitmap returns the resolved path even if writing failed, so the
                    // callbacks check again that the file exists before they use it.
                    savePath = saveQrBitmap(finalBitmap,
                            PictureFileUtil.generateFileName());
                    // The callback and the cache release go back to the main thread because the
                    // callbacks show toasts and dialogs and start activities.
                    ThreadUtil.runOnMainThread(new Runnable() {

                        @Override
                        public void run() {
                            qrCodeView.setDrawingCacheEnabled(false);

                            if (callback != null) {
                                callback.run();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * 设置群成员头像<br>
     * 设置默认头像
     */
    private void setGroupAvatar(View rootView, List<String> photoUrls, int defaultRes) {
        // onCreate passes either the member photo URLs with the conversation's default resource,
        // or an empty list with a fixed default drawable.
        getAvatarView().setDefaultAvataRes(defaultRes);
        getAvatarView().setPhotoUrlsNormal(photoUrls);
    }

    /**
     * Hook: true makes ensureQrCodeSaved overlay the enterprise text watermark on the captured
     * image.
     */
    protected boolean needsWatermark() {
        return false;
    }

    /**
     * Width and height of the square QR image view, applied in onCreate.
     */
    protected int getQrViewSize() {
        return ResourceUtil.dpToPx(209);
    }

    protected MultiPhotoImageView getAvatarView() {
        return (MultiPhotoImageView) findViewById(R.id.msggroup);
    }

    protected TextView getGroupNameView() {
        return (TextView) findViewById(R.id.name);
    }

    /**
     * Hook: a non-empty value is shown as the status text by refreshView. It ranks below the
     * disabled and capacity-limited states.
     */
    protected CharSequence getCustomStatusText() {
        return "";
    };

    /**
     * Empty hooks for subclasses. This one runs only when WeChat reports errCode 0. The ones below
     * run before a forward starts, per forwarded batch or conversation in onActivityResult, before
     * a WeChat share, and just before the album copy.
     */
    protected void onWxShareSuccess() {

    }

    protected void onForwardStat() {

    }

    protected void onForwardPrepared() {
    }

    protected void onWechatSharePrepared() {
    }

    protected void onSaveStat() {
    }

    /**
     * 显示 TopBar 右侧的下拉菜单
     */
    private void showDropdownMenu(View selectedView) {
        if (mDropdownMenu == null) {
            mDropdownMenu = new DropdownMenu(this, ResourceUtil.dpToPx(169));
            mDropdownMenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View v,
                                        int position, long id) {
                    // The switch uses the id given as the third DropdownMenuItem argument, not the
                    // list position. For example, the first listed item has position 0 but id 1,
                    // so it calls forwardToMsg.
                    switch ((int) id) {
                        case 0:
                            // 保存到相册
                            saveToAlbum();
                            break;
                        case 1:
                            // 转发到会话
                            forwardToMsg();
                            break;
                        case 2:
                            // 分享到微信
                            onShareClick();
                            break;
                    }
                }
            });

            List<DropdownMenuItem> items = new ArrayList<DropdownMenuItem>();
            DropdownMenuItem item = new DropdownMenuItem(
                    R.drawable.icon_dropdownmenu_msg,
                    ResourceUtil.getString(R.string.chat_title_share_to_wechat_and_copy_success), 1);
            items.add(item);

            item = new DropdownMenuItem(R.drawable.icon_dropdownmenu_wechat,
                    ResourceUtil.getString(R.string.chat_title_share_to_wechat), 2);
            items.add(item);

            item = new DropdownMenuItem(R.drawable.icon_dropdownmenu_share,
                    ResourceUtil.getString(R.string.dropdown_item_save_to_album), 0);
            items.add(item);

            mDropdownMenu.setData(items);
        }
        mDropdownMenu.show(selectedView);
    }

    /**
     * 转发二维码截图
     */
    protected final void forwardToMsg() {
        // Recorded before the capture, so it counts attempts even when saving later fails.
        SS.addCommonRecordByVid(78502797, "gqr_to_msg","1");

        onForwardPrepared();

        ensureQrCodeSaved(new Runnable() {

            @Override
            public void run() {
                // If the capture could not be written, nothing opens and no message is shown.
                if (FileUtil.isFileExist(savePath)) {

                    ResourceKey key = new ResourceKey();
                    // The forward intent carries this key. onActivityResult, under request code 0,
                    // then sends savePath to the selected contacts.
                    key.mResourceType = 1;
                    key.mPath = savePath;

                    ISelectFactory.get().openSelectForMsgForwardSurpportMulti(
                            GroupQrCodeAvtivity.this,
                            0,
                            1, 0, 0, "", "", "",
                            ISelectFactory.get().fillForwardIntent(new Intent(),
                                    key));
                }
            }
        });
    }

    /**
     * Member count at or above which onResult records the extra over-people statistic: 10 in the
     * test environment, 200 otherwise.
     */
    private static int getPeopleThreshold() {
        return DebugFlags.isTestEnv ? 10 : 200;
    }

    /**
     * 保存到相册
     */
    protected final void saveToAlbum() {
        SS.addCommonRecordByVid(78502797, "gqr_save_pic", "1");

        ensureQrCodeSaved(new Runnable() {

            @Override
            public void run() {
                // The file is copied rather than moved, so savePath stays valid for later forward
                // or share actions.
                if (FileUtil.isFileExist(savePath)) {
                    String path = PictureFileUtil
                            .getExportImagePath("jpg");
                    onSaveStat();
                    FileUtil.copyFile(savePath, path);
                    // Tells the media scanner about the exported file so the gallery lists it.
                    PictureFileUtil.refreshMediaScanner(path,
                            ResourceUtil.appContext);
                    ToastUtil.showToast(ResourceUtil.getString(R.string.export_to_gallery_ok), Toast.LENGTH_LONG);
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(R.string.contact_selector_load_data_view_failed_btn_refresh), Toast.LENGTH_LONG);
                }
            }
        });
    }

    /**
     * 分享到微信
     */
    private void shareToWechat() {
        if (!FileUtil.isFileExist(savePath)) {
            return;
        }

        // The limit is compared in bytes: 10 * 1024 * 1024 = 10,485,760. maxSizeMB is a long, so
        // the product is computed as a long.
        long maxSizeMB = 10;  // 10MB
        if(FileUtil.getFileSize(savePath) > maxSizeMB*1024*1024)
        {
            // 图片大小限制
            DialogUtil.showAlertDialog(
                    this,
                    ResourceUtil.getString(R.string.send_wechat_image_size_limit, maxSizeMB),
                    null,
                    ResourceUtil.getString(R.string.know_it),
                    null,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            // Both buttons only close the dialog; the share is already abandoned
                            // by the return below.
                            switch (which) {
                                case DialogInterface.BUTTON_POSITIVE:
                                    break;
                                case DialogInterface.BUTTON_NEGATIVE:
                                    break;
                            }
                        }
                    });
            return;
        }

        String title = "";
        String desc = "";
        // Sends the local file URI with an empty title and description. Only errCode 0 reaches
        // onWxShareSuccess; other codes are ignored.
        ShareManager.getInstance().shareImage(this, FilePathUtil.getFileUri(savePath), title, desc, false, new WxSdkRespListener() {

            @Override
            public void onWxSdkRespCallback(int errCode, String errMsg) {
                if (errCode == 0) {
                    onWxShareSuccess();
                }
            }
        });
    }

    /**
     * 点击"分享到微信"按钮
     */
    protected final void onShareClick() {
        // This check comes first, so without WeChat no statistic is recorded and no capture is
        // made.
        if (!ShareManager.getInstance().isWxRegistered()) {
            // 未安装微信
            ShareManager.getInstance().requestWxInstall(this);
            return;
        }
        final ConversationItem conversationItem = ConversationManager.getInstance().findConversationItem(
                this.conversationId);
        final boolean isWechatGroup = (null != conversationItem) && conversationItem.isWechatGroup();
        final boolean isVerifiedCorpForWechatInterflow = IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow();
        Logger.debug("GroupQrCodeAvtivity", "onShare isWechatGroupTries", isWechatGroup, "isVerifiedCorpForWechatInterflow", isVerifiedCorpForWechatInterflow);
        // Sharing is allowed if the group is a WeChat group or the corp is verified. For example,
        // an internal group in an unverified corp gets the dialog and stops here. A conversation
        // that cannot be found counts as not a WeChat group.
        final boolean needShowLimitation = !(isWechatGroup || isVerifiedCorpForWechatInterflow);
        if (needShowLimitation) {
            // 提示必须认证的提示对话框
            IFriends.get().showNotAllowCreateWechatGroupBecauseCorpNotAuthDialog(this, "", "", null);
            return;
        }

        SS.addCommonRecordByVid(78502797, "gqr_to_wx", "1");

        onWechatSharePrepared();

        ensureQrCodeSaved(new Runnable() {

            @Override
            public void run() {
                shareToWechat();
            }
        });
    }

    /**
     * 保存截图并返回路径
     *
     * @param bitmap    画面
     * @param imagepath 保存路径
     */
    protected final String saveQrBitmap(final Bitmap bitmap,
                                        final String imagepath) {
        // Creates the parent directories and the empty file if needed. A failure is only logged,
        // and the write below is still attempted.
        try {
            File f = new File(imagepath);
            if (!f.exists()) {
                // 保证父目录存在
                f.getParentFile().mkdirs();

                f.createNewFile();
            }
        } catch (Throwable e) {
            Logger.debug("GroupQrCodeAvtivity", "saveMyQRCode",
                    e.getMessage());
        }

        FileOutputStream fout = null;
        try {
            fout = new FileOutputStream(imagepath);
            // JPEG at quality 95. notifyFileChanged lets the image loader drop any cached image
            // for this path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fout);
            ImageLoader2.getInstance().notifyFileChanged(imagepath);
        } catch (Throwable e) {
            Logger.debug("GroupQrCodeAvtivity", "saveMyQRCode",
                    e.getMessage());
        } finally {
            // The stream is closed even if compress throws, and errors on close are ignored.
            if (fout != null) {
                try {
                    fout.close();
                } catch (IOException e) {
                }
            }
        }

        // The resolved path is returned whether or not the write succeeded.
        return StringUtil.resolvePath(imagepath);
    }

    public View getLoadingProgressView() {
        // The view is looked up once and then cached.
        if (loadingProgressView == null) {
            loadingProgressView = findViewById(R.id.activity_load_process);
        }
        return loadingProgressView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.debug("GroupQrCodeAvtivity", "onActivityResult", requestCode, resultCode, data);
        // A null result intent, for example after the selector was cancelled, does nothing.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    boolean isSendSuccess = false;
                    IContactItem[] datas = ISelectFactory.get()
                            .getSelectedResultFromIntent(data);
                    int opType = ISelectFactory.get().getForwardOpTypeFromIntent(data);
                    List<User> users = new ArrayList<User>();

                    // The extra is built from the rich message in the result intent. It is sent as
                    // text after the image to each selected conversation.
                    SendExtraInfo extra = new SendExtraInfo(MessageManager.parseRichMessage(data));

                    // Type 1 contacts are users, collected so they can be forwarded after the
                    // loop. Type 3 contacts are conversations and are sent to at once. Other types
                    // are skipped.
                    for (IContactItem contact : datas) {
                        switch (contact.getType()) {
                            case 1:
                                User user = contact.getUser();
                                users.add(user);
                                break;
                            case 3:
                                onForwardStat();

                                boolean isImgSuc = MessageManager.getInstance().sendImageMessage(this, contact.getItemId(), savePath, extra);
                                // Once true, isSendSuccess stays true for later conversations in
                                // this loop.
                                if (isImgSuc || isSendSuccess) {
                                    isSendSuccess = true;
                                }

                                // The text is sent even if the image failed. The flag becomes true
                                // if either of the two messages succeeded.
                                boolean isTextSuc = MessageManager.sendTextualMessage(null, contact.getItemId(),
                                        extra.getRichMessage(), extra, null);
                                if (isTextSuc || isImgSuc) {
                                    isSendSuccess = true;
                                }

                                break;
                            default:
                                break;
                        }
                    }

                    if (!ResourceUtil.isEmpty(users)) {
                        onForwardStat();

                        // An opType other than 0 and -1 forwards to each user separately, keeping
                        // any earlier success. Otherwise one call covers all users and its result
                        // overwrites the flag. For example, a conversation send that succeeded
                        // followed by a failed user batch shows no toast.
                        if (opType != 0 &&
                                opType != -1) {
                            for (User user : users) {
                                boolean isImgSuc = MessageManager.forwardImageMessageByLocalPath(this,
                                        new User[]{user},
                                        savePath,
                                        extra,
                                        null);
                                if (isImgSuc || isSendSuccess) {
                                    isSendSuccess = true;
                                }
                            }
                        } else {
                            isSendSuccess = MessageManager.forwardImageMessageByLocalPath(this,
                                    users.toArray(new User[users.size()]),
                                    savePath,
                                    extra,
                                    null);
                        }
                    }

                    if (isSendSuccess) {
                        // The confirmation toast appears one second after sending.
                        ThreadUtil.runOnMainThreadDelayed(new Runnable() {

                            @Override
                            public void run() {
                                ToastUtil.showToast(R.string.photo_export_snackbar_single_user_has_been_sent);
                            }
                        }, 1000);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ConversationManager cm = ConversationManager.getInstance();
        // Falls back to 0 when the extra is missing, which then relies on the conv_id_2 lookup
        // below.
        conversationId = getIntent().getLongExtra("conv_id", 0);
        ConversationItem item = cm.findConversationItem(conversationId);
        if (item == null) {
            // Fallback lookup by the parcelable ID. conversationId is then replaced by the item's
            // remote ID so later lookups by ID find the same conversation.
            if (getIntent().hasExtra("conv_id_2")) {
                ConversationID conversationID = getIntent().getParcelableExtra("conv_id_2");
                if (conversationID != null) {
                    item = ConversationManager.getInstance().
                            getConversationItem(conversationID);
                    conversationId = item.getRemoteId();
                }
            }
        }

        // With no conversation the activity closes before any view or listener is set up, and so
        // before the event registration.
        if (item == null) {
            finish();
            return;
        }

        setContentView(R.layout.wework_alpha_top_bar_main_layout_2);

        mRootLayout = findViewById(R.id.rootLayout);

        qrCodeView = findViewById(R.id.msgtitle);

        // Inflates the subclass-chosen layout (getLayoutResId) into a stub inside qrCodeView. That
        // layout holds the views the getter methods look up.
        contentContainer = (ViewGroup) ViewUtils.inflateStub(qrCodeView, R.id.activity_load_process_stub, R.id.content_container_stub, getLayoutResId());

        String groupName = item.getName();
        int defaultAvatarId = item.getDefaultPhotoResId();
        List<String> members = item.getPhotoUrls();

        getGroupNameView().setText(groupName);

        // In Tencent corps, mode 2 always uses the fixed default avatar. Mode 1 uses it only when
        // there are more than 4 photo URLs (5 gives the default, 4 shows members). Any other mode
        // shows member photos.
        if(IEnterpriseMgr.get().isTencent()) {
            int tencentGroupHeadMode = ISetting.get().getTencentGroupHeadMode();
            if (tencentGroupHeadMode == 2) {
                setGroupAvatar(qrCodeView, new ArrayList<String>(), R.drawable.icon_tencent_group_avatar_default);
            } else if (tencentGroupHeadMode == 1) {
                if(members != null && members.size() > 4) {
                    setGroupAvatar(qrCodeView, new ArrayList<String>(), R.drawable.icon_tencent_group_avatar_default);
                } else {
                    setGroupAvatar(qrCodeView, members, defaultAvatarId);
                }
            } else {
                setGroupAvatar(qrCodeView, members, defaultAvatarId);
            }
        } else {
            setGroupAvatar(qrCodeView, members, defaultAvatarId);
        }

        final ConversationItem finalItem = item;
        // Holds the item so the retry in onTPFEvent can ask for the QR code again without looking
        // it up.
        retryLoadTask = new Runnable() {
            @Override
            public void run() {
                requestConversationQrCode(finalItem.getConversation(), GroupQrCodeAvtivity.this);
            }
        };

        topBarView = (TopBarView) findViewById(R.id.topBarView);

        // Button 1 (back) closes the activity in onTopBarViewButtonClicked. Button 8, the menu, is
        // set up in refreshView.
        topBarView.setButton(1,
                R.drawable.icon_topbar_back, null);
        topBarView.setButton(2, 0,
                R.string.group_qrcode_title);
        topBarView.setOnButtonClickedListener(this);

        ViewUtils.setSize(getQrImageView(), getQrViewSize(), getQrViewSize());

        // At this point mErrorCode is still 0, so unless a status condition applies, this already
        // enables the menu and shows the expiry text while the QR image is loading.
        refreshView();

        ViewUtils.showView(getLoadingProgressView());

        // The result arrives asynchronously in onResult, because this activity is the callback.
        requestConversationQrCode(item.getConversation(), this);

        ResourceUtil.getEventCenter().register(this, TOPICS);

        // 过期时间布局变化后，重新调整底部提示的位置
        getExpireTextView().addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The bottom hint's top margin is the expiry view's bottom plus the title and QR
                // view heights. For example, 40 + 60 + 500 gives a margin of 600 px.
                int height = bottom + ViewUtils.getViewHeight(getTitleView(), 1) + ViewUtils.getViewHeight(qrCodeView, 1);
                ViewUtils.setLayoutMargins(getBottomHintView(), -1, height, -1, -1);
            }
        });
    }

    protected void requestConversationQrCode(Conversation conversation, ICommonResultDataISBsCallback callback) {
        // Subclasses can override this to request the code from somewhere else. The retry task
        // calls it too.
        ConversationManager.getConversationService().GetConversationQRCode(conversation, callback);
    }

    @Override
    public void onRelease() {
        ResourceUtil.getEventCenter().unregister(TOPICS, this);
    }

    @Override
    public void onResult(int error, String msg, byte[] res) {
        Logger.debug("GroupQrCodeAvtivity", "GetConversationQRCode onResult", error, msg);
        // The loading indicator is hidden whether or not the request succeeded.
        ViewUtils.hideView(getLoadingProgressView());
        Bitmap qrBitmap = null;
        try {
            this.mErrorCode = error;
            this.mErrorMsg = msg;

            // qrBitmap may be null here; the check after refreshView puts in a placeholder for
            // that case.
            qrBitmap = BitmapUtil.decodeBytes(res, 290, null);
            getQrImageView().setImageBitmap(qrBitmap);

            // This is recorded for every result, including errors, because it comes before any
            // check of the error code.
            SS.addCommonRecordByVid(78502797, "gqr_create", "1");
            final ConversationItem conversationItem = ConversationManager.getInstance().findConversationItem(
                    this.conversationId);
            if(null != conversationItem)
            {
                if(conversationItem.getMemberCount() >= getPeopleThreshold())
                {
                    SS.addCommonRecordByVid(78502797, "gqr_create_over_people", "1");
                }
            }

            // Runs after the error fields are set, so the status text reflects this result.
            refreshView();
            // 图片加载失败时，使用默认背景
            if (ViewUtils.isVisible(getStatusTextView()) && qrBitmap == null) {
                // The placeholder is used only when a status message is showing and no bitmap was
                // decoded.
                getQrImageView().setImageResource(R.drawable.icon_qr_code_default_background);
            }
        } catch (Throwable t) {
            // Any exception is logged and swallowed, so the screen keeps whatever state it
            // reached.
            Logger.error("GroupQrCodeAvtivity", "GetConversationQRCode", t);
        }
    }

    @Override
    public void onTPFEvent(String type, int eventId, int errType, int errCode, Object userData) {
        if (!TextUtils.equals(type, "event_topic_conversation_updata")) {
            return;
        }

        refreshView();

        // Event 105 after a failed load schedules a reload 10 ms later. Clearing the task means
        // this happens at most once.
        if (eventId == 105 && mErrorCode != 0 && retryLoadTask != null) {
            ThreadUtil.runOnMainThreadDelayed(retryLoadTask, 10L);
            retryLoadTask = null;
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button IDs match the ones set in onCreate and refreshView: 1 goes back, 8 opens the
        // menu.
        switch (buttonId) {
            case 1:
                finish();
                break;
            case 8:
                showDropdownMenu(view);
                break;
        }
    }

    /**
     * Hook that turns on layout changes for the capture only; ensureQrCodeSaved calls it with true
     * and then false around the drawing-cache grab.
     */
    protected void setQrCaptureMode(boolean capture) {
    }

    @Override
    public void refreshView() {
        final ConversationItem conversationItem = ConversationManager.getInstance().findConversationItem(
                this.conversationId);
        // The menu button is reset to disabled on every refresh. Only the final success branch
        // enables it again.
        topBarView.setButton(8, R.drawable.icon_three_points, 0);
        // 默认禁用按钮
        topBarView.setButtonEnabled(8, false);

        // If the conversation has gone, the menu stays disabled and the other views keep their
        // current state.
        if (conversationItem == null) {
            return;
        }

        // Both are hidden first; only the success branch shows them again.
        ViewUtils.setGone(getExpireTextView());
        ViewUtils.setGone(getBottomHintView());

        // The first condition that holds sets the status text, in this order: group disabled,
        // capacity-limited (not dismissed and not exempt), custom status text, load error.
        if (ViewUtils.setVisibleIf(getStatusTextView(),
                conversationItem.isGroupDisabled())) {
            getStatusTextView().setText(R.string.group_qrcode_disabled_status);
        }
        else if (ViewUtils.setVisibleIf(
                getStatusTextView(),
                conversationItem.isLimitedGroup() && !conversationItem.isDismissed()
                        && !conversationItem.isExempt())) {
            getStatusTextView().setText(R.string.group_qrcode_disabled_because_of_capacity_limitation);
        }
        else if (ViewUtils.setVisibleIf(getStatusTextView(),
                !TextUtils.isEmpty(getCustomStatusText()))) {
            getStatusTextView().setText(getCustomStatusText());
        }
        else {
            // Shows the server's message if there is one, otherwise the generic failed-retry text.
            if (mErrorCode != 0) {
                ViewUtils.showView(getStatusTextView());
                if (!StringUtil.isEmpty(mErrorMsg)) {
                    getStatusTextView().setText(mErrorMsg);
                } else {
                    getStatusTextView().setText(R.string.all_load_failed_click_retry);
                }
            } else {
                // 加载到二维码后，开启按钮
                topBarView.setButtonEnabled(8, true);

                // 正常情况下隐藏提示
                ViewUtils.hideView(getStatusTextView());
                // 显示过期期限和扫码提示
                ViewUtils.showView(getExpireTextView());
                ViewUtils.showView(getBottomHintView());
                getExpireTextView().setText(getExpireDateText());
            }
        }
    }

    protected String getExpireDateText() {
        long timeNow = ConversationManager.estimateCurrentServerTime();
        // The server time is treated as seconds, multiplied by 1000 to get milliseconds, and
        // 604,800,000 ms (7 days) is added. For example, 1,700,000,000 gives 1,700,604,800,000.
        long expireDate = (timeNow * 1000) + 7 * 24 * 60 * 60 * 1000;
        return ResourceUtil.getString(R.string.group_qrcode_expire_date, DateFormat.format(
                ResourceUtil.getString(R.string.group_qrcode_expire_time_format), expireDate));
    }

    /**
     * These view getters call findViewById each time, and subclasses can override them to point at
     * views in their own layout.
     */
    protected ImageView getQrImageView() {
        return (ImageView) findViewById(R.id.msgtip);
    }

    protected TextView getStatusTextView() {
        return (TextView) findViewById(R.id.msgpassword);
    }

    protected View getTitleView() {
        return findViewById(R.id.msgtxt);
    }

    protected TextView getExpireTextView() {
        return (TextView) findViewById(R.id.msgdate);
    }

    protected final TextView getBottomHintView() {
        return (TextView) findViewById(R.id.msghint);
    }
}

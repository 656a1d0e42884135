/*
 * Lets a user compose or edit a group welcome message made of editor text plus one attachment at a
 * time (image, web link or mini program), then create, update or delete it through CrmRoomService.
 * launch passes a Parcelable Param. initData reads it. initView builds the top bar and the content
 * view and, for non-templates, fills the editor from up to two stored items via fillFromMessage.
 * The attachType field, with linkInfo, localImagePath, fileMessage and appDataItem, is shared
 * state: the show and reset methods set it, and sendWelcome reads it to build the outgoing list.
 * Camera, gallery, link and app picker results return to onActivityResult under request codes 1 to
 * 4 and feed the same show methods.
 */
package com.tencent.wework.customerservice.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_AppDataItem;
import com.tencent.wework.customerservice.views.CustomerServiceCreateGroupSendMsgView;
import com.tencent.wework.enterprise.api.EnterpriseExternalAppSelectActivity_Param;
import com.tencent.wework.enterprise.api.IEnterprise$_CC;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.callback.ICommonResult2DataCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.CrmRoomService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IAccount$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.AfterTextWatcher;
import unnamed.ArrayUtil;
import unnamed.BitmapUtil;
import unnamed.ColorUtil;
import unnamed.DialogUtil;
import unnamed.DrawableSpan;
import unnamed.ImageLoadCallback;
import unnamed.ImageLoader2;
import unnamed.ImageMessageItem;
import unnamed.ImagePicker;
import unnamed.KeyboardUtil;
import unnamed.LocaleUtil;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ActionSheetBuilder;

/**
 * Subclasses can adjust behaviour through the protected hooks canEditWelcome, hasMaxHeightLimit,
 * getDeleteDialogMessage, readParam, buildCreateInfo and buildUpdateInfo. The layout comes from
 * baseContentLayout.
 */
public class EnterpriseGrpWelcomeMessageDetailActivity extends CommonActivity {

    /**
     * A null param is replaced by a default Param, so the screen opens as a new, non-template,
     * non-preset message with no welcomeInfo. The request code lets the caller receive a result
     * when this screen closes.
     */
    public static void launch(Context context, int requestCode, Param param) {
        if (param == null) {
            param = new Param();
        }
        Intent intent = obtainIntent(context, EnterpriseGrpWelcomeMessageDetailActivity.class, param);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    /**
     * Passes request code 0 through to the three-argument overload.
     */
    public static void launch(Context context, Param param) {
        launch(context, 0, param);
    }

    /**
     * Bound in bindView. initData already calls getContentEdit on it to build the text watcher, so
     * bindView must have run before initData.
     */
    protected CustomerServiceCreateGroupSendMsgView sendMsgView;
    private String appId;

    /**
     * Holds a web link attachment's title, description, image URL and target URL. showLinkInfo
     * displays it, onAttachClicked opens its url, and sendWelcome turns it into a link message.
     */
    public static class LinkInfo {
        String title;
        String desc;
        String image;
        String url;

        public LinkInfo(String title, String desc, String image, String url) {
            this.title = title;
            this.desc = desc;
            this.image = image;
            this.url = url;
        }
    }

    // 1: no attachment, 2: image, 3: link, 4: mini program, 5: image referenced by file id
    private int attachType = 1;
    /**
     * Set by showLinkInfo and cleared by resetAttach. onAttachClicked and sendWelcome read it when
     * attachType is 3.
     */
    private EnterpriseGrpWelcomeMessageDetailActivity.LinkInfo linkInfo;
    /**
     * Path of the compressed cache copy of a camera or gallery image. An empty string means the
     * image came from a stored message. sendWelcome uploads this file when it is non-empty and
     * otherwise falls back to fileMessage.
     */
    private String localImagePath = "";
    /**
     * Image payload taken from a loaded message. For attachType 2 without a local copy, and for
     * attachType 5, it is sent as stored, without a new upload.
     */
    private WwRichmessage.FileMessage fileMessage;
    /**
     * Content type of a file-id image. sendWelcome reuses it as the outgoing item's contentType in
     * place of the fixed image type 7.
     */
    private int fileIdContentType;
    /**
     * Mini program attachment set by showAppItem and cleared by resetAttach. sendWelcome asks it
     * for a link message through fetchLinkMessage.
     */
    private CustomerServiceCreateGroupSendMsgActivity_AppDataItem appDataItem;
    /**
     * Clickable row that opens the delete confirmation. updateVisibility shows it only when
     * canEditWelcome returns true.
     */
    private ViewGroup visibilityView;
    protected EnterpriseGrpWelcomeMessageDetailActivity.Param param;
    /**
     * Becomes true on any tap in the editor, on attachment delete, and on every activity result,
     * even a cancelled one. For non-templates this flag alone is enough to enable the confirm
     * button.
     */
    private boolean contentEdited = false;
    /**
     * Plain text of the loaded rich text item, compared by isContentChanged. It stays null when no
     * rich text item was loaded.
     */
    private String originalContent;
    /**
     * Created in initData and attached in initUI. insertNickName detaches and reattaches this same
     * instance.
     */
    private TextWatcher mTextWatcher;
    /**
     * Optional hook set by setFocusChangeListener. The keyboard listener reports keyboard show and
     * hide to it as the editor gaining or losing focus.
     */
    protected View.OnFocusChangeListener focusChangeListener;
    private ViewGroup nickContainer;
    private View nickButton;
    protected Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Whitespace-only text counts as empty, so a template holding only spaces and no attachment
     * keeps confirm disabled.
     */
    private boolean isContentNotEmpty() {
        return StringUtil.isBlank(sendMsgView.getContentEdit().getText().toString()) == false;
    }

    /**
     * The watcher is removed while the span is inserted, so the insert itself does not run
     * updateConfirmBtnStatus. The nickname button's click handler calls it right afterwards.
     * Errors are caught and logged, so a failed insert leaves the text as it was.
     */
    private void insertNickName() {
        try {
            sendMsgView.getContentEdit().removeTextChangedListener(mTextWatcher);
            final EditText editText = sendMsgView.getContentEdit();
            int idx = editText.getSelectionStart();
            final SpannableString nickSpan = buildNickSpan();
            Editable editable = editText.getEditableText();
            // A caret at or past the end, or a negative selection start when there is none,
            // appends. Example: for text "Hi" with the caret at 2, idx equals the length 2, so the
            // span is appended. With the caret at 1, it is inserted between the letters.
            if (idx < 0 || idx >= editable.length()) {
                editable.append(nickSpan);
            } else {
                editable.insert(idx, nickSpan);
            }
            sendMsgView.getContentEdit().addTextChangedListener(mTextWatcher);
        } catch (Throwable tr) {
            Logger.error(TAG, new Object[]{"insertNickView", tr.getMessage()});
        }
    }

    /**
     * Picks a localized placeholder image. A null locale yields the default drawable. An empty
     * language falls back to the default locale. Only exact matches with Locale.ENGLISH or
     * Locale.TRADITIONAL_CHINESE choose the other two. Example: en_US does not equal
     * Locale.ENGLISH, which has no country, so it gets the default drawable.
     */
    private static Drawable getNickDrawable() {
        Locale locale = LocaleUtil.getLocale();
        if (null == locale) {
            return ResourceUtil.getDrawable(2131233839);
        }
        if (TextUtils.isEmpty(locale.getLanguage()) == true) {
            locale = LocaleUtil.getDefaultLocale();
        }

        if (locale.equals(Locale.ENGLISH)) {
            return ResourceUtil.getDrawable(2131233840);
        } else if (locale.equals(Locale.TRADITIONAL_CHINESE)) {
            return ResourceUtil.getDrawable(2131233841);
        }
        return ResourceUtil.getDrawable(2131233839);
    }

    /**
     * Returns the literal text NICK_NAME covered end to end by an image span. The editor shows a
     * picture, while toString() of the text still yields the nine-character placeholder. That is
     * the form in which originalContent and isContentChanged see it.
     */
    public static SpannableString buildNickSpan() {
        Drawable drawable = getNickDrawable();
        // A span drawable needs bounds before it can be drawn. Here it is sized to its own minimum
        // width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        DrawableSpan span = new DrawableSpan(drawable);
        String nickTitle = "NICK_NAME";
        SpannableString nickSpan = new SpannableString(nickTitle);

        int start = 0;
        int end = nickTitle.length();
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed directly before or after the placeholder
        // outside the span, so the image covers only those 9 characters.
        nickSpan.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return nickSpan;
    }

    /**
     * Stamps the stored welcomeInfo in place, not a copy, with the current user as updater and
     * operator and the current time in seconds. Only deleteWelcomeMessage uses it. Its data items
     * are left as loaded.
     */
    private WwCustomer.WelcomMsgDataInfo prepareUpdateInfo() {
        WwCustomer.WelcomMsgDataInfo updateInfo = param.welcomeInfo;
        updateInfo.updateVid = IAccount$_CC.get().getCurrentVid();
        updateInfo.operator = IAccount$_CC.get().getCurrentVid();
        // Milliseconds divided by 1000 and cast to int give whole seconds. For example, 5250 ms
        // becomes 5.
        updateInfo.updatets = (int) (System.currentTimeMillis() / 1000);
        return updateInfo;
    }

    /**
     * When offline, a toast appears and nothing is sent. Otherwise the progress dialog stays up
     * until the create or update callback, or a failure path inside sendWelcome, dismisses it.
     */
    private void doConfirm() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131823709, 0);
            return;
        }
        showProgress(ResourceUtil.getString(2131824051));

        // Templates, and screens without a welcomeInfo, go through submitRoomWelcome (operation 1,
        // create). Existing messages go through updateRoomWelcome (operation 2, update). The
        // list-update event is posted once
        // the request is issued, before its result arrives. If building the list fails,
        // sendWelcome never calls back and no event is posted.
        sendWelcome(new WelcomeListCallback() {
            @Override
            public void onDataReady(WwCustomer.WelcomeMsgDataV2List dataList) {
                if (param.isTemplate || param.welcomeInfo == null) {
                    submitRoomWelcome(dataList);
                } else {
                    updateRoomWelcome(dataList);
                }
                ResourceUtil.getEventBus().post("CRM_ROOM_WELCOME_LIST_UPDATE", 0, 0, 0, 0);
            }
        });
    }

    /**
     * Restores one stored item into the screen. Rich text rebuilds the editor text. A link message
     * becomes either a web link or a mini program attachment. An image becomes an image
     * attachment. Other kinds are ignored.
     */
    private void fillFromMessage(MessageItem item) {
        if (IMsg$_CC.get().isInstanceOfRichTxtMessageItem(item)) {
            if (item.getMessageContent() instanceof WwRichmessage.RichMessage) {
                WwRichmessage.RichMessage richTxt = (WwRichmessage.RichMessage) item.getMessageContent();
                richTxt = IMsg$_CC.get().normalizeMessage(richTxt);
                SpannableStringBuilder spannable = new SpannableStringBuilder();
                for (int j = 0; j < richTxt.messages.length; j++) {
                    WwRichmessage.Message richMsg = richTxt.messages[j];
                    // Content types 0 and 3 are appended as text, 5 as an @ mention parsed from
                    // its bytes, and 11 as the nickname placeholder. Any other part of the rich
                    // message is dropped.
                    switch (richMsg.contentType) {
                        case 0:
                        case 3:
                            spannable.append(IMsg$_CC.get().parseAsTextMessageForMessageContent(richMsg));
                            break;
                        case 5: {
                            WwRichmessage.AtMessage atMsg = null;
                            try {
                                // A parse failure only prints the stack trace and leaves atMsg
                                // null, which is still passed to parseAtMessage.
                                atMsg = WwRichmessage.AtMessage.parseFrom(richMsg.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            spannable.append(IMsg$_CC.get().parseAtMessage(atMsg, null));
                        }
                        break;
                        case 11: {
                            SpannableString nickSpan = buildNickSpan();
                            spannable.append(nickSpan);
                        }
                        default:
                            break;
                    }
                }
                // Stores the plain string, so a restored placeholder counts as NICK_NAME when
                // isContentChanged later compares the editor text.
                originalContent = spannable.toString();
                sendMsgView.getContentEdit().setText(spannable);
            }
        } else if (IMsg$_CC.get().isInstanceOfLinkMessageItem(item)) {
            WwRichmessage.LinkMessage linkMsg = ArrayUtil.castTo(item.getMessageContent(), WwRichmessage.LinkMessage.class);
            if (linkMsg == null) {
                return;
            }
            // When isWeiXinAppMsg is true, the link is read as a mini program through
            // getWeAppMessage. Otherwise it is shown as a plain web link.
            boolean isAppMsg = IMsg$_CC.get().isWeiXinAppMsg(linkMsg);
            CustomerServiceCreateGroupSendMsgActivity_AppDataItem appItem = null;
            if (!isAppMsg) {
                WwRichmessage.LinkMessage link = item.getLinkMessage();
                // Title, description and image URL are trimmed. The link URL is kept exactly as
                // stored.
                EnterpriseGrpWelcomeMessageDetailActivity.LinkInfo newLink = new EnterpriseGrpWelcomeMessageDetailActivity.LinkInfo(
                        StringUtil.fromBytes(link.title).trim(),
                        StringUtil.fromBytes(link.description).trim(),
                        StringUtil.fromBytes(link.imageUrl).trim(),
                        StringUtil.fromBytes(link.linkUrl));
                showLinkInfo(newLink, false);
            } else {
                WwRichmessage.WeAppMessage weappMsg = IMsg$_CC.get().getWeAppMessage(linkMsg);
                if (null == weappMsg) {
                    return;
                }
                appItem = new CustomerServiceCreateGroupSendMsgActivity_AppDataItem();
                appItem.title = weappMsg.title;
                // The app name fills the desc slot, which showAppItem shows as the subtitle.
                appItem.desc = weappMsg.appName;
                appItem.imageUrl = weappMsg.weappIconUrl;
                appItem.linkMessage = linkMsg;
                showAppItem(appItem, weappMsg.appid);
            }
        } else if (IMsg$_CC.get().isInstanceOfImageItem(item)) {
            WwRichmessage.FileMessage fileMsg = item.getFileMessage();
            // Kept so onAttachClicked can preview this image and sendWelcome can resend it without
            // another upload.
            fileMessage = fileMsg;
            showAttachPic(StringUtil.fromBytes(fileMsg.thumbnailPath), false, (ImageMessageItem) ResourceUtil.convertMessageItem(item));
        }
    }

    /**
     * Builds a per-user cache file name from a disk-cache hash of the source path and keeps the
     * source's extension. Example: for "a.jpg" the result is cacheDir, then the login user id, a
     * slash, the hex hash, and ".jpg".
     */
    private static String buildCachePath(String url) {
        String ext = FileUtil.getFileExtension(url);
        String dir = FileUtil.Paths.cacheDir.concat(String.valueOf(MK.service(IAccount.class).getLoginUserId())).concat("/");
        String name = StringUtil.toHexString(ImageCache.hashKeyForDisk(url)).toString();
        return dir.concat(name).concat(".").concat(ext);
    }

    /**
     * Switches the attachment to mini program (type 4) with a 40dp icon. A non-empty description
     * becomes a subtitle span built by ViewUtils.createSpannable. Otherwise the subtitle is
     * cleared. The icon loads asynchronously from imageUrl.
     */
    private void showAppItem(CustomerServiceCreateGroupSendMsgActivity_AppDataItem item, String appId) {
        this.appId = appId;
        attachType = 4;
        appDataItem = item;
        sendMsgView.setAttactTitleText(item.title, ResourceUtil.getColor(2131100024));
        sendMsgView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        sendMsgView.getAttachIcon().getLayoutParams().height = ResourceUtil.dpToPx(40.0f);
        sendMsgView.getAttachIcon().getLayoutParams().width = ResourceUtil.dpToPx(40.0f);
        if (StringUtil.isEmpty(item.desc) == false) {
            SpannableStringBuilder builder = ViewUtils.createSpannable(item.desc, 2131231010);
            sendMsgView.setAttactSubTitleSpanStr(builder);
        } else {
            sendMsgView.setAttactSubTitleText("");
        }
        IMsg$_CC.get().imageAsyncLoad(sendMsgView.getAttachIcon(), item.imageUrl, null);
        setDeleteHidden(false);
        updateConfirmBtnStatus();
    }

    /**
     * If ImageLoader2 already has the bitmap, it is shown at once. Otherwise a default drawable is
     * shown until the callback delivers the loaded image. A null result in the callback leaves the
     * default in place.
     */
    private void showLinkInfo(EnterpriseGrpWelcomeMessageDetailActivity.LinkInfo info, boolean fromUser) {
        attachType = 3;
        linkInfo = info;
        sendMsgView.setAttactTitleText(info.title, ResourceUtil.getColor(2131100024));
        sendMsgView.getAttachIcon().getLayoutParams().height = ResourceUtil.dpToPx(40.0f);
        sendMsgView.getAttachIcon().getLayoutParams().width = ResourceUtil.dpToPx(40.0f);
        sendMsgView.setAttactSubTitleText(info.desc);
        sendMsgView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadCallback callback =
                new ImageLoadCallback() {

                    @Override
                    public void onCallBack(Object key, int index, BitmapDrawable result) {
                        if (result != null) {
                            sendMsgView.getAttachIcon().setImageBitmap(result.getBitmap());
                        }
                    }
                };
        BitmapDrawable bitmap = ImageLoader2.getInstance().loadBitmapDrawable(info.image, null, callback);
        if (bitmap != null) {
            sendMsgView.getAttachIcon().setImageBitmap(bitmap.getBitmap());
        } else {
            sendMsgView.getAttachIcon().setImageDrawable(ResourceUtil.getDrawable(2131234577));
        }
        setDeleteHidden(false);
        updateConfirmBtnStatus();
    }

    /**
     * Local files from the camera or gallery are recompressed into the per-user cache and
     * displayed from that copy, and localImagePath is set to it. Remote images come from an
     * ImageMessageItem and switch to type 5 when the item uses file-id mode. The attachment row
     * grows to 84dp with a 60dp thumbnail.
     */
    private void showAttachPic(String url, boolean isLocalFile, ImageMessageItem item) {
        attachType = 2;
        sendMsgView.setAttactTitleText("");
        sendMsgView.setAttactSubTitleText("");
        sendMsgView.getAttachLayout().getLayoutParams().height = ResourceUtil.dpToPx(84.0f);
        sendMsgView.getAttachIcon().getLayoutParams().height = ResourceUtil.dpToPx(60.0f);
        sendMsgView.getAttachIcon().getLayoutParams().width = ResourceUtil.dpToPx(60.0f);
        sendMsgView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (isLocalFile) {
            String newPath = buildCachePath(url);
            // The compressed copy is what gets decoded here and later uploaded by sendWelcome. The
            // original file is not used again.
            BitmapUtil.compressImage(url, newPath, 75, 2560);
            Bitmap bitmap = BitmapFactory.decodeFile(newPath);
            sendMsgView.getAttachIcon().setImageBitmap(bitmap);
            localImagePath = newPath;
        } else {
            try {
                // File-id images record their content type for sendWelcome and load through the
                // file-id fields. Other images load from their local path. Any failure is logged,
                // and the type already set (2 or 5) stays.
                if (IMsg$_CC.get().isFileIdModePic(item.getContentType())) {
                    attachType = 5;
                    fileIdContentType = item.getContentType();
                    sendMsgView.getAttachIcon().setImageByFileId(
                            item.getFileId(),
                            item.getFileSize(),
                            item.getAesKey(),
                            1,
                            item.getSecretKey(),
                            item.getRandomKey(),
                            item.getSessionId(),
                            item.getMd5());
                } else {
                    sendMsgView.getAttachIcon().setImage(item.getImagePath(), null);
                }
            } catch (Throwable tr) {
                Logger.error(TAG, new Object[]{"updateAttachByPic", tr.getMessage()});
            }
        }
        sendMsgView.setDeleteBtnHidden(false);
        sendMsgView.getAttachIcon().setBackground(null);
        updateConfirmBtnStatus();
    }

    /**
     * Returns the row to its empty placeholder look (64dp row, 14dp icon, grey title) and clears
     * the attachment state. initUI calls it once, so every screen starts from this state before
     * any stored items are loaded.
     */
    private void resetAttach() {
        sendMsgView.setAttactTitleText(ResourceUtil.getString(2131824848), ColorUtil.parseColor("#808080"));
        sendMsgView.setAttachIcon(2131232038);
        sendMsgView.getAttachLayout().getLayoutParams().height = ResourceUtil.dpToPx(64.0f);
        sendMsgView.getAttachIcon().getLayoutParams().height = ResourceUtil.dpToPx(14.0f);
        sendMsgView.getAttachIcon().getLayoutParams().width = ResourceUtil.dpToPx(14.0f);
        sendMsgView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        sendMsgView.setAttactSubTitleText("");
        setDeleteHidden(true);
        attachType = 1;
        linkInfo = null;
        localImagePath = "";
        appDataItem = null;
        updateConfirmBtnStatus();
    }

    /**
     * Offers four actions, each opening an activity with its own request code: camera 1, gallery
     * 2, web link 3, mini program 4. onActivityResult routes the results on these codes.
     */
    private void showAttachMenu() {
        ActionSheetBuilder sheet = new ActionSheetBuilder();
        sheet.addItem(ResourceUtil.getString(2131824953), new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        });
        sheet.addItem(ResourceUtil.getString(2131824944), new Runnable() {
            @Override
            public void run() {
                openGallery();
            }
        });

        sheet.addItem(ResourceUtil.getString(2131824849), new Runnable() {
            @Override
            public void run() {
                SS.report(SS.EmCountReportItem.INPUT_URL, 1);
                openCreateWeb();
            }
        });
        sheet.addItem(ResourceUtil.getString(2131824852), new Runnable() {
            @Override
            public void run() {
                SS.report(SS.EmCountReportItem.INPUT_APPLETS, 1);
                openAppSelect();
            }
        });
        DialogUtil.showActionSheet(this, null, false, sheet);
    }

    /**
     * The camera screen is configured through CustomCameraActivity_Param. The captured path comes
     * back to onActivityResult under request code 1.
     */
    private void openCamera() {
        CustomCameraActivity_Param param = new CustomCameraActivity_Param();
        param.showSwitchCameraButton = false;
        param.showFlashButton = true;
        param.showRecordButton = false;
        param.showFilterButton = true;
        param.fileName = "";
        param.allowPhoto = false;
        Intent intent = IMsg$_CC.get().obtainIntent_CustomCameraActivity(this, param);
        startActivityForResult(intent, 1);
    }

    /**
     * Opens the image picker under request code 2. onActivityResult uses only the first returned
     * path.
     */
    private void openGallery() {
        Intent gallery = ImagePicker.buildPickerIntent(this, ResourceUtil.getString(2131823994), null, 1, false, 2);
        gallery.putExtra("extra_key_has_camera", false);
        gallery.putExtra("extra_key_has_mark", false);
        gallery.putExtra("extra_key_no_network_tips", ResourceUtil.getString(2131830537));
        startActivityForResult(gallery, 2);
    }

    /**
     * The link form returns title, description, image and URL string extras under request code 3.
     */
    private void openCreateWeb() {
        CustomerServiceGroupSendCreateWebActivity.Param param = new CustomerServiceGroupSendCreateWebActivity.Param();
        CustomerServiceGroupSendCreateWebActivity.startForResult(this, 3, param);
    }

    /**
     * The app picker runs with selectMode 2. The chosen app returns as a parcelable extra under
     * request code 4.
     */
    private void openAppSelect() {
        EnterpriseExternalAppSelectActivity_Param param = new EnterpriseExternalAppSelectActivity_Param();
        param.selectMode = 2;
        IEnterprise$_CC.get().start_EnterpriseExternalAppSelectActivity(this, 4, param);
    }

    /**
     * Previews the current attachment by its type. Images open from the local copy, or else from
     * the stored file URL. Links open in a web view. Mini programs go through previewLinkMessage.
     * File-id images go through previewImageByFileMessage. Type 1 never reaches here, because
     * initUI shows the menu instead.
     */
    private void onAttachClicked() {
        if (attachType == 2) {
            if (StringUtil.isEmpty(localImagePath) == false) {
                IMsg$_CC.get().startActivityByImagePath(localImagePath, "", false);
            } else {
                if (null != fileMessage) {
                    IMsg$_CC.get().startActivityByImagePath(StringUtil.fromBytes(fileMessage.url), "", false);
                }
            }
        } else if (attachType == 3) {
            JsWebLauncher.startWebActivityDefault(this, "", linkInfo.url);
        } else if (attachType == 4) {
            CustomerServiceCreateGroupSendMsgActivity.previewLinkMessage(this, appDataItem.getLinkMessage());
        } else if (attachType == 5) {
            IMsg$_CC.get().previewImageByFileMessage(this, fileMessage);
        }
    }

    /**
     * Called at the end of initUI, once param is known.
     */
    protected void updateVisibility() {
        visibilityView.setVisibility(canEditWelcome() ? View.VISIBLE : View.GONE);
    }

    /**
     * Templates hide the delete row. Every other message shows it. Subclasses may override this.
     */
    protected boolean canEditWelcome() {
        if (param.isTemplate) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Casts whatever getParam returns. launch always stores a Param, so this is the expected type.
     */
    protected EnterpriseGrpWelcomeMessageDetailActivity.Param readParam() {
        return (EnterpriseGrpWelcomeMessageDetailActivity.Param) getParam();
    }

    protected String getDeleteDialogMessage() {
        return ResourceUtil.getString(2131825097);
    }

    /**
     * Templates and ordinary messages get different confirm labels.
     */
    private String getConfirmText() {
        if (param.isTemplate) {
            return ResourceUtil.getString(2131826337);
        } else {
            return ResourceUtil.getString(2131826338);
        }
    }

    /**
     * Returns false here, so the 190dp height cap in initUI and setContentEnabled applies only
     * when a subclass returns true.
     */
    protected boolean hasMaxHeightLimit() {
        return false;
    }

    protected void clearContent() {
        sendMsgView.getContentEdit().setText("");
    }

    /**
     * Operation 3 sends the stamped welcomeInfo. Success shows a toast, posts the list-update
     * event and finishes. On failure, any server bytes replace the default error text. A new
     * message without welcomeInfo returns silently. No progress dialog is shown for delete.
     */
    protected void deleteWelcomeMessage() {
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131823709, 0);
            return;
        }
        if (null == param.welcomeInfo) {
            return;
        }
        CrmRoomService.getService().OperateWelcomeMessage(
                3,
                prepareUpdateInfo(),
                new ICommonResult2DataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] data, byte[] data2) {
                        if (errCode == 0) {
                            ToastUtil.showToastRes(2131823829, 0);
                            ResourceUtil.getEventBus().post("CRM_ROOM_WELCOME_LIST_UPDATE", 0, 0, 0, 0);
                            finish();
                        } else {
                            String err = ResourceUtil.getString(2131823828);
                            if (data != null && data.length > 0) {
                                err = StringUtil.bytesToString(data);
                            }
                            ToastUtil.showToastWithDuration(err, 0);
                        }
                    }
                }
        );
    }

    /**
     * On success, finish runs 200 ms after the success toast. On failure, a non-empty server
     * message appears in a dialog, while an empty response gives a toast with the default error
     * text.
     */
    private void submitRoomWelcome(WwCustomer.WelcomeMsgDataV2List dataList) {
        CrmRoomService.getService().OperateWelcomeMessage(
                1,
                buildCreateInfo(dataList),
                new ICommonResult2DataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] data, byte[] data2) {
                        dismissProgress();
                        if (errCode == 0) {
                            ToastUtil.showToast(ResourceUtil.getString(2131824068));
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 200L);
                        } else {
                            String err = ResourceUtil.getString(2131824000);
                            if (data != null && data.length > 0) {
                                err = StringUtil.bytesToString(data);
                                DialogUtil.showMessageDialog(EnterpriseGrpWelcomeMessageDetailActivity.this, null, err, ResourceUtil.getString(2131823745), null);
                            } else {
                                ToastUtil.showToastWithDuration(ResourceUtil.getString(2131824000), 0);
                            }
                        }
                    }
                }
        );
    }

    /**
     * Same flow as submitRoomWelcome, but with operation 2 and the update payload. Failures are
     * always shown as a toast, using the server message when one is present.
     */
    private void updateRoomWelcome(WwCustomer.WelcomeMsgDataV2List dataList) {
        CrmRoomService.getService().OperateWelcomeMessage(
                2,
                buildUpdateInfo(dataList),
                new ICommonResult2DataCallback() {
                    @Override
                    public void onResult(int errCode, byte[] data, byte[] data2) {
                        dismissProgress();
                        if (errCode == 0) {
                            ToastUtil.showToast(ResourceUtil.getString(2131824068));
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 200L);
                        } else {
                            String err = ResourceUtil.getString(2131823828);
                            if (data != null && data.length > 0) {
                                err = StringUtil.bytesToString(data);
                            }
                            ToastUtil.showToastWithDuration(err, 0);
                        }
                    }
                }
        );
    }

    @Override
    public int baseContentLayout() {
        return 2131493047;
    }

    @Override
    public void bindView() {
        super.bindView();
        sendMsgView = (CustomerServiceCreateGroupSendMsgView) findViewById(R.id.customer_service_welcome_activity_send_msg_view);
        visibilityView = (ViewGroup) findViewById(R.id.customer_service_create_group_detail_visibility_layout);
        nickContainer = (ViewGroup) findViewById(R.id.micro_customer_service_welcome_nick_name_container);
        nickButton = findViewById(R.id.micro_customer_service_welcome_nick_name);
    }

    /**
     * A fresh info object carrying only the item list, the operator and the creation time in
     * seconds. Template edits also come through here, so they create a new record instead of
     * changing one.
     */
    protected WwCustomer.WelcomMsgDataInfo buildCreateInfo(WwCustomer.WelcomeMsgDataV2List dataList) {
        WwCustomer.WelcomMsgDataInfo info = new WwCustomer.WelcomMsgDataInfo();
        info.data = dataList;
        info.operator = IAccount$_CC.get().getCurrentVid();
        info.createts = (int) (System.currentTimeMillis() / 1000);
        return info;
    }

    /**
     * Mutates param.welcomeInfo in place. It replaces the item list and stamps updater, operator
     * and update time. Every other loaded field is sent back unchanged.
     */
    protected WwCustomer.WelcomMsgDataInfo buildUpdateInfo(WwCustomer.WelcomeMsgDataV2List dataList) {
        WwCustomer.WelcomMsgDataInfo updateInfo = param.welcomeInfo;
        updateInfo.data = dataList;
        updateInfo.updateVid = IAccount$_CC.get().getCurrentVid();
        updateInfo.operator = IAccount$_CC.get().getCurrentVid();
        updateInfo.updatets = (int) (System.currentTimeMillis() / 1000);
        return updateInfo;
    }

    @Override
    public void finish() {
        ResourceUtil.hideKeyboard(sendMsgView.getContentEdit());
        super.finish();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        param = readParam();
        mTextWatcher = new AfterTextWatcher(3000, sendMsgView.getContentEdit()) {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmBtnStatus();
            }
        };
    }

    /**
     * Button 1 finishes and button 16 confirms. Button 2 only shows the confirm label and has no
     * case in the click switch. updateConfirmBtnStatus, run at the end of initView, sets whether
     * button 16 starts enabled.
     */
    protected void initTopBar() {
        getConfirmText();
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, getConfirmText());
        getTopBar().setButton(16, -1, 2131824047);
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {

            @Override
            public void onTopBarViewButtonClicked(View v, int id) {
                switch (id) {
                    case 1:
                        finish();
                        break;
                    case 16:
                        doConfirm();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Tapping an empty attachment row opens the menu, and tapping a filled one previews it.
     * Deleting marks the content as edited, so a non-template can be saved without its attachment.
     */
    void initUI() {
        sendMsgView.setListener(new CustomerServiceCreateGroupSendMsgView.ActionListener() {
            @Override
            public void onAttachLayoutClick() {
                if (attachType == 1) {
                    showAttachMenu();
                } else {
                    onAttachClicked();
                }
            }

            @Override
            public void onDeleteClick() {
                contentEdited = true;
                appId = "";
                resetAttach();
            }
        });
        sendMsgView.getContentEdit().setHint(ResourceUtil.getString(2131826329));
        sendMsgView.getContentEdit().addTextChangedListener(mTextWatcher);
        if (hasMaxHeightLimit()) {
            sendMsgView.getContentEdit().setMaxHeight(ResourceUtil.dpToPx(190.0f));
        }
        sendMsgView.getContentEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentEdited = true;
            }
        });
        KeyboardUtil.setKeyboardListener(this, new KeyboardUtil.KeyboardListener() {
            // Keyboard shown: offer the nickname insert bar
            @Override
            public void onKeyboardShow(int keyboardHeightInPx) {
                nickContainer.setVisibility(View.VISIBLE);
                // Each keyboard show sets a fresh click listener, replacing the previous one. The
                // confirm state is refreshed after the insert because the watcher was detached
                // during it.
                nickButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        insertNickName();
                        updateConfirmBtnStatus();
                    }
                });
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(sendMsgView.getContentEdit(), true);
                }
            }

            // Keyboard hidden: hide the nickname insert bar
            @Override
            public void onKeyboardHide(int lastKeyboardHeightInPx) {
                nickContainer.setVisibility(View.GONE);
                if (focusChangeListener != null) {
                    focusChangeListener.onFocusChange(sendMsgView.getContentEdit(), false);
                }
            }
        });
        resetAttach();
        visibilityView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button deletes. The message text comes from
                // getDeleteDialogMessage, so subclasses can change it.
                DialogUtil.showConfirmDialog(
                        EnterpriseGrpWelcomeMessageDetailActivity.this,
                        null,
                        getDeleteDialogMessage(),
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    deleteWelcomeMessage();
                                }
                            }
                        });
            }
        });
        updateVisibility();
    }

    @Override
    public void initView() {
        super.initView();
        initTopBar();
        initUI();
        if (!param.isTemplate) {
            loadExistingItems();
        }
        updateConfirmBtnStatus();
    }

    /**
     * Receives the finished item list, either synchronously or later from an upload or fetch
     * callback.
     */
    interface WelcomeListCallback {
        void onDataReady(WwCustomer.WelcomeMsgDataV2List dataList);
    }

    /**
     * Builds at most two items: text first, when buildTextualMessage returns one, then the
     * attachment. Link (13) and file-id items are added synchronously. A mini program (78) needs
     * fetchLinkMessage, and a local image needs an upload, so both deliver later. If either fails,
     * the progress is dismissed, a toast is shown, and callback is never called.
     */
    protected void sendWelcome(EnterpriseGrpWelcomeMessageDetailActivity.WelcomeListCallback callback) {
        WwCustomer.WelcomeMsgDataV2List data = new WwCustomer.WelcomeMsgDataV2List();
        ArrayList<WwCustomer.WelcomeMsgDataV2> items = new ArrayList<WwCustomer.WelcomeMsgDataV2>();
        WwCustomer.WelcomeMsgDataV2 item = new WwCustomer.WelcomeMsgDataV2();
        // A null result means no text item, so an attachment alone becomes the only item.
        WwRichmessage.RichMessage textual = IMsg$_CC.get().buildTextualMessage(sendMsgView.getContentEdit().getText());
        if (textual != null) {
            item.contentType = 0;
            item.content = MessageNano.toByteArray(textual);
            items.add(item);
        }
        if (attachType == 3 && linkInfo != null) {
            WwCustomer.WelcomeMsgDataV2 linkItem = new WwCustomer.WelcomeMsgDataV2();
            WwRichmessage.LinkMessage linkMsg = IMsg$_CC.get().buildLinkMessage(linkInfo.url, linkInfo.title, linkInfo.desc, linkInfo.image, null);
            linkItem.contentType = 13;
            linkItem.content = MessageNano.toByteArray(linkMsg);
            items.add(linkItem);
            deliverWelcomeList(items, data, callback);
        } else if (attachType == 4 && appDataItem != null) {
            appDataItem.fetchLinkMessage(new ICommonLinkMessageCallback() {
                @Override
                public void onResult(int errCode, WwRichmessage.LinkMessage linkMsg) {
                    if (errCode != 0) {
                        dismissProgress();
                        ToastUtil.showToastWithIcon(ResourceUtil.getString(2131824112), 2131234278);
                        return;
                    }
                    WwCustomer.WelcomeMsgDataV2 miniProgramItem = new WwCustomer.WelcomeMsgDataV2();
                    miniProgramItem.contentType = 78;
                    miniProgramItem.content = MessageNano.toByteArray(linkMsg);
                    items.add(miniProgramItem);
                    deliverWelcomeList(items, data, callback);
                }
            });
        } else if (attachType == 2) {
            if (StringUtil.isEmpty(localImagePath) == false) {
                DepartmentService.getDepartmentService().UploadImage(localImagePath, new IUploadImageCallback() {
                    @Override
                    public void onResult(int errCode, String url) {
                        if (errCode != 0) {
                            dismissProgress();
                            ToastUtil.showToastWithIcon(ResourceUtil.getString(2131824112), 2131234278);
                            return;
                        }
                        // Width and height come from the local file. Two thumbnail paths are
                        // derived from it, the second with the size 1280.
                        Point point = BitmapUtil.getImageSize(localImagePath);
                        WwRichmessage.FileMessage imageMessage = new WwRichmessage.FileMessage();
                        imageMessage.url = url.getBytes();
                        imageMessage.width = point.x;
                        imageMessage.height = point.y;
                        imageMessage.thumbnailPath = StringUtil.toBytes(
                                ImageLoader2.buildThumbnailPath(localImagePath, ImageLoader2.getThumbnailName(localImagePath), ImageLoader2.getThumbnailSize()));
                        imageMessage.midThumbnailPath = StringUtil.toBytes(
                                ImageLoader2.buildThumbnailPath(localImagePath, ImageLoader2.getMidThumbnailName(localImagePath), 1280));
                        WwCustomer.WelcomeMsgDataV2 imageItem = new WwCustomer.WelcomeMsgDataV2();
                        imageItem.contentType = 7;
                        imageItem.content = MessageNano.toByteArray(imageMessage);
                        items.add(imageItem);
                        deliverWelcomeList(items, data, callback);
                    }
                });
            } else {
                // With neither a local path nor a fileMessage, attachType 2 still delivers just
                // the text item.
                if (fileMessage != null) {
                    WwCustomer.WelcomeMsgDataV2 imageItem = new WwCustomer.WelcomeMsgDataV2();
                    imageItem.contentType = 7;
                    imageItem.content = MessageNano.toByteArray(fileMessage);
                    items.add(imageItem);
                }
                deliverWelcomeList(items, data, callback);
            }
        } else if (attachType == 5 && fileMessage != null) {
            WwCustomer.WelcomeMsgDataV2 fileItem = new WwCustomer.WelcomeMsgDataV2();
            fileItem.contentType = fileIdContentType;
            fileItem.content = MessageNano.toByteArray(fileMessage);
            items.add(fileItem);
            deliverWelcomeList(items, data, callback);
        } else {
            deliverWelcomeList(items, data, callback);
        }
    }

    private void deliverWelcomeList(ArrayList<WwCustomer.WelcomeMsgDataV2> items, WwCustomer.WelcomeMsgDataV2List data, EnterpriseGrpWelcomeMessageDetailActivity.WelcomeListCallback callback) {
        // Copies the list into the proto array. An empty list gives a zero-length items array, not
        // null.
        data.items = items.toArray(new WwCustomer.WelcomeMsgDataV2[items.size()]);
        callback.onDataReady(data);
    }

    /**
     * Returns true when either of the first two items exists with a contentType other than 0, the
     * text type used by sendWelcome. Later items are ignored. Example: items [0, 13] return true,
     * because item 1 is a link. Items [0] alone return false.
     */
    protected static boolean hasContent(WwCustomer.WelcomMsgDataInfo info) {
        if (info != null && info.data != null && info.data.items != null) {
            if (info.data.items.length > 1) {
                if (info.data.items[0] != null && info.data.items[0].contentType != 0) {
                    return true;
                }
                if (info.data.items[1] != null && info.data.items[1].contentType != 0) {
                    return true;
                }
            } else if (info.data.items.length > 0) {
                if (info.data.items[0] != null && info.data.items[0].contentType != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Re-applies the height cap after enabling or disabling, when hasMaxHeightLimit allows it.
     */
    protected void setContentEnabled(boolean enabled) {
        sendMsgView.getContentEdit().setEnabled(enabled);
        if (hasMaxHeightLimit()) {
            sendMsgView.getContentEdit().setMaxHeight(ResourceUtil.dpToPx(190.0f));
        }
    }

    protected void setAttachLayoutVisible(boolean visible) {
        ViewUtils.setVisible(sendMsgView.getAttachLayout(), visible);
    }

    protected void setDeleteHidden(boolean hidden) {
        sendMsgView.setDeleteBtnHidden(hidden);
    }


    /**
     * Only the first two items are restored, in order, each through fillFromMessage. If both are
     * attachments, the second one replaces the first.
     */
    protected void loadExistingItems() {
        if (param.welcomeInfo == null ||
                param.welcomeInfo.data == null ||
                param.welcomeInfo.data.items.length == 0) {
            return;
        }
        if (param.welcomeInfo.data.items[0] != null) {
            WwCustomer.WelcomeMsgDataV2 item = param.welcomeInfo.data.items[0];
            MessageItem messageItem = IMsg$_CC.get().buildTemp(item.contentType, item.content);
            fillFromMessage(messageItem);
        }
        if (param.welcomeInfo.data.items.length > 1) {
            if (param.welcomeInfo.data.items[1] != null) {
                WwCustomer.WelcomeMsgDataV2 item = param.welcomeInfo.data.items[1];
                MessageItem messageItem = IMsg$_CC.get().buildTemp(item.contentType, item.content);
                fillFromMessage(messageItem);
            }
        }
    }

    @Override
    public String logTag() {
        return "EnterpriseGrpWelcomeMessageDetailActivity";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.verbose(TAG, new Object[]{requestCode, resultCode});

        contentEdited = true;
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String photoUrl = IMsg$_CC.get().parsePhotoUrlFromIntent_CustomCameraActivity(data);
                showAttachPic(photoUrl, true, null);
            }
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> paths = ImagePicker.obtainSelectedImagePathList(data);
                // An empty selection leaves the current attachment unchanged.
                if (paths.size() == 0) {
                    return;
                }
                String path = paths.get(0);
                showAttachPic(path, true, null);
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Every extra is trimmed, including the URL. Links restored by fillFromMessage
                // keep their URL untrimmed.
                showLinkInfo(new EnterpriseGrpWelcomeMessageDetailActivity.LinkInfo(
                        data.getStringExtra("result_extra_title_str").trim(),
                        data.getStringExtra("result_extra_desc_str").trim(),
                        data.getStringExtra("result_extra_image_str").trim(),
                        data.getStringExtra("result_extra_url_str").trim()), false);
            }
        } else if (requestCode == 4) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                CustomerServiceCreateGroupSendMsgActivity_AppDataItem item =
                        (CustomerServiceCreateGroupSendMsgActivity_AppDataItem) data.getParcelableExtra("extra_key_group_send_result");
                // The picker's shareParcel supplies the title, the nickname as description, the
                // icon path and the app id.
                item.title = item.shareParcel.getTitle();
                item.desc = item.shareParcel.getNickname();
                item.imageUrl = item.shareParcel.getIconPath();
                showAppItem(item, item.shareParcel.getAppid());
            }
        }
    }


    /**
     * Carries the stored message to edit, null for a new one, plus two flags. isTemplate decides
     * create versus update, whether the delete row shows, and which confirm rule applies.
     */
    public static class Param implements Parcelable {

        public WwCustomer.WelcomMsgDataInfo welcomeInfo;
        public boolean isTemplate = false;
        public boolean isPreset = false;

        public Param() {
        }

        /**
         * Reads fields in the same order writeToParcel writes them: welcomeInfo through
         * ProtobufUtil, then the two flags as bytes of 1 or 0.
         */
        protected Param(Parcel in) {
            welcomeInfo = ProtobufUtil.readFromParcel(in, WwCustomer.WelcomMsgDataInfo.class);
            isTemplate = in.readByte() != 0;
            isPreset = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ProtobufUtil.writeToParcel(dest, welcomeInfo);
            dest.writeByte((byte) (isTemplate ? 1 : 0));
            dest.writeByte((byte) (isPreset ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<EnterpriseGrpWelcomeMessageDetailActivity.Param> CREATOR = new Parcelable.Creator<EnterpriseGrpWelcomeMessageDetailActivity.Param>() {
            @Override
            public EnterpriseGrpWelcomeMessageDetailActivity.Param createFromParcel(Parcel source) {
                return new EnterpriseGrpWelcomeMessageDetailActivity.Param(source);
            }

            @Override
            public EnterpriseGrpWelcomeMessageDetailActivity.Param[] newArray(int size) {
                return new EnterpriseGrpWelcomeMessageDetailActivity.Param[size];
            }
        };
    }

    /**
     * Lets a subclass hear about keyboard show and hide, which the keyboard listener reports as
     * editor focus changes.
     */
    protected void setFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        this.focusChangeListener = focusChangeListener;
    }

    /**
     * Templates enable confirm when there is non-blank text or any attachment. Other messages
     * enable it once the user has edited something or the text differs from originalContent.
     * Example: a template with text "  " and attachType 1 stays disabled, and adding a link (type
     * 3) enables it.
     */
    protected void updateConfirmBtnStatus() {
        boolean content = isContentNotEmpty();
        boolean canSend = attachType != 1 ? true : false;
        if (param.isTemplate) {
            getTopBar().setButtonEnabled(16, content || canSend);
        } else {
            boolean changed = isContentChanged();
            getTopBar().setButtonEnabled(16, contentEdited || changed);
        }
    }

    /**
     * Compares plain strings only, so span changes that keep the same characters do not count as a
     * change.
     */
    protected boolean isContentChanged() {
        return !StringUtil.isEqual(originalContent, sendMsgView.getContentEdit().getText().toString());
    }

    /**
     * Exposes the edit flag to subclasses.
     */
    protected boolean isContentEdited() {
        return contentEdited;
    }
}

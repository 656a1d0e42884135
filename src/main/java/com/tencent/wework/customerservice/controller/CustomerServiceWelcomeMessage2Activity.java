/*
 * Edits the welcome message a group sends to new members: a text body plus at most one attachment,
 * which can be an image, a link card or a mini-program card. The launch Param is read in initData,
 * and initView builds the screen. Outside self-op mode, initView then loads the stored message
 * through parseRichMessage, which calls setImageData, setLinkData or setAppData. Those setters and
 * resetAttachView share sendType and the attachment fields, which decide what buildAndSend
 * assembles. Confirming leads through doConfirm and buildAndSend (possibly after an async upload
 * or fetch) to deliverItems, then to saveGroupWelcomeMsg or saveSelfOpWelcomeMsg. The quit entry
 * instead removes the message through quitGroup.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.protobuf.nano.MessageNano;
import com.tencent.mm.ui.UIUtils;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.imgcache.ImageCache;
import com.tencent.wework.common.launch.CustomCameraActivity_Param;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.api.CustomerServiceCreateGroupSendMsgActivity_AppDataItem;
import com.tencent.wework.customerservice.views.CustomerServiceCreateGroupSendMsgView;
import com.tencent.wework.enterprise.api.EnterpriseExternalAppSelectActivity_Param;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonLinkMessageCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IUploadImageCallback;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.homeschool.api.IHomeSchool;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringUtil;
import unnamed.ImageLoadCallback;
import unnamed.ImagePicker;
import unnamed.ImageLoader2;
import unnamed.DialogUtil;
import unnamed.ColorUtil;
import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ArrayUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.AfterTextWatcher;
import unnamed.ActionSheetBuilder;
import unnamed.CustomerServiceManager;
import unnamed.ImageMessageItem;
import unnamed.LinkMessageItem;
import unnamed.MessageItem;
import unnamed.TextMessageItem;

//群欢迎语新活动
public class CustomerServiceWelcomeMessage2Activity extends CommonActivity {
    private TextView titleView;
    private CustomerServiceCreateGroupSendMsgView contentView;
    private CommonItemView rightTextItem;
    private ViewGroup quitGroupLayout;
    private TextView eduNoticeView;
    private View dividerView;
    /**
     * Launch arguments read in initData; selfOpMode and groupData steer loading, permissions,
     * button state and which save path runs.
     */
    private Param param;

    private TextWatcher mTextWatcher;
    /**
     * Current attachment kind. Each attachment setter overwrites it and resetAttachView returns it
     * to SEND_TYPE_TEXT; buildAndSend and onAttachClicked branch on it, ignoring leftover fields
     * of other kinds.
     */
    private int sendType = SEND_TYPE_TEXT;

    /**
     * Cache path of a newly picked or captured image after compression; empty when the image came
     * from the stored message, in which case fileMessage is used instead.
     */
    private String imagePath = "";
    private LinkData linkData;
    private CustomerServiceCreateGroupSendMsgActivity_AppDataItem appDataItem;

    private String appId;
    /**
     * Plain text of the loaded message, compared against the editor in isContentChanged; stays
     * null when nothing was loaded.
     */
    private String originalText;
    /**
     * Set by tapping the editor, deleting the attachment or any activity result; outside self-op
     * mode it lets confirm enable even when the text equals originalText.
     */
    private boolean contentTouched = false;

    /**
     * File message of an image loaded from the stored welcome; buildAndSend reuses it without
     * re-uploading when imagePath is empty, and onAttachClicked previews its url.
     */
    private WwRichmessage.FileMessage fileMessage;

    /**
     * Compared with appId in isWeAppSend; a match with an app attachment shows the education
     * notice.
     */
    private static final String HOMESCHOOL_APPID = "WEAPP_APP_ID_PLACEHOLDER";

    /**
     * Request codes sent with startActivityForResult and dispatched in onActivityResult.
     */
    private static final int REQUEST_CODE_CUSTOM_CAMERA = 1;
    private static final int REQUEST_CODE_PICK_IMAGE = 2;
    private static final int REQUEST_CODE_CREATE_WEB = 3;
    private static final int REQUEST_CODE_CREATE_WE_APP = 4;

    /**
     * Values for sendType; only SEND_TYPE_TEXT means no attachment is set.
     */
    private static final int SEND_TYPE_TEXT = 1;
    private static final int SEND_TYPE_IMAGE = 2;
    private static final int SEND_TYPE_LINK = 3;
    private static final int SEND_TYPE_APP = 4;

    /**
     * Link card fields, filled either from the web-create screen result or from a parsed stored
     * link message; buildAndSend turns them into a link message and onAttachClicked opens url.
     */
    public static class LinkData {
        String title;
        String desc;
        String image;
        String url;

        public LinkData(String title, String desc, String image, String url) {
            this.title = title;
            this.desc = desc;
            this.image = image;
            this.url = url;
        }
    }

    /**
     * Parcelable launch arguments: groupData is written through ProtobufUtil and selfOpMode
     * follows as one byte, so the Parcel constructor must read them in that same order.
     */
    public static class Param implements Parcelable {
        public WwCustomer.GroupWelcomeMsgData groupData;
        /**
         * When true, nothing is loaded and quit is hidden. Saving goes to the self-op group id,
         * and confirm needs only non-blank text.
         */
        public boolean selfOpMode = false;

        public Param() {
        }

        public Param(Parcel in) {
            this.groupData = ProtobufUtil.readMessage(in, WwCustomer.GroupWelcomeMsgData.class);
            // Any nonzero byte reads as true; writeToParcel writes 1 or 0.
            this.selfOpMode = in.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ProtobufUtil.writeMessage(dest, groupData);
            dest.writeByte((byte) (this.selfOpMode ? 1 : 0));
        }

        public static final Creator<Param> CREATOR = new Creator<Param>() {
            @Override
            public Param createFromParcel(Parcel in) {
                return new Param(in);
            }

            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
    }

    public static void start(Context context, Param param) {
        // Request code 0 is passed through to ResourceUtil.startActivityForResult.
        start(context, 0, param);
    }

    public static void start(Context context, int requestCode, Param param) {
        // A null Param becomes an empty one, so the screen opens with groupData null and
        // selfOpMode false.
        if (param == null) {
            param = new Param();
        }
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, CustomerServiceWelcomeMessage2Activity.class, param));
    }

    @Override
    public int baseContentLayout() {
        return 2131494017;
    }

    @Override
    public void bindView() {
        // Binds the views by id; initData and initUI use contentView and others, so this lookup
        // has to be done before either runs.
        super.bindView();

        titleView = (TextView) findViewById(2131298303);
        contentView = (CustomerServiceCreateGroupSendMsgView) findViewById(2131298302);
        rightTextItem = (CommonItemView) findViewById(2131302783);
        eduNoticeView = (TextView) findViewById(2131304462);
        quitGroupLayout = (ViewGroup) findViewById(2131298594);
        dividerView = findViewById(2131304927);
    }

    @Override
    public void finish() {
        // Hides the keyboard from the editor before closing so it does not stay up over the
        // previous screen.
        ResourceUtil.hideSoftInput(contentView.getContentEdit());
        super.finish();
    }

    @Override
    public String logTag() {
        return "CustomerServiceWelcomeMessage2Activity";
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The watcher is created here but only attached to the editor in initUI. Every text change
        // then recomputes the confirm button state.
        param = (Param) getParam();
        mTextWatcher = new AfterTextWatcher(100, contentView.getContentEdit()) {
            @Override
            public void afterTextChanged(Editable s) {
                updateConfirmBtnStatus();
            }
        };
    }

    @Override
    public void initView() {
        super.initView();
        // initUI first resets the attachment to the text state, and loadExistingWelcome may then
        // replace it through the setters. refreshEduNotice runs after loading so a loaded
        // home-school app attachment is seen, and the confirm state is computed last.
        initTopBar();

        initUI();
        if (!param.selfOpMode) {
            loadExistingWelcome();
        }

        refreshEduNotice();
        updateConfirmBtnStatus();
    }

    /**
     * Decides whether the quit entry is shown and whether its height is reserved when sizing the
     * editor; always false in self-op mode.
     */
    private boolean canManageWelcome() {
        if (param.selfOpMode) {
            return false;
        }
        long curVid = MK.service(IAccount.class).getVid();
        // Outside self-op mode, groupData or groupData.data may be null here. The current
        // user counts as an attached admin when their vid equals the stored operator.
        boolean isAttachAdmin = (param.groupData != null && param.groupData.data != null
                && curVid == param.groupData.data.operator) ? true : false;
        boolean isAdmin = MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();

        // 企业管理员，创建人，业务规则里的服务账号都有权限
        if (isAdmin || isAttachAdmin || CustomerServiceManager.isSelfRuleGroupOwner()) {
            return true;
        }
        return false;
    }

    /**
     * Sets the title (education corps get a different string), hooks the attach and delete actions
     * and caps the editor height. It also wires the quit entry and fills the right text item.
     */
    void initUI() {
        String title = ResourceUtil.getString(2131825111);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            title = ResourceUtil.getString(2131828825);
        }
        titleView.setText(title);

        contentView.setListener(new CustomerServiceCreateGroupSendMsgView.ActionListener() {
            @Override
            public void onAttachLayoutClick() {
                // With no attachment yet, tapping the attach area offers the four sources; with
                // one set it opens a preview instead.
                if (sendType == SEND_TYPE_TEXT) {
                    showSendMenu();
                } else {
                    //打开附件预览
                    onAttachClicked();
                }
            }

            @Override
            public void onDeleteClick() {
                // Deleting clears appId so isWeAppSend turns false and the notice hides, then
                // resetAttachView drops the attachment state; counting it as a touch keeps confirm
                // enabled for the text alone.
                contentTouched = true;
                appId = "";
                refreshEduNotice();
                resetAttachView();
            }
        });
        contentView.getContentEdit().addTextChangedListener(mTextWatcher);
        int screenHeight = ResourceUtil.getScreenHeight();
        int screenNavigationHeight = UIUtils.getNavigationBarHeight(this);
        int statusHeight = ResourceUtil.getStatusBarHeight(this);
        int topBarHeight = ResourceUtil.getDimensionPixelSize(2131167030);
        int contentViewHeight = ResourceUtil.getDimensionPixelSize(2131166032);
        int titleViewHeight = ResourceUtil.getDimensionPixelSize(2131166022);
        int authViewHeight = ResourceUtil.getDimensionPixelSize(2131166016);
        int contentViewMarginTopHeight = ResourceUtil.getDimensionPixelSize(2131166015);
        int contentViewPaddingHeight = ResourceUtil.getDimensionPixelSize(2131165877);
        int attachLayoutHeight = ResourceUtil.getDimensionPixelSize(2131166031);
        // The quit row's height is only subtracted when it is visible, so the editor gets that
        // space back when canManageWelcome is false.
        int quitGroupTotalHeight = canManageWelcome() ? ResourceUtil.getDimensionPixelSize(2131165877) + ResourceUtil.getDimensionPixelSize(2131166030) : 0;
        int bottomPadding = ResourceUtil.getDimensionPixelSize(2131166012);
        int bottomOtherHeight = ResourceUtil.dipToPx(30);

        // The editor may grow to whatever the screen leaves after every fixed part is subtracted;
        // for example, a 2340 px screen whose subtracted parts total 1500 px gives the editor a
        // maximum height of 840 px.
        int contentEditHeight = screenHeight - screenNavigationHeight - statusHeight - topBarHeight
                - contentViewHeight - titleViewHeight - authViewHeight - contentViewMarginTopHeight
                - contentViewPaddingHeight - attachLayoutHeight - quitGroupTotalHeight - bottomPadding - bottomOtherHeight;

        contentView.getContentEdit().setMaxHeight(contentEditHeight);
        contentView.getContentEdit().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentTouched = true;
            }
        });

        resetAttachView();

        quitGroupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the positive button of the confirm dialog goes on to quitGroup; dismissing
                // does nothing.
                DialogUtil.showConfirmDialog(CustomerServiceWelcomeMessage2Activity.this, null,
                        ResourceUtil.getString(2131825097),
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    quitGroup();
                                }
                            }
                        });
            }
        });
        quitGroupLayout.setVisibility(canManageWelcome() ? View.VISIBLE : View.GONE);

        rightTextItem.setVisibility(View.VISIBLE);
        rightTextItem.setRightTextExWarpAutoToLeft();
        String text = ResourceUtil.getString(2131825095);
        if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            text = ResourceUtil.getString(2131828185);
        }
        // Outside self-op mode the stored group title wins. Failing that, admins see the default
        // text, and for others the right text is left unset.
        if (!param.selfOpMode) {
            if (param.groupData != null && !ResourceUtil.isEmpty(param.groupData.title)) {
                rightTextItem.setRightText(StringUtil.bytesToString(param.groupData.title));
            } else if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                rightTextItem.setRightText(text);
            }
        } else {
            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                rightTextItem.setRightText(text);
            } else {
                // Self-op non-admins see the name of their default owner-admin group, or nothing
                // if the service returns null.
                final WwCustomer.ServiceGroupData data = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
                if (data != null) {
                    rightTextItem.setRightText(data.groupName);
                }
            }
        }
    }

    private boolean isContentNotEmpty() {
        // Whitespace-only text counts as empty, so a message of spaces cannot be confirmed.
        return !StringUtil.isBlank(contentView.getContentEdit().getText().toString());
    }

    private boolean isContentChanged() {
        return !StringUtil.isSame(originalText, contentView.getContentEdit().getText().toString());
    }

    /**
     * Enables top bar button 16, the confirm button that initTopBar wires. In self-op mode
     * non-blank text is enough; otherwise the text must also differ from originalText or the user
     * must have touched the content. For example, a loaded "Hi" left untouched keeps confirm
     * disabled. An attachment with blank text never enables it.
     */
    private void updateConfirmBtnStatus() {
        boolean isContentNotEmpty = isContentNotEmpty();
        boolean isContentChanged = isContentChanged();
        int ty = this.sendType;
        boolean isEnable = true;

        if (param.selfOpMode) {
            isEnable = isContentNotEmpty;
        } else {
            isEnable = (isContentNotEmpty && (contentTouched || isContentChanged));
        }

        getTopBar().setButtonEnabled(16, isEnable);
        // Runs on every status update, keeping the divider hidden after each change.
        hideDivider();
    }

    private void hideDivider() {
        dividerView.setVisibility(View.GONE);
    }

    private void refreshEduNotice() {
        // Outside education corps the notice view is left as the layout defines it.
        if (!IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
            return;
        }

        if (isWeAppSend()) {
            eduNoticeView.setVisibility(View.VISIBLE);
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    openEduExample();
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(2131100773));
                    ds.setUnderlineText(false);//去掉默认hyperlink下划线
                    ds.clearShadowLayer();
                }
            };
            String noticeText = ResourceUtil.getString(2131828827);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(ResourceUtil.getString(2131828826));
            ssb.append(noticeText);
            // The clickable span covers only the second string. With a 10-char prefix and a 4-char
            // notice it spans 10 to 14.
            int start = StringUtil.safeLength(ResourceUtil.getString(2131828826));
            int end = start + StringUtil.safeLength(noticeText);
            ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            eduNoticeView.setText(ssb);
            eduNoticeView.setClickable(true);
            // LinkMovementMethod is what routes taps on the ClickableSpan to onClick; without it
            // the span would not respond.
            eduNoticeView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            eduNoticeView.setVisibility(View.GONE);
        }
    }

    private void openEduExample() {
        // Sets the tap highlight color on the notice before opening the home-school example
        // screen.
        eduNoticeView.setHighlightColor(ResourceUtil.getColor(2131101677));
        IHomeSchool.get().startHomeSchoolCollectionExampleActivity(this);
    }

    private boolean isWeAppSend() {
        // True only for an app attachment whose app id matches HOMESCHOOL_APPID; link, image and
        // other apps do not count.
        if (sendType == SEND_TYPE_APP && StringUtil.equals(HOMESCHOOL_APPID, appId)) {
            return true;
        }
        return false;
    }

    /**
     * Button 1 closes the screen and button 16 confirms; updateConfirmBtnStatus toggles button
     * 16's enabled state.
     */
    private void initTopBar() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131825108);
        getTopBar().setButton(16, -1, 2131824047);
        getTopBar().setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                if (buttonId == 1) {
                    finish();
                } else if (buttonId == 16) {
                    String messageText = "";
                    if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                        // Admins editing in self-op mode, or a group whose id equals the corp id,
                        // get the first confirmation text; every other case gets the second.
                        if (param.selfOpMode
                                || param.groupData.groupId == MK.service(IAccount.class).getCorpId()) {
                            messageText = ResourceUtil.getString(2131824981);
                        } else {
                            messageText = ResourceUtil.getString(2131824982);
                        }
                    } else {
                        messageText = ResourceUtil.getString(2131824982);
                    }
                    DialogUtil.showConfirmDialog(CustomerServiceWelcomeMessage2Activity.this, null, messageText,
                            ResourceUtil.getString(2131823994),
                            ResourceUtil.getString(2131823783),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        doConfirm();
                                    }
                                }
                            });
                }
            }
        });
    }

    private void doConfirm() {
        // Checks the network before showing progress, so an offline tap shows only a toast and no
        // spinner needs dismissing.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131823709, Toast.LENGTH_SHORT);
            return;
        }
        showProgress(ResourceUtil.getString(2131824051));

        // Progress shown above is dismissed by the save callbacks or by the failure branches
        // inside buildAndSend.
        buildAndSend(new MessageListCallback() {
            @Override
            public void onMessagesReady(WwCustomer.WelcomeMsgDataV2List content) {
                if (param.selfOpMode) {
                    saveSelfOpWelcomeMsg(content);
                } else {
                    saveGroupWelcomeMsg(content);
                }
            }
        });
    }

    private void loadExistingWelcome() {
        // Returns with the form untouched when any level of the stored data is null or it holds no
        // items.
        if (param.groupData == null || param.groupData.data == null || param.groupData.data.data == null
                || param.groupData.data.data.items.length == 0) {
            return;
        }

        // At most the first two stored items are read; each is rebuilt as a message item and
        // parsed, so a text item fills the editor and the other sets the attachment.
        if (param.groupData.data.data.items[0] != null) {
            WwCustomer.WelcomeMsgDataV2 msgV2 = param.groupData.data.data.items[0];
            parseRichMessage(IMsg.get().buildTemp(msgV2.contentType, msgV2.content));
        }

        if (param.groupData.data.data.items.length > 1
                && param.groupData.data.data.items[1] != null) {
            WwCustomer.WelcomeMsgDataV2 msgV2 = param.groupData.data.data.items[1];
            parseRichMessage(IMsg.get().buildTemp(msgV2.contentType, msgV2.content));
        }
    }

    /**
     * Dispatches on the item class: text fills the editor, a link becomes an app or link
     * attachment, and an image becomes an image attachment. Any other class is ignored.
     */
    private void parseRichMessage(MessageItem messageItem) {
        if (messageItem instanceof TextMessageItem) {
            if (messageItem.getRichMessage() instanceof WwRichmessage.RichMessage) {
                WwRichmessage.RichMessage richMessage = IMsg.get().normalizeMessage((WwRichmessage.RichMessage) messageItem.getRichMessage());
                SpannableStringBuilder ssb = new SpannableStringBuilder();
                // Sub-messages of content type 0 or 3 are appended as text and type 5 as an
                // at-mention; every other type is skipped.
                for (int i = 0; i < richMessage.messages.length; i++) {
                    WwRichmessage.Message subMessage = richMessage.messages[i];
                    switch (subMessage.contentType) {
                        case 0:
                        case 3: {
                            ssb.append(IMsg.get().parseAsTextMessageForMessageContent(subMessage));
                            break;
                        }
                        case 5: {
                            WwRichmessage.AtMessage atMessage = null;
                            try {
                                // If parsing fails, atMessage stays null and is still passed to
                                // parseAtMessage.
                                atMessage = WwRichmessage.AtMessage.parseFrom(subMessage.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ssb.append(IMsg.get().parseAtMessage(atMessage, null));
                            break;
                        }
                        default:
                            break;
                    }
                }
                // originalText is stored before setText because setText fires the watcher, whose
                // isContentChanged check should then see the loaded text as unchanged.
                originalText = ssb.toString();
                contentView.getContentEdit().setText(ssb);
            }
        } else if (messageItem instanceof LinkMessageItem) {
            WwRichmessage.LinkMessage link = ArrayUtil.safeCast(messageItem.getRichMessage(),
                    WwRichmessage.LinkMessage.class);
            if (link == null) {
                return;
            }

            if (IMsg.get().isWeiXinAppMsg(link)) {
                WwRichmessage.WeAppMessage weAppMessage = IMsg.get().getWeAppMessage(link);
                if (weAppMessage != null) {
                    CustomerServiceCreateGroupSendMsgActivity_AppDataItem dataItem = new CustomerServiceCreateGroupSendMsgActivity_AppDataItem();
                    dataItem.title = weAppMessage.title;
                    // For mini-program cards the app name is shown as the subtitle.
                    dataItem.desc = weAppMessage.appName;
                    dataItem.imageUrl = weAppMessage.weappIconUrl;
                    dataItem.linkMessage = link;

                    setAppData(dataItem, weAppMessage.appid);
                }
            } else {
                WwRichmessage.LinkMessage linkMessage = messageItem.getLinkMessage();
                // Title, description and image are trimmed but the url is kept as stored; isParse
                // false shows the delete button.
                setLinkData(new LinkData(
                        StringUtil.bytesToString(linkMessage.title).trim(),
                        StringUtil.bytesToString(linkMessage.description).trim(),
                        StringUtil.bytesToString(linkMessage.imageUrl).trim(),
                        StringUtil.bytesToString(linkMessage.linkUrl)), false);
            }
        } else if (messageItem instanceof ImageMessageItem) {
            WwRichmessage.FileMessage fileMessage = messageItem.getFileMessage();
            // Kept so buildAndSend can resend the image without uploading and onAttachClicked can
            // preview it; imagePath stays empty in this path.
            this.fileMessage = fileMessage;
            setImageData(StringUtil.bytesToString(fileMessage.thumbnailPath), false, (ImageMessageItem) ResourceUtil.cast(messageItem));
        }
    }

    private void saveGroupWelcomeMsg(WwCustomer.WelcomeMsgDataV2List content) {
        long groupId = 0;
        // A groupId of zero or less means the corp-wide message, saved under the corp id.
        // quitGroup below applies the same fallback.
        if (param.groupData.groupId <= 0) {
            groupId = MK.service(IAccount.class).getCorpId();
        } else {
            groupId = param.groupData.groupId;
        }
        CustomerServiceManager.saveWelcomeMsg(getCorpType(), groupId, content, new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                // Progress closes on both results. On failure the screen stays open with its
                // content so the user can retry.
                dismissProgress();
                if (result == 0) {
                    ToastUtil.showDoneToast(ResourceUtil.getString(2131824068));
                    finish();
                } else {
                    ToastUtil.showToast(ResourceUtil.getString(2131824000), 0);
                }
            }
        });
    }

    private void saveSelfOpWelcomeMsg(WwCustomer.WelcomeMsgDataV2List content) {
        // Self-op messages are saved under the group id the manager reports for self-op welcomes,
        // not under groupData.
        long id = CustomerServiceManager.GetSelfOpWelcomeMsgGroupId();
        CustomerServiceManager.saveWelcomeMsg(getCorpType(), id,
                content, new ICommonResultCallback() {
                    @Override
                    public void onResult(int result) {
                        dismissProgress();
                        if (result == 0) {
                            // On success a preference flag is written and the screen finishes
                            // through a 200 ms delayed post rather than at once.
                            ResourceUtil.getPreferenceStore().putValue("tpf_has_created_welcome_msg", 0, 0,
                                    0, 0);
                            ToastUtil.showDoneToast(ResourceUtil.getString(2131824068));
                            ThreadUtil.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 200L);
                        } else {
                            ToastUtil.showToast(ResourceUtil.getString(2131824000), 0);
                        }
                    }
                });
    }

    /**
     * The text item is always first, with content type 0. At most one attachment item is appended
     * according to sendType, then deliverItems hands the list to the callback once. The link and
     * stored-image cases are synchronous, while app and new-image cases deliver from async
     * callbacks. Failed fetches or uploads dismiss progress and show a toast without calling the
     * callback.
     */
    private void buildAndSend(MessageListCallback callback) {
        WwCustomer.WelcomeMsgDataV2List welcomeMsgDataV2List = new WwCustomer.WelcomeMsgDataV2List();
        final List<WwCustomer.WelcomeMsgDataV2> items = new ArrayList<>();
        WwCustomer.WelcomeMsgDataV2 textItem = new WwCustomer.WelcomeMsgDataV2();
        WwRichmessage.RichMessage richMessage = IMsg.get().buildTextualMessage(contentView.getContentEdit().getText().toString());
        textItem.contentType = 0;
        textItem.content = MessageNano.toByteArray(richMessage);
        items.add(textItem);
        // A link type whose linkData is null falls through to the final deliverItems and sends
        // text only.
        if (sendType == SEND_TYPE_LINK && linkData != null) {
            WwCustomer.WelcomeMsgDataV2 linkItem = new WwCustomer.WelcomeMsgDataV2();
            WwRichmessage.LinkMessage linkMessage = IMsg.get().buildLinkMessage(linkData.url, linkData.title, linkData.desc, linkData.image, null);
            linkItem.contentType = 13;
            linkItem.content = MessageNano.toByteArray(linkMessage);
            items.add(linkItem);
            deliverItems(items, welcomeMsgDataV2List, callback);
            return;
        } else if (sendType == SEND_TYPE_APP && appDataItem != null) {
            appDataItem.fetchLinkMessage(new ICommonLinkMessageCallback() {
                @Override
                public void onResult(int result, WwRichmessage.LinkMessage linkMessage) {
                    if (result != 0) {
                        dismissProgress();
                        ToastUtil.showIconToast(ResourceUtil.getString(2131824112), 2131234278);
                        return;
                    } else {
                        WwCustomer.WelcomeMsgDataV2 miniProgramItem = new WwCustomer.WelcomeMsgDataV2();
                        miniProgramItem.contentType = 78;
                        miniProgramItem.content = MessageNano.toByteArray(linkMessage);
                        items.add(miniProgramItem);
                        deliverItems(items, welcomeMsgDataV2List, callback);
                        return;
                    }
                }
            });
            // Returns at once because the app item is added and delivered from the fetch callback.
            return;
        } else if (sendType == SEND_TYPE_IMAGE) {
            if (!StringUtil.isEmpty(imagePath)) {
                // The upload result id becomes the file url; width and height are read from the
                // compressed local file, and two thumbnails are generated from it.
                DepartmentService.getDepartmentService().UploadImage(imagePath, new IUploadImageCallback() {
                    @Override
                    public void onResult(int result, String msdiId) {
                        if (result != 0) {
                            dismissProgress();
                            ToastUtil.showIconToast(ResourceUtil.getString(2131824112), 2131234278);
                            return;
                        }
                        Point bitmapPoint = BitmapUtil.getImageSize(imagePath);
                        WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                        fileMessage.url = msdiId.getBytes();
                        fileMessage.width = bitmapPoint.x;
                        fileMessage.height = bitmapPoint.y;
                        fileMessage.thumbnailPath = StringUtil.stringToBytes(ImageLoader2.createThumbnail(imagePath, ImageLoader2.getThumbnailSize(imagePath), ImageLoader2.getThumbnailMaxSize()));
                        // The mid thumbnail is capped at 1280, separately from the small
                        // thumbnail's max size.
                        fileMessage.midThumbnailPath = StringUtil.stringToBytes(ImageLoader2.createThumbnail(imagePath, ImageLoader2.getMidThumbnailSize(imagePath), 1280));

                        WwCustomer.WelcomeMsgDataV2 imageItem = new WwCustomer.WelcomeMsgDataV2();
                        imageItem.contentType = 7;
                        imageItem.content = MessageNano.toByteArray(fileMessage);
                        items.add(imageItem);
                        deliverItems(items, welcomeMsgDataV2List, callback);
                    }
                });
                return;
            } else {
                // With no new local image, the stored fileMessage is reused; if that is null too,
                // only the text item is sent.
                if (fileMessage != null) {
                    WwCustomer.WelcomeMsgDataV2 imageItem = new WwCustomer.WelcomeMsgDataV2();
                    imageItem.contentType = 7;
                    imageItem.content = MessageNano.toByteArray(fileMessage);
                    items.add(imageItem);
                }
            }
        }

        deliverItems(items, welcomeMsgDataV2List, callback);
    }

    private void deliverItems(List<WwCustomer.WelcomeMsgDataV2> items, WwCustomer.WelcomeMsgDataV2List welcomeMsgDataV2List, MessageListCallback callback) {
        // The array keeps the list order, so the text item stays first in what is saved.
        welcomeMsgDataV2List.items = items.toArray(new WwCustomer.WelcomeMsgDataV2[items.size()]);
        callback.onMessagesReady(welcomeMsgDataV2List);
    }

    /**
     * Receives the finished item list from buildAndSend, possibly on a later async callback.
     */
    interface MessageListCallback {
        void onMessagesReady(WwCustomer.WelcomeMsgDataV2List content);
    }

    private void setAppData(CustomerServiceCreateGroupSendMsgActivity_AppDataItem data, String appid) {
        // Makes the app card the current attachment; appId is kept separately because isWeAppSend
        // and refreshEduNotice read it.
        appId = appid;
        sendType = SEND_TYPE_APP;
        appDataItem = data;

        contentView.setAttactTitleText(data.title, ResourceUtil.getColor(2131100024));
        contentView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentView.getAttachIcon().getLayoutParams().height = ResourceUtil.dipToPx(40);
        contentView.getAttachIcon().getLayoutParams().width = ResourceUtil.dipToPx(40);
        // A non-empty description shows as an icon-prefixed subtitle; an empty one clears the
        // subtitle.
        if (!StringUtil.isEmpty(data.desc)) {
            SpannableStringBuilder ssb = ViewUtils.buildIconSpan(data.desc, 2131231010);
            contentView.setAttactSubTitleSpanStr(ssb);
        } else {
            contentView.setAttactSubTitleText("");
        }

        // For the home-school app the icon-prefixed description moves to the title line and the
        // subtitle is emptied.
        if (isWeAppSend()) {
            SpannableStringBuilder ssb = ViewUtils.buildIconSpan(data.desc, 2131231010);
            contentView.setAttactTitleSpannableText(ssb);
            contentView.setAttactSubTitleSpanStr(new SpannableStringBuilder());
        }
        IMsg.get().imageAsyncLoad(contentView.getAttachIcon(), data.imageUrl, null);
        contentView.setDeleteBtnHidden(false);
        updateConfirmBtnStatus();
    }

    /**
     * isTmpImg is true for camera and picker results: the file is compressed into the cache,
     * previewed from that copy, and the copy's path is kept in imagePath for upload. For a stored
     * image (false) the thumbnail is drawn from the message item and imagePath is left as it was.
     */
    private void setImageData(String path, boolean isTmpImg, ImageMessageItem imgItem) {
        sendType = SEND_TYPE_IMAGE;
        contentView.setAttactTitleText("");
        contentView.setAttactSubTitleText("");

        // Image previews use an 84 dp attach area with a 60 dp icon, larger than the 64 dp area
        // and 14 dp icon that resetAttachView restores.
        contentView.getAttachLayout().getLayoutParams().height = ResourceUtil.dipToPx(84);
        contentView.getAttachIcon().getLayoutParams().height = ResourceUtil.dipToPx(60);
        contentView.getAttachIcon().getLayoutParams().width = ResourceUtil.dipToPx(60);
        contentView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);

        if (isTmpImg) {
            String cachePath = buildCachePath(path);
            BitmapUtil.compressImage(path, cachePath, 75, 2560);
            Bitmap bitmap = BitmapFactory.decodeFile(cachePath);
            contentView.getAttachIcon().setImageBitmap(bitmap);
            imagePath = cachePath;
        } else {
            IMsg.get().setMessageListBaseItemViewImageContent(contentView.getAttachIcon(), imgItem, 0);
        }

        contentView.setDeleteBtnHidden(false);
        contentView.getAttachIcon().setBackground(null);
        updateConfirmBtnStatus();
    }

    /**
     * isParse decides whether the delete button is hidden; both callers pass false, so it is
     * shown.
     */
    private void setLinkData(LinkData data, boolean isParse) {

        sendType = SEND_TYPE_LINK;
        linkData = data;

        contentView.setAttactTitleText(data.title, ResourceUtil.getColor(2131100024));
        contentView.getAttachIcon().getLayoutParams().height = ResourceUtil.dipToPx(40);
        contentView.getAttachIcon().getLayoutParams().width = ResourceUtil.dipToPx(40);

        contentView.setAttactSubTitleText(data.desc);
        contentView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        BitmapDrawable d = ImageLoader2.getInstance().loadImage(data.image, null, new ImageLoadCallback() {

            @Override
            public void onCallBack(Object tag, int result, BitmapDrawable drawable) {
                if (drawable != null) {
                    contentView.getAttachIcon().setImageBitmap(drawable.getBitmap());
                }
            }
        });
        // A cached image is shown at once; otherwise a placeholder is shown and the load callback
        // swaps in the bitmap when it arrives.
        if (d != null) {
            contentView.getAttachIcon().setImageBitmap(d.getBitmap());
        } else {
            contentView.getAttachIcon().setImageDrawable(ResourceUtil.getDrawable(2131234577));
        }

        contentView.setDeleteBtnHidden(isParse);
        updateConfirmBtnStatus();
    }

    /**
     * Builds cacheRoot + login user id + "/" + disk hash of the source path + "." + extension.
     * Picking the same source path again therefore maps to the same cache file, e.g.
     * "/sdcard/a.jpg" gives "<cacheRoot><uid>/<hash>.jpg".
     */
    private static String buildCachePath(String path) {
        String suffix = FileUtil.getExtension(path);
        return FileUtil.Paths.cacheRoot + String.valueOf(MK.service(IAccount.class).getLoginUserId()) + "/" + "" +
                StringUtil.normalize(ImageCache.hashKeyForDisk(path)).toString() + "." + suffix;
    }

    /**
     * Restores the empty attach placeholder and clears the link, image path and app item, setting
     * sendType back to text. fileMessage and appId are not cleared here, and buildAndSend ignores
     * fileMessage once sendType is text.
     */
    private void resetAttachView() {
        contentView.setAttactTitleText(ResourceUtil.getString(2131824848), ColorUtil.parseColor("#808080"));
        contentView.setAttachIcon(2131232038);
        contentView.getAttachLayout().getLayoutParams().height = ResourceUtil.dipToPx(64);
        contentView.getAttachIcon().getLayoutParams().height = ResourceUtil.dipToPx(14);
        contentView.getAttachIcon().getLayoutParams().width = ResourceUtil.dipToPx(14);
        contentView.getAttachIcon().setScaleType(ImageView.ScaleType.CENTER_CROP);
        contentView.setAttactSubTitleText("");
        contentView.setDeleteBtnHidden(true);

        sendType = SEND_TYPE_TEXT;
        linkData = null;
        imagePath = "";
        appDataItem = null;
        updateConfirmBtnStatus();
    }

    /**
     * The four entries open the camera, the image picker, the web link screen and the app
     * selector; the link and app entries also report a usage count first.
     */
    private void showSendMenu() {
        ActionSheetBuilder builder = new ActionSheetBuilder();
        builder.addItem(ResourceUtil.getString(2131824953), new Runnable() {
            @Override
            public void run() {
                openCamera();
            }
        });

        builder.addItem(ResourceUtil.getString(2131824944), new Runnable() {
            @Override
            public void run() {
                pickImage();
            }
        });

        builder.addItem(ResourceUtil.getString(2131824849), new Runnable() {
            @Override
            public void run() {
                SS.reportCount(SS.EmCountReportItem.INPUT_URL, 1);
                openWebCreate();
            }
        });

        builder.addItem(ResourceUtil.getString(2131824852), new Runnable() {
            @Override
            public void run() {
                SS.reportCount(SS.EmCountReportItem.INPUT_APPLETS, 1);
                openAppSelect();
            }
        });

        DialogUtil.showActionSheet(this, null, false, builder);
    }

    private void openCamera() {
        CustomCameraActivity_Param param = new CustomCameraActivity_Param();
        // The camera screen is opened with switch camera and record hidden and flash and filter
        // shown; its result returns under REQUEST_CODE_CUSTOM_CAMERA.
        param.showSwitchCameraButton = false;
        param.showFlashButton = true;
        param.showRecordButton = false;
        param.showFilterButton = true;
        param.fileName = "";
        param.allowPhoto = false;
        this.startActivityForResult(IMsg.get().obtainIntent_CustomCameraActivity(
                this, param), REQUEST_CODE_CUSTOM_CAMERA);
    }

    private void pickImage() {
        Intent it = ImagePicker.createPickIntent(this, ResourceUtil.getString(2131823994), null, 1, false, 2);
        // These extras turn off the picker's own camera entry and marking and supply its
        // no-network tip.
        it.putExtra("extra_key_has_camera", false);
        it.putExtra("extra_key_has_mark", false);
        it.putExtra("extra_key_no_network_tips", ResourceUtil.getString(2131830537));
        this.startActivityForResult(it, REQUEST_CODE_PICK_IMAGE);
    }

    private void openWebCreate() {
        CustomerServiceGroupSendCreateWebActivity.Param param = new CustomerServiceGroupSendCreateWebActivity.Param();
        CustomerServiceGroupSendCreateWebActivity.startForResult(this, REQUEST_CODE_CREATE_WEB, param);
    }

    private void openAppSelect() {
        EnterpriseExternalAppSelectActivity_Param param = new EnterpriseExternalAppSelectActivity_Param();
        param.selectMode = 2;
        IEnterprise.get().start_EnterpriseExternalAppSelectActivity(this, REQUEST_CODE_CREATE_WE_APP, param);
    }

    private void onAttachClicked() {
        if (sendType == SEND_TYPE_IMAGE) {
            // A new local image is previewed by its cache path; otherwise a stored image is
            // previewed by its uploaded url.
            if (!StringUtil.isEmpty(imagePath)) {
                IMsg.get().startActivityByImagePath(imagePath, "", false);
            } else if (fileMessage != null) {
                IMsg.get().startActivityByImagePath(StringUtil.bytesToString(fileMessage.url), "", false);
            }
        } else if (sendType == SEND_TYPE_LINK) {
            JsWebLauncher.startWebActivityDefault(this,
                    "", linkData.url);
        } else if (sendType == SEND_TYPE_APP) {
            CustomerServiceCreateGroupSendMsgActivity.previewLinkMessage(this, appDataItem.getLinkMessage());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Logger.v(TAG, requestCode, resultCode);
        // Every result marks the content as touched, including cancelled ones, before the request
        // code is checked.
        contentTouched = true;
        switch (requestCode) {
            case REQUEST_CODE_CUSTOM_CAMERA: {
                if (resultCode == RESULT_OK) {
                    String imagePath = IMsg.get().parsePhotoUrlFromIntent_CustomCameraActivity(data);
                    setImageData(imagePath, true, null);
                }
                break;
            }
            case REQUEST_CODE_PICK_IMAGE: {
                if (resultCode == RESULT_OK) {
                    List<String> imgList = ImagePicker.obtainSelectedImagePathList(data);
                    // Only the first selected image is used; an empty selection leaves the
                    // attachment unchanged.
                    if (imgList.size() != 0) {
                        String imgPath = imgList.get(0);
                        setImageData(imgPath, true, null);
                    }
                }
                break;
            }
            case REQUEST_CODE_CREATE_WEB: {
                if (resultCode == RESULT_OK && data != null) {
                    // All four string extras are trimmed, including the url, unlike links parsed
                    // from a stored message.
                    setLinkData(
                            new LinkData(data.getStringExtra("result_extra_title_str").trim(),
                                    data.getStringExtra("result_extra_desc_str").trim(),
                                    data.getStringExtra("result_extra_image_str").trim(),
                                    data.getStringExtra("result_extra_url_str").trim()), false);
                }
                break;
            }
            case REQUEST_CODE_CREATE_WE_APP: {
                if (resultCode == RESULT_OK && data != null) {
                    CustomerServiceCreateGroupSendMsgActivity_AppDataItem appDataItem = data.getParcelableExtra("extra_key_group_send_result");
                    // Title, description and icon are copied from the share parcel before the card
                    // is shown, and the parcel's app id becomes appId.
                    appDataItem.title = appDataItem.shareParcel.getTitle();
                    appDataItem.desc = appDataItem.shareParcel.getNickname();
                    appDataItem.imageUrl = appDataItem.shareParcel.getIconPath();
                    setAppData(appDataItem, appDataItem.shareParcel.getAppid());
                }
                break;
            }
            default:
                break;
        }
    }
    private int getCorpType(){
       // Education-industry corps use corp type 1, all others 0; the value goes to both save and
       // delete.
       return IEnterpriseMgr.get().isCurrentCorpEducationIndustry()? 1: 0;
    }
    /**
     * Deletes the stored welcome message after the network check. A null groupData returns
     * silently, and a groupId of zero or less falls back to the corp id as saving does. Success
     * toasts and finishes; failure toasts and stays open, and no progress is shown meanwhile.
     */
    private void quitGroup(){
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToastRes(2131823709, Toast.LENGTH_SHORT);
            return;
        }
        if(param.groupData == null){
            return;
        }
        long groupId = param.groupData.groupId <= 0
                ? MK.service(IAccount.class).getCorpId() : param.groupData.groupId;
        CustomerServiceManager.deleteWelcomeMsg(getCorpType(), groupId, new ICommonResultCallback() {
            @Override
            public void onResult(int result) {
                if(result == 0){
                    ToastUtil.showToastRes(2131823829, Toast.LENGTH_SHORT);
                    finish();
                }else {
                    ToastUtil.showToastRes(2131823828, Toast.LENGTH_SHORT);
                }
            }
        });
    }
}

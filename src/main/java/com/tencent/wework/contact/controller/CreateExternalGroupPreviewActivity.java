/*
 * Shows a preview of a group conversation before members are invited to it, with an editable group
 * name, the signed-in user's avatar and the group's QR code. initData takes the param and a
 * pending conversation, and initView then fills the name field and requests the QR code image, so
 * initData must run first. Tapping send records a count, renames the group if the field is
 * non-empty, and then invites members. Both cancel and a successful invite return the
 * conversation's ConversationID with result code 1 and close the screen.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.views.MultiPhotoImageView;
import com.tencent.wework.contact.api.CreateExternalGroupPreviewActivity_Param;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.IModifyConversationNameCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import unnamed.BitmapUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;

public class CreateExternalGroupPreviewActivity extends CommonActivity implements View.OnClickListener {
    /**
     * Set in initData and replaced by the renamed copy when a rename returns one. Every exit
     * returns its ID, and null here skips the name prefill, the QR request and any rename.
     */
    private Conversation conversation;
    private View cancelButton;
    private EditText groupNameEdit;
    private MultiPhotoImageView photoView;
    private ImageView qrImageView;
    private TextView qrErrorText;
    private View sendButton;
    private View qrLayout;
    /**
     * After initData this always holds an object, because an empty param is substituted when none
     * was passed.
     */
    private CreateExternalGroupPreviewActivity_Param param;

    /**
     * The param travels as an intent extra, and the popup animation flag is set on every intent
     * built here.
     */
    public static Intent createIntent(Context context, Class<? extends CreateExternalGroupPreviewActivity> targetActivityClass, CreateExternalGroupPreviewActivity_Param param) {
        Intent intent = new Intent(context, targetActivityClass);
        intent.putExtra("popupAnimation", true);
        intent.putExtra("extra_key_param", param);
        return intent;

    }

    private void returnConversation() {
        Intent intent = new Intent();
        intent.putExtra("result_data", new ConversationID(conversation));
        setResult(1, intent);
        finish();
    }

    /**
     * Runs only after any rename has succeeded, so the invite uses the latest conversation object.
     * A non-zero result keeps the screen open and shows a toast, while zero closes the screen with
     * the conversation as the result.
     */
    private void inviteMembers() {
        if (param == null) {
            return;
        }
        // The chat name, ID and description come from the param rather than the edit field, so a
        // rename typed here does not change these arguments.
        IConversation.get().doInviteMemberFromWx(this,
                0L,
                param.chatName,
                param.chatId,
                param.chatDesc,
                conversation,
                new ICommonResultCallback() {
                    @Override
                    public void onResult(int result) {
                        if (result != 0) {
                            ToastUtil.showResource(2131832092);
                        } else {
                            returnConversation();
                        }
                    }
                });
    }

    /**
     * initView prefills the field with the current name, so an untouched field still goes through
     * the rename call. An empty or whitespace-only field skips renaming and goes straight to
     * inviting. A non-empty name with no conversation does nothing.
     */
    private void submitGroupName() {
        String name = StringUtil.asString(groupNameEdit.getText()).trim();
        if (TextUtils.isEmpty(name)) {
            inviteMembers();
        } else {
            if (conversation != null) {
                if (IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                    SS.reportCount(SS.EmCountReportItem.VERIFIED_CHOOSE_WECHAT_GROUP_EDITGROUPNAME, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.UNVERIFIED_CHOOSE_WECHAT_GROUP_EDITGROUPNAME, 1);
                }
                IConversation.get().modifyConversationName(conversation, name, new IModifyConversationNameCallback() {
                    @Override
                    public void onResult(int result, Conversation newConversation, String error) {
                        if (result != 0) {
                            // A failed rename stops the flow here and shows the server's error, or
                            // a resource string when that error is empty, so no invite is sent.
                            if (TextUtils.isEmpty(error)) {
                                error = ResourceUtil.getString(2131832092);
                            }
                            ToastUtil.showText(error);
                        } else {
                            // Keeps the old object when the callback gives no new one, so
                            // inviteMembers never receives null from this path.
                            if (newConversation != null) {
                                conversation = newConversation;
                            }
                            inviteMembers();
                        }
                    }
                });
            }
        }
    }

    private void initTopBarView() {
        ViewUtils.styleTopBar(getTopBar());
        adjustSystemStatusBar(null, ResourceUtil.getColor(2131100708));
    }

    /**
     * Returns the same result as a successful invite, code 1 with the conversation ID, after first
     * hiding the keyboard.
     */
    private void onCancel() {
        ResourceUtil.hideSoftInput(this);
        Intent intent = new Intent();
        intent.putExtra("result_data", new ConversationID(conversation));
        setResult(1, intent);
        finish();
    }

    @Override
    public int baseContentLayout() {
        return 2131492991;
    }

    @Override
    public void bindView() {
        super.bindView();
        cancelButton = findViewById(2131298293);
        groupNameEdit = (EditText) findViewById(2131298295);
        photoView = (MultiPhotoImageView) findViewById(2131298296);
        qrImageView = (ImageView) findViewById(2131298298);
        sendButton = findViewById(2131298300);
        qrLayout = findViewById(2131298299);
        qrErrorText = (TextView) findViewById(2131298297);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        param = (CreateExternalGroupPreviewActivity_Param) getParam();
        if (param == null) {
            param = new CreateExternalGroupPreviewActivity_Param();
        } else {
            // The pending conversation is taken only when a param was passed, so an activity
            // started without a param has no conversation.
            conversation = CreateExternalGroupPreviewActivity_Param.takePendingConversation();
        }
    }

    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        cancelButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // A placeholder image shows until the QR callback replaces it.
        qrImageView.setImageResource(2131231317);
        photoView.setSingleCenterPhotoUrls(ResourceUtil.asUrlList(MK.service(IAccount.class).getLoginUserHeadUrl()));
        if (conversation != null) {
            if (conversation.getInfo() != null) {
                groupNameEdit.setText(conversation.getInfo().name);
            }
            // The result code is not checked, and success is judged only by whether the returned
            // bytes decode into a bitmap.
            IConversation.get().getConversationService().GetConversationQRCode(
                    conversation, new ICommonResultDataISBsCallback() {
                        @Override
                        public void onResult(int resultCode, String msg, byte[] data) {
                            Bitmap bitmap = null;
                            try {
                                // Any decode or display error is logged and leaves bitmap null,
                                // which routes the UI into the error state below.
                                bitmap = BitmapUtil.decodeBitmap(data, 290.0F, null);
                                qrImageView.setImageBitmap(bitmap);
                            } catch (Throwable e) {
                                Logger.t(TAG, "onSend GetConversationQRCode", e);
                            }
                            // Without a QR code, hide the send controls and show the error text instead
                            ViewUtils.setVisible(sendButton, bitmap != null);
                            ViewUtils.setVisible(qrLayout, bitmap != null);
                            // In the error state the placeholder image is restored, and the server
                            // message is shown when there is one, otherwise a default string.
                            if (ViewUtils.showIf(qrErrorText, bitmap == null)) {
                                qrImageView.setImageResource(2131231317);
                                if (!StringUtil.isEmpty(msg)) {
                                    qrErrorText.setText(msg);
                                } else {
                                    qrErrorText.setText(2131829206);
                                }
                            }
                        }
                    }
            );
        }

    }

    @Override
    public boolean isSwipeBackSupported() {
        return false;
    }

    @Override
    public String logTag() {
        return "CreateExternalGroupPreviewActivity";
    }

    @Override
    public void onClick(View v) {
        // The case IDs are the same IDs bindView looks up for the cancel and send buttons.
        switch (v.getId()) {
            case 2131298293:
                onCancel();
                break;
            case 2131298300:
                if (IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow()) {
                    SS.reportCount(SS.EmCountReportItem.VERIFIED_CHOOSE_WECHAT_GROUP_SEND2WECHAT, 1);
                } else {
                    SS.reportCount(SS.EmCountReportItem.UNVERIFIED_CHOOSE_WECHAT_GROUP_SEND2WECHAT, 1);
                }
                submitGroupName();
                break;
        }
    }
}

/*
 * Lets the user compose and send a text reply through RtxSmsSender. The recipient is either the
 * contact described by the Param or, when the conversation and message ids resolve to an
 * RtxSmsMessageItem, that message's original sender. initData resolves the Param and the message
 * item before initView builds the top bar and header, so refreshView and updateSendButton rely on
 * that state. Each text change sets hasChange and re-checks the send button; the send button calls
 * sendSms, and onSendResult shows a toast and finishes. Back and finish both go through onBack,
 * which asks for confirmation when an edited, non-blank draft would be lost.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.foundation.model.pb.RTXSmsNotify;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.api.MessageID;
import com.tencent.wework.setting.views.EnterpriseAdministrationSendMessageHeaderView;
import com.tencent.wework.statistics.SS;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.RtxSmsMessageItem;
import unnamed.RtxSmsSender;
import unnamed.RtxSmsSender.RtxSmsSendListener;

public class RtxSendSmsActivity extends CommonActivity implements TextWatcher, RtxSmsSendListener {
    /**
     * Becomes true on the first text change and is never reset; onBack needs it and hasDraft to
     * both be true before it prompts.
     */
    private boolean hasChange;

    /**
     * Non-null only when the looked-up message is an RtxSmsMessageItem; null selects the
     * Param-based recipient in both sendSms and refreshView.
     */
    private RtxSmsMessageItem messageItem;
    private Param param;

    private EnterpriseAdministrationSendMessageHeaderView headerView;
    private EditText mEditText;

    /**
     * Launch arguments carried in the intent under "extra_key_param". The Parcel constructor reads
     * vid, phoneNumber, vidName, conversation id and message id in exactly the order writeToParcel
     * writes them, so the two must change together.
     */
    public static class Param implements Parcelable {
        public Param() {
        }

        protected Param(Parcel in) {
            vid = in.readLong();
            phoneNumber = in.readString();
            vidName = in.readString();
            mConversationID = in.readParcelable(ConversationID.class.getClassLoader());
            messageId = in.readParcelable(MessageID.class.getClassLoader());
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(vid);
            dest.writeString(phoneNumber);
            dest.writeString(vidName);
            dest.writeParcelable(mConversationID, flags);
            dest.writeParcelable(messageId, flags);
        }

        public long vid;
        public String phoneNumber;
        public String vidName;

        public ConversationID mConversationID;
        public MessageID messageId;
    }

    public static Intent newIntent(Context context, Param param) {
        Intent intent = new Intent(context, RtxSendSmsActivity.class);
        intent.putExtra("extra_key_param", param);
        return intent;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public int baseContentLayout() {
        return 2131494187;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void bindView() {
        super.bindView();
        headerView = (EnterpriseAdministrationSendMessageHeaderView) findViewById(2131299210);
        mEditText = (EditText) findViewById(2131299206);
    }

    /**
     * Both branches pass this activity as the listener, so the outcome always arrives in
     * onSendResult. Without a message item, a SmSUser is built from the Param: vidName converted
     * to UTF-8 bytes fills both name fields, a null phone number becomes empty, and no option is
     * sent. With a message item, its stored sender is reused, plus relativeMsg's option when
     * relativeMsg is present, otherwise null.
     */
    protected void sendSms() {
        SS.report(SS.EmCountReportItem.MESG_FOLDER_SEND_CLICK, 1);

        if (messageItem == null) {
            RTXSmsNotify.SmSUser sender = new RTXSmsNotify.SmSUser();
            sender.vidNameCn = StringUtil.utf8Bytes(param.vidName);
            sender.vidNameEg = sender.vidNameCn;
            sender.phonenum = StringUtil.nullToEmpty(param.phoneNumber);
            sender.vid = param.vid;
            RtxSmsSender.send(this, sender, null, mEditText.getText().toString(), this);
        } else {
            RTXSmsNotify.SmsOption option = null;
            if (messageItem.getSmsInfo().relativeMsg != null) {
                option = messageItem.getSmsInfo().relativeMsg.option;
            }
            RtxSmsSender.send(this, messageItem.getSmsInfo().sender, option, mEditText.getText().toString(), this);
        }
    }

    private void updateSendButton() {
        getTopBar().setButtonEnabled(32, isContentValid());
    }

    /**
     * Send is allowed only when both the header content and the typed text are non-empty;
     * updateSendButton applies this to top bar button 32 after every keystroke.
     */
    protected boolean isContentValid() {
        if (!StringUtil.isEmpty(headerView.getContent()) && !StringUtil.isEmpty(mEditText.getText())) {
            return true;
        }
        return false;
    }

    protected String getHintText() {
        return ResourceUtil.getString(2131831771);
    }

    /**
     * Counts only non-whitespace text: a body of "   " has trimmed length 0, so leaving does not
     * prompt even though hasChange is true.
     */
    protected boolean hasDraft() {
        return TextUtils.getTrimmedLength(mEditText.getText()) > 0;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);

        param = (Param) getParam();
        // param.mConversationID and param.messageId are dereferenced unconditionally, so every
        // Param must carry both, even when the recipient comes from vid and vidName.
        MessageItem msg = IMsg.get().getMessageItem(param.mConversationID.getConversationLocalId(), param.messageId.getLocalId());
        if (msg instanceof RtxSmsMessageItem) {
            messageItem = (RtxSmsMessageItem) msg;
        }

        if (messageItem != null) {
            Logger.d(TAG, "initData", RtxSmsSender.describeUser(messageItem.getSmsInfo().sender));
        }
    }

    /**
     * initTopBar must run before updateSendButton, because updateSendButton enables or disables
     * button 32, which initTopBar creates.
     */
    @Override
    public void initView() {
        super.initView();

        initTopBar();
        initContentViews();
        refreshView();
        updateSendButton();

        mEditText.setHint(getHintText());
        // The watcher is attached only after the hint and initial state are set, so hasChange
        // reflects only what the user types.
        mEditText.addTextChangedListener(this);
        ResourceUtil.showKeyboard(mEditText);
    }

    private void initTopBar() {
        getTopBar().setDefaultStyle(getActivityTitle());
        getTopBar().setButton(32, 0, ResourceUtil.getString(2131824061));
    }

    protected void initContentViews() {
        ViewUtils.applyGroupStyle((ViewGroup) getBaseContentView().findViewById(2131299205));
        ViewUtils.applyViewStyle(headerView);
        ViewUtils.applyViewStyle(mEditText);
        headerView.initStyle();
        // Caps the message body at 500 characters.
        mEditText.setFilters(new InputFilter.LengthFilter[]{new InputFilter.LengthFilter(500)});

        headerView.setTitle(ResourceUtil.getString(2131824026) + ":");

        headerView.setHint(ResourceUtil.getString(2131824026));

        // The header only displays the recipient name; the user cannot change who the message goes
        // to.
        headerView.setEditable(false);
        headerView.setEllipsize(TextUtils.TruncateAt.END);
    }

    protected String getActivityTitle() {
        return ResourceUtil.getString(2131831772);
    }

    public String logTag() {
        return "RtxSendSmsActivity";
    }

    /**
     * Returns through super only when onBack did not show a confirmation dialog; otherwise the
     * dialog's positive button decides.
     */
    @Override
    public void onBackClick() {
        if (!onBack()) {
            super.onBackClick();
        }
    }

    @Override
    public void onDestroyWithoutFinish() {
        super.onDestroyWithoutFinish();
        hasDraft();
    }

    /**
     * Same interception as onBackClick, so programmatic finishes also ask before an edited draft
     * is discarded.
     */
    @Override
    public void onFinish() {
        if (!onBack()) {
            super.onFinish();
        }
    }

    /**
     * Returns true when it showed the discard dialog, which tells the caller to stop. Only
     * BUTTON_POSITIVE calls finish(); any other button leaves the activity open.
     */
    private boolean onBack() {
        final boolean hasDraft = hasDraft();
        Logger.d(TAG, "onBack mHasChange", hasChange, "hasDraft", hasDraft);
        if (hasChange && hasDraft) {
            DialogUtil.showDialog(this, null,
                    ResourceUtil.getString(2131831774),
                    ResourceUtil.getString(2131823994),
                    ResourceUtil.getString(2131823783),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                RtxSendSmsActivity.this.finish();
                            }
                        }
                    });
            return true;
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        ResourceUtil.hideActivityKeyboard(this);
    }

    /**
     * Runs on every edit, so the send button tracks the current text immediately.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        hasChange = true;
        updateSendButton();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        super.onTopBarViewButtonClicked(v, buttonId);
        // Button 32 is the send button that initTopBar creates; other buttons fall through to the
        // super handling.
        if (buttonId == 32) {
            sendSms();
        }
    }

    @Override
    public void refreshView() {
        if (messageItem == null) {
            // The recipient name comes from the Param when no message item was found, otherwise
            // from the message's sender name.
            headerView.setContent("", 0, param.vidName);
        } else {
            headerView.setContent("", 0, messageItem.getSenderName());
        }
    }

    @Override
    public void onSendResult(int errcode, int detailErrCode, String errmsg) {
        // Success requires both errcode and detailErrCode to be 0; any non-zero value shows the
        // failure toast. The screen finishes in both cases.
        if (errcode == 0 && detailErrCode == 0) {
            ToastUtil.show(ResourceUtil.getString(2131828134));
        } else {
            ToastUtil.show(ResourceUtil.getString(2131832092));
        }
        finish();
    }
}

/*
 * Reuses the sender screen to hand out a welcome red envelope identified by a string code rather
 * than a paid amount. It hides the tabs, the amount and the total, leaving the envelope count and
 * the wish. Send opens a conversation picker with request code 257. The first group or user in the
 * result decides the next step: a group is used as the room, while a user first causes a
 * conversation to be created from all selected users. dispatchHongbao then calls
 * RedEnvelopesService with the code, room, send type, count and wish. It parses the protobuf reply
 * and, on success, opens the conversation and finishes with RESULT_OK.
 */
package com.tencent.wework.enterprise.redenvelopes.controller;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.tencent.wework.contact.api.CommonSelectFragment_CommonSelectParams;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.contact.api.SelectFactoryConstant;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.logic.RedEnvelopesService;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwRedenvelopes;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.RedEnvelopeHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class WelcomeHongbaoSenderActivity extends RedEnvelopeSenderActivity {

    /**
     * Envelope code from the intent. dispatchHongbao may fill it from the clipboard, and it aborts
     * with an error dialog if the code is still empty.
     */
    private String welcomeHongbao = "";
    /**
     * Controls whether the picker offers a create-new-conversation item.
     */
    private boolean canNewGroup = false;
    /**
     * When false, the picker is limited to multi-member conversations.
     */
    private boolean canSingle = false;
    private String wishFromIntent = "";
    /**
     * Used both as the wish hint and as the wish sent when the field is blank. initData replaces
     * it with a non-empty "extra_key_wish".
     */
    private String defaultWish = ResourceUtil.getString(2131831383);

    @Override
    protected void switchSendType(int action) {
        super.switchSendType(action);
        countHint.setVisibility(View.INVISIBLE);      //欢迎红包不显示个数超限的红色小提示
        // Moves the cursor to the end of the count text; for "5", the selection becomes 1.
        int e = countEdit.getText().length();
        countEdit.setSelection(e);
    }

    private void dispatchHongbao() {
        Logger.d(WelcomeHongbaoSenderActivity.class.getSimpleName(), new Object[]{"onDispatchHongbao", envelopeCount, sendType, roomId});
        // roomId is the local conversation id; the service receives the item's remote id.
        ConversationItem item = IConversation$_CC.get().getConversationItem(roomId);
        if (item == null) {
            return;
        }
        // Stops when the ban dialog is shown for this room.
        if (IConversation$_CC.get().checkShowMeberBanDialog(this, roomId))
            return;

        final long roomVid = item.getRemoteId();
        //如果是粘贴模式且自动输入为空，则获取粘贴板的数据
        if (RedEnvelopeHelper.Settings.autoPasteEnabled && StringUtil.isEmpty(welcomeHongbao)) {
            ClipData clipData = ResourceUtil.getClipData();
            if (clipData != null) {
                ClipData.Item clipItem = clipData.getItemAt(0);
                CharSequence clipText = clipItem.getText();
                if (clipText != null) {
                    welcomeHongbao = clipText.toString();
                }
            }
        }

        String wish = wishingEdit.getText().toString();
        // A blank wish such as "   " is replaced with defaultWish.
        if (StringUtil.isBlank(wish)) {
            wish = defaultWish;
        }

        if (StringUtil.isEmpty(welcomeHongbao)) {
            showDispatchError();
            return;
        }

        Logger.d(WelcomeHongbaoSenderActivity.class.getSimpleName(), new Object[]{welcomeHongbao, roomVid, sendType, envelopeCount, wish});
        showProgress(ResourceUtil.getString(2131824120), 500);
        RedEnvelopesService.getService().dishPatchMchMagicHongBao(welcomeHongbao, roomVid, sendType, envelopeCount, wish, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errorCode, byte[] data) {
                dismissProgress();
                Logger.d(WelcomeHongbaoSenderActivity.class.getSimpleName(), new Object[]{"onResult", errorCode});
                // Three failures lead to the same dialog: a nonzero errorCode or missing data, a
                // nonzero retcode, or a parse exception.
                if (errorCode != 0 || data == null) {
                    showDispatchError();
                } else {
                    try {
                        WwRedenvelopes.DispatchMagicHongBaoResult result = WwRedenvelopes.DispatchMagicHongBaoResult.parseFrom(data);
                        if (result == null || result.retcode != 0) {
                            Logger.e(WelcomeHongbaoSenderActivity.class.getSimpleName(), new Object[]{"DispatchMagicHongBaoResult error", result == null ? "null" : result.retcode});
                            showDispatchError();
                        } else {
                            onDispatchSuccess();
                        }
                    } catch (Exception e) {
                        Logger.e(WelcomeHongbaoSenderActivity.class.getSimpleName(), new Object[]{"DispatchMagicHongBaoResult parseFrom error", e});
                        showDispatchError();
                    }
                }
            }
        });
    }

    private void showDispatchError() {
        DialogUtil.showDialog(WelcomeHongbaoSenderActivity.this, ResourceUtil.getString(2131831386), null,
                ResourceUtil.getString(2131823994), null);
    }

    /**
     * Opens the room's conversation, then reports RESULT_OK to the caller and closes.
     */
    private void onDispatchSuccess() {
        ResourceUtil.startActivity(this, IMsg$_CC.get().getStartIntent(roomId, 0, 0, null, false, true, true, 0, false));
        overridePendingTransition(2130772015, 2130772017);
        setResult(RESULT_OK, new Intent());
        finish();
    }

    private void clearEditFocus() {
        ((EditText) findViewById(2131300229)).requestFocus();
    }

    @Override
    protected void setupTabs() {
        switchTab.setVisibility(View.GONE);
        tabContainer.setVisibility(View.GONE);
    }

    @Override
    protected void setupAmountInput() {
        amountLabel.setVisibility(View.GONE);
        amountEdit.setText(2131831384);
        amountEdit.setTextColor(ResourceUtil.getColor(2131100803));
        amountEdit.setEnabled(false);
    }

    @Override
    protected boolean checkInputValid() {
        // Only the count is validated, against the maxCnt in the service's current config. With
        // maxCnt 100, a count of 150 shows the formatted limit message and returns false, while
        // 100 passes and clears the error state.
        int maxCnt = RedEnvelopesService.getService().getHongBaoConfig().maxCnt;

        if (envelopeCount > maxCnt) {
            String txt = String.format(ResourceUtil.getString(2131831342), maxCnt);
            setCountErrorState(true);
            showErrorTips(txt);
            return false;
        } else {
            setCountErrorState(false);
            hideErrorTips();
        }

        return true;
    }

    @Override
    protected void recalcAmount() {
        amountLabel.setVisibility(View.GONE);
        amountEdit.setText(2131831384);
    }

    @Override
    protected void updateTotalAmount() {
        totalAmountText.setVisibility(View.GONE);
    }

    @Override
    protected void updateSendButton() {
        // Send is enabled only when the count is nonzero and the count field is not empty.
        if (envelopeCount == 0 || StringUtil.isEmpty(countEdit.getText().toString())) {
            sendButton.setEnabled(false);
        } else {
            sendButton.setEnabled(true);
        }
    }

    @Override
    protected void checkPayPrecondition() {
        return;
    }

    @Override
    protected void onSendClick() {
        CommonSelectFragment_CommonSelectParams selectParam = new CommonSelectFragment_CommonSelectParams();
        selectParam.maxSelectCount = 9999;
        selectParam.indexDataType = SelectFactoryConstant.IndexDataType.Conversation.ordinal();
        selectParam.singleSelect = false;
        selectParam.showCreateNewConversationItem = canNewGroup;
        selectParam.selectType = 256;
        selectParam.initialTab = 0;
        selectParam.onlyMultiConv = canSingle ? false : true;
        selectParam.title = ResourceUtil.getString(2131824353);

        ResourceUtil.startActivityForResult(this, 257, ISelectFactory$_CC.get().obtainIntent(this, selectParam));
    }

    @Override
    protected void setCountErrorState(Boolean hasError) {
        if (hasError) {
            countLabel.setTextColor(ResourceUtil.getColor(2131101483));
            countEdit.setTextColor(ResourceUtil.getColor(2131101483));
            countHint.setTextColor(ResourceUtil.getColor(2131101483));
        } else {
            countLabel.setTextColor(ResourceUtil.getColor(2131101493));
            countEdit.setTextColor(ResourceUtil.getColor(2131100024));
            countHint.setTextColor(ResourceUtil.getColor(2131101493));
        }
    }

    @Override
    protected String getTitleText() {
        return ResourceUtil.getString(2131831382);
    }
    
    @Override
    protected void setupWishingHint() {
        wishingEdit.setHint(defaultWish);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet) {
        // Runs after the base initialisation, so the values set here replace whatever the base
        // set.
        super.initData(context, attributeSet);
        if (getIntent() != null) {
            welcomeHongbao = getIntent().getStringExtra("extra_key_welcome_hongbao");
            canNewGroup = getIntent().getBooleanExtra("extra_key_can_new", canNewGroup);
            canSingle = getIntent().getBooleanExtra("extra_key_can_single", canSingle);
            wishFromIntent = getIntent().getStringExtra("extra_key_wish");
        }

        savedEnvelopeCount = 5;   //每次打开默认5个，更改欢迎语为默认值
        if (!StringUtil.isEmpty(wishFromIntent))
            defaultWish = wishFromIntent;
    }

    @Override
    public void initView() {
        super.initView();
        clearEditFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The selection is handled first, and the call is always passed on to super afterwards.
        if (requestCode == 257 && resultCode == RESULT_OK) {
            handleSelectContactResult(data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Any Throwable thrown while handling the selection is logged and swallowed.
     */
    private void handleSelectContactResult(Intent data) {
        try {
            IContactItem[] members = ISelectFactory$_CC.get().getSelectedResultFromIntent(data);
            if (members == null)
                return;

            // 第一个群聊或成员决定：群聊直接发放，成员则先建群
            boolean containUser = false;
            // The scan stops at the first entry of type 3 or type 1. For example, [type 1, type 3]
            // sets containUser and leaves roomId unchanged. If neither type appears, dispatch uses
            // the roomId already held.
            for (IContactItem contact : members) {
                if (contact != null && contact.getType() == 3) {
                    roomId = contact.getItemId();
                    break;
                }
                if (contact != null && contact.getType() == 1) {
                    containUser = true;
                    break;
                }
            }

            if (containUser) {
                List<User> users = new ArrayList<User>(members.length);
                // Every selected member with a User is collected, not only the first one found.
                for (IContactItem c : members)
                    if (c.getUser() != null)
                        users.add(c.getUser());
                Logger.d(WelcomeHongbaoSenderActivity.class.getSimpleName(), new Object[]{"create conv, coun:", users.size()});
                User[] userArray = new User[users.size()];
                users.toArray(userArray);
                IConversation$_CC.get().createConversation(userArray, new ICommonConversationOperateCallback() {
                    @Override
                    public void onResult(int errorCode, Conversation conversation, String errorMsg) {
                        Logger.d(WelcomeHongbaoSenderActivity.class.getSimpleName(), new Object[]{"create conv", errorCode, conversation != null, errorMsg});
                        if (errorCode == 0 && conversation != null) {
                            // The new id replaces roomId, and the cache is updated before
                            // dispatchHongbao, which looks the room up by that id and stops if it
                            // is absent.
                            roomId = conversation.getInfo().id;
                            IConversation$_CC.get().updateConversationCache(new Conversation[]{conversation}, true);
                            dispatchHongbao();
                        } else {
                            // On failure, the error is handed to the conversation module's error
                            // check and nothing is dispatched.
                            IConversation$_CC.get().checkConversationErrorCode(WelcomeHongbaoSenderActivity.this, errorCode, errorMsg, new Object[]{true});
                        }
                    }
                });
            } else
                dispatchHongbao();
        } catch (Throwable e) {
            Logger.t(WelcomeHongbaoSenderActivity.class.getSimpleName(), new Object[]{"onJsSelectContactResult err: ", e});
        }
    }

}

/*
 * Renders a task card message in the chat list and handles its buttons. bindConversationItem
 * passes the message's task card to setTaskMessage, which builds a ButtonState saved with the item
 * and hands it to MessageListTaskCardView for drawing. A tap on a type 1 button reports a click
 * event and shows progress, and the progress ends in one of two ways. Either the handler's
 * MSG_PROGRESS_TIMEOUT message shows an icon toast, or a rebind that shows a checked button
 * cancels that message and shows a done toast. Other buttons open their url, and the detail view
 * opens the card's link page.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.TaskCardButtonView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.foundation.callback.ReportAppEventCallback;
import com.tencent.wework.foundation.model.pb.WwOpenapi;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.MessageItem;
import unnamed.BusinessUtils;

/**
 * 任务卡片消息
 */
public abstract class MessageListTaskBaseItemView extends MessageListBaseItemView implements TaskCardButtonView.OnTaskButtonClickListener {

    /**
     * Card body that draws the title, info and buttons; it is looked up in bindView and gets this
     * view as its button listener in initView.
     */
    private MessageListTaskCardView mTaskCardView;

    private View mDetailView;

    /**
     * Replaced on every bind by updateButtons and read by onButtonClick to find the tapped button.
     */
    private ButtonState mButtonState;

    // 详情
    private String mTitle;
    /**
     * Together with mTitle, decoded from the card in setTaskMessage and passed to the web launcher
     * when the detail view is tapped.
     */
    private String mDetailUrl;
    public MessageListTaskBaseItemView(Context context) {
        super(context);
    }

    @Override
    protected boolean isTitleShown() {
        return true;
    }

    @Override
    public void bindView() {
        super.bindView();

        this.mTaskCardView = (MessageListTaskCardView) getContentView2().findViewById(R.id.c0s);
        this.mDetailView = getContentView2().findViewById(R.id.c0r);
    }

    @Override
    protected int getContentLayoutRes() {
        return 2131495056;
    }

    @Override
    public void initView() {
        super.initView();
        // Relies on bindView having already looked up both views; without it these fields are null
        // here.
        this.mTaskCardView.setTaskButtonListener(this);
        this.mDetailView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // 查看详情跳转
        if (v.getId() == R.id.c0r) {
            Logger.d("MessageListTaskBaseItemView", "onClick", "mTitle", mTitle, "mDetailUrl", mDetailUrl);
            JsWebLauncher.launch(getContext(), mTitle, mDetailUrl);
        }
    }

    @Override
    public void bindConversationItem(ConversationItem conversationItem, MessageItem messageItem) {
        super.bindConversationItem(conversationItem, messageItem);
        WwRichmessage.API_TaskCard cardMessage = messageItem.getTaskCard();
        setTaskMessage(cardMessage, messageItem.getContentText());
    }

    @Override
    public void onButtonClick(int buttonid) {

        Logger.d("MessageListTaskBaseItemView", "onButtonClick", "task card button click", buttonid);

        // Without a network nothing is reported; a toast is shown and the card stays as it is.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showToast(2131834023);
            return;
        }
        // updateButtons stores each button under a key equal to its position in card.buttons,
        // which is what lets buttonid also index card.buttons on the clickBtnId line below.
        TaskCardButtonView.TaskButton button = this.mButtonState.buttons.valueAt(buttonid);
        if (button == null) {
            Logger.e("MessageListTaskBaseItemView", "task card button click error", buttonid);
            return;
        }
        if (button.type == 1) {
            // cb click
            Logger.d("MessageListTaskBaseItemView", "task card button cb click", buttonid, button.buttonName, button.displaceName);
            final MessageItem message = getMessageItem();

            WwRichmessage.API_TaskCard card = message.getTaskCard();
            if (card == null) {
                return;
            }

            // The progress stays up until the handler's timeout message or a rebind with a checked
            // button dismisses it.
            showProgress(ResourceUtil.getString(2131824120));

            WwOpenapi.EventClickTask task = new WwOpenapi.EventClickTask();
            task.msgid = message.getRemoteId();
            task.cardid = card.cardId;
            task.clickBtnId = card.buttons[buttonid].buttonid;
            BusinessUtils.reportAppEvent(message.getConversationId(), "", 13, task, new ReportAppEventCallback() {
                @Override
                public void onResult(int errorCode) {
                    Logger.d("MessageListTaskBaseItemView", "onButtonClick", "onResult", "errorCode", errorCode);
                    // Any earlier pending timeout is dropped so only this result drives the
                    // progress. A non-zero error posts MSG_PROGRESS_TIMEOUT at once. Success posts
                    // it 3000 ms later, which gives a card update with the clicked button time to
                    // arrive and cancel it in setTaskMessage.
                    mHandler.removeMessages(1000);
                    Message msg = mHandler.obtainMessage();
                    msg.what = 1000;
                    msg.arg1 = errorCode;
                    if (errorCode != 0) {
                        mHandler.sendMessage(msg);
                    } else {
                        mHandler.sendMessageDelayed(msg, 3000);
                    }
                }
            });
        } else {
            // url click
            long convId = 0;
            // convId stays 0 unless the bound conversation is an app conversation, in which case
            // its remote id is sent along with the url.
            if (getConversationItem() != null && getConversationItem().isAppConversation()) {
                convId = getConversationItem().getRemoteId();
            }
            BusinessUtils.startOpenApiUrl("", button.url, convId);
            Logger.d("MessageListTaskBaseItemView", "task card button url click", buttonid, button.url);
        }
    }

    /**
     * Shared by the report callback, which posts the same value as the literal 1000, and by
     * setTaskMessage, which cancels it.
     */
    private static final int MSG_PROGRESS_TIMEOUT = 1000;

    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = false;
        switch (msg.what) {
            // Reached at once on a failed report, or 3000 ms after a successful one when no card
            // update has cancelled it.
            case MSG_PROGRESS_TIMEOUT:
                dismissProgress();
                ToastUtil.showIconToast(ResourceUtil.getString(2131824013), 2131234278);
                ret = true;
                break;
        }
        return ret || super.handleMessage(msg);
    }

    private void setTaskMessage(WwRichmessage.API_TaskCard cardMessage, CharSequence text) {
        // With no card nothing is rebuilt, so title, url and buttons keep the values from any
        // earlier bind.
        if (cardMessage == null) {
            Logger.e("MessageListTaskBaseItemView", "setTaskMessage items is null");
            return;
        }
        // Must run first, because it creates mButtonState, which refreshButtons and the checked
        // test below read.
        updateButtons(cardMessage.clickButtonid, cardMessage.buttons);
        this.mTitle = StringUtil.bytesToString(cardMessage.title);
        this.mDetailUrl = StringUtil.bytesToString(cardMessage.linkUrl);
        this.mTaskCardView.setTitle(this.mTitle);
        this.mTaskCardView.setInfo(text);
        this.mTaskCardView.refreshButtons(this.mButtonState.isAnyButtonChecked(), this.mButtonState.buttons);

        // A checked button while a timeout is still pending means the updated card confirmed the
        // click, so the timeout is cancelled and the progress gives way to the done toast.
        if (this.mButtonState.isAnyButtonChecked() && mHandler.hasMessages(MSG_PROGRESS_TIMEOUT)) {
            mHandler.removeMessages(MSG_PROGRESS_TIMEOUT);
            dismissProgress();
            ToastUtil.showDoneToast(2131824014);
        }
    }

    /**
     * Button set keyed by position, stored as the item's saved data so its TaskButton objects are
     * reused across rebinds; isAnyButtonChecked is false for an empty set.
     */
    public class ButtonState {
        public SparseArray<TaskCardButtonView.TaskButton> buttons = new SparseArray<>();

        public boolean isAnyButtonChecked() {
            boolean checked = false;
            for (int i = 0; i < this.buttons.size(); i++) {
                if (this.buttons.valueAt(i).clicked) {
                    return true;
                }
            }
            return checked;
        }
    }

    private void updateButtons(int clickButtonid, WwRichmessage.API_TaskCard_Button[] buttons) {
        Object savedData = getSavedData();
        if (savedData instanceof ButtonState) {
            mButtonState = (ButtonState) savedData;
        } else {
            mButtonState = new ButtonState();
        }

        for (int i = 0; i < buttons.length; i++) {
            // At most five buttons, indices 0 to 4, are kept; any further buttons in the card are
            // ignored.
            if (i > 4) {
                break;
            }

            TaskCardButtonView.TaskButton button = this.mButtonState.buttons.valueAt(i);

            if (button == null) {
                button = new TaskCardButtonView.TaskButton();
            }

            WwRichmessage.API_TaskCard_Button inButton = buttons[i];
            button.type = inButton.type;
            button.buttonName = inButton.buttonname;
            button.displaceName = inButton.displacename;
            button.buttonNameColour = inButton.buttonnameColour;
            button.url = inButton.url;
            // Only the button whose id equals clickButtonid is marked; e.g. clickButtonid 7 with
            // button ids 3 and 7 marks index 1 and leaves index 0 unmarked.
            button.clicked = inButton.buttonid == clickButtonid;

            this.mButtonState.buttons.put(i, button);
        }
        // Saved back so the next bind of this item starts from this state.
        setSavedData(this.mButtonState);
    }
}

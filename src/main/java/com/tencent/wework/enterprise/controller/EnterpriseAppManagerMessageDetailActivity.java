/*
 * Shows the detail page for one message sent by an enterprise app and lets the manager recall it
 * or, once it is revoked, delete it. initData reads the message id from the launch Param and loads
 * the message, and bindView inflates the subclass layout from getDetailLayoutId into a stub and
 * finds the shared description rows. initView fills in the sender and calls refreshView.
 * refreshView fills the rows, switches between the normal and revoked look, and then hands the
 * message to bindItem so a subclass can draw its own content. A click on the action button recalls
 * or deletes the message through the message manager, and a successful recall redraws the page.
 */
package com.tencent.wework.enterprise.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.BottomButton;
import com.tencent.wework.enterprisemgr.view.EnterpriseAppManagerMessageDetailDescriptionView;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;
import com.tencent.wework.statistics.SS;

import unnamed.AppDetail;
import unnamed.TimeFormatter;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.MessageBase;
import unnamed.ConversationManager;
import unnamed.ConversationInfo;
import unnamed.EnterpriseAppMessageManager;

public abstract class EnterpriseAppManagerMessageDetailActivity<T extends MessageBase> extends CommonActivity implements View.OnClickListener {
    private View footerView;
    private T messageItem;
    private Param param;
    /**
     * App details read from a cache in initView, only when a message exists; refreshView fills the
     * title row from it and leaves that row untouched while it is null.
     */
    private AppDetail cachedInfo;

    private View itemView;
    private EnterpriseAppManagerMessageDetailDescriptionView titleView;
    private EnterpriseAppManagerMessageDetailDescriptionView timeView;
    private EnterpriseAppManagerMessageDetailDescriptionView bodyView;
    private EnterpriseAppManagerMessageDetailDescriptionView senderView;
    private EnterpriseAppManagerMessageDetailDescriptionView statusView;

    private BottomButton actionButton;
    private View revokedView;

    /**
     * Same id that bindView passes to inflateViewStub for the subclass detail view; the file
     * subclass compares click ids against it to decide when to open the file.
     */
    protected static final int openButtonId = R.id.bcz;

    /**
     * Layout that bindView inflates into the detail stub; subclasses cast getItemView() or look up
     * views inside it, so its root must match what they expect.
     */
    protected abstract int getDetailLayoutId();

    /**
     * Called at the end of every refreshView that has a message, including the one after a
     * successful recall, so it must cope with being called more than once.
     */
    protected abstract void bindItem(T item);

    protected final View getItemView() {
        return itemView;
    }

    private boolean canRecall() {
        return getMessageItem() != null && getMessageItem().canRecall();
    }

    private boolean isRevoked() {
        return getMessageItem() != null && getMessageItem().isRevoked();
    }

    /**
     * Looks the message up by param.messageId, so initData must set param before this is called;
     * the result is null when the manager has no such message, and the catch logs the failure and
     * also leaves it null.
     */
    protected T loadMessageItem(MessageBase msg) {
        final MessageBase data = EnterpriseAppMessageManager.getInstance().getMessage(param.messageId);
        T item = null;
        try {
            item = (T) data;
        } catch (Exception e) {
            Logger.d(TAG, "convertData", e);
        }
        return item;
    }

    @Override
    public int baseContentLayout() {
        return R.layout.o8;
    }

    @Override
    public void bindView() {
        super.bindView();

        itemView = ViewUtils.inflateViewStub(getBaseContentView(), R.id.bd1, R.id.bcz, getDetailLayoutId());
        titleView = (EnterpriseAppManagerMessageDetailDescriptionView) findViewById(R.id.bd3);
        timeView = (EnterpriseAppManagerMessageDetailDescriptionView) findViewById(R.id.bd6);
        bodyView = (EnterpriseAppManagerMessageDetailDescriptionView) findViewById(R.id.bd4);
        senderView = (EnterpriseAppManagerMessageDetailDescriptionView) findViewById(R.id.bd5);
        statusView = (EnterpriseAppManagerMessageDetailDescriptionView) findViewById(R.id.bd7);

        actionButton = (BottomButton) findViewById(R.id.bcy);
        footerView = findViewById(R.id.bd_);
        revokedView = findViewById(R.id.bcv);
    }

    @Override
    public int getRootLayoutBackgroundResId() {
        return R.color.abi;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // getParam() must hold a Param; when the loaded message is null, initView skips all
        // content and refreshView draws nothing.
        param = (Param) getParam();
        messageItem = loadMessageItem(EnterpriseAppMessageManager.getInstance().getMessage(param.messageId));
        Logger.d(TAG, "initData mMessageItem", messageItem);
    }

    @Override
    public void initView() {
        super.initView();
        if (getMessageItem() != null) {
            cachedInfo = IEnterpriseAppManagerHelper.get().getCachedData(getMessageItem().getAppId());
            // The sender name stored on the message is shown first; a non-null summary returned by
            // getUser replaces it, and the callback later sets the user's display name or falls
            // back to the stored name when no user comes back.
            senderView.setContent(getMessageItem().getSenderName());
            ConversationInfo summary = ConversationManager.getInstance().getUser(getMessageItem().getSenderId(), new UserSceneType(4, 0L), new IGetUserByIdCallback() {
                @Override
                public void onResult(int errCode, User[] users) {
                    User user = ResourceUtil.firstOrNull(users);
                    if (user == null) {
                        senderView.setContent(getMessageItem().getSenderName());
                    } else {
                        senderView.setContent(user.getDisplayName());
                    }
                }
            }, false);
            if (summary != null) {
                senderView.setContent(summary.getDisplayName());
            }
            refreshView();
        }

        getTopBar().setDefaultStyle(2131823831);
        actionButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The same button deletes a revoked message and recalls any other, matching the label that
        // refreshView gives it.
        if (v.getId() == R.id.bcy) {
            if (isRevoked()) {
                EnterpriseAppMessageManager.deleteMessage(this, getMessageItem().getMsgId(), new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        SS.f(78502730, "ManageCorp_appSendMsg_delete", 1);
                        // A failed delete leaves the page open and reports nothing here.
                        if (errCode != 0) {
                            return;
                        }
                        finish();
                    }
                });
            } else {
                EnterpriseAppMessageManager.recallMessage(this, getMessageItem().getMsgId(), new ICommonResultCallback() {
                    @Override
                    public void onResult(int errCode) {
                        SS.f(78502730, "ManageCorp_appSendMsg_recall", 1);
                        if (errCode != 0) {
                            return;
                        }
                        // Redraws the page so the revoked look, the new status text and the delete
                        // label appear.
                        refreshView();
                    }
                });
            }
        }
    }

    @Override
    public void refreshView() {
        super.refreshView();

        if (getMessageItem() != null) {
            // A revoked message is dimmed and disabled, and its title, time and body rows are not
            // refilled.
            if (isRevoked()) {
                getItemView().setAlpha(0.7f);
                ViewUtils.setEnabled(getItemView(), false);
            } else {
                if (this.cachedInfo != null) {
                    titleView.setContent(this.cachedInfo.getTitle());
                }

                // Send time is kept in seconds and the formatter takes milliseconds, for example
                // 60 becomes 60000.
                long date = getMessageItem().getSendTime() * 1000L;
                timeView.setContent(TimeFormatter.formatDate(date) + " " + TimeFormatter.formatTime(date, true));
                bodyView.setContent(getMessageItem().getContent());
            }
            // Status text is refreshed in both states, so a recall shows its new status straight
            // away.
            statusView.setContent(EnterpriseAppMessageManager.getStatusText(getMessageItem().getStatus()));

            ViewUtils.setVisible(revokedView, isRevoked());
            // The footer is shown exactly when the revoked banner is hidden.
            ViewUtils.setVisible(footerView, !ViewUtils.isVisible(revokedView));
            // A revoked message always gets the button, whose click deletes it; otherwise the text
            // is set only when setVisible reports true, and it is given canRecall() as the
            // visibility.
            if (isRevoked()) {
                ViewUtils.setVisible(actionButton, true);
                actionButton.setText(ResourceUtil.getString(2131823825));
            } else if (ViewUtils.setVisible(actionButton, canRecall())) {
                actionButton.setText(ResourceUtil.getString(R.string.d5e));
            }
            bindItem(getMessageItem());
        }
    }

    /**
     * Launch argument carrying only the id of the message to show.
     */
    public static class Param implements Parcelable {
        public long messageId;

        public Param() {
        }

        public Param(long messageId) {
            this.messageId = messageId;
        }

        /**
         * Reads fields in the order writeToParcel writes them, so any new field must be added to
         * both in the same position.
         */
        protected Param(Parcel in) {
            messageId = in.readLong();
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
            dest.writeLong(messageId);
        }
    }

    public T getMessageItem() {
        return messageItem;
    }
}

/*
 * Shows an incoming join application as a message-list item that delegates to an embedded
 * MessageListAppAdminItemView for its title, icon, subject, description, remark and status. That
 * child is found lazily, and on first lookup it gets joinApplyListener. The listener's refuse and
 * agree buttons go through the enterprise manager, and its top title opens the join-member list.
 * Long clicks are disabled, and getType reports 19.
 */
package com.tencent.wework.msg.views;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.model.pb.TeamCommon.ApplicationRecord;
import com.tencent.wework.statistics.SS;

import unnamed.ApplyMemberEntity;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ViewUtils;

public class MessageListAppAdminIncomingItemView extends MessageListAppAdminBaseItemView {
    private MessageListAppAdminItemView messageListAppAdminItemView = null;

    public MessageListAppAdminIncomingItemView(Context context) {
        super(context);

        // This must be set in the constructor body. The field's own initializer, which sets it to
        // null, runs after super(context) and before this line.
        mContext = context;
    }

    @Override
    protected boolean isLongClickEnabled() {
        return false;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.a2u;
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.a2p;
    }

    /**
     * On first lookup the child also receives joinApplyListener; later calls return the cached
     * child without attaching it again.
     */
    protected final MessageListAppAdminItemView getMessageListAppAdminItemView() {
        if (messageListAppAdminItemView == null) {
            messageListAppAdminItemView = (MessageListAppAdminItemView) findViewById(AdminItemConstants.adminItemBaseType);
            messageListAppAdminItemView.setJoinApplyBtnClickListener(joinApplyListener);
        }

        return messageListAppAdminItemView;
    }

    @Override
    public int getType() {
        return 19;
    }

    @Override
    public void setAppAdminContent(ApplicationRecord data, CharSequence title, String titleIconUrl, boolean titleIconSquare, CharSequence subject, CharSequence description, String appLogoUrl, CharSequence btnName, String buyUrl) {
        super.setAppAdminContent(data, title, titleIconUrl, titleIconSquare, subject, description, appLogoUrl, btnName, buyUrl);

        if (ViewUtils.isNotNull(getMessageListAppAdminItemView())) {
            getMessageListAppAdminItemView().setTitle(title);
            getMessageListAppAdminItemView().setIconUrl(titleIconUrl, titleIconSquare, getDefaultIcon());
            getMessageListAppAdminItemView().setSubject(subject);
            getMessageListAppAdminItemView().setDescription(description);
            String applyRemark = "";
            // The remark defaults to an empty string when the record or its extra is missing, and
            // the status falls back to -1 when data is null.
            if (data != null && data.extra != null) {
                applyRemark = StringUtil.nonNullString(data.extra.remark);
            }
            getMessageListAppAdminItemView().setApplyRemark(applyRemark);
            getMessageListAppAdminItemView().setStatus(data != null ? data.status : -1);
        }
    }

    @Override
    public void setContentColor(int resId) {
        MessageListAppAdminItemView messageListAppAdminItemView = getMessageListAppAdminItemView();
        if (messageListAppAdminItemView == null) {
            return;
        }
        messageListAppAdminItemView.setDescriptionColor(resId);
    }


    private MessageListAppAdminIncomingItemView.JoinApplyListener joinApplyListener = new MessageListAppAdminIncomingItemView.JoinApplyListener() {
        @Override
        public void onRefuseClick(View view) {

            // Any action is stopped when shouldInterruptApply returns true, before the event is
            // reported. mContext must be a SuperActivity, or this cast throws.
            if (IEnterpriseMgr$_CC.get().shouldInterruptApply((SuperActivity) mContext)) {
                return;
            }
            SS.reportEvent(78502577, "checkApplication_card_refuse", 1);

            // The entity is built from appRecord as it stands at click time.
            ApplyMemberEntity applyData = new ApplyMemberEntity(appRecord);

            IEnterpriseMgr$_CC.get().refuseApply((SuperActivity) mContext, applyData, new ICommonResultCallback() {
                @Override
                public void onResult(int errCode) {
                    Logger.error("MessageListAppAdminIncomingItemView", new Object[]{"refuseApply errCode:", errCode});
                    if (errCode != 0) {
                        return;
                    }
                }
            });
        }

        @Override
        public void onPassClick(View view) {
            Logger.debug("MessageListAppAdminIncomingItemView", new Object[]{"onPassBtnClick"});
            if (IEnterpriseMgr$_CC.get().shouldInterruptApply((SuperActivity) mContext)) {
                Logger.debug("MessageListAppAdminIncomingItemView", new Object[]{"onPassBtnClick return"});
                return;
            }
            SS.reportEvent(78502577, "checkApplication_card_agree", 1);

            ApplyMemberEntity applyData = new ApplyMemberEntity(appRecord);

            IEnterpriseMgr$_CC.get().agreeApply((SuperActivity) mContext, applyData, new ICommonResultCallback() {
                @Override
                public void onResult(int errCode) {
                    Logger.error("MessageListAppAdminIncomingItemView", new Object[]{"agreeApply errCode:", errCode});
                    if (errCode != 0) {
                        return;
                    }
                }
            });
        }

        @Override
        public void onTopTitleClick(View view) {
            final Intent intent = new Intent(mContext, IEnterpriseMgr$_CC.get().getApplyForJoinMemberListActivityClass());
            mContext.startActivity(intent);
        }
    };

    private Context mContext = null;

    public interface JoinApplyListener {
        void onRefuseClick(View view);

        void onPassClick(View view);

        void onTopTitleClick(View view);
    }
}

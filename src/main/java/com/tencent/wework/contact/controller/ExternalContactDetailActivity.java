/*
 * Detail screen for an external contact that adjusts the parent's summary card, avatar, job text
 * and third sub-title. Several hooks check whether the shown contact is the current user. In that
 * case the card title uses the external display name, the sub-titles are cleared, the status is
 * hidden and a top-bar button is set. For WeChat-id contacts, the third sub-title loses its arrow
 * and ignores clicks. initData sets privacySettingHelper before super.initData runs, because
 * getSummaryText reads it for the current user.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.setting.api.ISetting$_CC;

import unnamed.ContactAdapter;
import unnamed.ContactDetailCallback;
import unnamed.ExternalContactAdapter;
import unnamed.PrivacySettingHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class ExternalContactDetailActivity extends ContactDetailActivity
		implements ContactDetailCallback {


	protected PrivacySettingHelper privacySettingHelper;

    /**
     * Runs again after every parent update of the third sub-title or the summary, so the arrow
     * stays hidden whatever the parent redraws.
     */
    private void hideWeixinSubTitle3Arrow() {
        if (contactInfo != null && contactInfo.isWeixinXidUser()) {
            super.hideSubTitle3Arrow();
        }
    }

    private void updateSelfStatus() {
        // The status is cleared only when the card is a CommonInfoCardView and shows the current
        // user.
        if (IConversation$_CC.get().isSelf(contactInfo.mUser) && infoCardView instanceof CommonInfoCardView) {
            infoCardView
                    .setStatusVisible(false, "", 0, "");
        }
    }

    @Override
    protected void onTopBarReady(TopBarView topBar) {
        super.onTopBarReady(topBar);
        if (contactInfo != null && IConversation$_CC.get().isSelf(contactInfo.mId)) {
            topBar.setButton(2, 0, ResourceUtil.getString(2131826656));
        }
    }

    @Override
    protected void updateSubTitle3() {
        super.updateSubTitle3();
        hideWeixinSubTitle3Arrow();
    }

    @Override
    protected void updateSubTitle3Display() {
        super.updateSubTitle3Display();
        hideWeixinSubTitle3Arrow();
    }

    @Override
	protected String getExternalDisplayName() {
		return getDisplayName();
	}

    @Override
    protected String getAvatarUrl() {
        String url = "";
        // The head URL from getHeadUrlIgnoreRTX is used only when isTencent() holds and the
        // contact is a corp user whose URL is not empty. Every other case falls back to the
        // parent's avatar.
        if (IEnterpriseMgr$_CC.get().isTencent()) {
            if (contactInfo != null && contactInfo.isCorpUser() && contactInfo.mUser != null &&
                    !TextUtils.isEmpty(contactInfo.mUser.getHeadUrlIgnoreRTX())) {
                url = contactInfo.mUser.getHeadUrlIgnoreRTX();
            } else {
                url = super.getAvatarUrl();
            }
        } else {
            url = super.getAvatarUrl();
        }
        return url;
    }

	@Override
	protected void updateSummaryView() {
		super.updateSummaryView();
        updateSelfStatus();
        hideWeixinSubTitle3Arrow();
        if (!IConversation$_CC.get().isSelf(contactInfo.mUser)) {
            refreshSubTitle0();
        } else {
            String displayName = contactInfo.mUser
                    .getExternalDisplayName("", false);
            infoCardView.setTitle(displayName);
            infoCardView.setSubTitle0("");
            infoCardView.setSubTitle1("");
        }
	}

	@Override
	protected boolean isTencentUser() {
		return false;
	}

	@Override
	protected String getSummaryText() {
		String userJob = "";
        // Other contacts, or a null contactInfo, get the external job with no extra check. The
        // current user gets it only if attribute 2097152 is unset and the privacy helper allows
        // it. Every remaining case yields an empty string.
        if (contactInfo == null || !IConversation$_CC.get().isSelf(contactInfo.mUser)) {
            if (contactInfo != null) {
                userJob = contactInfo.getNewUserExternJob();
            }
        } else if (contactInfo.mUser != null &&
                !contactInfo.mUser.hasAttr(2097152) &&
                privacySettingHelper.isJobVisible(false)) {
            // 自己的职务受隐私设置控制
            userJob = contactInfo.getNewUserExternJob();
        }
        return StringUtil.nonNull(userJob);
	}

    @Override
    protected boolean isNeedShowSubTitle3() {
        if (contactInfo != null && contactInfo.isCorpUser()) {
            return true;
        }
        return super.isNeedShowSubTitle3();
    }

	@Override
	protected ContactAdapter createDetailAdapter() {
		ContactAdapter adapter = super.createDetailAdapter();

		// Keeps the parent's adapter if it is already an ExternalContactAdapter. Otherwise it
		// replaces it and sets the summary text once, at creation.
		if(!(adapter instanceof ExternalContactAdapter)) {
			adapter = new ExternalContactAdapter(this, createListenerBundle());
			((ExternalContactAdapter)adapter).setSummaryText(getSummaryText());
		}

		return adapter;
	}

	@Override
	public void initData(Context context, AttributeSet attrs) {
		privacySettingHelper = ISetting$_CC.get().initPrivacySettingHelper();
		super.initData(context, attrs);
	}

    @Override
    protected void onSubTitle3Click(View view) {
        // A null contactInfo blocks the click as well.
        if (contactInfo != null && !contactInfo.isWeixinXidUser()) {
            super.onSubTitle3Click(view);
        }
    }
}

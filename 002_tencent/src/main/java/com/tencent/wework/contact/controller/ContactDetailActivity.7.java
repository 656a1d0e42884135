package com.tencent.wework.contact.controller;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.BusinessCardItem;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CorpGroupService;
import com.tencent.wework.foundation.logic.CorpService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.statistics.SS;

import unnamed.ContactAdapter;
import unnamed.ContactDetailListener;
import unnamed.ContactUserInfo;
import unnamed.AppConfig;
import unnamed.BlackListManager;
import unnamed.Callback3;
import unnamed.Logger3;
import unnamed.ResourceUtil;
import unnamed.StringUtil3;

public class ContactDetailActivity extends SwipeBackStatBarActivity
        implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener,
        ContactDetailListener {
    protected CommonInfoCardView infoCardView;
    protected ContactDetailListFooterView footerView;

    protected ContactDetailActivity_Params params;
    protected ContactUserInfo contactInfo;
    private Callback3<Integer> corpInfoUpdateCallback;

    protected long deptId = -1;
    protected int addSource;
    protected FriendAddType addType;
    protected UserSceneType sceneType;

    protected int sourceType;

    // 用来处理搜索好友这种情况.
    protected int mSearchType;
    protected int mFriendTypeCome;

    protected View headerView;
    protected TextView headerTextView;
    protected ImageView headerImageView;

    private boolean isDataLoaded;

    /**
     * A null contact or user and an addable contact both clear subtitle 5. An external user whose
     * general number can be shown keeps whatever subtitle 5 already holds.
     */
    protected void updateSubTitle5() {
        if (contactInfo == null || contactInfo.mUser == null) {
            infoCardView.setSubTitle5(null);
            return;
        }
        if (canAddAsFriend()) {
            infoCardView.setSubTitle5(null);
        } else {
            if (ContactUserInfo.isExternalUser(contactInfo.mUser) &&
                    IConversation.get().canShowGeneralNumber(contactInfo.mUser)) return;
            infoCardView.setSubTitle5("");
        }
    }

    /**
     * Expects contactInfo and its mUser to be non-null. The contact-added and workmate checks come
     * first, so for those contacts the icon tracks verification even when a later rule would hide
     * it.
     */
    protected void updateQusIcon() {
        if (ContactService.getService().IsContactAdded(contactInfo.mUser.getRemoteId())) {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        } else if (
                (mFriendTypeCome == 5 ||
                        IFriends.get().isWorkMate(contactInfo.mUser))
        ) {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        } else if (isFromSearchResult()) {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        } else if (mFriendTypeCome == 2 ||
                mFriendTypeCome == 3 ||
                mFriendTypeCome == 108 ||
                mFriendTypeCome == 109) {
            infoCardView.setQusIconVisible(false);
        } else if (contactInfo.getRecommendSource() == 2) {
            infoCardView.setQusIconVisible(false);
        } else if (contactInfo.getRecommendSource() == 1) {
            infoCardView.setQusIconVisible(false);
        } else if (contactInfo.getRecommendSource() == 3) {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        } else {
            infoCardView.setQusIconVisible(!contactInfo.mUser.isVerfiedUser());
        }
    }
    // 是否可以添加好友

    protected boolean canAddAsFriend() {
        // Existing friends and circle or group corp users never get the add option. That check
        // runs before any source type is looked at.
        if (isFriend2() || isCurrentUserCircleCorpUser2()) {
            // 好友 不再显示.
            return false;
        }
        boolean tmp = false;
        // For source type 1, user attribute 100 always blocks adding. Otherwise recommend sources
        // 0, 1 and 2 allow it, and 4 or any other value does not.
        if (mFriendTypeCome == 1) {
            if (getUserAttribute() == 100) {
                return false;
            }
            if (contactInfo.getRecommendSource() == 2) {
                tmp = true;// 显示
            } else if (contactInfo.getRecommendSource() == 1) {
                tmp = true;// 显示
            } else if (contactInfo.getRecommendSource() == 4) {
                tmp = false;// 不显示.
            } else if (contactInfo.getRecommendSource() == 0) {
                tmp = true;// 显示
            }
        } else if (mFriendTypeCome == 2) {
            tmp = true;
        } else if (mFriendTypeCome == 3) {
            tmp = true;
        } else if (mFriendTypeCome == 4) {
            tmp = true;
        } else if (mFriendTypeCome == 108) {
            tmp = true;
        } else if (mFriendTypeCome == 109) {
            tmp = true;
        } else if (ContactManager.isWechatStrangerCommunicable(contactInfo)) {
            tmp = true;
        } else if (mFriendTypeCome == 113) {
            tmp = false;
        }
        // Any source type not matched above leaves this false.
        return tmp;

    }

    /**
     * 是否可以点击聊天
     */

    protected boolean canChatWithUser() {
        // Same gate as canAddAsFriend: friends and circle or group corp users get no chat entry
        // here.
        if (isFriend2() || isCurrentUserCircleCorpUser2()) {
            // 好友 不再显示.
            return false;
        }
        boolean tmp = false;
        if (mFriendTypeCome == 1) {
            if (getUserAttribute() == 100) {
                return false;
            }
            if (contactInfo.getRecommendSource() == 2 || contactInfo.getRecommendSource() == 1) {
                IEnterpriseMgr.get().getBriefCorpInfo(contactInfo.getCorpId());
                tmp = StringUtil3.isEmptyString("");
            } else if (contactInfo.getRecommendSource() == 4) {
                tmp = false;// 不显示.
            } else if (contactInfo.getRecommendSource() == 0) {
                tmp = true;// 显示
            }
        } else if (mFriendTypeCome == 4
                || mFriendTypeCome == 3
                || mFriendTypeCome == 2
                || mFriendTypeCome == 108
                || mFriendTypeCome == 109
                || ContactManager.isWechatStrangerCommunicable(contactInfo)) {
            tmp = true;
        } else if (mFriendTypeCome == 113) {
            tmp = false;
        } else if (mFriendTypeCome == 126) {
            tmp = true;
        }
        return tmp;
    }

    /**
     * 当前用户是否为企业管理员
     */

    protected boolean isAdminUser() {
        return ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin();
    }

    /**
     * Order matters. The corp-admin footer, shown only when the viewer is also an admin, replaces
     * everything else. A blocked user gets only the first button refreshed. Only the normal path
     * resets the section and updates the other buttons, info and tips.
     */
    protected void updateFooterView() {
        footerView.setBackgroundResource(2131101677);
        if (contactInfo != null && contactInfo.isCorpAdmin() && isAdminUser()) {
            showAdminFooter();
            return;
        }

        if (isRemoteUserBlocked()) {
            updateFirstFooterButton();
            return;
        }

        footerView.setSectionVisible(false);

        updateFirstFooterButton();

        updateSecondFooterButton();

        updateThirdFooterButton();

        updateFooterInfo();
        refreshListFooterTips();

        refreshAuthText();
    }

    /**
     * 256 is the key this class uses for the first footer button.
     */
    protected void showAdminFooter() {
        footerView.setButtonText(
                256
                , ResourceUtil.getString(2131824183)
                , View.VISIBLE);
        footerView.setSectionVisible(true);
    }

    /**
     * True only for a loaded contact who is neither a circle nor a group corp friend and who fails
     * checkCanAddFriend. The first button is disabled in that case.
     */
    protected boolean isNotCorpFriend() {
        return contactInfo != null && !contactInfo.isCircleCorpFriend() && !contactInfo.isGroupCorpFriend()
                && !checkCanAddFriend();
    }

    /**
     * 修改底部按键文字
     */

    protected void updateFirstFooterButton() {
        if (footerView == null || contactInfo == null) {
            return;
        }

        String buttonText = "";
        boolean buttonShown = false;
        // Re-enable on every pass so a disable from an earlier refresh does not persist.
        footerView.setButtonEnable(256, true);

        // When the department is hidden, the button stays gone unless the user is blocked.
        if (!isDepartmentHidden2()) {
            if (addSource != 100) {
                switch (addSource) {
                    case 1:
                        buttonShown = true;
                        if (isOperationAllowed()) {
                            buttonText = ResourceUtil.getString(2131832094);
                        } else {
                            buttonText = ResourceUtil.getString(2131827402);
                            if (isNotCorpFriend()) {
                                footerView.setButtonEnable(256, false);
                            }
                        }
                        break;
                    case 3:
                        buttonShown = true;
                        if (isOperationAllowed()) {
                            buttonText = ResourceUtil.getString(2131832094);
                        } else {
                            buttonText = ResourceUtil.getString(2131827402);
                            if (isNotCorpFriend()) {
                                footerView.setButtonEnable(256, false);
                            }
                        }
                        break;
                    case 2:
                        buttonShown = true;
                        buttonText = ResourceUtil.getString(2131827412);
                        break;
                    case 4:
                        buttonShown = true;
                        if (IConversation.get().isUserDeleted(contactInfo.conversationId)) {
                            buttonText = ResourceUtil.getString(2131827393);
                        } else {
                            buttonText = ResourceUtil.getString(2131832094);
                        }
                        break;
                    // Any addSource other than 1 to 4 and 100 leaves the button hidden with empty
                    // text.
                    default:
                        break;
                }
            } else {
                buttonShown = true;
                buttonText = ResourceUtil.getString(2131827437);
                if (!contactInfo.isCircleCorpFriend() && !contactInfo.isGroupCorpFriend() && !checkCanAddFriend()) {
                    footerView.setButtonEnable(256, false);
                }
            }
            // Circle corp users override whatever addSource chose.
            if (isCurrentUserCircleCorpUser2()) {
                buttonShown = true;
                buttonText = ResourceUtil.getString(2131832094);
            }
        }

        // Applied last so a blocked user always shows this text, even with the department hidden.
        if (isRemoteUserBlocked()) {
            buttonShown = true;
            buttonText = ResourceUtil.getString(2131832094);
        }

        footerView.setButtonText(256,
                buttonText, buttonShown ? View.VISIBLE : View.GONE);
    }

    /**
     * 配置底部次级按钮
     */

    protected void updateSecondFooterButton() {
        if (footerView == null || contactInfo == null) {
            return;
        }

        footerView.setButtomBackground(512
                , 2131235513);
        footerView
                .setButtonTextColor(512,
                        ResourceUtil.getColor(2131100024));

        // The voice call button needs every condition to hold. Comparing getVid with mId keeps it
        // off the viewer's own card.
        boolean buttonShown = AppConfig.voiceCallEnabled
                && ((IAccount) MK.service(IAccount.class)).getVid() != contactInfo.mId
                && !isInfoItemHidden()
                && (addSource == 4 || isCurrentUserCircleCorpUser2())
                && !IConversation.get().isUserDeleted(contactInfo.conversationId)
                && !isDepartmentHidden2()
                && !ILaunch.get().isFinancialVoipClose();

        String buttonText = ResourceUtil.getString(2131829865);

        footerView.setButtonText(
                512
                , buttonText
                , buttonShown ? View.VISIBLE : View.GONE
        );
    }

    /**
     * 配置底部第三个按钮
     */

    protected void updateThirdFooterButton() {
        if (footerView == null || contactInfo == null) {
            return;
        }

        footerView.setButtomBackground(768
                , 2131235513);
        footerView
                .setButtonTextColor(768,
                        ResourceUtil.getColor(2131100024));

        String buttonText = "";
        boolean buttonShown = false;

        // The third button only appears for addSource 1 or 3, outside circle corps, and only when
        // the operation is allowed.
        if (!isCurrentUserCircleCorpUser2()) {
            if (addSource == 1
                    || addSource == 3) {
                buttonText = ResourceUtil.getString(2131827392);

                buttonShown = isOperationAllowed();
                Logger3.debug("ContactDetailActivity",
                        new Object[]{"configListFooterButton3 isWechatStrangerCommunicable", buttonShown});

            }
        }
        footerView.setButtonText(768,
                buttonText,
                buttonShown ? View.VISIBLE : View.GONE
        );
    }

    /**
     * The info row shows only when the department is visible, and only for addSource 1 or 3 under
     * the listed conditions. The second flag is true when gender is 2.
     */
    protected void updateFooterInfo() {
        if (footerView == null) {
            return;
        }
        if (isDepartmentHidden2()) {
            footerView.setInfoVisible(false, false);
        } else {
            if (addSource == 1) {
                if (isCurrentUserCircleCorpUser2()) {
                    footerView.setInfoVisible(false, false);
                } else if (isOperationAllowed() && contactInfo != null) {
                    footerView.setInfoVisible(true, 2 == contactInfo.gender);
                    footerView.setInfoText(ResourceUtil.getString(2131827358));
                } else if ((mFriendTypeCome == 2 || mFriendTypeCome == 3
                        || mFriendTypeCome == 4 || mFriendTypeCome == 126
                        || mFriendTypeCome == 109) && contactInfo != null) {
                    footerView.setInfoVisible(true, 2 == contactInfo.gender);
                } else {
                    footerView.setInfoVisible(false, false);
                }
            } else if (addSource == 3) {
                if (mFriendTypeCome == 1) {
                    if (contactInfo != null && (contactInfo.getRecommendSource() == 1 || contactInfo.getRecommendSource() == 2)) {
                        footerView.setInfoVisible(true, 2 == contactInfo.gender);
                    } else {
                        footerView.setInfoVisible(false, false);
                    }
                } else {
                    footerView.setInfoVisible(false, false);
                }
            } else {

                footerView.setInfoVisible(false, false);
            }
        }
    }

    protected boolean isSummaryEnabled() {
        return ContactAdapter.checkSummaryEnabled(contactInfo, isDataLoaded, sourceType,
                isFromSearchResult());
    }

    /**
     * Returns an empty string when no contact is loaded. Tencent members use the RTX avatar URL
     * instead of avatarUrl.
     */
    protected String getAvatarUrl() {
        String avatarUrl = "";
        if (contactInfo != null) {
            avatarUrl = isTencentUser() ? contactInfo.getRTXAvatarUrl() : contactInfo.avatarUrl;
        }
        return avatarUrl;
    }


    protected void updateSummaryView2() {
        if (contactInfo == null) {
            Logger3.debug("ContactDetailActivity", new Object[]{"updateSummaryView", "null data"});
            return;
        }
        Logger3.debug("ContactDetailActivity",
                new Object[]{"updateSummaryView()", isDataLoaded, isCurrentUserCircleCorpUser2()});
        infoCardView.setPhotoImage(getAvatarUrl());
        // The photo state is only set for activated users (-1) or corp admins (1). Otherwise the
        // previous state is left in place.
        if (contactInfo.isUserActivated()) {
            infoCardView.setPhotoImageState(-1);
        } else if (contactInfo.isCorpAdmin()) {
            infoCardView.setPhotoImageState(1);
        }
        boolean isStared = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStar(contactInfo.mId);
        infoCardView.setStartPerson(isStared);

        boolean isNewAction=Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().isContactStarNew(contactInfo.mId);
        infoCardView.setStarPersonNew(isNewAction);
        // Before data loads, the card is filled from the cached user. Once loaded, only the title
        // and photo margin are adjusted.
        if (contactInfo.mUser != null && contactInfo.mUser.getInfo() != null) {
            if (isDataLoaded) {
                updateTitlePhotoMargin();
            } else {
                infoCardView.setExtraTextsVisible(false);
                infoCardView.setExtraText3Visible(false);

                String title = getDisplayName2();
                infoCardView.setTitle(title);
                if (isInfoItemHidden()) {
                    infoCardView.setNoGender();
                } else {
                    infoCardView.setGender(2 == contactInfo.gender);
                }

                if (!isDepartmentHidden2()) {
                    refreshNameSubTitles();
                }
                infoCardView.setSubTitle3(getSubTitle3Text(contactInfo, isNeedShowSubTitle3()));
                infoCardView.setSubTitle3ArrowVisible(true);
                if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(contactInfo.getCorpId())) {
                    infoCardView.setmSubtitle3TextViewDrawable(2131233369);
                } else if (contactInfo.isWeixinXidUser()) {
                    infoCardView.setmSubtitle3TextViewDrawable(2131234398);
                } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(contactInfo)) {
                    infoCardView.setmSubtitle3TextViewDrawable(0);
                } else {
                    infoCardView.setmSubtitle3TextViewDrawable(2131233359);
                }

                updateQusIcon();
                infoCardView.updateTitlePhotoMargin();
            }
        }

        // The deleted mark is only ever turned on here, never cleared.
        if (IConversation.get().isUserDeleted(contactInfo.conversationId)) {//此用户已删除则显示已删除标记
            infoCardView.setDeleteIconVisible(true);
        }

        if (IEnterpriseMgr.get().isSelfCorp(contactInfo.getCorpId())) {
            infoCardView.setStatusInfo(contactInfo.getStatusIconRes(),
                    contactInfo.getStatusTextColor(), contactInfo.getStatusText().toString(),
                    CommonInfoCardView.StatusFrom.OTHERS);
        }

        if (isSummaryEnabled() && !isCurrentUserCircleCorpUser2()) {
            // 需要对没有昵称的人员进行处理.
            if (!contactInfo.mUser.isNickAvailable()
                    && contactInfo.mUser.getRealRemark().length() == 0) {
                infoCardView.setTitle(ResourceUtil.formatTitle(infoCardView.getTitle()));
            }

            refreshSubTitle1();
        }

        infoCardView.updateTitlePhotoMargin();
        /**
         * 对腾讯人员进行处理.
         */
        if (isTencentUser()) {
            infoCardView.setTencentWxAvatar(contactInfo.mUser.getHeadUrlIgnoreRTX());
        }

        updateSubTitle01();
    }


    /**
     * Requires contactInfo to be non-null. Only mUser is null-checked.
     */
    protected boolean isTencentUser() {
        return (IEnterpriseMgr.get().isTencent() && contactInfo.mUser != null && contactInfo.mUser
                .isTencentMember());
    }

    protected String getSummaryText() {
        return ContactAdapter.buildSummaryText(isDataLoaded, deptId, contactInfo);
    }

    protected String getSubTitleText() {
        return ContactAdapter.buildSubTitleText(isDataLoaded, contactInfo, sourceType,
                isFromSearchResult());
    }

    /**
     * The ternary binds looser than ||, so either search signal (mSearchType > 0, or addType with
     * mType 4) only counts when addSource is 1. For example, mSearchType 2 with addSource 3 gives
     * false.
     */
    protected boolean isFromSearchResult() {
        return mSearchType > 0 || addType != null && addType.mType == 4 ?
                addSource == 1 :
                false;
    }

    /**
     * Any exception, including a null contactInfo or mUser, is treated as not blocked.
     */
    protected boolean isRemoteUserBlocked() {
        try {
            return BlackListManager.isBlocked(contactInfo.mUser.getRemoteId());
        } catch (Exception e) {
        }
        return false;
    }

    protected void reloadUserInfo() {
        prepareVoipCall();
    }

    protected boolean isNeedShowSubTitle3() {
        return false;
    }

    public void openCustomerTagSetting() {
        try {
            ICustomerService.get().start_CustomerTagMarkSettingActivity(this, 6, contactInfo.mUser, false, mFriendTypeCome == 113);
        } catch (Throwable ignore) {
        }
    }

    //刷新User信息 子类重写该方法 注意判空
    protected void refreshUserInfoFromServer() {
        if (contactInfo == null || contactInfo.mUser == null) {
            Logger3.debug("ContactDetailActivity", new Object[]{"forceRefreshUserInfo mUserInfo invalid"});
            return;
        }
        Logger3.infoKeyEvent("ContactDetailActivity",
                new Object[]{"forceRefreshUserInfo user id", ContactUserInfo.getUserLogKey(contactInfo.mUser),
                        "mUserSceneType", sceneType});

        // Only internal users get a default scene type. External users keep a null sceneType.
        if ((sceneType == null)
                && !ContactUserInfo.isExternalUser(contactInfo.mUser)) {
            sceneType = new UserSceneType(4,
                    0L);
        }
        // mUser is replaced with the refreshed instance before fetchUserInfo uses it.
        contactInfo.mUser = ContactService.getService().RefreshExtraUserInfo(contactInfo.mUser);
        updateUserInfo(ContactUserInfo.fetchUserInfo(
                contactInfo.mUser,
                new ContactUserInfo.UserInfoCallback() {
                    @Override
                    public void onUserInfoUpdate(User user, ContactUserInfo info) {
                        // The async update reapplies the info and corp info before redrawing the
                        // view.
                        updateUserInfo(info, "forceRefreshUserInfo.onUserInfoUpdate");
                        onUserInfoRefreshed(true);
                        updateCircleCorpInfo(corpInfoUpdateCallback);
                        refreshView();
                    }
                }, sceneType), "forceRefreshUserInfo");

        // Corp info is requested right away as well as again in the callback.
        updateCircleCorpInfo(corpInfoUpdateCallback);
    }


    public void onRefreshContact() {
        refreshContact();
    }

    /**
     * Hidden only for the viewer's own corp, when organization display is limited or the user is
     * hidden in the architecture, and the user is not limited in contact search. Other corps are
     * never hidden.
     */
    protected boolean isDepartmentHidden2() {
        boolean result = false;
        if (contactInfo != null) {
            if (!IEnterpriseMgr.get().isSelfCorp(contactInfo.getCorpId())) {
                result = false;
            } else {
                contactInfo.loadCorpInfo();

                if (DepartmentService.getDepartmentService().IsLimitDisplayOrganization() ||
                        DepartmentService.getDepartmentService().IsUserHiddenInArch(contactInfo.mUser)) {
                    if (DepartmentService.getDepartmentService().IsLimitSearchContact(contactInfo.mUser)) {
                        result = false;
                    } else {
                        result = true;
                    }
                }
            }
        }
        Logger3.debug("ContactDetailActivity", new Object[]{"isDepartmentHidden()", result});
        return result;
    }

    /**
     * False without a loaded contact or without a current profile. Otherwise true if the user is
     * in a circle corp or a group corp.
     */
    protected boolean isCurrentUserCircleCorpUser2() {
        if (contactInfo == null) {
            return false;
        } else if (!((IAccount) MK.service(IAccount.class)).isProfileExist()) {
            return false;
        }
        boolean isExistInCircle = CorpService.getService().IsExistInCircle(contactInfo.mUser);
        boolean isExistInGroup = CorpGroupService.getService().IsExistInGroup(contactInfo.mUser);

        Logger3.debug("ContactDetailActivity", new Object[]{"isCurrentUserCircleCorpUser()",
                contactInfo.getRemoteId(), isExistInCircle, isExistInGroup});
        return isExistInCircle || isExistInGroup;
    }


    public void openBusinessCardScan() {
        SS.reportCount(SS.EmCountReportItem.PAPERCARD_CHECKCARDINFO, 1);

        BusinessCardScanInfoActivity.Param param = new BusinessCardScanInfoActivity.Param();
        // The card item is created on first use and stored back in params, so later scans reuse
        // the same item.
        if (params.businessCard == null) {
            params.businessCard = new BusinessCardItem();
        }
        param.cardItem = params.businessCard;
        BusinessCardScanInfoActivity.launch(this, param);
    }

    /**
     * 隐藏子标题3中的箭头
     */
    protected final void hideSubTitle3Arrow() {
        infoCardView.setSubTitle3ArrowVisible(false);
        infoCardView.setmSubtitle3TextViewLeftDrawable(2131234398);
        infoCardView.setmSubtitle3TextViewDrawable(0);
    }

    protected void hideFooterBar() {
        // All three header views must exist, though only headerView is hidden.
        if (headerView == null || headerTextView == null
                || headerImageView == null) {
            return;
        }
        headerView.setVisibility(View.GONE);
    }

    // 外部联系人数量校验未通过时返回 true
    public boolean failsExternalContactCountCheck() {
        // Inverted, so true means the external contact count check did not pass.
        return !ContactManager.checkExternalContactCount(this);
    }
}

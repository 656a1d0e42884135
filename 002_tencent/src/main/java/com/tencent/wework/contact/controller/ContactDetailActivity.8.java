package com.tencent.wework.contact.controller;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.api.IUserManager$_CC;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.enterprise.redenvelopes.api.IRedenvelope$_CC;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr$_CC;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback2;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.friends.api.IFriends$_CC;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.login.api.IUser;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IOpenApi$_CC;
import com.tencent.wework.statistics.SS;
import java.util.List;

import unnamed.DateFormatter;
import unnamed.DialogUtil;
import unnamed.LinkTextUtil;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ContactAdapter;
import unnamed.FriendContactAdapter;
import unnamed.ContactUtil;
import unnamed.ContactListItem2;
import unnamed.ContactDetailListener;
import unnamed.ContactUserInfo;
import unnamed.ConversationItem;
import unnamed.MessageSpanListener;

public class ContactDetailActivity extends SwipeBackStatBarActivity implements DialogInterface.OnDismissListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener, ContactDetailListener {
    private Integer passApplyErrorCode;
    private String passApplyErrorMessage;
    private SuperListView listView;
    protected CommonItemView customerAddTimeView;
    private int customerAddTimeFallback;
    protected CommonItemView customerSourceView;
    private User pendingUser;
    protected ContactDetailSettingActivity.DataHolder dataHolder;
    protected ContactUserInfo contactInfo;
    protected ContactAdapter crmPresenter;
    protected ContactDetailListFooterView footerView;
    protected ConversationID conversationId;
    protected int sourceType;
    protected ContactDetailActivity_Params params;
    protected boolean isBriefMode;
    protected UserSceneType sceneType;
    protected int addSource;
    protected long deptId = -1;

    protected void refreshAuthText() {
        if (this.footerView == null) {
            return;
        }
        // The text is cleared first, so the hint stays empty whenever the conditions below do not
        // hold.
        this.footerView.setAuthText("");
        // The auth hint applies only to add sources 1 and 100, and only to contacts that are
        // neither circle-corp nor group-corp friends and that checkCanAddFriend rejects.
        if (
            (this.addSource == 1 || this.addSource == 100)
            && !this.contactInfo.isCircleCorpFriend()
            && !this.contactInfo.isGroupCorpFriend()
            && !checkCanAddFriend()
            ) {
            // Creators and admins get a link to the corp auth page. Every other user gets a link
            // that opens the admin selection list.
            boolean amI = ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseCreator() ||
                    ((IAccount) MK.service(IAccount.class)).isCurrentUserEnterpriseAdmin();
            if (amI) {
                int textResId = 2131827278;
                // Education-industry corps get different wording. The link text is the same either
                // way.
                if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                    textResId = 2131827280;
                }
                this.footerView.setAuthText(ResourceUtil.getString(textResId) + LinkTextUtil.toLinkText(ResourceUtil.getString(2131827299)));
                this.footerView.setAuthTextOnMessageIntentSpanLisener(new MessageSpanListener() {
                    public boolean onIntentSpanClick(Intent intent, String str) {
                        SS.a(SS.EmCountReportItem.AUTH_ADD_VERIFY, 1);
                        SS.e(79505657, "go_to_verify_after_limit_when_add_external_contacts", 1);
                        IEnterpriseMgr$_CC.get().goCorpAuthH5Page(ContactDetailActivity.this);
                        return true;
                    }
                });
            } else {
                int textResId = 2131827277;
                if (IEnterpriseMgr$_CC.get().isCurrentCorpEducationIndustry()) {
                    textResId = 2131827281;
                }
                this.footerView.setAuthText(ResourceUtil.getString(textResId) + LinkTextUtil.toLinkText(ResourceUtil.getString(2131827338)));
                this.footerView.setAuthTextOnMessageIntentSpanLisener(new MessageSpanListener() {
                    public boolean onIntentSpanClick(Intent intent, String str) {
                        SS.a(SS.EmCountReportItem.AUTH_ADD_VERIFY_INFORM, 1);
                        SS.e(79505657, "tell_manager_go_to_verify_after_limit_when_add_external_contacts", 1);
                        IFriends$_CC.get().openSelectAdminList(ContactDetailActivity.this, 1, "");
                        return true;
                    }
                });
            }

            // While the auth hint is shown, the info section of the footer is hidden.
            this.footerView.setInfoVisible(false, false);
        }
    }

    protected final boolean hasContactWatermark() {
        /**
         * 1. 企业设置了水印显示
         * 2. 非外部联系人
         */
        boolean isEnabled = IEnterpriseMgr$_CC.get().isContactWatermarkEnabled();
        Logger3.d("ContactDetailActivity", "hasWaterMask", "isContactWatermarkEnabled", isEnabled);
        // The watermark needs the enterprise setting to be on and the contact to belong to the
        // current user's own corp. A null contactInfo gives false.
        return isEnabled && contactInfo != null
                && IEnterpriseMgr$_CC.get().isSelfCorp(contactInfo.getCorpId());
    }

    protected int getExtraItemCount() {
        return 0;
    }

    protected int getFooterCount() {
        return 0;
    }

    /**
     * Returns true as soon as any one of these is non-empty, checked in this order: remark,
     * labels, corp remark, remark phones, description, remark URLs. It returns false when
     * contactInfo or its user is null. Each array read sits in its own try block, so a missing
     * info, extras or array counts as "not present" and the chain goes on to the next field.
     */
    protected boolean canApplyImmediately() {
        boolean result;
        if (this.contactInfo != null && this.contactInfo.mUser != null) {
            boolean found = !StringUtil3.isBlank(ContactUserInfo.getRemark(this.contactInfo.mUser));
            Logger3.d("ContactDetailActivity", "canApplyImmediately remark", found);
            if (found) {
                result = found;
            } else {
                try {
                    // A null info, extras or labelIds throws here. The catch keeps found at false,
                    // so the corp remark check below still runs.
                    int remoteUserLabelId = this.contactInfo.mUser.getInfo().extras.labelIds.length;
                    found = remoteUserLabelId > 0;
                    Logger3.d("ContactDetailActivity", "canApplyImmediately labelIds ret", found);
                    result = found;
                } catch (Exception e) {
                    result = found;
                    Logger3.t("ContactDetailActivity", "canApplyImmediately labelIds e", e);
                }
            }
            if (result) {
                found = result;
            } else {
                found = !StringUtil3.isBlank(ContactUserInfo.getCorpRemark(this.contactInfo.mUser));
                Logger3.d("ContactDetailActivity", "canApplyImmediately corp remark ret", found);
            }
            if (found) {
                result = found;
            } else {
                try {
                    // If this throws, result keeps its earlier value, which is false on this path,
                    // so the description check still runs.
                    int remoteUserCellPhoneCount = this.contactInfo.mUser.getInfo().extras.remarkPhone.length;
                    result = remoteUserCellPhoneCount > 0;
                    Logger3.d("ContactDetailActivity", "canApplyImmediately phone remark", result);
                } catch (Exception e2) {
                    Logger3.t("ContactDetailActivity", "canApplyImmediately remarkPhone e", e2);
                }
            }
            if (result) {
                found = result;
            } else {
                found = !StringUtil3.isBlank(ContactUserInfo.getDescription(this.contactInfo.mUser));
                Logger3.d("ContactDetailActivity", "canApplyImmediately desc", found);
            }
            if (found) {
                result = found;
            } else {
                try {
                    int i;
                    // A positive count means true. An empty array or a thrown exception leaves the
                    // result false.
                    int remarkUrlCount = this.contactInfo.mUser.getInfo().extras.remarkUrl.length;
                    if (remarkUrlCount <= 0) {
                        i = 0;
                    } else {
                        i = 1;
                    }
                    found = i != 0;
                    Logger3.d("ContactDetailActivity", "canApplyImmediately remarkUrl", found);
                    result = found;
                } catch (Exception e3) {
                    Logger3.t("ContactDetailActivity", "canApplyImmediately remarkUrl e", e3);
                    result = found;
                }
            }
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Drops the stored pass-apply error before retrying the add, so a later cancel does not replay
     * the old error. contactInfo must be non-null here.
     */
    public void clearPassApplyError() {
        this.passApplyErrorCode = null;
        this.passApplyErrorMessage = null;
        addOutFriend(this.contactInfo.mUser);
    }

    public void onFriendsAddCancel() {
        Logger3.d("ContactDetailActivity", "onFriendsAddCancel", "mOnPassApplyFriendAddErrorCode", this.passApplyErrorCode, this.passApplyErrorMessage);
        // A null code means no error is pending. In that case a cancel does nothing.
        if (this.passApplyErrorCode != null) {
            handlePassFriendApplyResult(this.passApplyErrorCode, this.passApplyErrorMessage);
        }
    }

    protected ContactAdapter createDetailAdapter() {
        ContactAdapter contactAdapter;
        // An existing crmPresenter is reused rather than replaced.
        if (this.crmPresenter != null) {
            contactAdapter = this.crmPresenter;
        } else if (this.contactInfo == null || !ContactUserInfo.isExternalContact(this.contactInfo.mUser) || !IEnterpriseMgr$_CC.get().isFriend(this.contactInfo.mUser)) {
            contactAdapter = new ContactAdapter(this, hasContactWatermark());
            contactAdapter.setSubTitleText(getSubTitleText());
        } else {
            FriendContactAdapter contactRealNameAdapter = new FriendContactAdapter(this, hasContactWatermark());
            contactRealNameAdapter.setSummaryText(getSummaryText());
            contactRealNameAdapter.setSubTitleText(getSubTitleText());
            contactAdapter = contactRealNameAdapter;
        }
        return contactAdapter;
    }

    public void initListView() {
        fixListViewHeight(this.listView);
    }

    protected void updateCustomRecord() {
        if (isCurrentUserCircleCorpUser2()) {
            return;
        }
        if (this.customerAddTimeView == null || this.customerSourceView == null) {
            return;
        }
        // The rows are shown only for a customer-service contact that has an add time, either from
        // the user or from customerAddTimeFallback. Otherwise both rows are hidden in the else
        // branch.
        if (isCustomerServerContact() && (this.contactInfo.mUser.getCustomerAddTime() > 0 || this.customerAddTimeFallback > 0)) {
            int addTime = this.contactInfo.mUser.getCustomerAddTime();
            // The user's own add time takes precedence. The fallback is used only when the user's
            // value is zero or negative.
            if (addTime <= 0) {
                addTime = this.customerAddTimeFallback;
            }
            if (this.contactInfo.mUser.getOpvid() <= 0) {
                // The add time is in seconds. It is widened to long before the multiply because
                // the int product would overflow. For example, 1,600,000,000 s becomes
                // 1,600,000,000,000 ms, which is past the int limit of about 2.1e9.
                setupItemView(this.customerAddTimeView, ResourceUtil.getString(2131824837), DateFormatter.formatDate(((long) addTime) * 1000), 0, true, true);
            } else {
                // Same row as above, but with the last flag false. In this branch the source row
                // below is filled in once the opvid user lookup returns.
                setupItemView(this.customerAddTimeView, ResourceUtil.getString(2131824837), DateFormatter.formatDate(((long) addTime) * 1000), 0, true, false);

                ContactUtil.getUserByIdWithScene(new long[]{this.contactInfo.mUser.getOpvid()}, IUserManager$_CC.get().analysisSceneType(this.contactInfo.mUser), new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] users) {
                        // On an error or an empty result the source row is left as it was. Only a
                        // log line is written.
                        if (errorCode != 0) {
                            Logger3.t("ContactDetailActivity",
                                    "updateCustomRecord getUserByIdWithScene errorCode: ", errorCode, " mUserInfo.mUser.getOpvid(): ", ContactDetailActivity.this.contactInfo.mUser.getOpvid());
                        } else if (users == null || users.length == 0) {
                            Logger3.t("ContactDetailActivity",
                                    "updateCustomRecord getUserByIdWithScene users is null mUserInfo.mUser.getOpvid() ", ContactDetailActivity.this.contactInfo.mUser.getOpvid());
                        } else {
                            // Picks the first user whose display name is non-empty. If none
                            // qualifies, null is passed on to formatCustomerSource.
                            User validUser = null;
                            for (User user : users) {
                                if (user != null && !TextUtils.isEmpty(user.getDisplayName(false))) {
                                    validUser = user;
                                    break;
                                }
                            }
                            final User userWithValidName = validUser;

                            // The source row is a view, so the update is posted to the main thread
                            // instead of running in the lookup callback.
                            ThreadUtil.runOnMainThread(new Runnable() {
                                @Override
                                public void run() {
                                    String source = ResourceUtil.getString(2131824842);
                                    ContactDetailActivity.this.setupItemView(ContactDetailActivity.this.customerSourceView, source, ContactAdapter.formatCustomerSource(userWithValidName, ContactDetailActivity.this.contactInfo), 0, false, true);
                                }
                            });
                        }
                    }
                });
            }
        } else {
            this.customerAddTimeView.setVisibility(View.GONE);
            this.customerSourceView.setVisibility(View.GONE);
        }
    }

    protected int getAddSource() {
        return this.addSource;
    }

    protected final void updateInvitorInfo2() {
        // In the red-envelope invite case the whole user detail is refreshed instead, and no
        // inviter lookup happens.
        if (IRedenvelope$_CC.get().IsAddMemSpecailForRedEnvInvite()) {
            refreshUserDetail();
            return;
        }
        int i;
        boolean isCurrentCorpAllowNewMember;
        // Nothing is shown when sourceType is 1, or when contactInfo is missing.
        if (this.sourceType == 1 || this.contactInfo == null) {
            return;
        }
        // An admin viewing their own profile gets no inviter line.
        if (this.contactInfo.isSelf() && isAdminUser()) {
            return;
        }
        if (IOpenApi$_CC.get().shouldInterruptAllowNewMemeber() || !IEnterpriseMgr$_CC.get().isCurrentCorpAllowNewMember()) {
            isCurrentCorpAllowNewMember = false;
        } else {
            isCurrentCorpAllowNewMember = true;
        }
        if (isCurrentCorpAllowNewMember && this.contactInfo != null) {
            // A single positive inviter vid takes precedence over the inviter vid list.
            if (this.contactInfo.getInviterVid() > 0) {
                ContactUtil.getUserByIdWithScene(new long[]{this.contactInfo.getInviterVid()}, 4, 0L, new IGetUserByIdCallback() {
                    @Override
                    public void onResult(int errorCode, User[] inviters) {
                        if (errorCode == 0 && inviters != null && inviters.length > 0) {
                            // Only the first returned inviter's corp is checked. If it is
                            // external, no inviter line is bound at all.
                            if (ContactUserInfo.isExternalCorp(inviters[0].getCorpId())) {
                                return;
                            }
                            // The last argument is 0 for the single-inviter form. The list path
                            // below passes 1 or 2.
                            ContactDetailActivity.this.bindContactInfo(inviters[0].getDisplayName(false), "", 0);
                        }
                    }
                });
            } else {
                List invitorId = this.contactInfo.getInviterVids();
                boolean isMultiInviter = this.contactInfo.isMultiInviter();
                Logger3.d("ContactDetailActivity", "updateInvitorInfo()", invitorId == null ? "null" : Integer.valueOf(invitorId.size()));
                if (invitorId != null && invitorId.size() > 0) {
                    long[] inviterVids = new long[invitorId.size()];
                    // The list holds boxed Long values. They are unboxed into the array the lookup
                    // expects.
                    for (i = 0; i < invitorId.size(); i++) {
                        inviterVids[i] = ((Long) invitorId.get(i)).longValue();
                    }
                    ContactUtil.getUserByIdWithScene(inviterVids, 4, 0L, new IGetUserByIdCallback() {
                        @Override
                        public void onResult(int errorCode, User[] inviters) {
                            if (errorCode == 0 && inviters != null && inviters.length > 0) {
                                if (ContactUserInfo.isExternalCorp(inviters[0].getCorpId())) {
                                    return;
                                }
                                String displayName1 = inviters[0].getDisplayName(false);
                                String displayName2 = "";
                                // At most two names are shown. Any further inviters only affect
                                // the count, through the multi-inviter flag.
                                if (inviters.length >= 2) {
                                    displayName2 = inviters[1].getDisplayName(false);
                                }
                                ContactDetailActivity.this.bindContactInfo(displayName1, displayName2, isMultiInviter ? 2 : 1);
                            }
                        }
                    });
                }
            }
        }
    }

    protected void onDetailItemClick(View view) {
        if (this.contactInfo == null) {
            return;
        }
        // The data holder is refreshed before the settings page opens, so the page receives the
        // current values.
        updateSettingDataHolder();
        openDetailSetting(view);
    }

    protected void openDetailSetting(View view) {
        ContactDetailSettingActivity.Param param = new ContactDetailSettingActivity.Param();
        fillSettingParam(param);
        // deptId is still -1 unless something has set it. It is passed to the settings page as it
        // is.
        ContactDetailSettingActivity.launchForResult(this, this.deptId, this.contactInfo.mUser, this.dataHolder, 4, this.sceneType, param);
    }

    /**
     * Merges pendingUser into the given user and returns the same object. A null argument is
     * returned unchanged.
     */
    protected ContactUserInfo fillUserInfo2(ContactUserInfo contactUserInfo) {
        if (contactUserInfo != null) {
            ((IUser) MK.service(IUser.class)).fillUserInfo(this.pendingUser, contactUserInfo.mUser);
            if (contactUserInfo.mUser != null) {
                WwUser.User workInfo = contactUserInfo.mUser.getInfo();
                // For scene type 1 with a positive id, the scene id becomes addContactRoomId. Only
                // when this does not apply is a group conversation's remote id used instead.
                if (workInfo != null && this.sceneType != null && 1 == this.sceneType.getSceneType() && this.sceneType.getId() > 0) {
                    workInfo.addContactRoomId = this.sceneType.getId();
                    Logger3.d("ContactDetailActivity", "fillUserInfo UserSceneType addContactRoomId", workInfo.addContactRoomId);
                } else if (workInfo != null) {
                    ConversationItem conversationItem = IConversation$_CC.get().getConversationItem(this.conversationId);
                    if (conversationItem != null && conversationItem.isGroup()) {
                        workInfo.addContactRoomId = conversationItem.getRemoteId();
                        Logger3.d("ContactDetailActivity", "fillUserInfo conversationItem addContactRoomId", workInfo.addContactRoomId);
                    }
                }
                // When the page was reached from search, pendingUser's positive search source
                // overrides a different value on the merged user.
                if (isFromSearchResult() && this.pendingUser != null && this.pendingUser.getXidSearchUserSrc() > 0 && this.pendingUser.getXidSearchUserSrc() != contactUserInfo.mUser.getXidSearchUserSrc()) {
                    Logger3.t("ContactDetailActivity", "fillUserInfo() fillUserInfo with Search Src.", Integer.valueOf(this.pendingUser.getXidSearchUserSrc()), Integer.valueOf(contactUserInfo.mUser.getXidSearchUserSrc()));
                    contactUserInfo.mUser.setXidSearchSrc(this.pendingUser.getXidSearchUserSrc());
                }
                // The edited info is written back onto the user here.
                contactUserInfo.mUser.setInfo(workInfo);
            }
        }
        return contactUserInfo;
    }

    protected void onSeeLimitMobile(ContactListItem2 contactListItem) {
        SS.a(SS.EmCountReportItem.MOBILE_CLICK2SEE, 1);
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, ResourceUtil.getString(2131834023), null, ResourceUtil.getString(2131823994), null);
            return;
        }
        // The progress dialog is dismissed first in every callback path, so it never stays up
        // after a result arrives.
        showProgress(ResourceUtil.getString(2131829086), 400);
        ContactUtil.getUserFieldByField(this.contactInfo.getRemoteId(), 4, 1, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String message, User[] users) {
                ContactDetailActivity.this.dismissProgress();
                Logger3.d("ContactDetailActivity", "onSeeLimitMobile->getUserFieldByField", Integer.valueOf(errorCode), Boolean.valueOf(users != null));
                // Brief mode is set whatever the outcome, even when the lookup fails.
                ContactDetailActivity.this.isBriefMode = true;
                // Codes 0 and 50 both reveal the field. Code 50 also shows the server message in
                // an alert. Every other result only shows a toast.
                if (errorCode == 0 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.crmPresenter.setLimitFieldRevealed(true, true);
                    ContactDetailActivity.this.contactInfo.mobilePhone = users[0].getMobilePhone();
                    ContactDetailActivity.this.params.realName = users[0].getMobilePhone();
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                    // The CRM info is requested again after the reveal. The field reveal below
                    // does not do this.
                    ContactDetailActivity.this.requestCrmInfo();
                } else if (errorCode == 50 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.crmPresenter.setLimitFieldRevealed(true, true);
                    ContactDetailActivity.this.contactInfo.mobilePhone = users[0].getMobilePhone();
                    ContactDetailActivity.this.params.realName = users[0].getMobilePhone();
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                    ContactDetailActivity.this.requestCrmInfo();
                    ContactDetailActivity.this.showMobileAlert(message);
                } else {
                    ToastUtil.showToast(2131824000);
                }
            }
        });
    }

    protected void onSeeLimitField(final ContactListItem2 contactListItem) {
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, ResourceUtil.getString(2131834023), null, ResourceUtil.getString(2131823994), null);
            return;
        }
        showProgress(ResourceUtil.getString(2131829086), 400);
        // The field type of the tapped item selects which limited field is fetched.
        ContactUtil.getUserFieldByField(this.contactInfo.getRemoteId(), 4, contactListItem.fieldType, new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errorCode, String message, User[] users) {
                ContactDetailActivity.this.dismissProgress();
                Logger3.d("ContactDetailActivity", "onSeeLimitMobile->getUserFieldByField", Integer.valueOf(errorCode), Boolean.valueOf(users != null));
                if (errorCode == 0 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.fillSettingField(contactListItem.fieldType, users[0]);
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                } else if (errorCode == 50 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.fillSettingField(contactListItem.fieldType, users[0]);
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                    ContactDetailActivity.this.showMobileAlert(message);
                } else {
                    ToastUtil.showToast(2131824000);
                }
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    protected void onSeeLimitCustomValue(final ContactListItem2 contactListItem) {
        if (!NetworkUtil.isNetworkConnected()) {
            DialogUtil.showAlert(this, ResourceUtil.getString(2131834023), null, ResourceUtil.getString(2131823994), null);
            return;
        }
        // This is checked before showProgress, so an early return never leaves a progress dialog
        // showing.
        if (contactListItem.attrInfo == null) {
            Logger3.e("ContactDetailActivity", "onSeeLimitCustomValue mAttrInfo == null");
            return;
        }
        showProgress(ResourceUtil.getString(2131829086), 400);
        // The custom field id is stored as a string and parsed into a number for the request. The
        // same parse is repeated when the result is applied.
        ContactUtil.getUserCustomField(this.contactInfo.getRemoteId(), 4, StringUtil3.parseNumber(contactListItem.attrInfo.fieldId), new IGetUserByIdCallback2() {
            @Override
            public void onResult(int errCode, String errMsg, User[] users) {
                ContactDetailActivity.this.dismissProgress();
                Logger3.d("ContactDetailActivity", "onSeeLimitMobile->getUserFieldByField", Integer.valueOf(errCode), Boolean.valueOf(users != null));
                if (errCode == 0 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.updateSeeLimitCustomValue(StringUtil3.parseNumber(contactListItem.attrInfo.fieldId), users[0]);
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                } else if (errCode == 50 && users != null && users.length > 0 && users[0] != null) {
                    ContactDetailActivity.this.updateSeeLimitCustomValue(StringUtil3.parseNumber(contactListItem.attrInfo.fieldId), users[0]);
                    ContactDetailActivity.this.crmPresenter.updateUserInfo(ContactDetailActivity.this.contactInfo, ContactDetailActivity.this.isFromSearchResult(), !ContactDetailActivity.this.isRemoteUserBlocked());
                    ContactDetailActivity.this.showMobileAlert(errMsg);
                } else {
                    ToastUtil.showToast(2131824000);
                }
            }
        });
    }
}

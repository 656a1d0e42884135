/*
 * Shows a wechat external contact's detail page as a customer-service contact. It answers false to
 * canAddAsFriend and canChatWithUser, and it always uses a cached CRM adapter. startByFriendType
 * builds the launch intent and parks the source user in a static slot that initData takes back.
 * initData then reports exposure and, for users allowed to see customer service, fetches the
 * contact's home-school pairs. A successful reply is deduplicated into schoolPartyInfoList, which
 * switches the title to school text and hides the add-time and source rows. Add clicks start the
 * wechat verification flow and report counts keyed on the add type.
 */
package com.tencent.wework.contact.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.common.model.FriendAddType;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.foundation.callback.IGetParentInfoByIdCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.UserInfo;
import unnamed.CrmDetailAdapter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.RequestThrottle;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ContactAdapter;

public class ExternalWechatContactDetailActivity extends CustomerServiceContactDetailCommonActivity {
    /**
     * Null until the home-school callback delivers a non-empty reply; updateTitle and
     * updateCustomRecord test it.
     */
    private WwNewHomeSchool.SchoolPartyUserInfoPairList schoolPartyInfoList;
    /**
     * Taken from the static slot in initData; null when no user was parked.
     */
    private User sourceUser;
    private RequestThrottle requestThrottle;

    @Override
    protected boolean isEditable() {
        // Add source 1 makes the page read-only; any other value allows editing.
        if (1 == addSource) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void updateSubTitle3() {
        super.updateSubTitle3();
        // Runs after the parent, so weixin-xid contacts end up with the arrow hidden;
        // updateSubTitle3Display and updateSummaryView follow the same order.
        hideSubTitle3ArrowForWeixin();
    }

    @Override
    protected void updateSubTitle3Display() {
        super.updateSubTitle3Display();
        hideSubTitle3ArrowForWeixin();
    }

    @Override
    protected void updateTitle() {
        // Same school title as the group detail page: with school data and no remark, each pair
        // becomes "party-relation", joined by "/", and break skips the parent; otherwise the
        // parent sets the title.
        do {
            if (schoolPartyInfoList != null && contactInfo != null && contactInfo.mUser != null) {
                if (StringUtil.isEmpty(contactInfo.mUser.getRealRemark())) {
                    StringBuilder schoolTitle = new StringBuilder("");
                    for (WwNewHomeSchool.SchoolPartyUserInfoPair item : schoolPartyInfoList.list) {
                        if (schoolTitle.length() > 0) {
                            schoolTitle.append("/");
                        }
                        schoolTitle.append(StringUtil.fromBytes(item.party.partyName)).append("-").append(StringUtil.fromBytes(item.member.schoolStaffRelation));
                    }
                    infoCardView.setTitle(schoolTitle.toString());
                    break;
                }
            }
            super.updateTitle();
        } while (false);
    }

    @Override
    protected boolean canAddAsFriend() {
        return false;
    }

    @Override
    protected boolean canChatWithUser() {
        return false;
    }

    @Override
    protected void updateCustomRecord() {
        // With school data, the add-time and source rows are hidden and the parent's record update
        // is skipped.
        if (schoolPartyInfoList != null) {
            ViewUtils.setVisible(customerAddTimeView, false);
            ViewUtils.setVisible(customerSourceView, false);
        } else {
            super.updateCustomRecord();
        }
    }

    @Override
    protected void updateFooterView() {
        super.updateFooterView();
    }

    @Override
    protected void updateFooterInfo() {
        super.updateFooterInfo();
        if (contactInfo == null) {
            return;
        }
        // Runs after the parent has filled the footer; the info is hidden, and the second argument
        // is true only for gender 2. Without contact info, the parent's footer stays as it is.
        this.footerView.setInfoVisible(false, 2 == this.contactInfo.gender);
    }

    @Override
    protected boolean isSummaryEnabled() {
        return false;
    }

    @Override
    protected void updateSummaryView() {
        super.updateSummaryView();
        hideSubTitle3ArrowForWeixin();
    }

    @Override
    protected void hideFooterBar() {
        headerView.setVisibility(View.GONE);
    }

    /**
     * One-slot static hand-off. startByFriendType stores sourceUser here, and initData takes it back
     * through consumePendingUser, which clears the slot. A second launch before that overwrites
     * the first value.
     */
    private static User pendingUser2;

    public static void setPendingUser(User user) {
        pendingUser2 = user;
    }

    /**
     * Returns null if nothing was stored since the last call; clearing the slot means a stored
     * user is handed over only once.
     */
    public static User consumePendingUser() {
        User pendingUser = pendingUser2;
        pendingUser2 = null;
        return pendingUser;
    }

    @Override
    protected void onAddFriendClick(User user) {
        SS.reportCount(SS.EmCountReportItem.EXTERNAL_PROFILE_ADD_ALL, 1);
        IFriends friendsService = IFriends.get();
        // Null here; subclasses can override it to choose the activity class for the verify flow.
        Class<? extends Activity> activityClass = getFriendAddActivityClass();
        // 2 when the page was opened from a chat, otherwise 0.
        int verifyFlag = isFromChat ? 2 : 0;
        friendsService.startWechatFriendAddVerifyActivity(this, activityClass, user, addType, mSearchType, 1, verifyFlag, conversationId, 1);
        // Source-specific counts follow the start of the verify page; the overall add count was
        // reported first.
        reportAddFromSource();
    }


    protected Class<? extends Activity> getFriendAddActivityClass() {
        return null;
    }

    @Override
    protected void openDetailSetting(View view) {
        ContactDetailSettingActivity.Param param = new ContactDetailSettingActivity.Param();

        fillSettingParam(param);

        // Add source 100 gives complaint type 1; any other source gives 2.
        if (100 != addSource) {
            param.complaintType = 2;
        } else {
            param.complaintType = 1;
        }

        ExternalWechatContactDetailSettingActivity.launchForResult(this, deptId,
                contactInfo.mUser, dataHolder, 4, sceneType, param);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result 3 shows feedback: an alert with a different text for add
        // types 101 and 103, and a toast for any other type.
        if (requestCode == 1 && 3 == resultCode) {
            if (101 == addType.mType) {
                DialogUtil.showAlert(this, ResourceUtil.getString(R.string.phone_scene_light_dialog_retry_short), null, ResourceUtil.getString(R.string.ok), null);
            } else if (103 == addType.mType) {
                DialogUtil.showAlert(this, ResourceUtil.getString(R.string.phone_scene_light_dialog_retry_short_wechat), null, ResourceUtil.getString(R.string.ok), null);
            } else {
                ToastUtil.showWithIcon(ResourceUtil.getString(R.string.phone_tips_scene_light_add_fail), R.drawable.icon_alert_512);
            }
        }
    }

    public static void startByFriendType(Context context, User user, User sourceUser, int addFriendType,
                                         int requestCode, UserSceneType sceneType, String searchKey,
                                         ContactDetailActivity_Params params) {
        // Without a user nothing is launched and the static slot is left untouched.
        if (user == null) {
            return;
        }
        // A null context is replaced by the application context and skips the validity check; an
        // Activity context with a user from another corp must pass checkUserValidity, or the
        // launch stops.
        if (context == null) {
            context = ResourceUtil.appContext;
        } else if (context instanceof Activity && user.getInfo() != null && !UserInfo.isCurrentCorp(user.getInfo().corpid)) {
            if (!IFriends.get().checkUserValidity(context, user, null)) {
                return;
            }
        }
        // Stopping here also leaves the static slot unset, because setPendingUser runs later.
        if (ILaunch.get().checkOffline(context, R.string.phone_corp_offline_ui_notice)) {
            return;
        }
        Intent intent = new Intent(context, ExternalWechatContactDetailActivity.class);
        Logger.d("ExternalWechatContactDetailActivity", "startByFriendType class name", intent.getComponent().getClassName());
        // user is cached on the intent, while sourceUser goes through the static slot rather than the
        // intent.
        cacheUser(intent, user);
        ExternalWechatContactDetailActivity.setPendingUser(sourceUser);
        intent.putExtra("extra_key_add_friend_type", new FriendAddType(addFriendType));
        intent.putExtra("extra_scheme_jump_host", sceneType);
        intent.putExtra("extra_user_search_key", searchKey);

        intent.putExtra("extra_key_intent_data_params", params);

        // The caller's requestCode is the one delivered back with the result.
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    private void reportExposure() {
        // Source counts only for add types 101 and 103; the exposure count is reported on every
        // call, including when addType is null.
        if (addType != null) {
            if (101 == addType.mType) {
                SS.reportCount(SS.EmCountReportItem.WXHT_CLICK_BUSINESS_CARD, 1);
            } else if (103 == addType.mType) {
                SS.reportCount(SS.EmCountReportItem.WXHT_SCAN_WECHAT_TO_ADD, 1);
            }
        }
        SS.reportCount(SS.EmCountReportItem.WXHT_EXPROSURE_WECHAT_PROFILE, 1);
    }

    private void reportAddFromSource() {
        // Same add-type mapping as reportExposure but with the add counts; any other type reports
        // nothing.
        if (addType != null) {
            if (101 == addType.mType) {
                SS.reportCount(SS.EmCountReportItem.WXHT_ADD_FROM_BUSINESS_CARD, 1);
            } else if (103 == addType.mType) {
                SS.reportCount(SS.EmCountReportItem.WXHT_ADD_FROM_QRCODE, 1);
            }
        }
    }

    private void hideSubTitle3ArrowForWeixin() {
        // Acts only for weixin-xid contacts with loaded info.
        if (contactInfo != null && contactInfo.isWeixinXidUser()) {
            super.hideSubTitle3Arrow();
        }
    }

    @Override
    protected ContactAdapter createDetailAdapter() {
        // Created lazily and reused, so after this call crmPresenter is non-null, which the
        // home-school callback relies on.
        if (crmPresenter == null) {
            crmPresenter = new CrmDetailAdapter(this, hasContactWatermark());
        }
        return crmPresenter;
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // A new throttle built with 1200 is created on every initData call.
        requestThrottle = new RequestThrottle(1200);
        // Consumed before the contact check, so the slot is cleared even when the page has no
        // contact info; the exposure report also runs in that case.
        sourceUser = consumePendingUser();
        reportExposure();

        if (contactInfo == null) {
            return;
        }
        // Same gate as the group detail page: customer service shown to non-admin users, or the
        // current user is an enterprise admin.
        if (IAppStore.get().isCustomerServiceShowForNonAdminUser()
                || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            NewHomeSchoolService.getService().GetParentInfoByXid(contactInfo.getRemoteId(), new IGetParentInfoByIdCallback() {
                @Override
                public void onResult(int err, WwNewHomeSchool.SchoolPartyUserInfoPairList infoList) {
                    if (err == 0 && infoList != null && !ResourceUtil.isEmptyArray(infoList.list)) {
                        // Here the adapter receives the same deduplicated list that the title
                        // uses.
                        schoolPartyInfoList = dedupePairs(infoList.list);
                        createDetailAdapter().setSchoolPartyList(schoolPartyInfoList);
                        // crmPresenter was set by the createDetailAdapter call on the previous
                        // line.
                        crmPresenter.bindContact(contactInfo, isFromSearchResult(), !isRemoteUserBlocked());
                        updateData();
                    }
                }
            });
        }
    }

    /**
     * Keeps the first pair for each staffid, schoolParentXid and relation-text combination, in
     * order of first appearance. An exception ends the loop and keeps the pairs collected so far;
     * a null array yields an empty list.
     */
    public static WwNewHomeSchool.SchoolPartyUserInfoPairList dedupePairs(WwNewHomeSchool.SchoolPartyUserInfoPair[] array) {
        List<WwNewHomeSchool.SchoolPartyUserInfoPair> partyList = new ArrayList<>();
        try {
            for (WwNewHomeSchool.SchoolPartyUserInfoPair schoolPartyUserInfoPair : array) {
                WwNewHomeSchool.SchoolParty party = schoolPartyUserInfoPair.party;
                Logger.v("ExternalWechatContactDetailActivity", "parseInfoPairData", party);
                boolean bFind = false;
                for (WwNewHomeSchool.SchoolPartyUserInfoPair item : partyList) {
                    //以员工id+家长xid+关系为去重维度
                    if (item.party.staffid == schoolPartyUserInfoPair.party.staffid
                            && item.member.schoolParentXid == schoolPartyUserInfoPair.member.schoolParentXid
                            && StringUtil.fromBytes(item.member.schoolStaffRelation).equals(StringUtil.fromBytes(schoolPartyUserInfoPair.member.schoolStaffRelation))) {

                        bFind = true;
                        break;
                    }
                }
                if (!bFind) {
                    partyList.add(schoolPartyUserInfoPair);
                }
            }
        } catch (Exception e) {
            // stop parsing and keep the pairs collected so far
        }
        WwNewHomeSchool.SchoolPartyUserInfoPairList simplifyList = new WwNewHomeSchool.SchoolPartyUserInfoPairList();
        simplifyList.list = partyList.toArray(new WwNewHomeSchool.SchoolPartyUserInfoPair[partyList.size()]);
        return simplifyList;
    }
}

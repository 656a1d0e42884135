/*
 * Shows an external group contact's detail page and adds home-school data for users allowed to see
 * customer service. initData asks the home-school service for the contact's school party pairs. A
 * successful, non-empty reply is deduplicated into schoolPartyInfoList, whose presence switches
 * createDetailAdapter to the cached CRM adapter. It also makes updateTitle and updateSubTitle0Pre
 * build their text from the pairs when the contact has no remark. Without that data the overrides
 * defer to the parent, apart from the self-name and weixin add-type adjustments.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.appstore.api.IAppStore;
import com.tencent.wework.foundation.callback.IGetParentInfoByIdCallback;
import com.tencent.wework.foundation.logic.NewHomeSchoolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactAdapter;
import unnamed.CrmDetailAdapter;
import unnamed.ContactSummaryAdapter;
import unnamed.ExternalDetailCallback;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;

public class ExternalGroupContactDetailActivity extends ExternalContactDetailActivity implements ExternalDetailCallback {
    /**
     * Null until the home-school callback delivers data; the title, subtitle and adapter overrides
     * test it as their switch.
     */
    private WwNewHomeSchool.SchoolPartyUserInfoPairList schoolPartyInfoList;

    /**
     * Keeps the first pair for each combination of staffid, schoolParentXid (both compared with
     * ==) and relation text, checking each new pair against every kept one, so the order of first
     * appearance is preserved. Example: (staff 1, xid 7, "father"), (1, 7, "father"), (1, 7,
     * "mother") gives the first and third pairs. An exception ends the loop, and the pairs
     * collected so far are returned; a null array gives an empty list.
     */
    public static WwNewHomeSchool.SchoolPartyUserInfoPairList dedupePairs(WwNewHomeSchool.SchoolPartyUserInfoPair[] array) {
        List<WwNewHomeSchool.SchoolPartyUserInfoPair> partyList = new ArrayList<>();
        try {
            for (WwNewHomeSchool.SchoolPartyUserInfoPair schoolPartyUserInfoPair : array) {
                WwNewHomeSchool.SchoolParty party = schoolPartyUserInfoPair.party;
                Logger.v("ExternalGroupContactDetailActivity", "parseInfoPairData", party);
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


    /**
     * For weixin-xid contacts the value goes through normalizeAddType; getUserAttribute and
     * getAddSource both use it.
     */
    private int adjustForWeixinUser(int attribute) {
        if (User.isWeixinXidUser(contactId)) {
            attribute = ExternalWechatFromScanContactDetailActivity.normalizeAddType(attribute);
        }
        return attribute;
    }

    @Override
    protected int getUserAttribute() {
        return adjustForWeixinUser(super.getUserAttribute());
    }

    @Override
    protected String getDisplayName() {
        String name = "";
        if (IConversation.get().isSelf(contactId) && contactInfo != null) {
            if (contactInfo.mUser != null && contactInfo.mUser.isNickAvailable()) {
                name = contactInfo.mUser.getEnglishName();
            } else {
                name = contactInfo.getUserRealName();
            }
        }
        if (TextUtils.isEmpty(name)) {
            name = super.getDisplayName();
        }

        return StringUtil.safeString(name);
    }

    @Override
    protected void updateTitle() {
        // The do-while(false) lets break skip super.updateTitle once the school title has been
        // set.
        do {
            if (schoolPartyInfoList != null && contactInfo != null && contactInfo.mUser != null) {
                if (StringUtil.isEmpty(contactInfo.mUser.getRealRemark())) {
                    // Example: pairs ("Class 1", "father") and ("Class 2", "mother") give "Class
                    // 1-father/Class 2-mother"; a non-empty remark leaves the title to the parent.
                    StringBuilder schoolTitle = new StringBuilder();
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
    protected void updateSubTitle0Pre() {
        do {
            // Uses the same conditions as the school title. A weixin-xid contact gets the
            // wechat-id prefix followed by its Chinese name, and any other contact has the prefix
            // cleared; break skips the parent in both cases.
            if (schoolPartyInfoList != null && contactInfo != null && contactInfo.mUser != null
                    && StringUtil.isEmpty(contactInfo.mUser.getRealRemark())) {
                if (contactInfo.mUser.isWeixinXidUser()) {
                    infoCardView.setSubTitle0Pre(ResourceUtil.getString(R.string.contact_detail_pre_sub_title_pre_wechat_id) + contactInfo.mUser.getZhName());
                } else {
                    infoCardView.setSubTitle0Pre(null);
                }
                break;
            }
            super.updateSubTitle0Pre();
        } while (false);
    }

    @Override
    protected boolean isTencentUser() {
        return false;
    }

    @Override
    protected String getSubTitleText() {
        // Only the user's own page with loaded info: a decorated real name when the nickname is
        // available and not blank, otherwise the plain real name.
        if (IConversation.get().isSelf(contactId) && contactInfo != null) {
            if (contactInfo.mUser.isNickAvailable() && !contactInfo.mUser.isNickNameBlank()) {
                return ResourceUtil.decorateName(contactInfo.mUser.getRealName());
            }
            return contactInfo.mUser.getRealName();
        }
        return super.getSubTitleText();
    }

    @Override
    protected boolean isNeedShowSubTitle3() {
        if ((contactInfo != null && contactInfo.shouldShowSubTitle3()) || super.isNeedShowSubTitle3()) {
            return true;
        }
        return false;
    }

    @Override
    protected ContactAdapter createDetailAdapter() {
        // Once school data exists, one CRM adapter is created and reused on every call; before
        // that, each call builds a new summary adapter.
        if (schoolPartyInfoList != null) {
            if (crmPresenter == null) {
                crmPresenter = new CrmDetailAdapter(this, hasContactWatermark());
            }
            return crmPresenter;
        }
        ContactSummaryAdapter contactAdapter = new ContactSummaryAdapter(this, hasContactWatermark());
        contactAdapter.setSummaryText(getSummaryText());
        contactAdapter.setSubTitleText(getSubTitleText());

        return contactAdapter;
    }

    @Override
    protected int getAddSource() {
        return adjustForWeixinUser(super.getAddSource());
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // If the parent could not load contact info, there is no remote id to query.
        if (contactInfo == null) {
            return;
        }
        // The request runs only when customer service is shown to non-admin users or the current
        // user is an enterprise admin.
        if (IAppStore.get().isCustomerServiceShowForNonAdminUser()
                || MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            NewHomeSchoolService.getService().GetParentInfoByXid(contactInfo.getRemoteId(), new IGetParentInfoByIdCallback() {
                @Override
                public void onResult(int err, WwNewHomeSchool.SchoolPartyUserInfoPairList infoList) {
                    Logger.d("ExternalGroupContactDetailActivity", "GetParentInfoByXid", err, infoList != null ? ResourceUtil.arraySize(infoList.list) : 0);
                    // An error code, a null reply or an empty list leaves the page unchanged.
                    if (err == 0 && infoList != null && !ResourceUtil.isEmptyArray(infoList.list)) {
                        // Must be assigned before createDetailAdapter so that call takes the CRM
                        // branch and sets crmPresenter, which the next line dereferences.
                        schoolPartyInfoList = dedupePairs(infoList.list);
                        // Receives the reply list as returned, while schoolPartyInfoList holds the
                        // deduplicated list that the title uses.
                        createDetailAdapter().setSchoolPartyList(infoList);
                        crmPresenter.bindContact(contactInfo, isFromSearchResult(), !isRemoteUserBlocked());
                        // Refreshes the page so the title and subtitle overrides pick up the
                        // school data.
                        updateData();
                    }
                }
            });
        }
    }
}

package com.tencent.wework.contact.controller;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SwipeBackStatBarActivity;
import com.tencent.wework.common.model.UserSceneType;
import com.tencent.wework.common.views.CommonInfoCardView;
import com.tencent.wework.common.views.LeaveInheritCardView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.views.UserStatusLikeView;
import com.tencent.wework.contact.api.ContactDetailActivity_Params;
import com.tencent.wework.contact.model.ContactManager;
import com.tencent.wework.contact.views.ContactDetailListFooterView;
import com.tencent.wework.customerservice.api.ICustomerService;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetParentDepartmentsChainString2Callback;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.DepartmentService;
import com.tencent.wework.foundation.model.Department;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.GrandLogin;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

import unnamed.CallbackDefs;
import unnamed.Callback3;
import unnamed.DialogUtil;
import unnamed.Logger3;
import unnamed.StringUtil3;
import unnamed.ResourceUtil;
import unnamed.ContactUtil;
import unnamed.ContactDetailListener;
import unnamed.ContactUserInfo;
import unnamed.ContactUserInfo.DepartmentEntry;

public class ContactDetailActivity extends SwipeBackStatBarActivity implements
        ContactDetailListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
        DialogInterface.OnDismissListener, TopBarView.OnTopBarButtonClickListener {

    protected UserSceneType sceneType;

    /**
     * This stays -1 until set, and updateUserInfo copies it into contactInfo.
     */
    protected long deptId = -1;

    private View emptyView;
    private TextView nameTextView;
    private TextView deptTextView;
    private TextView positionTextView;
    /**
     * Controls whether refreshInfoCardSubTitle0 uses the pre-load rule or the loaded-data rules.
     */
    private boolean isDataLoaded;

    protected ContactUserInfo contactInfo;

    /**
     * Each list is replaced by loadParentDepartmentChains when its callback succeeds.
     */
    public List<DepartmentEntry> circleDepartments;
    public List<DepartmentEntry> corpDepartments;

    protected CommonInfoCardView infoCardView;

    protected ContactDetailListFooterView footerView;

    private static void updateSubtitle3(final LeaveInheritCardView view, final ContactUserInfo userInfo) {
        final String corpName = getCorpNameForDisplay(userInfo, false);
        view.setSubTitle3(corpName);
        if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(userInfo.getCorpId())) {
            view.setmSubtitle3TextViewDrawable(2131234572);
        } else if (IEnterpriseMgr.get().isOutUserCorpAuthLicence(userInfo)) {
            view.setmSubtitle3TextViewDrawable(2131234571);
        } else {
            view.setmSubtitle3TextViewDrawable(0);
        }
    }

    public static void updateSummaryView3(
            final LeaveInheritCardView infoCardView,
            final ContactUserInfo info,
            final GrandLogin.CorpBriefInfo corpBriefInfo
    ) {
        if (info == null) {
            Logger3.d("ContactDetailActivity", "updateSummaryView", "null data");
            return;
        }

        // Remote means neither the logged-in user nor a member of the user's own corp. Self or
        // same-corp users, and circle corp users, get the plain title path below.
        boolean isRemoteUser = !IConversation.get().isSelf(info.mUser) &&
                !IEnterpriseMgr.get().isSelfCorp(info.mUser.getInfo().corpid);

        Logger3.d("ContactDetailActivity", "updateSummaryView()", isRemoteUser, isCurrentUserCircleCorpUser(info.mUser));


        final String headPhotoUrl;
        if (IEnterpriseMgr.get().isTencent() && info.isTencentMember()) {
            headPhotoUrl = info.getRTXAvatarUrl();
        } else {
            headPhotoUrl = info.avatarUrl;
        }

        infoCardView.setPhotoImage(headPhotoUrl);

        // An activated user gets state -1 and a pending one gets 1. Any other status leaves the
        // previous photo state untouched.
        if (info.isUserActivated()) {
            infoCardView.setPhotoImageState(-1);
        } else if (info.isPendingActivation()) {
            infoCardView.setPhotoImageState(1);
        }

        // The photo is already applied at this point, so a user without info still shows an avatar
        // but keeps its old title and subtitles.
        if (info.mUser == null || info.mUser.getInfo() == null) {
            return;
        }

        if (!isRemoteUser || isCurrentUserCircleCorpUser(info.mUser)) {
            infoCardView.setTitle(info.mUser.getDisplayName(false));
            infoCardView.setNoGender();
            String corpName = IEnterpriseMgr.get().getMaskedCorpNameByCorpInfo(info.mUser, false, "", corpBriefInfo);
            infoCardView.setSubTitle3(corpName);
            // The first matching check picks the subtitle icon: verified corp, then Weixin xid
            // user, then unlicensed corp, else no icon.
            if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(info.getCorpId())) {
                infoCardView.setmSubtitle3TextViewDrawable(2131234572);
            } else if (info.isWeixinXidUser()) {
                infoCardView.setmSubtitle3TextViewDrawable(2131234398);
            } else if (!IEnterpriseMgr.get().isOutUserCorpAuthLicence(info)) {
                infoCardView.setmSubtitle3TextViewDrawable(2131234571);
            } else {
                infoCardView.setmSubtitle3TextViewDrawable(0);
            }
        } else {
            updateCardWithUser(info, infoCardView, isRemoteUser);
        }
    }

    private static void updateCorpSubtitle(
            final LeaveInheritCardView v,
            final ContactUserInfo info,
            final boolean isRemoteUser
    ) {
        if (isRemoteUser) {
            v.setSubTitle3(null);
        } else {
            String corpName = getCorpNameForDisplay(info, false);
            // An empty name triggers an asynchronous fetch. The subtitle text is filled in later
            // by updateSubtitle3, and only when the fetch reports result 0. On failure it stays as
            // it was.
            if (StringUtil3.isEmpty(corpName)) {
                // the masked corp name is loaded asynchronously; refresh the subtitle once it arrives
                IEnterpriseMgr.get().getMaskedCorpName(info.mUser, false, "", new CallbackDefs.CommonCallback() {
                    @Override
                    public void commonCallback(int result, int errorCode, int reserve, String message, Object data) {
                        if (result == 0) {
                            updateSubtitle3(v, info);
                        }
                    }
                });
            } else {
                v.setSubTitle3(corpName);
            }
            // The drawable is set immediately, whatever the outcome of the fetch. updateSubtitle3
            // sets it again with its own checks when the fetch succeeds.
            if (IEnterpriseMgr.get().isOutUserCorpInfoVerifyed(info.getCorpId())) {
                v.setmSubtitle3TextViewDrawable(2131234572);
            } else if (!IEnterpriseMgr.get().isOutUserCorpAuthLicence(info)) {
                v.setmSubtitle3TextViewDrawable(2131234571);
            } else {
                v.setmSubtitle3TextViewDrawable(0);
            }
        }
    }

    private static void updateSubTitle0Info(
            final LeaveInheritCardView v,
            final ContactUserInfo info,
            final boolean forceHideSubTitle0,
            final boolean isRemoteUser
    ) {
        String subTitle0Str = "";

        if (forceHideSubTitle0) {
            v.setSubTitle0(null);
        } else if (isRemoteUser && !IFriends.get().isWorkMate(info.mUser)) {
            if (ContactUserInfo.getNameText(info.mUser).length() != 0) {
                if (info.mUser.isWeixinXidUser()) {
                    subTitle0Str = ResourceUtil.getString(2131824124) + info.mUser.getZhName();
                } else {
                    subTitle0Str = ResourceUtil.getString(2131823982) + info.mUser.getUserRealName();
                }
            }

            // The fallback subtitle is used only when no prefixed name was built, for instance
            // when the user's name text is empty. Users who are not remote non-workmates keep
            // their subtitle unchanged.
            if (StringUtil3.isEmpty(subTitle0Str)) {
                v.setSubTitle0(info.getSubTitle0Text(-1L));
            }
        }
    }

    private void updateLikeView(Common.UserHolidayExtraInfo extraInfo) {
        CommonInfoCardView cardView = this.infoCardView;
        if (cardView == null) {
            return;
        }

        UserStatusLikeView likeView = cardView.getUserStatusLikeView();
        if (likeView == null) {
            return;
        }

        // Null extra info hides the like view. Otherwise the count, mode and the current user's
        // click state are all reset together.
        if (extraInfo == null) {
            likeView.setVisibility(View.GONE);
        } else {
            likeView.setVisibility(View.VISIBLE);
            final int countInt = extraInfo.clickGoodNum;
            final boolean bClickedByme = extraInfo.bClickedByme;
            likeView.setCount(countInt);
            likeView.setMode(UserStatusLikeView.Mode.NORMAL);
            likeView.setClicked(bClickedByme);
        }
    }

    private static void updateCardWithUser(
            final ContactUserInfo info,
            final LeaveInheritCardView infoCardView,
            final boolean isRemoteUser
    ) {
        // The remote flag is always passed as false here, so the corp subtitle is always computed
        // instead of cleared.
        updateCorpSubtitle(infoCardView, info, false);
        updateTitle(infoCardView, info);
        updateSubTitle0Info(infoCardView, info, false, isRemoteUser);
    }

    private void refreshInfoCardSubTitle0() {
        // Until data is loaded, only circle corp users get a computed subtitle and everyone else's
        // is cleared. After loading, circle corp users still take this branch.
        if (!this.isDataLoaded || isCurrentUserCircleCorpUser2()) {
            if (isCurrentUserCircleCorpUser2()) {
                final String nickName = contactInfo.mUser.getDisplayName(false);
                final String userRemark = contactInfo.mUser.getColleagueRealRemark();
                Logger3.d("ContactDetailActivity", "configSecretInfo userInfo attr:", contactInfo.attr);
                String subTitle0;
                if (TextUtils.isEmpty(userRemark)) {
                    // In English-name mode with an English name present, the plain name is shown
                    // instead. Otherwise engName is shown, which may itself be empty.
                    if (contactInfo.mUser.isCircleCorpUserEngNameMode() && !StringUtil3.isEmpty(contactInfo.engName)) {
                        subTitle0 = contactInfo.mUser.getName();
                    } else {
                        subTitle0 = contactInfo.engName;
                    }
                } else {
                    if (IConversation.get().isNickNameBlank(contactInfo.attr) || contactInfo.mUser.isNeedShowRealName()) {
                        subTitle0 = contactInfo.mName;
                    } else {
                        if (StringUtil3.isEmpty(contactInfo.engName)) {
                            subTitle0 = contactInfo.mName;
                        } else {
                            if (contactInfo.mUser.isCircleCorpUserEngNameMode()) {
                                // Both branches feed two names into the same format string. Only
                                // their order depends on English-name mode.
                                subTitle0 = ResourceUtil.getString(2131829119, contactInfo.engName, contactInfo.mName);
                            } else {
                                subTitle0 = ResourceUtil.getString(2131829119, contactInfo.mName, contactInfo.engName);
                            }
                        }
                    }
                }

                // A subtitle equal to the title's display name is blanked so the card does not
                // show the same name twice.
                if (subTitle0.equals(nickName)) {
                    subTitle0 = "";
                }
                this.infoCardView.setSubTitle0(subTitle0);
            } else {
                this.infoCardView.setSubTitle0(null);
            }
        } else if (contactInfo.mUser.isWeixinXidUser()) {
            this.infoCardView.setSubTitle0(null);
        } else if (ContactUserInfo.getNameText(contactInfo.mUser).length() == 0 || contactInfo.mUser.isNickAvailable()) {
            this.infoCardView.setSubTitle0(null);
        } else {
            String name = contactInfo.useRealName() ? contactInfo.mUser.getUserRealName() : contactInfo.mUser.getName();

            // Other users' names are masked when the summary is enabled. The user's own name is
            // shown unmasked.
            if (isSummaryEnabled() && !IConversation.get().isSelf(contactInfo.mUser)) {
                name = ResourceUtil.maskName(name);
            }

            this.infoCardView.setSubTitle0(name);
        }
    }

    private static void updateTitle(final LeaveInheritCardView vi, ContactUserInfo info) {
        if (ContactService.getService().IsContactAdded(info.mUser.getRemoteId())) {
            vi.setTitle(info.getDisplayTitle("", false, false));
        } else {
            // Recommend sources 1 and 2 show the recommend reason as the title. Source 3 and all
            // other values fall back to the display title.
            if (info.getRecommendSource() == 2) {

                vi.setTitle(info.getRecommendReason());

            } else if (info.getRecommendSource() == 1) {

                vi.setTitle(info.getRecommendReason());

            } else if (info.getRecommendSource() == 3) {

                vi.setTitle(info.getDisplayTitle("", false, false));

            } else {

                vi.setTitle(info.getDisplayTitle("", false, false));

            }
        }
        vi.setNoGender();
    }

    private void refreshSubTitle1() {
        if (canAddAsFriend()) {

            this.infoCardView.setSubTitle1(null);
            this.infoCardView.setExtraText3Visible(false);

        } else {
            this.infoCardView.setExtraText3Visible(false);

            // The second subtitle is shown only to same-corp users, friends or circle corp users,
            // and only when info item flag 2097152 is not hidden.
            if (contactInfo != null
                    && (IConversation.get().isSameCorp(contactInfo.mUser)
                    || isFriend2() || isCurrentUserCircleCorpUser2())
                    && !contactInfo.mUser.isInfoItemHide(2097152)) {
                String strSubTitle1 = contactInfo.getSubTitle1Text(-1L, false);
                this.infoCardView.setSubTitle1(strSubTitle1, 32767);
            }
        }
    }

    private void refreshFooterView() {
        if (isFriend2() || isCurrentUserCircleCorpUser2()) {

            infoCardView.setFooterView(null);
        } else if (canAddAsFriend() || contactInfo.getRecommendSource() == 4) {

            infoCardView.setFooterView(null);
        } else {
            infoCardView.setFooterView(contactInfo.mUser.getApplyContent());
        }
    }

    private boolean isFriend2() {
        boolean isFriend;
        // Any throwable, including one from a null contactInfo or user, is logged and treated as
        // not a friend.
        try {
            isFriend = ContactService.getService().IsContactAdded(contactInfo.mUser.getRemoteId());
        } catch (Throwable throwable) {
            Logger3.t("ContactDetailActivity", "isFriend: ", throwable);
            return false;
        }
        if (isFriend) {
            return true;
        }
        return false;
    }

    private void refreshListFooterTips() {
        if (footerView == null) {
            return;
        }

        boolean bDepartmentHidden = isDepartmentHidden2();
        Logger3.d("ContactDetailActivity", "configListFooterRightsInfoTips", "mIsDepartmentHidden", bDepartmentHidden);

        if (bDepartmentHidden) {
            final String tips = ResourceUtil.getString(2131827359, contactInfo.mUser.getDisplayName(false));
            this.footerView.setExtraText(tips);
        } else {
            this.footerView.setExtraText("");
        }
    }

    /**
     * This is false when the contact or its user is missing. Otherwise it reflects info item flag
     * 4194304.
     */
    private boolean isDetailItemHidden() {
        ContactUserInfo info = this.contactInfo;
        if (info != null && info.mUser != null) {
            return this.contactInfo.mUser.isInfoItemHide(4194304);
        }
        return false;
    }

    // true when the current user is a customer service agent and this contact is one of their customers
    private boolean isServedCustomer() {
        ContactUserInfo info = this.contactInfo;
        if (info != null && info.mUser != null) {
            return ICustomerService.get().isSelfCustomerServer()
                    && ContactManager.isCustomer(this.contactInfo.mUser);
        }
        return false;
    }

    private void loadParentDepartmentChains(Department[] departments, boolean isCorp, Callback3<Integer> callback3) {
        // A null or empty department array returns without invoking callback3. Callers waiting on
        // it get neither 0 nor -1.
        if (ResourceUtil.sizeOf(departments) <= 0) {
            return;
        }

        DepartmentService.getDepartmentService().GetParentDepartmentsChains(departments, new IGetParentDepartmentsChainString2Callback() {
            @Override
            public void onResult(int i, long[] longs, long[] longs1, String[] strings) {
                Logger3.t("ContactDetailActivity", "GetParentDepartmentsChains()-->onResult:", i,
                        ResourceUtil.arrayToString(longs), ResourceUtil.arrayToString(longs1), ResourceUtil.sizeOf(strings));

                // Either array being null reports -1, and the previous department list is left as
                // it was.
                if (longs1 == null || strings == null) {
                    if (callback3 != null) {
                        callback3.call(-1);
                    }
                    return;
                }

                List<DepartmentEntry> entries = new ArrayList<>();
                // Ids and chain strings are paired by index. If the lengths differ, the surplus
                // entries of the longer array are dropped. For example, 3 ids and 2 strings give
                // at most 2 entries.
                final int size = Math.min(longs1.length, strings.length);
                for (int index = 0; index < size; index++) {
                    final long deptId = longs1[index];
                    // Ids that do not match one of the requested departments are skipped silently,
                    // so the list can be shorter than size.
                    Department department = findDepartmentById(deptId, departments);
                    if (department != null) {
                        final String departmentDisplayName = ContactUtil.getDepartmentDisplayName(department);
                        // DepartmentEntry is an inner class, so a fresh ContactUserInfo is created
                        // only to serve as its enclosing instance.
                        entries.add(new ContactUserInfo().new DepartmentEntry(department, departmentDisplayName, strings[index]));
                    }
                }

                // The new list replaces the corp or circle list as a whole; it is not merged with
                // earlier results.
                if (isCorp) {
                    corpDepartments = entries;
                } else {
                    circleDepartments = entries;
                }

                if (callback3 != null) {
                    callback3.call(0);
                }
            }
        });
    }

    private void closeActivity() {
        // onFinished runs before finish so its work happens while the activity is still alive.
        onFinished();
        finish();
    }

    private void updateUserInfo(ContactUserInfo info, String message) {
        Logger3.t("ContactDetailActivity", "updateUserInfo, at ", message, sceneType);

        // deptId is copied onto whatever fillUserInfo2 returns. The cache update and message
        // refresh run only when a user is present.
        this.contactInfo = fillUserInfo2(info);

        if (this.contactInfo != null) {
            this.contactInfo.setDeptId(deptId);
            if (this.contactInfo.mUser != null) {
                IConversation.get().updateUserCache(this.contactInfo.mUser, this.contactInfo.mId);
                IMsg.get().refreshMessageContent(IConversation.get().getCurrentConversationId());
                Logger3.d("ContactDetailActivity", "updateUserInfo", "getRemoteId", this.contactInfo.mUser.getRemoteId(), this.contactInfo.mUser.getUserStatus());
            }
        }

        // Invitor info and chat rights are refreshed even when contactInfo ended up null.
        updateInvitorInfo2();
        refreshChatRights();
    }

    private void updateTipText(final boolean isSelf, final User user) {
        if (emptyView == null || nameTextView == null) {
            return;
        }

        // 取消邀请
        ClickableSpan deleteSpan = new ClickableSpan() {
            public void onClick(View widget) {
                DialogUtil.showAlert(ContactDetailActivity.this,
                        null,
                        ResourceUtil.getString(2131830140),
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783)
                );

                DialogUtil.showDialog(ContactDetailActivity.this,
                        null,
                        null,
                        ResourceUtil.getString(2131829003),
                        32767,
                        ResourceUtil.getString(2131823994),
                        ResourceUtil.getString(2131823783),
                        false,
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, final int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    cancelInvite(user);
                                }
                            }
                        }
                );

                // Highlight colour failures are swallowed so that a click which already opened the
                // dialog or started the activity is not undone by a resource error.
                try {
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(getResources().getColor(2131101677));
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void updateDrawState(TextPaint textpaint) {
                super.updateDrawState(textpaint);
                textpaint.setColor(getResources().getColor(2131100773));
                textpaint.setUnderlineText(false);
                textpaint.clearShadowLayer();
            }
        };

        // "查看个人档案"
        ClickableSpan goProfileListener = new ClickableSpan() {
            public void onClick(View widget) {
                final User other = (isSelf) ? ((IAccount) MK.service(IAccount.class)).getLoginUser() : user;
                final Intent it = buildIntent(ContactDetailActivity.this, other, ContactDetailActivity.this.deptId, sceneType);
                if (it != null) {
                    startActivity(it);
                }

                try {
                    if (widget instanceof TextView) {
                        ((TextView) widget).setHighlightColor(getResources().getColor(2131101677));
                    }
                } catch (Throwable e) {
                }
            }

            @Override
            public void updateDrawState(TextPaint textpaint) {
                super.updateDrawState(textpaint);
                textpaint.setColor(getResources().getColor(2131100773));
                textpaint.setUnderlineText(false);
                textpaint.clearShadowLayer();
            }
        };

        SpannableStringBuilder span = new SpannableStringBuilder();

        if (isSelf) {
            if (user.hasExtraAttr2(4)) {
                final String itemName = ResourceUtil.getString(2131829030);
                String txtTips = ResourceUtil.getString(2131829033, ((IAccount) MK.service(IAccount.class)).getLoginUserName());
                if (contactInfo.isPendingActivation()) {
                    txtTips = ResourceUtil.getString(2131829032, ((IAccount) MK.service(IAccount.class)).getLoginUserName(), itemName);
                    span.append(txtTips);
                    // The formatted tip must contain itemName verbatim. Otherwise indexOf returns
                    // -1 and setSpan throws for a negative start.
                    int startIndex = txtTips.indexOf(itemName);
                    span.setSpan(deleteSpan, startIndex, startIndex + itemName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    span.append(txtTips);
                }

                // Only the first occurrence of the login user name becomes the profile link. The
                // tip text must contain that name, or setSpan gets a start of -1.
                int startIndex = txtTips.indexOf(((IAccount) MK.service(IAccount.class)).getLoginUserName());
                span.setSpan(goProfileListener, startIndex, startIndex + ((IAccount) MK.service(IAccount.class)).getLoginUserName().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            final String txtTips = ResourceUtil.getString(2131829031, user.getDisplayName(false));
            span.append(txtTips);
            // The same rule applies here: the display name has to appear in the formatted tip, and
            // only its first occurrence is linked.
            int startIndex = txtTips.indexOf(user.getDisplayName(false));
            span.setSpan(goProfileListener, startIndex, startIndex + user.getDisplayName(false).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // An empty builder happens when the self user lacks extra attribute 4. In that case the
        // whole empty view is hidden rather than showing blank text.
        if (span.length() > 0) {
            emptyView.setVisibility(View.VISIBLE);
            nameTextView.setVisibility(View.VISIBLE);
            deptTextView.setVisibility(View.GONE);
            positionTextView.setVisibility(View.GONE);
            nameTextView.setText(span);
            nameTextView.setTextColor(getResources().getColor(2131101642));
            // Without LinkMovementMethod the ClickableSpans draw but never receive taps.
            nameTextView.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private void applyDataHolder(Intent data) {
        if (data == null) {
            return;
        }

        ContactDetailSettingActivity.DataHolder holder = getDataHolder(data);
        if (holder != null) {
            // A null field in the holder means that setting was not touched, so only non-null
            // values are applied.
            if (holder.mIsVip != null) {
                toggleContactStar(holder.mIsVip);
            }

            if (holder.mIsStar != null) {
                toggleStarNew(holder.mIsStar);
            }

        }
    }

    private static ContactDetailSettingActivity.DataHolder getDataHolder(Intent data) {
        if (data == null) {
            return null;
        }
        // This returns null when the extra is absent. hasModification then yields false.
        return (ContactDetailSettingActivity.DataHolder) data.getSerializableExtra("extra_key_result_data_holder");
    }

    private static boolean hasModification(Intent data) {
        ContactDetailSettingActivity.DataHolder holder = getDataHolder(data);

        return holder != null && holder.mHasModification;
    }

    public static Intent buildIntent(final Context context, final User user, final long deptId, UserSceneType sceneType) {
        ContactDetailActivity_Params params = new ContactDetailActivity_Params();
        params.deptId = deptId;

        return createIntent(context, user, params, sceneType);
    }

    /**
     * The contact's own corp name is used only when the flag is set or the contact is from another
     * corp. A blank result falls back to the masked short name.
     */
    private static String getCorpNameForDisplay(final ContactUserInfo userInfo, final boolean isHideEnterpriseFlag) {
        String corpName = "";
        if (userInfo != null && (isHideEnterpriseFlag || !IConversation.get().isSameCorp(userInfo.mUser)) && userInfo.mUser != null) {
            corpName = userInfo.mUser.getCorpName();
        }

        if (userInfo != null && StringUtil3.isBlank(corpName)) {
            corpName = IEnterpriseMgr.get().getMaskedCorpShortName(userInfo.mUser);
        }

        // The result is never null. A null userInfo yields the empty string.
        return StringUtil3.nullToEmpty(corpName);
    }

}

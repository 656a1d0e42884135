/*
 * Chooses and shows at most one clickable banner above a customer service list. The choice depends
 * on whether the corporation still needs verification, how close the corporate customer total is
 * to its maximum, and how close the user's own contact count is to a personal limit. onResume
 * binds the banner views and calls updateBanner at once with the counts already held. When a
 * subclass enables the customer limit, onResume also refreshes server settings and then runs
 * loadStatistics, whose callback stores the latest corporate total and calls updateBanner again.
 * Every banner click sets actionTaken, so the next onResume refreshes corporation info and redraws
 * the banner.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.WwLinkify;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ITwoByteArrayCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.ContactService;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.logic.GrandSettingService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig;
import com.tencent.wework.foundation.model.pb.WwCustomer.KFMemInfo;
import com.tencent.wework.foundation.model.pb.WwCustomer.ServiceGroupData;
import com.tencent.wework.foundation.model.pb.WwCustomer.SingleCusDateDataList;
import com.tencent.wework.friends.api.IFriends;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import unnamed.BaseListAdapter;
import unnamed.ListItemData;
import unnamed.Logger;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.LinkMovementHelper;
import unnamed.CustomerServiceManager;
import unnamed.MemberPresenter;
import unnamed.CustomerLimitConfig;

/**
 * Base list fragment that holds the counts and limits used for banner decisions; subclasses supply
 * the list and may override the protected hooks.
 */
public class CustomerServiceSuperFragment<T extends ListItemData, ADAPTER extends BaseListAdapter<T>> extends GaryBaseListFragment<T, ADAPTER> {
    /**
     * Banner container and its text view are looked up in onResume, so both are null before the
     * first resume.
     */
    protected LinearLayout bannerLayout;
    private TextView bannerText;
    /**
     * Corporate customer total, taken from the last entry of the fetched statistics list; it stays
     * 0 until a fetch delivers a non-empty list.
     */
    private long totalCount;
    /**
     * Number of cached contacts of the current profile, read in loadStatistics.
     */
    private long personalTotalCount = 0;
    /**
     * Distance below the personal limit at which the banner starts warning; initData replaces it
     * from system info and falls back to 500 when that value is not positive.
     */
    private int personalLimitStep = 500;
    /**
     * Set by any banner click so the next onResume refreshes corporation info once.
     */
    private boolean actionTaken = false;
    /**
     * Personal contact count at or above which no expansion link is offered; read from config in
     * initData, with 20000 as the fallback.
     */
    private long personalLimitMax = 20000;

    /**
     * Concatenates both strings and links only the highlighted tail: with before of length 10 and
     * highlighted of length 4, the linked range is 10 to 14. The two colours and the listener are
     * passed to WwLinkify unchanged.
     */
    private void showBanner(String before, String highlighted, View.OnClickListener listener) {
        SpannableString text = new SpannableString(before + highlighted);
        int begin = before.length();
        SpannableString spannableString = WwLinkify.linkify(text,
                begin,
                begin + highlighted.length(),
                ResourceUtil.getColor(2131100338), ResourceUtil.getColor(2131100234), listener);
        this.bannerText.setText(spannableString);
        // The movement method from LinkMovementHelper is installed after the text so taps on the
        // linked range can reach the listener.
        this.bannerText.setMovementMethod(LinkMovementHelper.getInstance());
    }

    /**
     * Refreshes both counts used by the banner: personalTotalCount synchronously from the contact
     * cache, and totalCount asynchronously from the statistics fetch, whose callback then redraws
     * the banner.
     */
    private void loadStatistics() {
        // personalTotalCount keeps its previous value when no profile exists or the cache returns
        // null.
        if (MK.service(IAccount.class).isProfileExist()) {
            User[] users = ContactService.getService().GetCachedContactList();
            if (users != null) {
                personalTotalCount = users.length;
            }
        }
        // Administrators pass group id 0; other users ask for their default owner admin group and
        // keep 0 if there is none.
        long curGroupId = 0;
        if (!MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
            ServiceGroupData defGroup = CustomerServiceToolService.getService().DefaultOwnerAdminGroup();
            if (defGroup != null) {
                curGroupId = defGroup.groupId;
            }
        }

        final KFMemInfo rangeInfo = CustomerServiceToolService.getService().GetStatisticsRangeInfo();
        CustomerServiceToolService.getService().FetchStatisticsData(true, 0, curGroupId, rangeInfo, new ITwoByteArrayCallback() {
            @Override
            public void onResult(int errCode, String errMsg, byte[] status_data, byte[] status_cusdata_list) {
                Logger.debug("log", "getData()-->FetchStatisticsData-->onResult:", errCode, errMsg, status_data == null, status_cusdata_list == null);
                // When both byte arrays are null the callback does nothing, leaving totalCount and
                // the banner as they were.
                if (status_data != null || status_cusdata_list != null) {
                    SingleCusDateDataList cusDateDataList = null;
                    try {
                        if (status_cusdata_list != null) {
                            cusDateDataList = SingleCusDateDataList.parseFrom(status_cusdata_list);
                        }

                        // Uses the total of the last entry: with three entries, index 2 is read. A
                        // missing or empty list leaves totalCount unchanged, but the banner is
                        // still redrawn.
                        if (cusDateDataList != null && cusDateDataList.cusDateDatas != null) {
                            int end = cusDateDataList.cusDateDatas.length;
                            if (end > 0) {
                                CustomerServiceSuperFragment.this.totalCount = cusDateDataList.cusDateDatas[end - 1].total;
                            }
                        }

                        CustomerServiceSuperFragment.this.updateBanner(false);
                    } catch (Exception e) {
                        Logger.error("CustomerServiceSuperFragment", e);
                    }
                }
            }
        });
    }

    /**
     * Verification is needed unless the corporation is already verified, or it is in the education
     * industry and IsOver200Member reports false. For example, an unverified education corporation
     * for which IsOver200Member is false needs none.
     */
    private boolean isEnterpriseNeedAuth() {
        //是不是要鉴定
        return !IEnterpriseMgr.get().isVerifiedCorpForWechatInterflow() && !(IEnterpriseMgr.get().isCurrentCorpEducationIndustry() && !IMsg.get().IsOver200Member());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Forwards the inverse of hidden, so subclasses learn of visibility changes through
        // onVisibilityChanged.
        super.onHiddenChanged(hidden);
        onVisibilityChanged(!hidden);
    }

    /** Told when the page is shown or hidden in its host (see onHiddenChanged). */
    public void onVisibilityChanged(boolean isShown) {
    }

    /**
     * Returning false here turns off the statistics refresh in onResume and every limit branch of
     * updateBanner; subclasses override it to enable them.
     */
    protected boolean isCustomerLimitEnabled() {
        return false;
    }

    // 客户是否接近上限
    protected boolean isCustomerNearLimit() {
        // True only while totalCount is at or above CustomerLimitConfig's threshold and still
        // strictly below the corporation maximum. With a maximum of 10000, a total of 10000 counts
        // as at the limit, not near it.
        CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
        if (corpConfig != null) {
            int currentLimit = IEnterpriseMgr.get().getCurrentCorpInfo().customerMaxCount;
            Logger.debug("CustomerServiceSuperFragment", "currentLimit", currentLimit, "mTotalCount", totalCount);
            return totalCount >= CustomerLimitConfig.getThreshold() && currentLimit - totalCount > 0;
        }
        return false;
    }

    // 客户是否到达上限
    protected boolean isCustomerAtLimit() {
        // True once totalCount reaches the corporation maximum: with a maximum of 10000, any total
        // of 10000 or more. Both corporate checks return false when no corporation config is
        // loaded.
        CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
        if (corpConfig != null) {
            int currentLimit = IEnterpriseMgr.get().getCurrentCorpInfo().customerMaxCount;
            Logger.debug("CustomerServiceSuperFragment", "currentLimit", currentLimit, "mTotalCount", totalCount);
            return totalCount - currentLimit >= 0;
        }
        return false;

    }

    /**
     * Warns when the personal count is at or over the limit, within personalLimitStep below it, or
     * at personalLimitMax. With limit 5000 and step 500, a count of 4600 is 400 away and warns,
     * while 4000 does not.
     */
    protected boolean isPersonalNearLimit() {
        ProfileSettings profileSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
        if (profileSettings != null) {
            int currentLimit = profileSettings.getInt("KEY_INT_CONTACT_LIMIT_COUNT");
            //保护一下 后台没配置上限时 默认处理
            if (currentLimit <= 0) {
                currentLimit = 5000;
            }
            Logger.debug("CustomerServiceSuperFragment", "currentLimit", currentLimit, "mPersonalTotalCount", personalTotalCount, "mLPersonalLimitStep", personalLimitStep, "mPersonalLimitMax", personalLimitMax);
            return personalTotalCount - currentLimit >= 0 || (currentLimit - personalTotalCount <= personalLimitStep || personalTotalCount >= personalLimitMax);
        }
        return false;
    }

    /**
     * Gates only the two verification banners; the limit banners ignore it.
     */
    protected boolean isBannerAllowed() {
        return true;
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return null;
    }

    @Override
    public void bindView() {

    }

    // 子类重写
    protected void onBannerUpdated() {

    }

    /**
     * Redraws the banner without the fade-in.
     */
    public void refreshBanner() {
        updateBanner(false);
    }

    /**
     * Picks at most one banner in a fixed priority: verification for administrators, verification
     * for other members, corporate near limit, corporate at limit, then the personal limit.
     * Branches that show a banner replace its text and listener, while hiding branches leave the
     * old text and only hide the container. onBannerUpdated runs after every call, whichever
     * branch was taken.
     */
    public void updateBanner(boolean fadeIn) {
        boolean needAuth = isEnterpriseNeedAuth();
        Logger.debug("CustomerServiceSuperFragment", "enterpriseNeedAuth:", needAuth);
        String msg;
        int limit;
        CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
        // The maximum shown in the corporate limit messages falls back to 50000 when no
        // corporation config is loaded.
        limit = corpConfig != null ? IEnterpriseMgr.get().getCurrentCorpInfo().customerMaxCount : 50000;
        if (needAuth && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && isBannerAllowed()) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                msg = ResourceUtil.getString(2131828573);
            } else {
                msg = ResourceUtil.getString(2131832136);
            }
            showBanner(msg, ResourceUtil.getString(2131832126), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IEnterpriseMgr.get().goCorpAuthH5Page(getActivity());
                    Logger.debug("CustomerServiceSuperFragment", "enterpriseNeedAuth isAdministrator");
                    actionTaken = true;

                    SS.report(79503205, "click_verification_bar", 1);
                }
            });

            // The container stays hidden while the dashboard is enabled and the host
            // CustomerServiceMainActivity reports 3 from getSelectedTab2; the show report below is
            // still sent in that case.
            if (!DataDashBoardFragment.DASHBOARD_ENABLED || !(getActivity() instanceof CustomerServiceMainActivity)
                    || ((CustomerServiceMainActivity) getActivity()).getSelectedTab2() != 3) {
                ViewUtils.setVisible(bannerLayout, true);
            } else {
                ViewUtils.setVisible(bannerLayout, false);
            }

            SS.report(79503205, "show_up_verification_bar", 1);
        } else if (needAuth && !MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && isBannerAllowed()) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                msg = ResourceUtil.getString(2131828574);
            } else {
                msg = ResourceUtil.getString(2131832135);
            }
            showBanner(msg, ResourceUtil.getString(2131827338), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    IFriends.get().setFromCustomerServiceTellAdmin(true);
                    IFriends.get().openSelectAdminList((SuperActivity) (getActivity()), 1, ResourceUtil.getString(2131832930));
                    Logger.debug("CustomerServiceSuperFragment", "enterpriseNeedAuth not Administrator");
                    actionTaken = true;

                    SS.report(79503205, "click_administrator_bar", 1);
                }
            });
            // Same tab rule as the administrator verification banner.
            if (!DataDashBoardFragment.DASHBOARD_ENABLED || !(getActivity() instanceof CustomerServiceMainActivity)
                    || ((CustomerServiceMainActivity) getActivity()).getSelectedTab2() != 3) {
                ViewUtils.setVisible(bannerLayout, true);
            } else {
                ViewUtils.setVisible(bannerLayout, false);
            }

            SS.report(79503205, "show_up_administrator_bar", 1);
        } else if (isCustomerNearLimit() && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && isCustomerLimitEnabled()) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                msg = ResourceUtil.getString(2131828496, limit);
            } else {
                msg = ResourceUtil.getString(2131832124, limit);
            }
            showBanner(msg, ResourceUtil.getString(2131832128), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SS.reportOnce(79505360, "customer_list_nearly_apply", 1);
                    SS.report(79503294, "customer_expansion_banner_click", 1);
                    MemberPresenter.goToExpansion(getActivity(), 1);
                    actionTaken = true;
                }
            });
            ViewUtils.setVisible(bannerLayout, true);
        } else if (isCustomerAtLimit() && MK.service(IAccount.class).isCurrentUserEnterpriseAdmin() && isCustomerLimitEnabled()) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                msg = ResourceUtil.getString(2131828497, limit);
            } else {
                msg = ResourceUtil.getString(2131832125, limit);
            }
            showBanner(msg, ResourceUtil.getString(2131832128), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SS.reportOnce(79505360, "customer_list_reach_apply", 1);
                    SS.report(79503294, "customer_expansion_banner_click", 1);
                    MemberPresenter.goToExpansion(getActivity(), 1);
                    actionTaken = true;
                }
            });
            ViewUtils.setVisible(bannerLayout, true);
        } else if (!isCustomerLimitEnabled()
                || !CustomerServiceManager.isSelfCustomerServer()) {
            // Reached when no corporate banner applies and either limits are disabled or
            // isSelfCustomerServer is false, so the personal banner is not considered.
            ViewUtils.setVisible(bannerLayout, false);
        } else {
            // Reads the limit again with the same 5000 fallback, but it stays 0 when there are no
            // profile settings.
            if (isPersonalNearLimit()) {
                ProfileSettings profileSettings = Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings();
                int currentLimit = 0;
                if (profileSettings != null) {
                    //单聊上限
                    currentLimit = profileSettings.getInt("KEY_INT_CONTACT_LIMIT_COUNT");
                    //保护一下 后台没配置上限时 默认处理
                    if (currentLimit <= 0) {
                        currentLimit = 5000;
                    }
                }
                // The first message is used while the count is below both the personal limit and
                // personalLimitMax, otherwise the second. With limit 5000, 4600 contacts choose
                // the first message and 5200 contacts choose the second.
                if (personalTotalCount - currentLimit < 0 && personalTotalCount < personalLimitMax) {
                    msg = ResourceUtil.getString(2131832130);
                } else {
                    msg = ResourceUtil.getString(2131832131);
                }
                // A link is offered only while both the limit and the count are below
                // personalLimitMax; otherwise the message is shown with an empty link part and no
                // listener.
                if (currentLimit < personalLimitMax && personalTotalCount < personalLimitMax) {
                    showBanner(msg, ResourceUtil.getString(2131832128), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Administrators go straight to the personal limit expansion page,
                            // while other members pick an administrator to ask, with a message
                            // that depends on the education industry flag.
                            if (MK.service(IAccount.class).isCurrentUserEnterpriseAdmin()) {
                                IFriends.get().geToExpansionPersonalContactLimit(getActivity());
                            } else {
                                String msg;
                                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                                    msg = ResourceUtil.getString(2131828500);
                                } else {
                                    msg = ResourceUtil.getString(2131832134);
                                }
                                IFriends.get().openSelectAdminList((SuperActivity) (getActivity()), 6, msg);
                            }
                            actionTaken = true;

                        }
                    });
                } else {
                    showBanner(msg, "", null);
                }
                ViewUtils.setVisible(bannerLayout, true);
            } else {
                ViewUtils.setVisible(bannerLayout, false);
            }
        }

        if (fadeIn) {
            // The fade-in runs on the container whichever visibility was chosen above.
            ViewUtils.fadeIn(bannerLayout);
        }
        onBannerUpdated();
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        // Loads the personal limit tuning before any banner is drawn; either value returns to its
        // default when it is unparsable or not positive.
        super.initData(context, attrs);
        personalLimitStep = IEnterpriseMgr.get().getSystemInfo("person_contact_limit_step");
        try {
            // A parse failure only logs a warning and keeps the current value, which is 20000
            // unless an earlier call changed it.
            personalLimitMax = Long.valueOf(ISetting.get().getConfigOption("personal_customer_limit"));
        } catch (Exception e) {
            Logger.warn("CustomerServiceSuperFragment", "parse personalLimitMax", e);
        }
        if (personalLimitStep <= 0) {
            personalLimitStep = 500;
        }
        if (personalLimitMax <= 0) {
            personalLimitMax = 20000;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // The views are looked up again on each resume, before anything draws into them.
        this.bannerLayout = (LinearLayout) this.mRootView.findViewById(R.id.cq3);
        this.bannerText = (TextView) this.mRootView.findViewById(R.id.cq1);

        if (isCustomerLimitEnabled()){
            // The statistics fetch starts only after the settings update succeeds; on failure the
            // counts stay as they were.
            GrandSettingService.getService().UpdateFromServer(new ICommonBooleanCallback() {
                @Override
                public void onResult(boolean succ) {
                    if (succ) {
                        loadStatistics();
                    }
                }
            });
        }

        // Draws immediately with the current counts; the asynchronous path above may redraw later
        // with a fresher total.
        updateBanner(false);
        if (actionTaken) {
            // The flag is cleared before the refresh starts, so each click triggers one refresh
            // even if the page resumes again before the callback arrives.
            actionTaken = false;
            ISetting.get().getProfileSetting().refreshCorpInfo(new ICommonResultDataCallback() {
                @Override
                public void onResult(int errorCode, byte[] newVersionData) {
                    // The callback ignores errorCode, reloads the local corporation info and
                    // redraws the banner with it.
                    Application.getInstance().GetProfileManager().GetCurrentProfile().refreshCorpInfo();
                    updateBanner(false);
                }
            });
        }
    }
}

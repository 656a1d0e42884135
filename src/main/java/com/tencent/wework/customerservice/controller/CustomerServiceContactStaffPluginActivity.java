/*
 * Shows the login member's avatar, display name and the corp's industry, plus five plugin cards
 * that each open CustomerServicePluginSendActivity with a different scene number. onCreate builds
 * the views in initUI, fills them once in updateView, then starts asynchronous work: two industry
 * lookups (local, then server) that each overwrite industryInfoList and redraw the industry line,
 * and a QR plugin request whose result is kept for the single-QR card. Fields set by callbacks are
 * read later by the click handler and updateIndustryView, so a click or redraw before a callback
 * returns sees the earlier value.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.views.CustomerServicePluginCardView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetIndustryInfoListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo.CorpConfig;
import com.tencent.wework.foundation.model.pb.WwAllconfig.IndustryInfoList;
import com.tencent.wework.foundation.model.pb.WwCustomer.KFMemInfo;
import com.tencent.wework.foundation.model.pb.WwCustomer.StoreMiniAppPlugInfo;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.UserInfo;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class CustomerServiceContactStaffPluginActivity extends SuperActivity {
    private static final String TAG = "CustomerServiceContactStaffPluginActivity";

    /**
     * Shared by all five cards: the view ID picks both the statistics key and the scene (single_qr
     * 1, multi_qr 2, single_mini_app 3, multi_mini_app 4, contact_me_mp 5). Only single_qr
     * attaches qrPluginInfo, which is still null if requestQrPlugin has not succeeded yet.
     */
    OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A fresh Param on every click, so fields set for one card never carry over to the
            // next.
            CustomerServicePluginSendActivity.Param param = new CustomerServicePluginSendActivity.Param();
            final int id = v.getId();

            if (id == R.id.multi_mini_app) {
                SS.reportCount(79505334, "multi_mini_app", 1);
                param.scene = 4;
            } else if (id == R.id.single_qr) {
                SS.reportCount(79505334, "single_qr", 1);
                param.scene = 1;
                param.pluginInfo = qrPluginInfo;
            } else if (id == R.id.multi_qr) {
                SS.reportCount(79505334, "multi_qr", 1);
                param.scene = 2;
            } else if (id == R.id.single_mini_app) {
                SS.reportCount(79505334, "single_mini_app", 1);
                param.scene = 3;
            } else if (id == R.id.contact_me_mp) {
                SS.reportEvent(79505334, "contact_me_mp", 1);
                param.scene = 5;
            }
            // The Param travels with the launch intent, so the send screen receives the chosen
            // scene and, for single QR, the plugin info.
            Intent intent = SuperActivity.obtainIntent(CustomerServiceContactStaffPluginActivity.this, CustomerServicePluginSendActivity.class, param);
            startActivity(intent);
        }
    };
    PhotoImageView avatarView;
    TextView userNameText;
    CustomerServicePluginCardView singleQrCard;
    CustomerServicePluginCardView multiQrCard;
    CustomerServicePluginCardView singleMiniAppCard;
    CustomerServicePluginCardView multiMiniAppCard;
    CustomerServicePluginCardView contactMeMpCard;
    TopBarView topBarView;
    TextView adminHintText;
    /**
     * Set only by a successful CreateQRCodePlugin callback; stays null until then.
     */
    private StoreMiniAppPlugInfo qrPluginInfo;
    /**
     * Holds the last successful result from either industry lookup; whichever callback arrives
     * later wins.
     */
    private IndustryInfoList industryInfoList;
    private View photoContainer;
    private TextView industryText;
    private View helpView;

    /**
     * Yields the vcode as a string, or an empty string when the user or its extras are null; used
     * only for logging in onCreate.
     */
    private static String getVcode(final WwUser.User user) {
        return (user != null && user.extras != null) ? StringUtil.convertToString(user.extras.vcode) : "";
    }

    private void requestQrPlugin() {
        KFMemInfo info = new KFMemInfo();
        // The plugin is requested for exactly one member, the current login account identified by
        // its vid.
        info.vids = new long[]{MK.service(IAccount.class).getVid()};
        CustomerServiceToolService.getService().CreateQRCodePlugin(0, info, new CustomerServiceToolService.CreatePluginCallback() {
            @Override
            public void onResult(final int errType, final String errMsg, final StoreMiniAppPlugInfo pluginInfo) {
                // Only a zero error type with a non-null result replaces qrPluginInfo; on failure
                // the earlier value is kept and the message is toasted when it is non-empty.
                if (errType == 0 && pluginInfo != null) {
                    qrPluginInfo = pluginInfo;
                } else {
                    if (!StringUtil.isEmpty(errMsg)) {
                        ToastUtil.showMessage(errMsg);
                    }
                }
            }
        });
    }

    /**
     * Starts both lookups without waiting on either. Each success stores the list and redraws on
     * its own, so the industry line can change twice, and a nonzero errType leaves the previous
     * list and text untouched.
     */
    private void requestIndustryInfo() {
        Logger.d(TAG, "requestIndustryInfo");
        Application.getInstance().GetSettingManager().getIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int errType, IndustryInfoList infoList) {
                Logger.d(TAG, "requestIndustryInfoFromLocal()-->onResult:", errType, infoList != null);
                if (errType == 0) {
                    industryInfoList = infoList;
                    updateIndustryView();
                }
            }
        });

        // 与本地获取来的有可能不一致，与服务端第二次进行同步一下
        Application.getInstance().GetSettingManager().GetGidIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int errType, IndustryInfoList infoList) {
                Logger.d(TAG, "requestIndustryInfoFromServer()-->onResult:", errType, infoList != null);

                if (errType == 0) {
                    industryInfoList = infoList;
                    updateIndustryView();
                }
            }
        });
    }

    /**
     * Builds "main/sub" by looking up the corp's industry id in industryInfoList. If the list, the
     * corp config or its industry info is missing, both parts stay empty and the text reads just
     * "/". For example, main "Education" and sub "Higher education" give "Education/Higher
     * education".
     */
    private void updateIndustryView() {
        String strSubType = "";
        String strMainType = "";

        if (industryInfoList != null) {
            CorpConfig corpConfig = IEnterpriseMgr.get().getCurrentCorpInfo();
            if (corpConfig != null && corpConfig.industryInfo != null) {
                strMainType = IEnterpriseMgr.get().FindEnterpriseMainTypeById(corpConfig.industryInfo.id, industryInfoList.infoList);
                strSubType = IEnterpriseMgr.get().FindEnterpriseTypeNameById(corpConfig.industryInfo.id, industryInfoList.infoList);
            }
        }

        Logger.v(TAG, "CustomerServiceContactStaffPluginActivity.updateView_card",
                "mainType", strMainType,
                "subType", strSubType);

        String industryName = strMainType + "/" + strSubType;
        industryText.setText(industryName);
        // Avatar and name are refreshed on every call, including each industry callback, not only
        // at startup.
        avatarView.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
        userNameText.setText(getLoginUserDisplayName());

    }

    /**
     * Prefers the login User's external display name and falls back to the account's login name
     * when no User object is available.
     */
    public static String getLoginUserDisplayName() {
        String loginUserName;
        User user = MK.service(IAccount.class).getLoginUser();
        if (user != null) {
            loginUserName = user.getExternalDisplayName("", false);
        } else {
            loginUserName = MK.service(IAccount.class).getLoginUserName();
        }
        return loginUserName;
    }

    /**
     * Must run before updateView and before any request callback, since both write to the views
     * found here.
     */
    private void initUI() {
        setContentView(R.layout.activity_customer_service_contact_staff_plugin);
        topBarView = findViewById(R.id.top_bar);
        topBarView.setButton(1, 2131236417, 0);
        topBarView.setButton(2, 0, 2131832119);
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int nButtonID) {
                // Only button 1 is handled; any other button ID does nothing.
                switch (nButtonID) {
                    case 1:
                        finish();
                        break;
                }
            }
        });
        helpView = findViewById(R.id.top_bar_help);
        helpView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SS.reportCount(79505334, "help_click", 1);
                String url;
                // The help page depends on whether the current corp is in the education industry.
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    url = "https://help.example/admin/contactplugin/edu/guide";
                } else {
                    url = "https://help.example/admin/contactplugin/guide";
                }
                JsWebLauncher.startWebActivityDefault(CustomerServiceContactStaffPluginActivity.this, null, url);
            }
        });

        avatarView = findViewById(R.id.user_avatar);
        avatarView.setCircularMode(true);
        industryText = findViewById(R.id.industry_info);
        photoContainer = findViewById(R.id.photo_psb_container);
        userNameText = findViewById(R.id.user_name);
        // Each card gets its own display mode and the shared listener; these IDs are the ones
        // onClickListener tests.
        singleQrCard = findViewById(R.id.single_qr);
        singleQrCard.showAvatarPrompt();
        singleQrCard.setOnClickListener(onClickListener);

        multiQrCard = findViewById(R.id.multi_qr);
        multiQrCard.showHintPrompt();
        multiQrCard.setOnClickListener(onClickListener);

        singleMiniAppCard = findViewById(R.id.single_mini_app);
        singleMiniAppCard.showLoggedIn();
        singleMiniAppCard.setOnClickListener(onClickListener);

        multiMiniAppCard = findViewById(R.id.multi_mini_app);
        multiMiniAppCard.showGuest();
        multiMiniAppCard.setOnClickListener(onClickListener);

        contactMeMpCard = findViewById(R.id.contact_me_mp);
        contactMeMpCard.showBinding();
        contactMeMpCard.setOnClickListener(onClickListener);

        adminHintText = findViewById(R.id.hint_title);
    }

    /**
     * Called from onCreate before requestIndustryInfo, so industryInfoList is still null and the
     * industry line first shows "/" until a lookup succeeds.
     */
    private void updateView() {
        updateIndustryView();
        MK.service(IAccount.class).isCurrentUserEnterpriseAdmin();
        // Guards against the layout lacking a hint_title view, which would leave findViewById
        // returning null.
        if (adminHintText != null) {
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                adminHintText.setText(ResourceUtil.getString(2131832117));
            } else {
                adminHintText.setText(ResourceUtil.getString(2131832116));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This callback only logs the user's vcode and never touches the views.
        MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {
            @Override
            public void onUserInfoUpdate(User user, UserInfo userInfo) {
                if (user != null) {
                    WwUser.User transfer = user.getInfo();
                    Logger.v(TAG, "CustomerServiceContactStaffPluginActivity.onUserInfoUpdate", getVcode(transfer));
                }
            }
        });
        // initUI must come before updateView, and both before the requests, so that every callback
        // finds its views already assigned.
        initUI();
        updateView();
        requestIndustryInfo();
        requestQrPlugin();
    }
}

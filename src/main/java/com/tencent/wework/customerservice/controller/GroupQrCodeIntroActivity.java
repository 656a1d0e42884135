/*
 * Introduces group QR codes: a card area shows the logged-in user's avatar, display name and
 * company industry, and three cards each open the QR code detail screen for their own scene
 * number. onCreate binds the views in initUI and fills the card once with whatever is already
 * known. It then asks the settings manager for industry data twice, and each successful answer
 * overwrites industryInfoList and redraws the card. It also asks the customer service tool to
 * create a QR code plugin for the current user, keeping the result in miniAppPlugInfo or toasting
 * the error message.
 */
package com.tencent.wework.customerservice.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.customerservice.views.GroupQrCodeCardView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetIndustryInfoListCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.CustomerServiceToolService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.foundation.model.pb.WwCustomer;
import com.tencent.wework.foundation.model.pb.WwUser;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.statistics.SS;

import unnamed.UserInfo;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ToastUtil;

public class GroupQrCodeIntroActivity extends SuperActivity {
    private static String getVcodeText(WwUser.User user) {
        // Returns an empty string when the user or its extras are missing, so callers need not
        // check either for null.
        return (user == null || user.extras == null) ? "" : StringUtil.asString(user.extras.vcode);
    }

    TextView descText;
    private View helpEntry;
    PhotoImageView avatarView;
    private View avatarLayout;
    TextView userNameText;
    private TextView industryText;
    TopBarView topBarView;
    GroupQrCodeCardView cardScene2View;
    GroupQrCodeCardView cardScene4View;
    GroupQrCodeCardView cardScene5View;
    /**
     * Latest industry list from either settings request. It is null until a request succeeds and
     * is read by updateCardView.
     */
    private WwAllconfig.IndustryInfoList industryInfoList;

    private WwCustomer.StoreMiniAppPlugInfo miniAppPlugInfo;

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            GroupQrCodeDetailActivity.Param param = new GroupQrCodeDetailActivity.Param();
            // Each card's view id selects the scene passed to the detail screen: 5, 2 or 4. Any
            // other id leaves scene at its Param default.
            int id = view.getId();
            if (id == 2131302681) {
                param.scene = 5;
            } else if (id == 2131302741) {
                param.scene = 2;
            } else if (id == 2131301775) {
                param.scene = 4;
            }
            Intent intent = SuperActivity.obtainIntent(GroupQrCodeIntroActivity.this, GroupQrCodeDetailActivity.class, param);
            startActivity(intent);
        }
    };

    private void createQrCodePlugin() {
        WwCustomer.KFMemInfo kfMemInfo = new WwCustomer.KFMemInfo();
        // The plugin is requested for a single member, the logged-in account's vid.
        kfMemInfo.vids = new long[]{MK.service(IAccount.class).getVid()};
        CustomerServiceToolService.getService().CreateQRCodePlugin(0, kfMemInfo, new CustomerServiceToolService.CreatePluginCallback() {
            @Override
            public void onResult(int errorCode, String errMsg, WwCustomer.StoreMiniAppPlugInfo plugInfo) {
                // Success needs both a zero code and a plugin. A failure, or a success with no
                // plugin, shows a toast only when the service sent a non-empty message; otherwise
                // it stays silent and miniAppPlugInfo keeps its old value.
                if (errorCode == 0 && plugInfo != null) {
                    miniAppPlugInfo = plugInfo;
                } else if (!StringUtil.isEmpty(errMsg)) {
                    ToastUtil.showMessage(errMsg);
                }

            }
        });
    }

    private void requestIndustryInfo() {
        Logger.d("CustomerServiceContactStaffPluginActivity", "requestIndustryInfo");
        // Both lookups start back to back, the first logged as local and the second as server.
        // Whichever answers last with code 0 decides the list shown, while a nonzero code leaves
        // the current list and card as they are.
        Application.getInstance().GetSettingManager().getIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int errorCode, WwAllconfig.IndustryInfoList infoList) {
                Logger.d("CustomerServiceContactStaffPluginActivity", "requestIndustryInfoFromLocal()-->onResult:", Integer.valueOf(errorCode), Boolean.valueOf(infoList != null));
                if (errorCode == 0) {
                    // A code of 0 with a null list still replaces the stored list, and the card
                    // then falls back to empty industry names.
                    industryInfoList = infoList;
                    updateCardView();
                }
            }
        });
        Application.getInstance().GetSettingManager().GetGidIndustryInfo(new IGetIndustryInfoListCallback() {
            @Override
            public void onResult(int errorCode, WwAllconfig.IndustryInfoList infoList) {
                Logger.d("CustomerServiceContactStaffPluginActivity", "requestIndustryInfoFromServer()-->onResult:", Integer.valueOf(errorCode), Boolean.valueOf(infoList != null));
                if (errorCode == 0) {
                    industryInfoList = infoList;
                    updateCardView();
                }
            }
        });
    }

    private void updateCardView() {
        // Both names start empty. They are looked up only when an industry list is loaded and the
        // current corp has industry info.
        String empty = "";
        String mainType = empty;
        String subType = mainType;
        if (industryInfoList != null) {
            Corpinfo.CorpConfig currentCorpInfo = IEnterpriseMgr.get().getCurrentCorpInfo();
            if (!(currentCorpInfo == null || currentCorpInfo.industryInfo == null)) {
                mainType = IEnterpriseMgr.get().FindEnterpriseMainTypeById(currentCorpInfo.industryInfo.id, industryInfoList.infoList);
                subType = IEnterpriseMgr.get().FindEnterpriseTypeNameById(currentCorpInfo.industryInfo.id, industryInfoList.infoList);
            }
        }
        Logger.v("CustomerServiceContactStaffPluginActivity", "CustomerServiceContactStaffPluginActivity.updateView_card", "mainType", mainType, "subType", subType);
        // Example: main type A and sub type B give A/B, while the empty defaults give just a
        // slash. This line and the two below need the views bound in initUI.
        industryText.setText(mainType + "/" + subType);
        /* 名片信息 */
        avatarView.setContact(MK.service(IAccount.class).getLoginUserHeadUrl());
        userNameText.setText(getLoginUserDisplayName());
    }

    /**
     * Prefers the login user's external display name and falls back to the account's login name
     * when there is no user object.
     */
    public static String getLoginUserDisplayName() {
        User loginUser = MK.service(IAccount.class).getLoginUser();
        if (loginUser != null) {
            return loginUser.getExternalDisplayName("", false);
        }
        return MK.service(IAccount.class).getLoginUserName();
    }

    private void initUI() {
        setContentView(2131494549);
        topBarView = (TopBarView)findViewById(2131304652);
        topBarView.setButton(1, 2131236417, 0);
        topBarView.setButton(2, 0, 2131827719);
        topBarView.setOnButtonClickedListener(new TopBarView.OnTopBarButtonClickListener() {
            @Override
            public void onTopBarViewButtonClicked(View view, int buttonId) {
                // Only button 1 has an action here, closing the screen. Clicks on button 2 are
                // ignored.
                if (buttonId == 1) {
                    finish();
                }
            }
        });
        helpEntry = findViewById(2131304455);
        helpEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the help click before opening the help page in the app's web view.
                SS.report(79505334, "help_click", 1);
                JsWebLauncher.startWebActivityDefault(GroupQrCodeIntroActivity.this, null, "http://docs.example/admin/contactplugin/guide?type=qun");
            }
        });
        avatarView = (PhotoImageView)findViewById(2131305068);
        avatarView.setCircularMode(true);
        industryText = (TextView)findViewById(2131305069);
        avatarLayout = findViewById(2131305067);
        userNameText = (TextView)findViewById(2131305070);

        cardScene2View = (GroupQrCodeCardView)findViewById(2131302741);
        // The three cards start in fixed states, loading, QR code and error, and nothing in this
        // activity changes them later.
        cardScene2View.showLoadingState();
        cardScene2View.setOnClickListener(onClickListener);

        cardScene4View = (GroupQrCodeCardView)findViewById(2131301775);
        cardScene4View.showQrCodeState();
        cardScene4View.setOnClickListener(onClickListener);

        cardScene5View = (GroupQrCodeCardView)findViewById(2131302681);
        cardScene5View.showErrorState();
        cardScene5View.setOnClickListener(onClickListener);


        descText = (TextView)findViewById(2131298098);
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupQrCodeIntroActivity.class));
    }

    private void updateView() {
        updateCardView();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This callback only logs the user's vcode text and does not touch any view.
        MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {
            @Override
            public void onUserInfoUpdate(User user, UserInfo contactUserInfo) {
                if (user != null) {
                    Logger.v("CustomerServiceContactStaffPluginActivity", "CustomerServiceContactStaffPluginActivity.onUserInfoUpdate", getVcodeText(user.getInfo()));
                }
            }
        });
        // initUI must come before updateView, which writes to the views it binds. The industry
        // requests then redraw the card when their answers arrive.
        initUI();
        updateView();
        requestIndustryInfo();
        createQrCodePlugin();
    }
}

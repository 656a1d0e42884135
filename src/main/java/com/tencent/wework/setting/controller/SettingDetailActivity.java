/*
 * Builds the settings screen and routes each tap on it to the right screen, help page or exit
 * flow. initData stores the context and the English-name flag, asks for login user info and starts
 * an enterprise-list refresh. bindView looks up every item view by id, and initView sets up the
 * top bar and then each item from system config, enterprise state and account data. One shared
 * onClick dispatches taps by view id. Logging out runs a chain of menu, account check, account
 * dialog and confirmation. onResume re-reads the stored red-point flags so that badges cleared in
 * child screens disappear here.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.tencent.mm.api.IWxAppApi;
import com.tencent.wecomponent.MK;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ILoginCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.Corpinfo;
import com.tencent.wework.foundation.model.pb.WwAllconfig;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.msg.views.MessageItemTextView;
import com.tencent.wework.setting.controller.debugswitch.DebugFlagSettingActivity3;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import unnamed.StringUtil;
import unnamed.DebugFlags;
import unnamed.AccountInfo;
import unnamed.DialogUtil;
import unnamed.EncryptConfig;
import unnamed.ConfigFactory;
import unnamed.DeviceFeature;
import unnamed.Logger;
import unnamed.ToastUtil;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.CheckBoxDialog;
import unnamed.EnterpriseEntity;
import unnamed.EnterpriseListCallback;
import unnamed.UserInfo;
import unnamed.QuitHelper;
import unnamed.AppContext;
import unnamed.UpdateFlagHelper;

/**
 * The activity is its own listener in three roles: the click listener for most items, the top-bar
 * listener (only id 1 is handled), and the user-info callback passed to getLoginUserInfo in
 * initData.
 */
public class SettingDetailActivity extends SuperActivity implements OnClickListener,
        TopBarView.OnTopBarButtonClickListener, UserInfo.UserInfoCallback {
    /**
     * Log tag shared by the instance methods and by the static hasFeedbackConvEntrance and
     * logCorpInfo.
     */
    private static final String TAG = "SettingDetailActivity";

    private TopBarView mTopBarView;

    /**
     * Login user info. It is assigned from the return value of getLoginUserInfo and overwritten
     * whenever a callback delivers fresh data. Its accountName decides which logout dialog
     * appears.
     */
    private UserInfo userInfo;

    /**
     * The item views below are filled by findViewById in bindView. setupItems and refreshRedPoint
     * dereference them with no null checks, so bindView must have run first.
     */
    private CommonItemView notifyItem;
    private CommonItemView commonItem;
    private CommonItemView thirdPartAuthItem;// 第三方授权
    private CommonItemView accountItem;
    private CommonItemView feedbackItem;
    private CommonItemView chatRecordItem;
    private CommonItemView aboutItem;
    private CommonItemView debugFlagItem;
    /**
     * Starts as null and is assigned in bindView. setupItems uses it unconditionally.
     */
    private CommonItemView engNameItem = null;// 英文名称
    private CommonItemView helpItem;
    private CommonItemView helpStaffItem;
    private CommonItemView customerServiceItem;
    private CommonItemView privacyItem;
    private CommonItemView securityItem;
    private CommonItemView debugItem;
    private TextView logoutView;
    private CommonItemView myCorpItem;
    /**
     * setupItems hides this view whether or not chat-record saving is enabled.
     */
    private MessageItemTextView chatRecordTipView;

    /**
     * Context saved in initData. Dialogs, the bind flow and the verify-login call are all built on
     * it.
     */
    private Context mContext;

    /**
     * Read once in initData from the stored settings. It only sets the English-name switch's
     * starting position.
     */
    private boolean isEngNameMode;// 英文名称

    /**
     * Handed to the base class's mSuperSettingCanShowRedItem in initData as the red-point keys
     * this screen may show.
     */
    protected String redItemKeys[] = {
            "rp.setting.account",
            "rp.setting.notify",
            "rp.setting.font",
            "rp.setting.bg",
            "rp.setting.help",
            "rp.setting.feedback",
            "rp.setting.about",
    };

    /**
     * No work here. All setup happens in initData, bindView and initView.
     */
    public SettingDetailActivity() {

    }

    /**
     * Configures every item once per screen build: titles, arrows, dividers, listeners and
     * visibility. It reads the cached system config, enterprise flags and the cached enterprise
     * list. When the config is null, resource-string fallbacks are used instead.
     */
    private void setupItems() {
        // One arrow drawable is shared as "button one" by most rows, so it is loaded a single
        // time.
        Drawable drawableArrowRight = getResources().getDrawable(2131236057);

        accountItem.setContentInfo(ResourceUtil.getString(2131832200));
        accountItem.setButtonOne(drawableArrowRight);
        accountItem.setOnClickListener(this);

        notifyItem.setContentInfo(ResourceUtil.getString(2131830614));
        notifyItem.setButtonOne(drawableArrowRight);
        notifyItem.setOnClickListener(this);
        notifyItem.showTopDivider(false);

        privacyItem.setContentInfo(ResourceUtil.getString(2131832418));
        privacyItem.setButtonOne(drawableArrowRight);
        privacyItem.setOnClickListener(this);
        privacyItem.showTopDivider(false);

        commonItem.setContentInfo(ResourceUtil.getString(2131823879));
        commonItem.setButtonOne(drawableArrowRight);
        commonItem.setOnClickListener(this);
        commonItem.showDividers(true, true);

        // Also called from onResume, so the debug entry follows any later change in enterprise
        // state.
        updateDebugItem();

        // 如果开启了加密功能
        if (EncryptConfig.IsEncryptEnable()) {
            thirdPartAuthItem.setOnClickListener(this);
            thirdPartAuthItem.setVisibility(View.VISIBLE);
            thirdPartAuthItem.setButtonTwo(ResourceUtil.getString(2131832972));
            thirdPartAuthItem.setButtonTwo(2131234352, true);
        } else {
            thirdPartAuthItem.setVisibility(View.GONE);
        }

        // The cached config can be null. Every read of it below is guarded, and the titles fall
        // back to string resources.
        WwAllconfig.systemconfig systemConfig = AppContext.getCachedSystemConfig();
        
        // For admins, helpItem is moved to the index feedbackItem had before the removal, keeping
        // its own layout params. If help sits at 8 and feedback at 5, help lands at 5 and feedback
        // moves to 6. If help sits at 3 and feedback at 5, removing help moves feedback to 4, and
        // inserting at 5 puts help just after feedback.
        if (isAdmin()) {
            LinearLayout parentView = ((LinearLayout) helpItem.getParent());
            int feedbackIndex = parentView.indexOfChild(feedbackItem);
            LayoutParams params = (LayoutParams) helpItem.getLayoutParams();
            parentView.removeView(helpItem);
            parentView.addView(helpItem, feedbackIndex, params);
            String title = "";
            if (systemConfig != null) {
                title = StringUtil.asString(systemConfig.helpCenterManageTitle);
            }
            // An empty result, from a null config or a blank field, is replaced by the admin help
            // string resource.
            title = (TextUtils.isEmpty(title)) ? ResourceUtil.getString(2131832371) : title;
            helpItem.setContentInfo(title);
        } else {
            String title = "";
            if (systemConfig != null) {
                title = StringUtil.asString(systemConfig.helpCenterStaffTitle);
            }
            // Non-admins get the staff title, with its own string-resource fallback.
            title = (TextUtils.isEmpty(title)) ? ResourceUtil.getString(2131832370) : title;
            helpItem.setContentInfo(title);
        }
        helpItem.setButtonOne(drawableArrowRight);
        helpItem.setOnClickListener(this);
        helpItem.showTopDivider(false);

        // Hidden by default. It is shown only for non-admins whose config has a non-empty second
        // staff title, and tapping it leads to openStaffHelp.
        helpStaffItem.setVisibility(View.GONE);
        if (!isAdmin() && systemConfig != null) {
            // 添加一个新的成员帮助中心
            String manageKf2Title = StringUtil.asString(systemConfig.helpCenterStaffTitle2);

            if (!TextUtils.isEmpty(manageKf2Title)) {
                helpStaffItem.setVisibility(View.VISIBLE);
                helpStaffItem.setContentInfo(manageKf2Title);
                helpStaffItem.setOnClickListener(this);
                helpStaffItem.setButtonOne(drawableArrowRight);
                helpStaffItem.showTopDivider(false);
            }
        }

        // These three titles and the locale are read only for the debug log below. Nothing else
        // uses them.
        Locale currentLocale = DeviceFeature.getCurrentLocale();
        String helpCenterManageTitle = "";
        String helpCenterStaffTitle = "";
        String helpCenterStaffTitle2 = "";
        if (systemConfig != null) {
            helpCenterManageTitle = StringUtil.asString(systemConfig.helpCenterManageTitle);
            helpCenterStaffTitle = StringUtil.asString(systemConfig.helpCenterStaffTitle);
            helpCenterStaffTitle2 = StringUtil.asString(systemConfig.helpCenterStaffTitle2);
        }
        Logger.d(TAG, "test language",
                "currentLocale ", currentLocale,
                "\nhelpCenterManageTitle ", helpCenterManageTitle,
                "\nhelpCenterStaffTitle ", helpCenterStaffTitle,
                "\nhelpCenterStaffTitle2 ", helpCenterStaffTitle2
        );

        customerServiceItem.setContentInfo(ResourceUtil.getString(2131824487));
        customerServiceItem.setButtonOne(drawableArrowRight);
        customerServiceItem.setOnClickListener(this);
        customerServiceItem.showTopDivider(false);

        // The item ends up hidden either way. The call still writes the corp-config log lines
        // inside hasFeedbackConvEntrance.
        if (hasFeedbackConvEntrance()) {
            customerServiceItem.setVisibility(View.GONE);
        } else {
            customerServiceItem.setVisibility(View.GONE);
        }

        feedbackItem.setContentInfo(ResourceUtil.getString(2131832309));
        feedbackItem.setButtonOne(drawableArrowRight);
        feedbackItem.setOnClickListener(this);
        feedbackItem.showTopDivider(false);

        if (IEnterpriseMgr.get().isAdministrator() && !IEnterpriseMgr.get().isCurrentEnterpriseTencent()) {
            feedbackItem.setVisibility(View.GONE);
        } else {
            feedbackItem.setVisibility(View.GONE);
        }

        // The row is shown only when enterprise chat-record saving is on and the current user is
        // within the saving range. Its anonymous listener replaces the shared one, which is why
        // onClick returns early for this id.
        if (IEnterpriseMgr.get().isChatRecordSaveEnable()
                && ILaunch.get().isSelfInChatRecordRange()) {
            final TextView titleView = chatRecordItem.getTitleView();
            titleView.setText(ResourceUtil.getString(2131823747));
            titleView.setTextColor(ResourceUtil.getColor(2131100024));
            final Drawable rightArrowIcon = ResourceUtil.getDrawable(2131233675);
            titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightArrowIcon, null);
            // dip2px turns 3 dp into pixels for the gap between the title text and the arrow icon.
            titleView.setCompoundDrawablePadding(ResourceUtil.dip2px(3f));
            chatRecordItem.setBottomDividerType(1);
            chatRecordItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(SettingDetailActivity.this, ChatRecordSaveAboutActivity.class));
                }
            });
            chatRecordItem.setRightIconType(1);
            chatRecordItem.setVisibility(View.VISIBLE);
        } else {
            chatRecordItem.setVisibility(View.GONE);
        }

        aboutItem.setContentInfo(ResourceUtil.getString(2131820612));
        aboutItem.setButtonOne(drawableArrowRight);
        aboutItem.setOnClickListener(this);

        debugFlagItem.setContentInfo(ResourceUtil.getString(2131825234));
        debugFlagItem.setButtonOne(drawableArrowRight);
        debugFlagItem.setOnClickListener(this);

        logoutView.setOnClickListener(this);

        engNameItem.setContentInfo(ResourceUtil.getString(2131832399));
        engNameItem.showSwitch(true);

        // The switch's initial state comes from the isEngNameMode value captured in initData.
        engNameItem.setAccessoryChecked(isEngNameMode, this);

        ViewUtils.setVisible(securityItem, false);

        // Counts whatever enterprise list IAccount already holds. The refresh started in initData
        // only logs, so a later result does not change this title.
        updateMyCorpItem();

        if (IEnterpriseMgr.get().isChatRecordSaveEnable()) {
            chatRecordTipView.setVisibility(View.GONE);
        } else {
            chatRecordTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Starts binding through the enterprise manager, with false passed through unchanged. The
     * callback shows a success toast when errCode is 0 and a failure toast for any other code.
     */
    private void bindWeixin() {
        IEnterpriseMgr.get().doBindWeixin(mContext, false,
                new ILoginCallback() {

                    @Override
                    public void onLogin(int errCode, int vid, int param) {
                        if (errCode == 0) {
                            ToastUtil.showRes(2131822820, 2);
                        } else {
                            ToastUtil.showRes(2131822706, 2);
                        }
                    }
                });
    }

    /**
     * Reached only from top-bar button 1. It simply finishes the activity.
     */
    private void exitPage() {
        finish();
    }

    /**
     * Picks a dialog from two account facts. If bound, the logout confirmation opens directly. If
     * an account name is set but not bound, the dialog offers binding (positive) or logging out as
     * is (negative). If neither, it offers binding (positive) or verified login (negative). Other
     * button codes do nothing.
     */
    private void showAccountDialog(boolean isSetEnterpriseAccount, boolean isBindWeixin) {
        if (isSetEnterpriseAccount || isBindWeixin) {
            if (!isBindWeixin) {
                DialogUtil.showDialog(mContext,
                        ResourceUtil.getString(2131832288),
                        null,
                        ResourceUtil.getString(2131822824),
                        ResourceUtil.getString(2131823867),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                switch (which) {
                                    case DialogInterface.BUTTON_NEGATIVE:
                                        // 维持现状退出
                                        showLogoutDialog();
                                        break;

                                    case DialogInterface.BUTTON_POSITIVE:
                                        // 绑定微信号
                                        bindWeixin();
                                        break;
                                }
                            }
                        });
            } else {
                showLogoutDialog();
            }
        } else {
            // Neither an account name nor a binding exists, so logout is not offered here. Both
            // buttons lead to setting up an account first.
            DialogUtil.showDialog(mContext,
                    ResourceUtil.getString(2131832289),
                    null,
                    ResourceUtil.getString(2131822824),
                    ResourceUtil.getString(2131832247),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which) {
                                case DialogInterface.BUTTON_NEGATIVE:
                                    // 绑定认证账号
                                    startVerifyLogin();
                                    break;

                                case DialogInterface.BUTTON_POSITIVE:
                                    // 绑定微信号
                                    bindWeixin();
                                    break;
                            }
                        }
                    });
        }
    }

    /**
     * 企业列表
     */
    private void refreshEnterpriseList() {
        // Asks the account service to refresh the user's enterprise list. The callback only logs
        // the error code and the list size, using 0 for a null list; no view is updated.
        MK.service(IAccount.class)
                .refreshMyEnterpriseList(new EnterpriseListCallback() {
                    @Override
                    public void onResult(int error,
                                                       String errMsg, ArrayList<EnterpriseEntity> listEnterprise) {
                        Logger.d(TAG, "refreshMyEnterpriseList:",
                                error,
                                ((listEnterprise != null) ? listEnterprise.size()
                                        : 0));
                    }
                });
    }

    /**
     * Counts only entries whose isValid() is true. For example, three entries with one invalid
     * give a count of 2, which selects the second title resource. A null or empty list gives 0 and
     * keeps the first title.
     */
    private void updateMyCorpItem() {
        List<EnterpriseEntity> myEnterpriseList = MK.service(IAccount.class)
                .getMyEnterpriseList();
        int enterpriseCount = 0;
        if (myEnterpriseList != null && myEnterpriseList.size() > 0) {
            for (EnterpriseEntity enterpriseInfo : myEnterpriseList) {
                if (enterpriseInfo.isValid()) {
                    enterpriseCount++;
                }
            }
        }
        String title = ResourceUtil.getString(2131830455);
        if (enterpriseCount > 1) {
            title = ResourceUtil.getString(2131832823);
        }
        myCorpItem.setBlackTitle(title);
        myCorpItem.showArrow(true);
        myCorpItem.setOnClickListener(this);
        // The current corp's short name is shown on the right-hand side of the row.
        String corpShortName = IEnterpriseMgr.get().getCurrentCorpShortName();
        myCorpItem.setButtonTwo(corpShortName);
    }

    /**
     * Uses getSystemConfig rather than the cached copy. With a null config nothing opens. An empty
     * second staff URL is replaced by a fixed fallback address, and the title is passed on even
     * when it is empty.
     */
    private void openStaffHelp() {
        WwAllconfig.systemconfig systemConfig = AppContext.getSystemConfig();
        if (systemConfig != null) {
            String helpCenterStaffTitle = StringUtil.asString(systemConfig.helpCenterStaffTitle2);
            String helpCenterStaffUrl = StringUtil.asString(systemConfig.helpCenterStaffUrl2);
            if (!TextUtils.isEmpty(helpCenterStaffUrl)) {
                JsWebLauncher.launch(this,
                        helpCenterStaffTitle, helpCenterStaffUrl);
            }
            else {
                JsWebLauncher.launch(this,
                        helpCenterStaffTitle, "https://help.example/touch/scene_product.html?scene_id=kf1566");
            }
        }
    }

    /**
     * Admins open the manage URL and title, and staff open the staff URL and title. Each value
     * falls back to a fixed address or a string resource when empty. Each path reports its own
     * click key under the same statistics id; the key spellings are used as they stand.
     */
    private void openHelpCenter() {
        if (isAdmin()) {
            String helpCenterManageTitle = StringUtil.asString(AppContext.getSystemConfig().helpCenterManageTitle);
            String helpCenterManageUrl = StringUtil.asString(AppContext.getSystemConfig().helpCenterManageUrl);
            helpCenterManageUrl = (TextUtils.isEmpty(helpCenterManageUrl)) ? "https://admin.example/admin/do?t=help_center" : helpCenterManageUrl;
            helpCenterManageTitle = (TextUtils.isEmpty(helpCenterManageTitle)) ? ResourceUtil.getString(2131832371) : helpCenterManageTitle;
            JsWebLauncher.launch(this, helpCenterManageTitle, helpCenterManageUrl);

            SS.reportKeyValue(78503133,
                    "help_admin_click", 1);
        } else {
            String helpCenterStaffTitle = StringUtil.asString(AppContext.getSystemConfig().helpCenterStaffTitle);
            String helpCenterStaffUrl = StringUtil.asString(AppContext.getSystemConfig().helpCenterStaffUrl);
            helpCenterStaffUrl = (TextUtils.isEmpty(helpCenterStaffUrl)) ? "https://help.example/touch/scene_product.html?scene_id=kf1566" : helpCenterStaffUrl;
            // The original URL is kept separate so both versions can be logged when the parameter
            // is appended.
            String tempUrl = helpCenterStaffUrl;
            // When the enterprise check is true, "&isflag=1" is appended, which assumes the URL
            // already has a query. For example, "…?scene_id=x" becomes "…?scene_id=x&isflag=1".
            if (IEnterpriseMgr.get().isTencent()) {
                Logger.d(TAG, "kf url origin", helpCenterStaffUrl);
                tempUrl = helpCenterStaffUrl + "&isflag=1";
                Logger.d(TAG, "kf url examplecorp", tempUrl);
            }
            helpCenterStaffTitle = (TextUtils.isEmpty(helpCenterStaffTitle)) ? ResourceUtil.getString(2131832370) : helpCenterStaffTitle;

            JsWebLauncher.launch(this, helpCenterStaffTitle, tempUrl);
            SS.reportKeyValue(78503133,
                    "help_menber_click", 1);
        }
    }

    /**
     * The return value is stored right away and then replaced in the callback. The account dialog
     * opens only from inside the callback, after the bind state is read.
     */
    private void checkAccountStatus() {
        userInfo = MK.service(IAccount.class).getLoginUserInfo(new UserInfo.UserInfoCallback() {

            @Override
            public void onUserInfoLoaded(User user,
                                         UserInfo userInfo) {
                boolean isBindWeixin = IEnterpriseMgr.get().isBindWeixin();

                SettingDetailActivity.this.userInfo = userInfo;

                // A non-null userInfo with a non-empty accountName counts as an account already
                // set up.
                boolean isSetEnterpriseAccount =

                        (SettingDetailActivity.this.userInfo != null)
                                && (!StringUtil.isEmpty(SettingDetailActivity.this.userInfo.accountName));

                showAccountDialog(isSetEnterpriseAccount, isBindWeixin);
            }
        });
    }

    /**
     * Confirms logout. The positive button clears two rest-time settings in the current profile
     * and then calls doLogout; the negative button only closes the dialog.
     */
    private void showLogoutDialog() {
        DialogUtil.showCustomDialog(mContext,
                null,
                ResourceUtil.getString(2131832287),
                null,
                0x7fff,
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                true,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {

                            case DialogInterface.BUTTON_POSITIVE:
                                // 重置本地休息时间设置后退出登录
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setInt("KEY_REST_TIME", 0);
                                Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setInt("KEY_REST_TIME_OUT", 0);
                                IAccount.get().doLogout(SettingDetailActivity.this);
                                break;

                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }

                });
    }

    /**
     * Confirms quitting the whole app. The checkbox state, cast from the dialog as a
     * CheckBoxDialog, decides whether new-message notices are received while the app is off.
     */
    private void quitApp() {

        DialogUtil.showDialog(mContext, null,
                ResourceUtil.getString(2131832225),
                ResourceUtil.getString(2131823994),
                ResourceUtil.getString(2131823783),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:

                                QuitHelper.onQuit(mContext, 0, 0, null);
                                ILaunch.get().clearAllActivity();
                                CheckBoxDialog dlg = (CheckBoxDialog) dialog;
                                boolean rcvNewNotice = dlg.isChecked();

                                ToastUtil.showText(rcvNewNotice + "", 1);
                                // Every step that must persist or have effect runs before
                                // System.exit(0). Nothing after that call would execute.
                                AppContext.getSettings().setRcvNewNoticeWhenAppOff(rcvNewNotice);

                                // 关闭所有的小程序进程
                                IWxAppApi.get().WxAppBoot_forceKillAllAppBrandInMainProc();

                                // The home intent is sent before the process ends, so the user
                                // lands on the launcher instead of a cleared task.
                                Intent home = new Intent(Intent.ACTION_MAIN);
                                home.addCategory(Intent.CATEGORY_HOME);
                                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(home);

                                System.exit(0);

                                break;
                        }
                    }
                });
    }

    /**
     * Starts the first verify-login step with the arguments 1 and false passed through as given.
     */
    private void startVerifyLogin() {
        MK.service(IAccount.class).startLoginVeryfyStep1Activity(
                mContext, 1, false);
    }

    /**
     * Static so it can be used without an instance. It returns true only when a profile exists,
     * the corp id is 3 and cusservroomOpen is true. With no profile it returns false without
     * reading corp info, and id 3 with the room closed is also false.
     */
    public static boolean hasFeedbackConvEntrance() {

        boolean hasFeedBackConvEntrance = false;
        if (AccountInfo.isProfileExist()) {
            Corpinfo.CorpConfig corpConfig = Application.getInstance().GetProfileManager().GetCurrentProfile().getCorpInfo();
            Logger.d(TAG, "hasFeedBackConvEntrance corpInfo: ", corpConfig.id, corpConfig.cusservroomOpen);
            hasFeedBackConvEntrance = corpConfig.id == 3 && corpConfig.cusservroomOpen;
        }

        Logger.d(TAG, "hasFeedBackConvEntrance:", hasFeedBackConvEntrance);
        return hasFeedBackConvEntrance;
    }

    /**
     * Triggered by a double tap on the top bar. It writes the current corp info to the verbose
     * log.
     */
    static void logCorpInfo() {
        Logger.v(TAG, "Corpinfo toString",
                IEnterpriseMgr.get().getCurrentCorpInfo()
        );
    }

    /**
     * Button 1 gets an icon and button 2 gets a text label. onTopBarViewButtonClicked acts only on
     * id 1, so a tap on button 2 does nothing there.
     */
    private void initTopBarView() {
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, 2131822687);
        mTopBarView.setOnButtonClickedListener(this);
        mTopBarView.setOnDoubleClickedListener(() -> {
            logCorpInfo();
        });
    }

    /**
     * Without a profile this returns false. Otherwise any corp id other than 1 counts as admin, so
     * id 1 gives false and id 3 gives true. Every call reads the profile fresh and logs the id.
     */
    private boolean isAdmin() {
        boolean isAdmin = false;
        if (MK.service(IAccount.class).isProfileExist()) {
            Profile profile = Application.getInstance().GetProfileManager().GetCurrentProfile();
            Logger.d(TAG, "isEnterpriseAdmin corpInfo: ", profile.getCorpInfo().id);
            isAdmin = (profile.getCorpInfo().id != 1);
        }
        return isAdmin;
    }

    /**
     * Shows a two-entry menu whose icon array is parallel to the text list. Index 0 starts the
     * logout chain through checkAccountStatus, and index 1 starts the quit confirmation.
     */
    private void onExit() {
        List<String> menuItems = new ArrayList<>();
        final Context context = mContext;

        menuItems.add(ResourceUtil.getString(2131832286));
        menuItems.add(ResourceUtil.getString(2131832224));
        DialogUtil.showMenuDialog(context, null, menuItems, new int[] { 2131230829, 2131231013 },
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // 注销
                                checkAccountStatus();
                                break;

                            case 1:
                                // 退出
                                quitApp();
                                break;
                        }
                    }
                });
    }

    /**
     * The callback registered in initData. It only stores the data and does not refresh any view.
     */
    @Override
    public void onUserInfoLoaded(User user, UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * super.bindView runs first, then each view is looked up by id. In release builds the
     * debug-flag item and one more view are hidden before any setup runs.
     */
    @Override
    public void bindView() {
        super.bindView();
        mTopBarView = findViewById(2131304652);
        notifyItem = findViewById(2131303700);
        commonItem = findViewById(2131303676);
        thirdPartAuthItem = findViewById(2131304404);
        accountItem = findViewById(2131303621);
        feedbackItem = findViewById(2131303673);
        chatRecordItem = findViewById(2131303618);
        aboutItem = findViewById(2131303619);
        debugFlagItem = findViewById(2131303664);
        helpItem = findViewById(2131303688);
        helpStaffItem = findViewById(2131303689);
        customerServiceItem = findViewById(2131303661);
        privacyItem = findViewById(2131303701);

        if (DebugFlags.isReleaseBuild()) {
            debugFlagItem.setVisibility(View.GONE);
            findViewById(2131297914).setVisibility(View.GONE);
        }
        engNameItem = (CommonItemView) findViewById(2131304142);

        logoutView = (TextView) findViewById(2131303672);
        myCorpItem = (CommonItemView) findViewById(2131303698);

        securityItem = (CommonItemView) findViewById(2131303731);
        debugItem = (CommonItemView) findViewById(2131303725);

        chatRecordTipView = findViewById(2131299766);
    }

    /**
     * The entry is shown only when the enterprise manager allows it, and it is hidden otherwise.
     * It is protected and rerun on every onResume.
     */
    protected void updateDebugItem() {
        if (IEnterpriseMgr.get().isShowSettingDebugEntry()) {
            debugItem.setVisibility(View.VISIBLE);
            debugItem.setBlackTitle(ResourceUtil.getString(2131832934));
            debugItem.showArrow(true);
            debugItem.setBottomDividerType(1);
            debugItem.setRightRedPointShown(AppContext.ShouldDisplayRedPoint("rp.setting.debug"));
            debugItem.setRightRedPointShown(AppContext.ShouldDisplayRedPoint("rp.setting.debug.newautoreceipt"));
            debugItem.setOnClickListener(this);
        } else {
            debugItem.setVisibility(View.GONE);
        }
    }

    /**
     * mContext and isEngNameMode are set before super.initData runs. The red-point keys are handed
     * to the base-class field only after it returns, and then the enterprise-list refresh starts.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        mContext = context;
        isEngNameMode = AppContext.getSettings().isEngNameMode();
        userInfo = MK.service(IAccount.class).getLoginUserInfo(this);
        super.initData(context, attrs);
        mSuperSettingCanShowRedItem = redItemKeys;
        refreshEnterpriseList();
    }

    /**
     * The layout is set here directly, and null is returned instead of an inflated view.
     */
    @Override
    public View initLayout(LayoutInflater layoutInflater) {
        setContentView(2131495689);
        return null;
    }

    /**
     * The top bar is set up before the items. Both rely on the views bound in bindView.
     */
    @Override
    public void initView() {
        super.initView();
        initTopBarView();
        setupItems();
    }

    /**
     * Request code 1 comes from the my-corp tap in onClick. A result of 1 from that screen also
     * closes this one.
     */
    @Override
    public void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        Logger.d(TAG, "onActivityResult()", req, res);
        if (req == 1 && res == 1) {
            finish();
        }
    }

    /**
     * Dispatches on the ids bound in bindView, and each branch returns after acting. Most branches
     * mark their red-point key as clicked, so the next refreshRedPoint, run on resume, hides that
     * badge.
     */
    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == 2131303700) {
            startActivity(new Intent(this, NewNoticeActivity.class));
            AppContext.getSettings().setItemRedClicked("rp.setting.notify");
            return;
        }

        if (id == 2131303701) {
            startActivity(SettingPrivateOldActivity.createIntent(this));
            return;
        }
        if (id == 2131303676) {
            GeneralSettingActivity.start(this);
            AppContext.getSettings().setItemRedClicked("rp.setting.common");
            return;
        }

        if (id == 2131303673) {
            IMsg.get().startWexinWorkCustomerServiceConversation(4);
            AppContext.getSettings().setItemRedClicked("rp.setting.feedback");
            if (isAdmin()) {
                SS.reportKeyValue(78503133,
                        "help_admin_service_click", 1);
            }
            return;
        }

        // This row has its own listener set in setupItems, so nothing is done here.
        if (id == 2131303618) {
            return;
        }

        if (id == 2131303619) {
            SS.reportCount(SS.EmCountReportItem.ABOUT_WECHAT_WORK, 1);
            // The about badge is recomputed before update flag 2 is set and the key is marked
            // clicked. refreshRedPoint uses the same flag and key.
            aboutItem.setRightRedPointShown(AppContext.getSettings().isShowItemRed("rp.setting.about"));
            UpdateFlagHelper.setUpdateFlagShow(2);
            startActivity(new Intent(this, AboutRTXActivity.class));
            AppContext.getSettings().setItemRedClicked("rp.setting.about");
            return;
        }

        if (id == 2131303664) {
            startActivity(DebugFlagSettingActivity3.newIntent(this));
            return;
        }

        if (id == 2131303672) {
            onExit();
            return;
        }

        if (id == 2131303621) {
            startActivity(new Intent(this, SettingAccountActivity.class));
            AppContext.getSettings().setItemRedClicked("rp.setting.account");
            return;
        }

        if (id == 2131303688) {
            openHelpCenter();
            AppContext.getSettings().setItemRedClicked("rp.setting.help");
            return;
        }

        if (id == 2131303689) {
            openStaffHelp();
            return;
        }

        if (id == 2131303661) {
            IMsg.get().startFeedbackConversation_MessageListActivity();
            AppContext.getSettings().setItemRedClicked("rp.setting.feedback");
            return;
        }

        if (id == 2131303698) {
            AppContext.getSettings().setItemRedClicked("rp.mycompany");
            // Clearing this gid-scoped flag makes refreshRedPoint pass 0 instead of -1 as the
            // my-corp count.
            ConfigFactory.clearFlag(
                    "key_setting_my_corp_item_need_show_red",
                    IAccount.get().getGid());
            startActivityForResult(new Intent(this, IEnterpriseMgr.get()
                    .getEnterpriseListActivityClass()), 1);
            return;
        }

        if (id == 2131304404) {
            startActivity(new Intent(this,
                    SettingThirdPartAuthTipActivity.class));
            return;
        }

        if (id == 2131303725) {
            enterDebugSwitchActivity();
            return;
        }
    }

    /**
     * The two highlight flags are read before their red points are cleared, so the target screen
     * still learns which items were pending. The target class depends on the enterprise check,
     * while one static newIntent builder is used for both classes.
     */
    private void enterDebugSwitchActivity() {
        SettingTencentDebugActivity.Param param = new SettingTencentDebugActivity.Param();
        param.highlightReadStat = AppContext.ShouldDisplayRedPoint("rp.setting.debug");
        param.highlightNewMessage = AppContext.ShouldDisplayRedPoint("rp.setting.debug.newautoreceipt");

        Class<?> activity = null;
        if (IEnterpriseMgr.get().isTencent()) {
            activity = SettingTencentDebugActivity.class;
        } else {
            activity = SettingGeneralDebugActivity.class;
        }

        startActivity(SettingTencentDebugActivity.newIntent(this, activity, param));
        AppContext.setItemRedClickedNoReport("rp.setting.debug");
        AppContext.setItemRedClickedNoReport("rp.setting.debug.newautoreceipt");
    }

    /**
     * Leaving the screen marks the "rp.setting" group as read.
     */
    @Override
    public void onPause() {
        super.onPause();
        markRedRead("rp.setting");
    }

    /**
     * Runs on every return from a child screen. Badges are re-read from the stored flags, and
     * debug-entry visibility is checked again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ResourceUtil.notifyActivityResumed(this);
        refreshRedPoint();
        updateDebugItem();
    }

    /**
     * Only id 1, the left button, is handled. Other ids fall through with no effect.
     */
    @Override
    public void onTopBarViewButtonClicked(View view, int id) {
        if (id == 1) {
            exitPage();
            return;
        }
    }

    /**
     * Each badge comes from its stored key. The about badge also shows when update flag 2 is set,
     * even if its key is cleared.
     */
    @Override
    public void refreshRedPoint() {
        accountItem.setRightRedPointShown(AppContext.getSettings().isShowItemRed("rp.setting.account"));
        notifyItem.setRightRedPointShown(AppContext.getSettings().isShowItemRed("rp.setting.notify"));
        helpItem.setRightRedPointShown(AppContext.getSettings().isShowItemRed("rp.setting.help"));
        feedbackItem.setRightRedPointShown(AppContext.getSettings().isShowItemRed("rp.setting.feedback"));
        aboutItem.setRightRedPointShown(UpdateFlagHelper.isUpdateFlagShow(2) || (AppContext.getSettings().isShowItemRed("rp.setting.about")));// 增加检查项目升级动作标记判断
        commonItem.setRightRedPointShown(AppContext.getSettings().isShowItemRed("rp.setting.common"));

        myCorpItem.setRightRedPointShown(AppContext.ShouldDisplayRedPoint("rp.mycompany"));
        // Both branches overwrite the initial value. The gid-scoped flag gives -1 when it is set
        // and 0 when it is cleared or missing.
        int count = -1;
        if (ConfigFactory.getBoolean("key_setting_my_corp_item_need_show_red",
                false, IAccount.get().getGid())) {
            count = -1;
        } else {
            count = 0;
        }
        myCorpItem.setRedCountText(count);
    }
}

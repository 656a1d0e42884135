/*
 * Shows and edits the settings of the mail account bound to the current profile. onCreateView
 * binds the rows in initUI, then fills them from the mail service in updateViews and, for
 * corporate mail only, from an asynchronous usage query in loadMailUsage. Row taps open
 * MailConfigActivity, push a child fragment into root_content_view, or, for the unbind button,
 * offer rebind or unbind. Child detail fragments call back through commonCallback so the labels
 * refresh. The rebind and unbind flows leave through verification or not-supported screens, whose
 * results come back as request codes 1 and 2 to onActivityResult, which either refreshes this
 * screen or returns the user to a main screen and closes this one.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.IGetUserMailInfoCallback;
import com.tencent.wework.foundation.callback.IHideConversationCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.logic.Profile;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.MailSettingInfo;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.launch.api.ILaunch;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.OptionItem;
import unnamed.ListDialog;
import unnamed.PermissionHelper;
import unnamed.MailCheckHelper;
import unnamed.MailHelper;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

/**
 * Acts as the click listener for its own rows and as the top bar listener, so one instance
 * receives every tap that initUI routes to it.
 */
public class MailDetailSettingFragment extends SuperFragment implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Used only as the log tag in commonCallback.
     */
    private static String TAG = "MailDetailSetting";

    private TopBarView mTopBarView;
    private CommonItemView recvMailTipsItem; // 接收邮件通知开关
    private ConfigurableTextView recvMailTipsText;
    private CommonItemView mailConfigItem; // 邮箱配置
    private CommonItemView syncFilterItem; // 邮件同步规则
    private CommonItemView mailBoxItem; // 邮箱聚合
    private CommonItemView blackListItem; // 黑名单
    private CommonItemView syncIntervalItem; // 邮件同步频次
    private CommonItemView fetchPicItem; // 自动拉取图片
    private CommonItemView accountItem; // 当前登录的邮箱账户
    private CommonItemView capacityItem; // 邮箱空间
    private CommonItemView upgradeItem; // 邮箱升级
    /**
     * Opens the rebind/unbind option list through onClick; made visible unconditionally in initUI.
     */
    private Button unbindButton;
    /**
     * Bound in initUI after the other rows; its switch mirrors MailSetting.saveCalendar.
     */
    private CommonItemView calendarItem;

    /**
     * Registered with addCallback on each MailSettingInfoDetailFragment opened from onClick;
     * whatever type or result arrives, it only re-reads the settings through updateViews, so the
     * row that was edited shows its new value.
     */
    @Override
    public void commonCallback(int type, int result, int index, String title, Object args) {
        Logger.debug(TAG, new Object[]{"commonCallback", type});
        updateViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both by the config screen opened in onClick and by the verify
        // screen started in handleEditRequest; on success the labels and the usage rows are
        // reloaded.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            updateViews();
            loadMailUsage();
        }

        // 解绑状态返回
        if (requestCode == 2) {
            // Request code 2 is the value passed by the screens started after a successful unbind.
            // OK reloads the screen like request code 1; any other result, including cancel,
            // leaves this screen.
            if (resultCode == Activity.RESULT_OK) {
                updateViews();
                loadMailUsage();
            } else {
                // mailEntryFlag chooses the main activity; otherwise isFourMainTab picks between
                // the main activity and the enterprise app activity. CLEAR_TOP removes the
                // activities above the target when it is already in the task, and finish closes
                // this host as well.
                if (MailCheckHelper.mailEntryFlag) {
                    Intent varIntent = new Intent(getActivity(), ILaunch.get().getWwMainActivityClass());
                    varIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(varIntent);
                } else {
                    Intent varIntent = new Intent(getActivity(), (ISetting.get().isFourMainTab() ? ILaunch.get().getWwMainActivityClass() : ISetting.get().getEnterpriseAppActivityClass()));
                    varIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(varIntent);
                }
                finish();
            }
        }
    }

    /**
     * Dispatches by view id. The three detail rows share MailSettingInfoDetailFragment and differ
     * only by type: 2 for the sync filter, 0 for the sync interval and 1 for image fetching. The
     * mailbox and blacklist rows push their own fragments, and the unbind button opens the option
     * list.
     */
    @Override
    public void onClick(View v) {
        // 将页面切换到具体的某一个页面
        int id = v.getId();
        if (id == R.id.contact_im_server_config_item) {
            Intent varIntent = MailConfigActivity.createIntentForCurrentProfile(getActivity());
            // Started on the activity rather than the fragment, so the result is delivered first
            // to the host activity's onActivityResult with code 1.
            getActivity().startActivityForResult(varIntent, 1);
        } else if (id == R.id.mail_sync_filter_item) {
            MailSettingInfoDetailFragment fragment = new MailSettingInfoDetailFragment();
            fragment.setFragmentContainer(R.id.root_content_view);
            fragment.setType(2);
            // Every detail fragment gets this callback so that commonCallback can refresh the
            // labels after an edit.
            fragment.addCallback(this);
            addFragment(fragment, R.id.root_content_view);
        } else if (id == R.id.mail_mailbox_setting_item) {
            MailBoxSettingFragment varFragment = new MailBoxSettingFragment();
            varFragment.setFragmentContainer(R.id.root_content_view);
            addFragment(varFragment, R.id.root_content_view);

        } else if (id == R.id.black_list_item) {
            // create blackListFragment
            MailSettingBlackListFragment varFragment = new MailSettingBlackListFragment();
            varFragment.setFragmentContainer(R.id.root_content_view);
            addFragment(varFragment, R.id.root_content_view);
        } else if (id == R.id.email_sync_interval_key_item) {
            MailSettingInfoDetailFragment fragment = new MailSettingInfoDetailFragment();
            fragment.setFragmentContainer(R.id.root_content_view);
            fragment.setType(0);
            fragment.addCallback(this);
            addFragment(fragment, R.id.root_content_view);
        } else if (id == R.id.email_fetch_pic_item) {
            MailSettingInfoDetailFragment fragment = new MailSettingInfoDetailFragment();
            fragment.setFragmentContainer(R.id.root_content_view);
            fragment.setType(1);
            fragment.addCallback(this);
            addFragment(fragment, R.id.root_content_view);
        } else if (id == R.id.unbind_button) {
            showOptionChoices();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initUI must run before updateViews and loadMailUsage, because both dereference the row
        // fields it assigns.
        mRootView = inflater.inflate(R.layout.mail_detail_setting, null);
        initUI();
        updateViews();
        loadMailUsage();
        return mRootView;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 is the back arrow set up in initUI; the title button 2 has no action here.
        if (buttonId == 1) {
            onBackClick();
        }
    }

    /**
     * Re-reads all labels from the current services on each call. When isQQMail, isActiveSyncMail
     * or isCorpMail holds, the sync interval row is hidden. When isQQMail or isCorpMail holds, the
     * config and image rows are also hidden, and the method returns before any setting is read, so
     * the sync filter row keeps its layout visibility and no labels are filled.
     */
    private void updateViews() {
        // 账户名字
        accountItem.setContentInfo(ResourceUtil.getString(R.string.mail_account));
        accountItem.setButtonTwo(MK.service(IAccount.class).getLoginUserInfo(null).account);
        // Disabled so the row only displays the logged-in account name and does not react to taps.
        accountItem.setEnabled(false);
        if (MailHelper.isQQMail() || MailHelper.isActiveSyncMail() || MailHelper.isCorpMail())
            syncIntervalItem.setVisibility(View.GONE);
        else
            syncIntervalItem.setVisibility(View.VISIBLE);

        if (MailHelper.isQQMail() || MailHelper.isCorpMail()) {
            mailConfigItem.setVisibility(View.GONE);
            fetchPicItem.setVisibility(View.GONE);
            return;
        }

        mailConfigItem.setVisibility(View.VISIBLE);
        fetchPicItem.setVisibility(View.VISIBLE);
        // The sync filter row applies only to ActiveSync accounts; for other accounts it is hidden
        // but its label is still filled below.
        if (MailHelper.isActiveSyncMail())
            syncFilterItem.setVisibility(View.VISIBLE);
        else
            syncFilterItem.setVisibility(View.GONE);

        // Read on every call, so changes saved by a child fragment appear when commonCallback
        // triggers a refresh.
        MailSettingInfo.MailSetting varSetting = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSetting();
        String varSyncInterval = "";
        // Only 1800, 3600 and 7200 seconds map to labels (half hour, one hour, two hours). For
        // example, 3600 shows the one-hour text, while any other value leaves the label as the
        // empty string.
        if (varSetting.syncInterval == 1800)
            varSyncInterval = ResourceUtil.getString(R.string.mail_interval_half_hour);
        else if (varSetting.syncInterval == 3600)
            varSyncInterval = ResourceUtil.getString(R.string.mail_interval_hour);
        else if (varSetting.syncInterval == 7200)
            varSyncInterval = ResourceUtil.getString(R.string.mail_interval_two_hour);
        syncIntervalItem.setButtonTwo(varSyncInterval);
        syncIntervalItem.setButtonTwoTextColor(ResourceUtil.getColor(R.color.naviagtion_item_right_text_color));

        String varAutoFetch = varSyncInterval;
        // Modes 0, 1 and 2 select the on-Wi-Fi, never and automatic image-fetch strings.
        switch (varSetting.fetchPicMode) {
            case 0:
                varAutoFetch = ResourceUtil.getString(R.string.auto_fetch_on_wifi);
                break;
            case 1:
                varAutoFetch = ResourceUtil.getString(R.string.auto_fetch_never);
                break;
            case 2:
                varAutoFetch = ResourceUtil.getString(R.string.auto_fetch);
                break;
            default:
                break;
        }
        fetchPicItem.setButtonTwo(varAutoFetch);
        fetchPicItem.setButtonTwoTextColor(ResourceUtil.getColor(R.color.naviagtion_item_right_text_color));
        String varSyncFilter = varAutoFetch;
        // The filter type is read from the mail service separately from MailSetting. Type 5 shows
        // the all-mail text, 2 the no-week text and 1 the three-day text, and type 3 has its own
        // string.
        switch (Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetActiveSyncFilterType()) {
            case 5:
                varSyncFilter = ResourceUtil.getString(R.string.mail_input_latest_valid_all);
                break;
            case 3:
                varSyncFilter = ResourceUtil.getString(2131829725);
                break;
            case 2:
                varSyncFilter = ResourceUtil.getString(R.string.mail_input_latest_no_week);
                break;
            case 1:
                varSyncFilter = ResourceUtil.getString(R.string.mail_input_latest_valid_3day);
                break;
            default:
                break;
        }
        syncFilterItem.setButtonTwo(varSyncFilter);
        syncFilterItem.setButtonTwoTextColor(ResourceUtil.getColor(R.color.naviagtion_item_right_text_color));
    }

    /**
     * Only corporate mail has capacity and upgrade rows; for any other account both rows are
     * hidden and nothing is queried. Otherwise both rows first show the checking text and stay
     * disabled, and GetUserMailInfo fills them in later from its callback.
     */
    private void loadMailUsage() {
        if (!MailHelper.isCorpMail()) {
            capacityItem.setVisibility(View.GONE);
            upgradeItem.setVisibility(View.GONE);
            return;
        }
        final Profile currentProfile = Application.getInstance().GetProfileManager().GetCurrentProfile();
        MailCheckHelper.fetchMailStatus();

        capacityItem.setContentInfo(ResourceUtil.getString(R.string.mail_capacity));
        capacityItem.setButtonTwo(ResourceUtil.getString(R.string.mail_account_check));
        capacityItem.setVisibility(View.VISIBLE);
        capacityItem.setEnabled(false);

        upgradeItem.setContentInfo(ResourceUtil.getString(R.string.str_mail_upgread));
        upgradeItem.setButtonTwo(ResourceUtil.getString(R.string.mail_account_check));
        upgradeItem.setVisibility(View.VISIBLE);
        upgradeItem.setEnabled(false);

        currentProfile.getServiceManager().GetMailService().GetUserMailInfo(new IGetUserMailInfoCallback() {

            @Override
            public void onResult(int errorCode, WwMail.UserMailInfo info) {
                // errorCode is not examined; a null info leaves the checking placeholders on both
                // rows.
                if (info != null) {
                    String varMailVip = StringUtil.formatVip(info.vip);
                    // A VIP text containing the unsupported string or the literal paid marker
                    // switches both rows to paid-version wording, and no sizes are shown.
                    if (varMailVip != null && (varMailVip.contains(ResourceUtil.getString(R.string.unsupport_default)) || varMailVip.contains("收费"))) {
                        capacityItem.setButtonTwo(ResourceUtil.getString(R.string.limited_paid_version));
                        upgradeItem.setButtonTwo(ResourceUtil.getString(R.string.upgrade_charge_version));
                    } else {
                        // 总容量按 G 显示，已用容量按 M 显示
                        String varTotalSize = String.format("%.1fG", info.mailTotalSize / 1024.0);
                        // The total is divided by 1024 and shown with one decimal, so 5120 becomes
                        // "5.0G". String.format uses the default locale, so the decimal separator
                        // can be a comma.
                        String varUsedSize = String.format("%.1fM", info.mailUsedSize);
                        // The capacity string takes the total first and the used size second.
                        capacityItem.setButtonTwo(ResourceUtil.getString(R.string.mail_capacity_used, varTotalSize, varUsedSize));
                        upgradeItem.setButtonTwo(ResourceUtil.getString(R.string.limited_version));
                    }
                }
            }
        });
    }

    /**
     * Offers rebind (id 0) and unbind (id 1) under the logged-in account name as the title. The
     * click listener dispatches on these same ids, so they must stay in step.
     */
    private void showOptionChoices() {
        try {
            String varOperateTitle = MK.service(IAccount.class).getLoginUserInfo(null).account;
            List<OptionItem> varItemList = new ArrayList<OptionItem>();
            OptionItem varItem = new OptionItem(ResourceUtil.getString(R.string.mail_account_rebind), 0);
            varItemList.add(varItem);
            varItem = new OptionItem(ResourceUtil.getString(R.string.mail_account_unbind), 1);
            varItemList.add(varItem);
            DialogUtil.showOptionDialog(getContext(), varOperateTitle, varItemList, new ListDialog.ListItemClickListener() {

                @Override
                public void onListItemClick(OptionItem item) {
                    switch (item.id) {
                        case 0:
                            handleEditRequest();
                            break;
                        case 1:
                            confirmUnbind();
                            break;
                        default:
                            break;
                    }
                }
            });
        } catch (Throwable e) {

        }
    }

    /**
     * Only the positive button proceeds. The unbind request runs inside a Runnable posted through
     * ThreadUtil; that Runnable shows the progress dialog, and the result callback dismisses it.
     */
    private void confirmUnbind() {
        DialogUtil.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.mail_account_unbind_confirm),
                ResourceUtil.getString(R.string.mail_account_rebind_confirm), ResourceUtil.getString(2131829628),
                ResourceUtil.getString(R.string.cacel_upload), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            ThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    showProgress(ResourceUtil.getString(R.string.mail_unbinding));
                                    Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetDepartmentService()
                                            .SetEmailUnBind(MK.service(IAccount.class).getLoginUserInfo(null).account, new ISuccessCallback() {

                                                @Override
                                                public void onResult(int errorCode) {
                                                    dismissProgress();
                                                    // Only errorCode 0 does anything beyond dismissing
                                                    // the progress; other codes return without a
                                                    // message. After success, the user goes to
                                                    // MailVerifyActivity with 5 and 2 when
                                                    // GetCorpDefaultMail is non-empty, or to
                                                    // MailNotSupportActivity with 2 otherwise. In both
                                                    // cases 2 matches the unbind branch of
                                                    // onActivityResult.
                                                    switch (errorCode) {
                                                        case 0:
                                                            // On success the event is reported and the local
                                                            // mail data is reset. Then the mail conversation is
                                                            // looked up by key (3, 10004L), the same key
                                                            // MailEntranceActivity uses to open the mail list.
                                                            SS.report(78502205, "mail_unbundling_suc", 1);
                                                            // 原来的数据全部清空
                                                            Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().ResetMailProfileUnBind();
                                                            // 清空邮件的会话
                                                            Conversation varConversation = IConversation.get().getConversationService()
                                                                    .GetCacheConversationByKey(3, 10004L);
                                                            // The conversation may not be cached, so it is
                                                            // marked read and hidden only when both it and its
                                                            // info exist; the hide result is ignored.
                                                            if (varConversation != null && varConversation.getInfo() !=null) {
                                                                IConversation.get().getConversationService().MarkReaded(varConversation);
                                                                IConversation.get().getConversationService().HideConversation(varConversation, new IHideConversationCallback() {
                                                                    @Override
                                                                    public void onResult(int ret, Conversation coversation) {
                                                                    }
                                                                });
                                                            }
                                                            // 跳转界面
                                                            if (!TextUtils.isEmpty(Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail())) {
                                                                // 跳转MailVerifyActivity(unbind)
                                                                MailVerifyActivity.startForResult(getActivity(), 5, 2);

                                                            } else {
                                                                // 跳转MailNotSupportActivity
                                                                MailNotSupportActivity.startForResult(getActivity(), 2);
                                                            }
                                                            break;

                                                        default:
                                                            break;
                                                    }
                                                }
                                            });

                                }
                            });
                        }
                    }
                });
    }

    /**
     * Corp config code 4 decides whether the user may change the mail binding. If it is editable,
     * verification starts with a first argument of 5 when a corp default mail exists, or 2
     * otherwise. Its request code 1 leads to the refresh branch of onActivityResult.
     */
    private void handleEditRequest() {
        if (ISetting.get().isCorpConfigEditable(4)) {
            if (!TextUtils.isEmpty(Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetCorpDefaultMail())) {
                // 跳转MailVerifyActivity(verify->setting)
                MailVerifyActivity.startForResult(getActivity(), 5, 1);
            } else {
                // 跳转MailVerifyActivity(verify)
                MailVerifyActivity.startForResult(getActivity(), 2, 1);
            }
        } else {
            // Otherwise, a confirm dialog about the restriction is posted 50 ms later rather than
            // opened directly from the option-list click. Its positive button opens the
            // contact-administrator entry with code 4.
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    DialogUtil.showConfirmDialog(getActivity(), ResourceUtil.getString(R.string.mail_config_limit),
                            ResourceUtil.getString(R.string.mail_permission),
                            ResourceUtil.getString(R.string.contact_admin), ResourceUtil.getString(R.string.cancel), new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (which == DialogInterface.BUTTON_POSITIVE) {
                                        IEnterpriseMgr.get().onContactAdminiatratorEntryClicked(getActivity(), 4, 0, ResourceUtil.getString(R.string.verify_alarm_tip), "");
                                    }
                                }
                            });
                }
            }, 50);
        }

    }

    /**
     * Assigns every row field that the other methods use, which is why it runs first in
     * onCreateView. Top bar button 1 is back and button 2 is the title. Only the six navigation
     * rows and the unbind button get this fragment as their click listener; the account, capacity
     * and upgrade rows get none.
     */
    private void initUI() {
        mTopBarView = (TopBarView) mRootView.findViewById(R.id.topbar);
        mTopBarView.setButton(1, R.drawable.topbar_return_item_bg, 0);
        mTopBarView.setButton(2, 0, R.string.setting_title);
        mTopBarView.setOnButtonClickedListener(this);

        recvMailTipsItem = (CommonItemView) mRootView.findViewById(R.id.mail_remind_item);
        recvMailTipsText = (ConfigurableTextView) mRootView.findViewById(R.id.tv_receive_mail_tips_text);
        mailConfigItem = (CommonItemView) mRootView.findViewById(R.id.contact_im_server_config_item);
        syncFilterItem = (CommonItemView) mRootView.findViewById(R.id.mail_sync_filter_item);
        mailBoxItem = (CommonItemView) mRootView.findViewById(R.id.mail_mailbox_setting_item);
        blackListItem = (CommonItemView) mRootView.findViewById(R.id.black_list_item);
        syncIntervalItem = (CommonItemView) mRootView.findViewById(R.id.email_sync_interval_key_item);
        fetchPicItem = (CommonItemView) mRootView.findViewById(R.id.email_fetch_pic_item);
        accountItem = (CommonItemView) mRootView.findViewById(R.id.email_linked_account_item);
        capacityItem = (CommonItemView) mRootView.findViewById(R.id.mail_capacity_item);
        upgradeItem = (CommonItemView) mRootView.findViewById(R.id.mail_upgrade_item);
        unbindButton = (Button) mRootView.findViewById(R.id.unbind_button);
        mailConfigItem.setBlackTitle(ResourceUtil.getString(R.string.mail_detail_config));
        syncFilterItem.setBlackTitle(ResourceUtil.getString(R.string.mail_async_max_days));
        mailBoxItem.setBlackTitle(ResourceUtil.getString(R.string.mail_mailbox_setting));
        blackListItem.setBlackTitle(ResourceUtil.getString(R.string.mail_setting_black_list));
        syncIntervalItem.setBlackTitle(ResourceUtil.getString(R.string.mail_async_rate));
        fetchPicItem.setBlackTitle(ResourceUtil.getString(R.string.auto_get_text));
        mailConfigItem.setArrowVisible(true);
        syncFilterItem.setArrowVisible(true);
        mailBoxItem.setArrowVisible(true);
        blackListItem.setArrowVisible(true);
        syncIntervalItem.setArrowVisible(true);
        fetchPicItem.setArrowVisible(true);


        mailConfigItem.setOnClickListener(this);
        syncFilterItem.setOnClickListener(this);
        mailBoxItem.setOnClickListener(this);
        blackListItem.setOnClickListener(this);
        syncIntervalItem.setOnClickListener(this);
        fetchPicItem.setOnClickListener(this);

        unbindButton.setVisibility(View.VISIBLE);
        unbindButton.setOnClickListener(this);
        // The receive-tips row and its text appear only while KEY_RECV_MAIL_TIPS is false. The
        // toggle flips the checked state and writes it straight back to the profile settings.
        if (Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_RECV_MAIL_TIPS")) {
            recvMailTipsText.setVisibility(View.GONE);
            recvMailTipsItem.setVisibility(View.GONE);
        } else {
            recvMailTipsItem.setContentInfo(getString(R.string.mail_receive_mail_tips));
            recvMailTipsItem.setAccessoryChecked(Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().getBool("KEY_RECV_MAIL_TIPS"), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isChecked = !recvMailTipsItem.isChecked();
                    Application.getInstance().GetProfileManager().GetCurrentProfile().getSettings().setBool("KEY_RECV_MAIL_TIPS", isChecked);
                    recvMailTipsItem.setChecked(isChecked);
                }
            });
            recvMailTipsText.setVisibility(View.VISIBLE);
            recvMailTipsItem.setVisibility(View.VISIBLE);
        }

        calendarItem = (CommonItemView) mRootView.findViewById(R.id.mail_calendar_refurbish_item);
        calendarItem.setBlackTitle(getString(R.string.calendar_refurbish_to_calendar));

        // The calendar switch starts from the saveCalendar value of the current MailSetting.
        calendarItem.setAccessoryChecked(
                Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSetting().saveCalendar,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The view is flipped first, and its new state is copied into a freshly
                        // read MailSetting, which is then saved whole.
                        calendarItem.setChecked(!calendarItem.isChecked());

                        MailSettingInfo.MailSetting setting = Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetMailSetting();
                        setting.saveCalendar = calendarItem.isChecked();

                        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().SetMailSetting(setting);

                        // Turning the option off reports a statistic; turning it on asks
                        // PermissionHelper for permission.
                        if (!setting.saveCalendar) {
                            SS.report(78502205, "mail_calendar_close", 1);
                        } else {
                            PermissionHelper.requestPermission(getContext(), false, null);
                        }

                    }
                });
    }

}

/*
 * Builds a settings screen for one app-style conversation, chosen by a long business id that the
 * static launchers put into the intent extra. initData reads the id, finds or creates the
 * conversation item and loads the pin, mute, rank-list and recommend flags; initView then reads
 * that state to fill the rows, and it returns early when no item was found. The pin and mute
 * switches ask ConversationService for the opposite state, flip the local flag only when the
 * callback reports success, and then redraw both switches. Switch tables keyed on the id choose
 * the title, name, enter-button visibility and target, and which extra rows show. Ids that
 * settings mark as supported by the enterprise app item pool skip most of those tables.
 */
package com.tencent.wework.common.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.pb.pstn.api.IPstn;
import com.tencent.wecomponent.MK;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.colleague.api.IColleague;
import com.tencent.wework.common.views.CommonDescriptionView;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.common.web.JsWebLauncher;
import com.tencent.wework.enterprise.api.IEnterprise;
import com.tencent.wework.enterprise.apply.api.IApply;
import com.tencent.wework.enterprise.attendance.api.AttendanceActivity2_Param;
import com.tencent.wework.enterprise.attendance.api.IAttendance;
import com.tencent.wework.enterprise.worklog.api.IWorkLog;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.ISetConversationTopCallback;
import com.tencent.wework.foundation.callback.ISetShieldCallback;
import com.tencent.wework.foundation.logic.ConversationService;
import com.tencent.wework.foundation.logic.ProfileSettings;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.pb.Common;
import com.tencent.wework.foundation.model.pb.WwWorkflow;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.controller.MessageListJobSummaryActivity;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.setting.api.ISetting;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.voip.api.IVoip;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppConfig;
import unnamed.AppConversationItem;
import unnamed.ConversationManager;
import unnamed.EnterpriseEntity;
import unnamed.AppItemData;
import unnamed.JournalTemplateCallback;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.ConversationCallback;
import unnamed.StringUtil;

/**
 * Each per-app decision is a comparison of businessId with a literal id, so one app's behaviour is
 * spread over the predicates, the switch tables and the two toggle handlers.
 */
public class CommonAppConvMenuActivity extends SuperActivity implements View.OnClickListener, TopBarView.OnTopBarButtonClickListener {
    /**
     * Read from the intent extra in initData and set to -1 when the extra is absent. A negative
     * value finishes the activity, and every row and title choice compares against this value.
     */
    private long businessId;
    private TopBarView mTopBarView = null;
    private ImageView mAppIcon;
    private TextView appNameView;
    private CommonItemView topItemView = null;
    private CommonItemView muteItemView = null;
    private CommonItemView hiddenItemView = null;
    private Button enterButton = null;
    private CommonItemView followedListItemView = null;
    private CommonItemView sendListItemView = null;
    private CommonItemView suggestItemView = null;
    private TextView descriptionView = null;
    private TextView momentsLinkView = null;
    /**
     * Either the existing special conversation item or one built by createSpecialItem or
     * createMockItem. If it is still null at the end of initData the activity finishes, and
     * initView does nothing.
     */
    private AppConversationItem appConversationItem = null;
    /**
     * Local copies of the conversation's stickied and inactive state. The switch handlers read
     * them to pick the opposite request, and they are flipped only inside successful service
     * callbacks.
     */
    private boolean isTop = false;
    private boolean mIsMute = false;
    /**
     * Starts true and is reloaded from settings only on the job-summary path of initData, which
     * runs when no existing conversation item was found.
     */
    private boolean mIsHidden = true;
    /**
     * Holds the inverse of the stored close-recommendation setting. It is loaded in initData and
     * flipped by the suggest switch only for the recommend id.
     */
    private boolean isRecommendOpen = false;

    /**
     * Stores the id under the extra key that initData reads, so a caller that passes a negative id
     * gets an activity that finishes at once.
     */
    public static void launch(Activity activity, long businessId) {
        Intent intent = new Intent(activity, CommonAppConvMenuActivity.class);
        intent.putExtra("extra_common_app_businessid", businessId);
        activity.startActivity(intent);
    }

    /**
     * Same extra as launch, but the result comes back to the caller's onActivityResult with the
     * given requestCode.
     */
    public static void launchForResult(Activity activity, long businessId, int requestCode) {
        Intent intent = new Intent(activity, CommonAppConvMenuActivity.class);
        intent.putExtra("extra_common_app_businessid", businessId);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Same as launch. */
    public static void start(Activity activity, long businessId) {
        launch(activity, businessId);
    }

    /** launchForResult, or launch when requestCode is 0 or less. */
    public static void start(Activity activity, long businessId, int requestCode) {
        // Example: a requestCode of 0 takes the plain launch path, so the caller gets no result
        // callback. A requestCode of 5 goes through launchForResult.
        if (requestCode > 0) {
            launchForResult(activity, businessId, requestCode);
        } else {
            launch(activity, businessId);
        }
    }

    /**
     * Delegates to start, so the requestCode <= 0 fallback to a plain launch applies here too.
     */
    public static void launch(Activity activity, long businessId, int requestCode) {
        start(activity, businessId, requestCode);
    }

    /**
     * Unlike the three-argument launch, this always uses startActivityForResult, whatever the
     * requestCode.
     */
    public static void startForResult(Activity activity, long businessId, int requestCode) {
        launchForResult(activity, businessId, requestCode);
    }

    /**
     * Asks the service for the opposite of the current isTop. isTop changes only on errCode 0, but
     * updateView runs in every case, so a failed request puts the switch back to the stored state.
     * Example: with isTop false, a tap sends SetTop(true), and on success isTop becomes true.
     */
    private void setTopConversation(final Conversation targetConversation) {
        if (targetConversation == null) {
            return;
        }
        ConversationService.getService().SetTop(targetConversation, !isTop, new ISetConversationTopCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation) {
                if (errCode == 0) {
                    isTop = !isTop;
                    // The moments report keys on the remote id of the conversation passed into
                    // this method, not the one handed to the callback.
                    if (targetConversation.getInfo().remoteId == 10086L) {
                        if (isTop) {
                            SS.reportEventImmediately(79503294, "moments_top_on", 1);
                        } else {
                            SS.reportEventImmediately(79503294, "moments_top_off", 1);
                        }
                    }
                }
                updateView();
            }
        });
    }

    /**
     * Mirrors setTopConversation for the shield state: it requests !mIsMute, flips the flag only
     * on success, and always refreshes the switches afterwards.
     */
    private void setMuteConversation(final Conversation conversation) {
        if (conversation == null) {
            return;
        }
        ConversationService.getService().SetShield(conversation, !mIsMute, new ISetShieldCallback() {
            @Override
            public void onResult(int errCode, Conversation conversation) {
                if (errCode == 0) {
                    mIsMute = !mIsMute;
                    // The callback parameter hides the outer argument of the same name, so these
                    // remote id checks use the conversation returned by the service.
                    if (conversation.getInfo().remoteId == 10011L) {
                        // no report for the attendance conversation
                    } else if (conversation.getInfo().remoteId == 10086L) {
                        if (mIsMute) {
                            SS.reportEventImmediately(79503294, "moments_dnd_on", 1);
                        } else {
                            SS.reportEventImmediately(79503294, "moments_dnd_off", 1);
                        }
                    }
                }
                updateView();
            }
        });
    }

    /**
     * Only the pin and mute switches are redrawn here. The hidden and suggest switches are set
     * directly by their own click handlers.
     */
    private void updateView() {
        topItemView.setChecked(isTop);
        muteItemView.setChecked(mIsMute);
    }

    /**
     * Unlike pin and mute, this updates the switch at once without waiting for a server callback.
     * It then saves the new flag in settings and uploads the profile settings only when
     * getProfileSetting returns non-null.
     */
    private void toggleRankListHidden() {
        mIsHidden = !mIsHidden;
        hiddenItemView.setChecked(mIsHidden);
        ISetting.get().setJobSummaryRankListHidden(mIsHidden);
        ProfileSettings profileSettings = ISetting.get().getProfileSetting();
        if (profileSettings != null) {
            profileSettings.UploadToServer();
        }
    }

    /**
     * Each predicate compares businessId with one fixed id. The same literals appear again in the
     * switch tables and in the toggle handlers' id lists, so changing an id means changing every
     * use.
     */
    private boolean isJobSummaryApp() {
        return businessId == 10060L;
    }

    private boolean isBbsFollowedApp() {
        return businessId == 10034L;
    }

    private boolean isMultiCorpMsgApp() {
        return businessId == 10049L;
    }

    /**
     * Protected, like the other protected predicates and getters, so subclasses can reuse the id
     * checks and reach the row views.
     */
    protected boolean isCloudDiskApp() {
        return businessId == 10031L;
    }

    protected boolean isEnterpriseDiskApp() {
        return businessId == 10081L;
    }

    private boolean isIndustryNewsApp() {
        return businessId == 10058L;
    }

    protected boolean isRecommendApp() {
        return businessId == 10066L;
    }

    private boolean isSpecialConvApp() {
        return businessId == 10074L;
    }

    /**
     * These return the current fields. suggestItemView is reassigned each time setupSuggestItem
     * runs, so a caller that keeps the result can hold an older lookup.
     */
    protected CommonItemView getFollowedListItemView() {
        return followedListItemView;
    }

    protected CommonItemView getTopItemView() {
        return topItemView;
    }

    protected CommonItemView getMuteItemView() {
        return muteItemView;
    }

    protected CommonItemView getHiddenItemView() {
        return hiddenItemView;
    }

    protected CommonItemView getSuggestItemView() {
        return suggestItemView;
    }


    /**
     * Pool-supported ids return the pool title before the switch is reached. Ids not in the switch
     * use the conversation name. Only the recommend id falls back to a fixed string when that name
     * is empty: with id 10066 and name "", both sides of the condition are false, so the resource
     * string is returned. An unlisted id with an empty name returns "".
     */
    private String getTopbarTitle() {
        int keyId = (int)businessId;
        // The narrowing cast keeps only the low 32 bits. Example: 4294977376 casts to 10080, so
        // the check fails, the mismatch is logged, and the switch below still runs on the
        // truncated value.
        if (keyId != businessId) {
            Logger.e("CommonAppConvMenuActivity", new Object[]{"getTopbarTitle assert fail: ", keyId, businessId});
            appConversationItem.getName();
        }
        if(ISetting.get().hasSupported_EnterpriseAppItemPool(businessId)) {
            return ISetting.get().titleForAppConvTopBar_EnterpriseAppItemPool(businessId);
        }
        switch (keyId) {
            case 10041:
                return ResourceUtil.getString(2131823627);
            case 10012:
            case 10007:
                return getString(2131824488);
            case 10017:
            case 10040: {
                return ResourceUtil.getString(2131834275);
            }
            case 10031:
                if (AppConfig.useAltCloudDiskName) {
                    return ResourceUtil.getString(2131834395);
                } else {
                    return ResourceUtil.getString(2131823582);
                }
            case 10049:
                return ResourceUtil.getString(2131830791);
            case 10081:
                return ResourceUtil.getString(2131826232);
            default:
                String conversationName = appConversationItem.getName();
                if (!StringUtil.isEmpty(conversationName) || keyId != 10066) {
                    return conversationName;
                }
                return ResourceUtil.getString(2131834010);
        }
    }

    /**
     * Label for the pin row: one string for id 10049 and another for every other id.
     */
    private String getDescriptionText(long businessId) {
        return businessId == 10049L
                ? getString(2131824069)
                : getString(2131822605);
    }

    /**
     * Returns false for every id here, so the rank-list row stays GONE unless a subclass overrides
     * this.
     */
    protected boolean isHiddenItemVisible(long businessId) {
        return false;
    }

    /**
     * The mute row is hidden for exactly three ids. The pin row check below hides the same set
     * minus 10049.
     */
    protected boolean isMuteItemVisible(long businessId) {
        return !(businessId == 10049L
                || businessId == 10066L
                || businessId == 10088L);
    }

    protected boolean isTopItemVisible(long businessId) {
        return !(businessId == 10066L
                || businessId == 10088L);
    }


    /**
     * Same pool-first rule and cast check as getTopbarTitle, but with its own table. The default
     * case returns the conversation name with no fallback for an empty string. For 10067 the
     * string depends on whether the current corp is in the education industry, and 10068 takes its
     * default name from settings.
     */
    private String getAppName() {
        int keyId = (int)businessId;
        if (keyId != businessId) {
            Logger.e("CommonAppConvMenuActivity", new Object[]{"getAppName assert fail: ", keyId, businessId});
            appConversationItem.getName();
        }
        if(ISetting.get().hasSupported_EnterpriseAppItemPool(businessId)) {
            return ISetting.get().titleForAppConvName_EnterpriseAppItemPool(businessId);
        }
        switch (keyId) {
            case 10060:
                return ResourceUtil.getString(2131829053);
            case 10067:
                if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                    return ResourceUtil.getString(2131828810);
                }
                return ResourceUtil.getString(2131824497);
            case 10058:
                return ResourceUtil.getString(2131828957);
            case 10049:
                return ResourceUtil.getString(2131830791);
            case 10017:
            case 10040: {
                return ResourceUtil.getString(2131834275);
            }
            case 10031:
                if (AppConfig.useAltCloudDiskName) {
                    return ResourceUtil.getString(2131834395);
                } else {
                    return ResourceUtil.getString(2131823582);
                }
            case 10041:
                return ResourceUtil.getString(2131834033);
            case 10085:
                return ResourceUtil.getString(2131823618);
            case 10007:
            case 10012:
                return getString(2131824488);
            case 10066:
                return ResourceUtil.getString(2131834010);
            case 10068:
                return ISetting.get().getDefaultName(10068L);
            case 10088:
                return ResourceUtil.getString(2131824699);
            default:
                return appConversationItem.getName();
        }
    }

    /**
     * The card starts GONE, and only ids 10086 and 10088 make it visible, both with the same title
     * string. For 10086 the content text depends on the education-industry check.
     */
    protected void updateDescriptionView() {
        CommonDescriptionView commonDescriptionView = (CommonDescriptionView) findViewById(2131302239);
        if (isMultiCorpMsgApp()) {
            commonDescriptionView.setVisibility(View.GONE);
        } else {
            commonDescriptionView.setVisibility(View.GONE);
        }
        if (businessId == 10086L) {
            commonDescriptionView.setVisibility(View.VISIBLE);
            commonDescriptionView.setTitle(ResourceUtil.getString(2131830756));
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                commonDescriptionView.setContent(ResourceUtil.getString(2131830156));
            } else {
                commonDescriptionView.setContent(ResourceUtil.getString(2131830155));
            }
        }
        if (businessId == 10088L) {
            commonDescriptionView.setVisibility(View.VISIBLE);
            commonDescriptionView.setTitle(ResourceUtil.getString(2131830756));
            if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                commonDescriptionView.setContent(ResourceUtil.getString(2131827634));
            } else {
                commonDescriptionView.setContent(ResourceUtil.getString(2131827634));
            }
        }
    }

    /**
     * A true result hides the enter button in initView. An id that does not fit in an int is
     * disabled before any other check, and pool-supported ids then take the pool's answer.
     */
    protected boolean isEnterClickDisabled() {
        int keyId = (int)businessId;
        if (keyId != businessId) {
            Logger.e("CommonAppConvMenuActivity", new Object[]{"isCommonEnterAppClickDisabled assert fail: ", keyId, businessId});
            return true;
        }

        if(ISetting.get().hasSupported_EnterpriseAppItemPool(businessId)) {
            return ISetting.get().isAppConvEnterDisable_EnterpriseAppItemPool(businessId);
        }
        switch (keyId) {
            case 10049:
                return true;
            // Id 10031 is disabled in feeds mode, or when isAppOpenWithControlState reports it
            // closed; otherwise the button shows.
            case 10031:
                if (ICloudDisk.get().isFeedsMode()) {
                    return true;
                }
                if (!ISetting.get().isAppOpenWithControlState(keyId)) {
                    return true;
                }
                return false;
            // 10081 is always enabled, while 10049 and 10074 are always disabled. Every other id
            // uses the same open-state check as the default branch.
            case 10081:
                return false;
            case 10074:
                return true;
            default:
                if (!ISetting.get().isAppOpenWithControlState(keyId)) {
                    return true;
                }
                return false;
        }
    }

    /**
     * Only ids 10007 and 10012 get their own label, from the activity's getString. The cast check
     * keeps a truncated value from matching those ids by accident.
     */
    private String getEnterButtonText() {
        int keyId = (int)businessId;
        if (keyId == businessId &&
                (keyId == 10007 || keyId == 10012)) {
            return getString(2131831006);
        }
        return ResourceUtil.getString(2131824644);
    }

    /**
     * Runs three steps in order. First it loads the app's metadata and, if the app is not open,
     * shows the info screen instead. Next, pool-supported ids go to the pool handler. Only after
     * both does the per-id switch run.
     */
    private void onCommonEnterAppClick() {
        // 企业应用管理元数据对应的打开操作Activity
        AppItemData appItemData = IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(businessId);
        // Id 10017 uses the metadata stored under 10040, which matches how both ids share one case
        // in the switch below.
        if (businessId == 10017L) {
            appItemData = IEnterprise.get().obtainAppItemData_EnterpriseAppInfoActivity(10040L);
        }
        // Null metadata does not stop the flow; it falls through to the pool check and the switch.
        if (appItemData != null && !appItemData.isOpen) {
            IEnterprise.get().open_EnterpriseAppInfoActivity(this, appItemData);
            return;
        }

        // 处理企业应用管理具体应用的特别逻辑
        if(ISetting.get().hasSupported_EnterpriseAppItemPool(businessId)) {
            ISetting.get().onAppConvEnterClick_EnterpriseAppItemPool(this, businessId, 0);
            return;
        }

        // A value outside int range is only logged here, and the switch still runs on the
        // truncated keyId.
        int keyId = (int)businessId;
        if (keyId != businessId) {
            Logger.e("CommonAppConvMenuActivity", new Object[]{"onCommonEnterAppClick assert fail: ", keyId, businessId});
        }
        switch (keyId) {
            case 10017:
            case 10040: {
                // When the metadata has a non-empty mobile url, a workflow web page opens;
                // otherwise the approval group screen opens. The click count is reported in both
                // cases.
                String approvalPageUrl = null;
                if (appItemData != null) {
                    approvalPageUrl = appItemData.mUrlMobile;
                }
                if (!TextUtils.isEmpty(approvalPageUrl)) {
                    JsWebLauncher.startWorkflowWebActivity(null, approvalPageUrl, 0, null);
                } else {
                    Intent intent = IApply.get().obtainIntent_ApprovalGroupActivity(this, null);
                    ResourceUtil.startActivity(this, intent);
                }
                SS.reportCount(SS.EmCountReportItem.SPAskApprovalMsgSetEnterClick, 1);
                break;
            }

            case 10012:
            case 10007:
                SS.reportCount(SS.EmCountReportItem.PSTN_BOTH_ENTRANCE_MISSCONV, 1);
                IPstn.get().startPstnCallLogList(this, true);
                break;
            case 10041: {
                SS.reportEvent(78502885, "log_enter_folder", 1);
                ResourceUtil.startActivity(this, IWorkLog.get().getEntranceIntent(this));
                break;
            }
            case 10031: {
                startActivity(ICloudDisk.get().obtainIntent_CloudDiskFragmentActivity());
                break;
            }
            case 10081: {
                startActivity(IQyDisk.get().obtainIntent_EnterpriseDiskMainActivity());
                break;
            }
            case 10011: {
                SS.reportEvent(78502610, "enter_attendance_setting", 1);
                // The parameter object tells the attendance screen that it was opened from source
                // 4, not from a notification or a shortcut.
                AttendanceActivity2_Param attendanceActivity2_param = new AttendanceActivity2_Param();
                attendanceActivity2_param.from = 4;
                attendanceActivity2_param.fromNotification = false;
                attendanceActivity2_param.fromShortcut = false;
                Intent intent = IAttendance.get().obtainIntent_AttendanceActivity2(this, attendanceActivity2_param);
                startActivity(intent);
                break;
            }
            case 10085: // 视频会议
                IVoip.get().report_MEETING_ENTRANCE_CLICK();
                startActivity(IVoip.get().obtainIntent_CloudMeetingMainActivity(this));
                break;
            // Ids with no case here do nothing on click, and no report is sent.
            default:
                break;
        }
    }

    /**
     * 添加发起列表
     */
    protected void setupSendListItem() {
        // The row shows only for the ids checked by isBbsFollowedApp and isJobSummaryApp. text is
        // final so the click listener can pass the same label on to the post list screen.
        boolean send = isBbsFollowedApp() || isJobSummaryApp();
        sendListItemView.setVisibility(send ? View.VISIBLE : View.GONE);
        final String text;
        if (isBbsFollowedApp()) {
            text = ResourceUtil.getString(2131830906);
        } else if (isJobSummaryApp()) {
            text = ResourceUtil.getString(2131829061);
        } else {
            text = "";
        }
        sendListItemView.setContentInfo(text);
        sendListItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBbsFollowedApp()) {
                    SS.reportCount(SS.EmCountReportItem.BBS_SEND_LIST_CLICK,1);
                    Intent intent = IColleague.get().obtainIntent_ColleaguePostListActivity(2, text);
                    ResourceUtil.startActivity(CommonAppConvMenuActivity.this, intent);
                } else if (isJobSummaryApp()) {
                    // When no item exists yet, the special conversation is created with type 3,
                    // and the message list opens with the local id that the callback returns.
                    AppConversationItem jobItemHolder = ConversationManager.getInstance().getSpecialConvItemForSure(10060L);
                    if (jobItemHolder != null) {
                        MessageListJobSummaryActivity.startByConversation(jobItemHolder.getLocalId(), false);
                    } else {
                        ConversationManager.createSpecialConversation(3, 10060L,
                                new ConversationCallback() {
                                    @Override
                                    public void onResult(int errCode, long convLocalId) {
                                        MessageListJobSummaryActivity.startByConversation(convLocalId, false);
                                    }
                                });
                    }
                }
            }
        });
        // Only the two visible cases change icons and dividers. For other ids the row is GONE, so
        // its styling is left as it is.
        if (isBbsFollowedApp()) {
            sendListItemView.setRightIconShown(true);
        } else if (isJobSummaryApp()) {
            sendListItemView.setRightIconShown(true);
            sendListItemView.setTopDividerShown(true);
            sendListItemView.setBottomDividerType(0);
        }
    }

    /**
     * 添加关注列表
     */
    protected void setupFollowedListItem() {
        // Visible only for the id checked by isBbsFollowedApp. The listener also has a cloud-disk
        // branch that opens the zone list.
        boolean type = isBbsFollowedApp();
        followedListItemView.setVisibility(type ? View.VISIBLE : View.GONE);
        final String text;
        if (isBbsFollowedApp()) {
            text = ResourceUtil.getString(2131830905);
        } else {
            text = "";
        }
        followedListItemView.setContentInfo(text);
        followedListItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isBbsFollowedApp()) {
                    SS.reportCount(SS.EmCountReportItem.BBS_FOLLOWED_LIST_CLICK, 1);
                    Intent intent = IColleague.get().obtainIntent_ColleaguePostListActivity(1, text);
                    ResourceUtil.startActivity(CommonAppConvMenuActivity.this, intent);
                } else if (isCloudDiskApp()) {
                    startActivity(ICloudDisk.get().obtainIntent_ZoneListActivity(CommonAppConvMenuActivity.this));
                }
            }
        });
        if (isBbsFollowedApp()) {
            followedListItemView.setRightIconShown(true);
            followedListItemView.setTopDividerShown(true);
            followedListItemView.setBottomDividerType(1);
        }
    }

    /**
     * 添加 设置建议微工作圈联系人
     */
    protected void setupSuggestItem() {
        // The view is looked up again here instead of reusing the one from bindView, because
        // onActivityResult calls this method again to rebuild the row.
        suggestItemView = (CommonItemView) findViewById(2131302248);
        boolean isShown = isCloudDiskApp() || isMultiCorpMsgApp() || isIndustryNewsApp() || isRecommendApp();
        suggestItemView.setVisibility(isShown ? View.VISIBLE : View.GONE);
        String text = "";
        if (isCloudDiskApp()) {
            text = ResourceUtil.getString(2131823352);
        } else if (isMultiCorpMsgApp()) {
            text = ResourceUtil.getString(2131830792);
        } else if (isIndustryNewsApp()) {
            text = ResourceUtil.getString(2131828958);
        } else if (isRecommendApp()) {
            text = ResourceUtil.getString(2131832221);
        }
        suggestItemView.setContentInfo(text);
        // These three ids get a plain click action. Any other id, including the recommend id, gets
        // a switch bound to isRecommendOpen, and its handler acts only when isRecommendApp is
        // true.
        if (isCloudDiskApp() || isMultiCorpMsgApp() || isIndustryNewsApp()) {
            suggestItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isCloudDiskApp()) {
                        startActivity(ICloudDisk.get().obtainIntent_ZoneListActivity(CommonAppConvMenuActivity.this));
                    } else if (isMultiCorpMsgApp()) {
                        Intent intent = IEnterpriseMgr.get().obtainIntent_MultiCorpMsgSettingActivity(CommonAppConvMenuActivity.this, ResourceUtil.getString(2131830793));
                        // Request code 1 matches the check in onActivityResult, which rebuilds
                        // this row so the enterprise count is refreshed after settings change.
                        CommonAppConvMenuActivity.this.startActivityForResult(intent, 1); // 设置完成后，需要更新列表
                    } else if (isIndustryNewsApp()) {
                        JsWebLauncher.startWebActivity(CommonAppConvMenuActivity.this, getTopbarTitle(), "https://app.portal.example/wework_admin/industry_news", 0, false);
                    }
                }
            });
        } else {
            suggestItemView.setAccessoryChecked(isRecommendOpen, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isRecommendApp()) {
                        // The switch and the field are updated first, then settings store the
                        // inverse, because the stored flag means closed. Only the change to closed
                        // is reported.
                        isRecommendOpen = !isRecommendOpen;
                        suggestItemView.setChecked(isRecommendOpen);
                        ISetting.get().setIsCloseRecommendWechatWorkmate(!isRecommendOpen);
                        if (!isRecommendOpen) {
                            SS.reportEvent(79503281, "folder_SNSsuggest_closed", 1);
                        }
                    }
                }
            });
        }

        // The two disk ids share one arrow-and-divider style. Of the rest, only the multi-corp and
        // recommend ids change the style.
        if (!isCloudDiskApp() && !isEnterpriseDiskApp()) {
            if (isMultiCorpMsgApp()) {
                suggestItemView.setRightIconShown(true);
                suggestItemView.setTopDividerShown(true);
                suggestItemView.setBottomDividerIndent(false);
                // The count becomes the right-side text. For example, three enterprises of which
                // one has a type-2 entry shows "2".
                suggestItemView.setRightText(countNonShieldedEnterprises() + "");
            } else if (isRecommendApp()) {
                suggestItemView.setRightIconType(2);
                suggestItemView.setTopDividerShown(true);
                suggestItemView.setBottomDividerType(0);
                ((ViewGroup.MarginLayoutParams) suggestItemView.getLayoutParams()).topMargin = 0;
            }
        } else {
            suggestItemView.setRightIconShown(true);
            suggestItemView.setTopDividerShown(true);
            suggestItemView.setBottomDividerIndent(false);
        }
    }

    /**
     * 非屏蔽企业数量
     */
    private int countNonShieldedEnterprises() {
        // Enterprises come from the account service (called with 6). Each one counts unless its
        // vid maps to an entry of type 2. Example: A has no entry, B is type 2 and C is type 1, so
        // the result is 2. A null or empty list returns 0 without building the map.
        List<EnterpriseEntity> enterprises = MK.service(IAccount.class).getMyEnterpriseList(6);
        if (enterprises != null && enterprises.size() > 0) {
            int countVisible = 0;
            Map<Long, Common.GlobalOtherCorpMsg> otherCorpMsgMap = buildOtherCorpMsgMap();
            for (EnterpriseEntity enterprise : enterprises) {
                Common.GlobalOtherCorpMsg otherCorpMsg = otherCorpMsgMap.get(enterprise.getVid());
                if (otherCorpMsg == null || otherCorpMsg.type != 2) {
                    countVisible++;
                }
            }
            return countVisible;
        }
        return 0;
    }

    /**
     * Indexes the global other-corp message list by vid, and a later item with the same vid
     * replaces an earlier one. A null list or null inner list gives an empty map, so the caller's
     * lookups return null instead of failing.
     */
    private Map<Long, Common.GlobalOtherCorpMsg> buildOtherCorpMsgMap() {
        Map<Long, Common.GlobalOtherCorpMsg> map = new HashMap<>();
        Common.GlobalOtherCorpMsgList list = ISetting.get().getGlobalOtherCorpMsgList();
        if (list != null && list.list != null) {
            for (Common.GlobalOtherCorpMsg item : list.list) {
                map.put(item.vid, item);
            }
        }
        return map;
    }

    /**
     * The text under the rows appears only for the recommend id. Every other id gets an empty,
     * GONE view.
     */
    protected void setupDescriptionText() {
        descriptionView = (TextView) findViewById(2131302249);
        boolean isShown = isRecommendApp();
        descriptionView.setVisibility(isShown ? View.VISIBLE : View.GONE);
        String text = isRecommendApp() ? ResourceUtil.getString(2131832222) : "";
        descriptionView.setText(text);
    }

    /**
     * The link shows only for id 10086 while settings report that the moments test is not
     * finished; otherwise it is GONE. On click, the web page gets an industry query parameter for
     * education corps, has its more menu hidden, and uses the link's own text as its title.
     */
    private void setupMomentsLink() {
        if (businessId == 10086L && !ISetting.get().isMomentsTestFinish()) {
            momentsLinkView.setText(2131830288);
            momentsLinkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JsWebLauncher.WebLaunchParam param = new JsWebLauncher.WebLaunchParam();
                    param.url = "https://portal.example/wework_admin/guide/h5/moment";
                    if (IEnterpriseMgr.get().isCurrentCorpEducationIndustry()) {
                        param.url += "?industry=edu";
                    }
                    param.hideMore = true;
                    param.title = ResourceUtil.getString(2131830288);
                    SS.reportCount(SS.EmCountReportItem.MOMENTS_MORE_ABOUTAPP_DESC, 1);
                    Intent intent = JsWebLauncher.buildWebIntent(CommonAppConvMenuActivity.this, param);
                    startActivity(intent);
                }
            });
            momentsLinkView.setVisibility(View.VISIBLE);
        } else {
            momentsLinkView.setVisibility(View.GONE);
        }
    }

    /**
     * Only request code 1, started from the multi-corp suggest row, needs a refresh, and result
     * and data are not examined.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            setupSuggestItem();
        }
    }

    /**
     * Called from every onResume. Only id 10041 does work here: it asks for the journal template
     * list, and both callbacks just log, so nothing is stored on this screen.
     */
    private void fetchData() {
        int keyId = (int)businessId;
        if (keyId != businessId) {
            Logger.e("CommonAppConvMenuActivity", new Object[]{"fetchData assert fail: ", keyId, businessId});
        }
        switch (keyId) {
            case 10041:
                IWorkLog.get().getJournalTemplateList(new JournalTemplateCallback() {
                    @Override
                    public void onError(List<WwWorkflow.CommAppList> list) {
                        Logger.t("CommonAppConvMenuActivity", new Object[]{"fetchData onError"});
                    }

                    @Override
                    public void onComplete(List<WwWorkflow.CommAppList> list) {
                        Logger.t("CommonAppConvMenuActivity", new Object[]{"fetchData onComplete"});
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Reports a settings-open count for id 10034. All other setup is in initData, bindView and
     * initView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (businessId == 10034L) {
            SS.reportCount(SS.EmCountReportItem.BBS_SETTING_CLICK, 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData();
    }

    /**
     * Binds the rows that the setup methods use. setupFollowedListItem, setupSendListItem and
     * setupMomentsLink depend on these fields being assigned.
     */
    @Override
    public void bindView() {
        super.bindView();
        followedListItemView = (CommonItemView) findViewById(2131302247);
        sendListItemView = (CommonItemView) findViewById(2131302250);
        suggestItemView = (CommonItemView) findViewById(2131302248);
        descriptionView = (TextView) findViewById(2131302249);
        momentsLinkView = (TextView) findViewById(2131297260);
    }

    /**
     * The enter button is the only view that registers this activity as its click listener, so its
     * id is the only case handled.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case 2131297894:
                onCommonEnterAppClick();
                break;
        }
    }

    /**
     * Loads the id, then the conversation state. A negative id finishes and returns at once; the
     * null check at the end finishes without returning, and initView covers that case by checking
     * for null.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        if (getIntent() != null) {
            businessId = getIntent().getLongExtra("extra_common_app_businessid", -1);
        }
        if (businessId < 0) {
            Logger.t("CommonAppConvMenuActivity", new Object[]{"onCreate invalid mBusinessId: ", businessId});
            finish();
            return;
        }
        appConversationItem = ConversationManager.getInstance().getSpecialConvItemForSure(businessId);
        if (appConversationItem != null) {
            // Pin state comes from the stickied flag and mute state from the inactive flag of the
            // stored conversation.
            isTop = appConversationItem.getConversation().getInfo().isStickied;
            mIsMute = appConversationItem.getConversation().getIsInactive();
        } else {
            // With no stored conversation, only the ids listed here get a placeholder item. The
            // switch handlers create the real conversation later, on first use.
            if (isCloudDiskApp()) {
                appConversationItem = AppConversationItem.createSpecialItem(10031);
            } else if (isMultiCorpMsgApp()) {
                appConversationItem = AppConversationItem.createSpecialItem(10049);
            } else if (isJobSummaryApp()) {
                appConversationItem = AppConversationItem.createSpecialItem(10060);
                mIsHidden = ISetting.get().isJobSummaryRankListHidden();
            } else if (isIndustryNewsApp()) {
                appConversationItem = AppConversationItem.createSpecialItem(10058);
            } else if (isSpecialConvApp()) {
                appConversationItem = AppConversationItem.createSpecialItem(10074);
            } else if (isRecommendApp()) {
                appConversationItem = AppConversationItem.createSpecialItem(10066);
            } else if(ISetting.get().needMockSpecialConvItem_EnterpriseAppItemPool(businessId)) {
                // Pool ids that need a mock get one built from the id cast to int.
                appConversationItem = AppConversationItem.createMockItem((int) businessId);
            } else if (businessId == 10088L) {
                appConversationItem = AppConversationItem.createSpecialItem(10088);
            } else if (businessId == 10085L) {
                appConversationItem = AppConversationItem.createSpecialItem(10085);
            }
        }

        if (isRecommendApp()) {
            isRecommendOpen = !ISetting.get().isCloseRecommendWechatWorkmate();
        }

        // Any id not matched above, with no stored item, leaves this null, so the screen closes
        // instead of showing empty rows.
        if (this.appConversationItem == null) {
            this.finish();
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        // The layout is set here directly, and null is returned.
        setContentView(2131492977);
        return null;
    }

    @Override
    public void initView() {
        super.initView();
        // Guards against the finish path in initData, since every step below dereferences
        // appConversationItem.
        if (appConversationItem == null) {
            return;
        }
        mAppIcon = (ImageView) findViewById(2131300383);
        mAppIcon.setImageResource(appConversationItem.getIconResId());

        appNameView = (TextView) findViewById(2131300828);
        appNameView.setText(getAppName());

        mTopBarView = (TopBarView) findViewById(2131304652);
        // Button 1 gets an icon, and onTopBarViewButtonClicked finishes the activity when it is
        // pressed. Button 2 shows the title text.
        mTopBarView.setButton(1, 2131236417, 0);
        mTopBarView.setButton(2, 0, getTopbarTitle());
        mTopBarView.setOnButtonClickedListener(this);

        topItemView = (CommonItemView) findViewById(2131304655);
        topItemView.setContentInfo(getDescriptionText(businessId));
        topItemView.setVisibility(isTopItemVisible(businessId) ? View.VISIBLE : View.GONE);
        // The click handler does not flip isTop itself. It only reports and sends the request, and
        // setTopConversation changes the flag after the service confirms.
        topItemView.setAccessoryChecked(isTop, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appConversationItem.getRemoteId() == 10011L) {
                    if (!isTop) {
                        SS.reportEvent(78502610, "set_attendance_top", 1);
                    }
                }
                if (!isTop && businessId == 10034L) {
                    SS.reportCount(SS.EmCountReportItem.BBS_SETTING_TOP_CLICK, 1);
                }
                // For these ids and for pool ids that need it, the special conversation (type 3)
                // is created or fetched first, and pinning runs on the returned conversation only
                // when errCode is 0. Other ids need an existing conversation and log and stop when
                // there is none.
                if (businessId == 10031L
                        || businessId == 10049L
                        || businessId == 10060L
                        || businessId == 10058L
                        || businessId == 10074L
                        || businessId == 10061L
                        || businessId == 10088L
                        || ISetting.get().needCreatSpecialConvForAppConvAction_EnterpriseAppItemPool(businessId))
                {
                    ConversationManager.getConversationService()
                            .CreateSpecialConversation(3,
                                    businessId,
                                    new ICreateConversationCallback() {
                                        @Override
                                        public void onResult(int errCode, Conversation conversation) {
                                            if (errCode == 0) {
                                                setTopConversation(conversation);
                                            }
                                        }
                                    });
                } else {
                    if (appConversationItem.getConversation() == null) {
                        Logger.e("CommonAppConvMenuActivity", new Object[]{"Top.setAccessoryChecked", "conversation is null"});
                        return;
                    }
                    setTopConversation(appConversationItem.getConversation());
                }
            }
        });

        muteItemView = (CommonItemView) findViewById(2131297961);
        muteItemView.setContentInfo(getString(2131822278));
        muteItemView.setVisibility(isMuteItemVisible(businessId) ? View.VISIBLE : View.GONE);
        // Same two paths as the pin switch: selected ids create the special conversation before
        // the shield call, and the rest use the stored conversation or stop when it is null.
        muteItemView.setAccessoryChecked(mIsMute, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appConversationItem.getRemoteId() == 10011L) {
                    if (!mIsMute) {
                        SS.reportEvent(78502610, "notdisturb_attendance", 1);
                    }
                }
                if (!mIsMute && businessId == 10034L) {
                    SS.reportCount(SS.EmCountReportItem.BBS_SETTING_MUTE_CLICK, 1);
                }
                if (businessId == 10031L
                        || businessId == 10049L
                        || businessId == 10060L
                        || businessId == 10058L
                        || businessId == 10074L
                        || businessId == 10061L
                        || businessId == 10088L
                        || ISetting.get().needCreatSpecialConvForAppConvAction_EnterpriseAppItemPool(businessId))
                {
                    ConversationManager.getConversationService()
                            .CreateSpecialConversation(3,
                                    businessId, new ICreateConversationCallback() {
                                        @Override
                                        public void onResult(int errCode, Conversation conversation) {
                                            if (errCode == 0) {
                                                setMuteConversation(conversation);
                                            }
                                        }
                                    });
                } else {
                    if (appConversationItem.getConversation() == null) {
                        Logger.e("CommonAppConvMenuActivity", new Object[]{"Mute.setAccessoryChecked", "conversation is null"});
                        return;
                    }
                    setMuteConversation(appConversationItem.getConversation());
                }
            }
        });

        hiddenItemView = (CommonItemView) findViewById(2131297960);
        hiddenItemView.setContentInfo(getString(2131829062));
        hiddenItemView.setVisibility(isHiddenItemVisible(businessId) ? View.VISIBLE : View.GONE);
        // The switch toggles only when the item has a conversation; otherwise it just logs. The
        // change is saved to settings and not sent through ConversationService.
        hiddenItemView.setAccessoryChecked(mIsHidden, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (appConversationItem.getConversation() == null) {
                    Logger.e("CommonAppConvMenuActivity", new Object[]{"Hidden.setAccessoryChecked", "conversation is null"});
                } else {
                    toggleRankListHidden();
                }
            }
        });

        enterButton = (Button) findViewById(2131297894);
        enterButton.setOnClickListener(this);
        // The enter button is hidden whenever isEnterClickDisabled returns true. Its click goes
        // through onClick to onCommonEnterAppClick.
        enterButton.setVisibility(isEnterClickDisabled() ? View.GONE : View.VISIBLE);
        enterButton.setText(getEnterButtonText());

        // These setups run after the pin, mute and hidden rows are built. Three of them use fields
        // from bindView, and the suggest and description setups look up their own views.
        updateDescriptionView();
        setupFollowedListItem();
        setupSendListItem();
        setupSuggestItem();
        setupDescriptionText();
        setupMomentsLink();
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int buttonId) {
        // Only button 1, the icon set in initView, is handled, and it closes the screen; other
        // button ids are ignored.
        switch (buttonId) {
            case 1:
                finish();
                break;
        }
    }
}

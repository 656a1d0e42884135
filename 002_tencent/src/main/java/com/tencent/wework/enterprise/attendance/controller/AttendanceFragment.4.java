package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.enterprise.apply.api.IApply$_CC;
import com.tencent.wework.foundation.callback.SendAppDemoExperienceCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.logic.WorkflowApplyService;
import com.tencent.wework.foundation.model.pb.WwAttendance$kjqInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel$FreeSchInfo;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel$NextCheckState;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.msg.api.IConversation$_CC;
import com.tencent.wework.msg.api.IMsg$_CC;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import unnamed.AttendanceLocator;
import unnamed.AttendanceManager;
import unnamed.AttendanceReporter;
import unnamed.BlueToothChecker$Callback;
import unnamed.ConversationCreatedCallback;
import unnamed.ConversationItem;
import unnamed.DialogUtil;
import unnamed.EventListener;
import unnamed.GlobalConfig;
import unnamed.LocationSettingsHelper;
import unnamed.Logger3;
import unnamed.NoNetworkDialog;
import unnamed.ResourceUtil;
import unnamed.StringUtils;
import unnamed.UrlUtil;

/**
 * Check-in page fragment with two modes: photo mode (isPhotoMode) and location-only mode
 * (isLocationOnlyMode). It listens for location, animation, refresh and attendance service events,
 * and all page data lives in checkinState.
 */
public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener,
        View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener,
        Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {

    /**
     * Not final on purpose: initDatas appends fragmentParam.tag and hashCode(), for example
     * "AttendanceFragment:" + tag + " " + 12345, so log lines from sibling instances can be told
     * apart.
     */
    String LOG_TAG = "AttendanceFragment:";
    ReportListCallback reportListCallback = new ReportListCallback();
    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();
    /**
     * Local photo files removed by doDeleteRecentTokenPhotoFileIfNeed; may be null.
     */
    Set<String> recentTokenPhotoPaths;

    enum ShowWhat_AddressDetail {
        SHOW_GONE,
        SHOW_CURRENT_LOCATION,
        SHOW_WIFI_NAME,
        SHOW_CORP_NAME,
        SHOW_ERROR_WIFI_AND_LOCATION,
        SHOW_ERROR_WIFI,
        SHOW_PLS_CLOSE_KQJ,
        SHOW_PLS_OPEN_BLUE_TOOTH
    }

    static final class AnimatorHolder {
        static long animDuration = 300L;
        /**
         * Seven start offsets in milliseconds, shared with animDuration of 300 ms. After the first
         * (0) they step by 50 ms from 200 to 450.
         */
        static final long[] animDelays = {0L, 200L, 250L, 300L, 350L, 400L, 450L};
        AnimatorSet fadeInSet = null;
        AnimatorSet fadeOutSet = null;
        AnimatorSet animatorSet2 = null;
        AnimatorSet animatorSet3 = null;
        AnimatorSet animatorSet4 = null;
        AnimatorSet animatorSet5 = null;
        AnimatorSet animatorSet6 = null;
        AnimatorSet expandSet = null;
        AnimatorSet collapseSet = null;
        AnimatorSet animatorSet9 = null;
        ObjectAnimator pulseAnimator = null;
        AnimatorSet animatorSet10 = null;
        int animationState = 0;
    }

    /**
     * Stores the Bluetooth check outcome in checkinState before calling updateView, because the
     * redraw reads these two fields.
     */
    class BlueToothCheckCallback implements BlueToothChecker$Callback {
        public void onResult(int result, WwAttendance$kjqInfo kjqInfo) {
            Logger3.verbose(AttendanceFragment.this.LOG_TAG, new Object[]{"BlueToothCheckCallback.onResult", result});
            AttendanceFragment.this.checkinState.bluetoothResult = result;
            AttendanceFragment.this.checkinState.bluetoothInfo = kjqInfo;
            AttendanceFragment.this.updateView();
        }
    }

    /**
     * Only two banner types react to a click; every other type does nothing.
     */
    private void onClickGuideBanner() {
        switch (checkinState.bannerType) {
            case OpenWifiForLocate:
                // Any failure to open the system Wi-Fi settings screen is swallowed, so the click
                // never crashes the page.
                try {
                    SS.report(78502610, "wifi_guide_click", 1);
                    startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                    break;
                } catch (Throwable e) {
                    break;
                }
            case OutsideCheckInSummaryMsg:
                {
                    SS.report(78502254, "app_guide_bannerclick", 1);
                    // When offline, shows the same dialog the 3-second timeout would show, and
                    // sends no request and starts no timer.
                    if (!NetworkUtil.isNetworkConnected()) {
                        DialogUtil.show(getActivity(), null, ResourceUtil.getString(2131822229),
                                ResourceUtil.getString(2131822228), null);
                        break;
                    }
                    WorkflowApplyService.getService().SendAppDemoExperience(3, new SendAppDemoExperienceCallback() {
                        public void onResult(boolean isSucc) {
                            Logger3.verbose(AttendanceFragment.this.LOG_TAG,
                                    new Object[]{"AttendanceFragment.onResult", "isSucc", isSucc, "isDelayTipShow",
                                    AttendanceFragment.this.checkinState.isDelayTipShow});
                            AttendanceFragment.this.checkinState.isGuiderSuccess = isSucc;
                            // If the timeout dialog is already up, a late success is only recorded
                            // and does not navigate away. A failed result also stays on the page,
                            // but the view is still refreshed.
                            if (!AttendanceFragment.this.checkinState.isDelayTipShow && isSucc) {
                                IApply$_CC.get().SetAppDemoExperienceFlag(3, 1);
                                SS.report(78502254, "app_guide_nowclick", 1);
                                ConversationItem conversationItemByRemoteId = IConversation$_CC.get()
                                        .getConversationItemByRemoteId(10011L);
                                // The conversation with remote id 10011 may not exist locally yet.
                                // In that case it is created first and opened by the localId
                                // passed to the callback.
                                if (conversationItemByRemoteId == null) {
                                    IConversation$_CC.get().createSpecialConversation(3, 10011L, new ConversationCreatedCallback() {
                                        public void onCreated(int errorCode, long localId) {
                                            IMsg$_CC.get()
                                                    .startActivityByConversation_MessageListActivity(AttendanceFragment.this.getActivity(),
                                                    localId, false);
                                        }
                                    });
                                } else {
                                    IMsg$_CC.get()
                                            .startActivityByConversation_MessageListActivity(AttendanceFragment.this.getActivity(),
                                            conversationItemByRemoteId.getLocalId(), false);
                                }
                            }
                            AttendanceFragment.this.updateView();
                        }
                    });
                    // Shows the no-network tip if the guide request has not succeeded within 3 seconds
                    viewHolder.uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Three seconds later the fragment may be gone, so nothing is shown
                            // then.
                            if (!AttendanceFragment.this.isActivityAlive()) {
                                return;
                            }
                            Logger3.verbose(AttendanceFragment.this.LOG_TAG,
                                    new Object[]{"AttendanceFragment.run", "postDelayed.run isGuiderSuccess",
                                    AttendanceFragment.this.checkinState.isGuiderSuccess});
                            if (!AttendanceFragment.this.checkinState.isGuiderSuccess) {
                                // Set before the dialog so that a success callback arriving
                                // afterwards skips navigation.
                                AttendanceFragment.this.checkinState.isDelayTipShow = true;
                                DialogUtil.show(AttendanceFragment.this.getActivity(), null, ResourceUtil.getString(2131822229),
                                        ResourceUtil.getString(2131822228), null);
                            }
                        }
                    }, 3000L);
                    break;
                }
            default:
                break;
        }
    }

    /**
     * Returns null when there is no main fragment or it has no locator.
     */
    private LocationDataItem getLocationFromMainFragment() {
        AttendanceMainFragment fragment = getAttendanceMainFragment();
        if (fragment != null) {
            AttendanceLocator locator = fragment.getLocator();
            if (locator != null) {
                return locator.getCurrentLocation();
            }
        }
        return null;
    }

    /**
     * Loads page state from fragmentParam or the check-in manager. In photo mode there are three
     * cases: editing an existing record, overtime check-in (isOutAreaAllowed), or a regular
     * check-in. Location-only mode then overrides the type. LOG_TAG is extended only at the end,
     * so every log line in here uses the base tag.
     */
    private void initDatas() {
        if (isPhotoMode()) {
            if (isPhotoPunchEnabled()) {
                if (this.checkinState.fragmentParam.oldCheckInDataForUpdate != null) {
                    Logger3.verbose(LOG_TAG, new Object[]{"AttendanceFragment.initDatas",
                            Attendances.Printer.checkinDataToString(this.checkinState.fragmentParam.oldCheckInDataForUpdate)});
                    CheckinState checkinState = this.checkinState;
                    checkinState.checkinType = checkinState.fragmentParam.oldCheckInDataForUpdate.checkinType;
                    String[] imageUrls = Attendances.ImageHelper.getImageUrls(this.checkinState.fragmentParam.oldCheckInDataForUpdate);
                    if (imageUrls != null && imageUrls.length > 0) {
                        this.checkinState.defaultImageUrl = imageUrls[0];
                    }
                    sendDelayedCheckGps("initDatas updateCheckin");
                } else {
                    Logger3.warning(LOG_TAG, new Object[]{"AttendanceFragment.initDatas", "oldCheckInDataForUpdate is null"});
                    // The edit page has nothing to edit without the old record, so it closes.
                    finish();
                }
            } else if (isOutAreaAllowed()) {
                CheckinState checkinState = this.checkinState;
                checkinState.checkinType = checkinState.fragmentParam.overtimeCheckinType;
                sendDelayedCheckGps("initDatas overtime");
                Logger3.verbose(LOG_TAG,
                        new Object[]{"AttendanceFragment.initDatas", "overtime checkin page: overtime checkin type:",
                        this.checkinState.checkinType});
            } else {
                this.checkinState.checkinStatus = getCheckinManager().getCheckinStatus();
                this.checkinState.checkinType = getCheckinManager().getCheckinType();
                this.checkinState.scheduleInfo = getCheckinManager().getScheduleInfo();
                this.checkinState.ruleLocations = getCheckinManager().getRuleLocations();
                this.checkinState.recentCheckinData = getCheckinManager().getRecentCheckinData();
                if (this.checkinState.recentCheckinData != null) {
                    CheckinState checkinState = this.checkinState;
                    // exceptionId and the exception flags come only from the most recent record;
                    // without one they keep their previous values.
                    checkinState.exceptionId = checkinState.recentCheckinData.exceptionType;
                }
                this.checkinState.overtimeInfo = getCheckinManager().getOvertimeInfo();
                if (this.checkinState.recentCheckinData != null) {
                    parseExceptionFlags(this.checkinState.recentCheckinData.exceptionType);
                }
                if (getCheckinManager().needBlueToothCheck()) {
                    startBlueToothCheck();
                }
                // Result codes 5, 2 and 3 each report once; any other code reports nothing.
                if (getCheckinManager().getNextCheckState() != null) {
                    int resultCode = getCheckinManager().getNextCheckState().resultCode;
                    if (resultCode != 5) {
                        switch (resultCode) {
                            case 2:
                                SS.reportOnce(78502610, "checkin_on_finished_show", 1);
                                break;
                            case 3:
                                SS.reportOnce(78502610, "checkin_off_finished_show", 1);
                                break;
                            default:
                                break;
                        }
                    } else {
                        SS.reportOnce(78502610, "checkin_all_finished_show", 1);
                    }
                }
            }
        }
        if (isLocationOnlyMode()) {
            CheckinState checkinState = this.checkinState;
            // Type 3 is forced and recent data cleared even if a photo-mode branch above has
            // already set them.
            checkinState.checkinType = 3;
            checkinState.recentCheckinData = null;
            // Location is borrowed from the main fragment only when logged in and none is held
            // yet, so a fix already obtained is never overwritten.
            if (!isNotLoggedIn() && this.checkinState.currentLocation == null) {
                this.checkinState.currentLocation = getLocationFromMainFragment();
                logLocationAssign("initDatas");
            }
            this.checkinState.reportPeople = AttendanceManager.getInstance().getReportPeople();
            AttendanceService.getService().getRandomNotifyUsers(reportListCallback);
        }
        // Each call appends another suffix to LOG_TAG.
        StringBuilder builder = new StringBuilder();
        builder.append(LOG_TAG);
        builder.append(this.checkinState.fragmentParam.tag);
        builder.append(" ");
        builder.append(hashCode());
        LOG_TAG = builder.toString();
        tryStartCheckException("initDatas");
    }

    /**
     * Only applies in mode 1. On a finished or rest day it returns early and the previous tip
     * state stays as it was.
     */
    private void updateAccuracyTip() {
        if (isActivityAlive() && checkinState.fragmentParam.mode == 1) {
            if (getCheckinManager().isCheckinFinished() || getCheckinManager().isRestDay()) {
                return;
            }
            // The tip shows once accuracy is worse than the limit. For example, 620 is above 500
            // in a normal build; in debug mode anything above 10 shows it.
            float accuracyLimit;
            if (GlobalConfig.isDebugMode) {
                accuracyLimit = 10.0F;
            } else {
                accuracyLimit = 500.0F;
            }
            // Accuracy counts only after a fix (isLocated) and when location may be shown;
            // otherwise the tip is hidden.
            if (canShowLocation() && checkinState.isLocated && checkinState.locationAccuracy > accuracyLimit) {
                checkinState.showAccuracyTip = true;
            } else {
                checkinState.showAccuracyTip = false;
            }
            viewHolder.updateTipViews();
        }
    }

    private void updateLoginTip() {
        if (isActivityAlive() && isPhotoMode()) {
            // The early return needs isPrepared(), so before the manager is prepared the login tip
            // is always updated.
            if (getCheckinManager().isPrepared() && (getCheckinManager().isCheckinFinished() || getCheckinManager().isRestDay())) {
                return;
            }
            if (isNotLoggedIn()) {
                checkinState.showLoginTip = true;
            } else {
                checkinState.showLoginTip = false;
            }
            viewHolder.updateTipViews();
        }
    }

    private void stopRefreshTimer() {
        Handler mHandler = this.mHandler;
        if (mHandler != null) {
            // Message 999 drives the periodic refresh; removing it is harmless when none is
            // pending.
            mHandler.removeMessages(999);
        }
    }

    private void addServiceObserver() {
        AttendanceService.getService().AddObserver(this);
    }

    /**
     * True only when prepared, status 0, a workday, check-in finished, not yet reported, and a
     * recent record exists. Once the not-reported step is reached it also makes exceptionTipView
     * visible, even when it then returns false.
     */
    private boolean shouldShowReportReason() {
        if (!getCheckinManager().isPrepared()) {
            return false;
        }
        if (checkinState.checkinStatus == 0) {
            if (getCheckinManager().isWorkday()) {
                if (getCheckinManager().isCheckinFinished()) {
                    if (getCheckinManager().hasReported()) {
                        return false;
                    }
                    viewHolder.exceptionTipView.setVisibility(0);
                    if (checkinState.recentCheckinData != null) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    /**
     * Uses the image of the last cell in the recent record. It falls back to defaultImageUrl (the
     * first image of the record being edited) when there is no cell or the URL is empty.
     */
    private String getRecentImageUrl() {
        String imageUrl;
        if (checkinState.recentCheckinData != null && checkinState.recentCheckinData.celllist != null
                && checkinState.recentCheckinData.celllist.length > 0) {
            imageUrl = StringUtils.bytesToString(
                    checkinState.recentCheckinData.celllist[checkinState.recentCheckinData.celllist.length - 1].imageurl);
        } else {
            imageUrl = null;
        }
        String result = imageUrl;
        if (TextUtils.isEmpty(imageUrl)) {
            result = checkinState.defaultImageUrl;
        }
        return result;
    }

    /**
     * In location-only mode, being selected is enough. Photo mode also requires
     * canLeaveWorkPage(). Any other mode counts as not visible.
     */
    private boolean isCurrentFragmentVisible() {
        boolean selected;
        if (isLocationOnlyMode()) {
            selected = isSelected();
        } else if (isPhotoMode()) {
            if (isSelected() && canLeaveWorkPage()) {
                selected = true;
            } else {
                selected = false;
            }
        } else {
            selected = false;
        }
        Logger3.verbose(LOG_TAG, new Object[]{"AttendanceFragment.isCurrentFragmentVisible", selected});
        return selected;
    }

    // Text for the debug panel: location accuracy, screen, Wi-Fi and check-in state details
    private CharSequence getDebugInfo() {
        StringBuilder builder = new StringBuilder();
        builder.append("\u5b9a\u4f4d\u7cbe\u5ea6: ");
        builder.append(checkinState.locationAccuracy);
        builder.append("\u670d\u52a1\u5668\u914d\u7f6emin,max\u7cbe\u5ea6\uff1a");
        builder.append(Attendances.getMinAccuracy());
        builder.append(",");
        builder.append(Attendances.getMaxAccuracy());
        builder.append("\n");
        builder.append("\u5c4f\u5e55dpi:");
        builder.append(ResourceUtil.getResources().getDisplayMetrics().densityDpi);
        builder.append("\n");
        builder.append("\u5206\u8fa8\u7387:");
        builder.append(ResourceUtil.getResources().getDisplayMetrics().widthPixels);
        builder.append("*");
        builder.append(ResourceUtil.getResources().getDisplayMetrics().heightPixels);
        builder.append("\n");
        builder.append("\u5f53\u524d\u8fde\u63a5Wifi\u4fe1\u606f:\n");
        builder.append("BSSID: ");
        builder.append(NetworkUtil.getBSSID());
        builder.append("\nMAC ADDR: ");
        builder.append(NetworkUtil.getMacAddress());
        builder.append("\n");
        builder.append("v2.7.8 \u540e\u53f0\u4e0b\u53d1\uff1a\u4e0b\u73ed\u81ea\u52a8\u6253\u5361\u5f00\u5173\u662f\u5426\u5f00\u542f\uff1a");
        builder.append(Attendances.isAutoOffCheckinEnabled());
        builder.append("\n");
        builder.append("\u4e0b\u53d1\u7684NextCheckState: ");
        List list = AttendanceManager.getInstance().getNextCheckStates();
        // A null list and an empty list both print a count of 0.
        if (list != null && list.size() != 0) {
            builder.append("\u6570\u91cf\uff1a");
            builder.append(list.size());
            builder.append("\n");
        } else {
            builder.append("\u6570\u91cf\uff1a0");
            builder.append("\n");
        }
        if (list != null) {
            for (WwAttendanceModel$NextCheckState state : (List<WwAttendanceModel$NextCheckState>) list) {
                // Compared by reference, so only the exact object the manager holds is marked as
                // current.
                if (state == getCheckinManager().getNextCheckState()) {
                    builder.append("\u5f53\u524d\uff1a");
                } else {
                    builder.append("\u975e\u5f53\u524d\uff1a");
                }
                builder.append(Attendances.Printer.nextCheckStateToString(state));
                builder.append("\n\n");
            }
        }
        builder.append("\n");
        builder.append(Attendances.Printer.manageInfoToString(AttendanceService.getManageInfo()));
        builder.append("\n\u5f53\u524d\u5730\u70b9:\n");
        String locationText;
        if (checkinState.currentLocation == null) {
            locationText = "null";
        } else {
            locationText = checkinState.currentLocation.toString();
        }
        builder.append(locationText);
        builder.append("\n\u5730\u70b9\u5f02\u5e38\u68c0\u6d4b\u7ed3\u679c:\n");
        builder.append(Attendances.Printer.locationCheckResultToString(checkinState.locationCheckResult));
        return builder.toString();
    }

    /**
     * Ignored while a request is running. Location state 2 opens the system location settings,
     * state 8 retries loading manage info, and any other state may open the Wi-Fi guide.
     */
    private void onClickRelocate() {
        if (getCheckinManager().isRequesting()) {
            return;
        }
        int locationState = viewHolder.getLocationState();
        if (locationState != 2) {
            if (locationState != 8) {
                SS.report(78502610, "relocate_outattendance", 1);
                startWifiGuideActivityIfNeed();
            } else {
                retryGetManageInfoAndRecord();
            }
        } else {
            LocationSettingsHelper.getInstance().openLocationSettings();
        }
    }

    private void retryGetManageInfoAndRecord() {
        Logger3.verbose(LOG_TAG, new Object[]{"AttendanceFragment.retryGetManageInfoAndRecord"});
        AttendanceMainFragment fragment = getAttendanceMainFragment();
        if (fragment != null) {
            fragment.retryGetManageInfoAndRecord();
        }
    }

    /**
     * The parent is either the main fragment itself or a work fragment nested directly inside it.
     * Any other layout, or any exception, gives null.
     */
    private AttendanceMainFragment getAttendanceMainFragment() {
        try {
            Fragment parentFragment = getParentFragment();
            if (parentFragment == null) {
                return null;
            }
            if (parentFragment instanceof AttendanceWorkFragment) {
                Fragment grandParentFragment = parentFragment.getParentFragment();
                if (grandParentFragment != null && grandParentFragment instanceof AttendanceMainFragment) {
                    return (AttendanceMainFragment) grandParentFragment;
                }
                return null;
            }
            if (!(parentFragment instanceof AttendanceMainFragment)) {
                return null;
            }
            return (AttendanceMainFragment) parentFragment;
        } catch (Throwable e) {
            Logger3.warning(LOG_TAG, new Object[]{"AttendanceFragment.getAttendanceMainFragment", e});
            return null;
        }
    }

    /**
     * Only meaningful in photo mode, where the parent may be a work fragment; otherwise null.
     */
    private AttendanceWorkFragment getAttendanceWorkFragment() {
        if (isPhotoMode()) {
            try {
                Fragment parentFragment = getParentFragment();
                if (parentFragment == null || !(parentFragment instanceof AttendanceWorkFragment)) {
                    return null;
                }
                return (AttendanceWorkFragment) parentFragment;
            } catch (Throwable e) {
                Logger3.warning(LOG_TAG, new Object[]{"AttendanceFragment.getAttendanceMainFragment", e});
                return null;
            }
        }
        return null;
    }

    /**
     * Only in mode 1. Without a rule it opens rule setup with scene 0; with a rule it may open the
     * Wi-Fi guide.
     */
    private void onClickRuleEntry() {
        if (checkinState.fragmentParam.mode == 1) {
            if (!getCheckinManager().hasRule()) {
                AttendanceRuleSettingActivity.Param param = new AttendanceRuleSettingActivity.Param();
                param.scene = 0;
                getActivity().startActivity(AttendanceRuleSettingActivity.makeIntent(getActivity(), param));
            } else {
                startWifiGuideActivityIfNeed();
            }
        }
    }

    /**
     * Does nothing unless the address line shows a Wi-Fi name or a Wi-Fi error. SSID and BSSID are
     * filled only while Wi-Fi is connected and stay null otherwise.
     */
    private void startWifiGuideActivityIfNeed() {
        ShowWhat_AddressDetail detail = viewHolder.getAddressDetailShowWhat();
        if (detail == ShowWhat_AddressDetail.SHOW_WIFI_NAME || detail == ShowWhat_AddressDetail.SHOW_ERROR_WIFI) {
            AttendanceReporter.INSTANCE.reportWifiGuideEnter();
            AttendanceWifiGuideActivity.Param param = new AttendanceWifiGuideActivity.Param();
            boolean isWifiConnected = NetworkUtil.isWifiConnected();
            if (isWifiConnected) {
                param.wifiName = NetworkUtil.getSSID();
                param.bssid = NetworkUtil.getBSSID();
            }
            String tag = LOG_TAG;
            StringBuilder builder = new StringBuilder();
            builder.append("startWifiGuideActivityIfNeed,isWifiConnected:");
            builder.append(isWifiConnected);
            builder.append(" name:");
            builder.append(param.wifiName);
            builder.append(" bssid:");
            builder.append(param.bssid);
            Logger3.debug(tag, new Object[]{builder.toString()});
            startActivity(AttendanceWifiGuideActivity.makeIntent(getActivity(), param));
        }
    }

    /**
     * With the supply-check-in logic, an existing detail URL is opened. Otherwise a new supply
     * request starts from the recent record, or nothing happens without one. The other path opens
     * the modify page for a result under request code 6.
     */
    private void onClickReportReason() {
        if (isUseSupplyCheckinApplyLogic()) {
            if (Attendances.hasSupplyDetailUrl(checkinState.recentCheckinData)) {
                String url = UrlUtil.bytesToUrl(checkinState.recentCheckinData.bkDetailurl);
                Attendances.openUrl(getActivity(), url);
            } else if (checkinState.recentCheckinData != null) {
                int supplyMode = getCheckinManager().getSupplyMode();
                int supplyScene = Attendances.calcSupplyScene(checkinState.recentCheckinData, supplyMode);
                int usedCount = AttendanceManager.getInstance().getSupplyUsedCount();
                int limitCount = AttendanceManager.getInstance().getSupplyLimitCount();
                Attendances.startSupplyCheckin(getActivity(), checkinState.recentCheckinData,
                        getCheckinManager().getManageInfo(), supplyScene, usedCount, limitCount);
                SS.report(78502376, "checkin_supplement_click", 1);
                AttendanceManager.getInstance().setSupplyEntryFlag(1);
            }
        } else {
            if (checkinState.recentCheckinData == null) {
                Logger3.warning(LOG_TAG, new Object[]{"AttendanceFragment.onClick_reportReason", "recentCheckinData is null"});
                return;
            }
            if (getActivity() == null) {
                Logger3.warning(LOG_TAG, new Object[]{"AttendanceFragment.onClick_reportReason", "getActivity() is null"});
                return;
            }
            AttendanceModifyActivity.Param param = new AttendanceModifyActivity.Param();
            param.type = 3;
            param.checkinData = checkinState.recentCheckinData;
            param.comment = StringUtils.bytesToString(checkinState.recentCheckinData.notes);
            param.imageUrls = Attendances.ImageHelper.getImageUrls(checkinState.recentCheckinData);
            param.hasValidCheckin = hasValidCheckin();
            startActivityForResult(AttendanceModifyActivity.makeIntent(getActivity(), param), 6);
        }
    }

    private void showNoNetworkDialog() {
        // Falls back to the application context when detached. The show call is guarded because
        // showing a dialog can throw when there is no live window.
        Context activity = getActivity();
        if (activity == null) {
            activity = ResourceUtil.appContext;
        }
        NoNetworkDialog dialog = new NoNetworkDialog(activity, 2, 0L, null);
        try {
            dialog.show();
        } catch (Throwable e) {
            Logger3.warning(LOG_TAG, new Object[]{"AttendanceFragment.showDialog_noNetwork", e});
        }
    }

    /**
     * The radar animation is stopped before the sensor and reset after it.
     */
    final void resetSensorAnimation() {
        viewHolder.radarView.stopAnimation();
        stopSensorIfNeed();
        viewHolder.radarView.resetAnimation();
    }

    /**
     * Defaults to the manager's next check state. Inside a work fragment it uses instead the state
     * key mapped to this very fragment in stateFragments. The result arrives under request code
     * 11.
     */
    private void onClickChangeCheckInPlan() {
        SS.reportOnce(78502610, "checkin_app_select_plan_enter_click", 1);
        List list = AttendanceManager.getInstance().getNextCheckStates();
        WwAttendanceModel$FreeSchInfo info = AttendanceManager.getInstance().getFreeSchInfo();
        WwAttendanceModel$NextCheckState state = AttendanceManager.getInstance().getNextCheckState();
        if (getParentFragment() instanceof AttendanceWorkFragment) {
            for (Map.Entry entry : ((AttendanceWorkFragment) getParentFragment()).stateFragments.entrySet()) {
                if (entry.getValue() == this) {
                    state = (WwAttendanceModel$NextCheckState) entry.getKey();
                }
            }
        }
        AttendanceChangeCheckInActivity.Companion.start(this, state, list, info, 11);
    }

    private void onClickOvertimeCheckInEntry() {
        Logger3.verbose(LOG_TAG, new Object[]{"AttendanceFragment.onClick_overtimeCheckInEntry"});
        AttendanceOvertimeActivity.Param param = new AttendanceOvertimeActivity.Param();
        param.overtimeInfo = checkinState.overtimeInfo;
        param.nextCheckState = getCheckinManager().getNextCheckState();
        if (getActivity() != null) {
            startActivity(AttendanceOvertimeActivity.makeIntent(getActivity(), param));
        } else {
            Logger3.warning(LOG_TAG, new Object[]{"AttendanceFragment.onClick_overtimeCheckInEntry", "getActivity() is null"});
        }
    }

    /**
     * Result arrives under request code 12; nothing is started while detached.
     */
    private void onClickNoRuleCheckInEntry() {
        Logger3.verbose(LOG_TAG, new Object[]{"AttendanceFragment.onClick_noRuleCheckInEntry"});
        AttendanceNoRuleCheckInActivity.Param param = new AttendanceNoRuleCheckInActivity.Param();
        param.nextCheckState = getCheckinManager().getNextCheckState();
        if (getActivity() != null) {
            startActivityForResult(AttendanceNoRuleCheckInActivity.makeIntent(getActivity(), param), 12);
        } else {
            Logger3.warning(LOG_TAG, new Object[]{"AttendanceFragment.onClick_noRuleCheckInEntry", "getActivity() is null"});
        }
    }

    private boolean shouldShowPhotoMode() {
        if (isPhotoMode()) {
            return true;
        }
        return false;
    }

    /**
     * Deletes only non-empty paths whose file exists. The token photo store entry is cleared only
     * when the set was non-empty, and the set itself is left unchanged.
     */
    private void doDeleteRecentTokenPhotoFileIfNeed() {
        Set photoPaths = this.recentTokenPhotoPaths;
        if (photoPaths != null && photoPaths.size() > 0) {
            for (String path : this.recentTokenPhotoPaths) {
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        Logger3.verbose(LOG_TAG,
                                new Object[]{"AttendanceFragment.doDeleteRecentTokenPhotoFileIfNeed", "File.delete", path});
                        file.delete();
                    }
                }
            }
            Attendances.TokenPhotoStore.delete(Attendances.TokenPhotoStore.getKey());
        }
    }
}

package com.tencent.wework.enterprise.attendance.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.map.qywxgeolocation.TencentLocation;
import com.tencent.map.qywxgeolocation.TencentLocationListener;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.enterprise.apply.api.IApply;
import com.tencent.wework.foundation.callback.ICheckinReportListCallback;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.logic.AttendanceService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwAttendance;
import com.tencent.wework.foundation.model.pb.WwAttendanceModel;
import com.tencent.wework.foundation.observer.IAttendanceServiceObserver;
import com.tencent.wework.msg.api.LocationDataItem;
import com.tencent.wework.statistics.SS;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import com.tencent.wework.enterprise.attendance.controller.AttendanceDataManager;
import unnamed.AttendanceManager;
import unnamed.BlueToothChecker;
import unnamed.EventListener;
import unnamed.LocationConverter;
import unnamed.LocationEngine;
import unnamed.Logger3;
import unnamed.PageTracker;
import unnamed.ResourceUtil;
import unnamed.ThreadUtil;

/**
 * Check-in screen fragment. It routes clicks, location fixes, attendance service events and the
 * check-in animation into one CheckinState, then redraws with updateView().
 */
public class AttendanceFragment extends SuperFragment implements Animator.AnimatorListener, View.OnClickListener, TencentLocationListener, AttendanceMainFragment.ModeVisibilityListener, Attendances.OnRefreshListener, IAttendanceServiceObserver, EventListener {
    String LOG_TAG = "AttendanceFragment:";

    ViewHolder viewHolder = new ViewHolder();
    public CheckinState checkinState = new CheckinState();
    private AnimatorHolder animators = new AnimatorHolder();
    private AttendanceDataManager cacheHolder;

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == 2131296592) {
            reopenUpdatePage();
        } else if (viewId == 2131302008) {
            showNotInCorpGuide();
        } else if (viewId == 2131300157) {
            handleGuideClick();
        } else if (viewId == 2131296595) {
            openForwardSelector();
        } else if (viewId == 2131296600) {
            onClickReportReason();
        } else if (viewId == 2131296461) {
            checkRuleSettingOrLocate();
        } else if (viewId == 2131302291) {
            onClickOvertimeEntry();
        } else if (viewId == 2131303440) {
            onClickSelectPlan();
        } else if (viewId == 2131296468) {
            // What this button does depends on the check-in mode. Mode 1 handles the location
            // result, mode 2 lets the user pick a location, and any other mode does nothing.
            switch (checkinState.checkinArgs.mode) {
                case 1:
                    handleLocationResult();
                    break;
                case 2:
                    if (canShowLocation()) {
                        SS.e(78502610, "modify_location__outattendance", 1);
                        // The picker opens with request code 1 and is pre-filled with the current
                        // selection when one exists.
                        Intent shareLocationIntent = ShareLocationActivity.createIntent(getActivity(), 3);
                        if (checkinState.selectedLocation != null) {
                            checkinState.selectedLocation.writeToIntent(shareLocationIntent);
                        }
                        // A failed launch is swallowed so the click never crashes the screen.
                        // Nothing else happens in that case.
                        try {
                            startActivityForResult(shareLocationIntent, 1);
                        } catch (Throwable ex) {
                        }
                    } else {
                        updateView();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (cacheHolder == null) {
            cacheHolder = new AttendanceDataManager();
        }
        Logger3.v(LOG_TAG, "AttendanceFragment.onCreate",
                "argments", getArguments() == null ? "null" : "has Data",
                "savedState", savedInstanceState == null ? "null" : "has data");
        IApply.get().setShowAttendanceBanner(true);
        // checkinArgs must be parsed before prepare() reads nextCheckState and before initDatas()
        // runs.
        checkinState.checkinArgs = CheckinArgs.fromBundle(getArguments());
        cacheHolder.prepare(checkinState.checkinArgs.nextCheckState, AttendanceService.getManageInfo());
        Logger3.v(LOG_TAG, "AttendanceFragment.onCreate", buildDiagnosticInfo());
        initDatas();
        // Restoring runs after initDatas(), so saved values are applied on top of freshly
        // initialised ones.
        if (savedInstanceState != null) {
            restoreFromBundle(savedInstanceState);
        }
        // Registered here at creation. onStop unregisters it and onStart registers it again.
        registerAttendanceObserver();

        // Event listening starts 1000 ms later, and only if the activity is still alive by then.
        // onDestroy removes the same two topics.
        this.mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (AttendanceFragment.this.isActivityAlive()) {
                    ResourceUtil.getInstance().addListener(AttendanceFragment.this,
                            new String[]{"event_topic_attendance", "onSupplyCheckInApplyStatusChanged"});
                }
            }
        }, 1000);
        // Any queued message with what 1000 is dropped first, so at most one is pending. It fires
        // after 8 * 1000 = 8000 ms.
        mHandler.removeMessages(1000);
        mHandler.sendMessageDelayed(mHandler.obtainMessage(1000), 8 * 1000);
    }

    public void onLocationChanged(TencentLocation location, final int nStatus, String str) {
        Logger3.v(LOG_TAG, "AttendanceFragment.onLocationChanged", "fakeReason", location != null ? location.getFakeReason() : "null");
        // location may be null. The log line above allows for that, and conversion happens before
        // the result is handled.
        AttendanceFragment.this.onLocationResult(nStatus, LocationConverter.convert(location, true), str, false, "");
    }

    public void onStatusUpdate(String s, int i, String s1) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null parent, the root's own layout_* attributes are not applied.
        viewHolder.root = inflater.inflate(2131494428, null);
        initUI();
        // The map view needs every lifecycle callback forwarded. Here it gets the saved state on
        // creation.
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onCreate(savedInstanceState);
        }

        viewHolder.root.postDelayed(new Runnable() {
            @Override
            public void run() {
                AttendanceFragment.this.viewHolder.reportAppStatus();
            }
        }, 1000);
        return viewHolder.root;
    }

    @Override
    public void onDestroy() {
        Logger3.v(LOG_TAG, "AttendanceFragment.onDestroy");
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onDestroy();
        }
        unregisterObserver();
        ResourceUtil.getInstance().removeListener(new String[]{"event_topic_attendance", "onSupplyCheckInApplyStatusChanged"}, this);
        stopSensorIfNeed();
        stopBlueToothCheck();
        deleteRecentTokenPhotoFiles();
        // Any failure here is swallowed so super.onDestroy() always runs.
        try {
            AttendanceService.getService().clearOutsideCheckinLocationByUserSelect();
        } catch (Throwable ex) {
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger3.v(LOG_TAG, "AttendanceFragment.onPause");
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onPause();
        }

        // The sensor is stopped while paused. onResume restarts it only when needsSensorStart is
        // set and photo mode is on.
        stopSensorIfNeed();
        cancelHandlerMessages();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onResume();
        }
        updateView();
        // updateView() runs first so the screen is current before the sensor or GPS check starts.
        if (checkinState.needsSensorStart && isPhotoMode()) {
            startSensorIfNeed();
        }
        // The delayed GPS check is scheduled only when the fragment is visible.
        if (isFragmentVisible()) {
            sendDelayedCheckGps("onResume");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger3.v(LOG_TAG, "AttendanceFragment.onSaveInstanceState");
        if (checkinState != null) {
            // Only a key goes into the Bundle. The state object itself stays in
            // AttendanceManager's cache under that key, which is CheckinState's identity-based
            // Object.toString() because the class defines no toString().
            AttendanceManager.getInstance().putCache(checkinState.toString(), checkinState);
            if (outState != null) {
                outState.putString("key_cache_location_in_type", checkinState.toString());
            }
            Logger3.v(LOG_TAG, "AttendanceFragment.onSaveInstanceState", "it works");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger3.v(LOG_TAG, "AttendanceFragment.onStart");

        PageTracker.onPageStart(this);
        this.registerAttendanceObserver();

        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger3.v(LOG_TAG, "AttendanceFragment.onStop");
        // Location updates stop at onStop, so no fixes arrive while the screen is stopped.
        LocationEngine.getInstance().removeListener(this);
        unregisterObserver();
        if (getMapViewForCurrent() != null) {
            getMapViewForCurrent().onStop();
        }
    }

    @Override
    public void onTPFEvent(String nEventTopicName, int msgID, int iWParam, int iLParam, final Object pObject) {
        super.onTPFEvent(nEventTopicName, msgID, iWParam, iLParam, pObject);
        Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "topic", nEventTopicName, "msgCode", msgID);
        if (!isActivityAlive()) {
            return;
        }
        // Events are handled only while the activity is alive and the mode is 1. Every other mode
        // ignores them.
        if (this.checkinState.checkinArgs.mode != 1) {
            return;
        }
        if (nEventTopicName.equals("event_topic_attendance")) {
            switch (msgID) {
                case 1: // 打卡信息变更
                    Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "checkInData modified");
                    if (pObject == null) {
                        Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "data is null");
                    } else if (pObject instanceof WwAttendance.CheckinData) {
                        WwAttendance.CheckinData cd = (WwAttendance.CheckinData) pObject;
                        // An update is applied only when it has the same checkinId as the record
                        // on screen. If no record is loaded yet, the update is dropped.
                        if (checkinState.checkinData != null) {
                            if (checkinState.checkinData.checkinId == cd.checkinId) {
                                Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "checkinData id same, update UI");
                                checkinState.checkinData = cd;
                                checkinState.comment = new String(checkinState.checkinData.notes);
                                checkinState.statusTexts = Attendances.CheckinDataUtils.buildStatusTexts(checkinState.checkinData);
                                this.updateView();
                            } else {
                                Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "checkinData id not same, skip");
                            }
                        }
                    } else {
                        Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "data is not CheckinData class");
                    }
                    break;
                case 2: // 补卡申请状态变更
                    Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "apply status changed");
                    if (AttendanceManager.getInstance().getEntryScene() != 1) {
                        Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "打卡主界面：审批回调不是从主界面启动的，跳过");
                        return;
                    }
                    // A supply-status change is ignored while a check-in is running, so the
                    // running flow is not disturbed.
                    if (getCheckinManager().isCheckinInProgress()) {
                        return;
                    }
                    // pObject must be a String here. Any other type throws ClassCastException. All
                    // three callbacks are no-ops.
                    Attendances.handleSupplyApplyStatus((String) pObject, checkinState.checkinData, new Attendances.SupplyApplyCallback() {
                        @Override
                        public void onCheckinDataChanged(WwAttendance.CheckinData args) {
                            // do nothing
                        }

                        @Override
                        public void onUnchanged() {
                            // do nothing
                        }

                        @Override
                        public void onError(String content) {
                            // do nothing
                        }
                    });
                    break;
                case 5: {
                    // In no-rule check-in, this fragment does not retry fetching manage info and
                    // records. onAnimationEnd still sends this event for types 13 and 14, so only
                    // other listeners act on it then.
                    if (!checkinState.checkinArgs.isNoRuleCheckIn) {
                        retryGetManageInfoAndRecord();
                    }
                }
                break;
            }
        } else if (nEventTopicName.equals("onSupplyCheckInApplyStatusChanged")) {
            if (AttendanceManager.getInstance().getEntryScene() != 1) {
                Logger3.v(LOG_TAG, "AttendanceFragment.onTPFEvent", "打卡主界面：审批回调不是从主界面启动的，跳过");
                return;
            }
            // The request is posted rather than run inline, and pObject is expected to be a
            // String.
            ThreadUtil.post(new Runnable() {
                @Override
                public void run() {
                    requestCheckinInfo((String) pObject);
                }
            });
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // On Android, a cancelled animator still calls onAnimationEnd, which clears isAnimating.
        Logger3.v(LOG_TAG, "AttendanceFragment.onAnimationCancel");
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Only the check-in-done animation drives the exit. The exit modes are checked in order:
        // finishWithResult, then finishOnDone, then no-rule check-in. Only the first that is set
        // applies.
        if (animation == animators.checkinDoneSet) {
            checkinState.isAnimating = false;
            updateView();
            if (getActivity() instanceof AttendanceActivity2) {
                ((AttendanceActivity2) getActivity()).onCheckinAnimationEnd();
            }
            if (checkinState.checkinArgs.finishWithResult) {
                // The screen closes only when no request, dialog, update or supply flow is
                // pending. Otherwise it stays open.
                if (!checkinState.hasPendingRequest && !checkinState.hasPendingDialog
                        && !checkinState.hasPendingUpdate && !checkinState.hasPendingSupply) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.setResult(Activity.RESULT_OK, buildResultIntent());
                        activity.finish();
                    }
                }
            } else if (checkinState.checkinArgs.finishOnDone) {
                if (!checkinState.hasPendingRequest && !checkinState.hasPendingDialog
                        && !checkinState.hasPendingUpdate && !checkinState.hasPendingSupply) {
                    finish();
                }
            } else if (checkinState.checkinArgs.isNoRuleCheckIn) {
                if (checkinState.checkinData.checkinType == 13 || checkinState.checkinData.checkinType == 14) {
                    ResourceUtil.getInstance().sendEvent("event_topic_attendance", 5, 0, 0, null);
                }
                if (!checkinState.hasPendingRequest && !checkinState.hasPendingDialog
                        && !checkinState.hasPendingUpdate && !checkinState.hasPendingSupply) {
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (animation == animators.checkinDoneSet) {
            // isAnimating stays true from the start of this animation until its end, so
            // updateView() can reflect the animation.
            checkinState.isAnimating = true;
            updateView();
        }
    }

    enum HandleExceptionResult {
        ShowDialogCannotContinueCheckin,
        NoShowDialog, NoShowDialog_butException,
        ShowDialogWaitingUserResponse,
        Unknown
    }

    enum GuideBannerType {
        OutsideCheckInSummaryMsg, Nothing, OpenWifiForLocate
    }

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

    final static class AnimatorHolder {
        static long animDuration = 300;
        final static long[] animDelays = {0, 200, 250, 300, 350, 400, 450};

        AnimatorSet fadeInSet = null;
        AnimatorSet fadeOutSet = null;
        AnimatorSet animatorSet2 = null;
        AnimatorSet animatorSet3 = null;
        AnimatorSet animatorSet4 = null;
        AnimatorSet animatorSet5 = null;
        AnimatorSet animatorSet6 = null;
        AnimatorSet expandSet = null;
        /**
         * onAnimationStart and onAnimationEnd compare against this exact instance, so replacing it
         * while running stops that handling.
         */
        AnimatorSet collapseSet = null;
        // its end finishes the check-in flow
        AnimatorSet checkinDoneSet = null;
        ObjectAnimator pulseAnimator = null;
        AnimatorSet animatorSet10 = null;

        int animationState = 0;
    }

    public interface ClickCallback {
        void onClick(int id, boolean isSlient);
    }

    interface DoneCallback<T> {
        void onDone(T param);
    }

    class BlueToothCheckCallback implements BlueToothChecker.BlueToothCallback {

        @Override
        public void onResult(int result, WwAttendance.kjqInfo kjqInfo) {
            Logger3.v(LOG_TAG, "BlueToothCheckCallback.onResult", result);
            // The Bluetooth result is stored before the redraw so updateView() sees it.
            checkinState.bluetoothResult = result;
            checkinState.bluetoothInfo = kjqInfo;
            updateView();
        }
    }

    class ReportListCallback implements ICheckinReportListCallback {
        @Override
        public void onResult(int errorCode, byte[] data) {
            Logger3.v(LOG_TAG, "GetReportListCallback.onResult", "err:", errorCode, "data:", data == null ? "null" : "ok");
            // Only a successful call with a body is parsed. On an error or missing data, the
            // current report users are kept.
            if (errorCode == 0 && data != null) {
                try {
                    WwAttendanceModel.CheckInNotifyUserList reportData = WwAttendanceModel.CheckInNotifyUserList.parseFrom(data);
                    if (reportData != null && reportData.reportVids != null) {
                        final long[] vids = reportData.reportVids;
                        Logger3.v(LOG_TAG, "GetReportListCallback.onResult", "count:", vids.length, "vids:", Arrays.toString(vids));
                        if (vids == null || vids.length == 0) {
                            // An empty vid list clears the report users without a user lookup.
                            checkinState.reportUsers.clear();
                            updateView();
                        } else {
                            IUserManager.get().getUserByIdWithScene(reportData.reportVids, 4, 0, new IGetUserByIdCallback() {
                                @Override
                                public void onResult(int errorCode, User[] users) {
                                    // The list is replaced only on a successful lookup. A failed
                                    // lookup keeps the previous users.
                                    if (errorCode == 0) {
                                        checkinState.reportUsers.clear();
                                        if (users != null) {
                                            for (User user : users) {
                                                checkinState.reportUsers.add(user);
                                                AttendanceManager.getInstance().setReportUsers(checkinState.reportUsers);
                                            }
                                        }
                                        updateView();
                                        Logger3.v(LOG_TAG, "GetReportListCallback.onResult", "get user count:", checkinState.reportUsers.size());
                                    }
                                }
                            });
                        }
                    }
                } catch (Throwable tr) {
                    Logger3.e(LOG_TAG, "GetReportListCallback.onResult", tr);
                }
            }
        }
    }

    public interface TakePhotoCallback {
        void onTakePhotoFinished(boolean needUpload, String flushedCacheOrError);
    }

    /**
     * Mutable per-screen state. It is saved across recreation through the AttendanceManager cache
     * keyed by its toString().
     */
    public static final class CheckinState {
        int exceptionId = 0;
        int exceptionType = 0;

        List<User> reportUsers = new ArrayList<>();

        /**
         * All four pending flags must be false before the check-in animation's end may close the
         * activity.
         */
        boolean hasPendingDialog = false;
        boolean hasPendingRequest = false;
        boolean hasPendingUpdate = false;
        boolean hasPendingSupply = false;

        boolean isMapReady = false;
        boolean isCheckFinished = false;
        boolean isOutsideChecked = false;
        boolean isFaceChecked = false;
        boolean isCheckInRunning = false;
        float radius = 150;
        LocationDataItem lastLocation = null;
        String lastWifiName = null;
        int lastStatus = -1;
        long lastUpdateTime = 0;
        public CheckinArgs checkinArgs = new CheckinArgs();
        WwAttendance.CheckinData checkinData = null;
        LocationDataItem selectedLocation = null;
        int viewState = 0;
        boolean isDataLoaded = false;
        /**
         * Starts empty rather than null, so it can be read before any check-in data arrives.
         */
        public String[] statusTexts = new String[0];
        public String comment = "";
        int tipIndex = 0;
        public String wifiName = "";
        boolean isAnimating = false;
        boolean isWaitingLocation = false;
        boolean isLocationReady = false;
        boolean isLocationTimeout = false;
        int locationType = 8;
        WwAttendance.LocationInfo locationInfo;
        /**
         * Starts at -1 until a distance is set.
         */
        double distance = -1;
        boolean needsSensorStart = false;

        LocationDataItem fallbackLocation = null;

        String addressText = "";
        boolean isLocationFailed = false;
        float accuracy = 0.0f;
        boolean showLocation = true;
        GuideBannerType guideBannerType = GuideBannerType.Nothing;
        boolean isBannerShown = false;
        boolean isPhotoPending = false;
        long lastCheckTime = -1;
        boolean isLocationRequested = false;
        boolean isWifiChecked = false;
        boolean isBluetoothChecked = false;
        boolean isSupplyShown = false;
        boolean isSaved = false;

        int bluetoothResult;
        WwAttendance.kjqInfo bluetoothInfo;

        WwAttendanceModel.CheckLocationWifiResult wifiResult = null;

        int wifiRetryCount = 0;
        LocationDataItem pendingLocation = null;
        boolean isSelected = false;
        boolean isRetrying = false;

        WwAttendance.CheckinData pendingCheckinData = null;
        boolean isSyncing = false;

        public CheckinState() {
        }
    }
}
